package qmc;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JOptionPane;

import cyranix.node.PBody;
import cyranix.node.PCommand;
import cyranix.node.POptionSequence;

// Its constructor gets passed: 
// 1. the names of the processes
// 2. the processes themselves:  Vector<cyranix.node.PBody>
// 3. a reference to the interpreter that runs the commands
//    of the processes.
//
class ProcessScheduler {
  static final int MAXITER = 3; //max number of iterations in a loop
  int N;
  Vector<PCommand[]> commandLists; // command list for each process
  CyraNixInterpreter interp;
  boolean[] isDone;
  boolean[] isBlocked;
  int [] iterationCount;
  int numBlockedProcesses;
  int numFinishedProcesses;
  int[] option_programcounter;
  String[] procNames;
  Vector<PBody> processBodies;
  int[] programCounters;
  Vector<SystemState> programRun;
  Tree programTree;
  boolean[] withinOption;

  // Constructor:
  // N = number of processes;
  // each process is "process i { <qmclangprogram> }"
  //
  public ProcessScheduler(String[] procNames,
		   Vector<PBody> processBodies,
		   CyraNixInterpreter interp){
    // processBodies needs at least procNames.length entries. isDone and isBlocked are created only
    // by the start methods, so the recursive schedulers need one of those to have run.
    this.procNames     =  procNames;
    this.processBodies = processBodies;
    this.commandLists  = new Vector<PCommand[]>();
    this.interp        =  interp;
    N = procNames.length;
    programCounters = new int[N];
    iterationCount  = new int[N];
    programRun = new Vector<SystemState>();
  }

  /**
   * This builds one PCommand array per process, with index i matching procNames[i] and
   * processBodies.get(i). commandLists is only appended to, so a second call adds N more entries
   * and get(i) keeps returning the first ones.
   */
  private void buildStatementLists() {
    // run the ProcessBodyKeeper on each process body, process i
    // For each process i,
    // extract the command list
    // and put it into commandLists.get(i)
    // as an array of PCommands.
    for(int i = 0; i < N; i++) {
      // get a process body
      PBody pb = processBodies.get(i);
      // create a new ProcessBodyKeeper to store the command list
      ProcessBodyKeeper pbk = new ProcessBodyKeeper();
      // apply() this keeper to the process body
      pb.apply( pbk );
      PCommand[] cmdArray = pbk.getCommandArray();
      // put it into our vector commandLists
      commandLists.add(cmdArray);
    }
  }

  /**
   * With a null parent the dialog is not tied to any window, and the call blocks until it is
   * dismissed.
   */
  private void message(String msg){
    // for indicating an error
    JOptionPane.showMessageDialog(null, msg);
  }

  // method that starts the simulation
  public void startSim(){
    // before starting, convert all program statement-lists into
    // a representation useful for scheduling
    buildStatementLists();
		
    // Counters and flags are reset here, but programCounters and iterationCount are zeroed only in
    // the constructor. A second run on the same scheduler starts from the positions the first one
    // left.
    numFinishedProcesses = 0;
    numBlockedProcesses = 0;
    isDone = new boolean[N];
    isBlocked = new boolean[N];
    // The initial state is both the first entry of programRun and the root of the tree.
    SystemState s = interp.getCurrentState(); 
    System.out.println(s);
    programRun.addElement(s);
    programTree = new Tree(s);
    interp.makeFreshSystemState();
    simulate(0);
  }


  // INPUT:  an integer i = {0,1,...,N-1} where we attempt to 
  //         execute process i
  // OUTPUT: executes until all unfinished processes are blocked 
  //         (in which case return), or until all  N processes
  //         have finished (in which case return)
  public void simulate(int i) {
    // startSim must have run first, since isDone, isBlocked, commandLists and the tree are filled
    // there. Each scheduling step is one more nested call, so the stack grows with the length of
    // the run.
    String procid = procNames[i];
    PCommand[] commands = commandLists.get( i );
    // in this method, we will examine commands[programCounters[i]]
    // to see if it's executable in this system state;
    // if it is not, the process gets recorded as "blocked".

    // if all processes that have not finished are blocked, return:
    if ( (N-numFinishedProcesses) == numBlockedProcesses) {
      // Stop when every unfinished process is blocked. For example, N = 3 with 1 finished and 2
      // blocked gives 2 == 2; with all finished and none blocked it is 0 == 0.
      return;
    }
    else if(isDone[i]) {
      // This process has finished already, look for another 
      // process to execute: check the next one, (i+1)%N.
      simulate((i+1)%N);
      return;
    }
		
    // Get the next statement in process i, statement number programCounters[i].
    
    if( programCounters[i] >= commands.length ){
      // no statements left:
      // mark the process as "done" and move on:
      isDone[i] = true;
      numFinishedProcesses++;
      simulate((i+1)%N);
      return;
    }
		       
    // else: get the statement in process $id and see if it is executable.
    PCommand c = commands[ programCounters[i] ]; // current command
    CommsDetector cdt = new CommsDetector(interp,procid);
    c.apply(cdt); // analyze what to do with the command
		
    boolean executable = cdt.isExecutable();
    cdt.isLoop();
		
    cdt.getLoopBody();
    cdt.getEnabledOptions();
    
    // if the process was blocked, but is now unblocked, 
    // fix the <isBlocked>, decrement <numBlockedProcesses>
    if(isBlocked[i] && executable){
      // the condition that was blocking us has changed, so
      // the process is not blocked anymore:
      isBlocked[i] = false;
      // A blocked process is analysed again on each of its turns, and only a turn where it is
      // executable takes it out of the count.
      numBlockedProcesses--;
    }
    // now isBlocked[i] is set correctly!

    // --------------------------------------------------------
    // here's the scheduling part:
    if(! isBlocked[i]){
      // The command is not blocked, so:
      // i. If executable, execute, record the new state in the
      //    programTree and increment programCounters[i].
      // ii. If not executable, set <isBlocked[i]> to true, increment 
      //     the number of blocked processes
      //     numBlockedProcesses, and call simulate to pass control 
      //     to the next process.  
      if(executable){
	
	// execute the command here!
	System.out.println("Executing: process " + i + ", command {" + c + "}");
	interp.runCommand(procid, c);
	// record the command: add the state that runCommand() created
	// to the programTree
	String comment = c.toString();
	// The state is read before makeFreshSystemState, so the tree gets the state runCommand
	// produced.
	SystemState cstate = interp.getCurrentState();
	programTree.addChildAndSetToCurrent(cstate,comment);

	interp.makeFreshSystemState();
	programCounters[i]++;
      }
      else if(!executable){
	// A blocked process keeps its pc, so the same command is tried again on its next turn.
	isBlocked[i] = true;
	numBlockedProcesses++;
      }
    }
    //--------------------------------------------------------
    // and call the next process:
    simulate((i+1)%N);
  }


  // method that starts the exploration of all executions
  public void startExplore(){
    // before starting, convert all program statement-lists into
    // a representation useful for scheduling
    buildStatementLists();
		
    numFinishedProcesses = 0;
    numBlockedProcesses = 0;
    isDone = new boolean[N];
    isBlocked = new boolean[N];
    withinOption = new boolean[N];
    SystemState s = interp.getCurrentState(); 
    System.out.println(s);
    programRun.addElement(s);
    programTree = new Tree(s);
    interp.makeFreshSystemState();
    // Exploration runs through fullexplore, which also expands measurements and loops.
    fullexplore(0);
  }


  // ----------------------------------------
  public void explore(int i) {
    // This works like simulate, but a nondeterministic choice hands over to expandChoice, which
    // continues the exploration once per option. This call then returns.
    String procid = procNames[i];
    PCommand[] commands = commandLists.get( i );
    // in this method, we will examine commands[programCounters[i]]
    // to see if it's executable in this system state
    // OR if it is a nondeterministic choice, in which case
    //  the execution-tree gets expanded out for each option
    // OR if it is not executable, in which case 
    //  the process gets recorded as "blocked".

    // if all processes that have not finished are blocked, return:
    if ( (N-numFinishedProcesses) == numBlockedProcesses) {
      return;
    }
    else if(isDone[i]) {
      // This process has finished already, look for another 
      // process to execute: check the next one, (i+1)%N.
      explore((i+1)%N);
      return;
    }
		
    // Get the next statement in process i, statement number programCounters[i].
    
    if( programCounters[i] >= commands.length ){
      // no statements left:
      // mark the process as "done" and move on:
      isDone[i] = true;
      numFinishedProcesses++;
      explore((i+1)%N);
      return;
    }
		       
    // else: get the statement in process $id and see if it is executable.
    PCommand c = commands[ programCounters[i] ]; // current command
    CommsDetector cdt = new CommsDetector(interp,procid);
    c.apply(cdt); // analyze what to do with the command
		
    boolean executable = cdt.isExecutable();
    cdt.isLoop();
    boolean nondeterministicOption = cdt.isNonDeterministicChoice();
    Vector<OptionPair> optPairs = cdt.getEnabledOptions();
    String comment = "";
	
    // if the process was blocked, but is now unblocked, 
    // fix the <isBlocked>, decrement <numBlockedProcesses>
    if(isBlocked[i] && executable){
      // the condition that was blocking us has changed, so
      // the process is not blocked anymore:
      isBlocked[i] = false;
      numBlockedProcesses--;
    }
    // now isBlocked[i] is set correctly!

    // --------------------------------------------------------
    // here's the scheduling part:
    if(! isBlocked[i]){
      // The command is not blocked, so its behavior depends on its type:
      // i. If executable, execute (or expand a nondeterministic choice).
      // ii. If not executable, set <isBlocked[i]> to true, increment 
      //     the number of blocked processes
      //     numBlockedProcesses, and call explore to pass control 
      //     to the next process.  
      if(executable){
	if(nondeterministicOption){
	  // expand out the choice option:
	  expandChoice(i, optPairs);
	  return; // return here, don't call explore()
			
	}
	else {
	  // run the command, store, recurse:
	  System.out.println("Executing: process " + i + ", command {" + c + "}");
	  interp.runCommand(procid, c);
	  programCounters[i]++;
	  // record the command: add the state that runCommand() created
	  // to the programTree
	  comment = c.toString();
	  SystemState cstate = interp.getCurrentState();
	  programTree.addChildAndSetToCurrent(cstate,comment);
	}		
      }
      else if(!executable){
	isBlocked[i] = true;
	numBlockedProcesses++;
      }
    }
    //--------------------------------------------------------
    // and call the next process:
    explore((i+1)%N);
  }

  // INPUT:  the process i and the enabled options of its
  //         nondeterministic choice 
  //         
  // OUTPUT: continues the exploration once per option, each time
  //         starting from the same system state and scheduler status
  public void expandChoice(int i, Vector<OptionPair> optPairs) {
    // first thing to do: retrieve the system state
    SystemState s = interp.getCurrentState();
    interp.makeFreshSystemState();
	  
    // when we jump back to this point in the
    // recursion-tree the current "node" in the programTree 
    // has to be reset for each option!
    TreeNode currentNode = programTree.getCurrentNode();
    // save the scheduler status so that we can re-establish it
    // for each option:
    // deep-copy them into here:
    int startFinishedProcesses = numFinishedProcesses;
    int startBlockedProcesses = numBlockedProcesses;
    int[]     startProgramCounters = new int[programCounters.length];
    boolean[] startIsBlocked = new boolean[isBlocked.length];
    boolean[] startIsDone    = new boolean[isDone.length];
    System.arraycopy( programCounters, 0, startProgramCounters,
		      0, programCounters.length);
    System.arraycopy( isBlocked, 0, startIsBlocked,
		      0, isBlocked.length);
    System.arraycopy( isDone, 0, startIsDone,
		      0, isDone.length);
	
    // for as many options as there are ...
    for(int c = 0; c < optPairs.size(); c++) {
      interp.setSystemState(s); // imports "s" into interpreter
      interp.makeFreshSystemState(); // removes copy from interp
		
      // re-establish "current" state of programTree
      programTree.setToCurrent(currentNode); 
	    
      // here's where we put back the program status
      // so that programs that started blocked, or have finished
      // will have the same blocked/finished status
      // now when we CONTINUE the exploration from here:
      numFinishedProcesses = startFinishedProcesses;
      numBlockedProcesses  = startBlockedProcesses;
      System.arraycopy( startProgramCounters, 0, programCounters,
			0, startProgramCounters.length);
      System.arraycopy( startIsBlocked, 0, isBlocked,
			0, startIsBlocked.length);
      System.arraycopy( startIsDone, 0, isDone,
			0, startIsDone.length);
      OptionPair op = optPairs.elementAt(c);
      System.out.println("Executing option: " + op);
      op.execute(interp, procNames[i]);
      // The counter was restored just above, so every branch advances from the same position: a pc
      // of 4 becomes 5 in each.
      programCounters[i] += 1;
      explore((i+1)%N);
    }
  }

  /**
   * This is the recursive round-robin step used by startExplore. Each call handles at most one
   * statement of process i and then recurses into (i+1)%N, so the stack grows with every
   * scheduling step.
   */
  public void fullexplore(int i) {
    String procid = procNames[i];
    PCommand[] commands = commandLists.get( i );
    // if all processes that have not finished are blocked, return:
    if ( (N-numFinishedProcesses) == numBlockedProcesses) {
      return;
    }
    else if(isDone[i]) {
      // This process has finished already, look for another 
      // process to execute: check the next one, (i+1)%N.
      fullexplore((i+1)%N);
      return;
    }
		
    // Get the next statement in process i, statement number programCounters[i].
    
    if( programCounters[i] >= commands.length ){
      // no statements left:
      // mark the process as "done" and move on:
      isDone[i] = true;
      numFinishedProcesses++;
      fullexplore((i+1)%N);
      return;
    }
		       
    // else: get the statement in process $id and see if it is executable.
    PCommand c = commands[ programCounters[i] ]; // current command
    CommsDetector cdt = new CommsDetector(interp,procid);
    c.apply(cdt); // analyze what to do with the command
		
    boolean executable = cdt.isExecutable();
    boolean isloop = cdt.isLoop();
    boolean nondeterministicOption = cdt.isNonDeterministicChoice();
    boolean nondeterministicMeasurement = cdt.isRandomMeasurement();
    Vector<OptionPair> optPairs = cdt.getEnabledOptions();
    String comment = "";
	
    // if the process was blocked, but is now unblocked, 
    // fix the <isBlocked>, decrement <numBlockedProcesses>
    if(isBlocked[i] && executable){
      // the condition that was blocking us has changed, so
      // the process is not blocked anymore:
      isBlocked[i] = false;
      numBlockedProcesses--;
    }
    // now isBlocked[i] is set correctly!

    // --------------------------------------------------------
    // here's the scheduling part:
    if(! isBlocked[i]){
      // The command is not blocked, so its behavior depends on its type:
      // i. If executable, execute, unless it is a nondeterministic
      //    choice, a random measurement or a loop, which get expanded.
      // ii. If not executable, set <isBlocked[i]> to true, increment 
      //     the number of blocked processes
      //     numBlockedProcesses, and call fullexplore to pass control 
      //     to the next process.  
      if(executable){
	// A measurement is tested only when there is no choice. A choice that is also a loop goes to
	// testexecOneIteration, and any other choice goes to fullexpandChoice.
	if( !nondeterministicOption && !nondeterministicMeasurement) {
	  // it's a "normal" command, so:
	  // run the command, store, recurse:
	  System.out.println("Executing: process " + i + 
			     ", command {" + c + "}");
	  interp.runCommand(procid, c);
	  programCounters[i]++;
	  // record the command: add the state that runCommand() created
	  // to the programTree
	  comment = c.toString();
	  SystemState cstate = interp.getCurrentState();
	  programTree.addChildAndSetToCurrent(cstate,comment);
	  interp.makeFreshSystemState();
	}
	else
	  if( !nondeterministicOption && nondeterministicMeasurement) {
	    // then expand out the quantum measurement outcomes:
	    expandMeasurement(i,c);
	  }
	  else 
	    if( !isloop ){
	      // then expand out the choice option:
	      fullexpandChoice(i, optPairs);
	    }
		else {   // (isloop)
		  // After any expansion returns, control falls through to the fullexplore call at the end.
		  // That call continues from the state, tree node and counters the last branch left.
		  testexecOneIteration(i, optPairs);
		}
      }
      else if(!executable){
	isBlocked[i] = true;
	numBlockedProcesses++;
      }
    }
    //--------------------------------------------------------
    // and call the next process:

    fullexplore((i+1)%N);	
  }

  /**
   * This branches a measurement by forcing outcome 0 and then outcome 1, both from the same saved
   * state and scheduler status. Only the outcome-0 branch is explored here. After outcome 1 is
   * applied the method returns, and fullexplore, its caller, goes on with the next process.
   */
  public void expandMeasurement(int i, PCommand cmd) {
    // Take a measurement, once for each outcome!
	   
    SystemState s = interp.getCurrentState();
    interp.makeFreshSystemState();
	  
    // we'll have to keep track of this:
    TreeNode currentNode = programTree.getCurrentNode();
    int startFinishedProcesses = numFinishedProcesses;
    int startBlockedProcesses = numBlockedProcesses;
    int[]     startProgramCounters = new int[programCounters.length];
    boolean[] startIsBlocked = new boolean[isBlocked.length];
    boolean[] startIsDone    = new boolean[isDone.length];
    System.arraycopy( programCounters, 0, startProgramCounters,
		      0, programCounters.length);
    System.arraycopy( isBlocked, 0, startIsBlocked,
		      0, isBlocked.length);
    System.arraycopy( isDone, 0, startIsDone,
		      0, isDone.length);
    
    //-----------
    
    // measurement result:  0
    interp.setForcedMeasurementNow(true);
    // The forced flag is set only around this one apply and is cleared before the recursion.
    interp.setCurrentForcedMeasurement(0);
    // apply is called on the interpreter directly, not through runCommand, so the process name has
    // to be set first.
    interp.setCurrentProc(procNames[i]);
    cmd.apply(interp);
    interp.setForcedMeasurementNow(false);
    //-----------
    // record the command: add the resulting state
    // to the programTree
    String comment = cmd.toString();
    comment = comment + "(0)"; // <- measurement result
    SystemState cstate = interp.getCurrentState();
    programTree.addChild(cstate,comment);
    // Children are selected by index. Outcome 0 and outcome 1 must be the first and second
    // children added to currentNode.
    programTree.setChildToCurrent(0);
    interp.makeFreshSystemState();
    // and increment the program counter
    programCounters[i]++;
	  
    // Recurse, and see what the other (parallel) processes do:
    fullexplore((i+1)%N);
    
    //------------------------
    // Now start again from the saved state:
    interp.setSystemState(s);                  // imports "s" into interpreter
    interp.makeFreshSystemState();         // removes copy from interp

    // re-establish "current" state of programTree
    programTree.setToCurrent(currentNode); 
    
    // here's where we put back the program status
    // so that programs that started blocked, or have finished
    // will have the same blocked/finished status
    // now when we CONTINUE the exploration from here:
    numFinishedProcesses = startFinishedProcesses;
    numBlockedProcesses  = startBlockedProcesses;
    System.arraycopy( startProgramCounters, 0, programCounters,
		      0, startProgramCounters.length);
    System.arraycopy( startIsBlocked, 0, isBlocked,
		      0, startIsBlocked.length);
    System.arraycopy( startIsDone, 0, isDone,
		      0, startIsDone.length);
    
    //---------------
    // measurement result:  1
    interp.setForcedMeasurementNow(true);
    interp.setCurrentForcedMeasurement(1);
    interp.setCurrentProc(procNames[i]);
    cmd.apply(interp);
    interp.setForcedMeasurementNow(false);
    //-----------
    comment = cmd.toString();
    comment = comment + "(1)"; // <- measurement result
    cstate = interp.getCurrentState();
    programTree.addChild(cstate,comment);
    programTree.setChildToCurrent(1);
    interp.makeFreshSystemState();

    // note: no recursion here, the caller continues the exploration
    // and increment the program counter
    programCounters[i]++;
  }
  
  //==========================
  // this one calls fullexplore():
  public void fullexpandChoice(int i, Vector<OptionPair> optPairs) {
    // first thing to do: retrieve a copy of the system state
    SystemState s  = interp.getCurrentState().getCopy();
    // Every option branch restarts from s, currentNode and the saved counters and flags, so no
    // option sees the effects of an earlier one.
    interp.makeFreshSystemState();
	  
    // when we jump back to this point in the
    // recursion-tree the current "node" in the programTree 
    // has to be reset for each option!
    TreeNode currentNode = programTree.getCurrentNode();
    // save the scheduler status so that we can re-establish it
    // for each option:
    // deep-copy them into here:
    int startFinishedProcesses = numFinishedProcesses;
    int startBlockedProcesses = numBlockedProcesses;
    int[]     startProgramCounters = new int[programCounters.length];
    boolean[] startIsBlocked = new boolean[isBlocked.length];
    boolean[] startIsDone    = new boolean[isDone.length];
    System.arraycopy( programCounters, 0, startProgramCounters,
		      0, programCounters.length);
    System.arraycopy( isBlocked, 0, startIsBlocked,
		      0, isBlocked.length);
    System.arraycopy( isDone, 0, startIsDone,
		      0, isDone.length);
	
    // for as many options as there are ...
    for(int c = 0; c < optPairs.size(); c++) {
      interp.setSystemState(s); // imports "s" into interpreter
      interp.makeFreshSystemState(); // removes copy from interp
		
      // re-establish "current" state of programTree
      programTree.setToCurrent(currentNode); 
	    
      // here's where we put back the program status
      // so that programs that started blocked, or have finished
      // will have the same blocked/finished status
      // now when we CONTINUE the exploration from here:
      numFinishedProcesses = startFinishedProcesses;
      numBlockedProcesses  = startBlockedProcesses;
      System.arraycopy( startProgramCounters, 0, programCounters,
			0, startProgramCounters.length);
      System.arraycopy( startIsBlocked, 0, isBlocked,
			0, startIsBlocked.length);
      System.arraycopy( startIsDone, 0, isDone,
			0, startIsDone.length);
      // ... and finally for execution ...
      OptionPair op = optPairs.elementAt(c);
      System.out.println("Executing option: " + op);
      op.execute(interp, procNames[i]);
	
      SystemState s2  = interp.getCurrentState().getCopy();
      interp.makeFreshSystemState();
      String comment = "guard: " + op.s.toString() + op.sseq.toString();
      programTree.addChild(s2,comment);
      // Child index c matches option c only if currentNode had no children when this method began,
      // since exactly one child is added per option.
      programTree.setChildToCurrent(c);
      // The branch moves past the choice before the other processes are scheduled.
      programCounters[i]++;
      fullexplore((i+1)%N);
    }
  }  


  /**
   * This expands every enabled option of a loop as one iteration each. The pc stays on the loop so
   * later turns of process i reach it again. With MAXITER 3, counts 0, 1 and 2 expand, and at 3
   * the loop is left.
   */
  public void testexecOneIteration(int i, Vector<OptionPair> optPairs) {
    // EXPAND out ALL POSSIBLE options of execution...
    // but for only ONE iteration.

    if(iterationCount[i] >= MAXITER) { 
      programCounters[i]++;      // increment program counter...
      // Resetting lets a later loop of this process start again from zero iterations.
      iterationCount[i] = 0;     // reset loop-iteration count!
      // No other process is scheduled here; fullexplore, its caller, goes on with the next one.
      return;  
      // no need to explore() any other branch after reaching MAX
    }
    else {  // iterationCount[i] < MAXITER
      SystemState s = interp.getCurrentState().getCopy();
      interp.makeFreshSystemState();
      // when we jump back to this point in the
      // recursion-tree the current "node" in the programTree 
      // has to be reset for each option!
      TreeNode currentNode = programTree.getCurrentNode();
		
      // save the scheduler status so that we can re-establish it
      // for each option
      int startFinishedProcesses = numFinishedProcesses;
      int startBlockedProcesses = numBlockedProcesses;
      int[]     startProgramCounters = new int[programCounters.length];
      boolean[] startIsBlocked = new boolean[isBlocked.length];
      boolean[] startIsDone    = new boolean[isDone.length];
      int[]     startIterationCount    = new int[iterationCount.length];
      System.arraycopy( programCounters, 0, startProgramCounters,
			0, programCounters.length);
      System.arraycopy( isBlocked, 0, startIsBlocked,
			0, isBlocked.length);
      System.arraycopy( isDone, 0, startIsDone,
			0, isDone.length);
      // The iteration count is saved too, because each branch increments it and every option must
      // start from the entry count.
      System.arraycopy( iterationCount, 0, startIterationCount,
			0, startIterationCount.length);
			
      for(int c = 0; c < optPairs.size(); c++) {
	interp.setSystemState(s); // imports "s" into interpreter
	interp.makeFreshSystemState(); // removes copy from interp
	  
	// reset "current" state of programTree
	programTree.setToCurrent(currentNode); 
	// restore the status of every process
	// so that blocked ones stay blocked, and completed ones
	// aren't needlessly executed...
	this.numFinishedProcesses = startFinishedProcesses;
	this.numBlockedProcesses  = startBlockedProcesses;
	System.arraycopy( startProgramCounters, 0, programCounters,
			  0, startProgramCounters.length);
	System.arraycopy( startIsBlocked, 0, isBlocked,
			  0, startIsBlocked.length);
	System.arraycopy( startIsDone, 0, isDone,
			  0, startIsDone.length);
	System.arraycopy( startIterationCount, 0, iterationCount,
			  0, startIterationCount.length);
			  
	// ... and finally, for execution ...
	OptionPair op = optPairs.elementAt(c);
	System.out.println("Executing option: " + op);
	op.execute(interp, procNames[i]);
	SystemState s2  = interp.getCurrentState().getCopy();
	interp.makeFreshSystemState();
	      
	String comment = "guard: " + op.s.toString() + op.sseq.toString();
	programTree.addChild(s2,comment);
	programTree.setChildToCurrent(c);
	
	// the program counter stays on the loop; count the iteration instead
	iterationCount[i]++;
	fullexplore((i+1)%N);	
      }
    }
  } // end testexecOneIteration()


  /**
   * Nothing is restored between options here, so each option runs on the state and tree node that
   * the previous option's exploration left behind. At MAXITER the pc advances but iterationCount
   * keeps its value.
   */
  public void execOneIteration(int i, Vector<OptionPair> optPairs) {
    // EXPAND out ALL POSSIBLE options of execution...
    // but for only ONE iteration.
		
    if(iterationCount[i] < MAXITER) { 
      for(int c = 0; c < optPairs.size(); c++) {
	OptionPair op = optPairs.elementAt(c);
	System.out.println("Executing option: " + op);
	op.execute(interp, procNames[i]);
	SystemState s2  = interp.getCurrentState().getCopy();
	interp.makeFreshSystemState();
	      
	String comment = "guard: " + op.s.toString() + op.sseq.toString();
	programTree.addChildAndSetToCurrent(s2,comment);
	
	// the program counter stays on the loop; count the iteration instead
	iterationCount[i]++;
	
	fullexplore((i+1)%N);	
      }
    }
    else { // iterationCount[i] >= MAXITER
      // move past the loop:
      programCounters[i]++;      // increment program counter...
    }
  } // end execOneIteration()


  /**
   * This prints the options MAXITER (3) times without executing any of them, then moves process i
   * past the loop and schedules the next process.
   */
  public void fullexpandLoop(int i, Vector<OptionPair> optPairs) {
    // only lists the options of each iteration, nothing is executed
    for(int iter_count = 0; iter_count < MAXITER; iter_count++) {
      System.out.println("LOOP ITERATION: " + iter_count);
      for(int c = 0; c < optPairs.size(); c++) {
	OptionPair op = optPairs.elementAt(c);
	System.out.println("Executing option: " + op);
      }
    } 
    programCounters[i]++;
    fullexplore((i+1)%N);
  }
  

  //////////////
  public void newPerformDeadlockFreeScheduling() {
    // convert all process bodies into statement-lists
    buildStatementLists();
    // System execution can either finish successfully, or end up
    // in a state where every unfinished process is blocked.

    int programExeCount = 0; // how many programs have finished executing
    int numStuck = 0;      // how many programs are blocked
    boolean[] isFinished = new boolean[N];     // whether the process has finished
    boolean[] isBlocked  = new boolean[N];     // whether the process is blocked

    // This runs one schedule without branching. The local isFinished and isBlocked arrays shadow
    // the fields, while programCounters and iterationCount are the fields.
    SystemState s = interp.getCurrentState(); 
    System.out.println(s);
    programRun.addElement(s);
    programTree = new Tree(s);
    interp.makeFreshSystemState();

    for(int step = 0; step < N; step = (step+1)%N) {
      int whichprogid = step;
      String procid = procNames[whichprogid];
      PCommand[] cmdlist = commandLists.get( whichprogid );

      // if all unfinished processes are blocked, stop:
      if ( (N-programExeCount) == numStuck) {
	break;
      }
      
      if(isFinished[whichprogid]) {
	// This process has finished already, 
	// look for another one to execute...
	continue;
      }
	
      // Get the next statement in process $id and see if it is executable.
      if(programCounters[whichprogid] == cmdlist.length) {
	// the END-OF-PROGRAM indicator...
	programExeCount++;
	// A process whose pc equals its command count is counted as finished on the turn it is found
	// there, not when its last command runs.
	isFinished[whichprogid] = true;
      }
      else {
	PCommand c = cmdlist[ programCounters[whichprogid] ]; // current command
	CommsDetector cdt = new CommsDetector(interp,procid);
	c.apply(cdt); // analyze what to do with the command
	
	boolean executable = cdt.isExecutable();
	boolean loop = cdt.isLoop();
	POptionSequence loopbody = cdt.getLoopBody();
	Vector<OptionPair> optPairs = cdt.getEnabledOptions();
	// only non-deterministic if there are multiple choices
	boolean nondeterministicChoice = cdt.isNonDeterministicChoice() && (optPairs.size() > 1);
	// if the process was blocked, but is now unblocked, 
	// fix the <isBlocked>, decrement <numStuck>
	if(isBlocked[whichprogid] && executable){
	  // the condition that was blocking us has changed, so
	  // the process is not blocked anymore:
	  isBlocked[whichprogid] = false;
	  numStuck--;
	}
	// now isBlocked[whichprogid] is set correctly!
	// Scheduling:
	if(!isBlocked[whichprogid]) {
	  if(executable){
	    String comment;
	    // A loop, or a choice with more than one enabled option, runs one iteration of the loop
	    // body. A choice with 0 or 1 enabled options runs as a plain command.
	    if(!loop && !nondeterministicChoice) {
	      // run the command as it is
	      interp.runCommand(procid, c);
	      comment = c.toString();
	    }
	    else {
	      // run one iteration of the loop body
	      String result = interp.runOneIteration(procid, loopbody);
	      // An empty result falls back to the loop body's text for the tree label.
	      comment = "[" + (result.equals("") ? loopbody.toString() : result) + "]";
	      iterationCount[whichprogid]++;
	    }
	    SystemState cstate = interp.getCurrentState();
	    // Only this scheduler appends every executed state to programRun.
	    programRun.addElement(cstate);
	    programTree.addChildAndSetToCurrent(cstate,comment);
	    interp.makeFreshSystemState();
	    // move on unless this is a loop that may run again
	    boolean breakloop = interp.getBreak();
	    // && binds tighter than ||, so this reads (loop && breakloop) || !loop || count >=
	    // MAXITER. A loop stays on its statement until it breaks or has run 3 iterations.
	    if(loop && breakloop || !loop || iterationCount[whichprogid] >= MAXITER) {
	      programCounters[whichprogid] = programCounters[whichprogid] + 1;
	      iterationCount[whichprogid] = 0;
	    }
	  }
	  else if(!executable) {
	    isBlocked[whichprogid] = true;
	    numStuck++;
	  }
	}

      }
    }
  }
 
  
	    public Vector<SystemState> getProgramRun() {
		return programRun;
	}


	    public Tree getProgramTree() {
		System.out.println("Execution tree stored with a total of " + programTree.size() +  " elements.");
		return programTree;
	}



  ////////////
  
  public void startScheduling() {

	  // before starting, convert all program statement-lists into
	  // a representation useful for scheduling
	  buildStatementLists();
	  
	  int programExeCount = 0; // how many programs have finished executing
	  int numStuck = 0;      // how many programs are blocked
	  boolean[] isFinished = new boolean[N];     // whether the process has finished
	  boolean[] isBlocked  = new boolean[N];     // whether the process is blocked
	  
	  SystemState s = interp.getCurrentState(); 
	  System.out.println(s);
	  programRun.addElement(s);
	  programTree = new Tree(s);
	  interp.makeFreshSystemState();
	  
	  // The field arrays iterationCount and programCounters are passed in, so changes made by
	  // NEWschedulingLoop stay on the scheduler after it returns.
	  NEWschedulingLoop( false, iterationCount, programCounters, 
			  programExeCount, numStuck, isFinished, isBlocked);
	 
  }

  ///////////////////////////////////
  
  // FailedAssertInLoop: whether the option that led into this run
  // broke out of its loop
  public void NEWschedulingLoop(boolean FailedAssertInLoop, int[] iterationCount,
				int[] programCounters, int programExeCount, int numStuck, boolean[] isFinished, boolean[] isBlocked) {

    // step runs 0, 1, ..., N-1, 0, ... because the update wraps it with %N. So step < N always
    // holds, and the loop ends only at the break or at a return. With N = 0 the body never runs.
    for(int step = 0; step < N; step = (step+1)%N) {
	    int whichprogid = step;
	    String procid = procNames[whichprogid];
	    PCommand[] cmdlist = commandLists.get( whichprogid );

	    // if all unfinished processes are blocked, stop:
	    if ( (N-programExeCount) == numStuck) {
		break;
	    }
	    
	    if(isFinished[whichprogid]) {
		// This process has finished already, 
		// look for another one to execute...
		continue;
	    }
	    
	    // Get the next statement in process $id and see if it is executable.
	    if(programCounters[whichprogid] == cmdlist.length) {
		// the END-OF-PROGRAM indicator...
		programExeCount++;
		isFinished[whichprogid] = true;
	    }
	    else {
		PCommand c = cmdlist[ programCounters[whichprogid] ]; // current command
		CommsDetector cdt = new CommsDetector(interp, procid);
		c.apply(cdt); // analyze what to do with the command
		
		boolean executable = cdt.isExecutable();
		boolean loop = cdt.isLoop();
		cdt.getLoopBody();
		Vector<OptionPair> optPairs = cdt.getEnabledOptions();
		boolean nondeterministicChoice = cdt.isNonDeterministicChoice();
		
		  nondeterministicChoice = (nondeterministicChoice&&(optPairs.size() > 1)); // only non-deterministic if there are multiple choices
		  
		  // if the process was blocked, but is now unblocked, 
		  // fix the <isBlocked>, decrement <numStuck>
		  if(isBlocked[whichprogid] && executable){
		      // the condition that was blocking us has changed, so
		      // the process is not blocked anymore:
		      isBlocked[whichprogid] = false;
		      numStuck--;
		  }
		  // now isBlocked[whichprogid] is set correctly!
		  // Scheduling:
		  if(!isBlocked[whichprogid]) {
		      if(executable){
			  //either take a nondeterministic step, or execute command AS-IS!
			  String comment = "";
			  
			  // Once a process has counted MAXITER (3) iterations, this call ends at that
			  // process's next executable statement of any kind. This closes the branch instead of
			  // moving past the loop.
			  if( iterationCount[whichprogid] >= MAXITER) {  // stop this run
			      return;
			  }

			  if(nondeterministicChoice) { // execute a nondeterministic step			
			      SystemState s = interp.getCurrentState();
			      interp.makeFreshSystemState();
			      // when we jump back to this point in the
			      // recursion-tree the current "node" in the programTree 
			      // has to be reset for each option!
			      TreeNode currentNode = programTree.getCurrentNode();
			      
			      // save the scheduler status so that we can
			      // re-establish it after each option:
			      int startFinishedProcesses = programExeCount;
			      int startBlockedProcesses = numStuck;
			      int[]     startProgramCounters = new int[programCounters.length];
			      boolean[] startIsBlocked = new boolean[isBlocked.length];
			      boolean[] startIsDone    = new boolean[isFinished.length];
			      System.arraycopy( programCounters, 0, startProgramCounters,
						0, programCounters.length);
			      System.arraycopy( isBlocked, 0, startIsBlocked,
						0, isBlocked.length);
			      System.arraycopy( isFinished, 0, startIsDone,
						0, isFinished.length);
			      
				    for(int opt = 0; opt < optPairs.size(); opt++) {
					System.out.println("*nondeterministic* iteration "+ opt+"");
					interp.setSystemState(s); // imports "s" into interpreter
					// ... and finally, for execution ...
					OptionPair op = optPairs.elementAt(opt);
					
					op.execute(interp, procNames[whichprogid]);
					boolean breakloop = interp.getBreak();
					
					SystemState s2  = interp.getCurrentState().getCopy();
					interp.makeFreshSystemState();
				        comment = "guard: " + op.s.toString() + op.sseq.toString();
				        programTree.addChild(s2,comment);
				        programTree.setChildToCurrent(opt);
					
					// count this iteration while the rest is scheduled
					iterationCount[whichprogid]+=1; 

					// If the option did not break out of the loop, the rest of the schedule is
					// explored with this process still on the loop statement, so the loop can run
					// again.
					if( loop && !breakloop ) {
					    this.NEWschedulingLoop(breakloop, iterationCount, programCounters, programExeCount, numStuck, isFinished, isBlocked);
					}
					
					// iterationCount is not part of the saved snapshot. The += 1 before the nested
					// run and this -= 1 bring it back to its value on entry.
					iterationCount[whichprogid]-=1; 					
					// Advancing only after the nested run makes the second run below continue past
					// the choice. It happens for an if, or when the entry count was above zero or
					// the option broke. A non-breaking loop option with an entry count of zero gets
					// no run past the loop.
					programCounters[whichprogid]+=1;
					
					// continue after the choice or loop
					if(!loop || iterationCount[whichprogid] != 0 || breakloop)
					    this.NEWschedulingLoop(breakloop, iterationCount, programCounters, programExeCount, numStuck, isFinished, isBlocked);

					// restore program from BEFORE the nondeterministic choice
				    programTree.setToCurrent(currentNode);
				    // The next option and the code after the loop see the state, tree node and
				    // counters from before the choice. programExeCount and numStuck are restored
				    // only in this call's copies.
				    interp.setSystemState(s); // imports "s" into interpreter

					programExeCount = startFinishedProcesses;
					numStuck  = startBlockedProcesses;
					System.arraycopy( startProgramCounters, 0, programCounters, 0, programCounters.length);
					System.arraycopy( startIsBlocked, 0, isBlocked, 0, isBlocked.length);
					System.arraycopy( startIsDone, 0, isFinished, 0, isFinished.length);			  
					
				    }
				    // Every continuation of this schedule was explored by the nested calls above,
				    // so this call has nothing left to do.
				    return;
			  }
			  else { // execute command and store the outcome
				
			      interp.runCommand(procid, c);
			      if(loop)
				  iterationCount[whichprogid]++;   // count this iteration of the loop
			      comment = c.toString();
			      SystemState cstate = interp.getCurrentState().getCopy();
			      programTree.addChildAndSetToCurrent(cstate,comment);
			      interp.makeFreshSystemState();	
			  }
			  // FailedAssertInLoop holds the breakloop value of the option that started this call.
			  // When it is true every executed statement advances, loops included. Otherwise a
			  // loop statement stays put until it breaks or its count reaches MAXITER; a loop left
			  // by a break starts its count again.
			  boolean breakloop = interp.getBreak();
			  if(FailedAssertInLoop || breakloop || !loop || iterationCount[whichprogid] >= MAXITER) {
			      programCounters[whichprogid]++;   // move to the next program statement
			      if(loop && breakloop)
				  iterationCount[whichprogid] = 0;
			  }
		      }
		      else {    // not executable
			  isBlocked[whichprogid] = true;
			  numStuck++;
		      }
		  }
	    }
    } // while-scheduling
  }

  ///////////////////////////
public void schedulingLoop(int[] programCounters, int programExeCount, int numStuck, boolean[] isFinished, boolean[] isBlocked) {
	
    // This is the same round-robin schedule as NEWschedulingLoop, but it reads and writes the
    // field iterationCount. Arrays are shared with nested calls, while the two counts are per-call
    // copies. step < N always holds, so only the break or a return ends the loop.
    for(int step = 0; step < N; step = (step+1)%N) {
	    int whichprogid = step;
	    String procid = procNames[whichprogid];
	    PCommand[] cmdlist = commandLists.get( whichprogid );

	    // if all unfinished processes are blocked, stop:
	    if ( (N-programExeCount) == numStuck) {
		break;
	    }
	    
	    if(isFinished[whichprogid]) {
		// This process has finished already, 
		// look for another one to execute...
		continue;
	    }
	    
	    // Get the next statement in process $id and see if it is executable.
	    if(programCounters[whichprogid] == cmdlist.length) {
		// the END-OF-PROGRAM indicator...
		programExeCount++;
		isFinished[whichprogid] = true;
	    }
	    else {
		PCommand c = cmdlist[ programCounters[whichprogid] ]; // current command
		CommsDetector cdt = new CommsDetector(interp, procid);
		c.apply(cdt); // analyze what to do with the command

		boolean executable = cdt.isExecutable();
		boolean loop = cdt.isLoop();
		cdt.getLoopBody();
		Vector<OptionPair> optPairs = cdt.getEnabledOptions();
		boolean nondeterministicChoice = cdt.isNonDeterministicChoice();

		  nondeterministicChoice = (nondeterministicChoice&&(optPairs.size() > 1)); // only non-deterministic if there are multiple choices
		  
		  // if the process was blocked, but is now unblocked, 
		  // fix the <isBlocked>, decrement <numStuck>
		  if(isBlocked[whichprogid] && executable){
		      // the condition that was blocking us has changed, so
		      // the process is not blocked anymore:
		      isBlocked[whichprogid] = false;
		      numStuck--;
		  }
		  // now isBlocked[whichprogid] is set correctly!
		  // Scheduling:
		  if(!isBlocked[whichprogid]) {
		      if(executable){

			  //either take a nondeterministic step, or execute command AS-IS!
			  String comment = "";

			  if(nondeterministicChoice) { // execute a nondeterministic step			
			      SystemState s = interp.getCurrentState();
			      interp.makeFreshSystemState();
			      // when we jump back to this point in the
			      // recursion-tree the current "node" in the programTree 
			      // has to be reset for each option!
			      TreeNode currentNode = programTree.getCurrentNode();
			      
			      // save the scheduler status so that we can
			      // re-establish it after each option:
			      int startFinishedProcesses = programExeCount;
			      int startBlockedProcesses = numStuck;
			      int[]     startProgramCounters = new int[programCounters.length];
			      boolean[] startIsBlocked = new boolean[isBlocked.length];
			      boolean[] startIsDone    = new boolean[isFinished.length];
			      System.arraycopy( programCounters, 0, startProgramCounters,
						0, programCounters.length);
			      System.arraycopy( isBlocked, 0, startIsBlocked,
						0, isBlocked.length);
			      System.arraycopy( isFinished, 0, startIsDone,
						0, isFinished.length);
			      
				  for(int opt = 0; opt < optPairs.size(); opt++) {
				      System.out.println("*nondeterministic* iteration "+ opt+"");
				      interp.setSystemState(s); // imports "s" into interpreter
				      // ... and finally, for execution ...
					
				      OptionPair op = optPairs.elementAt(opt);
					
				      op.execute(interp, procNames[whichprogid]);

				    interp.getBreak();

				    SystemState s2  = interp.getCurrentState().getCopy();
				    interp.makeFreshSystemState();
				    comment = "guard: " + op.s.toString() + op.sseq.toString();
				    programTree.addChild(s2,comment);
				    programTree.setChildToCurrent(opt);
				    
				    // Each option branch starts one statement past the choice. The restore below
				    // puts the counter back before the next option.
				    programCounters[whichprogid]+=1; 
				    this.schedulingLoop(programCounters, programExeCount, numStuck, isFinished, isBlocked);

					// restore program from BEFORE the nondeterministic choice
				    programTree.setToCurrent(currentNode);
				    interp.setSystemState(s); // imports "s" into interpreter

				    programExeCount = startFinishedProcesses;
				    numStuck  = startBlockedProcesses;
				    System.arraycopy( startProgramCounters, 0, programCounters, 0, programCounters.length);
				    System.arraycopy( startIsBlocked, 0, isBlocked, 0, isBlocked.length);
				    System.arraycopy( startIsDone, 0, isFinished, 0, isFinished.length);			  
					
				}
				  return;
			  }
			  else {
					// execute command and store the outcome

			      interp.runCommand(procid, c);
			      comment = c.toString();
			      SystemState cstate = interp.getCurrentState().getCopy();
			      programTree.addChildAndSetToCurrent(cstate,comment);
			      interp.makeFreshSystemState();	
			  }
				  boolean breakloop = interp.getBreak();
				  if(loop && !breakloop)
				      iterationCount[whichprogid]++;
				  // a loop that did not break runs again in a nested schedule
				  if(loop && !breakloop && iterationCount[whichprogid] < MAXITER) {
				      // A loop that did not break runs a nested schedule with the pc still on the
				      // loop. Its count goes up before that run starts, and that run explores the
				      // rest of this schedule.
				      this.schedulingLoop(programCounters, programExeCount, numStuck, isFinished, isBlocked);
				      return;
				  }
				  // A loop that never breaks stays on the same statement until its count reaches
				  // MAXITER (3).
				  if(breakloop || !loop || iterationCount[whichprogid] >= MAXITER) {
				      programCounters[whichprogid] = programCounters[whichprogid] + 1;   //if not a loop, or if the loop is done, move to the next program statement.
				      iterationCount[whichprogid] = 0;
				  }
			  
			  }
		      else {
			  isBlocked[whichprogid] = true;
			  numStuck++;
		      }
		  }
	    }
    } // while-scheduling
  }

  public static void printToFile(String str) {

      // This writes the text to mygraph.txt in the Desktop folder under the user's home. It then
      // renders the graph to mygraph.jpg by running Graphviz dot from a fixed Windows install
      // path.
      String userDesktop = System.getProperty("user.home") + System.getProperty("file.separator") + "Desktop";
      System.out.println("Desktop dir="+userDesktop);

      String filenamewithpath = userDesktop + System.getProperty("file.separator") + "mygraph";
	  File fileObj = new File(filenamewithpath + ".txt");
	  String modstr = "";

	  try {

	      FileWriter fr = new FileWriter(fileObj);
	      fr.write(str);
	      fr.flush();
	      fr.close();

	      // render the graph with Graphviz dot
	      modstr = "C:\\Program Files\\Graphviz2.17\\bin\\dot.exe";
	      
	      // Both file paths are quoted so a home folder with spaces still forms one argument.
	      // -Tjpg selects JPEG output and -o names the output file.
	      modstr = modstr + " -Tjpg -o\"" + filenamewithpath + ".jpg\" ";
	      modstr = modstr + "\"" + filenamewithpath + ".txt\""  ;
	      System.out.println(modstr);
	      // exec returns without waiting for dot, so the image may not exist yet when this method
	      // returns. Any exception, including a missing dot executable, only prints a message.
	      Runtime.getRuntime().exec(modstr);
	
	  } catch(Exception e) {
	      System.out.println("File I/O Error");
	  }
	  System.out.println("Tree t has been built :\n See " + filenamewithpath +".txt");
      }

  public static File printToNewFile(String str, String filename) {

      // This writes str to <user.home>/<filename>.txt and returns that File even when writing
      // failed. A failure is only printed.
      String workingdir = System.getProperty("user.home");
      String filenamewithpath = workingdir + System.getProperty("file.separator") +  filename;
	  File fileObj = new File(filenamewithpath + ".txt");
	  String cmdline[] = new String[3];

	  try {

	      FileWriter fr = new FileWriter(fileObj);
	      fr.write(str);
	      fr.flush();
	      fr.close();


	  } catch(Exception e) {
	      System.out.println("File I/O Error: attempted to run\n " + cmdline[0] + " " + cmdline[1] + " " + cmdline[2] + "\n");
	  e.printStackTrace();
	  }

	  System.out.println("DOT graph output generated. See "+fileObj.getAbsolutePath());
      return fileObj;
  }

    /**
     * For example, name "pc" with {1,0,2} prints "pc [1,0,2]" and a newline.
     */
    public static void printArray(String name, int[] arr) {
	System.out.print(name + " [");
	for(int b = 0; b < arr.length; b++) {
	    System.out.print(arr[b]);
	    if(b<arr.length-1) {
		System.out.print(",");
	    }
	}
	System.out.println("]");
    }

    public static void printArray(String name, boolean[] arr) {
	System.out.print(name + " [");
	for(int b = 0; b < arr.length; b++) {
	    System.out.print(arr[b]);
	    if(b<arr.length-1) {
		System.out.print(",");
	    }
	}
	System.out.println("]");
    }

    public static void main(String[] args){
	  // With Ps "N" and str "SSS" this prints N0, then S and N0 for the branch with 0, then S and
	  // N1 for the branch with 1.
	  VARRES("N".toCharArray(), "SSS".toCharArray(), 0, 0, 0, 0);
  }
  
  // Walks two character sequences as two alternating processes:
  // process 0 reads Ps at ptr, process 1 reads str at br.
  // 'S' passes to the other process, 'N' branches on the values 0 and 1.
  public static void VARRES(char[] Ps, char[] str, int ptr, int br, int pid, int prevval) {
      // When the reading process's own sequence is used up, the walk ends, even if the other
      // sequence still has characters.
      if(pid == 0) {
	  if(ptr >= Ps.length) {
	      return;
	  }
      }
      else if(pid == 1 && br >= str.length) {
	  return;
      }
      char a = ' ';
      
      if(pid == 0) {
	  a = Ps[ptr];
      }
      else if(pid == 1) {
	  a = str[br];
      }
      
      System.out.print("Process "+ pid + ": val = " + a);
      
      if(a=='N') {
	  // prevval goes on the same line right after the character, as in "Process 0: val = N0".
	  System.out.println(prevval);
      }
      else {
	  System.out.println();
      }

      if(a=='S') {
	  // 'S' advances only the reading process's pointer, hands the turn to the other process and
	  // keeps prevval.
	  VARRES(Ps, str, ptr+(pid==0?1:0), br+(pid==1?1:0), (1-pid), prevval);
	  }

      if(a=='N') {
	  
	  // 'N' leaves the reading process's pointer in place and advances the other process's
	  // pointer, then branches with prevval 0 and 1. Any character other than 'S' or 'N' ends the
	  // walk after it is printed.
	  VARRES(Ps, str, ptr+(pid==0?0:1), br+(pid==1?0:1), (1-pid), 0);
	  VARRES(Ps, str, ptr+(pid==0?0:1), br+(pid==1?0:1), (1-pid), 1);
	  
      }
 }

}
