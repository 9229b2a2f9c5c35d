package qmc.sched;

import java.util.Arrays;

import qmc.CompositeCommand;

import cyranix.node.PStmt;

// Represents a command, or a segment of execution
public class FCommandObject implements Cloneable
{
	/**
	 * Single statements track only done; choices and loops use opts and counters, which stay null
	 * for them.
	 */
	boolean isSingleStatement;
	boolean	done;
	// command consists of one statement
	//				done == true if command is done 
	// otherwise	it may be a loop.
	//				isLoop == true if command is a loop command
	boolean isLoop; 
	
	/**
	 * opts[i] counts statements still to run in option i and counters[i] those already run, so
	 * their sum is the option length.
	 */
	int[] opts; // statements left per option
	int[] counters;
	int loopCount;		// loop unrolling
	/**
	 * Loops start at LOOPMAX - 1 = 4 and count down once per drained option.
	 */
	static final int LOOPMAX = 5; 
	CompositeCommand compositeCommand;

	boolean usingOldConstructors = false;
	
	int currentOption;	// option currently being run

	public FCommandObject(CompositeCommand c)
	{
		compositeCommand = c;
		switch(c.getCommandType())
		{
		// Types 0 and 3 run as one statement.
		case 0:
		case 3:
			isSingleStatement = true;
			break;
		// No break here: a loop also takes the option setup of case 1.
		case 2:
			isLoop = true;
			// a loop is set up like a choice
		case 1:
		{
			loopCount = LOOPMAX -1;

			int totalOptionsCount = c.getTotalOptionsCount();
			opts = new int[totalOptionsCount]; 
			counters = new int[totalOptionsCount];

			for(int i=0; i < totalOptionsCount; i++)
				opts[i] = c.getOptionLength(i);
			isSingleStatement = false;
			break;
		}
		default:
			break;
		}
	}
	/**
	 * Create a single statement element without a composite command.
	 */
	public FCommandObject()
	{
		isSingleStatement = true;
		done = false;
		usingOldConstructors = true;
	}
	public FCommandObject(int[] optionlengths, boolean isLoop)
	{
		opts = new int[optionlengths.length];
		counters = new int[optionlengths.length];
		for (int i=0; i < optionlengths.length; i++)
			opts[i] = optionlengths[i];
		this.isLoop = isLoop;
		loopCount = LOOPMAX -1;
		usingOldConstructors = true;
	}
	public boolean isCommandCompleted()
	{
		boolean result;
		if (!isSingleStatement)
		{
			// Only the current option is checked; a loop also needs loopCount down to 0.
			result = opts[currentOption] == 0;
			if(isLoop)
				result = result && loopCount == 0;
		}
		else
		{
			result = done;
		}
		return result;
	}

	/**
	 * Is the current statement in this command the choice. 
	 */
	public boolean isBranchPoint()
	{
		// True only before the first statement of option 0 has run.
		return
			!isSingleStatement &&
			currentOption == 0 &&
			counters[currentOption] == 0;
	}

	public boolean isCommandExhausted()
	{
		if (isSingleStatement)
			return done;
		else
		{
			boolean result = true;
			// Unlike isCommandCompleted, loopCount is not consulted here.
			for (int i=0; i < opts.length; i++)
				result &= opts[i] == 0;
			return result;
		}
	}

	public void setCurrentOption(int option)
	{
		currentOption = option;
	}
	public void runNSt()
	{
		if(isSingleStatement)
		{
			PStmt nextStatement = compositeCommand.getSingleStmt();
			System.out.println("Running an isolated statement:	" +
					nextStatement);
			done = true;	
		}
		else
		{
			
			// Is the current line completed?
			if(opts[currentOption] == 0)
			{
				// When the current option is drained, count one loop pass and step to the next
				// option before reading its statement.
				loopCount--;
				// to branch to the next option if any
				currentOption++;
			}

			PStmt nextStatement = 
				compositeCommand.getStmtAt(currentOption, counters[currentOption]);
			System.out.println("Running option " +
					currentOption +
					", statement: " +
					counters[currentOption] +
					"	" + nextStatement);

			opts[currentOption]--;
			counters[currentOption]++;
		}
	}
	// Runs the next statement of the first option with statements left
	public void runNextStatement()
	{
		if(isSingleStatement)
		{
			// Commands built by the old constructors have no CompositeCommand, so only a plain
			// line is printed.
			if(!usingOldConstructors)
			{
				PStmt nextStatement = compositeCommand.getSingleStmt();
				System.out.println("Running an isolated statement:	" +
						nextStatement);
			}
			else
				System.out.println("Running an isolated statement.");
			done = true;
			return;
		}

		int j;
		// Picks the first option with statements left, so options run in index order whatever
		// setCurrentOption chose.
		for(j=0; j < opts.length; j++)
		{
			if (opts[j]==0)
				continue;
			break;
		}
		// With every option drained no statement runs on this call; only loopCount and
		// currentOption change.
		if(j == opts.length)
		{
			// All options completed execution
			loopCount--;
			System.out.println("No statement left, loop count: " + loopCount);
			// to branch to the next option if any
			if(currentOption < opts.length - 1)
				currentOption++;
			return;
		}

		currentOption = j;
		System.out.print("Running option " + j + ", statement: " + counters[j]);
		if(!usingOldConstructors)
		{
			PStmt nextStatement = compositeCommand.getStmtAt(j, counters[j]);
			System.out.println("	" + nextStatement);
		}
		else
			System.out.println();
		opts[j]--;
		counters[j]++;

	}

	public void resetCommand()
	{
		if(isSingleStatement)
		{
			done = false;
			return;
		}
		for (int i = 0; i < opts.length; i++)
		{
			// Options get back their full length, e.g. opts {0,3} and counters
			// {3,0} become opts {3,3} and counters {0,0}. loopCount is left as is.
			opts[i] = opts[i] + counters[i];
			counters[i] = 0;
		}
		currentOption = 0;
	}

	public Object clone()
	{
		// The no-arg constructor sets usingOldConstructors, which is overwritten below from this
		// object.
		FCommandObject result = new FCommandObject();

		// Copy everything from current command object;
		// options and counters only exist for non single statements.

		result.compositeCommand = this.compositeCommand;
		
		result.isSingleStatement = this.isSingleStatement;
		result.done = this.done;
		result.isLoop = this.isLoop;
		if (!isSingleStatement)
		{
			// Arrays are copied so a clone's progress never changes this object; compositeCommand
			// is shared.
			result.opts = new int[this.opts.length];
			result.counters = new int[this.counters.length];

			System.arraycopy(this.opts,0,result.opts,0,this.opts.length);
			System.arraycopy(this.counters,0,result.counters,0,this.counters.length);
		}
		
		result.loopCount = this.loopCount;
		result.usingOldConstructors = this.usingOldConstructors;
		result.currentOption = this.currentOption;

		return result;
	}
	
	public static void main(String[] args)
	{
		FCommandObject[] list = new FCommandObject[args.length];
		for(int i=0; i < args.length; i++)
		{
			// 0 builds a single statement; n builds a non-loop choice of n options with 3
			// statements each.
			int num = Integer.parseInt(args[i]);
			if(num == 0)
				list[i] = new FCommandObject();
			else
			{
				int[] x = new int[num];
				Arrays.fill(x,3);
				list[i] = new FCommandObject(x, false);
			}
		}	
		FProcess p = new FProcess(list);
		p.runAllStatements();
	}
}
