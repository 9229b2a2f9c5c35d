package qmc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AAllocnewFactor;
import cyranix.node.AAssignmentStatement;
import cyranix.node.ABreakStatement;
import cyranix.node.ACnotStatement;
import cyranix.node.AComIfCommand;
import cyranix.node.AComLoopCommand;
import cyranix.node.AComStmtCommand;
import cyranix.node.AExpressionStatement;
import cyranix.node.AHadamardStatement;
import cyranix.node.AMeasurementFactor;
import cyranix.node.AOption;
import cyranix.node.AOptionSequence;
import cyranix.node.APaulixgateStatement;
import cyranix.node.APauliygateStatement;
import cyranix.node.APaulizgateStatement;
import cyranix.node.APhaseStatement;
import cyranix.node.APrintStatement;
import cyranix.node.APrintqstateStatement;
import cyranix.node.ARecvvalStatement;
import cyranix.node.ASendvalStatement;
import cyranix.node.AStatementSequence;
import cyranix.node.AStmt;
import cyranix.node.POption;
import cyranix.node.POptionSequence;
import cyranix.node.PStatement;
import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

/**
 * Decides whether a command can run in the current state and collects the enabled options of a
 * choice or loop. isLoop, isAlloc and isRandomMeasurement are only ever set to true, so each
 * instance serves one command.
 */
class CommsDetector extends DepthFirstAdapter {

	private boolean isNonDeterministicChoice, isLoop, isExecutable, isRandomMeasurement, isAlloc;
	private POptionSequence loopBody;
	private SystemState currentState;
	private Vector<OptionPair> enabledOptions;
	private PStatement theStatement;
	private CyraNixInterpreter interp;
	private String currproc;

	CommsDetector(CyraNixInterpreter interpreter, String theprocess) {

		// The state reference is taken once here. If the interpreter later switches to another
		// state object, this detector keeps checking the old one.
		currentState = interpreter.getCurrentState();
		interp = interpreter;
		currproc = theprocess;
	}

	public boolean isExecutable() {
		return isExecutable;
	}

	public boolean isLoop() {
		return isLoop;
	}

	public boolean isNonDeterministicChoice() {

		return isNonDeterministicChoice;

	}
	
	public boolean isRandomMeasurement() {

		return isRandomMeasurement;

	}

	public boolean isNewQubitAllocation() {

		return isAlloc;

	}
	
	public POptionSequence getLoopBody() {

		return loopBody;
	}

	public PStatement getStatement() {
		return theStatement;

	}
	
	@Override
	public void caseABreakStatement(ABreakStatement node) {
		
		isExecutable = true;

	}

	/**
	 * Channels are always looked up in MAIN, whatever currproc is. A send is enabled only while
	 * the channel holds no value. A send on an unknown channel is not executable.
	 */
	@Override
	public void caseASendvalStatement(ASendvalStatement node) {

		String chname = node.getChannelname().getText();
		if (currentState.getTypeOfVariable("MAIN", chname) == null) {
			System.out.println("Error: Invalid channel \"" + chname + "\"");
			isExecutable = false;
		} else {
			if (currentState.getVariable("MAIN", chname) == null) {
				// channel is empty
				isExecutable = true;

			} else {
				// channel is full
				isExecutable = false;

			}
		}
	}

	/**
	 * A receive is the mirror of a send: it is enabled only while the channel holds a value.
	 */
	@Override
	public void caseARecvvalStatement(ARecvvalStatement node) {

		String chname = node.getChannelname().getText();
		if (currentState.getTypeOfVariable("MAIN", chname) == null) {
			System.out.println("Error: Invalid channel \"" + chname + "\"");
		} else {

				if (currentState.getVariable("MAIN", chname) == null) {
					// channel is empty
					isExecutable = false;
				} else {
					// channel is full
					isExecutable = true;
				}

			}

		}
	

	@Override
	public void caseAPrintStatement(APrintStatement node) {

		isExecutable = true;
	}

	@Override
	public void caseAAssignmentStatement(AAssignmentStatement node) {

		// The expression is visited only for its flags. The assignment itself is always enabled,
		// and this overrides anything a measured factor set.
		node.getBoolExpression().apply(this);
		isExecutable = true;

	}

	/**
	 * The first apply records measurement and allocation flags. A random measurement with no
	 * outcome forced counts as executable, and the scheduler branches on it. Otherwise a scratch
	 * interpreter evaluates the guard, and its result decides executability.
	 */
	@Override
	public void caseAExpressionStatement(AExpressionStatement node) {
		
		 boolean wasRandom = isRandomMeasurement;
		 isRandomMeasurement = false;
		 node.getBoolExpression().apply(this);
		 boolean random = isRandomMeasurement;
		 isRandomMeasurement = wasRandom || random;
		 if (random && !interp.isForcedMeasurement())
			 return;
		
		 CyraNixInterpreter scratch = scratch();
		   node.getBoolExpression().apply(scratch);
		     Object obj = scratch.getLastEvaluationResult();
		     
		     if(obj==null)
		     	System.out.println("NULL expression value");
		     
		     // A number is enabled when it is nonzero, so 0 and 0.0 disable the guard. A null or
		     // any other result type leaves isExecutable as it was.
		     if(obj instanceof Integer || obj instanceof Double)
		         
		          isExecutable = !(((Number)obj).doubleValue() == 0);
		     else if(obj instanceof Boolean)
		         
		          isExecutable = ((Boolean)obj).booleanValue();
		
	}

	@Override
	public void caseAPrintqstateStatement(APrintqstateStatement node) {

		isExecutable = true;
	}

	@Override
	public void caseACnotStatement(ACnotStatement node) {

		String el = node.getFst().getText();
		String el2 = node.getSnd().getText();
		// A variable bound to a non-Qubit value makes this cast throw ClassCastException. CNOT
		// needs both qubits to be bound.
		Qubit nel = (Qubit)currentState.getVariable(currproc, el);
		Qubit nel2 = (Qubit)currentState.getVariable(currproc, el2);
		if (nel == null || nel2 == null) {

			isExecutable = false;

		} else {
			isExecutable = true;

		}

	}

	/**
	 * Each single-qubit gate is enabled only when its qubit is bound in currproc.
	 */
	@Override
	public void caseAHadamardStatement(AHadamardStatement node) {

		String el = node.getIdentifier().getText();
		Qubit nel = (Qubit)currentState.getVariable(currproc, el);
		if (nel == null) {

			isExecutable = false;

		} else {
			isExecutable = true;

		}
	}

	@Override
	public void caseAPhaseStatement(APhaseStatement node) {

		String el = node.getIdentifier().getText();
		Qubit nel = (Qubit)currentState.getVariable(currproc, el);
		if (nel == null) {

			isExecutable = false;

		} else {
			isExecutable = true;

		}

	}


	@Override
	public void caseAPaulixgateStatement(APaulixgateStatement node) {

		String el = node.getIdentifier().getText();
		Qubit nel = (Qubit)currentState.getVariable(currproc, el);
		if (nel == null) {

			isExecutable = false;

		} else {
			isExecutable = true;

		}

	}

	@Override
	public void caseAPauliygateStatement(APauliygateStatement node) {

		String el = node.getIdentifier().getText();
		Qubit nel = (Qubit)currentState.getVariable(currproc, el);
		if (nel == null) {

			isExecutable = false;

		} else {
			isExecutable = true;

		}
	}

	@Override
	public void caseAPaulizgateStatement(APaulizgateStatement node) {

		String el = node.getIdentifier().getText();
		Qubit nel = (Qubit)currentState.getVariable(currproc, el);
		if (nel == null) {

			isExecutable = false;

		} else {
			isExecutable = true;

		}
	}

	@Override
	public void caseAMeasurementFactor(AMeasurementFactor node) {

		String el = node.getIdentifier().getText();
		Qubit variable = (Qubit)currentState.getVariable(currproc, el);

		if (variable == null) {

			isExecutable = false;

		} else {
			isExecutable = true;
			// isRandomMeasurement is set only when the qubit exists and the state reports a random
			// outcome. It is never cleared.
			if(currentState.isRandomMeasurement(currproc, el))
				isRandomMeasurement = true;
					
		}
	}

	@Override
	public void caseAAllocnewFactor(AAllocnewFactor node) {

		isAlloc = true;
		isExecutable = true;

	}

	public void caseAComStmtCommand(AComStmtCommand node) {

		// Clears the choice flag, which may have been set while an earlier command was visited.
		isNonDeterministicChoice = false;
		node.getStmt().apply(this);

	}

	@Override
	public void caseAStmt(AStmt node) {

		theStatement = node.getStatement();
		theStatement.apply(this);

	}

	@Override
	public void caseAComIfCommand(AComIfCommand node) {

		// An if command also stores its options in loopBody, so getLoopBody serves both cases.
		// isLoop stays false here.
		loopBody = node.getOptionSequence();
		loopBody.apply(this);

	}

	@Override
	public void caseAComLoopCommand(AComLoopCommand node) {

		isLoop = true;
		loopBody = node.getOptionSequence();
		loopBody.apply(this);

	}

	public Vector<OptionPair> getEnabledOptions() {
		return enabledOptions;
	}

	@Override
	public void caseAOptionSequence(AOptionSequence node) {

		isNonDeterministicChoice = true;
		// enabledOptions is rebuilt on every visit. If the sequence is empty or no option is
		// enabled, isExecutable ends false.
		enabledOptions = new Vector<OptionPair>();

		boolean anyExecutable = false;

		List<POption> copy = new ArrayList<POption>(node.getOption());
		for (POption epo : copy) {

			epo.apply(this);
			if (isExecutable) {
				OptionPair op = (OptionPair) getOut(epo);
				enabledOptions.add(op);
				anyExecutable = anyExecutable || isExecutable; // if at least one option is
											// executable, then this is executable

			}

		}

		isExecutable = anyExecutable;
	}

	public void caseAOption(AOption node) {

		boolean eopExecutable = true; // initially, an option is considered
										// executable
		PStmt thestatement = node.getStmt();
		PStatementSequence seq = node.getStatementSequence();
		// The statement list is built before executability is known, with the guard first.
		CommandAnalyser ca = new CommandAnalyser();
		node.apply(ca); // build the list of statements of the current option,
						// starting with the guarding one
		Vector<PStmt> stmts = ca.getStmtList();
		OptionPair op = new OptionPair(thestatement, seq, stmts);
		thestatement.apply(this); // determine the executability of the guarded
									// statement
		eopExecutable = eopExecutable & isExecutable; // an option may be
														// considered
														// executable only if
														// the guarding
														// statement is
														// executable

		seq.apply(this); // determine the executability of the rest of the
							// sequence

		isExecutable = eopExecutable & isExecutable; // rest of the sequence must
														// be executable too

		setOut(node, op);

	}

	/**
	 * The statements are judged one after another, and each one that can run is run by a scratch
	 * interpreter, so a statement is judged on what the ones before it did. The first one that
	 * cannot run, or that is a random measurement with no outcome forced (so that the scheduler
	 * branches), ends the judging.
	 */
	public void caseAStatementSequence(AStatementSequence node) {

		CyraNixInterpreter live = interp;
		SystemState liveState = currentState;
		interp = scratch();
		currentState = interp.getCurrentState();
		// An empty sequence counts as executable.
		isExecutable = true;

		// Iterates over a copy so that changes to the node's list during apply do not disturb the
		// loop.
		List<PStmt> copy = new ArrayList<PStmt>(node.getStmt());

		for (PStmt es : copy) {

			es.apply(this);
			if (!isExecutable || isRandomMeasurement && !interp.isForcedMeasurement())
				break;
			interp.runStatement(currproc, es);

		}

		interp = live;
		currentState = liveState;
	}

	/**
	 * An interpreter over a copy of the state, in currproc and with the same forced outcome, so
	 * that what it runs leaves the live state and interpreter as they are.
	 */
	private CyraNixInterpreter scratch() {

		CyraNixInterpreter scratch = new CyraNixInterpreter(currentState.getCopy());
		scratch.setForcedMeasurementNow(interp.isForcedMeasurement());
		scratch.setCurrentForcedMeasurement(interp.currentForcedMeasurement);
		scratch.setCurrentProc(currproc);
		return scratch;
	}

}
