/*
 * Evaluates quantum formulas against the current system state by walking their parse tree
 * depth-first, storing each subterm's value with setOut and reading it back with getOut.
 * setUpValuations must run before any node is applied, because the classical-term, probability and
 * amplitude cases iterate setOfValuations and setOfCoeffs, which are paired by index. Each
 * classical subterm is checked per valuation by a fresh PropositionalFormulaChecker, and each
 * arithmetic expression by a fresh CyraNixInterpreter over the same SystemState. Classical-term,
 * implication and negation cases also record their value in lastEvaluationResult for the caller.
 */
package cyranix;

import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.ACltermQuantumterm;
import cyranix.node.AExpressiontermEqplterm;
import cyranix.node.AImampEqplterm;
import cyranix.node.AMultipleQualifiedIdentifierList;
import cyranix.node.AProbtermEqplterm;
import cyranix.node.AQImpQuantumformula;
import cyranix.node.AQNotQuantumformula;
import cyranix.node.AQtcompareQuantumterm;
import cyranix.node.AQteprformQuantumterm;
import cyranix.node.AQtparenfQuantumterm;
import cyranix.node.AQualifiedidentifier;
import cyranix.node.AReampEqplterm;
import cyranix.node.ASingleQualifiedIdentifierList;
import cyranix.node.Node;
import cyranix.node.PArithExpression;
import cyranix.node.PClassicalterm;
import cyranix.node.PEqplterm;
import cyranix.node.PQualifiedIdentifierList;
import cyranix.node.PQualifiedidentifier;
import cyranix.node.PQuantumformula;
import cyranix.node.PQuantumterm;
import cyranix.node.TIdentifier;
import cyranix.node.TPidentifier;

import prilanor.qmc.ComplexNumber;

public class FormulaChecker extends DepthFirstAdapter {
/*############################################################################*/
/*##################################ATTRIBUTES################################*/
    SystemState sys;
    /**
     * Coefficient at index i belongs to the valuation at index i of setOfValuations; both are
     * filled only by setUpValuations.
     */
    Vector<ComplexNumber> setOfCoeffs;
    Vector<boolean[]> setOfValuations;
    /**
     * Set by the classical-term, implication and negation cases; the comparison and EPR cases only
     * store their value with setOut.
     */
    boolean lastEvaluationResult;
/*############################################################################*/
/*###################################METHODS##################################*/
    public FormulaChecker(SystemState sys) {
        super();
        this.sys = sys;
    }
/*############################################################################*/
/*################################AUXILIARIES#################################*/
    public boolean getLastEvaluationResult() {
        return lastEvaluationResult;
    }
    
    /**
     * Overrides the entry hook with an empty body, so entering a node does nothing here;
     * caseAReampEqplterm calls it explicitly to the same effect.
     */
    public void defaultIn(Node node) {
    }
    
    public void setUpValuations() {
        // The state vector is computed before the two getters are read, and the cases below rely
        // on both vectors having matching indices.
        sys.computeStateVector();
        setOfValuations = sys.getSetOfValuations();
        setOfCoeffs = sys.getSetOfCoeffs();
    }
    
    public void caseACltermQuantumterm(ACltermQuantumterm node) {
        PClassicalterm t = node.getClassicalterm();
        // Starts true and is ANDed with every valuation's result, so the term holds only if it is
        // true in all of them; an empty set of valuations gives true, and the non-short-circuit &
        // still checks every valuation after a false.
        boolean result = true;
        for(int i = 0; i<setOfValuations.size(); i++) {
            boolean[] valuation = setOfValuations.elementAt(i);
            ComplexNumber coeff = setOfCoeffs.elementAt(i);
            PropositionalFormulaChecker checker = new PropositionalFormulaChecker(valuation, coeff, sys, this);
            t.apply(checker);
            result = result & checker.getLastEvaluationResult();
            }
        setOut(node,result);
        lastEvaluationResult = result;
        }
    
    public void caseAQtcompareQuantumterm(AQtcompareQuantumterm node) {
        
        PEqplterm fst = node.getFst();
        PEqplterm snd = node.getSnd();
        fst.apply(this);
        snd.apply(this);
        //Operands may come back as Integer or Double
        double u = (getOut(fst) instanceof Integer) ? ((Integer)getOut(fst)).doubleValue() : ((Double)getOut(fst)).doubleValue();
        double w = (getOut(snd) instanceof Integer) ? ((Integer)getOut(snd)).doubleValue() : ((Double)getOut(snd)).doubleValue();
        
        System.out.print("[LHS = "+u+"]");
        System.out.print( (u<=w) ? " <= " : " > " );
        System.out.println("[RHS = "+w+"]");

        // Stores a Boolean for the enclosing formula; lastEvaluationResult is not touched here.
        if(u<=w) {
            setOut(node, true);
        }
        else {
            setOut(node, false);
        }
       
    }
        
    public void caseAQualifiedidentifier(AQualifiedidentifier node) {
        TPidentifier process = node.getPidentifier();
        TIdentifier var = node.getIdentifier();
        String qualifiedName = "";
        String varname = var.getText();
        String proc_;
        String programName = sys.getProgramName();
        // A missing process prefix or one equal to the program name both resolve to the "MAIN"
        // scope, so a name qualified with the program and the bare name reach the same variable.
        if(process==null || process.getText().equals(programName)) { 
            proc_="MAIN";
        }
        else {
            proc_=process.getText();
        }
        qualifiedName+=proc_+"."+varname;
        sys.getTypeOfVariable(proc_, varname);
        Object o = sys.getVariable(proc_, varname);
        // Only Qubit values are passed up; any other variable yields null for the list cases.
        setOut(node, (o instanceof Qubit) ? o : null);
    }
    
    public void caseASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node) {
        PQualifiedidentifier t = node.getQualifiedidentifier();
        t.apply(this);
        // Wrapping the single qubit in a one-element array lets every list case read a Qubit[]
        // from getOut.
        Qubit p = (Qubit)getOut(t);
        Qubit[] r = new Qubit[1];
        r[0] = p;
        setOut(node, r);
    }
    
    public void caseAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node) {
        PQualifiedidentifier fst = node.getQualifiedidentifier();
        PQualifiedIdentifierList snd = node.getQualifiedIdentifierList();
        // The tail is evaluated first and the head appended at the end, so the array is in reverse
        // source order: for "a, b, c" the single c gives [c], then [c, b], then [c, b, a].
        snd.apply(this);
        fst.apply(this);
        Qubit[] l = (Qubit[])getOut(snd);
        Qubit t = (Qubit)getOut(fst);
        
        Qubit[] r;
        r = new Qubit[l.length+1];
        System.arraycopy(l, 0, r, 0, l.length);
        r[r.length-1] = t;
        setOut(node, r);
         
    }
    
    public void caseAQteprformQuantumterm(AQteprformQuantumterm node) {
        //"EPRpairs" "(" QualifiedIdentifierList ")" 
        
        PQualifiedIdentifierList qidl = node.getQualifiedIdentifierList();
        qidl.apply(this);
        Qubit[] l = (Qubit[])getOut(qidl);
        // Each qubit's value is used as an index; the amplitude cases read it as a position in a
        // valuation array.
        int[] arr = new int[l.length];
        for(int i = 0; i<l.length; i++) {
            arr[i] = l[i].getValue();
        }
        // True when countMatchingEPRPairs reports zero or fewer matches for the listed indices.
        setOut(node, (sys.sa.countMatchingEPRPairs(arr)<=0));
        
    }
    
    public void caseAQtparenfQuantumterm(AQtparenfQuantumterm node) {
        PQuantumformula pqf = node.getQuantumformula();
        pqf.apply(this);
        // The parenthesised formula's stored value is passed up unchanged.
        setOut(node, getOut(pqf));
    }
    
    public void caseAQImpQuantumformula(AQImpQuantumformula node) {
        PQuantumterm t1 = node.getFst(); //Could be a quantumterm
        PQuantumterm t2 = node.getSnd(); //Could be a quantumterm
        t1.apply(this);
        t2.apply(this);
        // Both operands must have stored a Boolean; unboxing a null result throws
        // NullPointerException.
        Boolean fst_ = ((Boolean) getOut(t1));
        Boolean snd_ = ((Boolean) getOut(t2));
        boolean r = truthTable(BooleanGate.IMP,fst_,snd_);
        setOut(node,r);
        lastEvaluationResult = r;
    }
    
    public void caseAQNotQuantumformula(AQNotQuantumformula node) {
        PQuantumterm t = node.getQuantumterm();
        t.apply(this);
        Boolean b_ = (Boolean) getOut(t);
        // NOT reads only its first argument, so true here is just filler for the second.
        boolean r = truthTable(BooleanGate.NOT,b_,true);
        setOut(node,r);
        lastEvaluationResult = r;
    }
    
    public void caseAProbtermEqplterm(AProbtermEqplterm node) {
        PClassicalterm t = node.getClassicalterm();
        double total_p = 0.0;
        //Keep a list of the indices of all the valuations that match
        int[] matchingIndices = new int[setOfValuations.size()];
        int count = 0;
        for(int i = 0; i<setOfValuations.size(); i++) {
            boolean[] valuation = setOfValuations.elementAt(i);
            ComplexNumber coeff = setOfCoeffs.elementAt(i);
            PropositionalFormulaChecker checker = new PropositionalFormulaChecker(valuation, coeff, sys, this);
            t.apply(checker);
            if(checker.getLastEvaluationResult()) {
                matchingIndices[count++] = i;
            }
        }
        // Probability is the sum of squared magnitudes of the matching coefficients, e.g.
        // magnitudes 0.6 and 0.8 both matching give 0.36 + 0.64 = 1.0; with no match total_p stays
        // 0.0.
        if(count>0) {
            int measurement = 0;
            int no_measurement = 0;
            for(int i = 0; i<count; i++) {
                int ix = matchingIndices[i];
                ComplexNumber coeff = setOfCoeffs.elementAt(ix);
                total_p+=(coeff.getMagnitude()*coeff.getMagnitude());
            }       
        }
        // Stored as a Double, one of the two types caseAQtcompareQuantumterm accepts.
        setOut(node,total_p);
    }
    
    public void caseAReampEqplterm(AReampEqplterm node) {
        defaultIn(node);
        //"Re" amp "(" QualifiedIdentifierList ")"
        PQualifiedIdentifierList qidl = node.getQualifiedIdentifierList();
        qidl.apply(this);
        Qubit[] l = (Qubit[])getOut(qidl);
        int[] arr = new int[l.length];
        for(int i = 0; i<l.length; i++) {
            arr[i] = l[i].getValue();
        }
        // The amplitude is computed only when no matching EPR pairs are counted; otherwise a
        // message is printed and 0 stored.
        if(sys.sa.countMatchingEPRPairs(arr)<=0) {

            //If there are EPR pairs, the result is 0
            boolean found = false;
            int index = 0;
            // Finds the first valuation in which every listed qubit index is true; index then
            // points at it. With an empty list eval stays true, so the first valuation is chosen.
            for(int i = 0; i<setOfValuations.size(); i++) {
                boolean[] valuation = setOfValuations.elementAt(i);
                index = i;
                boolean eval=true;
                for(int j = 0; j<l.length; j++) {
                    int k = l[j].getValue();
                    eval = (eval&&valuation[k]);
                }
                if(eval) {
                    found = true;
                }
                if(found) {
                    break;
                }
            }
            if(!found) {
                // Stores Integer 0 here but a Double on success; the comparison case accepts both.
                setOut(node, 0);
                return;
            }
            else {
                ComplexNumber coeff = setOfCoeffs.elementAt(index);
                // The squared real part is returned, e.g. coefficient 0.6+0.8i gives 0.36.
                double res =coeff.getRealPart();
                setOut(node, res*res);
                return;
            }
        }
        System.out.println("The term "+node+" cannot be evaluated because the specified partition is not separable from the rest of the system");
        setOut(node,0);
    }
    
    public void caseAImampEqplterm(AImampEqplterm node) {
        //"Im" amp "(" QualifiedIdentifierList ")"
        PQualifiedIdentifierList qidl = node.getQualifiedIdentifierList();
        qidl.apply(this);
        Qubit[] l = (Qubit[])getOut(qidl);
        int[] arr = new int[l.length];
        for(int i = 0; i<l.length; i++) {
            arr[i] = l[i].getValue();
        }
        // Same gating and search as caseAReampEqplterm; only the part of the coefficient that is
        // squared differs.
        if(sys.sa.countMatchingEPRPairs(arr)<=0) {

            //If there are EPR pairs, the result is 0
            boolean found = false;
            int index = 0;
            for(int i = 0; i<setOfValuations.size(); i++) {
                boolean[] valuation = setOfValuations.elementAt(i);
                index = i;
                boolean eval=true;
                for(int j = 0; j<l.length; j++) {
                    int k = l[j].getValue();
                    eval = (eval&&valuation[k]);
                }
                if(eval) {
                    found = true;
                }
                if(found) {
                    break;
                }
            }
            if(!found) {
                setOut(node, 0);
                return;
            }
            else {
                ComplexNumber coeff = setOfCoeffs.elementAt(index);
                // The squared imaginary part is returned, e.g. coefficient 0.6+0.8i gives 0.64.
                double res =coeff.getImagPart();
                setOut(node, res*res);
                return;
            }
        }
        System.out.println("The term "+node+" cannot be evaluated because the specified partition is not separable from the rest of the system");
        setOut(node,0);
    }
    
    public void caseAExpressiontermEqplterm(AExpressiontermEqplterm node) {
        PArithExpression pae = node.getArithExpression();
        // A new interpreter over the same SystemState evaluates each expression; its last result,
        // read as Integer or Double by the comparison case, becomes this term's value.
        CyraNixInterpreter q = new CyraNixInterpreter(this.sys);
        pae.apply(q);
        setOut(node, q.getLastEvaluationResult());
        
        
    }
    
    /**
     * IMP is false only when a is true and b false; NOT ignores b, and a gate without a case here
     * leaves r false.
     */
    public static boolean truthTable(BooleanGate g, boolean a, boolean b) {
        boolean r = false;
        switch(g) {
            case NOT : {
                r = !a;
                break;
            }
            case OR : {
                r = a || b;
                break;
            }
            case AND : {
                r = a && b;
                break;
            }
            case IMP : {
                r = !a || b;
                break;
            }
        }
        return r;
    }
    
}
