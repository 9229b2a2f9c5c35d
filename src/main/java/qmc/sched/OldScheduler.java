/*
 * Runs several FProcess objects round-robin, one statement per turn, until every process has
 * reached its end. The constructor takes the process list, interleave cycles an index over it and
 * skips finished processes, and isSchedulingCompleted decides when to stop.
 */
package qmc.sched;

//A sample interleaver
// Scheduling completed when all processes reached their end

public class OldScheduler
{
	FProcess[] processes;
	
	public OldScheduler(FProcess[] processList)
	{
		// array allocation and copy
		processes = new FProcess[processList.length];
		// Only the array is new; each entry refers to the caller's FProcess, so interleaving
		// advances those same processes.
		for(int i=0; i < processList.length; i++)
		{
			processes[i] = processList[i];
		}
	}

	public void interleave()
	{
		int index = 0;
		while(!isSchedulingCompleted())
		{
			FProcess currProc = processes[index];		
			if(!currProc.isEnd())
			{
				System.out.print("Process " + index + ":	");
				currProc.runNextStatement();
			}
				// The index advances even when no statement ran, so with two processes turns go 0,
				// 1, 0, 1.
				index++;
			if(index == processes.length)
					index = 0;
		}
	}

	public boolean isSchedulingCompleted()
	{
		// Starting true makes an empty process list count as completed, so interleave runs
		// nothing.
		boolean result = true;
		for(int i=0; i < processes.length; i++)
			result &= processes[i].isEnd();
		return result;
	}

	public static void main(String[] args)
	{
		// Create a control flow graph
		FCommandObject c1 = new FCommandObject();
		FCommandObject c2 = new FCommandObject();

		int[] x = new int[3];
		x[0] = 2;x[1] = 2;x[2] = 3;
		FCommandObject c3 = new FCommandObject(x, false);
		int[] y = new int[3];
		y[0]=1; y[1]=2; y[2]=2;
		// A loop command whose three options have lengths 1, 2 and 2.
		FCommandObject c4 = new FCommandObject(
												y, true);
		
		FCommandObject[] k = new FCommandObject[4];
		k[0] = c1; k[1] = c2;
		k[2] = c3; k[3] = c4;
	
		FProcess p = new FProcess(k);
		int[] z = new int[3];
		z[0] = 2;z[1] = 1;z[2] = 2;
		FCommandObject c5 = new FCommandObject(z, false);
		FCommandObject c6 = new FCommandObject();

		FCommandObject[] m = new FCommandObject[2];
		m[0]=c5; m[1]=c6;
		FProcess p1 = new FProcess(m);

		FProcess[] os = new FProcess[2];
		os[0] = p;
		os[1] = p1;
		OldScheduler s = new OldScheduler(os);
		s.interleave();
	}
}
