package qmc;

import java.util.Vector;

import cyranix.node.PBody;
import cyranix.node.PCommand;
import cyranix.node.PStmt;

class Scheduler {
	
	/**
	 * Class responsible for scheduling the processes.
	 */

	CyraNixInterpreter interp;
	
	final static int MAXITER = 3; 
	
	
	/**
	 * array of states, each of which can be either Enabled or Disabled
	 * (true when the corresponding process is blocked).
	 */
	boolean [] isBlocked;
	
	/**
	 * array of states - set to true when the corresponding process is finished
	 * We stop as soon as the number of unfinished processes is equal to the number of blocked processes.
	 */
	boolean [] isDone;
	
	int numFinishedProcesses;
	int numBlockedProcesses;
	
	/**
	 * procNames is an array containing process names.    
	 */
	String procNames[];
	
	/**
	 * bodies of the processes, one per process name.
	 */
	Vector<PBody> processBodies;
	
	/**
	 * For every process, the array of its PCommands.
	 */
	Vector<PCommand[]> commandLists;
	
	/**
	 * This array will contain the index of the next command of each process.
	 */
	int [] commandCounters;
	
	/**
	 * If the command is composite, optionCounters will contain the index of the
	 * option currently being expanded.
	 */
	int [] optionCounters;
	
	/**
	 * If the command is composite, statementCounters will contain the index of the
	 * next statement in the current option.
	 */
	int [] statementCounters;
	
	int [] completedOptionCounters;
	
	/**
	 * Counter for the number of loop iterations for each process.
	 */
	int [] iterationCount;
	
	/**
	 * Number of processes that we have (N = procNames.length).
	 */
	int N;
	
	/**
	 * The system programTree.
	 */
	Tree programTree;
	
	/**
	 * processBodies must hold at least N bodies, index-aligned with procNames; buildStatementLists
	 * reads body i for process i.
	 */
	public Scheduler (String procNames[], Vector<PBody> processBodies, CyraNixInterpreter interp)
	{
		this.procNames=procNames;
		this.processBodies=processBodies;
		commandLists=new Vector<PCommand[]>();
		this.interp=interp;
		
		N=procNames.length;
		

		commandCounters = new int[N];// initialised to zero by default
		optionCounters = new int[N];
		completedOptionCounters = new int[N];
		statementCounters = new int[N];
		iterationCount = new int[N]; // initialised to zero by default
		
	}
	
	/*	This private method builds, for every process body, the array of its
	 * 	commands and adds it to commandLists.
	 */
	private void buildStatementLists ()
	{	
		//push statements to commandLists.
		for (int i=0; i< N; i++)
		{
			PBody cmdBody=processBodies.get(i);
			ProcessBodyKeeper pbk = new ProcessBodyKeeper ();
			cmdBody.apply(pbk);
			PCommand[] newCList = pbk.getCommandArray();
			commandLists.add(newCList);
		}
		
		
	}
	
	public void start ()
	{
		/*
		 * For every process, process its body and put the commands of each process
		 * in one array.
		 */
		
		buildStatementLists ();
		
		/* 
		 * Finished procs are the ones that have completed their bodies.
		 */	
		numFinishedProcesses=0; 
		numBlockedProcesses=0;
		
		/* isDone and isBlocked are initialised to false for all elements. */
		
		isDone = new boolean[N];
		isBlocked = new boolean[N];
    	
    	// The tree is rooted at the state captured before makeFreshSystemState is called.
    	SystemState currentState = interp.getCurrentState();
    	
    	System.out.println(currentState);
    	
    	/* We create a new programTree, rooted at the current state, to keep track of the quantum processes. */	
    	programTree = new Tree(currentState);
    	
    	//we want to add a fresh SystemState for new process to start working with.
    	interp.makeFreshSystemState();
    		
    	// Each step recurses into the next process rather than looping, so call depth grows with
    	// every scheduled statement.
    	runCurrentStmt(0);
	}

	/* Note that at the end of a statement, the current statement's counter is incremented. This means that
	   we execute the statement pointed to by the particular statement counter every time. */
	/* After each step, we go back to this method to see if we're done.*/
	public void runCurrentStmt(int procIndex)
	{		
		// commandLists is filled only by start, so this method must not run before start.
		String currProc = procNames[procIndex];
		PCommand[] procCmds = commandLists.get(procIndex);		
		
		// Stop once every unfinished process is blocked; with none blocked this means all have
		// finished. For example, N=3 with 1 finished and 2 blocked stops.
		if (N-numFinishedProcesses == numBlockedProcesses)
		{
			return;
		}
		
		if (isDone[procIndex]){
			runCurrentStmt((procIndex+1)%N);
			return;
		}
		
		else if (commandCounters[procIndex] >= procCmds.length )
		{
			/* The process has nothing else to do. Just set the isDone[]
			   for this process to true, and move on to the next process. */
			
			isDone[procIndex] = true;
			// Counted once per process, because isDone skips the process on later visits.
			++numFinishedProcesses;
			
			
			runCurrentStmt((procIndex+1)%N);
			return;
		
		} 
		/*
		 * Else, process this command at "commandCounters" of the current process.
		 **/
		else 
		{
			/*
			 * There is a command to execute.
			 * A) If the command is a single statement, take it and proceed.
			 * B) Otherwise, take the next statement of its current option.
			 */
			
			 PCommand cmdToExec = procCmds[commandCounters[procIndex]];
			 PStmt nonCompositeCommand = null;
			 
			 // The command is re-analysed each time the process is scheduled, including every step
			 // through a composite command.
			 CommandAnalyser ca = new CommandAnalyser ();
			 cmdToExec.apply(ca);
			 CompositeCommand coc = ca.getCommandObject();
			 
			if (coc.getCommandType()==CompositeCommand.SINGLESTMT) //this is a statement with no "..." or "[...]"
			{
				nonCompositeCommand = coc.getSingleStmt();
				// Resets the inner counters so a following composite command starts at option 0,
				// statement 0.
				statementCounters[procIndex]=0;
				optionCounters[procIndex]=0;
				commandCounters[procIndex]++; //otherwise we have a case of infinite loop
			}
			else
			{	//multiple statements
				int totalOptionsCount = coc.getTotalOptionsCount ();
				// For options of lengths 2 and 1, the (option, statement) pairs run (0,0), (0,1),
				// (1,0), and then the command counter advances.
				int optionLength = coc.getOptionLength(optionCounters[procIndex]);
				nonCompositeCommand = coc.getStmtAt(optionCounters[procIndex],statementCounters[procIndex]);
				
				statementCounters[procIndex]++; //increment in anyway, since we want to go through all statements.
												//once we're done with all statements of an option, increment optionCounters
				if (statementCounters[procIndex]==optionLength) //all statements of this option are done
				{
					statementCounters[procIndex]=0; //reset the counter
					optionCounters[procIndex]++; //increment the option counter
				}
				
				if (optionCounters[procIndex]==totalOptionsCount) //all statements of all options have been executed
				{
					// statementCounters is already 0 here, since it was reset when the last option
					// finished.
					optionCounters[procIndex]=0; //reset all counters to zero for the next command
					commandCounters[procIndex]++;
				}
			}
	
			System.out.println("Process: "+currProc+". Statement: "+nonCompositeCommand.toString().trim());

			printIntArray("commandCounters", commandCounters);
			
			
		}		
		
		/* we run the next process, wrapping around to the first one. */
		runCurrentStmt((procIndex+1)%N);
	}
	
	public void printBoolArray (String name, boolean[] ar)
	{
		String ar_p="{";
		for (int j=0; j<ar.length; j++)
		{
			// Prints true as 1 and false as 0, e.g. {1,0}.
			int i = ar[j] == true ? 1:0;
			ar_p+=i;
			if (j < ar.length-1)
				ar_p+=",";
		}
		ar_p+="}";
		System.out.println(name+" : "+ar_p);
	}
	
	public void printIntArray (String name, int[] ar)
	{
		String ar_p="{";
		for (int j=0; j<ar.length; j++)
		{
			ar_p+=ar[j];
			if (j < ar.length-1)
				ar_p+=",";
		}
		ar_p+="}";
		System.out.println(name+" : "+ar_p);
	}
}
