package cyranix;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.ATeqfTemporalterm;
import cyranix.node.Node;
import cyranix.node.PQuantumterm;

/**
 * This class encodes the algorithms for model checking both PEQTL and perhaps EQTL formulas including branching time formulas. 
 */
public class TemporalFormulaCheckerOverTree extends DepthFirstAdapter {
	Boolean[] currentMarking; //boolean marking array; encodes the current marking in the model checking algorithm.
	FormulaChecker checker; //Formula model checker.
	SystemState currentState;
	Tree programTree;
	boolean lastEvaluationResult;
	int currentStateIndex;
	
	/**
	 * Default constructor, which takes a program tree as parameter.
	 * @param run the program tree
	 */
	public TemporalFormulaCheckerOverTree(Tree run){
		// No marking array is allocated here; currentMarking stays null.
		programTree = run;

		//Initialise the system at the 0-th state.
		currentStateIndex = 0;
	}
	
	
	/**
	 * Nothing in this class assigns the field, so this is always false.
	 */
	public boolean getLastEvaluationResult(){
		return lastEvaluationResult;
	}
	
	
	@Override
	public void defaultIn(Node node){}
	
	
	/**
	 * Only prints the state formula and writes the tree traversal to a file. Neither an out value
	 * nor lastEvaluationResult is set.
	 */
	public void caseATeqfTemporalterm(ATeqfTemporalterm node){
		PQuantumterm qterm = node.getQuantumterm();
		System.out.println("The EQPL State Formula: " + qterm + " ...");
		System.out.println("Testing tree traversal algorithm: ");
		ProcessScheduler.printToFile(programTree.traverse());
	}	
}
