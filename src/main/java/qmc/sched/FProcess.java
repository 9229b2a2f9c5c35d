package qmc.sched;

public class FProcess implements Cloneable
{
	/**
	 * pc indexes the command being run; pc == commands.length marks the end of a run.
	 */
	FCommandObject[] commands;
	int pc;

	public	FProcess(FCommandObject[] c)
	{
		// allocate array and copy each commands into the process
		commands = new FCommandObject[c.length];
		// Only the array is copied; the command objects are shared with the caller.
		for (int j=0; j < c.length; j++)
			commands[j] = c[j];
	}
	public void runAllStatements()
	{
		while(!isEnd())
			runNextStatement();
	}

	public void setCurrentOption(int option)
	{
		commands[pc].setCurrentOption(option);
	}
	
	public void runNextStatement()
	{
				System.out.print("pc = " + pc + "	");
		if(pc == commands.length)
		{
			System.out.println("end of run.");
			return;
		}
		if(commands[pc].usingOldConstructors)
			commands[pc].runNextStatement();
		else
			commands[pc].runNSt();
		// pc advances only once the command reports completion, so a choice keeps pc across calls.
		if(commands[pc].isCommandCompleted())
			pc++;
	}

	public void moveToNextRun()
	{
		// Find the next commandobject which can be repeated
		int x;
		// Scans back from the last command for one with options left; if there is none, pc and the
		// commands stay as they are.
		for (x=commands.length-1; x != -1; x--)
		{
			if(commands[x].isCommandExhausted())
				continue;
			// Restart at this command and reset all the commands down the line
			pc = x;
			for(int i=x+1; i < commands.length; i++)
				commands[i].resetCommand();
			break;
		}
	}

	public boolean isEnd()
	{
		return pc == commands.length;
	}

	public boolean isExhausted()
	{
		// if all the commands are not exhausted
		// then this process can still run statements
		boolean result = true;
		for (int i=0; i < commands.length; i++)
			result &= commands[i].isCommandExhausted();
		return result;		
	}

	public void resetProcess()
	{
		pc = 0;
	}
	public int getNumberOfChoices()
	{
		if (pc >= commands.length)
			return 0;
		if(commands[pc].isSingleStatement)
			return 1;
		else return commands[pc].opts.length;
	}
	public boolean isEnteringOption()
	{
		return(
		!isEnd() &&
		commands[pc].isBranchPoint()
		);
	}

	public Object clone()
	{
		FCommandObject[] c = new FCommandObject[this.commands.length];
		for (int i=0; i < c.length; i++)
			c[i] = (FCommandObject)this.commands[i].clone();
		FProcess result = new FProcess(c);
		result.pc = this.pc;

		return result;
	}
}
