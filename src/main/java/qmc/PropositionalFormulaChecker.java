/*
 * Evaluates a classical propositional formula against one valuation, walking the parsed formula
 * and storing each node's boolean as its out value. Children are applied before their parent reads
 * getOut. An identifier is looked up in the SystemState; if it holds a Qubit, the qubit's index
 * selects the entry of valuation. Negation and implication are computed by
 * FormulaChecker.truthTable. After the root node is applied, getLastEvaluationResult gives the
 * formula's value, because the root is the last node to set it.
 */
package qmc;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.AClImpClassicalformula;
import telvavio.node.AClNegClassicalformula;
import telvavio.node.ACtfalseClassicalterm;
import telvavio.node.ACtidClassicalterm;
import telvavio.node.ACtparenfClassicalterm;
import telvavio.node.ACttrueClassicalterm;
import telvavio.node.AQualifiedidentifier;
import telvavio.node.Node;
import telvavio.node.PClassicalformula;
import telvavio.node.PClassicalterm;
import telvavio.node.PQualifiedidentifier;
import telvavio.node.TIdentifier;
import telvavio.node.TPidentifier;

import prilanor.qmc.ComplexNumber;

public class PropositionalFormulaChecker extends DepthFirstAdapter
{
	/**
	 * Indexed by qubit index, so each qubit an identifier resolves to must be a valid index into
	 * this array.
	 */
	boolean[] valuation;
	
	FormulaChecker formulaChecker;
	SystemState sys;
	
	ComplexNumber coeff;
	
	/**
	 * Each case sets this after its children, so it ends up holding the value of the last node
	 * completed.
	 */
	boolean lastEvaluationResult;
	
	//for Classical Logic
	
	public PropositionalFormulaChecker(boolean[] valuation, ComplexNumber coeff , SystemState sys, FormulaChecker formulaChecker)
	{
		this.valuation=valuation;
		this.coeff=coeff;
		this.sys=sys;
		this.formulaChecker=formulaChecker;
	}
	
	public void defaultIn (Node node)
	{
	}
	
	public boolean getLastEvaluationResult ()
	{
		return lastEvaluationResult;
	}
	
	@Override
	public void caseACttrueClassicalterm(ACttrueClassicalterm node)
	{
		setOut(node,true);
		lastEvaluationResult=true;
	}
	
	@Override
	public void caseACtfalseClassicalterm(ACtfalseClassicalterm node)
	{
		setOut(node,false);
		lastEvaluationResult=false;
	}
	/**
	 * A missing prefix, or one equal to the program's own name, resolves to process "MAIN". For
	 * program p, "p.x" looks up MAIN.x, while "q.x" looks up q.x.
	 */
	@Override 
	public void caseAQualifiedidentifier(AQualifiedidentifier node)
	{
		TPidentifier pid = node.getPidentifier();
		TIdentifier idName = node.getIdentifier();
		String prefix = "";
		
		String id = idName.getText();
		String programName = sys.getProgramName();
		String pn="";
		if (pid != null && !pid.getText().equals(programName))
		{
			pn = pid.getText();
		}
		else {
			pn = "MAIN";
		}
		String fullname = prefix + pn + "." + id;
		/* look up the variable (qualified by its process name); the out value
		 * is the Qubit it holds, or null if it holds none.
		 */
				
		sys.getTypeOfVariable(pn, id);
		Object sysVal = sys.getVariable(pn, id);
				
		Qubit a = null;
		// A variable that is absent or does not hold a Qubit gets a null out value.
		if (sysVal instanceof Qubit)
		{
			a = (Qubit) sysVal;
			setOut(node, (Qubit)sysVal); 
		}
		else
		{ 
			setOut(node, a);
		}
	}
		
	@Override
	public void caseACtidClassicalterm(ACtidClassicalterm node)
	{
		defaultIn(node);
		
		PQualifiedidentifier qualifiedidentifier=node.getQualifiedidentifier();
		qualifiedidentifier.apply(this);
		
		Qubit q=(Qubit)this.getOut(qualifiedidentifier);
		
		boolean result=false;
		
		// A null qubit evaluates to false; a qubit with index 2 evaluates to valuation[2].
		if (q!=null)
		{
			int bn=q.getValue();
			result=valuation[bn];
		}
		
		setOut(node,result);
		lastEvaluationResult=result;
	}
	
	public void caseAClNegClassicalformula(AClNegClassicalformula node)
	{
		//case for proposition with one logical not applied 
		
		PClassicalterm fst=node.getClassicalterm();
		fst.apply(this);
		
		boolean b1=(Boolean)this.getOut(fst);
				
		// NOT has one operand, so true is passed as the second argument.
		boolean result=this.formulaChecker.truthTable(BooleanGate.NOT, b1,true);
		
		setOut (node,result);
		lastEvaluationResult=result;
	}
	
	public void caseAClImpClassicalformula(AClImpClassicalformula node)
	{
		//case for proposition containing implication operator
		
		PClassicalterm fst=node.getFst();	
		// Both operands are evaluated before the gate is applied, with no short-circuit, so
		// identifiers on both sides are always looked up.
		fst.apply(this);
		PClassicalterm snd=node.getSnd();
		snd.apply(this);
		
		boolean b1=(Boolean)this.getOut(fst);
		boolean b2=(Boolean)this.getOut(snd);
		
		boolean result=this.formulaChecker.truthTable(BooleanGate.IMP, b1, b2);
		
		setOut (node,result);	
		lastEvaluationResult=result;
	}
	
	public void caseACtparenfClassicalterm(ACtparenfClassicalterm node)
	{
		//parentheses case
		
		PClassicalformula op=node.getClassicalformula();
		op.apply(this);
		
		// A parenthesised formula passes its inner value through unchanged.
		boolean result=(Boolean)this.getOut(op);
		
		setOut (node,result);
		lastEvaluationResult=result;
	}
}
