package qmc.sched;

// Enumerates option runs recursively with loop unrolling
public class Test
{
	int[] opts;
	int[] counters;
	int loopCount;	// loop unrolling
	static final int LOOPMAX = 2;

	public Test(int[] x)
	{
		opts = new int[x.length];
		counters = new int[x.length];
		loopCount = LOOPMAX;
		for (int i=0; i < x.length; i++)
			opts[i]=x[i];
	}

	/*	A	B
	 *	a	c
	 *	b	d
	 *	z
	 *
	 * Will the path a-c-b-d be considered?
	 * does this matter?
	 * small cycles.
	 * how are loops handled?
	 */
	public void run(int option)
	{
		// Each finished path decrements loopCount, so with LOOPMAX 2 the options are walked twice;
		// args 2 1 print options 0, 0, 1 and then again.
		if(loopCount == 0 || opts.length == 0) return;

		if(opts[option] == 0 &&
			option == opts.length -1)
		{
			// reached the end of the path
			// new path, copy counters to opts
			loopCount--;
			// Restores counts from counters so the next path replays the same statements.
			for(int i=0; i < opts.length; i++)
			{
				opts[i] = counters[i];
				counters[i] = 0;
			}
			run(0);
		}
		else if (opts[option] == 0)
		{
			run(option+1);
		}
		else
		{
			System.out.println("Executing option " +
				option +
				", statement: " +
				counters[option]);
			opts[option]--;
			counters[option]++;
			// Each statement adds a recursion level, so stack depth grows with the total
			// statements run.
			run(option);
		}
	}

	public static void main(String[] args)
	{
		int[] values = new int[args.length];
		for(int i=0; i < args.length; i++)
		{
			values[i] = Integer.parseInt(args[i]);
		}
		System.out.print("Argument given: ");
		printArray(values);
		Test t = new Test(values);
		t.run(0);
	}
	public static void printArray(int[] x)
	{
		System.out.print("{");
		for(int i=0; i < x.length; i++)
		{
			System.out.print(x[i]);
			if(i != x.length-1)
				System.out.print(", ");
		}
		System.out.println("}");
	}
}
