package qmc;

import java.util.Enumeration;
import java.util.Vector;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.ANextformTemporalformula;
import telvavio.node.ATeparenfTemporalterm;
import telvavio.node.ATeqfTemporalterm;
import telvavio.node.ATimpTemporalformula;
import telvavio.node.AUntilformTemporalformula;
import telvavio.node.Node;
import telvavio.node.PQuantumterm;
import telvavio.node.PTemporalformula;
import telvavio.node.PTemporalterm;

/** This class implements the temporal modal operators *NEXT* and *UNTIL*.
 * It provides visiting routines to a temporal formula EQPL. 
 * 
 * 
 */
public class TemporalFormulaChecker extends DepthFirstAdapter{
	
	Vector<SystemState> programRun;
	int currentStateIndex;
	FormulaChecker checker;
	boolean lastEvaluationResult;
	Boolean[] currentMarking;
	SystemState currentState;
	
	
	/** Constructor for the class which receives the program run to be evaluated. 
	 * 
	 * @param pRun
	 */
	public TemporalFormulaChecker(Vector<SystemState> pRun){
		// This trims the caller's vector; the run must hold at least one state or elementAt(0)
		// throws.
		pRun.trimToSize();
		programRun = pRun;
		// One entry per state; each visit below overwrites it with the marking of the subformula
		// just evaluated.
		currentMarking = new Boolean[pRun.size()];
		this.currentStateIndex = 0;
		this.currentState = pRun.elementAt(currentStateIndex);
	}
	
	public boolean getLastEvaluationResult(){
		return lastEvaluationResult;
	}
	
	public void defaultIn(Node node){}
	
	/** Applies the formula for each system state listed to the current state and returns
	 * true on the stack iff the formula holds in all states.
	 * 
	 */
	public void caseATeqfTemporalterm(ATeqfTemporalterm node){
		PQuantumterm problem;
		
		problem = node.getQuantumterm();
		
		System.out.println ("The EQPL State Formula: "+problem+" ...");
		
		Enumeration eqiter = this.programRun.elements();
		
		boolean res = true;
		currentStateIndex = 0; // initialising the loop
		
		while(eqiter.hasMoreElements()){
			currentState = (SystemState)eqiter.nextElement();
			
			// construct a FormulaChecker because a visitor pattern can evaluate only one state at a time. 
			checker = new FormulaChecker(currentState,0,0,null);
			checker.setUpValuations();
			
			// apply formula to current system state
			problem.apply(checker);
			
			currentMarking[currentStateIndex] = checker.getLastEvaluationResult();
			// The loop does not stop at the first false, so the marking is complete for NEXT and
			// UNTIL.
			res = res & currentMarking[currentStateIndex];
			
			System.out.println ("... is: "+currentMarking[currentStateIndex]+" in system state "+currentStateIndex);
			currentStateIndex++;
		}
		// The value passed up is the conjunction over all states, while currentMarking holds each
		// state's own result.
		setOut(node,res);		
		this.lastEvaluationResult = res;
	}
	
	
	public void caseATeparenfTemporalterm(ATeparenfTemporalterm node){
		PTemporalformula problem = node.getTemporalformula();
		
		// Parentheses pass the value through and leave currentMarking as the inner formula set it.
		problem.apply(this);
		boolean res = (Boolean)getOut(problem);
		
		lastEvaluationResult = res;
		setOut(node,res);
	}
	
	
	public void caseATimpTemporalformula(ATimpTemporalformula node){
		// S |= psi1 -> psi2
		PTemporalterm psi1,psi2;
		
		psi1 = node.getFst();
		psi2 = node.getSnd();
		
		psi1.apply(this);
		Boolean markingOfPsi1[] = this.currentMarking.clone();
		// psi2 runs last; currentMarking is then replaced by the implication's own marking.
		psi2.apply(this);
		
		Boolean fst_operand = (Boolean)getOut(psi1);
		Boolean snd_operand = (Boolean)getOut(psi2);
		
		Boolean[] impMarking = new Boolean[this.programRun.size()];
		for(int k=0;k<impMarking.length;k++)
			impMarking[k] = FormulaChecker.truthTable(BooleanGate.IMP,markingOfPsi1[k],this.currentMarking[k]);
		this.currentMarking = impMarking;
		
		boolean truth_value = FormulaChecker.truthTable(BooleanGate.IMP,fst_operand,snd_operand);
		lastEvaluationResult = truth_value;
		setOut(node,truth_value);
	}
	
	
	public void caseANextformTemporalformula(ANextformTemporalformula node){
		// S |= *NEXT* phi iff (S_i, S_j) belongs to E, a path, and S_j |= phi
		Boolean[] newMarking = new Boolean[this.programRun.size()];
		
		// Evaluated first so that currentMarking holds the subformula's marking.
		node.getTemporalterm().apply(this);
		Boolean markingOfPhi[] = this.currentMarking;
		
		// iterate over markingOfPhi and set next state information.
		CyraNixInterpreter.printArray("Subformula marking:", markingOfPhi);
		
		int i=0;
		while(i<this.programRun.size()){
			newMarking[i] = false;
			i++;
		}
		i=0;
		// State i holds iff state i+1 does; the last state has no successor and stays false.
		// Marking [F,T,F] becomes [T,F,F].
		while(i<this.programRun.size()-1){
			if(markingOfPhi[i+1]==true)
				newMarking[i] = true;
			i++;
		}
		CyraNixInterpreter.printArray("New marking:", newMarking);
		this.currentMarking = newMarking;
		lastEvaluationResult = newMarking[0];
		// The formula's value is the one in the first state.
		setOut(node,newMarking[0]);
	}
	
	
	public void caseAUntilformTemporalformula(AUntilformTemporalformula node){
		// S |= phi1 *UNTIL* phi2 iff exists (S_i, S_j) belonging to E, a path..
		// *UNTIL* one of two things happen:
		// [i] S_j |= phi2 
		// [ii] S_j |= phi1 and S_j+1 |= phi1
		// algorithm:
		//             - get J the set of all states where phi2 holds true (update:j_is :: phi 2 holds)
		//             - get A the the set ofs all states where phi1 obtains) 
		//             - algorithm for conditional reachability (until)
		//             processingQueue = [j_1, j_2, ..., j_|J|]
		//             markedNodes = []
		//			   preds of j_i j = getPreds(j_neighbour in A, including j_i)  
		
		
		// compute new valuation
		PTemporalterm psi1,psi2;
		int i;
		psi1 = node.getFst();
		psi2 = node.getSnd();
		
		psi1.apply(this);
		// Each apply overwrites currentMarking, so phi1's marking is captured before phi2 is
		// evaluated.
		Boolean markingOfPhi1[] = this.currentMarking.clone();
		psi2.apply(this);
		Boolean markingOfPhi2[] = this.currentMarking;
		
		Boolean newMarking[] = new Boolean[this.programRun.size()];
		Boolean markedAlready[] = new Boolean[this.programRun.size()];
		Vector<Integer> processingQueue = new Vector<Integer>(this.programRun.size());
		
		for(int k=0;k<this.programRun.size();k++){
			newMarking[k] = false;
			markedAlready[k] = false;
		}

		// The queue is seeded with every state where phi2 holds.
		i=0;
		while(i<this.programRun.size()){
			if(markingOfPhi2[i]==true) 
				processingQueue.addElement(i);
			i++;
		}
		System.out.println("States to process: "+processingQueue);
	
		// operation terminates when states are no longer reachable or when there are no 
		// states to process at all
		while( !processingQueue.isEmpty() ){

			// States are taken first in, first out.
			int nextProcState = processingQueue.elementAt(0);
			processingQueue.removeElementAt(0);
			
			newMarking[nextProcState] = true;
			for(int k=nextProcState;k>=0 && k>=nextProcState-1;k--){
				if(markedAlready[k]!=true){
					markedAlready[k] = true;
					if(markingOfPhi1[k]==true){
						processingQueue.addElement(k);
					}
				}
				
			}
		}
		this.currentMarking = newMarking;
		lastEvaluationResult = newMarking[0];
		// The formula's value is the one in the first state.
		setOut(node,newMarking[0]);
	}
}
