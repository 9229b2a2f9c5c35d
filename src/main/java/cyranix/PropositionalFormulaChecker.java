/*
 * Evaluates a classical formula to a boolean against a valuation array. Each case computes its
 * node's value, stores it with setOut, and copies it into lastEvaluationResult. Parent cases first
 * apply themselves to their children and then read the children's stored values. An identifier is
 * looked up in the system state, and a Qubit's index selects the valuation entry. Any non-qubit
 * variable reads as false.
 */
package cyranix;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AClImpClassicalformula;
import cyranix.node.AClNegClassicalformula;
import cyranix.node.ACtfalseClassicalterm;
import cyranix.node.ACtidClassicalterm;
import cyranix.node.ACtparenfClassicalterm;
import cyranix.node.ACttrueClassicalterm;
import cyranix.node.AQualifiedidentifier;
import cyranix.node.Node;
import cyranix.node.PClassicalformula;
import cyranix.node.PClassicalterm;
import cyranix.node.PQualifiedidentifier;
import cyranix.node.TIdentifier;
import cyranix.node.TPidentifier;

import prilanor.qmc.ComplexNumber;

public class PropositionalFormulaChecker
  extends DepthFirstAdapter
{
  SystemState sys;
  FormulaChecker formulaChecker;

  /**
   * Because a parent finishes after its children, this holds the root's value once a whole formula
   * has been applied.
   */
  boolean lastEvaluationResult;
  /**
   * Indexed by qubit index, so every qubit a formula names must have an index below its length.
   */
  boolean[] valuation;
  ComplexNumber coeff;

  public PropositionalFormulaChecker ( boolean[] v, ComplexNumber c, SystemState s, FormulaChecker fc )
  {
    valuation = v;
    coeff = c;
    sys = s;
    formulaChecker = fc;
  }

  /**
   * Overridden with an empty body, so entering a node does nothing extra.
   */
  public void defaultIn(Node node) {    }

  public boolean getLastEvaluationResult (  ) { return lastEvaluationResult; }

  public void caseACttrueClassicalterm(ACttrueClassicalterm acTrueClassicalterm) {
    setOut(acTrueClassicalterm,true);
    lastEvaluationResult=true;
  }
  
  public void caseACtfalseClassicalterm(ACtfalseClassicalterm acFalseClassicalterm){
    setOut(acFalseClassicalterm,false);
    lastEvaluationResult=false;
  }

  public void caseAQualifiedidentifier(AQualifiedidentifier aqualid) {
    Object varvalue;
    String prefix;
    String processName;
    String varName;

    prefix="";
    TPidentifier progId = aqualid.getPidentifier();
    TIdentifier varId = aqualid.getIdentifier();
    varName=varId.getText();
    String ProgramName=sys.getProgramName();
    // A missing process prefix, or one equal to the program's name, resolves to the MAIN process.
    if ((progId==null) || progId.getText().equals(ProgramName)) {
      processName="MAIN";
    } else {
      processName=progId.getText();
    }
    String qualifiedName=prefix+processName+ "." +varName;
  
    sys.getTypeOfVariable(processName,varName);
    // Non-qubit values are stored as null, so caseACtidClassicalterm treats them as false.
    varvalue=sys.getVariable(processName,varName);
    
    // returning the qubit for be used in further operations
    setOut(aqualid,(varvalue instanceof Qubit)?varvalue:null);
  }

  public void caseACtidClassicalterm(ACtidClassicalterm acIdClassicalterm){
    Qubit q;
    int qubitIndex;
    boolean b;

    defaultIn(acIdClassicalterm);
    PQualifiedidentifier pqualid = acIdClassicalterm.getQualifiedidentifier();
    pqualid.apply(this);
    
    // getOut here is either a Qubit or null, as set by caseAQualifiedidentifier.
    q = (Qubit) getOut(pqualid);
    b = false;

    if (q!=null) {
      qubitIndex = q.getValue();
      // Example: Qubit[2] with valuation {true, false, false} gives false.
      b = valuation[qubitIndex];
    }
    setOut(acIdClassicalterm, b);
    lastEvaluationResult=b;
  }

  public void caseAClNegClassicalformula(AClNegClassicalformula aclNegClassicalformula) {
    PClassicalterm fst = aclNegClassicalformula.getClassicalterm();
    fst.apply(this);
    
    boolean firstValue = ((Boolean)(getOut(fst))).booleanValue();
    boolean result=FormulaChecker.truthTable(BooleanGate.NOT,firstValue,true);
    
    setOut(aclNegClassicalformula,result);
    lastEvaluationResult=result;
  }

  public void caseAClImpClassicalformula(AClImpClassicalformula aclImpClassicalformula) {
  
    PClassicalterm firstParam = aclImpClassicalformula.getFst();
    firstParam.apply(this);

    PClassicalterm secondParam = aclImpClassicalformula.getSnd();
    secondParam.apply(this);

    // Each child case stores a boolean with setOut, so these casts depend on every classical term
    // being handled by a case above.
    boolean firstValue = ((Boolean)(getOut(firstParam))).booleanValue();
    boolean secondValue = ((Boolean)(getOut(secondParam))).booleanValue();

    // firstParam is passed as the first operand and secondParam as the second.
    boolean result=FormulaChecker.truthTable(BooleanGate.IMP,firstValue,secondValue);

    setOut(aclImpClassicalformula,result);
    lastEvaluationResult=result;
  }
  
  // parenthesised formula
  public void caseACtparenfClassicalterm(ACtparenfClassicalterm acTparenfClassicalterm) {
    PClassicalformula pClassicalformula = acTparenfClassicalterm.getClassicalformula();
    pClassicalformula.apply(this);
    
    // A parenthesised formula takes its inner formula's value unchanged.
    boolean value = ((Boolean)(getOut(pClassicalformula))).booleanValue();
    setOut(acTparenfClassicalterm,value);
    lastEvaluationResult=value;
  }
  
}
