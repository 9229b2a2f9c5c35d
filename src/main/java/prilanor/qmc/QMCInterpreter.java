/*
 * Runs a parsed program by walking its syntax tree. Each case method applies its children first,
 * reads their results with getOut, and stores its own result with setOut so the parent can read
 * it. Gate statements turn a qubit expression into a number and apply the gate to the stabilizer
 * array, while declarations, assignments, loops and conditionals read and write the classical
 * store. A formula statement refreshes the array's valuations and coefficients, then evaluates
 * quantum formulas by setting currentValuation to each valuation in turn. Two flags mark a loop
 * already in progress, so nested subformulas are checked against the current valuation only.
 * Values passed between nodes are boxed Integer, Boolean, Double, int[], String[], ComplexNumber
 * or QMCType objects, so each cast must match what the child stored.
 */
package prilanor.qmc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import prilanor.analysis.DepthFirstAdapter;
import prilanor.node.AAmpliformComplexterm;
import prilanor.node.AArgpRealterm;
import prilanor.node.AAssignmentStmt;
import prilanor.node.ABoolEqExp;
import prilanor.node.ABoolGtExp;
import prilanor.node.ABoolLtExp;
import prilanor.node.ABoolconjExp;
import prilanor.node.ABooldeclDeclarator;
import prilanor.node.ABooldisjExp;
import prilanor.node.ABoolimpExp;
import prilanor.node.ABoolnegExp;
import prilanor.node.ABracketedexpGeneralterm;
import prilanor.node.ACformandClassicalformula;
import prilanor.node.ACformimpClassicalformula;
import prilanor.node.ACformnotClassicalformula;
import prilanor.node.ACformorClassicalformula;
import prilanor.node.AClassformQuantumformula;
import prilanor.node.AClasstermexpClassicalterm;
import prilanor.node.ACnfpStmt;
import prilanor.node.ACnfpbothStmt;
import prilanor.node.ACnotStmt;
import prilanor.node.AComplexconstComplexterm;
import prilanor.node.AConditionalStmt;
import prilanor.node.ACreateStmt;
import prilanor.node.ADeclarationStmt;
import prilanor.node.AEprformQuantumformula;
import prilanor.node.AExitStmt;
import prilanor.node.AExpMeasExp;
import prilanor.node.AFalseconstGeneralterm;
import prilanor.node.AForloopStmt;
import prilanor.node.AFormulaStmt;
import prilanor.node.AHadamardStmt;
import prilanor.node.AIdentry;
import prilanor.node.AIdlist;
import prilanor.node.AImagpRealterm;
import prilanor.node.AIntaddExp;
import prilanor.node.AIntconstGeneralterm;
import prilanor.node.AIntdivExp;
import prilanor.node.AIntegerdeclDeclarator;
import prilanor.node.AIntminusExp;
import prilanor.node.AIntmodExp;
import prilanor.node.AIntmultExp;
import prilanor.node.AJustclasstermClassicalformula;
import prilanor.node.AJustsimpletermExp;
import prilanor.node.AModuluspRealterm;
import prilanor.node.AOpoffTheopt;
import prilanor.node.AOponTheopt;
import prilanor.node.AOptdebugmatStmt;
import prilanor.node.AOptdispaccStmt;
import prilanor.node.AOptloggingStmt;
import prilanor.node.AOptverboseStmt;
import prilanor.node.APartition;
import prilanor.node.APaulixgateStmt;
import prilanor.node.APauliygateStmt;
import prilanor.node.APaulizgateStmt;
import prilanor.node.APhaseStmt;
import prilanor.node.APrintStmt;
import prilanor.node.AProbsatRealterm;
import prilanor.node.AQformandQuantumformula;
import prilanor.node.AQformimpQuantumformula;
import prilanor.node.AQformnotQuantumformula;
import prilanor.node.AQformorQuantumformula;
import prilanor.node.AQuanttermexpQuantumterm;
import prilanor.node.AQubitconstructorPropconst;
import prilanor.node.AQubitentry;
import prilanor.node.AQubitlist;
import prilanor.node.AQubitsymbolPropconst;
import prilanor.node.ARealconstGeneralterm;
import prilanor.node.ARealpRealterm;
import prilanor.node.AReeqformQuantumformula;
import prilanor.node.AReleqformQuantumformula;
import prilanor.node.ASatformAmplitudeterm;
import prilanor.node.AShowsvStmt;
import prilanor.node.ASimpleformAmplitudeterm;
import prilanor.node.ASubexprRealterm;
import prilanor.node.ATermconstClassicalterm;
import prilanor.node.ATrueconstGeneralterm;
import prilanor.node.AVariableGeneralterm;
import prilanor.node.PAmplitudeterm;
import prilanor.node.PClassicalformula;
import prilanor.node.PClassicalterm;
import prilanor.node.PComplexterm;
import prilanor.node.PDeclarator;
import prilanor.node.PExp;
import prilanor.node.PGeneralterm;
import prilanor.node.PIdentry;
import prilanor.node.PIdlist;
import prilanor.node.PPartition;
import prilanor.node.PProgram;
import prilanor.node.PPropconst;
import prilanor.node.PQuantumformula;
import prilanor.node.PQuantumterm;
import prilanor.node.PQubitentry;
import prilanor.node.PQubitlist;
import prilanor.node.PRealterm;
import prilanor.node.TId;
import prilanor.node.TInt;
import prilanor.node.TReal;

/**
 * One instance keeps the same stabilizer array and classical store from statement to statement, so
 * gate effects and variable values persist until a create statement replaces the array.
 */
public class QMCInterpreter extends DepthFirstAdapter {
	
	/**
	 * Selects the connective computed by truthTable; for NOT the right operand is ignored.
	 */
	enum BooleanGate {NOT, OR, AND, IMP};
	
	/**
	 * Current tableau, replaced as a whole by each create statement; of all the statement cases,
	 * only the formula statement checks it for null before use.
	 */
	StabilizerArray sa;
	ClassicalStore cs;
	/**
	 * Written by the on/off child of an option statement and read by that statement's out method,
	 * which then resets it to false so it never carries over to the next option.
	 */
	boolean theOption;
	/**
	 * One coefficient per valuation, indexed in step with setOfValuations; both are refreshed from
	 * the array only when a formula statement starts.
	 */
	Vector<ComplexNumber> setOfCoeffs;
	Vector<boolean[]> setOfValuations;
	/**
	 * The first is set while a classical formula loops over valuations, the second while a quantum
	 * connective does; each flag is checked only by its own kind of node, so one does not stop the
	 * other from starting a loop.
	 */
	boolean amidstEvaluationLoop, amidstQuantumEvaluationLoop;
	/**
	 * The valuation being tested, indexed by the array's column position and not by qubit label,
	 * which is why every lookup goes through searchForQubit; it is set only inside a valuation
	 * loop.
	 */
	boolean[] currentValuation;
	
	/**
	 * Either argument can be null here; the array is usually supplied later by a create statement.
	 */
	public QMCInterpreter(StabilizerArray stab, ClassicalStore cls) {
		super();
		this.sa = stab;
		this.cs = cls;
	}
	
	/**
	 * Can return a different array from the one passed to the constructor if a create statement
	 * has run since.
	 */
	public StabilizerArray getStabArray() {
		return sa;
	}
	
	public ClassicalStore getClassicalStore() {
		return cs;
	}
	
	/**
	 * The second integer is optional: with a first token of 3 and no second token, numgenerators
	 * is also 3, giving a 3-qubit system with 3 generators.
	 */
	@Override
	public void caseACreateStmt(ACreateStmt node) {
		
		TInt first = node.getFst();
		TInt second = node.getInt();
		int numqubits = Integer.parseInt(first.getText());
		int numgenerators = (second == null) ? Integer.parseInt(first.getText()) : Integer.parseInt(second.getText());
		
		// Replaces any earlier array, so all gates applied so far are lost.
		sa = new StabilizerArray(numqubits,numgenerators);
		
		System.out.println(numqubits+"-qubit system with "+numgenerators+" generators.");
	}
	
	@Override
	public void caseAExitStmt(AExitStmt node) {
		System.out.println("Quitting...");
		// Ends the JVM at once, so no later statement in the same program runs.
		System.exit(0);
	}
	
	/**
	 * Relies on the array's toString for the tableau layout; a null array prints as the word null.
	 */
	@Override
	public void caseAPrintStmt(APrintStmt node) {
		System.out.println("Printing out tableau...");
		System.out.println(sa);
	}
	
	@Override
	public void caseAPhaseStmt(APhaseStmt node) {
		System.out.println("Applying phase gate...");
		
		PPropconst child = node.getPropconst();
		child.apply(this); // recursive call down the parse tree for a term in the gate
		
		// The qubit constant stores a boxed Integer; the label is passed to the gate as is,
		// without the searchForQubit lookup used in measurement.
		int q = (Integer) getOut(child);
		sa.applyPhase(q);
	}
	
	@Override
	public void caseAHadamardStmt(AHadamardStmt node) {
		System.out.println("Applying Hadamard gate...");
		
		PPropconst child = node.getPropconst();
		child.apply(this); // recursive call down the parse tree for a term in the gate
		
		int q = (Integer) getOut(child);
		sa.applyHadamard(q);
	}
	
	@Override
	public void caseAPaulixgateStmt(APaulixgateStmt node) {
		System.out.println("Applying Pauli-X gate...");
		
		PPropconst child = node.getPropconst();
		child.apply(this); // recursive call down the parse tree for a term in the gate
		
		int q = (Integer) getOut(child);
		sa.applyX(q);
	}
	
	@Override
	public void caseAPauliygateStmt(APauliygateStmt node) {
		System.out.println("Applying Pauli-Y gate...");
		
		PPropconst child = node.getPropconst();
		child.apply(this); // recursive call down the parse tree for a term in the gate
		
		int q = (Integer) getOut(child);
		sa.applyY(q);
	}
	
	@Override
	public void caseAPaulizgateStmt(APaulizgateStmt node) {
		System.out.println("Applying Pauli-Z gate...");
		
		PPropconst child = node.getPropconst();
		child.apply(this); // recursive call down the parse tree for a term in the gate
		
		int q = (Integer) getOut(child);
		sa.applyZ(q);
	}
	
	@Override
	public void caseACnotStmt(ACnotStmt node) {
		System.out.println("Applying CNot gate...");
		
		PPropconst child1 = node.getFst();
		PPropconst child2 = node.getSnd();
		// Both constants are evaluated before either is read, and the two labels reach applyCNot
		// in source order.
		child1.apply(this); // recursive call down the parse tree for a term in the gate
		child2.apply(this);
		
		int q1 = (Integer) getOut(child1);
		int q2 = (Integer) getOut(child2);
		sa.applyCNot(q1,q2);
	}
	
	/**
	 * Only records the choice; the enclosing option statement's out method applies it after its
	 * children have been visited.
	 */
	@Override
	public void caseAOponTheopt(AOponTheopt node) {
		theOption = true;
	}
	
	@Override
	public void caseAOpoffTheopt(AOpoffTheopt node) {
		theOption = false;
	}
	
	@Override
	public void outAOptverboseStmt(AOptverboseStmt node) {
		System.out.println("Setting VERBOSE mode " + ((theOption) ? "ON" : "OFF"));
		sa.VERBOSE = theOption;
		// Reset so the next option statement starts from OFF.
		theOption = false;
	}
	
	@Override
	public void outAOptdebugmatStmt(AOptdebugmatStmt node) {
		System.out.println("Setting DEBUGMATRIX mode " + ((theOption) ? "ON" : "OFF"));
		sa.DEBUGMATRIX = theOption;
		theOption = false;
	}
	
	@Override
	public void outAOptdispaccStmt(AOptdispaccStmt node) {
		System.out.println("Setting DISPLAYACCESSES mode " + ((theOption) ? "ON" : "OFF"));
		sa.DISPLAYACCESSES = theOption;
		theOption = false;
	}
	
	@Override
	public void outAOptloggingStmt(AOptloggingStmt node) {
		System.out.println("Setting LOGALLOPERATIONS mode " + ((theOption) ? "ON" : "OFF"));
		sa.LOGALLOPERATIONS = theOption;
		// Logging mode sets two separate flags together.
		sa.LOGGINGOPS = theOption;
		theOption = false;
	}
	
	@Override
	public void caseAShowsvStmt(AShowsvStmt node) {
		// The state vector is printed only when these two counts are equal; any other combination
		// prints the message.
		if (sa.K==sa.N) {
			System.out.println(sa.printStateVector());
		}
		else
			System.out.println("SV: For this to work, there must be at least as many generators as qubits.");
	}
	
	/**
	 * Reports and stores the truth of one quantum formula in the current state, and returns early
	 * without a result if no array exists yet.
	 */
	@Override
	public void caseAFormulaStmt(AFormulaStmt node) {
		
		if (sa==null) {
			System.out.println("Stabilizer Array not initialised. Use init command first.");
			return;
		}
		System.out.println("[*** Verifying " + node.toString() + " ***]");
		
		// force recomputation of set of coefficients and valuations
		sa.computeSetOfValuations();
		// Shared by every formula, probability and amplitude case below; they must not be read
		// before this refresh.
		this.setOfCoeffs = sa.getSetOfCoeffs();
		this.setOfValuations = sa.getSetOfValuations();
		if (setOfValuations==null)
			System.out.println("We've computed, but the reference is null");
		
		PQuantumformula child = node.getQuantumformula();
		child.apply(this);
		// The quantum formula must have stored a Boolean; the result is also stored on this node
		// for any caller.
		boolean trueOrFalse = ((Boolean) getOut(child)).booleanValue();
		
		System.out.println("[*** VERIFICATION RESULT: " + node.toString() + "is " + ((trueOrFalse) ? "TRUE" : "FALSE") + " in the current state ***]");
		
		setOut(node, trueOrFalse);
	}
	
	@Override
	public void caseAQubitsymbolPropconst(AQubitsymbolPropconst node) {
		// Reads exactly one character, the one at index 1, so the token needs at least two
		// characters and only labels 0 to 9 can be written this way; for a token whose second
		// character is 5 the label is 5.
		int qubitnum = Integer.parseInt(node.getQubitnum().getText().substring(1,2));
		setOut(node, qubitnum);
	}
	
	@Override
	public void caseAQubitconstructorPropconst(AQubitconstructorPropconst node) {
		
		PExp child = node.getExp();
		child.apply(this); // recursive call down the parse tree for the qubit expression
		
		// The expression must produce an Integer, which lets computed labels such as loop
		// variables name a qubit.
		int qubitnum = ((Integer) getOut(child)).intValue();
		setOut(node, qubitnum);
	}
	
	@Override
	public void caseATermconstClassicalterm(ATermconstClassicalterm node) {
		
		PPropconst child = node.getPropconst();
		child.apply(this); // recursive call down the parse tree for a constant
		
		// currentValuation must already be set by an enclosing valuation loop; this node reads the
		// entry for the qubit's column as the truth of the constant.
		int q = (Integer) getOut(child);
		// Valuations are in column order, so the label q is looked up in the array first.
		setOut(node, currentValuation[sa.searchForQubit(q)]);
	}
	
	@Override
	public void caseAClasstermexpClassicalterm(AClasstermexpClassicalterm node) {
		
		PClassicalformula child = node.getClassicalformula();
		child.apply(this); // recursive call down the parse tree
		
		// Passes the Boolean of a parenthesised classical formula up unchanged.
		boolean truthValue = ((Boolean) getOut(child)).booleanValue();
		setOut(node, truthValue);
	}
	
	@Override
	public void caseAJustclasstermClassicalformula(AJustclasstermClassicalformula node) {

		PClassicalterm child = node.getClassicalterm();
		child.apply(this); // recursive call down the parse tree
		
		// Passes the term's Boolean up unchanged so it can stand as a whole formula.
		boolean truthValue = (Boolean) getOut(child);
		setOut(node, truthValue);
	}
	
	@Override
	public void caseACformnotClassicalformula(ACformnotClassicalformula node) {
		
		PClassicalterm child = node.getClassicalterm();
		child.apply(this); // recursive call down the parse tree for a term in the formula
		
		boolean childTruth = (Boolean) getOut(child);
		boolean truthTable = this.truthTable(BooleanGate.NOT, childTruth, true); // note second argument is irrelevant
		setOut(node, truthTable);
	}
	
	@Override
	public void caseACformimpClassicalformula(ACformimpClassicalformula node) {
		
		PClassicalterm leftchild = node.getFst();
		PClassicalterm rightchild = node.getSnd();
		leftchild.apply(this); // recursive call down the parse tree for a term in the formula
		rightchild.apply(this);
		
		boolean childTruth1 = (Boolean) getOut(leftchild);
		boolean childTruth2 = (Boolean) getOut(rightchild);
		boolean truthTable = this.truthTable(BooleanGate.IMP, childTruth1, childTruth2);
		setOut(node, truthTable);
	}
	
	@Override
	public void caseACformandClassicalformula(ACformandClassicalformula node) {
		
		PClassicalterm leftchild = node.getFst();
		PClassicalterm rightchild = node.getSnd();
		leftchild.apply(this); // recursive call down the parse tree for a term in the formula
		rightchild.apply(this);
		
		boolean childTruth1 = (Boolean) getOut(leftchild);
		boolean childTruth2 = (Boolean) getOut(rightchild);
		boolean truthTable = this.truthTable(BooleanGate.AND, childTruth1, childTruth2);
		setOut(node, truthTable);
	}
	
	@Override
	public void caseACformorClassicalformula(ACformorClassicalformula node) {
		
		PClassicalterm leftchild = node.getFst();
		PClassicalterm rightchild = node.getSnd();
		leftchild.apply(this); // recursive call down the parse tree for a term in the formula
		rightchild.apply(this);
		
		boolean childTruth1 = (Boolean) getOut(leftchild);
		boolean childTruth2 = (Boolean) getOut(rightchild);
		boolean truthTable = this.truthTable(BooleanGate.OR, childTruth1, childTruth2);
		setOut(node, truthTable);
	}
	
	@Override
	public void caseAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node) {
		
		PQuantumformula child = node.getQuantumformula();
		child.apply(this); // recursive call down the parse tree
		
		boolean truthValue = ((Boolean) getOut(child)).booleanValue();
		setOut(node, truthValue);
	}
	
	/**
	 * Outside a loop, the classical formula is checked against every valuation and is true only if
	 * all satisfy it, stopping at the first that fails; inside a loop, only the current valuation
	 * is checked. With no valuations the loop does not run and the result is true.
	 */
	@Override
	public void caseAClassformQuantumformula(AClassformQuantumformula node) {
		
		PClassicalformula child = node.getClassicalformula();
		boolean truthValue = true;
		if (amidstEvaluationLoop) {
			child.apply(this);
			truthValue = ((Boolean) getOut(child)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + child.toString() + " is: " + truthValue);
		}
		else {
			if (!amidstEvaluationLoop) {
				amidstEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					child.apply(this);
					boolean result = ((Boolean) getOut(child)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + node.toString() + " is: " + result);
					if (result) {
						continue;
					} else {
						if (sa.VERBOSE) System.out.println("-- because there exists a valuation which falsifies it, the formula " + child.toString() + " is false.");
						truthValue = false;
						break;
					}
				}
				// Cleared after the loop so the next top-level formula starts its own loop again.
				amidstEvaluationLoop = false;
			}
		}
		setOut(node, truthValue);
	
	}
	
	@Override
	public void caseAEprformQuantumformula(AEprformQuantumformula node) {
		
		PQubitlist qubitl = node.getQubitlist();
		qubitl.apply(this);
		
		// The qubit list arrives as an int[] of labels, with the trailing constant last.
		int[] partition = (int[]) getOut(qubitl);
		// True exactly when the array reports a count of zero or less for the listed qubits; any
		// positive count gives false.
		boolean truthValue = (sa.countMatchingEPRPairs(partition) > 0) ? false : true;
		setOut(node,truthValue);
	}
	
	/**
	 * Outside a loop, the child is ANDed over every valuation without stopping early and the total
	 * is negated, so the result is true when at least one valuation falsifies the child; with no
	 * valuations the AND stays true and the result is false. Inside a loop, it is the negation for
	 * the current valuation.
	 */
	@Override
	public void caseAQformnotQuantumformula(AQformnotQuantumformula node) {
		
		PQuantumterm child = node.getQuantumterm();
		boolean truthValue = true;
		if (amidstQuantumEvaluationLoop) {
			child.apply(this);
			truthValue = ((Boolean) getOut(child)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + child.toString() + " is: " + truthValue);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					child.apply(this);
					boolean result = ((Boolean) getOut(child)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + node.toString() + " is: " + result);
					truthValue = truthTable(BooleanGate.AND, truthValue, result);
				}
				amidstQuantumEvaluationLoop = false;
			}
		}
		setOut(node, !truthValue);
	
	}
	
	/**
	 * Each side is evaluated on its own: outside a loop a side counts as true only if it holds for
	 * every valuation, and the two totals are then combined by implication; inside a loop both
	 * sides are read for the current valuation. E.g. left true for all valuations and right false
	 * for one gives true implies false, so false.
	 */
	@Override
	public void caseAQformimpQuantumformula(AQformimpQuantumformula node) {
		
		PQuantumterm leftchild = node.getFst();
		PQuantumterm rightchild = node.getSnd();
		boolean childTruth1 = true, childTruth2 = true;
		
		if (amidstQuantumEvaluationLoop) {
			leftchild.apply(this);
			childTruth1 = ((Boolean) getOut(leftchild)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + leftchild.toString() + " is: " + childTruth1);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					leftchild.apply(this);
					boolean result = ((Boolean) getOut(leftchild)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + leftchild.toString() + " is: " + result);
					childTruth1 = truthTable(BooleanGate.AND, childTruth1, result);
				}
				// Clearing the flag here means the right side below also runs its own full loop,
				// not a single-valuation check.
				amidstQuantumEvaluationLoop = false;
			}
		}
		
		if (amidstQuantumEvaluationLoop) {
			rightchild.apply(this);
			childTruth2 = ((Boolean) getOut(rightchild)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + rightchild.toString() + " is: " + childTruth2);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					rightchild.apply(this);
					boolean result = ((Boolean) getOut(rightchild)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + rightchild.toString() + " is: " + result);
					childTruth2 = truthTable(BooleanGate.AND, childTruth2, result);
				}
				amidstQuantumEvaluationLoop = false;
			}
		}
		
		boolean truthTable = this.truthTable(BooleanGate.IMP, childTruth1, childTruth2);
		setOut(node, truthTable);
	}
	
	/**
	 * Uses the same per-side scheme as implication; each side must hold for all valuations, and
	 * then both totals must be true.
	 */
	@Override
	public void caseAQformandQuantumformula(AQformandQuantumformula node) {
		
		PQuantumterm leftchild = node.getFst();
		PQuantumterm rightchild = node.getSnd();
		boolean childTruth1 = true, childTruth2 = true;
		
		if (amidstQuantumEvaluationLoop) {
			leftchild.apply(this);
			childTruth1 = ((Boolean) getOut(leftchild)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + leftchild.toString() + " is: " + childTruth1);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					leftchild.apply(this);
					boolean result = ((Boolean) getOut(leftchild)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + leftchild.toString() + " is: " + result);
					childTruth1 = truthTable(BooleanGate.AND, childTruth1, result);
				}
				amidstQuantumEvaluationLoop = false;
			}
		}
		
		if (amidstQuantumEvaluationLoop) {
			rightchild.apply(this);
			childTruth2 = ((Boolean) getOut(rightchild)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + rightchild.toString() + " is: " + childTruth2);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					rightchild.apply(this);
					boolean result = ((Boolean) getOut(rightchild)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + rightchild.toString() + " is: " + result);
					childTruth2 = truthTable(BooleanGate.AND, childTruth2, result);
				}
				amidstQuantumEvaluationLoop = false;
			}
		}
		
		boolean truthTable = this.truthTable(BooleanGate.AND, childTruth1, childTruth2);
		setOut(node, truthTable);
	}
	
	/**
	 * Uses the same per-side scheme; each side is first reduced to holds for every valuation, so
	 * this is not a check that each valuation satisfies one side or the other.
	 */
	@Override
	public void caseAQformorQuantumformula(AQformorQuantumformula node) {
		
		PQuantumterm leftchild = node.getFst();
		PQuantumterm rightchild = node.getSnd();
		boolean childTruth1 = true, childTruth2 = true;
		
		if (amidstQuantumEvaluationLoop) {
			leftchild.apply(this);
			childTruth1 = ((Boolean) getOut(leftchild)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + leftchild.toString() + " is: " + childTruth1);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					leftchild.apply(this);
					boolean result = ((Boolean) getOut(leftchild)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + leftchild.toString() + " is: " + result);
					childTruth1 = truthTable(BooleanGate.AND, childTruth1, result);
				}
				amidstQuantumEvaluationLoop = false;
			}
		}
		
		if (amidstQuantumEvaluationLoop) {
			rightchild.apply(this);
			childTruth2 = ((Boolean) getOut(rightchild)).booleanValue();
			if (sa.VERBOSE) System.out.println("For the current valuation, the subformula " + rightchild.toString() + " is: " + childTruth2);
		}
		else {
			if (!amidstQuantumEvaluationLoop) {
				amidstQuantumEvaluationLoop = true;
				for (int i = 0; i < setOfValuations.size(); i++) {
					this.currentValuation = setOfValuations.elementAt(i);
					rightchild.apply(this);
					boolean result = ((Boolean) getOut(rightchild)).booleanValue();
					System.out.println("For valuation no. " + i + ", the formula " + rightchild.toString() + " is: " + result);
					childTruth2 = truthTable(BooleanGate.AND, childTruth2, result);
				}
				amidstQuantumEvaluationLoop = false;
			}
		}
		
		boolean truthTable = this.truthTable(BooleanGate.OR, childTruth1, childTruth2);
		setOut(node, truthTable);
	}
	
	@Override
	public void caseACnfpStmt(ACnfpStmt node) {
		
		PQubitlist qubitl = node.getQubitlist();
		qubitl.apply(this);
		
		int[] partition = (int[]) getOut(qubitl);
		sa.createPartition(partition);
		// The partition is created from the listed labels first, and its size is passed on to the
		// run.
		sa.runCNFP(partition.length);
	}
	
	@Override
	public void caseACnfpbothStmt(ACnfpbothStmt node) {
		
		PQubitlist qubitl = node.getQubitlist();
		qubitl.apply(this);
		
		int[] partition = (int[]) getOut(qubitl);
		sa.createPartition(partition);
		// Same setup as the single-party run, then the run on both parties.
		sa.runCNFPOnBothParties(partition.length);
	}
	
	@Override
	public void caseAQubitentry(AQubitentry node) {
		
		PPropconst prop = node.getPropconst();
		prop.apply(this);
		// Passes the Integer label from the constant through unchanged.
		setOut(node, getOut(prop)); // int object
	}
	
	@Override
	public void caseAQubitlist(AQubitlist node) {
		
		// The grammar gives a list of leading entries plus one final constant, so the array has
		// one slot more than the entries; two entries and a final constant give length 3, with the
		// constant last.
		List<PQubitentry> qentries = new ArrayList<PQubitentry>(node.getQubitentry());
		int[] listToReturn = new int[qentries.size()+1];
		int counter = 0;
		
		for (PQubitentry qe : qentries) {
			qe.apply(this);
			int qnum = (Integer) getOut(qe);
			listToReturn[counter++] = qnum;
		}
		
		PPropconst prop = node.getPropconst();
		prop.apply(this);
		listToReturn[counter] = ((Integer) getOut(prop)).intValue();
		
		setOut(node, listToReturn);
	}
	
	// TYPE STUFF
	
	@Override
	public void caseAJustsimpletermExp(AJustsimpletermExp node) {
		
		// Only Integer and Boolean results are passed up; any other result, such as a Double from
		// a real constant, leaves this node with no stored value, so a parent then reads null.
		PGeneralterm child = node.getGeneralterm();
		child.apply(this); // recursive call down the parse tree
		
		Object obj = getOut(child);
		if (obj instanceof Integer)
			setOut(node, ((Integer) obj).intValue());
		else if (obj instanceof Boolean)
			setOut(node, ((Boolean) obj).booleanValue());
	}
	
	@Override
	public void caseAIntconstGeneralterm(AIntconstGeneralterm node) {
		
		TInt child = node.getInt();
		// Integer.parseInt throws NumberFormatException for a literal outside the int range.
		setOut(node, Integer.parseInt(child.getText()));
	}
	
	@Override
	public void caseABracketedexpGeneralterm(ABracketedexpGeneralterm node) {
		
		PExp child = node.getExp();
		child.apply(this); // recursive call down the parse tree
		
		// Same filtering as a plain term: only Integer or Boolean results are passed up.
		Object obj = getOut(child);
		if (obj instanceof Integer)
			setOut(node, ((Integer) obj).intValue());
		else if (obj instanceof Boolean)
			setOut(node, ((Boolean) obj).booleanValue());
	}
	
	@Override
	public void caseAVariableGeneralterm(AVariableGeneralterm node) {
		
		// An undeclared name prints an error and stores nothing, so the parent reads null.
		String varname = node.getId().getText();
		if (!cs.checkVariable(varname)) {
			System.out.println("Variable Error: Identifier " + varname + " has not been declared.");
			return;
		}
		
		QMCType vartype = cs.getTypeOfVariable(varname);
		if (vartype==null)
			System.out.println("-> type of variable " + varname + " is NULL.");
		
		// The value is stored according to the variable's declared type; a type that is neither
		// integer nor boolean stores nothing.
		if (vartype instanceof QMCInteger) {
			setOut(node, cs.getIntVariable(varname));
		}
		else if (vartype instanceof QMCBoolean) {
			setOut(node, cs.getBoolVariable(varname));
		}
	}
	
	@Override
	public void caseAExpMeasExp(AExpMeasExp node) {
		
		System.out.println("Measurement...");
		
		PPropconst child = node.getPropconst();
		child.apply(this);
		
		Integer q = (Integer) getOut(child);
		// The label is mapped to its column before measuring; the outcome's value becomes the
		// expression's result, and measuring changes the array's state.
		setOut(node, sa.properMeasure(sa.searchForQubit(q.intValue())).getValue());
	}
	
	@Override
	public void caseAIntaddExp(AIntaddExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Integer left = (Integer)getOut(firstChild);
		Integer right = (Integer)getOut(secondChild);
		// Uses Java int arithmetic, so sums past the int range wrap silently; both operands must
		// be Integer or the cast fails.
		setOut(node, left.intValue()+right.intValue());
	}
	
	@Override
	public void caseAIntminusExp(AIntminusExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Integer left = (Integer)getOut(firstChild);
		Integer right = (Integer)getOut(secondChild);
		setOut(node, left.intValue()-right.intValue());
	}
	
	@Override
	public void caseAIntmultExp(AIntmultExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Integer left = (Integer)getOut(firstChild);
		Integer right = (Integer)getOut(secondChild);
		setOut(node, left.intValue()*right.intValue());
	}
	
	@Override
	public void caseAIntdivExp(AIntdivExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Integer left = (Integer)getOut(firstChild);
		Integer right = (Integer)getOut(secondChild);
		// Integer division truncates toward zero, so -7 / 2 gives -3; a zero divisor throws
		// ArithmeticException.
		setOut(node, left.intValue()/right.intValue());
	}
	
	@Override
	public void caseAIntmodExp(AIntmodExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Integer left = (Integer)getOut(firstChild);
		Integer right = (Integer)getOut(secondChild);
		// The remainder takes the sign of the dividend, so -7 % 2 gives -1; a zero divisor throws
		// ArithmeticException.
		setOut(node, left.intValue()%right.intValue());
	}
	
	@Override
	public void caseATrueconstGeneralterm(ATrueconstGeneralterm node) {
		setOut(node, true);
	}
	
	@Override
	public void caseAFalseconstGeneralterm(AFalseconstGeneralterm node) {
		setOut(node, false);
	}
	
	@Override
	public void caseABoolconjExp(ABoolconjExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		// Both sides are evaluated before combining, so there is no short-circuit: a measurement
		// on the right still runs even when the left is false.
		firstChild.apply(this);
		secondChild.apply(this);
		
		boolean b1 = (Boolean)getOut(firstChild);
		boolean b2 = (Boolean)getOut(secondChild);
		setOut(node, b1 && b2);
	}
	
	@Override
	public void caseABooldisjExp(ABooldisjExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		boolean b1 = (Boolean)getOut(firstChild);
		boolean b2 = (Boolean)getOut(secondChild);
		setOut(node, b1 || b2);
	}
	
	@Override
	public void caseABoolnegExp(ABoolnegExp node) {
		
		PGeneralterm firstChild = node.getGeneralterm();
		firstChild.apply(this);
		
		boolean b1 = (Boolean)getOut(firstChild);
		// The operand must be a Boolean, or unboxing fails.
		setOut(node, !b1);
	}
	
	@Override
	public void caseABoolimpExp(ABoolimpExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		boolean b1 = (Boolean)getOut(firstChild);
		boolean b2 = (Boolean)getOut(secondChild);
		// Uses the non-short-circuit OR, after both sides have already run; the result is false
		// only for true followed by false.
		setOut(node, !b1 | b2);
	}
	
	@Override
	public void caseABoolEqExp(ABoolEqExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Object left = getOut(firstChild);
		Object right = getOut(secondChild);
		
		if (left==null)
			System.out.println("-> eq LHS is NULL");
		if (right==null)
			System.out.println("-> eq RHS is NULL");
		
		// Operands of mixed types, or a null on either side, leave the result false.
		boolean res = false;
		if (left instanceof Integer && right instanceof Integer) {
			res = (((Integer)left).intValue() == ((Integer)right).intValue()) ? true : false;
		}
		else if (left instanceof Boolean && right instanceof Boolean) {
			res = ((Boolean)left == (Boolean)right) ? true : false;
		}
		setOut(node, res);
	}
	
	@Override
	public void caseABoolLtExp(ABoolLtExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Object left = getOut(firstChild);
		Object right = getOut(secondChild);
		boolean res = false;
		if (left instanceof Integer && right instanceof Integer) {
			// Integers are unboxed and compared strictly, so 3 and 3 give false; two Booleans, or
			// mixed types, give false.
			res = ((Integer)left < (Integer)right) ? true : false;
		}
		else if (left instanceof Boolean && right instanceof Boolean) {
			res = false;
		}
		setOut(node, res);
	}
	
	@Override
	public void caseABoolGtExp(ABoolGtExp node) {
		
		PGeneralterm firstChild = node.getFst();
		PGeneralterm secondChild = node.getSnd();
		firstChild.apply(this);
		secondChild.apply(this);
		
		Object left = getOut(firstChild);
		Object right = getOut(secondChild);
		boolean res = false;
		if (left instanceof Integer && right instanceof Integer) {
			// Compares with >=, so equal operands yield true: 4 and 4 give true; Booleans or mixed
			// types give false.
			res = ((Integer)left >= (Integer)right) ? true : false;
		}
		else if (left instanceof Boolean && right instanceof Boolean) {
			res = false;
		}
		setOut(node, res);
	}
	
	@Override
	public void caseAIdentry(AIdentry node) {
		// Stores the raw identifier text for the list case to collect.
		String identifier = node.getId().getText();
		setOut(node, identifier);
	}
	
	@Override
	public void caseAIdlist(AIdlist node) {
		
		List<PIdentry> identries = new ArrayList<PIdentry>(node.getIdentry());
		// Same layout as the qubit list: the leading entries, then the final identifier in the
		// extra last slot.
		String[] listToReturn = new String[identries.size()+1];
		int counter = 0;
		
		for (PIdentry id : identries) {
			id.apply(this);
			String identifier = (String) getOut(id);
			listToReturn[counter++] = identifier;
		}
		
		String lastidentifier = node.getId().getText();
		listToReturn[counter] = lastidentifier;
		setOut(node, listToReturn);
	}
	
	@Override
	public void caseAIntegerdeclDeclarator(AIntegerdeclDeclarator node) {
		// A fresh QMCInteger serves only as a type tag, tested later with instanceof.
		setOut(node, new QMCInteger());
	}
	
	@Override
	public void caseABooldeclDeclarator(ABooldeclDeclarator node) {
		setOut(node, new QMCBoolean());
	}
	
	@Override
	public void caseADeclarationStmt(ADeclarationStmt node) {
		
		PDeclarator dec = node.getDeclarator();
		PIdlist idlist = node.getIdlist();
		dec.apply(this);
		idlist.apply(this);
		
		QMCType decType = (QMCType)getOut(dec);
		String[] identifiers = (String[]) getOut(idlist);
		// Each listed name is registered with its type; a declarator of any other type registers
		// nothing.
		for (int i = 0; i < identifiers.length; i++) {
			if (decType instanceof QMCInteger)
				cs.newIntVariable(identifiers[i]);
			else if (decType instanceof QMCBoolean)
				cs.newBoolVariable(identifiers[i]);
		}
	}
	
	@Override
	public void caseAAssignmentStmt(AAssignmentStmt node) {
		
		PDeclarator declarator = node.getDeclarator();
		TId updatothis = node.getId();
		PExp expression = node.getExp();
		// The expression is evaluated before any declaration, so a self-reference in a declaring
		// assignment sees the variable as undeclared.
		expression.apply(this);
		
		QMCType theType;
		String identifier = updatothis.getText();
		
		if (declarator != null) {
			declarator.apply(this);
			theType = (QMCType)getOut(declarator);
			// An existing variable is not declared again; its value is just overwritten, and the
			// declarator's type picks the cast below.
			if (theType instanceof QMCInteger) {
				if (!cs.checkVariable(identifier))
					cs.newIntVariable(identifier);
			}
			else if (theType instanceof QMCBoolean) {
				if (!cs.checkVariable(identifier))
					cs.newBoolVariable(identifier);
			}
		}
		else {
			// Without a declarator the variable must already exist; otherwise the assignment is
			// skipped with an error.
			if (!cs.checkVariable(identifier)) {
				System.out.println("Variable Error: Identifier " + identifier + " has not been declared.");
				return;
			}
			theType = cs.getTypeOfVariable(identifier);
		}
		
		if (theType instanceof QMCInteger) {
			// The expression must have produced the matching boxed type; assigning a Boolean to an
			// integer variable throws ClassCastException.
			int res = (Integer)getOut(expression);
			cs.setIntVariable(identifier, res);
		}
		else if (theType instanceof QMCBoolean) {
			boolean res = (Boolean)getOut(expression);
			cs.setBoolVariable(identifier, res);
		}
	}
	
	@Override
	public void caseAForloopStmt(AForloopStmt node) {
		
		TId loopvar = node.getId();
		PExp startval = node.getStartval();
		PExp endval = node.getEndval();
		PProgram prog = node.getProgram();
		
		loopvar.apply(this);
		startval.apply(this);
		endval.apply(this);
		
		String loopvarname = loopvar.getText();
		// Bounds are evaluated once, before the first pass, so changes made in the body do not
		// affect the trip count.
		int sval = (Integer)getOut(startval);
		int eval = (Integer)getOut(endval);
		
		// The loop variable must already be declared; if it is not, the body never runs and no
		// message is printed.
		if (cs.checkVariable(loopvarname)) {
			// Start is inclusive and end exclusive: bounds 0 and 3 run the body with 0, 1 and 2;
			// if start is not below end the body is skipped.
			for (int i = sval; i < eval; i++) {
				cs.setIntVariable(loopvarname, i);
				prog.apply(this);
			}
		}
	}
	
	@Override
	public void caseAConditionalStmt(AConditionalStmt node) {
		
		// "if" on its own, without "else"
		PExp exp = node.getExp();
		PProgram prog = node.getProgram();
		
		exp.apply(this);
		// The condition must be a Boolean; an Integer here throws ClassCastException.
		boolean expval = (Boolean)getOut(exp);
		if (expval)
			prog.apply(this);
	}
	
	@Override
	public void caseAReleqformQuantumformula(AReleqformQuantumformula node) {
		
		PRealterm lhs = node.getFst();
		PRealterm rhs = node.getSnd();
		lhs.apply(this);
		rhs.apply(this);
		
		// Each side may be an Integer or a Double and is widened to double before comparing.
		double realLHS = (getOut(lhs) instanceof Integer) ? ((Integer)getOut(lhs)).doubleValue() : ((Double)getOut(lhs)).doubleValue();
		double realRHS = (getOut(rhs) instanceof Integer) ? ((Integer)getOut(rhs)).doubleValue() : ((Double)getOut(rhs)).doubleValue();
		System.out.println("LHS = " + realLHS);
		System.out.println("RHS = " + realRHS);
		
		// The comparison is strict: 0.5 against 0.5 gives false.
		if (realLHS < realRHS)
			setOut(node, true);
		else setOut(node, false);
	}
	
	@Override
	public void caseAReeqformQuantumformula(AReeqformQuantumformula node) {
		
		PRealterm lhs = node.getFst();
		PRealterm rhs = node.getSnd();
		lhs.apply(this);
		rhs.apply(this);
		
		// Both sides must store a Double; every real-term case in this class stores a double.
		double realLHS_before = (Double)getOut(lhs);
		double realRHS_before = (Double)getOut(rhs);
		
		// equality of real items is problematic, so we approximate to 3dp
		double realLHS = Math.rint(realLHS_before*1000) / 1000;
		// Math.rint rounds to the nearest integer, ties to even; 0.70712 and 0.7071 both become
		// 0.707 and compare equal.
		double realRHS = Math.rint(realRHS_before*1000) / 1000;
		System.out.println("LHS = " + realLHS);
		System.out.println("RHS = " + realRHS);
		
		if (realLHS == realRHS)
			setOut(node, true);
		else setOut(node, false);
	}
	
	@Override
	public void caseAPartition(APartition node) {
		
		PQubitlist qubitl = node.getQubitlist();
		qubitl.apply(this);
		
		// Passes the qubit list's int[] through unchanged.
		setOut(node, (int[]) getOut(qubitl));
	}
	
	@Override
	public void caseARealpRealterm(ARealpRealterm node) {
		
		double res = 0; // init
		PComplexterm compterm = node.getComplexterm();
		compterm.apply(this);
		// The amplitude terms store the Integer 0 when nothing matches, and nothing when the
		// partition is not separable. Any other kind of value leaves res at 0.
		if (getOut(compterm) instanceof ComplexNumber) {
			res = ((ComplexNumber)getOut(compterm)).getRealPart();
		}
		else if (getOut(compterm) instanceof Integer) {
			res = ((Integer)getOut(compterm)).intValue();
		}
		else if (getOut(compterm) instanceof Double) {
			res = (Double)getOut(compterm);
		}
		
		setOut(node, res);
	}
	
	@Override
	public void caseAImagpRealterm(AImagpRealterm node) {
		
		PComplexterm compterm = node.getComplexterm();
		compterm.apply(this);
		// As for re, anything but a ComplexNumber gives 0.
		setOut(node, (getOut(compterm) instanceof ComplexNumber) ? ((ComplexNumber)getOut(compterm)).getImagPart() : 0.0);
	}
	
	@Override
	public void caseAArgpRealterm(AArgpRealterm node) {
		
		PComplexterm compterm = node.getComplexterm();
		compterm.apply(this);
		// As for the imaginary part, the argument falls back to 0.0 for any non-complex value.
		setOut(node, (getOut(compterm) instanceof ComplexNumber) ? ((ComplexNumber)getOut(compterm)).getArgument() : 0.0);
	}
	
	@Override
	public void caseAModuluspRealterm(AModuluspRealterm node) {
		
		PComplexterm compterm = node.getComplexterm();
		compterm.apply(this);
		// The magnitude also falls back to 0.0 for any non-complex value.
		setOut(node, (getOut(compterm) instanceof ComplexNumber) ? ((ComplexNumber)getOut(compterm)).getMagnitude() : 0.0);
	}
	
	@Override
	public void caseARealconstGeneralterm(ARealconstGeneralterm node) {
		// Stores a Double, which the plain and bracketed expression cases do not pass on.
		setOut(node, Double.parseDouble(node.getReal().getText()));
	}
	
	@Override
	public void caseASubexprRealterm(ASubexprRealterm node) {
		
		double res = 0; // TODO: type checking?
		PGeneralterm child = node.getGeneralterm();
		child.apply(this);
		Object val = getOut(child);
		// An Integer is widened; any other value is cast to Double, so a Boolean throws
		// ClassCastException.
		if (val instanceof Integer)
			res = ((Integer)val).doubleValue();
		else res = ((Double)val).doubleValue();
		
		setOut(node, res);
	}
	
	/**
	 * Evaluates the classical term under every valuation and sums the squared magnitudes of the
	 * coefficients of those that satisfy it; with two valuations whose coefficients have magnitude
	 * 0.7071 and one satisfying, the sum is about 0.5, and with none satisfying it is 0.
	 */
	@Override
	public void caseAProbsatRealterm(AProbsatRealterm node) {
		
		PClassicalterm child = node.getClassicalterm();
		int counter_p = 0;
		
		int sidelength = setOfValuations.size();
		// The satisfying indices are collected first, up to the number of valuations, and summed
		// afterwards.
		int[] satisfyingValuations = new int[sidelength];
		int c_valuation;
		for (c_valuation = 0; c_valuation < sidelength; c_valuation++) {
			this.currentValuation = setOfValuations.elementAt(c_valuation);
			child.apply(this);
			boolean result = ((Boolean) getOut(child)).booleanValue();
			System.out.println("For valuation no. " + c_valuation + ", the term in " + node.toString() + " is: " + result);
			if (result) {
				if (sa.VERBOSE) System.out.println("-- A valuation satisfying the formula " + child.toString() + " was found.");
				satisfyingValuations[counter_p++] = c_valuation;
			}
		}

		double sum = 0;
		if (counter_p > 0) {
			c_valuation = 0;
			int i = 0;
			for (i = 0; i < counter_p; i++) {
				c_valuation = satisfyingValuations[i];
				this.currentValuation = setOfValuations.elementAt(c_valuation);
				sum += Math.pow(setOfCoeffs.elementAt(c_valuation).getMagnitude(),2);
			}
		}
		
		setOut(node, sum);
	}
	
	@Override
	public void caseAComplexconstComplexterm(AComplexconstComplexterm node) {
		
		TReal realpart = node.getFst();
		TReal imagpart = node.getSnd();
		double realpartval = Double.parseDouble(realpart.getText());
		double imagpartval = Double.parseDouble(imagpart.getText());
		// Both parts are parsed as doubles from their real-number tokens.
		setOut(node, new ComplexNumber(realpartval,imagpartval));
	}
	
	@Override
	public void caseAAmpliformComplexterm(AAmpliformComplexterm node) {
		
		PAmplitudeterm amplterm = node.getAmplitudeterm();
		amplterm.apply(this);
		// Passes up whatever the amplitude term stored, which may be a ComplexNumber, the Integer
		// 0, or nothing.
		setOut(node,getOut(amplterm));
	}
	
	@Override
	public void caseASimpleformAmplitudeterm(ASimpleformAmplitudeterm node) {
		
		PPartition partitionF = node.getFst();
		PPartition partitionA = node.getSnd();
		partitionF.apply(this);
		partitionA.apply(this);
		// F names the qubits that must be separable; A names the qubits that must all be true in
		// the chosen valuation.
		int[] pFqubitlist = (int[]) getOut(partitionF);
		int[] pAqubitlist = (int[]) getOut(partitionA);
		
		System.out.print("F=");
		printArray(pFqubitlist);
		System.out.print("A=");
		printArray(pAqubitlist);
		
		/* We have to check whether
		 * (i) this set of qubits is separable from the rest of the tableau and
		 * (ii) the term A is satisfiable from this part of the tableau
		 */
		
		int satisfiable = 0;
		ComplexNumber result;
		int position = 0;

		// If F is not separable nothing is stored, so the enclosing real term falls back to 0.
		if (sa.countMatchingEPRPairs(pFqubitlist) > 0)
			System.out.println("The term " + node + " cannot be evaluated because the specified partition is not separable from the rest of the system");
		else {
			for (int c_valuation = 0, found = 0; c_valuation < setOfValuations.size(); c_valuation++) {
				this.currentValuation = setOfValuations.elementAt(c_valuation);
				position = c_valuation;
				int truthvalue = 1;
				// A stays true only if every listed qubit is true at its column; with an empty A
				// the first valuation matches.
				for (int i = 0; i < pAqubitlist.length; i++) {
					int posn = pAqubitlist[i];
					truthvalue = (truthvalue!=0 && currentValuation[sa.searchForQubit(posn)]==true) ? 1 : 0;
				}
				if (truthvalue!=0) {
					found = 1;
					satisfiable = 1;
				}
				// The search stops at the first matching valuation, and position keeps its index.
				if (found!=0) break;
			}
			if (satisfiable != 0) {
				// The matching valuation's coefficient is the amplitude; if none matched, the
				// Integer 0 is stored instead.
				result = setOfCoeffs.elementAt(position);
				setOut(node,result);
			}
			else setOut(node,0);
		}
	}
	
	/**
	 * Like the simple form, but a valuation must first satisfy the classical formula and then have
	 * every A qubit true; the coefficient of that valuation is stored, otherwise the Integer 0.
	 */
	@Override
	public void caseASatformAmplitudeterm(ASatformAmplitudeterm node) {
		
		PClassicalformula classicalformula = node.getClassicalformula();
		PPartition partitionF = node.getFst();
		PPartition partitionA = node.getSnd();
		partitionF.apply(this);
		partitionA.apply(this);
		int[] pFqubitlist = (int[]) getOut(partitionF);
		int[] pAqubitlist = (int[]) getOut(partitionA);
		
		System.out.print("F=");
		printArray(pFqubitlist);
		System.out.print("A=");
		printArray(pAqubitlist);
		
		/* We have to check whether
		 * (i) this set of qubits is separable from the rest of the tableau and
		 * (ii) the term A is satisfiable from this part of the tableau
		 */
		
		ComplexNumber result;
		int position;
		int counter_p = 0;

		if (sa.countMatchingEPRPairs(pFqubitlist) > 0)
			System.out.println("The term " + node + " cannot be evaluated because the specified partition is not separable from the rest of the system");
		else {
			int sidelength = setOfValuations.size();
			int[] satisfyingValuations = new int[sidelength];
			for (int c_valuation = 0; c_valuation < sidelength; c_valuation++) {
				this.currentValuation = setOfValuations.elementAt(c_valuation);
				classicalformula.apply(this);
				boolean res = (Boolean) getOut(classicalformula);
				System.out.println("For valuation no. " + c_valuation + ", the formula " + node.toString() + " is: " + res);
				if (res) {
					if (sa.VERBOSE) System.out.println("-- A valuation satisfying the formula " + classicalformula.toString() + " was found.");
					satisfyingValuations[counter_p++] = c_valuation;
					// The loop stops at the first valuation that satisfies the formula, so
					// counter_p is at most 1 and only that valuation is then tested against A.
					break;
				}
			}
			if (counter_p==0) {
				setOut(node,0);
			}
			if (counter_p > 0) {
				int c_valuation = 0;
				int i = 0, j;
				int chosenOne = 0;
				boolean chosen = false;
				for (i = 0; i < counter_p; i++) {
					j = satisfyingValuations[i];
					position = j;
					c_valuation = position;
					this.currentValuation = setOfValuations.elementAt(c_valuation);
					boolean truthvalue = true;
					for (int k = 0; k < pAqubitlist.length; k++) {
						int posn = pAqubitlist[k];
						// Same all-true test on A as in the simple form, at each qubit's column.
						truthvalue = (truthvalue!=false && currentValuation[sa.searchForQubit(posn)]==true);
					}
					if (truthvalue==true) chosen = true;
					if (chosen==true) {
						chosenOne = i;
						break;
					}
				}
				if (chosen==true) {
					// chosenOne indexes satisfyingValuations, which in turn holds the valuation
					// index used for the coefficient.
					result = setOfCoeffs.elementAt(satisfyingValuations[chosenOne]);
					setOut(node,result);
				}
				else setOut(node,0);
			}
		}
	}
	
	// **** OTHER STUFF ****
	
	public boolean truthTable(BooleanGate gate, boolean left, boolean right) {
		// Implication is false only when left is true and right false; right is not read for NOT.
		boolean result = false;
		switch (gate) {
			case NOT: result = !left; break;
			case OR: result = left || right; break;
			case AND: result = left && right; break;
			case IMP: result = !left || right; break;
		}
		return result;
	}
	
	/**
	 * Prints the elements with commas, e.g. [1,2]; the closing bracket is added only with the last
	 * element, so an empty array prints only the opening bracket.
	 */
	public void printArray(int[] ar) {
		
		String temp = "[";
		for (int i=0; i < ar.length; i++) {
			temp = temp + ar[i];
			if (i < ar.length-1) 
				temp = temp + ",";
			else
				temp = temp + "]";
		}
		System.out.println(temp);
	}
}
