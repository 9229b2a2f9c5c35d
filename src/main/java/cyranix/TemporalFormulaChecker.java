package cyranix;

import java.util.Enumeration;
import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.ANextformTemporalformula;
import cyranix.node.ATeparenfTemporalterm;
import cyranix.node.ATeqfTemporalterm;
import cyranix.node.ATimpTemporalformula;
import cyranix.node.AUntilformTemporalformula;
import cyranix.node.Node;
import cyranix.node.PQuantumterm;
import cyranix.node.PTemporalformula;
import cyranix.node.PTemporalterm;

/**
 * This class encodes the algorithms for model checking both PEQTL and perhaps EQTL formulas including branching time formulas.
 * 
 * 	In light of the atomic formulas and connectives that we have, we can devise an algorithm for model
 * 	checking. More specifically, we can compute for every subformula of the fixed formula f, the set of
 * 	states where it is satisfied, starting with sub-formulas of length 1 (the empty sequence) and using the
 * 	previously computed sets for evaluating longer formulas. In other words, a marking algorithm similar
 * 	to CTL model checking.
 * 
 * 	This can be done by labeling all states in a given run of the program with every sub-formula
 * 	statisfied at that particular state.
 */
public class TemporalFormulaChecker extends DepthFirstAdapter {
	/**
	 * After each case this holds, per state of the run, the truth of the most recently evaluated
	 * subformula. Parents must read it right after applying a child, before the next child
	 * overwrites it.
	 */
	Boolean[] currentMarking; //boolean marking array; encodes the current marking in the model checking algorithm.
	FormulaChecker checker; //Formula model checker.
	SystemState currentState;
	Vector<SystemState> programRun; //A program run is a vector of SystemStates.
	boolean lastEvaluationResult;
	int currentStateIndex;
	
	/**
	 * Default constructor, which takes a program run as parameter.
	 * @param run
	 */
	public TemporalFormulaChecker(Vector<SystemState> run){
		// The caller's vector is trimmed in place. The run must be non-empty, or elementAt(0)
		// throws ArrayIndexOutOfBoundsException.
		run.trimToSize();
		programRun = run;
		currentMarking = new Boolean[run.size()];

		//Initialise the system at the 0-th state.
		currentStateIndex = 0;
		currentState = run.elementAt(currentStateIndex);
	}
	
	/**
	 * Returns the last evaluation result. Wrapper for caseE...() methods. A default
	 * value of false is returned if no evaluation has been done yet.
	 */
	public boolean getLastEvaluationResult(){
		return lastEvaluationResult;
	}
	
	/**
	 * Ignore unspecified cases.
	 */
	@Override
	public void defaultIn(Node node){}
	
	/**
	 * 	Base case for model-checking EQPL formulas: a EQMTL formula consisting only of
	 * 	a single term, which must be a quantum state formula. We use FormulaChecker to model
	 * 	check it against every state of the program run; the result is their conjunction.
	 */
	public void caseATeqfTemporalterm(ATeqfTemporalterm node){
		PQuantumterm qterm = node.getQuantumterm();
		System.out.println("The EQPL State Formula: " + qterm + " ...");
		
		Enumeration e = programRun.elements();
		boolean evaluation = true;
		// Resetting the index keeps marking positions aligned with positions in the run.
		currentStateIndex = 0;
		
		while(e.hasMoreElements()){
			currentState = (SystemState)e.nextElement();
			
			//Initialise a new formula model checker for this particular state.
			checker = new FormulaChecker(currentState);
			checker.setUpValuations();
			
			//Perform actual model-checking.
			qterm.apply(checker);
			
			//Update the current marking and conjunction resulting from the whole run.
			currentMarking[currentStateIndex] = checker.getLastEvaluationResult();			
			// The result is the conjunction over the whole run, e.g. markings true, false, true
			// give false.
			evaluation &= currentMarking[currentStateIndex];
			
			//Just for debugging purposes:
			System.out.println("... is: " + currentMarking[currentStateIndex] + " in system state " + currentStateIndex);			
			
			currentStateIndex++;
		}
		// The node's out value is the whole-run conjunction, while currentMarking keeps the
		// per-state values.
		setOut(node, evaluation);	//Return the evaluation result obtained in the above loops.
		lastEvaluationResult = evaluation;
	}
	
	/**
	 * Evaluates a parenthesised temporal formula.
	 */
	public void caseATeparenfTemporalterm(ATeparenfTemporalterm node){
		PTemporalformula ptf = node.getTemporalformula();
		ptf.apply(this);
		// The child must have set its out value, or the unboxing cast throws.
		boolean evaluation = (Boolean)getOut(ptf);
		lastEvaluationResult = evaluation;
		setOut(node, evaluation);
	}

	/**
	 * Check for E(fst => snd), which is equivalent to E(!fst v snd) and thus E(fst) => E(snd)
	 */
	public void caseATimpTemporalformula(ATimpTemporalformula node){
		//For a implication formula tf1 => tf2, we recursively evaluate the sub-terms tf1 and tf2
		PTemporalterm fst = node.getFst();
		PTemporalterm snd = node.getSnd();
		
		// Both sides are whole-run booleans. currentMarking is set to the per-state implication
		// of fst's and snd's markings.
		fst.apply(this);	//'fst' is this 'statement' of the implication
		Boolean[] markingFst = currentMarking.clone();
		snd.apply(this);	//and this is the 'consequence'.
		Boolean[] impMarking = new Boolean[programRun.size()];
		for(int i = 0; i < programRun.size(); i++)
			impMarking[i] = FormulaChecker.truthTable(BooleanGate.IMP, markingFst[i], currentMarking[i]);
		currentMarking = impMarking;
		Boolean fLeft = (Boolean)getOut(fst);
		Boolean fRight = (Boolean)getOut(snd);
		
		//From the left and right, the truth value of the implication can be computed with FormulaChecker.truthTable.
		Boolean result = FormulaChecker.truthTable(BooleanGate.IMP, fLeft, fRight);
		
		lastEvaluationResult = result;
		setOut(node, result);
	}
	
	/**
	 * Check for EX(tf): a state is marked if the next state of the program run satisfies tf.
	 * The last state of the run has no successor and is never marked.
	 */
	public void caseANextformTemporalformula(ANextformTemporalformula node){
		Boolean[] newMarking = new Boolean[programRun.size()];
		Boolean[] subformMarking;	//to hold the marking for the subformula.
		
		node.getTemporalterm().apply(this);
		// Captured immediately, since any later apply replaces currentMarking.
		subformMarking = currentMarking;
		
		CyraNixInterpreter.printArray("Subformula marking:", subformMarking);
		
		//Initialise to false all states where EX holds by default.
		for(int i = 0; i < programRun.size(); i++)
			newMarking[i] = false;
		
		//Unless otherwise, for every consecutive state in the program run, tf holds strongly (i.e., the final EQMTL state formula implicitly
		//states that the current state must have a future state). 
		for(int i = 0; i < (programRun.size() - 1); i++){
			//Check whether the subformula holds in the NEXT state.
			if(subformMarking[i+1]) newMarking[i] = true;
		}
		
		// Example for a run of three states: subformula marking false, true, true gives false,
		// true, false.
		CyraNixInterpreter.printArray("New marking:", newMarking);
		
		currentMarking = newMarking;
		lastEvaluationResult = newMarking[0];
		// The formula's value is its marking at the first state of the run.
		setOut(node, newMarking[0]); //return result at start of the computation
	}
	
	/**
	 * For Eq1Uq2, we use a backward marking algoritm.
	 * 
	 * Informally, we mark the states where q2 is satisfied then go backwards and mark states
	 * where q1 holds marking all q1-states on the way.
	 */
	public void caseAUntilformTemporalformula(AUntilformTemporalformula node){
		PTemporalterm fst = node.getFst(); //eventually a temporal formula
		PTemporalterm snd = node.getSnd(); //eventually a temporal formula
		Boolean[] markingFst; //for the fst term.
		Boolean[] markingSnd; //for the snd term.
		Boolean[] newMarking; //we edit this marking over the process of the algorithm's execution.
		
		int nextProcState;
		Vector<Integer> indices;  
		Boolean[] visited;		//true if the state has been visited
		
		//Marking for the first subformula.
		fst.apply(this);
		// Saved before snd is applied, because applying snd overwrites currentMarking.
		markingFst = currentMarking.clone();
		
		//Marking for the second subformula.
		snd.apply(this);
		markingSnd = currentMarking;
		
		//Initialisation of new marking and visited array.
		newMarking = new Boolean[programRun.size()];
		visited = new Boolean[programRun.size()]; //for marking whether the state has been visited
		indices = new Vector<Integer>(programRun.size());
		
		//Default value is false (use it to compute the marking incrementally).
		for(int i = 0; i < programRun.size(); i++){
			newMarking[i] = false;
			visited[i] = false;
		}
		
		//Place all states for which var2(s) is true in B (for backtracking).
		for(int i = 0; i < programRun.size(); i++){
			// Seeds the queue with every state where snd holds; each one is marked true when
			// dequeued.
			if(markingSnd[i]) indices.addElement(i);
		}
		
		System.out.println("States to process: " + indices);
		nextProcState = 0;
		
		while(!indices.isEmpty()){
			nextProcState = indices.elementAt(0);
			indices.removeElementAt(0);
			newMarking[nextProcState] = true;
			for(int i = nextProcState - 1; i >= 0 && i == nextProcState - 1; i--){
				if(!visited[i]){
					visited[i] = true;
					if(markingFst[i]) indices.addElement(i);
				}
			}
		}
		
		currentMarking = newMarking;
		lastEvaluationResult = newMarking[0];
		setOut(node, newMarking[0]);
	}
}
