package cyranix;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JOptionPane;

import cyranix.node.PBody;
import cyranix.node.PCommand;
import cyranix.node.POptionSequence;

/**
 * Runs the processes round-robin and records the execution. programRun holds the linear sequence
 * of states, and programTree branches wherever a nondeterministic choice has more than one enabled
 * option.
 */
class ProcessScheduler
{

  /**
   * Bound on loop iterations per process. Once iterationCount[i] reaches it, the program counter
   * moves past the loop command.
   */
  static final int MAXITER = 5;
  CyraNixInterpreter interp;
  String[] procNames;
  Tree programTree;
  Vector<PBody> processBodies;
  Vector<PCommand[]> commandLists;
  Vector<SystemState> programRun;
  /**
   * Every per-process array and vector is indexed like procNames, so index i always refers to the
   * same process.
   */
  int N; // number of processes
  int[] programCounters;
  int[] iterationCount;

  public ProcessScheduler ( String[] p, Vector<PBody> pb, CyraNixInterpreter intrprtr )
  {
    procNames = p;
    processBodies = pb;
    commandLists = new Vector<PCommand[]>();
    interp = intrprtr;
    N = procNames.length;
    programCounters = new int [ N ];
    iterationCount = new int [ N ];
    programRun = new Vector<SystemState>();
  }

  /**
   * Appends one command array per process, in procNames order. Each scheduling entry point calls
   * this, so every call appends a further N arrays.
   */
  private void buildStatementLists ()
  {
    // build command lists for each process
    for ( int i = 0; i < N; i++ ) {
      PBody pb = processBodies.get(i);

      // places all commands in the process body into an array
      // uses ProcessBodyKeeper class to process the parse tree
      ProcessBodyKeeper pbk = new ProcessBodyKeeper ();
      pb.apply(pbk);

      commandLists.add(pbk.getCommandArray());
    }
  }

  private void message ( String m )
  {
    JOptionPane.showMessageDialog(null,m);
  }

  /**
   * Variant that follows a single path. At a choice every enabled option is recorded as a tree
   * child, but scheduling goes on from child 0 only.
   */
  public void newPerformDeadlockFreeScheduling ()
  {
    buildStatementLists();
    int totalFinished = 0;
    int totalBlocked = 0;
    boolean[] finished = new boolean [ N ];
    boolean[] blocked = new boolean [ N ];

    // push the initial system state and build a new tree
    SystemState sys = interp.getCurrentState();

    System.out.println(sys);
    programRun.addElement(sys);

    programTree = new Tree(sys);
    interp.makeFreshSystemState();

    // start scheduling
    for ( int i=0; i<N; i=(i+1)%N )
      {
	// i wraps modulo N, so the loop never ends through its condition. It ends only when every
	// unfinished process is blocked, e.g. N=3 with 1 finished and 2 blocked gives 3-1==2. When all
	// finish, N-N==0 matches a block count of 0.
	String currentProcess = procNames[i];
	PCommand[] statementsInBodies = commandLists.get(i);

	// break out of the loop if all processes have finished or complete nonterminating blocking is detected
	if ( ((N-totalFinished)==totalBlocked) ) {
	  break;
	}
	
	// skips completed processes
	if ( finished[ i ] ) {
	  continue;
	}

	// checks for finished processes and updates the finished[] array
	if ( programCounters[ i ] == statementsInBodies.length ) {
	  // A process is counted finished only when it is visited with its counter at the end. The
	  // finished[] check above keeps it from being counted twice.
	  totalFinished++;
	  finished[ i ] = true;
	  continue;
	}

	// get a single command
	PCommand pc = statementsInBodies[ programCounters[ i ] ];

	// find out for this command whether it can run in the current process
	CommsDetector cd = new CommsDetector(interp,currentProcess);
	// The detector must run on every visit, because another process may have changed the state
	// that made this command blocked.
	pc.apply(cd);

	// get the information from the comms detector
	boolean executable = cd.isExecutable();
	boolean loopPresent = cd.isLoop();
	POptionSequence loopBody = cd.getLoopBody();
	Vector enabledOptions = cd.getEnabledOptions();
	// A choice with only one enabled option is treated as a plain command, so it never branches
	// the tree.
	boolean nonDeterministicChoicePresent = cd.isNonDeterministicChoice() && ( enabledOptions.size() > 1 );

	// re-enable this process (if it was blocked previously and is not so now)
	if ( blocked[ i ] && executable ) {
	  // This has to come before the blocked check below. Otherwise a process that became runnable
	  // would be skipped forever.
	  blocked[i] = false; // no longer blocked...
	  totalBlocked--;
	}

	if ( blocked[ i ] ) {
	  continue;
	}	

	// now the actual execution: deal with blocked processes but don't run them
	if ( executable ) 
	  {
	    String actWithCondLabel = "";

	    if ( ! loopPresent ) { // regular code
	      interp.runCommand(currentProcess,pc);
	      actWithCondLabel = pc.toString();
	    } else { // LOOP CASE
	      // Only one iteration runs per visit, so other processes can interleave between
	      // iterations of a loop.
	      interp.runOneIteration(currentProcess,loopBody);
	      actWithCondLabel = "["+ loopBody.toString()+"]";
	      iterationCount[i]++;
	    }	    

	    // Building the Tree in the case of nondeterminism, recording several nodes
	    if ( nonDeterministicChoicePresent )
	      {
		// remember the state before the choice to return here...
		SystemState sys2 = interp.getCurrentState();
		SystemState firstOptionState = null;

		for ( int j=0; j<enabledOptions.size(); j++ ) {

		  // reset the state to the original state of nondeterminism to execute the enabled option
		  interp.setSystemState(sys2);
		  interp.makeFreshSystemState();

		  OptionPair op = (OptionPair) enabledOptions.elementAt(j);

		  // execute the command into the interpreter
		  op.execute(interp);

		  SystemState optionState = interp.getCurrentState();
		  if ( j == 0 )
		    firstOptionState = optionState.getCopy();
		  
		  String act = "guard: "+op.s.toString();
		  programTree.addChild(optionState,act); 

		} // end of for: each option

		// continue along the first option
		programTree.setChildToCurrent(0);
		// The tree cursor now sits on the first option's node.
		interp.setSystemState(firstOptionState);
		interp.makeFreshSystemState();

	      }  else { // ADDING PROPER COMMANDS TO THE TREE

		SystemState next = interp.getCurrentState(); 
		programRun.addElement(next);
		
		programTree.addChildAndSetToCurrent(next,actWithCondLabel);
		
		interp.makeFreshSystemState(); 
		
	      }

	    // Non-loop commands, a break, or reaching MAXITER advance the counter, and the count starts
	    // again for a later loop. Otherwise the same loop command runs again on the next visit.
	    if ( interp.getBreak() || !loopPresent || iterationCount[i]>=MAXITER ) {
	      programCounters[i]++;
	      iterationCount[i] = 0;
	    }

	  } // end of if(executable)
	else // block
	  { 
	    if ( !executable ) 
	      {
		// Blocked processes count towards the stop condition at the top of the loop.
		blocked[ i ] = true;
		totalBlocked++;
	      }
	  }

    } // end of for loop!

  }


  public Vector<SystemState> getProgramRun ()
  {
    System.out.println("Program Run recorded with a total of "+programRun.size()+" elements.");
    return programRun;
  }

  public Tree getProgramTree ()
  {
    System.out.println("Program TREE recorded with a total of "+programTree.size()+" elements.");
    return programTree;
  }

  /**
   * Records the initial state as the tree root, then explores every branch depth-first. It starts
   * with no break and all counters at zero.
   */
  public void startScheduling ()
  {
    buildStatementLists();
    int totalFinished = 0;
    int totalBlocked = 0;
    boolean[] finished = new boolean [ N ];
    boolean[] blocked = new boolean [ N ];

    // push the initial system state and build a new tree
    SystemState sys = interp.getCurrentState();

    System.out.println(sys);
    programRun.addElement(sys);

    programTree = new Tree(sys);
    interp.makeFreshSystemState();

    NEWschedulingLoop(false,iterationCount,programCounters,totalFinished,totalBlocked,finished,blocked);
  }

  public static void printArray ( String message, int[] a )
  {
    System.out.print(message + " [");
    for ( int i = 0; i < a.length; i++ )
      {
	System.out.print(a[i]);
	if ( i < a.length - 1 )
	  System.out.print(",");
      }
    System.out.println("]");
  }

  public static void printArray ( String message, boolean[] a )
  {
    System.out.print(message + " [");
    for ( int i = 0; i < a.length; i++ )
      {
	System.out.print(a[i]);
	if ( i < a.length - 1 )
	  System.out.print(",");
      }
    System.out.println("]");
  }

  /**
   * Depth-first exploration of every enabled option. The arrays are shared with the recursive
   * calls, so they are saved before branching and restored after each option.
   */
  public void schedulingLoop ( int[] programCounters, int totalFinished, int totalBlocked, boolean[] finished, boolean[] blocked )
  {
    
    // index variables 
    int i;
    
    
    // start scheduling
    for ( i=0; i<N; i=(i+1)%N )
      {
	
	boolean executable;
	boolean loopPresent;
	boolean nonDeterministicChoicePresent;
	int o;
	PCommand pc;
	Vector enabledOptions;
	POptionSequence loopBody;
	
	String currentProcess = procNames[i];
	PCommand[] statementsInBodies = commandLists.get(i);
	
	// break out of the loop if all processes have finished or complete nonterminating blocking is detected
	if ( ((N-totalFinished)==totalBlocked)
	  ) {
	  break;
	}
	
	// skips completed processes
	if ( finished[ i ] ) {
	  continue;
	}
	
	// checks for finished processes and updates the finished[] array
	if ( programCounters[ i ] == statementsInBodies.length ) {
	  totalFinished++;
	  finished[ i ] = true;
	  continue;
	}
	
	// get a single command
	pc = statementsInBodies[ programCounters[ i ] ];
	
	// find out for this command whether it can run in the current process
	CommsDetector cd = new CommsDetector(interp,currentProcess);
	pc.apply(cd);
	
	// get the information from the comms detector
	executable = cd.isExecutable();
	loopPresent = cd.isLoop();
	loopBody = cd.getLoopBody();
	enabledOptions = cd.getEnabledOptions();
	nonDeterministicChoicePresent = cd.isNonDeterministicChoice() && ( enabledOptions.size() > 1 );
	
	// re-enable this process (if it was blocked previously and is not so now)
	if ( blocked[ i ] && executable ) {
	  blocked[i] = false; // no longer blocked...
	  totalBlocked--;
	}
	
	if ( blocked[ i ] ) {
	  continue;
	}	
	// now the actual execution: deal with blocked processes but don't do other processes
	if ( executable ) 
	  {
	    String actWithCondLabel = "";

	    // choice must be over more than 1 options to branch out
	    if ( nonDeterministicChoicePresent && enabledOptions.size() != 1 ) {
	      // remember where are in current order to return here...
	      SystemState sys2 = interp.getCurrentState();

	      // create a fresh system state for calculation
	      interp.makeFreshSystemState();
	      TreeNode prog_node = programTree.getCurrentNode();
	      // go over each choice recursively: save all current process counters for backtracking

	      int[] pcCopy = new int [programCounters.length];
	      int totalFinishedCopy = totalFinished;
	      int totalBlockedCopy = totalBlocked;
	      boolean[] finishedCopy = new boolean [finished.length];
	      boolean[] blockedCopy = new boolean [blocked.length];

	      System.arraycopy(programCounters, 0, pcCopy, 0, programCounters.length);
	      System.arraycopy(blocked, 0, blockedCopy, 0, blocked.length);
	      System.arraycopy(finished, 0, finishedCopy, 0, finished.length);
	    
		
	      for ( o=0; o<enabledOptions.size(); o++ )
		{
		
		System.out.println("*nondeterministic* iteration "+o);
		  // reset the state to the original state of nondeterminism to execute the enabled option
		  interp.setSystemState(sys2);

		  OptionPair op = (OptionPair) enabledOptions.elementAt(o);

		  // execute the command into the interpreter
		  op.execute(interp);
		  interp.getBreak();
		  
		  // The node stores the getCopy result, so later interpreter changes are not written into
		  // the tree.
		  SystemState optionState = interp.getCurrentState().getCopy(); // remember here the answer of the choice
		  interp.makeFreshSystemState();
		  
		  String act = "guard: "+op.s.toString() + op.sseq.toString();
		  programTree.addChild(optionState,act); 
		  programTree.setChildToCurrent(o);

		  // Moves past the choice command before recursing, so the branch continues after it.
		  programCounters[i]++; // after the CMD was run, update the level here
		  schedulingLoop( programCounters,
				  totalFinished,
				  totalBlocked,
				  finished,
				  blocked);

		  // setting the current node back to the same it was before the branching happened
		  // so the next guard option is added correctly to the parse tree...
		  programTree.setToCurrent(prog_node);
		  
		  interp.setSystemState(sys2);

		  // Restore everything for each branching enabled option
		  totalFinished = totalFinishedCopy;
		  totalBlocked = totalBlockedCopy;
		  System.arraycopy(pcCopy, 0, programCounters, 0, pcCopy.length);
		  System.arraycopy(blockedCopy, 0, blocked, 0, blockedCopy.length);
		  System.arraycopy(finishedCopy, 0, finished, 0, finishedCopy.length);
		}
	      // Every continuation was explored inside the recursion, so this level stops here.
	      return;
	    
	    } // _*_ end of if( nondeterministic choice )	    

	    else { // proceed when NO nondeterministic choice present 
	      interp.runCommand(currentProcess,pc);
	      actWithCondLabel = pc.toString();
	      SystemState sys = interp.getCurrentState().getCopy();
	      programTree.addChildAndSetToCurrent(sys,actWithCondLabel);
	      interp.makeFreshSystemState();
	    }

	    boolean breakStatementExecuted = interp.getBreak();
	    if ( loopPresent && !breakStatementExecuted )
	      iterationCount[i]++;
	    // run the rest of the loop recursively until a break occurs
	    if ( loopPresent && !breakStatementExecuted && iterationCount[i] < MAXITER ) {
	      schedulingLoop(programCounters,totalFinished,totalBlocked,finished,blocked);
	      return;
	    }
	    if ( breakStatementExecuted || !loopPresent || iterationCount[i]>=MAXITER ) {
	      programCounters[i]++;
	      iterationCount[i] = 0;
	    }

	  } // end of if(executable)
	else // block
	  { 
	    if ( !executable ) 
	      {
		blocked[ i ] = true;
		totalBlocked++;
	      }
	  }
	
      } // end of for loop
  }

  /**
   * Like schedulingLoop, but it bounds repetition with iterationCount. The count goes up before
   * each recursive call and down afterwards, so it tracks how deeply process i's choice is nested
   * on the current path.
   */
  public void NEWschedulingLoop ( 
    boolean breakStatementExecuted,
    int[] iterationCount,
    int[] programCounters, 
    int totalFinished, 
    int totalBlocked, 
    boolean[] finished, 
    boolean[] blocked )
  {

    // index variables 
    int i;
    
    
    // start scheduling
    for ( i=0; i<N; i=(i+1)%N )
      {
	
	boolean executable;
	boolean loopPresent;
	boolean nonDeterministicChoicePresent;
	int enabledOptionIndex;
	PCommand pc;
	Vector enabledOptions;
	POptionSequence loopBody;
	
	String currentProcess = procNames[i];
	PCommand[] statementsInBodies = commandLists.get(i);
	
	// break out of the loop if all processes have finished or complete nonterminating blocking is detected
	if ( ((N-totalFinished)==totalBlocked) ) {
	  break;
	}
	
	// skips completed processes
	if ( finished[ i ] ) {
	  continue;
	}
	
	// checks for finished processes and updates the finished[] array
	if ( programCounters[ i ] == statementsInBodies.length ) {
	  totalFinished++;
	  finished[ i ] = true;
	  continue;
	}
	
	// get a single command
	pc = statementsInBodies[ programCounters[ i ] ];
	
	// find out for this command whether it can run in the current process
	CommsDetector cd = new CommsDetector(interp,currentProcess);
	pc.apply(cd);
	
	// get the information from the comms detector
	executable = cd.isExecutable();
	loopPresent = cd.isLoop();
	loopBody = cd.getLoopBody();
	enabledOptions = cd.getEnabledOptions();
	nonDeterministicChoicePresent = cd.isNonDeterministicChoice() && ( enabledOptions.size() > 1 );
	
	// re-enable this process (if it was blocked previously and is not so now)
	if ( blocked[ i ] && executable ) {
	  blocked[i] = false; // no longer blocked...
	  totalBlocked--;
	}
	
	if ( blocked[ i ] ) {
	  continue;
	}	
	// now the actual execution: deal with blocked processes but don't do other processes
	if ( executable ) 
	  {
	    // preparing for execution...
	    String actWithCondLabel = "";

	    // stop exploring once the iteration bound is reached
	    if ( iterationCount[i] == MAXITER ) {
	      // This path ends once the iteration bound is reached, which cuts off unbounded
	      // repetition.
	      return;
	    }

	    // choice must be over more than 1 options to branch out
	    if ( nonDeterministicChoicePresent && enabledOptions.size() != 1 ) {
	      // remember where are in current order to return here...
	      SystemState sys2 = interp.getCurrentState();

	      // create a fresh system state for calculation
	      interp.makeFreshSystemState();
	      TreeNode prog_node = programTree.getCurrentNode();

	      // go over each choice recursively: save all current process counters for backtracking
	      int[] pcCopy = new int [programCounters.length];
	      int totalFinishedCopy = totalFinished;
	      int totalBlockedCopy = totalBlocked;
	      boolean[] finishedCopy = new boolean [finished.length];
	      boolean[] blockedCopy = new boolean [blocked.length];	      

	      System.arraycopy(programCounters, 0, pcCopy, 0, programCounters.length);
	      System.arraycopy(blocked, 0, blockedCopy, 0, blocked.length);
	      System.arraycopy(finished, 0, finishedCopy, 0, finished.length);
	    
	      for ( enabledOptionIndex=0; enabledOptionIndex<enabledOptions.size(); enabledOptionIndex++ )
		{
	  System.out.println("*nondeterministic* iteration "+enabledOptionIndex);
		  // reset the state to the original state of nondeterminism to execute the enabled option
		  interp.setSystemState(sys2);

		  OptionPair op = (OptionPair) enabledOptions.elementAt(enabledOptionIndex);

		  // executing the option: break?
		  op.execute(interp);
		  breakStatementExecuted = interp.getBreak();
		  
		  SystemState optionState = interp.getCurrentState().getCopy(); // 'just executed' option ...
		  interp.makeFreshSystemState();
		  
		  String act = "guard: "+op.s.toString() + op.sseq.toString();
		  programTree.addChild(optionState,act); 
		  programTree.setChildToCurrent(enabledOptionIndex);

		  // implementation of iteration count - update before gets anywhere into recursion
		  iterationCount[i]++;
		  
		  // In a loop without a break, scheduling re-enters at the same counter, so the choice command is
		  // evaluated again as a further iteration.
		  if ( loopPresent && ! breakStatementExecuted ) {
		  NEWschedulingLoop( breakStatementExecuted, iterationCount,
				   programCounters,
				  totalFinished,
				  totalBlocked,
				  finished,
				  blocked);
		  }
		  // restoring the iterationCount value to move on to the next iteration
		  iterationCount[i]--;

		  // then continue past the choice in this process
		  programCounters[i]++;
		  // Explores the continuation past the choice. For a loop at the top level without a break the count
		  // goes 0→1→0, so that continuation is skipped from this level.
		  if ( !loopPresent || iterationCount[i] != 0 || breakStatementExecuted ) {
		  NEWschedulingLoop( breakStatementExecuted, iterationCount,
				   programCounters,
				  totalFinished,
				  totalBlocked,
				  finished,
				  blocked);
		  }

		  // setting the current node back to the same it was before the branching happened
		  // so the next guard option is added correctly to the parse tree...
		  programTree.setToCurrent(prog_node);
		  
		  // Restores state and counters so the next option starts from the pre-choice snapshot.
		  interp.setSystemState(sys2);

		  // Restore everything for each branching enabled option
		  totalFinished = totalFinishedCopy;
		  totalBlocked = totalBlockedCopy;
		  System.arraycopy(pcCopy, 0, programCounters, 0, pcCopy.length);
		  System.arraycopy(blockedCopy, 0, blocked, 0, blockedCopy.length);
		  System.arraycopy(finishedCopy, 0, finished, 0, finishedCopy.length);

		}	    
	      
	          return;
	  
	    } // _*_ end of if( nondeterministic choice )	    
	    
	    // no branching necessary ... straight execution
	    else {
		interp.runCommand(currentProcess,pc);
		breakStatementExecuted = interp.getBreak();
		if ( loopPresent )
		  iterationCount[i]++;
		actWithCondLabel=pc.toString();
	      
	      // basic execution: store to parse tree...
		SystemState sys = interp.getCurrentState().getCopy(); 
		programTree.addChildAndSetToCurrent(sys,actWithCondLabel);
		
		interp.makeFreshSystemState();
	    }

	    // counter increase for this process command; a loop left by a break starts its count again
	    if ( breakStatementExecuted || !loopPresent || iterationCount[i]>=MAXITER ) {
	      programCounters[i]++;
	      if ( loopPresent && breakStatementExecuted )
		iterationCount[i] = 0;
	    }

	  } // end of if(executable)
	else // block
	  { 
	    if ( !executable ) 
	      {
		// Blocked processes count towards the stop condition at the top of the loop.
		blocked[ i ] = true;
		totalBlocked++;
	      }
	  }
	

      } // end of for loop
  }
  



  /**
   * Writes s to mygraph.txt on the user's Desktop and starts Graphviz dot at a fixed path to
   * render mygraph.jpg. Any exception only prints a message, and the closing message prints in
   * every case.
   */
  public static void printToFile ( String s )
  {
    // the user's desktop directory
    String homeDir = System.getProperty("user.home");
    String sep = System.getProperty("file.separator");
    String desktopDir = homeDir+sep+"Desktop";
    System.out.println("Desktop dir="+desktopDir);

    //prep for the files
    String filename = desktopDir+sep+"mygraph";
    String pathOut=filename+".txt";
    String pathTo=filename+".jpg";
    
    File t = new File(pathOut);

    // writing to file...
    try 
    {
    FileWriter out = new FileWriter(t);
    out.write(s);
    out.flush();
    out.close();

    // render the graph with Graphviz dot
    String prog = "C:\\Program Files\\Graphviz2.17\\bin\\dot.exe";
    // The paths are quoted because the home directory may contain spaces.
    String parms = "-Tjpg -o\""+pathTo+"\" "+"\""+pathOut+"\"";
    
    System.out.println(prog+" "+parms);
    
    // exec does not wait for dot, so the jpg may not exist yet when this returns.
    Runtime.getRuntime().exec(prog+" "+parms);
    
    }

    catch(Exception e)
    {System.out.println("File I/O Error");}

    System.out.println("Tree t has been built :\n See "+filename+".txt");
  }


}
