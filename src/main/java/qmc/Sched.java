/*
 * Explores every interleaving of a fixed set of concurrent processes by depth-first recursion,
 * recording each executed step as a child node in a Tree of system states. fullexplore branches
 * over the processes that are not finished, and explore runs one step of the chosen process.
 * fullexpandChoice, execOneIteration and expandMeasurement add further branches for choice
 * options, loop options and the two outcomes of a random measurement. All of these share the
 * per-process counter arrays, the tree cursor and the interpreter's current state, so each branch
 * point saves them first and restores them before every branch. In final-states mode the given
 * formula is evaluated on each state where every process has finished, and bAcc keeps the
 * conjunction of the results.
 */
package qmc;

import java.util.Vector;

import cyranix.node.PBody;
import cyranix.node.PCommand;
import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

class Sched {

    /**
     * Caps loop iterations: execOneIteration leaves a loop once iterationCount reaches this value,
     * so with 2 a loop's options run in rounds with counts 0 and 1 and the loop is left at 2,
     * unless a break exits earlier.
     */
    static final int MAXITER = 2;

    /**
     * Number of processes, taken from names.length; every per-process array below is indexed
     * 0..N-1 in the order of procNames.
     */
    int N;
    String[] procNames;
    Vector<PBody> processBodies;
    CyraNixInterpreter interp;

    /**
     * Command array of each process, filled by buildStatementLists in the order of processBodies;
     * element i is read by explore for process i.
     */
    Vector<PCommand[]> commandLists;
    /**
     * Index of each process's next command in its command array; a value at or past the array
     * length means the process has finished.
     */
    int[] programCounters;
    /**
     * Position of the next statement inside the option a process is running, read only while
     * isInsideOption is true.
     */
    int[] statementCounters;
    /**
     * Completed rounds of the loop a process is in, compared against MAXITER.
     */
    int[] iterationCount;
    boolean[] isInsideOption;
    boolean[] isInsideLoop;
    OptionPair[] currentOptions;
    /**
     * Index of the option picked by fullexpandChoice or execOneIteration, passed to getStmtAt and
     * getOptionLength.
     */
    int[] currentOptionCounters;
    /**
     * isDone and isBlocked are allocated in startExplore, not the constructor, and are saved and
     * restored at every branch point like the counters.
     */
    boolean[] isDone;
    boolean[] isBlocked;

    /**
     * Its current node is the tip of the path being explored; addChildAndSetToCurrent moves it
     * down, and setToCurrent moves it back when a branch point restores its snapshot.
     */
    Tree programTree;

    boolean isFinalStateMode;
    String formulaToCheck;

    /**
     * The two process counters mirror isDone and isBlocked and are restored with them;
     * totalstatecounter counts steps across all branches and is never restored.
     */
    int numFinishedProcesses;
    int numBlockedProcesses;
    int totalstatecounter;

    /**
     * Starts true and is only and-ed with formula results, so one false final state keeps it
     * false; it is not reset by startExplore.
     */
    boolean bAcc=true;

    /**
     * bodies must hold at least names.length entries in the same order as names, because
     * buildStatementLists reads element i for process i.
     */
    public Sched(String[] names, Vector<PBody> bodies, CyraNixInterpreter i, String toCheck) {
	procNames = names;
	processBodies=bodies;
	commandLists = new Vector<PCommand[]>();
	interp = i;
	N = names.length;
	programCounters = new int[ N ];
	iterationCount = new int[ N ];
	isInsideOption = new boolean[ N ];
	isInsideLoop = new boolean[ N ];
	currentOptions = new OptionPair[ N ];
	currentOptionCounters = new int[ N ];
	statementCounters = new int[ N ];

	// A non-null formula in toCheck selects "final-states mode".
	isFinalStateMode = toCheck!=null;
	formulaToCheck = toCheck;
    }

    public void startExplore() {

	// The order matters: fullexplore reads commandLists, copies isDone and isBlocked by length,
	// and needs the tree root as its current node.
	buildStatementLists();
	numFinishedProcesses = 0;
	numBlockedProcesses = 0;
	isDone = new boolean[ N ];
	isBlocked = new boolean[ N ];
	SystemState currentState = interp.getCurrentState();
	if (isFinalStateMode)
	    System.out.println("Scheduling in Final-States Mode...");

	// The root holds the state before any step; fullexplore(0, 0) branches from it.
	programTree = new Tree(currentState);
	interp.makeFreshSystemState();
	fullexplore(0,0);
	System.out.println("Execution tree stored with a total of "
		+ programTree.size() + " elements.");
    }

    /**
     * Branch point over processes: saves the interpreter state, tree position and every
     * per-process array, then for each process restores that snapshot and calls explore, so each
     * process's step starts from the same state. Processes already done are counted instead.
     * Example: N = 2 with process 0 done and process 1 not: only explore(1, level) runs and
     * doneCount ends at 1, so no formula check happens here.
     */
    public void fullexplore(int position, int level)	{
	// Saved before any branch runs; each pass of the loop sets the interpreter back to it.
	SystemState savedCurrentState = interp.getCurrentState().getCopy();
	interp.makeFreshSystemState();
	TreeNode currentPT_state = programTree.getCurrentNode();
	int[] savedPCArray = new int[ programCounters.length ];
	int[] savedSCArray = new int[ statementCounters.length ];
	int[] savedIterations = new int[ iterationCount.length ];
	int[] savedCurrentOptionCountersArray = new int[ currentOptionCounters.length ];
	boolean[] savedInsideOptionArray = new boolean[ isInsideOption.length ];
	boolean[] savedInsideLoopArray = new boolean[ isInsideLoop.length ];
	int savedNumFinishedProcesses = numFinishedProcesses;
	int savedNumBlockedProcesses = numBlockedProcesses;
	boolean[] savedIsDoneArray = new boolean[ isDone.length ];
	boolean[] savedIsBlockedArray = new boolean[ isBlocked.length ];
	System.arraycopy(programCounters, 0, savedPCArray, 0, programCounters.length);
	System.arraycopy(statementCounters, 0, savedSCArray, 0, statementCounters.length);
	System.arraycopy(currentOptionCounters, 0, savedCurrentOptionCountersArray, 0, currentOptionCounters.length);
	System.arraycopy(isInsideOption, 0, savedInsideOptionArray, 0, isInsideOption.length);
	System.arraycopy(isInsideLoop, 0, savedInsideLoopArray, 0, isInsideLoop.length);
	System.arraycopy(isBlocked, 0, savedIsBlockedArray, 0, isBlocked.length);
	System.arraycopy(isDone, 0, savedIsDoneArray, 0, isDone.length);
	System.arraycopy(iterationCount, 0, savedIterations, 0, iterationCount.length);

	//MAIN CYCLE
	int doneCount = 0;
	// Each pass restores everything saved above, because the previous pass's explore advanced
	// counters, marked processes done or blocked and moved the tree cursor down its own path.
	for (int i = 0; i < N; i++) {
	    interp.setSystemState(savedCurrentState);
	    interp.makeFreshSystemState();
	    programTree.setToCurrent(currentPT_state);
	    numFinishedProcesses = savedNumFinishedProcesses;
	    numBlockedProcesses = savedNumBlockedProcesses;
	    System.arraycopy(savedCurrentOptionCountersArray, 0, currentOptionCounters, 0, savedCurrentOptionCountersArray.length);
	    System.arraycopy(savedSCArray, 0, statementCounters, 0, savedSCArray.length);
	    System.arraycopy(savedInsideOptionArray, 0, isInsideOption, 0, savedInsideOptionArray.length);
	    System.arraycopy(savedInsideLoopArray, 0, isInsideLoop, 0, savedInsideLoopArray.length);

	    System.arraycopy(savedPCArray, 0, programCounters, 0, programCounters.length);
	    System.arraycopy(savedIsBlockedArray, 0, isBlocked, 0, isBlocked.length);
	    System.arraycopy(savedIsDoneArray, 0, isDone, 0, isDone.length);
	    System.arraycopy(savedIterations, 0, iterationCount, 0, savedIterations.length);

	    if(isDone[i] == false)
		explore(i, level);
	    else
		doneCount++;

	}
	//VERIFYING FORMULA ON FINAL STATE (WHEN APPLICABLE)
	if (doneCount==N && isFinalStateMode) {

	    // Reached only where every process has finished; no process ran in the loop, so the
	    // interpreter holds the restored final state and the tree cursor sits on the last step's
	    // node.
	    System.out.println("Should check formula " +
		    formulaToCheck.trim() +
		    " on final state: " +
		    programTree.currentNode.getNodeIndex());
	    // The formula is evaluated on a fresh tree rooted at the final state, whose history terms
	    // read the state saved on the path to it. A single false result makes bAcc false for good.
	    Tree calculationTree = new Tree(interp.getCurrentState());
	    calculationTree.getRoot().savedStatePos = programTree.getCurrentNode().savedStatePos;
	    FormulaTopLevel engine = new FormulaTopLevel(calculationTree,
		    interp.getCurrentState(), interp.getProgName(),
		    interp.getSavedStates(), interp.getDotOutputFile());
	    // The evaluation result is read back from engine after this call.
	    CyraNixMain.formulae_recognize(formulaToCheck, engine);

	    bAcc=bAcc && engine.getLastEvaluationResult();
	}
    }

    /**
     * Runs one step of process i or hands it to a helper that branches. It returns without adding
     * a node when every unfinished process is blocked, when i is done, and when the step cannot
     * run. After a step runs, the new state is a child node, its savedStatePos is set, and
     * fullexplore continues one level deeper; level is only passed along.
     */
    public void explore(int i, int level) {
	String currentProc = procNames[i];
	PCommand[] currentStatementList = commandLists.get(i);

	// Every unfinished process is blocked, e.g. N = 3 with 1 finished and 2 blocked: 3 - 1 == 2,
	// so this path stops here.
	if (N - numFinishedProcesses == numBlockedProcesses)
	    return;

	if (isDone[i])
	    return;

	// Finishing adds no tree node; fullexplore goes on with the other processes from the same
	// state.
	if (programCounters[i] >= currentStatementList.length) {
	    isDone[i] = true;
	    numFinishedProcesses++;
	    fullexplore(i,level+1);
	    return;
	}

	PCommand currentPCommand = currentStatementList[programCounters[i]];
	// CommandAnalyser wraps the parsed command in a CompositeCommand whose type selects the branch
	// below.
	CommandAnalyser ca = new CommandAnalyser();
	currentPCommand.apply(ca);
	CompositeCommand currentCommand = ca.getCommandObject();

	//IF BLOCKED, NUMBLOCKED PROCESSES ++
	PStmt stmt = null;
	PStatementSequence block = null;
	// The detector tells, for this process, whether the statement or block can run now and whether
	// it is a random measurement.
	CommsDetector detector = new CommsDetector(interp, currentProc);

	boolean executable = false;
	boolean randomMeasurement = false;



	if (isInsideOption[i] == false) {
	    if (currentCommand.getCommandType() == 0) { // single statement
		stmt = currentCommand.getSingleStmt();
		stmt.apply(detector);
		executable = detector.isExecutable();
		randomMeasurement = detector.isRandomMeasurement();
		// An executable measurement with no forced outcome goes to expandMeasurement, which
		// replays this step once per outcome; when an outcome is already forced, this call is that
		// replay and the PC moves on.
		if (executable && !randomMeasurement)
		    ++programCounters[i]; // Move PC
		else if (executable && randomMeasurement) {
		    if (!interp.isForcedMeasurement()) {
			expandMeasurement(i, level);
			return;
		    }
		    else{
		        ++programCounters[i];
		    }
                }
            }
            else if ( currentCommand.getCommandType() == 1) { // choice
                // Choices and loops only set up branches; the helper re-enters explore for each
                // option, so nothing more is done here.
                fullexpandChoice(i, currentCommand, level);
                return; // "pausing" this execution branch
            }
            else if ( currentCommand.getCommandType() == 2) { // loop
                execOneIteration(i, currentCommand, level);
                return; // "pausing" this execution branch
            }
            else if ( currentCommand.getCommandType() == 3 ) { // block
                block = currentCommand.getEntireBlock();
                block.apply(detector);
                executable = detector.isExecutable();
                randomMeasurement = detector.isRandomMeasurement();
                if ((executable == true) && (randomMeasurement == false)) {
                    ++programCounters[i]; // Move PC
                }
                else if ((executable==true) && (randomMeasurement == true)) {
                    if ( interp.isForcedMeasurement() == false) {
                	expandMeasurement(i, level);
                	return;
                    } else
                        ++programCounters[i]; // Move PC
		}
	    }
	}
	else // Inside OPTION
	{
	    if (currentCommand.getCommandType() == 3) { // block
		block = currentCommand.getEntireBlock();
		block.apply(detector);
		executable = detector.isExecutable();
		randomMeasurement = detector.isRandomMeasurement();
		if ((executable == true) && (randomMeasurement == false)) {
		    ++programCounters[i]; // Move PC
		} else if ((executable == true) && (randomMeasurement == true)) {
		    if (interp.isForcedMeasurement() == false) {
			expandMeasurement(i, level);
			return;
		    } else
			++statementCounters[i]; // Move SC
		}

	    } else {
		// Inside an option the command at the PC is the enclosing choice or loop, and the
		// statement to run is picked by option index and statement counter.
		stmt = currentCommand.getStmtAt(currentOptionCounters[i],
			statementCounters[i]);
		stmt.apply(detector);
		executable = detector.isExecutable();
		randomMeasurement = detector.isRandomMeasurement();
		if ((executable == true) && (randomMeasurement == true)) {
		    if (interp.isForcedMeasurement() == false) {
			expandMeasurement(i, level);
			return;
		    }
		    // When the SC reaches the option's length the option is over. In a loop the option
		    // ends, an iteration is counted and the PC stays on the loop command, so
		    // execOneIteration decides on another round; outside a loop the PC moves past the
		    // choice. Example: option length 2 and SC 1 becomes 2 >= 2, so the option ends.
		    ++statementCounters[i];
                    if (statementCounters[i] >= currentCommand.getOptionLength(currentOptionCounters[i])) {
                	if (isInsideLoop[i])
                	{
                	    statementCounters[i] = 0;
                	    isInsideOption[i] = false;
                	    iterationCount[i]++;
                	    if ( iterationCount[i] > MAXITER ) {
                		++programCounters[i];
                		isInsideOption[i] = false;
                		isInsideLoop[i] = false;
                	    }
                	}
                	else // Not inside loop
                	{
                	    statementCounters[i] = 0;
                	    ++programCounters[i];
                	    isInsideOption[i] = false;
                            isInsideLoop[i] = false;
                	}
                    }
		}
		// Same option bookkeeping as above for a plain executable statement.
		if ((executable == true) && (randomMeasurement == false)) {
		    ++statementCounters[i]; // Move SC
                    if (statementCounters[i] >= currentCommand.getOptionLength(currentOptionCounters[i])) {
                	if (isInsideLoop[i])
                	{
                	    statementCounters[i] = 0;
                	    isInsideOption[i] = false;
                	    iterationCount[i]++;
                	    if ( iterationCount[i] > MAXITER ) {
                		++programCounters[i];
                		isInsideOption[i] = false;
                		isInsideLoop[i] = false;
                	    }
                	}
                	else // Not inside loop
                	{
                	    statementCounters[i] = 0;
                	    ++programCounters[i];
                	    isInsideOption[i] = false;
                            isInsideLoop[i] = false;
                	}
                    }
		}
	    }
	}

	// A top-level command type outside 0 to 3 leaves both null, and the program stops with exit
	// status 3.
	if ((stmt == null) && (block == null)) {
	    System.out.println("ERROR (Scheduler): NULL statement/block to execute");
	    System.exit(3);
	}

	//CONTINUATION OF THE EXPLORE-CYCLE
	if (isBlocked[i] == true) {
	    if (executable == false)
		return;
	    isBlocked[i] = false;
	    numBlockedProcesses--;
	}

	// A newly non-executable step marks the process blocked and ends this path with no tree node.
	if (!isBlocked[i]) {
	    if (!executable) {
		isBlocked[i] = true;
		numBlockedProcesses++;
		return;
	    }
	    else if (randomMeasurement && interp.isForcedMeasurement()) {
		int curMeasOutcome = interp.currentForcedMeasurement;
		if (block != null)
		    runThisBlockAndStoreResult(i,block, curMeasOutcome, level);
		else
		    runThisStatementAndStoreResult(i,stmt, curMeasOutcome, level);
    	    }
	    else {
		if (block != null)
		    runThisBlockAndStoreResult(i,block, -1, level);
		else
		    runThisStatementAndStoreResult(i,stmt, -1, level);
    	    }
    	}

	// Example: a savequbit step that leaves 3 entries in getSavedStates() gives its node 3, and
	// later steps without savequbit inherit 3 from their parent.
	TreeNode node = programTree.getCurrentNode();
	node.savedStatePos = node.getLabelOfTransitionThatLedToThisNode().contains("savequbit")
		? interp.getSavedStates().size() : node.getParent().savedStatePos;
 	fullexplore(i,level+1);
    }

    /**
     * Runs the block for process currentPID and adds the resulting state as a child of the current
     * node, labelled with the process name and block text plus an optional qubit index and
     * outcome. curMeasOutcome is -1 when no outcome is forced; level is not read.
     */
    private void runThisBlockAndStoreResult(int currentPID,
	    PStatementSequence block, int curMeasOutcome, int level)
    {
	String currentProc = procNames[currentPID];

	interp.runBlock(currentProc, block);
	SystemState _stateTmp = interp.getCurrentState();
	String label = currentProc + ": " + block.toString();
	// The flag is cleared after labelling so the next step's label does not repeat the index.
	if (interp.getJustAllocatedNewQubit() == true) {
	    label = label + " [index: " + interp.newQubitIndex + "]";
	    interp.resetJustAllocatedNewQubit();
	}
	if ( curMeasOutcome != -1 )
	  label += " [outcome: " + Integer.toString(curMeasOutcome) + "]";
	// The cursor moves to the new node, which explore then updates and the next fullexplore
	// branches from.
	programTree.addChildAndSetToCurrent(_stateTmp, label, isFinalStateMode);
	interp.makeFreshSystemState();

	// A break leaves the enclosing loop. The PC advances, and the statement, option and iteration
	// counters return to 0.
	if (interp.getBreak() == true) {
	    if (isInsideLoop[currentPID]) { // a break outside a loop does nothing
		programCounters[currentPID]++; // move PC
		statementCounters[currentPID] = 0;
		currentOptionCounters[currentPID] = 0;
		iterationCount[currentPID] = 0;
		isInsideOption[currentPID] = false;
		isInsideLoop[currentPID] = false;
	    }
	    interp.setBreak(false);
	}

	// A progress line is printed every 10000 steps across all branches.
	totalstatecounter++;
	if (totalstatecounter % 10000 == 0)
	    System.out.println("States so far: " + totalstatecounter);
    }

    /**
     * Same as runThisBlockAndStoreResult for a single statement: run, label, add the child node,
     * handle a break and count the step.
     */
    private void runThisStatementAndStoreResult(int currentPID,
	    PStmt stmt, int curMeasOutcome, int level)
    {
	String currentProc = procNames[currentPID];

	interp.runStatement(currentProc, stmt);
	SystemState _stateTmp = interp.getCurrentState();

	String label = currentProc + ": " + stmt.toString();

	if (interp.getJustAllocatedNewQubit() == true) {
	    label = label + " [index: " + interp.newQubitIndex + "]";
	    interp.resetJustAllocatedNewQubit();
	}
	if ( curMeasOutcome != -1 )
	  label += " [outcome: " + Integer.toString(curMeasOutcome) + "]";


	programTree.addChildAndSetToCurrent(_stateTmp, label, isFinalStateMode);
	interp.makeFreshSystemState();

	// A break leaves the loop as in runThisBlockAndStoreResult; the flag is cleared either way so
	// it does not carry into the next step.
	if (interp.getBreak() == true) {
	    if (isInsideLoop[currentPID]) { // a break outside a loop does nothing
		programCounters[currentPID]++; // move PC
		statementCounters[currentPID] = 0;
		currentOptionCounters[currentPID] = 0;
		iterationCount[currentPID] = 0;
		isInsideOption[currentPID] = false;
		isInsideLoop[currentPID] = false;
	    }
	    interp.setBreak(false);
	}

	totalstatecounter++;
	if (totalstatecounter % 10000 == 0)
	    System.out.println("States so far: " + totalstatecounter);
    }

    /**
     * Branches on the two outcomes of a random measurement: for j = 0 and 1 it restores the
     * snapshot, forces outcome j for process i and re-enters explore, which then takes the forced
     * path, advances the PC and labels the node with the outcome. The cursor goes back to the same
     * node before each outcome, so the two results are siblings.
     */
    public void expandMeasurement(int i, int level) {
	SystemState _sysState = interp.getCurrentState();
	interp.makeFreshSystemState();

	TreeNode currentPT_state = programTree.getCurrentNode();
	int[] savedPCArray = new int[ programCounters.length ];
	int savedNumFinishedProcesses = numFinishedProcesses;
	int savedNumBlockedProcesses = numBlockedProcesses;
	int[] savedSCArray = new int[ statementCounters.length ];
	int[] savedIterations = new int[ iterationCount.length ];
	int[] savedCurrentOptionCountersArray = new int[ currentOptionCounters.length ];
	boolean[] savedInsideLoopArray = new boolean[ isInsideLoop.length ];
	boolean[] savedInsideOptionArray = new boolean[ isInsideOption.length ];
	boolean[] savedIsDoneArray = new boolean[ isDone.length ];
	boolean[] savedIsBlockedArray = new boolean[ isBlocked.length ];

	System.arraycopy(statementCounters, 0, savedSCArray, 0, statementCounters.length);
	System.arraycopy(isInsideLoop, 0, savedInsideLoopArray, 0, isInsideLoop.length);
	System.arraycopy(isInsideOption, 0, savedInsideOptionArray, 0, isInsideOption.length);
	System.arraycopy(programCounters, 0, savedPCArray, 0, programCounters.length);
	System.arraycopy(currentOptionCounters, 0, savedCurrentOptionCountersArray, 0, currentOptionCounters.length);
	System.arraycopy(isBlocked, 0, savedIsBlockedArray, 0, isBlocked.length);
	System.arraycopy(isDone, 0, savedIsDoneArray, 0, isDone.length);
	System.arraycopy(iterationCount, 0, savedIterations, 0, iterationCount.length);

	//MAIN CYCLE: one branch per measurement outcome
	for (int j = 0; j < 2; j++) {
	    interp.setSystemState(_sysState);
	    interp.makeFreshSystemState();
	    programTree.setToCurrent(currentPT_state);
	    numFinishedProcesses = savedNumFinishedProcesses;
	    numBlockedProcesses = savedNumBlockedProcesses;
	    System.arraycopy(savedPCArray, 0, programCounters, 0, programCounters.length);
	    System.arraycopy(savedIsBlockedArray, 0, isBlocked, 0, isBlocked.length);
	    System.arraycopy(savedIsDoneArray, 0, isDone, 0, isDone.length);
	    System.arraycopy(savedSCArray, 0, statementCounters, 0, savedSCArray.length);
	    System.arraycopy(savedCurrentOptionCountersArray, 0, currentOptionCounters, 0, savedCurrentOptionCountersArray.length);
	    System.arraycopy(savedInsideOptionArray, 0, isInsideOption, 0, savedInsideOptionArray.length);
	    System.arraycopy(savedInsideLoopArray, 0, isInsideLoop, 0, savedInsideLoopArray.length);
	    System.arraycopy(savedIterations, 0, iterationCount, 0, savedIterations.length);
	    // These must be set before explore, whose measurement branch checks isForcedMeasurement to
	    // decide between replaying and branching again.
	    interp.setForcedMeasurementNow(true);
	    interp.setCurrentForcedMeasurement(j);
	    interp.setCurrentProc(procNames[i]);
	    explore(i,level);
	}
	// A replayed step that blocks (a guard false for the forced outcome) leaves the outcome unused,
	// and it must not serve the steps explored after this one.
	interp.setForcedMeasurementNow(false);
    }

    /**
     * Branches on a choice: for each option j it restores the snapshot, enters option j of process
     * i with the SC at 0 and calls explore, which runs the option's first statement. Example: a
     * choice with 3 options gives 3 sibling subtrees under the current node. The PC stays on the
     * choice until the option's last statement completes.
     */
    public void fullexpandChoice(int i, CompositeCommand choice, int level) {
	SystemState _sysState = interp.getCurrentState().getCopy();
	interp.makeFreshSystemState();

	TreeNode currentPT_state = programTree.getCurrentNode();
	int[] savedPCArray = new int[ programCounters.length ];
	int[] savedSCArray = new int[ statementCounters.length ];
	int[] savedIterations = new int[ iterationCount.length ];
	int[] savedCurrentOptionCountersArray = new int[ currentOptionCounters.length ];
	boolean[] savedInsideOptionArray = new boolean[ isInsideOption.length ];
	boolean[] savedInsideLoopArray = new boolean[ isInsideLoop.length ];
	int savedNumFinishedProcesses = numFinishedProcesses;
	int savedNumBlockedProcesses = numBlockedProcesses;
	boolean[] savedIsDoneArray = new boolean[ isDone.length ];
	boolean[] savedIsBlockedArray = new boolean[ isBlocked.length ];
	System.arraycopy(programCounters, 0, savedPCArray, 0, programCounters.length);
	System.arraycopy(statementCounters, 0, savedSCArray, 0, statementCounters.length);
	System.arraycopy(currentOptionCounters, 0, savedCurrentOptionCountersArray, 0, currentOptionCounters.length);
	System.arraycopy(isInsideOption, 0, savedInsideOptionArray, 0, isInsideOption.length);
	System.arraycopy(isInsideLoop, 0, savedInsideLoopArray, 0, isInsideLoop.length);
	System.arraycopy(isBlocked, 0, savedIsBlockedArray, 0, isBlocked.length);
	System.arraycopy(isDone, 0, savedIsDoneArray, 0, isDone.length);
	System.arraycopy(iterationCount, 0, savedIterations, 0, iterationCount.length);

	//MAIN CYCLE
	for (int j = 0; j < choice.getTotalOptionsCount(); j++) {
	    interp.setSystemState(_sysState);
	    interp.makeFreshSystemState();
	    programTree.setToCurrent(currentPT_state);
	    numFinishedProcesses = savedNumFinishedProcesses;
	    numBlockedProcesses = savedNumBlockedProcesses;
	    System.arraycopy(savedSCArray, 0, statementCounters, 0, savedSCArray.length);
	    System.arraycopy(savedCurrentOptionCountersArray, 0, currentOptionCounters, 0, savedCurrentOptionCountersArray.length);
	    System.arraycopy(savedInsideOptionArray, 0, isInsideOption, 0, savedInsideOptionArray.length);
	    System.arraycopy(savedInsideLoopArray, 0, isInsideLoop, 0, savedInsideLoopArray.length);
	    System.arraycopy(savedPCArray, 0, programCounters, 0, programCounters.length);
	    System.arraycopy(savedIsBlockedArray, 0, isBlocked, 0, isBlocked.length);
	    System.arraycopy(savedIsDoneArray, 0, isDone, 0, isDone.length);
	    System.arraycopy(savedIterations, 0, iterationCount, 0, savedIterations.length);
	    currentOptionCounters[i] = j;
	    isInsideOption[i] = true; // Now inside OPTION
	    statementCounters[i] = 0;
	    explore(i, level);
	}
    }

    /**
     * Like fullexpandChoice, but also marks the process inside the loop, so finishing an option
     * counts a round and comes back here instead of moving the PC. Example with MAXITER = 2:
     * counts 0 and 1 branch over the options; at 2 the loop is left and the count cleared.
     */
    public void execOneIteration(int i, CompositeCommand command, int level) {
	// Explore each of the loop's options once per iteration, up to MAXITER iterations.
	if ( iterationCount[i] >= MAXITER ) {
	    // Leaving the loop adds no tree node; explore runs the command after the loop on the same
	    // path.
	    ++programCounters[i];
	    iterationCount[i] = 0; // clear
	    isInsideLoop[i]   = false;
	    isInsideOption[i] = false; // end of OPTION
	    explore(i, level); // the process goes on after the loop
	    return;
	}

	SystemState _sysState = interp.getCurrentState().getCopy();
	interp.makeFreshSystemState();

	TreeNode currentPT_state = programTree.getCurrentNode();
	int[] savedPCArray = new int[ programCounters.length ];
	int[] savedSCArray = new int[ statementCounters.length ];
	int[] savedIterations = new int[ iterationCount.length ];
	int[] savedCurrentOptionCountersArray = new int[ currentOptionCounters.length ];
	boolean[] savedInsideOptionArray = new boolean[ isInsideOption.length ];
	boolean[] savedInsideLoopArray = new boolean[ isInsideLoop.length ];
	int savedNumFinishedProcesses = numFinishedProcesses;
	int savedNumBlockedProcesses = numBlockedProcesses;
	boolean[] savedIsDoneArray = new boolean[ isDone.length ];
	boolean[] savedIsBlockedArray = new boolean[ isBlocked.length ];
	System.arraycopy(programCounters, 0, savedPCArray, 0, programCounters.length);
	System.arraycopy(statementCounters, 0, savedSCArray, 0, statementCounters.length);
	System.arraycopy(currentOptionCounters, 0, savedCurrentOptionCountersArray, 0, currentOptionCounters.length);
	System.arraycopy(isInsideOption, 0, savedInsideOptionArray, 0, isInsideOption.length);
	System.arraycopy(isInsideLoop, 0, savedInsideLoopArray, 0, isInsideLoop.length);
	System.arraycopy(isBlocked, 0, savedIsBlockedArray, 0, isBlocked.length);
	System.arraycopy(isDone, 0, savedIsDoneArray, 0, isDone.length);
	System.arraycopy(iterationCount, 0, savedIterations, 0, iterationCount.length);

	//MAIN CYCLE
	for (int j = 0; j < command.getTotalOptionsCount(); j++) {
	    interp.setSystemState(_sysState);
	    interp.makeFreshSystemState();
	    programTree.setToCurrent(currentPT_state);
	    numFinishedProcesses = savedNumFinishedProcesses;
	    numBlockedProcesses = savedNumBlockedProcesses;
	    System.arraycopy(savedPCArray, 0, programCounters, 0, programCounters.length);
	    System.arraycopy(savedIsBlockedArray, 0, isBlocked, 0, isBlocked.length);
	    System.arraycopy(savedIsDoneArray, 0, isDone, 0, isDone.length);
	    System.arraycopy(savedSCArray, 0, statementCounters, 0, savedSCArray.length);
	    System.arraycopy(savedCurrentOptionCountersArray, 0, currentOptionCounters, 0, savedCurrentOptionCountersArray.length);
	    System.arraycopy(savedInsideOptionArray, 0, isInsideOption, 0, savedInsideOptionArray.length);
	    System.arraycopy(savedInsideLoopArray, 0, isInsideLoop, 0, savedInsideLoopArray.length);
	    System.arraycopy(savedIterations, 0, iterationCount, 0, savedIterations.length);
	    isInsideOption[i] = true; // Inside OPTION *now*
	    isInsideLoop[i] = true;   // Inside LOOP *now*
	    currentOptionCounters[i] = j; // OPTION count
	    statementCounters[i] = 0; // SC = 0
	    explore(i, level); // Recursion on explore()
	}
    }

    /**
     * Null until startExplore has run.
     */
    public Tree getProgramTree() {
	return programTree;
    }

    /**
     * Useful for debugging purposes.
     * @param a
     */
    public static void printArray(String nameString, int[] a) {
	System.out.print(nameString + " " + "[");
	for (int i=0; i < a.length; i++) {
	    System.out.print(a[i]);
	    if ( i < a.length-1 ) {
	       System.out.print(",");
	    }
	}
	System.out.println("]");
    }

    /**
     * Boolean version, printing e.g. "done [true,false]".
     */
    public static void printArray( String nameString, boolean[] a ) {
  	System.out.print(nameString + " " + "[");
  	for (int i=0; i < a.length; i++) {
  	    System.out.print(a[i]);
  	    if ( i < a.length-1 ) {
  	       System.out.print(",");
  	    }
  	}
  	System.out.println("]");
    }

    /**
     * Turns each process body into its command array with the ProcessBodyKeeper visitor, appending
     * in index order so element i of commandLists lines up with procNames[i].
     */
    private void buildStatementLists() {
	for (int i=0 ; i < N; i++ )
	{
	    PBody body = (processBodies.elementAt(i));
	    ProcessBodyKeeper pp = new ProcessBodyKeeper();
	    body.apply(pp);
	    PCommand[] currentBody = pp.getCommandArray();
	    commandLists.add(currentBody);
	}
    }
}
