package qmc;

import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.AAfutureformTemporalformula;
import telvavio.node.ANextformTemporalformula;
import telvavio.node.ATeqfTemporalterm;
import telvavio.node.ATimpTemporalformula;
import telvavio.node.AUntilformTemporalformula;
import telvavio.node.Node;
import telvavio.node.PQuantumterm;

/**
 * This class encodes the algorithms for model checking both PEQTL and perhaps EQTL formulas including branching time formulas. 
 * Each subformula marks, in marking 2 of the tree nodes, the states where it holds; a formula holds when it holds in the root.
 */
public class TemporalFormulaCheckerOverTree extends DepthFirstAdapter {
	FormulaChecker checker; //Formula model checker.
	SystemState currentState;
	Tree programTree;
	Stack<SavedQubitState> savedQubitStates;
	boolean lastEvaluationResult;
	int currentStateIndex;
	int savedStatesCount; // savequbit steps met so far, in the order the interpreter saved them
	
	/**
	 * Default constructor, which takes a program tree and the stack of saved qubit states as parameters.
	 * @param run the program tree
	 * @param saved the states saved by the savequbit steps of the program
	 */
	public TemporalFormulaCheckerOverTree(Tree run, Stack<SavedQubitState> saved){
		programTree = run;
		savedQubitStates = saved;

		//Initialise the system at the 0-th state.
		currentStateIndex = 0;
	}
	
	
	/**
	 * The value in the root of the formula evaluated last.
	 */
	public boolean getLastEvaluationResult(){
		return lastEvaluationResult;
	}
	
	
	@Override
	public void defaultIn(Node node){}
	
	
	/**
	 * Marks the states where the state formula holds.
	 */
	public void caseATeqfTemporalterm(ATeqfTemporalterm node){
		PQuantumterm qterm = node.getQuantumterm();
		System.out.println("The EQPL State Formula: " + qterm + " ...");
		savedStatesCount = programTree.getRoot().savedStatePos;
		markStates(programTree.getRoot(), qterm, savedStatesCount);
		lastEvaluationResult = programTree.getRoot().isMarked(2);
	}
	
	/**
	 * Depth-first, in the order the tree was built; stackPos is the number of saved states up to the
	 * last savequbit step on the path to n (0 when there is none).
	 */
	private void markStates(TreeNode n, PQuantumterm qterm, int stackPos){
		currentState = (SystemState)n.getValue();
		checker = new FormulaChecker(currentState, currentStateIndex, stackPos, savedQubitStates);
		checker.setUpValuations();
		qterm.apply(checker);
		// a state where a history value is missing does not satisfy the formula
		if(checker.getLastEvaluationResult() && !checker.getLastEvaluationYieldedNull()) n.mark(2); else n.unmark(2);
		
		for(int i=0; i<n.getChildren().size(); i++){
			if(n.getLabelsToChildren().elementAt(i).contains("savequbit"))
				markStates(n.getChildren().elementAt(i), qterm, ++savedStatesCount);
			else
				markStates(n.getChildren().elementAt(i), qterm, stackPos);
		}
	}
	
	
	public void caseATimpTemporalformula(ATimpTemporalformula node){
		// S |= psi1 -> psi2, in each state
		markOperands(node.getFst(), node.getSnd());
		markImplication(programTree.getRoot());
		lastEvaluationResult = programTree.getRoot().isMarked(2);
	}
	
	private void markImplication(TreeNode n){
		if(FormulaChecker.truthTable(BooleanGate.IMP, n.isMarked(1), n.isMarked(2))) n.mark(2); else n.unmark(2);
		for(TreeNode c : n.getChildren()) markImplication(c);
	}
	
	
	public void caseANextformTemporalformula(ANextformTemporalformula node){
		// S |= EX phi iff some child of S satisfies phi
		node.getTemporalterm().apply(this);
		markNext(programTree.getRoot());
		lastEvaluationResult = programTree.getRoot().isMarked(2);
	}
	
	// parents first, so the children still hold phi's marking when their parent reads it
	private void markNext(TreeNode n){
		boolean b = false;
		for(TreeNode c : n.getChildren()) b |= c.isMarked(2);
		if(b) n.mark(2); else n.unmark(2);
		for(TreeNode c : n.getChildren()) markNext(c);
	}
	
	
	public void caseAUntilformTemporalformula(AUntilformTemporalformula node){
		// S |= E[phi1 EU phi2] iff phi2 holds in S, or phi1 holds in S and in some child of S E[phi1 EU phi2] holds
		markOperands(node.getFst(), node.getSnd());
		markUntil(programTree.getRoot());
		lastEvaluationResult = programTree.getRoot().isMarked(2);
	}
	
	// children first (bottom-up): marking 1 holds phi1, marking 2 holds phi2 and becomes the result
	private void markUntil(TreeNode n){
		boolean b = false;
		for(TreeNode c : n.getChildren()){
			markUntil(c);
			b |= c.isMarked(2);
		}
		if(n.isMarked(1) && b) n.mark(2);
	}
	
	
	public void caseAAfutureformTemporalformula(AAfutureformTemporalformula node){
		// S |= AF phi iff phi holds in S, or S has children and AF phi holds in all of them
		node.getTemporalterm().apply(this);
		markFuture(programTree.getRoot());
		lastEvaluationResult = programTree.getRoot().isMarked(2);
	}
	
	private void markFuture(TreeNode n){
		boolean b = n.hasChildren();
		for(TreeNode c : n.getChildren()){
			markFuture(c);
			b &= c.isMarked(2);
		}
		if(b) n.mark(2);
	}
	
	
	/**
	 * Marks the states of the first operand in marking 1 and those of the second in marking 2.
	 */
	private void markOperands(Node fst, Node snd){
		fst.apply(this);
		Vector<Boolean> markingOfFst = new Vector<Boolean>();
		saveMarking(programTree.getRoot(), markingOfFst);
		snd.apply(this);
		restoreMarking(programTree.getRoot(), markingOfFst.iterator(), 1);
	}
	
	
	/**
	 * Keeps marking 2 of n and the nodes below it, depth-first, while another subformula is marked.
	 */
	private void saveMarking(TreeNode n, Vector<Boolean> marking){
		marking.addElement(n.isMarked(2));
		for(TreeNode c : n.getChildren()) saveMarking(c, marking);
	}
	
	private void restoreMarking(TreeNode n, Iterator<Boolean> marking, int target){
		if(marking.next()) n.mark(target); else n.unmark(target);
		for(TreeNode c : n.getChildren()) restoreMarking(c, marking, target);
	}
}
