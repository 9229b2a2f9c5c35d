/*
 * Evaluates a parsed quantum formula against the current system state by walking the parse tree
 * depth first, with each case method storing its value on its node through setOut so that the
 * parent can read it back with getOut. Boolean terms store Boolean results and also copy them into
 * lastEvaluationResult. Probability, amplitude and arithmetic terms store Integer or Double values
 * that the comparison case reads. setUpValuations must run before any term that iterates
 * setOfValuations or setOfCoeffs, because the constructor leaves both vectors null. Classical
 * sub-terms are evaluated once per valuation by a separate PropositionalFormulaChecker, and
 * history variables are resolved by a fresh HistoryVariableExtractor built from the run index,
 * stack position and saved qubit states.
 */
package qmc;

import java.util.Stack;
import java.util.Vector;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.AAdditionExpression;
import telvavio.node.ABoolExpression;
import telvavio.node.ABoolTerm;
import telvavio.node.ACltermQuantumterm;
import telvavio.node.ADivisionTerm;
import telvavio.node.AExpressiontermEqplterm;
import telvavio.node.AHistoryvariableidentifier;
import telvavio.node.AImampEqplterm;
import telvavio.node.AIntegervalueFactor;
import telvavio.node.AJustexpRelation;
import telvavio.node.AMultipleQualifiedIdentifierList;
import telvavio.node.AMultiplicationTerm;
import telvavio.node.ANotFactor;
import telvavio.node.AParenexpFactor;
import telvavio.node.AProbtermEqplterm;
import telvavio.node.AQImpQuantumformula;
import telvavio.node.AQNotQuantumformula;
import telvavio.node.AQtcompareQuantumterm;
import telvavio.node.AQteprformQuantumterm;
import telvavio.node.AQtparenfQuantumterm;
import telvavio.node.AQualifiedidentifier;
import telvavio.node.AQuantumEqualityQuantumterm;
import telvavio.node.ARealvalueFactor;
import telvavio.node.ARelBFactor;
import telvavio.node.AReampEqplterm;
import telvavio.node.ASignedTerm;
import telvavio.node.ASingleQualifiedIdentifierList;
import telvavio.node.ASubtractionExpression;
import telvavio.node.ATermExpression;
import telvavio.node.AVariableFactor;
import telvavio.node.Node;
import telvavio.node.PBoolExpression;
import telvavio.node.PClassicalterm;
import telvavio.node.PEqplterm;
import telvavio.node.PExpression;
import telvavio.node.PFactor;
import telvavio.node.PHistoryvariableidentifier;
import telvavio.node.PQualifiedIdentifierList;
import telvavio.node.PQualifiedidentifier;
import telvavio.node.PQuantumformula;
import telvavio.node.PQuantumterm;
import telvavio.node.PTerm;
import telvavio.node.TIdentifier;
import telvavio.node.TPidentifier;

import prilanor.qmc.ComplexNumber;
import prilanor.qmc.Pauli;
import prilanor.qmc.StabilizerArray;

/** Evaluates quantum formulas against the current system state: classical
 * terms over the valuations of the state vector, probabilities and
 * amplitudes, EPR-pair checks, history-variable equality and arithmetic
 * (in)equalities between such terms.
 */
public class FormulaChecker extends DepthFirstAdapter{

    /**
     * System whose variables, stabilizer array `sa` and state vector every term reads.
     */
    SystemState sys;
    /**
     * Passed unchanged, together with stackPos and savedQubitStates, to each
     * HistoryVariableExtractor this class creates.
     */
    int currentRunIndex;
    int stackPos;
    /**
     * Qubit snapshots that history-variable identifiers resolve against.
     */
    Stack<SavedQubitState> savedQubitStates;
    /**
     * Parallel to setOfCoeffs: the valuation at index i has the coefficient at index i, and both
     * loops over valuations rely on this pairing.
     */
    Vector<boolean[]> setOfValuations;
    Vector<ComplexNumber> setOfCoeffs;    
    /**
     * Result of the most recent Boolean term or formula; callers read it after applying the tree
     * to this checker.
     */
    boolean lastEvaluationResult;  
    /**
     * Set to true only by the quantum equality case, and nothing in this class resets it, so once
     * it is set it stays true for later terms.
     */
    boolean lastEvaluationYieldedNull;
    String processname;    // Process of the last resolved qualified identifier
    /**
     * Identifier part of the last resolved qualified name, set together with processname.
     */
    String identname;


    /**
     * Only stores its arguments; the valuation vectors stay null until setUpValuations is called.
     */
    public FormulaChecker(SystemState sys, int currentRunIndex, int stackPos,
                          Stack<SavedQubitState> savedQubitStates){

        this.sys = sys;
        this.currentRunIndex = currentRunIndex;
        this.stackPos = stackPos;
        this.savedQubitStates = savedQubitStates;       
    }


    /**
     * Meaningful only after a Boolean term has been applied; before that it is false.
     */
    public boolean getLastEvaluationResult(){
        return this.lastEvaluationResult;
    }

    public boolean getLastEvaluationYieldedNull(){
        return this.lastEvaluationYieldedNull;
    }

    // Nothing to do on entering a node
    @Override
    public void defaultIn(Node node)
    {
    }
    
    /**
     * Method to set up our array of valuations, with allocated coefficients
     * for each of said valuations
     */
    public void setUpValuations(){
        
        // The state vector is recomputed first so that the valuations and coefficients fetched
        // next describe the current state.
        sys.computeStateVector();
        
        this.setOfValuations = sys.getSetOfValuations();
        this.setOfCoeffs = sys.getSetOfCoeffs();
    }
    
    
    /*
     * A classical term holds only if it is true under every valuation
     */

   @Override
   public void caseACltermQuantumterm(ACltermQuantumterm quantumterm)
    {
        // The classical term is re-applied to a new PropositionalFormulaChecker for each
        // valuation, so no per-valuation state carries over between iterations.
        PClassicalterm classicalterm = quantumterm.getClassicalterm();

        // Starts true, so with no valuations at all the term holds.
        boolean b = true;
        // Evaluate the boolean formula classicalterm for each of the valuations
        // in setOfValuations
        for(int i=0;i<setOfValuations.size();i++){
            boolean[] currentValuation = setOfValuations.elementAt(i);
            ComplexNumber cn = setOfCoeffs.elementAt(i);
                                                                              
            // The checker also receives this object, so names inside the classical term can be
            // resolved by the same rules used here.
            PropositionalFormulaChecker pfc = new PropositionalFormulaChecker(
                                                    currentValuation, cn, sys, this);
                                                                              
            classicalterm.apply(pfc);
            
            // With the AND, a single failing valuation makes the result false; the remaining
            // valuations are still evaluated.
            b &= pfc.getLastEvaluationResult();
        }

        // Result is the AND over all valuations
        this.setOut(quantumterm,b);
        this.lastEvaluationResult = b;
    }



    /*
     * Comparing terms of the form "LHS <= RHS", where each side is
     * a probability, an amplitude or an arithmetic expression
     */

     @Override
     public void caseAQtcompareQuantumterm(AQtcompareQuantumterm quantumterm)
     {
        // Each side is an eqplterm: a probability, a real or imaginary amplitude, or an arithmetic
        // expression.
        PEqplterm pepr_fst = quantumterm.getFst();
        PEqplterm pepr_snd = quantumterm.getSnd();

        // Evaluate both sides
        pepr_fst.apply(this);
        // After both applies, each side's value sits on its node; a side whose variable or qubit
        // could not be resolved leaves nothing there, so getOut returns null.
        pepr_snd.apply(this);

       // If either side has no value, for example an unknown variable, the term is false.
       if(getOut(pepr_fst) != null && getOut(pepr_snd) != null)
       {
          // Either side may be an Integer or a Double
          double lhs = (getOut(pepr_fst) instanceof Integer ? 
                        (double)(Integer)getOut(pepr_fst) : (Double)getOut(pepr_fst));
          // Integer values are widened so both sides compare as doubles; for example Integer 1
          // against Double 0.5 gives 1.0 > 0.5, so the term is false.
          double rhs = (getOut(pepr_snd) instanceof Integer ? 
                        (double)(Integer)getOut(pepr_snd) : (Double)getOut(pepr_snd));

          System.out.print("[LHS = " + lhs + "]");
          System.out.print( (lhs<=rhs) ? " <= " : " > " );
          System.out.println("[RHS = " + rhs + "]");
          
          // The comparison is always "less than or equal"; the printed line shows which way it
          // went.
          boolean b;
          if(lhs<=rhs) b = true;
          else b = false;
          
          setOut(quantumterm, b);
          this.lastEvaluationResult = b;
         }
         else{
             // One side could not be evaluated
             System.out.println("Variable not recognised... Line 93 of FormulaChecker.java");
             // A side with no value makes the whole comparison false rather than raising an error.
             setOut(quantumterm, false);
             this.lastEvaluationResult = false;
         }
      }



    /*
     * Quantum equality terms
     */

      @Override
      public void caseAQuantumEqualityQuantumterm(
          AQuantumEqualityQuantumterm quantumterm)
     {
         // Both sides are resolved independently, each with its own extractor built from the same
         // run index, stack position and saved states.
         PHistoryvariableidentifier hvidLHS = quantumterm.getFst();
         PHistoryvariableidentifier hvidRHS = quantumterm.getSnd();

         HistoryVariableExtractor hveLHS = new HistoryVariableExtractor(sys,savedQubitStates,
                                                        currentRunIndex,stackPos);
         hvidLHS.apply(hveLHS);

         Object objLHS = hveLHS.getResult();
         
         HistoryVariableExtractor hveRHS = new HistoryVariableExtractor(sys,savedQubitStates,
                                                        currentRunIndex,stackPos);
         hvidRHS.apply(hveRHS);

         Object objRHS = hveRHS.getResult();

        // Only flags the null; evaluation continues, and b below becomes true only when both
        // results are the same object.
        if(objLHS==null || objRHS==null){
            lastEvaluationYieldedNull = true;
        }
        // This identity test is the result when the two values are not both saved qubit states.
        boolean b = objLHS == objRHS;

        // When both sides are saved qubit states, the identity result is replaced by a comparison
        // of their stabilizer states.
        if( objLHS instanceof SavedQubitState && objRHS instanceof SavedQubitState ){
            SavedQubitState sqsLHS = (SavedQubitState)objLHS;
            SavedQubitState sqsRHS = (SavedQubitState)objRHS;


            // Each side uses the stabilizer array of the system state that was saved with it, not
            // the current sys.sa.
            StabilizerArray saLHS = sqsLHS.getSystemState().sa;
            StabilizerArray saRHS = sqsRHS.getSystemState().sa;
            
            // Each side is considered unequal if its stabilizer array reports any matching EPR
            // pair for its qubit; the right side is checked only if the left passes.
            int qubitIndexLHS = sqsLHS.getQubitIndex();
            int qubitIndexRHS = sqsRHS.getQubitIndex();

            // Unequal if either qubit is part of an EPR pair
            b = saLHS.countMatchingEPRPairs( new int[]{qubitIndexLHS}) <= 0;
            if(!b) setOut(quantumterm, b);
            else{
                b = saRHS.countMatchingEPRPairs( new int[]{qubitIndexRHS} ) <= 0;
                if(!b) setOut(quantumterm, b);
                else{

                    // Both arrays go through gaussian before their columns are read, so the Paulis
                    // compared below come from the arrays after that step.
                    saLHS.gaussian();
                    saRHS.gaussian();

                    // Compare the stabilizer Paulis in each qubit's column
                    Pauli pauli1 = saLHS.getPauliInStabilizerGeneratorsColumn(qubitIndexLHS);
                    Pauli pauli2 = saRHS.getPauliInStabilizerGeneratorsColumn(qubitIndexRHS);

                    // Compared with ==, so the two Paulis must be the same object for the qubits
                    // to count as equal.
                    b = pauli1 == pauli2;
                    if(!b){
                        System.out.println("equality: LHS = " + pauli1 + "; RHS = " + pauli2 + ".");
                    }
                }
            }
        }

        this.setOut(quantumterm, b);
        this.lastEvaluationResult = b;
     }


       @Override
       public void caseAHistoryvariableidentifier(AHistoryvariableidentifier hvidentifier)
         {
           // A history variable met on its own stores whatever the extractor returns, which may be
           // null or a SavedQubitState.
           HistoryVariableExtractor hve = new HistoryVariableExtractor(sys,savedQubitStates,
                                                        currentRunIndex,stackPos);
           hvidentifier.apply(hve);
     
           Object obj = hve.getResult();

           setOut(hvidentifier, obj);
       }

	
       @Override
       public void caseAQualifiedidentifier(AQualifiedidentifier rawQualifiedidentifier)
       {
            // The process qualifier is optional; when present it is the pidentifier and the
            // variable name is the identifier.
            TPidentifier pidentifier = rawQualifiedidentifier.getPidentifier();
            TIdentifier identifier = rawQualifiedidentifier.getIdentifier();
            
            String qualifiedName = "";
            String qualifier = identifier.getText();
        
            // The main program's own name is treated like no qualifier, so "p.x" where p is the
            // program name and a bare "x" both look up MAIN.x.
            String mainProgName = sys.getProgramName();
            
            String proc_name;
            
            // Unqualified names and names of the main program resolve to MAIN
            if(pidentifier==null || pidentifier.getText().equals(mainProgName))
                proc_name = "MAIN";
            else
                proc_name = pidentifier.getText();    
            
            qualifiedName += proc_name + "." + qualifier;
            
            sys.getTypeOfVariable(proc_name, qualifier);
            // The value found is checked below; only Qubit values are passed on to the parent
            // node.
            Object o = sys.getVariable(proc_name, qualifier);
            
            // Remember the last resolved name
            processname = proc_name;
            identname = qualifier;
            
            // Any non-qubit value, including a classical variable or a missing one, becomes null,
            // which the qubit-list consumers treat as unresolved.
            setOut(rawQualifiedidentifier, (o instanceof Qubit ? o : null));
      }
      
    
    /***
     * Retrieve list of qubits...
     */
     @Override
     public void caseASingleQualifiedIdentifierList(
         ASingleQualifiedIdentifierList singleQualifiedIdentifierList)
     {
      // Resolving the identifier stores a Qubit or null on it.
      PQualifiedidentifier pQualifiedidentifier = singleQualifiedIdentifierList.getQualifiedidentifier();
      
      pQualifiedidentifier.apply(this);
      
      // Wraps the single result, possibly null, in a one-element array so single and multiple
      // lists both yield Qubit[].
      Qubit qubit = (Qubit)getOut(pQualifiedidentifier);
      Qubit[] qubits = new Qubit[1]; qubits[0] = qubit;
      setOut(singleQualifiedIdentifierList, qubits);
      
     }



       @Override
       public void caseAMultipleQualifiedIdentifierList(
           AMultipleQualifiedIdentifierList multipleQualifiedIdentifierList)
       {
	   // The grammar nests lists to the left: the inner list holds the earlier qubits and this
	   // node adds one more at the end.
	   PQualifiedidentifier pQualifiedidentifier = multipleQualifiedIdentifierList.getQualifiedidentifier();
	   PQualifiedIdentifierList pQualifiedIdentifierList = multipleQualifiedIdentifierList.getQualifiedIdentifierList();
	   
	   // The inner list is resolved first so the array order matches the written order; for
	   // example a list "a, b" followed by "c" gives [a, b, c].
	   pQualifiedIdentifierList.apply(this);
	   pQualifiedidentifier.apply(this);
	   
	   Qubit[] qarr = (Qubit[])getOut(pQualifiedIdentifierList);
	   Qubit q = (Qubit)getOut(pQualifiedidentifier);
	   
	   // Append new qubit to qubit array
	   Qubit[] qarrA = new Qubit[qarr.length + 1];
	   // A new array one longer than the inner one is built, so the array stored on the inner node
	   // is left as it was.
	   System.arraycopy(qarr, 0, qarrA, 0, qarr.length);
	   qarrA[qarrA.length-1] = q;
	   
   	   setOut(multipleQualifiedIdentifierList, qarrA);
   }


  @Override
  public void caseAQteprformQuantumterm(
      AQteprformQuantumterm quantumterm)
   {
     // Collect qubit list
     PQualifiedIdentifierList ls = quantumterm.getQualifiedIdentifierList();
     
     ls.apply(this);
     
     // Each entry is a Qubit or null, in written order.
     Qubit[] qarr = (Qubit[])getOut(ls);
     
     int arrSize = qarr.length;
     // Any null entry marks the list as containing an unresolved name, checked after the loop.
     boolean nulls = false;
     
     int[] qubits = new int[arrSize];
     for(int i=0;i<arrSize;i++){
         if(qarr[i]==null) nulls=true;
         else qubits[i] = qarr[i].getValue();
     }
     
     // Any unresolved qubit makes the term false
     if(nulls==false){
     
         // True when the stabilizer array reports no matching EPR pairs for the given qubit
         // positions.
         boolean b = sys.sa.countMatchingEPRPairs( qubits ) <= 0;
         setOut(quantumterm, b);
         this.lastEvaluationResult = b;
     }
     else{
         // An unresolved qubit makes the term false without consulting the stabilizer array.
         setOut(quantumterm, false);
         this.lastEvaluationResult = false;
     }
   }

   @Override
   public void caseAQtparenfQuantumterm(
      AQtparenfQuantumterm quantumterm)
   {
       PQuantumformula qf = quantumterm.getQuantumformula();

       qf.apply(this);
       // The nested formula must have stored a Boolean; the cast and unboxing rely on that.
       boolean b = (Boolean)getOut(qf);

       this.setOut(quantumterm, b);
       this.lastEvaluationResult = b;
   }


   /*
    * Implication terms of the form "P -> Q"
    */

   @Override
   public void caseAQImpQuantumformula(AQImpQuantumformula quantumformula)
   {
        PQuantumterm fst = quantumformula.getFst();
        PQuantumterm snd = quantumformula.getSnd();

        // Both sides are always evaluated; there is no short circuit when the premise is false.
        fst.apply(this);
        snd.apply(this);

        // Each side has stored a Boolean; a comparison with no value stored false.
        Boolean P = (Boolean)getOut(fst);
        Boolean Q = (Boolean)getOut(snd);

        // For example P = true and Q = false gives false; every other combination gives true.
        boolean b = truthTable(BooleanGate.IMP, P, Q);
        this.setOut(quantumformula, b);
        this.lastEvaluationResult = b;
   }

  /*
    * Negation terms of the form "!QT"
    */

   @Override
   public void caseAQNotQuantumformula(AQNotQuantumformula quantumformula)
   {
        PQuantumterm quantumterm = quantumformula.getQuantumterm();

        quantumterm.apply(this);
        Boolean QT = (Boolean)getOut(quantumterm);

        // NOT reads only the first argument, so the true passed here has no effect.
        boolean b = truthTable(BooleanGate.NOT, QT, true); // second arg not used!
        this.setOut(quantumformula, b);
        this.lastEvaluationResult = b;
   }


   /*
    * Probability that a classical term holds: sum of the squared magnitudes
    * of the coefficients of all valuations satisfying it
    */

    @Override
    public void caseAProbtermEqplterm(AProbtermEqplterm probterm)
    {
        // Sums the squared magnitudes of the coefficients of every valuation under which the
        // classical term holds.
        PClassicalterm classicalterm = probterm.getClassicalterm();
        double probability = 0;

        // Indices of the valuations satisfying classicalterm
        int[] statelets_arr = new int[setOfValuations.size()];
        // Counts how many satisfying indices have been stored so far; the array is sized for the
        // worst case where every valuation satisfies the term.
        int arr_size = 0;

        // Evaluate the boolean formula classicalterm for each of the valuations
        // in setOfValuations
        for(int i=0;i<setOfValuations.size();i++){
            boolean[] currentValuation = setOfValuations.elementAt(i);
            ComplexNumber cn = setOfCoeffs.elementAt(i);
            
            PropositionalFormulaChecker pfc = new PropositionalFormulaChecker(
                                                                              currentValuation, cn, sys, this);
            // The classical term is evaluated against one valuation and its coefficient at a time.
            classicalterm.apply(pfc);

            if( pfc.getLastEvaluationResult() )
               statelets_arr[arr_size++] = i;
        }


        // With no satisfying valuation the loop is skipped and the probability stays 0.0.
        if( arr_size > 0 ){
            int amp1_idx = 0;
            int amp2_idx = 0;
            int amp_idx = 0;
            for(int i=0;i<arr_size;i++){
                amp_idx = statelets_arr[i];
                // For example, satisfying coefficients 0.6 and 0.8i give 0.36 + 0.64 = 1.0.
                ComplexNumber num = setOfCoeffs.elementAt(amp_idx);
                probability += num.getMagnitude()*num.getMagnitude();
            }
        }
        // Always stored as a Double, even when it is zero.
        setOut(probterm, probability);
    }


   @Override
   public void caseAReampEqplterm(AReampEqplterm rempterm){
       defaultIn(rempterm);

       // Set up vector for storing valuations compatible
       // with a value of 1 at the Qubits specified in qubits
       PQualifiedIdentifierList qubits = rempterm.getQualifiedIdentifierList();
       qubits.apply( this );

       // The list case stored a Qubit[] on the same node that qubits refers to.
       Qubit[] qarr = (Qubit[])getOut( rempterm.getQualifiedIdentifierList() );
       
       int arrSize = qarr.length;
       
       int[] qbits = new int[arrSize];
       
       for(int i=0;i<arrSize;i++){
           // A name that holds no qubit (yet) leaves the term without a value, as an unknown
           // variable does. The value is used directly as a position in each valuation array,
           // so it must lie within their length.
           if(qarr[i]==null) return;
           // The qubit's value is its position inside each boolean valuation array.
           qbits[i]=qarr[i].getValue();
       }
       

       // First test for separability...
       if( sys.sa.countMatchingEPRPairs(qbits) <= 0 ){
           // Find the first valuation with every given qubit set to 1
           boolean found = false;
           // Holds the index of the valuation being tested; because of the break below it keeps
           // the index of the first match, and the found flag guards the case where nothing
           // matched.
           int idx = 0;
           for(int i=0;i<setOfValuations.size();i++)
           {
               boolean[] valuation = setOfValuations.elementAt(i);
               idx = i;
               boolean result = true;
               for(int j=0;j<qbits.length;j++){ // over qubit positions, 0,1,2,...
                                                // concatenated across registers, if any.
                   int qpos = qbits[j];
                   // For example, with qubit position 1, the valuations [false,false] and
                   // [false,true] give a first match at index 1.
                   result = result && valuation[qpos];

               }
               if(result==true) found = true;
               if(found) break;
           }
           
           // No matching valuation
           if(!found){
               // Stores Integer 0, not Double; the comparison case accepts both.
               setOut(rempterm, 0);
               return;
           }
           
           ComplexNumber cn = setOfCoeffs.elementAt(idx);
           
           // The stored value is the square of the coefficient's real part, so its sign is lost;
           // for example a real part of -0.5 gives 0.25.
           setOut(rempterm, (cn.getRealPart()*cn.getRealPart()));
       }
       else{
           // A non-separable set of qubits prints this message and the term evaluates to 0.
           System.out.println("The term " + rempterm + " cannot be evaluated because the specified " +
                              "partition is not separable from the rest of the system");
           setOut(rempterm, 0);
       }
   }

    
   @Override
   public void caseAImampEqplterm(AImampEqplterm iempterm){
        // Set up vector for storing valuations compatible
        // with a value of 1 at the Qubits specified in qubits
        PQualifiedIdentifierList qubits = iempterm.getQualifiedIdentifierList();
        qubits.apply(this);
        // Same resolution as the real-amplitude case: a Qubit[] in written order.
        Qubit[] qarr = (Qubit[])getOut( iempterm.getQualifiedIdentifierList() );

        int arrSize = qarr.length;
        
        int[] qbits = new int[arrSize];
        
        for(int i=0;i<arrSize;i++){
            // An unresolved qubit returns without storing anything, so a comparison using this
            // term sees null and becomes false.
            if(qarr[i]==null) return;
            qbits[i]=qarr[i].getValue();
        }
        
        if( sys.sa.countMatchingEPRPairs(qbits) <= 0 ){
        
            // Find the first valuation with every given qubit set to 1
            boolean found = false;
            // Keeps the index of the first valuation in which every listed qubit is true.
            int idx = 0;
        
            for(int i=0;i<setOfValuations.size();i++){
                boolean[] valuation = setOfValuations.elementAt(i);
                idx = i;
                boolean result = true;
                for(int j=0;j<qbits.length;j++){ // over qubit positions, 0,1,2,...
                                                 // concatenated across registers, if any.
                    int qpos = qbits[j];
                    // Every listed position must be true in the valuation for it to match.
                    result = result && valuation[qpos];
                                       
                }
                if(result==true) found = true;
                if(found) break;
            }
        
            // No matching valuation
            if( ! found ){
                setOut(iempterm, 0);
                return;
            }

            ComplexNumber cn = setOfCoeffs.elementAt(idx);        
            // The stored value is the square of the coefficient's imaginary part; for example 0.3i
            // gives 0.09.
            setOut(iempterm, (cn.getImagPart()*cn.getImagPart()));
        }
        else{
            System.out.println("The term " + iempterm + " cannot be evaluated because the specified " +
                               "partition is not separable from the rest of the system");
            // A non-separable set of qubits yields Integer 0 after printing the message.
            setOut(iempterm, 0);
        }
    }    
     
    @Override
    public void caseAExpressiontermEqplterm(AExpressiontermEqplterm exprterm){
        // The expression's value, Integer or Double or null, is passed up unchanged.
        PExpression expr = exprterm.getExpression();
        
        expr.apply(this);
        setOut(exprterm, getOut(expr));
    }
   

   /**
    * Evaluates the given boolean gate on a and b (b is ignored for NOT)
    */
   public static boolean truthTable(BooleanGate gate, boolean a, boolean b){

       // Stays false for any gate without a branch below.
       boolean res = false;

       switch(gate)
       {
           case NOT:
               res = !a;
               break;
            case OR:
               res = a || b;
               break;
            case AND:
               res = a && b;
               break;
            case IMP:
               res = (!a) || b;
               break;
            // The OR and AND branches are not reached from this class, which passes only NOT and
            // IMP.
            default: break;
       }

       return res;
   }


    /*
     * Arithmetic expressions; values are Integers or Doubles
     */

    @Override
    public void caseAIntegervalueFactor(AIntegervalueFactor integerFactor)
     {
     // Stored as Integer; text outside the int range makes parseInt throw NumberFormatException.
     setOut(integerFactor, Integer.parseInt(integerFactor.getNumber().getText()));
     }

    @Override
    public void caseARealvalueFactor(ARealvalueFactor realFactor)
     {
     // Stored as a Double, which keeps integer and real literals apart for the arithmetic cases.
     setOut(realFactor, Double.valueOf(realFactor.getRealnum().getText()).doubleValue());
     }

    @Override
    public void caseAVariableFactor(AVariableFactor varname)
     {
     	// Look the variable up in every process, then in MAIN
     	String idString = varname.getIdentifier().getText();
     	// Processes are searched in the order getProcNames returns them, and the first non-null
     	// value wins, so a name defined in several processes resolves to the earliest.
     	String[] proclist = sys.getProcNames();
     	
     	Object obj = null;
     	for(int i=0;i<proclist.length;i++){
     		String procname = proclist[i];
     		// The silent lookup is used so that trying a name in processes that lack it does not
     		// print anything.
     		obj = sys.silent_getVariable(procname,idString);
     		if(obj!=null){
     			break;
     		}
     	}
     	// MAIN is tried only after every listed process has failed.
     	if(obj==null){
     		obj = sys.silent_getVariable("MAIN",idString);
     	}
     	
     	// When no process has the name, nothing is stored, so getOut on this node gives null and
     	// an enclosing comparison treats the term as false.
     	if(obj!=null){
     		setOut(varname, obj);
     	}
    }

    @Override
    public void caseAParenexpFactor(AParenexpFactor parenFactor)
     {
         PBoolExpression boolExpression = parenFactor.getBoolExpression();
         boolExpression.apply(this);
         setOut(parenFactor, getOut(boolExpression));
     }

    /*
     * The value of a parenthesised expression comes up the single-child chain below it: bool
     * expression, bool term, not factor, relation factor, plain expression relation. With an or,
     * an and, a not or a comparison in the chain there is no value.
     */

    @Override
    public void outABoolExpression(ABoolExpression node)
     {
         // Passes the value up only when there is no or-part; a node with one stores nothing.
         if(node.getOrPart().isEmpty()) setOut(node, getOut(node.getBoolTerm()));
     }

    @Override
    public void outABoolTerm(ABoolTerm node)
     {
         // Passes the value up only when there is no and-part.
         if(node.getAndPart().isEmpty()) setOut(node, getOut(node.getNotFactor()));
     }

    @Override
    public void outANotFactor(ANotFactor node)
     {
         // A negated factor stores nothing, so only the plain case carries a value upward.
         if(node.getNot() == null) setOut(node, getOut(node.getBFactor()));
     }

    @Override
    public void outARelBFactor(ARelBFactor node)
     {
         // Forwards the relation's value unchanged.
         setOut(node, getOut(node.getRelation()));
     }

    @Override
    public void outAJustexpRelation(AJustexpRelation node)
     {
         // A relation that is just an expression forwards that expression's value; other relation
         // forms have no out method here and store nothing.
         setOut(node, getOut(node.getExpression()));
     }
    
    @Override
    public void caseASignedTerm(ASignedTerm signedTerm)
     {
         // A signed term stores its factor's value as it is, so the sign token is not applied to
         // the value.
         PFactor factor = signedTerm.getFactor();
         factor.apply(this);
         setOut(signedTerm, getOut(factor));
     }
    
    
    @Override
    public void caseAMultiplicationTerm(AMultiplicationTerm multTerm)
    {
         // Integer times Integer stays Integer, with int overflow wrapping; any Double operand
         // turns the product into a Double.
         PTerm pterm = multTerm.getTerm();
         PFactor pfact = multTerm.getFactor();
         
         pterm.apply(this); pfact.apply(this);
         
         // Both operands must have values: a null is not an Integer, so it reaches the Double cast
         // below and the unboxing throws NullPointerException.
         Object objT = getOut(pterm);
         Object objF = getOut(pfact);

         boolean intT = objT instanceof Integer;
         boolean intF = objF instanceof Integer;
         
         if( intT & intF ) // both operands are integers
             setOut(multTerm, (Integer)objT * (Integer)objF);
         else{
             double vl1 = intT ? (double)(Integer)objT : (Double) objT;
             double vl2 = intF ? (double)(Integer)objF : (Double) objF;
             setOut(multTerm,vl1*vl2);
         }
    }

    @Override
    public void caseADivisionTerm(ADivisionTerm divTerm)
    {
         PTerm pterm = divTerm.getTerm();
         PFactor pfact = divTerm.getFactor();
         
         // For example 7 / 2 gives Integer 3, while 7 / 2.0 gives Double 3.5.
         pterm.apply(this); pfact.apply(this);
         
         Object objT = getOut(pterm);
         Object objF = getOut(pfact);
         
         boolean intT = objT instanceof Integer;
         boolean intF = objF instanceof Integer;
         
         // Integer division truncates toward zero and throws ArithmeticException when the divisor
         // is 0.
         if( intT & intF ) // both operands are integers
             setOut(divTerm, (Integer)objT / (Integer)objF);
         else{
             // Double division by zero gives infinity or NaN instead of throwing.
             double vl1 = intT ? (double)(Integer)objT : (Double) objT;
             double vl2 = intF ? (double)(Integer)objF : (Double) objF;
             setOut(divTerm,vl1/vl2);
         }
    }
    
    @Override
    public void caseATermExpression(ATermExpression termExpression)
     {
         // A single-term expression forwards the term's value unchanged.
         PTerm term = termExpression.getTerm();
         term.apply(this);
         setOut(termExpression, getOut(term));
     }

    
    @Override
    public void caseAAdditionExpression(AAdditionExpression addExpression)
     {
         PExpression pexpr = addExpression.getExpression();
         PTerm pterm = addExpression.getTerm();
         
         // The left operand is the expression and the right is the term, so a chain such as a + b
         // + c is evaluated from the left.
         pexpr.apply(this); pterm.apply(this);
         
         Object objE = getOut(pexpr);
         Object objT = getOut(pterm);

         boolean intE = objE instanceof Integer;
         boolean intT = objT instanceof Integer;
         
         // Two Integers give an Integer sum that wraps on overflow.
         if( intE & intT ) // both operands are integers
             setOut(addExpression, (Integer)objE + (Integer)objT);
         else{
             // Otherwise both are widened to double; for example Integer 1 plus Double 0.5 gives
             // Double 1.5.
             double vl1 = intE ? (double)(Integer)objE : (Double) objE;
             double vl2 = intT ? (double)(Integer)objT : (Double) objT;
             setOut(addExpression,vl1+vl2);
         }
     }
    
    @Override
    public void caseASubtractionExpression(ASubtractionExpression subExpression)
    {
        PExpression pexpr = subExpression.getExpression();
        PTerm pterm = subExpression.getTerm();
        
        // As in addition, the left operand is evaluated before the right one.
        pexpr.apply(this); pterm.apply(this);
        
        Object objE = getOut(pexpr);
        Object objT = getOut(pterm);
        
        boolean intE = objE instanceof Integer;
        boolean intT = objT instanceof Integer;
        
        // Two Integers give an Integer difference; for example 5 - 2 gives 3.
        if( intE & intT ) // both operands are integers
            setOut(subExpression, (Integer)objE - (Integer)objT);
        else{
            // Any Double operand gives a Double; for example 5 - 2.5 gives 2.5.
            double vl1 = intE ? (double)(Integer)objE : (Double) objE;
            double vl2 = intT ? (double)(Integer)objT : (Double) objT;
            setOut(subExpression,vl1-vl2);
        }    
    }
     
}
