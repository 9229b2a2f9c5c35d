package qmc;

import java.util.Vector;

import cyranix.node.PBody;
import cyranix.node.PCommand;
import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

/**
 * Categorises any given command sequence and
 * executes it on a step-by-step basis.
 * 
 * For a given iteration, if a process is at location i,
 * runs the i'th command in that program's command sequence
 * and gathers the results into the data structures. For
 * a non-deterministic choice, or for a measurement, adds
 * multiple (probabilistic) paths to the tree, each path with
 * the associated branch conditions (taken, for non-deterministic
 * choice, measurement outcome, for measurement)
 */
class NewestProcessScheduler {
	
	/**
	 * The current node is where the next executed step is attached as a child; every branching
	 * method saves it first and resets it before each branch, so sibling branches hang from the
	 * same node.
	 */
	Tree programTree;
	/**
	 * Kept in step with isDone and isBlocked; explore compares the two counts to decide when a
	 * branch can go no further.
	 */
	int numFinishedProcesses;
	int numBlockedProcesses;
	String [] procNames;
	/**
	 * Every per-process array has length N and is indexed the same way as procNames and
	 * commandLists.
	 */
	int N;
	Vector<PBody> processBodies;
	Vector<PCommand[]> commandLists;
	CyraNixInterpreter interp;
	
	/**
	 * Bounds loop unrolling so that exploring a while loop yields a finite tree.
	 */
	static final int MAXITER = 2;
	
	int [] programCounters; // maintain a current program location counter for every process
	int [] statementCounters; // index within a (non-singleton) command sequence (option or loop block). 
	int [] iterationCount;  // if a process is in a loop, tells us the number of times we have executed the loop so far.
	int [] currentOptionCounters; // tells which option in a nondeterministic choice is being chosen
	
	boolean [] isInsideOption;
	boolean [] isInsideLoop;
	boolean [] isBlocked;
	boolean [] isDone;

	OptionPair [] currentOptions; // tells which is the current choice/loop for the process
	
	/**
	 * isDone and isBlocked are allocated only in startExplore, so exploration has to begin there
	 * rather than at fullexplore or explore.
	 */
	public NewestProcessScheduler(String [] procNames, Vector<PBody> processBodies, CyraNixInterpreter interp){
		this.procNames=procNames;
		this.processBodies=processBodies;
		commandLists=new Vector<PCommand[]>();
		this.interp=interp;
		N=procNames.length;
		programCounters=new int[N];
		statementCounters=new int[N];
		iterationCount=new int[N];
		currentOptionCounters=new int[N];
		isInsideOption=new boolean[N];
		isInsideLoop=new boolean[N];
		currentOptions=new OptionPair[N];		
	}
	
	
	public void startExplore(){
		
		buildStatementLists();
		numFinishedProcesses=0;
		numBlockedProcesses=0;
		isDone=new boolean[N];
		isBlocked=new boolean[N];
		
		// store the initial system state in the root node of the tree
		SystemState root = interp.getCurrentState();
		programTree=new Tree(root);
		
		interp.makeFreshSystemState();  //-- start from a fresh qubit workspace
		
		// Explores every interleaving depth-first; returns only when all branches have ended.
		fullexplore(0);
		System.out.println("Execution tree stored with a total of "+programTree.size()+" elements.");
	}
	
	
	/**
	 * Tries each process as the next one to run, all from the same snapshot. explore and its
	 * recursion change the counters and flags in place, so every array and count is restored
	 * before each branch; otherwise a later process would start from the state an earlier sibling
	 * left behind.
	 */
	public void fullexplore(int i){
		SystemState stateBeforeExec = interp.getCurrentState().getCopy();
		interp.makeFreshSystemState(); 
		TreeNode oldloc =  programTree.getCurrentNode(); 
		
		int [] savepc=new int[programCounters.length];
		int [] saveic=new int[statementCounters.length];
		int [] saveocc=new int[iterationCount.length];
		int [] saveco=new int[currentOptionCounters.length];
		boolean [] saveisInsideOption=new boolean[isInsideOption.length];
		boolean [] saveisInsideLoop=new boolean[isInsideLoop.length];
		int savenf=numFinishedProcesses;
		int savenb=numBlockedProcesses;
		boolean [] saveisDone=new boolean[isDone.length];
		boolean [] saveisBlocked=new boolean[isBlocked.length];

		System.arraycopy(programCounters,0,savepc,0,programCounters.length);
		System.arraycopy(statementCounters,0,saveic,0,statementCounters.length);
		System.arraycopy(currentOptionCounters,0,saveco,0,currentOptionCounters.length);
		System.arraycopy(isInsideOption,0,saveisInsideOption,0,isInsideOption.length);		
		System.arraycopy(isInsideLoop,0,saveisInsideLoop,0,isInsideLoop.length);
		System.arraycopy(isBlocked,0,saveisBlocked,0,isBlocked.length);
		System.arraycopy(isDone,0,saveisDone,0,isDone.length);
		System.arraycopy(iterationCount,0,saveocc,0,iterationCount.length);

		for (int scheduledProcess=0;scheduledProcess<N;scheduledProcess++){
			    // Restores the interpreter state and the tree position as well, so each scheduled
			    // process adds its child under the same node.
			    interp.setSystemState(stateBeforeExec);
			    interp.makeFreshSystemState();
			    programTree.setToCurrent(oldloc);
			    
			    numFinishedProcesses=savenf;
			    numBlockedProcesses=savenb;
				System.arraycopy(saveco,0,currentOptionCounters,0,saveco.length);
				System.arraycopy(saveic,0,statementCounters,0,saveic.length);
				System.arraycopy(saveisInsideOption,0,isInsideOption,0,saveisInsideOption.length);		
				System.arraycopy(saveisInsideLoop,0,isInsideLoop,0,saveisInsideLoop.length);
						
				System.arraycopy(savepc,0,programCounters,0,savepc.length);
				System.arraycopy(saveisBlocked,0,isBlocked,0,isBlocked.length);
				System.arraycopy(saveisDone,0,isDone,0,isDone.length);
				System.arraycopy(saveocc,0,iterationCount,0,saveocc.length);
		        explore(scheduledProcess);					
		}	
	}
		
	
	/**
	 * Advances one process by one step (or branches on a choice, loop or measurement), then
	 * recurses through fullexplore. A branch ends on returning without recursing.
	 */
	public void explore(int currentProcIndex){
		String currentProcName=procNames[currentProcIndex];
		PCommand[] currentProcCommands=commandLists.get(currentProcIndex);
		
		// Stops when every unfinished process is blocked. Example: N=3, one finished and two
		// blocked gives 3-1 == 2. When all are finished, 0 == 0 also ends the branch.
		if ((N-numFinishedProcesses)==numBlockedProcesses)
			return;
		if (isDone[currentProcIndex]) // if the process is done
			return;
		// A process past its last command is marked done and counted once, and the others are
		// still explored from here.
		if (programCounters[currentProcIndex] >= currentProcCommands.length) { // if the program location has moved out of the block
			isDone[currentProcIndex]=true;
			numFinishedProcesses++;
			fullexplore(currentProcIndex);
			return; // process can't be run anymore	
		}

		PCommand currentPC=currentProcCommands[programCounters[currentProcIndex]];
		CommandAnalyser analyser=new CommandAnalyser(); currentPC.apply(analyser);
		CompositeCommand currentCommand=analyser.getCommandObject();
		
		PStmt executableStmt=null; // holds the statement at the moment
		PStatementSequence executableBlock=null; // alternatively, will hold the block at the moment.
		
		CommsDetector comdet=new CommsDetector(interp, currentProcName);
		boolean execFlag=false;
		boolean randomFlag=false;
		// if the current process is in the main part of its program (outside of a loop, outside of options)
		// command types: 0 = single statement, 1 = nondeterministic choice, 2 = while loop, 3 = entire block
		if (!isInsideOption[currentProcIndex]){			
			if (currentCommand.getCommandType()==0){	
				executableStmt=currentCommand.getSingleStmt(); // get the statement alone.
			    executableStmt.apply(comdet); 
			    execFlag=comdet.isExecutable();
			    randomFlag=comdet.isRandomMeasurement();
			    // A measurement reached for the first time branches through expandMeasurement. The
			    // re-entry with a forced outcome takes the else path, advances and runs the
			    // measurement with that outcome.
			    if (execFlag && !randomFlag)
			        programCounters[currentProcIndex]++;
			    else if (execFlag && randomFlag){
			    	if (!interp.isForcedMeasurement()){
			    		expandMeasurement(currentProcIndex);
			    		return;
			    	}else 
			    		programCounters[currentProcIndex]++;
			    }
			}	
			else if (currentCommand.getCommandType()==1){
				fullexpandChoice(currentProcIndex, currentCommand);
				return;
			}						
			else if (currentCommand.getCommandType()==2){
				execOneIteration(currentProcIndex, currentCommand);
				return; 
		    }	
			else if (currentCommand.getCommandType()==3){
			    executableBlock=currentCommand.getEntireBlock();
				executableBlock.apply(comdet); 
			    execFlag=comdet.isExecutable();
			    randomFlag=comdet.isRandomMeasurement();
			    if (execFlag && !randomFlag)
			        programCounters[currentProcIndex]++;
			    else if (execFlag && randomFlag){
			    	if (!interp.isForcedMeasurement()) {
			    		expandMeasurement(currentProcIndex);
			    		return;
			    	}else
			    		programCounters[currentProcIndex]++;
			    }
			}
		}
		// if the process location is now at (possibly nested) options inside a command sequence
		// (which has either come from a while loop or from a command sequence as part of an option of a nondet choice)
		else { // if (isInsideOption)
			if (currentCommand.getCommandType()==3){
			    executableBlock=currentCommand.getEntireBlock();
				executableBlock.apply(comdet); 
			    execFlag=comdet.isExecutable();
			    randomFlag=comdet.isRandomMeasurement();
			    if (execFlag && !randomFlag)
			        programCounters[currentProcIndex]++;
			    else if (execFlag && randomFlag){
			    	if (!interp.isForcedMeasurement()){
				    	expandMeasurement(currentProcIndex);
			    		return;			    		
			    	}else
			    		programCounters[currentProcIndex]++; // look at the next statement 
			    }
			}
			else{
				// get the statement we are currently waiting on - it could be embedded inside a sequence inside an option block in an e.g. for-loop
		    	executableStmt=currentCommand.getStmtAt(currentOptionCounters[currentProcIndex], statementCounters[currentProcIndex]);
			    executableStmt.apply(comdet);
			    execFlag=comdet.isExecutable();
			    randomFlag=comdet.isRandomMeasurement();
			    if (execFlag && randomFlag){
			    	if (!interp.isForcedMeasurement()){
			    		expandMeasurement(currentProcIndex);
			    		return;
			    	}else{
			    		statementCounters[currentProcIndex]++;
			    		// At the end of an option body inside a loop, the program counter stays on
			    		// the loop command, so the next visit goes back through execOneIteration.
			    		// Outside a loop, the process moves past the whole choice.
			    		if (statementCounters[currentProcIndex] >= currentCommand.getOptionLength(currentOptionCounters[currentProcIndex])){    			
				    		if (isInsideLoop[currentProcIndex]) {
				    			statementCounters[currentProcIndex]=0; // reset the statement counter 
				    			isInsideOption[currentProcIndex]=false; // current process is about to loop the next iteration, so it wasn't in the option currently being executed
				    			iterationCount[currentProcIndex]++;   // increment how many times we've looped already
				    			if (iterationCount[currentProcIndex] > MAXITER) { // unroll maximum MAXITER loop iterations
				    				programCounters[currentProcIndex]++; // exit the loop.
				    				isInsideOption[currentProcIndex]=false;
									isInsideLoop[currentProcIndex]=false;
				    			}
				    		}
				    		else {
				    			statementCounters[currentProcIndex]=0; // reset the statement counter; all going well, we have come to the end of the option so move to next program location.
				    			programCounters[currentProcIndex]++;
				    			isInsideOption[currentProcIndex]=false; // current process has finished executing the whole option
								isInsideLoop[currentProcIndex]=false;
				    		}   
			    		}		    			    		
			    	}
			    }
			    // Separate from the measurement case above: there randomFlag is true, so a forced
			    // measurement never advances the counters twice.
			    if (execFlag && !randomFlag){
			    	statementCounters[currentProcIndex]++;
			    	if (statementCounters[currentProcIndex] >= currentCommand.getOptionLength(currentOptionCounters[currentProcIndex])){	    			
			    		if (isInsideLoop[currentProcIndex]) {
			    			statementCounters[currentProcIndex]=0; // reset the statement counter 
			    			isInsideOption[currentProcIndex]=false; // current process is about to loop the next iteration, so it wasn't in the option currently being executed
			    			iterationCount[currentProcIndex]++;   // increment how many times we've looped already
			    			if (iterationCount[currentProcIndex] > MAXITER) { // unroll maximum MAXITER loop iterations
			    				programCounters[currentProcIndex]++; // exit the loop.
			    				isInsideOption[currentProcIndex]=false;
								isInsideLoop[currentProcIndex]=false;
			    			}
			    		}
			    		else {
			    			statementCounters[currentProcIndex]=0; // reset the statement counter; all going well, we have come to the end of the option so move to next program location.
			    			programCounters[currentProcIndex]++;
			    			isInsideOption[currentProcIndex]=false; // current process has finished executing the whole option
							isInsideLoop[currentProcIndex]=false;
			    		}  			    		  		
			    	}			    						    	
			    }			    
		    }
		}
		System.out.println("Process : "+currentProcName+"\tCurrent statement : "+executableStmt);
		// Types 1 and 2 return earlier and types 0 and 3 always set one of these, so only another
		// command type reaches this; the run ends with exit status 3.
		if (executableStmt==null && executableBlock==null){
			System.out.println("ERROR (Scheduler): NULL statement/block to execute");
			System.exit(3);
		}
		
		
		// up to this point, we have determined if the current statement can be executed at all.
		// on the assumption that we can at least try to go down this branch, let's see if the process is blocked already
		if (isBlocked[currentProcIndex]){
			if (!execFlag)
				return;
			else{
		 	// if we can continue the execution of this process
			isBlocked[currentProcIndex]=false; // then unblock it
			numBlockedProcesses--; // track how many processes are blocked
			}
		}
		
		// A newly non-executable process is counted as blocked and the branch ends. The other
		// processes get their turn in sibling branches of the enclosing fullexplore.
		if (!isBlocked[currentProcIndex]){
			if (!execFlag) {
				isBlocked[currentProcIndex]=true; // include process in # blocked processes overall
				numBlockedProcesses++;
				return; // can't run the process, process gets blocked
			}
			else{ // if quantum measurement and forcing measurement.
				if (randomFlag && interp.isForcedMeasurement()){
					// The outcome was fixed by expandMeasurement and is used only for the node
					// label here.
					int currentForcedMeas=interp.currentForcedMeasurement;
					if (executableBlock!=null)
						runThisBlockAndStoreResult(currentProcIndex, executableBlock, currentForcedMeas);
					else
						runThisStatementAndStoreResult(currentProcIndex, executableStmt, currentForcedMeas);					
				}else{
					// -1 means there is no measurement outcome to put in the label.
					if (executableBlock!=null)
						runThisBlockAndStoreResult(currentProcIndex, executableBlock, -1);
					else
						runThisStatementAndStoreResult(currentProcIndex, executableStmt, -1);
				}
			}
		}
		// After a step, every process is again a candidate for the next one.
		fullexplore(currentProcIndex);	
		return;
	}

	/**
	 * Runs the block and appends a child labelled like "p: block [index: n] [outcome: k]"; the
	 * bracketed parts appear only when they apply.
	 */
	private void runThisBlockAndStoreResult(int currentProcIndex, PStatementSequence executableBlock, int numMeasOutcome){
		String currentProcName=procNames[currentProcIndex];
	    interp.runBlock(currentProcName, executableBlock);
	    SystemState rootState=interp.getCurrentState();
	    String labelForState=currentProcName+": "+executableBlock.toString();
	    if (interp.getJustAllocatedNewQubit()){
	       	labelForState+=" [index: "+interp.newQubitIndex+"]";
	       	// Clearing the flag keeps the qubit index out of the labels of later steps.
	       	interp.resetJustAllocatedNewQubit();
	    }
	    if (numMeasOutcome!=-1)
	     	labelForState += " [outcome: "+Integer.toString(numMeasOutcome)+"]";
	    programTree.addChildAndSetToCurrent(rootState, labelForState);
	    interp.makeFreshSystemState(); //-- start from a fresh qubit workspace
	    // On break, the process moves past the enclosing command with its option and statement
	    // counters reset, leaving the loop or option. The flag is cleared so it takes effect once.
	    if (interp.getBreak()){ // if we get break as the last command, end this branch here.
	    	programCounters[currentProcIndex]++;
	    	isInsideOption[currentProcIndex]=false;
	    	isInsideLoop[currentProcIndex]=false;
	    	iterationCount[currentProcIndex]=0;
	    	statementCounters[currentProcIndex]=0;
	    	currentOptionCounters[currentProcIndex]=0;
	    	interp.setBreak(false);
	    }	
	}
	
	/**
	 * Same as runThisBlockAndStoreResult, for a single statement.
	 */
	private void runThisStatementAndStoreResult(int currentProcIndex, PStmt executableStmt, int numMeasOutcome){
		String currentProcName=procNames[currentProcIndex];
		interp.runStatement(currentProcName, executableStmt);
        SystemState rootState=interp.getCurrentState();
        String labelForState=currentProcName+": "+executableStmt.toString(); 
        if (interp.getJustAllocatedNewQubit()){
        	labelForState+=" [index: "+interp.newQubitIndex+"]";
        	interp.resetJustAllocatedNewQubit();
        }
        if (numMeasOutcome!=-1)
         	labelForState += " [outcome: "+Integer.toString(numMeasOutcome)+"]";
        programTree.addChildAndSetToCurrent(rootState, labelForState);
        interp.makeFreshSystemState(); //-- start from a fresh qubit workspace
    	if (interp.getBreak()){ // if we get break as the last command, end this branch here.
	    	programCounters[currentProcIndex]++;
	    	isInsideOption[currentProcIndex]=false;
	    	isInsideLoop[currentProcIndex]=false;
	    	iterationCount[currentProcIndex]=0;
	    	statementCounters[currentProcIndex]=0;
	    	currentOptionCounters[currentProcIndex]=0;
	    	interp.setBreak(false);
	    }	
	}
	
	/**
	 * Branches on the two outcomes, 0 and 1, each from the same snapshot.
	 */
	public void expandMeasurement(int currentProcIndex){
		SystemState stateAtThisLocn=interp.getCurrentState().getCopy(); 
		interp.makeFreshSystemState(); //-- start from a fresh qubit workspace
		TreeNode oldloc =  programTree.getCurrentNode(); 
		int [] savepc=new int[programCounters.length];
		int savenf=numFinishedProcesses;
		int savenb=numBlockedProcesses;		
		int [] saveic=new int[statementCounters.length];
		int [] saveocc=new int[iterationCount.length];
		int [] saveco=new int[currentOptionCounters.length];
		boolean [] saveisInsideLoop=new boolean[isInsideLoop.length];
		boolean [] saveisInsideOption=new boolean[isInsideOption.length];
		boolean [] saveisDone=new boolean[isDone.length];
		boolean [] saveisBlocked=new boolean[isBlocked.length];

		// save all global structures
		System.arraycopy(statementCounters,0,saveic,0,statementCounters.length);
		System.arraycopy(isInsideLoop,0,saveisInsideLoop,0,isInsideLoop.length);
		System.arraycopy(isInsideOption,0,saveisInsideOption,0,isInsideOption.length);				
		System.arraycopy(programCounters,0,savepc,0,programCounters.length);
		System.arraycopy(currentOptionCounters,0,saveco,0,currentOptionCounters.length);
		System.arraycopy(isBlocked,0,saveisBlocked,0,isBlocked.length);
		System.arraycopy(isDone,0,saveisDone,0,isDone.length);
		System.arraycopy(iterationCount,0,saveocc,0,iterationCount.length);
        
		// now do the branching for each of the possible outcomes
		for (int i=0;i<2;i++){
			// restore old state and old tree location
		    interp.setSystemState(stateAtThisLocn);
		    interp.makeFreshSystemState();
		    programTree.setToCurrent(oldloc);
		    
		    // restore all global structures
		    numFinishedProcesses=savenf;
		    numBlockedProcesses=savenb;
			System.arraycopy(savepc,0,programCounters,0,savepc.length);
			System.arraycopy(saveisBlocked,0,isBlocked,0,isBlocked.length);
			System.arraycopy(saveisDone,0,isDone,0,isDone.length);
			System.arraycopy(saveic,0,statementCounters,0,saveic.length);
			System.arraycopy(saveco,0,currentOptionCounters,0,saveco.length);
			System.arraycopy(saveisInsideOption,0,isInsideOption,0,saveisInsideOption.length);
			System.arraycopy(saveisInsideLoop,0,isInsideLoop,0,saveisInsideLoop.length);
			System.arraycopy(saveocc,0,iterationCount,0,saveocc.length);
			
   			// Set before re-entering explore so the same command takes the forced path instead of
   			// branching again.
   			interp.setForcedMeasurementNow(true);
			interp.setCurrentForcedMeasurement(i);	
			interp.setCurrentProc(procNames[currentProcIndex]);
			explore(currentProcIndex);
		}
	}
	
	
	
	/**
	 * One branch per option of the choice, each started from the same snapshot.
	 */
	public void fullexpandChoice(int currentProcIndex, CompositeCommand currentCommand){  
		System.out.println("fullexpandchoice...");
		SystemState stateBeforeExec = interp.getCurrentState().getCopy();
		interp.makeFreshSystemState(); 
		TreeNode oldloc =  programTree.getCurrentNode(); 
		
		int [] savepc=new int[programCounters.length];
		int [] saveic=new int[statementCounters.length];
		int [] saveocc=new int[iterationCount.length];
		int [] saveco=new int[currentOptionCounters.length];
		boolean [] saveisInsideOption=new boolean[isInsideOption.length];
		boolean [] saveisInsideLoop=new boolean[isInsideLoop.length];
		int savenf=numFinishedProcesses;
		int savenb=numBlockedProcesses;
		boolean [] saveisDone=new boolean[isDone.length];
		boolean [] saveisBlocked=new boolean[isBlocked.length];

		System.arraycopy(programCounters,0,savepc,0,programCounters.length);
		System.arraycopy(statementCounters,0,saveic,0,statementCounters.length);
		System.arraycopy(currentOptionCounters,0,saveco,0,currentOptionCounters.length);
		System.arraycopy(isInsideOption,0,saveisInsideOption,0,isInsideOption.length);		
		System.arraycopy(isInsideLoop,0,saveisInsideLoop,0,isInsideLoop.length);
		System.arraycopy(isBlocked,0,saveisBlocked,0,isBlocked.length);
		System.arraycopy(isDone,0,saveisDone,0,isDone.length);
		System.arraycopy(iterationCount,0,saveocc,0,iterationCount.length);

		for (int i=0;i<currentCommand.getTotalOptionsCount();i++){
			   System.out.println("fullexpandChoice loop iteration "+i);
			    interp.setSystemState(stateBeforeExec);
			    interp.makeFreshSystemState();
			    programTree.setToCurrent(oldloc);
			    
			    numFinishedProcesses=savenf;
			    numBlockedProcesses=savenb;
				System.arraycopy(saveco,0,currentOptionCounters,0,saveco.length);
				System.arraycopy(saveic,0,statementCounters,0,saveic.length);
				System.arraycopy(saveisInsideOption,0,isInsideOption,0,saveisInsideOption.length);		
				System.arraycopy(saveisInsideLoop,0,isInsideLoop,0,saveisInsideLoop.length);
						
				System.arraycopy(savepc,0,programCounters,0,savepc.length);
				System.arraycopy(saveisBlocked,0,isBlocked,0,isBlocked.length);
				System.arraycopy(saveisDone,0,isDone,0,isDone.length);
				System.arraycopy(saveocc,0,iterationCount,0,saveocc.length);
				
				
				// Set after the restore, which would otherwise overwrite them.
				currentOptionCounters[currentProcIndex]=i; // tell the scheduler which option is currently being executed
				isInsideOption[currentProcIndex]=true; // statement about to be executed will be inside an option            
			    statementCounters[currentProcIndex]=0; // initialize the statement counter to 0
			    
		        explore(currentProcIndex);					
		}	
		
		isInsideOption[currentProcIndex]=false; // new statement that will be executed will NOT be inside an option, assuming we will go into a command sequence alone within the same iteration done before; 
	}
	

	
	
	// use while loop expansion for this
	public void execOneIteration(int currentProcIndex, CompositeCommand currentCommand){
		// With MAXITER 2 and a count starting at 0, the body runs at counts 0 and 1. The count
		// reaches 2 when the second body ends, and the next visit here exits the loop. The reset
		// lets a later loop start counting from 0.
		if (iterationCount[currentProcIndex] >= MAXITER){
			 programCounters[currentProcIndex]++;
			 iterationCount[currentProcIndex]=0;
			 isInsideLoop[currentProcIndex]=false; // might not have been inside loop from before, or we could have left loop we were inside
			 isInsideOption[currentProcIndex]=false;
			 explore(currentProcIndex); // the process goes on after the loop
			return;
		}
		SystemState stateBeforeExec = interp.getCurrentState().getCopy();
		interp.makeFreshSystemState(); 
		TreeNode oldloc =  programTree.getCurrentNode(); 
		
		int [] savepc=new int[programCounters.length];
		int [] saveic=new int[statementCounters.length];
		int [] saveocc=new int[iterationCount.length];
		int [] saveco=new int[currentOptionCounters.length];
		boolean [] saveisInsideOption=new boolean[isInsideOption.length];
		boolean [] saveisInsideLoop=new boolean[isInsideLoop.length];
		int savenf=numFinishedProcesses;
		int savenb=numBlockedProcesses;
		boolean [] saveisDone=new boolean[isDone.length];
		boolean [] saveisBlocked=new boolean[isBlocked.length];

		System.arraycopy(programCounters,0,savepc,0,programCounters.length);
		System.arraycopy(statementCounters,0,saveic,0,statementCounters.length);
		System.arraycopy(currentOptionCounters,0,saveco,0,currentOptionCounters.length);
		System.arraycopy(isInsideOption,0,saveisInsideOption,0,isInsideOption.length);		
		System.arraycopy(isInsideLoop,0,saveisInsideLoop,0,isInsideLoop.length);
		System.arraycopy(isBlocked,0,saveisBlocked,0,isBlocked.length);
		System.arraycopy(isDone,0,saveisDone,0,isDone.length);
		System.arraycopy(iterationCount,0,saveocc,0,iterationCount.length);

		// Each option of the loop command becomes its own branch, with isInsideLoop set so that
		// the end of the body returns to the loop head rather than moving past it.
		for (int i=0;i<currentCommand.getTotalOptionsCount();i++){
			    interp.setSystemState(stateBeforeExec);
			    interp.makeFreshSystemState();
			    programTree.setToCurrent(oldloc);
			    
			    numFinishedProcesses=savenf;
			    numBlockedProcesses=savenb;
				System.arraycopy(savepc,0,programCounters,0,savepc.length);
				System.arraycopy(saveisBlocked,0,isBlocked,0,isBlocked.length);
				System.arraycopy(saveisDone,0,isDone,0,isDone.length);
				System.arraycopy(saveic,0,statementCounters,0,saveic.length);
				System.arraycopy(saveco,0,currentOptionCounters,0,saveco.length);
				System.arraycopy(saveisInsideOption,0,isInsideOption,0,saveisInsideOption.length);		
				System.arraycopy(saveisInsideLoop,0,isInsideLoop,0,saveisInsideLoop.length);
				System.arraycopy(saveocc,0,iterationCount,0,saveocc.length);
									
				isInsideLoop[currentProcIndex]=true; // statement about to be executed will be inside the loop, should the loop to be executed is actually the currently executing one
				isInsideOption[currentProcIndex]=true; // statement about to be executed will be inside an option   
				currentOptionCounters[currentProcIndex]=i; // tell the scheduler which iteration is being executed
				statementCounters[currentProcIndex]=0; // start the statement counter for the current process from 0 (beginning of the body)
		        explore(currentProcIndex);					
		}
	}

	public Tree getProgramTree(){
		return programTree;
	}
	
	/**
	 * Prints the label and the values, e.g. "pc [0,2,1]".
	 */
	public static void printArray(String A, int [] b){
		System.out.print(A+" [");
		for (int i=0;i<b.length;i++){
		  System.out.print(b[i]);
		  if (i<(b.length-1))
			 System.out.print(",");
		}
		System.out.println("]");
	}
	
	public static void printArray(String A, boolean [] b){
		System.out.print(A+" [");
		for (int i=0;i<b.length;i++){
		  System.out.print(b[i]);
		  if (i<b.length-1)
			 System.out.print(",");
		}
		System.out.println("]");
	}
	
	/**
	 * Builds one command array per process, in procNames order; explore reads commandLists by
	 * process index, so this must run first.
	 */
	private void buildStatementLists(){
		for(int i=0; i<N; i++){
	    	PBody current = processBodies.get(i);
			ProcessBodyKeeper keeper=new ProcessBodyKeeper();
			current.apply(keeper);	
			PCommand [] array=keeper.getCommandArray();
			commandLists.add(array); 
		}
	}
	
}
