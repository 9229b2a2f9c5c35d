/*
 * Interprets a parsed program by walking its syntax tree with a depth-first visitor. Each case
 * method runs its children through apply, and then stores its own value with setOut so that the
 * parent can read it with getOut. Values include numbers, booleans, qubits, types and identifier
 * arrays. The fields of this class share the symbol tables, current procedure and qubit counts
 * through sys, along with the break, forced-measurement and saved-state flags. During the walk,
 * procedure bodies are stored rather than run, and outAProgram then sizes the stabilizer array.
 * Unless final-states mode is on, outAProgram also hands the stored bodies to a Sched that
 * explores them and writes two dot graphs; runCommand, runStatement, runBlock and runOneIteration
 * run fragments under a named procedure.
 */
package qmc;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AAdditionExpression;
import cyranix.node.AAllocnewFactor;
import cyranix.node.AAndPart;
import cyranix.node.AArithExpression;
import cyranix.node.AAssignmentStatement;
import cyranix.node.ABoolExpression;
import cyranix.node.ABoolTerm;
import cyranix.node.ABooltypeType;
import cyranix.node.ABreakStatement;
import cyranix.node.AChanneltypeFulltype;
import cyranix.node.ACnotStatement;
import cyranix.node.ADivisionTerm;
import cyranix.node.AEqualityRelation;
import cyranix.node.AExpressionStatement;
import cyranix.node.AGreaterthanRelation;
import cyranix.node.AGreaterthanoreqRelation;
import cyranix.node.AHadamardStatement;
import cyranix.node.AIntegervalueFactor;
import cyranix.node.AInttypeType;
import cyranix.node.AJustexpRelation;
import cyranix.node.ALessthanRelation;
import cyranix.node.ALessthanoreqRelation;
import cyranix.node.ALfalseBLiteral;
import cyranix.node.ALiteralBFactor;
import cyranix.node.ALtrueBLiteral;
import cyranix.node.AMeasurementFactor;
import cyranix.node.AMultipleIdentifierList;
import cyranix.node.AMultiplicationTerm;
import cyranix.node.ANotFactor;
import cyranix.node.AOption;
import cyranix.node.AOptionSequence;
import cyranix.node.AOrPart;
import cyranix.node.AParenexpFactor;
import cyranix.node.APaulixgateStatement;
import cyranix.node.APauliygateStatement;
import cyranix.node.APaulizgateStatement;
import cyranix.node.APhaseStatement;
import cyranix.node.APrintStatement;
import cyranix.node.APrintqstateStatement;
import cyranix.node.AProcedureDeclaration;
import cyranix.node.AProcedureHeading;
import cyranix.node.AProgram;
import cyranix.node.AProgramHeading;
import cyranix.node.AQubittypeType;
import cyranix.node.ARealtypeType;
import cyranix.node.ARealvalueFactor;
import cyranix.node.ARecvvalStatement;
import cyranix.node.ARelBFactor;
import cyranix.node.ASaveitFactor;
import cyranix.node.ASendvalStatement;
import cyranix.node.ASignedTerm;
import cyranix.node.ASimpletypeFulltype;
import cyranix.node.ASingleIdentifierList;
import cyranix.node.AStmt;
import cyranix.node.ASubtractionExpression;
import cyranix.node.ATermExpression;
import cyranix.node.AVariableFactor;
import cyranix.node.AVariablesDefinition;
import cyranix.node.Node;
import cyranix.node.PAndPart;
import cyranix.node.PBFactor;
import cyranix.node.PBLiteral;
import cyranix.node.PBody;
import cyranix.node.PBoolExpression;
import cyranix.node.PBoolTerm;
import cyranix.node.PCommand;
import cyranix.node.PExpression;
import cyranix.node.PFactor;
import cyranix.node.PFulltype;
import cyranix.node.PIdentifierList;
import cyranix.node.PNotFactor;
import cyranix.node.POption;
import cyranix.node.POptionSequence;
import cyranix.node.POrPart;
import cyranix.node.PProcedureHeading;
import cyranix.node.PRelation;
import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;
import cyranix.node.PTerm;
import cyranix.node.PType;
import cyranix.node.TIdentifier;

public class CyraNixInterpreter extends DepthFirstAdapter{
   /**
    * Written by caseAArithExpression, by caseABoolExpression (only when its value is boolean) and
    * by both identifier-list cases; getLastEvaluationResult returns it.
    */
   Object lastEvaluationResult;
   /**
    * Created only in outAProgram, and only when final-states mode is off.
    */
   Sched sched;	//the "guardian" of this program!
   String progName;
   /**
    * Starts as "MAIN", so variables declared before any procedure heading go into the MAIN table;
    * inAProcedureHeading overwrites it and nothing here sets it back.
    */
   String currentContext = "MAIN";
   
   /**
    * Replaced wholesale by setSystemState and makeFreshSystemState, so every method reads
    * whichever state object is current at the time of the call.
    */
   SystemState sys;
   
   /**
    * Written by caseAOption and read by caseAOptionSequence right after each option.apply, so it
    * only holds for the option just checked.
    */
   boolean lastCheckedOption;
   /**
    * Cleared at the start of every option sequence and set by a break statement; getBreak and
    * setBreak expose it.
    */
   boolean breakEncountered;
   

   //The number of qubits allocated so far is kept in the state (SystemState.getTotalQubits), so
   //that the schedulers restore it with the state; the last index handed out is kept here
   int newQubitIndex;
   /**
    * Set by each allocation and cleared only through resetJustAllocatedNewQubit, so it stays true
    * until a caller resets it.
    */
   boolean justAllocatedNewQubit;

   //A measurement outcome forced by a scheduler; it is used by the next measurement only
   boolean forcedMeasurementNow;
   /**
    * Meaningful only while forcedMeasurementNow is true; it is passed to sys.forcedMeasurement as
    * the outcome.
    */
   int currentForcedMeasurement;

   //Set while a statement runs, so guards that CommsDetector evaluates beforehand save nothing
   boolean runningStatement;
   /**
    * Pushed by caseASaveitFactor and never popped in this class; getSavedStates hands out this
    * same stack.
    */
   Stack<SavedQubitState> savedStates = new Stack<SavedQubitState>();

   //Text of the option chosen by the last option sequence run
   String chosenOptionText = "";

   //With final-states mode on, outAProgram leaves the exploration to CyraNixMain
   boolean finalStatesMode;
   /**
    * Filled in by outAProgram from the scheduler and left null in final-states mode.
    */
   Tree programTree;
   /**
    * The file returned for the unlabelled graph; stays null in final-states mode.
    */
   File dotOutputFile;
   
   public CyraNixInterpreter()
   {
      // Starts from an empty SystemState.
      sys = new SystemState();
   }
   
   public CyraNixInterpreter(SystemState s)
   {
      // Uses the given state object as it is, without making a copy.
      sys = s;
   }
   
   public void setSystemState(SystemState s)
   {
      sys = s;
   }

   public void inAProgramHeading(AProgramHeading p)
   {
      // Stored so getProgName can return it once the heading has been visited.
      progName = p.getIdentifier().getText();
      // Set before any copy of the state is made, so every state in the tree knows it
      sys.setProgramName(progName);
      System.out.println("Program Name: " + progName);
   }
   
   public void inAProcedureHeading(AProcedureHeading p)
   {
      // The name also becomes this node's out value, which caseAProcedureDeclaration reads after
      // applying the heading; any variables declared next go to this context.
      currentContext = p.getIdentifier().getText();
      setOut(p, currentContext);
      System.out.println("Process Name: " + currentContext);
   }

   /**
    * Does nothing, so entering a node without its own in-method has no effect.
    */
   public void defaultIn(Node node)
   {
   }

   //Basic formulas
   @Override
   public void caseAIntegervalueFactor(AIntegervalueFactor node)
   {
      // Integer.parseInt throws NumberFormatException for a literal outside the int range.
      setOut(node, Integer.parseInt(node.getNumber().getText()));
   }

   @Override
   public void caseARealvalueFactor(ARealvalueFactor node)
   {
      setOut(node, Double.parseDouble(node.getRealnum().getText()));
   }

   @Override
   public void caseAVariableFactor(AVariableFactor node)
   {
      String varName = node.getIdentifier().getText();
      // Lookups are made in the table of the procedure named by sys, not in currentContext.
      String procName = sys.getCurrentProcedure();
      
      //Look up variable name in the symbol table for the currently executing procedure
      Object arg = sys.getVariable(procName, varName);
      // A null value, such as a qubit that was sent away or a variable never assigned, stores
      // nothing, so a parent's getOut on this node finds no value.
      if(arg != null)
      {
         setOut(node, arg);
         return;
      }
   }

   @Override
   public void caseAParenexpFactor(AParenexpFactor node)
   {
      PBoolExpression bexp = node.getBoolExpression();
      // Parentheses just forward the inner value, whatever its type.
      bexp.apply(this);
      setOut(node, getOut(bexp));
   }

   @Override
   public void caseAAllocnewFactor(AAllocnewFactor node)
   {
      // The new index is the count before incrementing: with 3 qubits already handed out, this
      // qubit gets index 3 and the total becomes 4.
      newQubitIndex = sys.getTotalQubits();
      System.out.println("Allocating a new qubit ... index will be:" + newQubitIndex);
      sys.incrementTotalQubits();
      justAllocatedNewQubit = true;
      // Storage grows only when the number of qubits held in sys falls below the new total.
      if(sys.getNumberOfQubits() < sys.getTotalQubits())
         sys.allocateNewQubit();
      setOut(node, new Qubit(newQubitIndex));
   }

   public boolean getJustAllocatedNewQubit()
   {
      return justAllocatedNewQubit;
   }

   public void resetJustAllocatedNewQubit()
   {
      justAllocatedNewQubit = false;
   }

   /**
    * Saves the qubit together with a copy of the state, for history properties. Its value is true,
    * so "savequbit q" can stand as a statement.
    */
   @Override
   public void caseASaveitFactor(ASaveitFactor node)
   {
      String v = node.getIdentifier().getText();
      // Outside a running statement, such as when a guard is being checked, the qubit is not
      // recorded but the value is still true.
      if(runningStatement)
         savedStates.push(new SavedQubitState(sys.getCurrentProcedure(), v,
               (Qubit) sys.getVariable(sys.getCurrentProcedure(), v), sys.getCopy()));
      setOut(node, true);
   }

   //Terms
   @Override
   public void caseASignedTerm(ASignedTerm node)
   {
      // The value of the factor is passed up unchanged.
      PFactor f = node.getFactor();
      f.apply(this);
      setOut(node, getOut(f));
   }
   
   @Override
   public void caseAMultiplicationTerm(AMultiplicationTerm node)
   {
      PTerm t = node.getTerm();
      PFactor f = node.getFactor();
      
      //Interpret the arguments
      t.apply(this);
      f.apply(this);
      
      //Get the values
      Object o1 = getOut(t);
      Object o2 = getOut(f);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      // Two ints stay int, and overflow wraps as in Java; any other mix is done in double, for
      // example 2 * 1.5 becomes 2.0 * 1.5 = 3.0.
      if(b1 & b2)
      {
         int i1 = (Integer) o1;
         int i2 = (Integer) o2;
         int m = i1 * i2;
         setOut(node, m);
      }
      else
      {
         // A non-numeric operand fails here: a Boolean throws ClassCastException and a null value
         // throws NullPointerException on unboxing.
         double d1, d2;
         if(b1)
            d1 = (Integer) o1;
         else
            d1 = (Double) o1;
         if(b2)
            d2 = (Integer) o2;
         else
            d2 = (Double) o2;

         double m = d1 * d2;
         setOut(node, m);
      }
   }

   @Override
   public void caseADivisionTerm(ADivisionTerm node)
   {
      PTerm t = node.getTerm();
      PFactor f = node.getFactor();
      
      //Interpret the arguments
      t.apply(this);
      f.apply(this);
      
      //Get the values
      Object o1 = getOut(t);
      Object o2 = getOut(f);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      if(b1 & b2)
      {
         int i1 = (Integer) o1;
         int i2 = (Integer) o2;
         // Int division truncates toward zero, for example 7 / 2 = 3 and -7 / 2 = -3, and a zero
         // divisor throws ArithmeticException.
         int m = i1 / i2;
         setOut(node, m);
      }
      else
      {
         double d1, d2;
         if(b1)
            d1 = (Integer) o1;
         else
            d1 = (Double) o1;
         if(b2)
            d2 = (Integer) o2;
         else
            d2 = (Double) o2;

         // In double, 7 / 2.0 = 3.5, and dividing by zero gives an infinity or NaN with no
         // exception.
         double m = d1 / d2;
         setOut(node, m);
      }
   }
   
   
   //Arithmetic expressions
   @Override
   public void caseAArithExpression(AArithExpression node)
   {
      PExpression exp = node.getExpression();
      exp.apply(this);
      // The value goes to lastEvaluationResult rather than through setOut.
      lastEvaluationResult = getOut(exp);
   }
   @Override
   public void caseATermExpression(ATermExpression node)
   {
      PTerm t = node.getTerm();
      t.apply(this);
      setOut(node, getOut(t));
   }
   @Override
   public void caseAAdditionExpression(AAdditionExpression node)
   {
      PExpression e = node.getExpression();
      PTerm t = node.getTerm();
      
      //Interpret the arguments
      e.apply(this);
      t.apply(this);
      
      //Get the values
      Object o1 = getOut(e);
      Object o2 = getOut(t);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      if(b1 & b2)
      {
         int i1 = (Integer) o1;
         int i2 = (Integer) o2;
         // With ints, 2 + 3 = 5; with a mix, 1 + 2.5 = 3.5.
         int m = i1 + i2;
         setOut(node, m);
      }
      else
      {
         double d1, d2;
         if(b1)
            d1 = (Integer) o1;
         else
            d1 = (Double) o1;
         if(b2)
            d2 = (Integer) o2;
         else
            d2 = (Double) o2;

         double m = d1 + d2;
         setOut(node, m);
      }
   }
   @Override
   public void caseASubtractionExpression(ASubtractionExpression node)
   {
      PExpression e = node.getExpression();
      PTerm t = node.getTerm();
      
      //Interpret the arguments
      e.apply(this);
      t.apply(this);
      
      //Get the values
      Object o1 = getOut(e);
      Object o2 = getOut(t);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      if(b1 & b2)
      {
         int i1 = (Integer) o1;
         int i2 = (Integer) o2;
         int m = i1 - i2;
         setOut(node, m);
      }
      else
      {
         double d1, d2;
         if(b1)
            d1 = (Integer) o1;
         else
            d1 = (Double) o1;
         if(b2)
            d2 = (Integer) o2;
         else
            d2 = (Double) o2;

         double m = d1 - d2;
         setOut(node, m);
      }
   }
   
   
   
   //Relations
   @Override
   public void caseAJustexpRelation(AJustexpRelation node)
   {
      PExpression e = node.getExpression();
      e.apply(this);
      setOut(node, getOut(e));
   }
   @Override
   public void caseAEqualityRelation(AEqualityRelation node)
   {
      PExpression e1 = node.getFst();
      PExpression e2 = node.getSnd();
      
      //Interpret the arguments
      e1.apply(this);
      e2.apply(this);
      
      //Get the values
      Object o1 = getOut(e1);
      Object o2 = getOut(e2);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer), b11 = (o1 instanceof Double);
      boolean b2 = (o2 instanceof Integer), b22 = (o2 instanceof Double);
      double d1=0.0, d2=0.0;
      if(b1)
         d1 = (Integer) o1;
      else if(b11)
         d1 = (Double) o1;
      if(b2)
         d2 = (Integer) o2;
      else if(b22)
         d2 = (Double) o2;
      
      // The numeric comparison is used only when one side is an Integer and the other a Double, so
      // 3 = 3.0 is true. Two Integers or two Doubles go through equals, as do booleans and qubits.
      // An Integer against a Boolean is false, and a null left value throws NullPointerException.
      if((b1 || b2) && (b11 || b22))
      {
         boolean b = (d1 == d2);
         setOut(node, b);
      }
      else
      {
         boolean b = o1.equals(o2);
         setOut(node, b);
      }
   }
   @Override
   public void caseALessthanRelation(ALessthanRelation node)
   {
      PExpression e1 = node.getFst();
      PExpression e2 = node.getSnd();
      
      //Interpret the arguments
      e1.apply(this);
      e2.apply(this);
      
      //Get the values
      Object o1 = getOut(e1);
      Object o2 = getOut(e2);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      // Both sides are always widened to double, for example 2 < 2.5 is true; a non-numeric side
      // fails on the cast.
      double d1, d2;
      if(b1)
         d1 = (Integer) o1;
      else
         d1 = (Double) o1;
      if(b2)
         d2 = (Integer) o2;
      else
         d2 = (Double) o2;
      
      boolean b = (d1 < d2);
      setOut(node, b);
   }
   @Override
   public void caseAGreaterthanRelation(AGreaterthanRelation node)
   {
      PExpression e1 = node.getFst();
      PExpression e2 = node.getSnd();
      
      //Interpret the arguments
      e1.apply(this);
      e2.apply(this);
      
      //Get the values
      Object o1 = getOut(e1);
      Object o2 = getOut(e2);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      // Same widening as less-than, so 3 > 2.5 is true.
      double d1, d2;
      if(b1)
         d1 = (Integer) o1;
      else
         d1 = (Double) o1;
      if(b2)
         d2 = (Integer) o2;
      else
         d2 = (Double) o2;
      
      boolean b = (d1 > d2);
      setOut(node, b);
   }
   @Override
   public void caseALessthanoreqRelation(ALessthanoreqRelation node)
   {
      PExpression e1 = node.getFst();
      PExpression e2 = node.getSnd();
      
      //Interpret the arguments
      e1.apply(this);
      e2.apply(this);
      
      //Get the values
      Object o1 = getOut(e1);
      Object o2 = getOut(e2);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      // Same widening, so 2 <= 2.0 is true.
      double d1, d2;
      if(b1)
         d1 = (Integer) o1;
      else
         d1 = (Double) o1;
      if(b2)
         d2 = (Integer) o2;
      else
         d2 = (Double) o2;
      
      boolean b = (d1 <= d2);
      setOut(node, b);
   }
   @Override
   public void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
   {
      PExpression e1 = node.getFst();
      PExpression e2 = node.getSnd();
      
      //Interpret the arguments
      e1.apply(this);
      e2.apply(this);
      
      //Get the values
      Object o1 = getOut(e1);
      Object o2 = getOut(e2);

      //Calculate result and store it
      boolean b1 = (o1 instanceof Integer);
      boolean b2 = (o2 instanceof Integer);
      // Same widening, so 1 >= 1.5 is false.
      double d1, d2;
      if(b1)
         d1 = (Integer) o1;
      else
         d1 = (Double) o1;
      if(b2)
         d2 = (Integer) o2;
      else
         d2 = (Double) o2;
      
      boolean b = (d1 >= d2);
      setOut(node, b);
   }

   //Boolean expressions and related
   @Override
   public void caseALfalseBLiteral(ALfalseBLiteral node)
   {
      setOut(node, false);
   }
   @Override
   public void caseALtrueBLiteral(ALtrueBLiteral node)
   {
      setOut(node, true);
   }
   @Override
   public void caseARelBFactor(ARelBFactor node)
   {
      // The value of the relation, numeric or boolean, goes up unchanged.
      PRelation rel = node.getRelation();
      rel.apply(this);
      setOut(node, getOut(rel));
   }
   @Override
   public void caseALiteralBFactor(ALiteralBFactor node)
   {
      PBLiteral blit = node.getBLiteral();
      blit.apply(this);
      setOut(node, getOut(blit));
   }
   @Override
   public void caseANotFactor(ANotFactor node)
   {
      PBFactor bfac = node.getBFactor();
      bfac.apply(this);
      Object o = getOut(bfac);
      boolean b;
      // With the not token present, the value must be Boolean or the cast fails; without it,
      // numbers pass up unchanged, which lets arithmetic values travel through the boolean
      // grammar.
      if(node.getNot() != null)
      {
         b = (Boolean) o;
         b = !b;
         setOut(node, b);
      }
      else
      {
         setOut(node, o);
      }
   }
   @Override
   public void caseAAndPart(AAndPart node)
   {
      PNotFactor notf = node.getNotFactor();
      notf.apply(this);
      setOut(node, getOut(notf));
   }
   @Override
   public void caseABoolTerm(ABoolTerm node)
   {
      PNotFactor notf = node.getNotFactor();
      notf.apply(this);
      Object o = getOut(notf);
      // A non-Boolean first operand, such as a number, is returned as is, and the and-parts are
      // then not evaluated at all.
      if(!(o instanceof Boolean))
      {
         setOut(node, o);
         return;
      }
      boolean b = (Boolean) o;
      
      // All and-parts are evaluated with no short-circuit, over a copy of the child list, and each
      // must yield a Boolean.
      for(PAndPart andp : new ArrayList<PAndPart>(node.getAndPart()))
      {
         andp.apply(this);
         boolean b2 = (Boolean) getOut(andp);
         b &= b2;
      }
      setOut(node, b);
   }
   @Override
   public void caseAOrPart(AOrPart node)
   {
      PBoolTerm pbt = node.getBoolTerm();
      pbt.apply(this);
      setOut(node, getOut(pbt));
   }
   @Override
   public void caseABoolExpression(ABoolExpression node)
   {
      PBoolTerm pbt = node.getBoolTerm();
      pbt.apply(this);
      Object o = getOut(pbt);
      // As in caseABoolTerm, a non-Boolean value passes up and the or-parts are skipped, which
      // also leaves lastEvaluationResult untouched.
      if(!(o instanceof Boolean))
      {
         setOut(node, o);
         return;
      }
      boolean b = (Boolean) o;
      
      // All or-parts are evaluated with no short-circuit, so true or x still evaluates x and any
      // measurement inside it.
      for(POrPart orpart : new ArrayList<POrPart>(node.getOrPart()))
      {
         orpart.apply(this);
         boolean b2 = (Boolean) getOut(orpart);
         b |= b2;
      }
      setOut(node, b);
      lastEvaluationResult = b;
   }

   public Object getLastEvaluationResult()
   {
      return lastEvaluationResult;
   }
   
   
   //The big deal - Selection of Options (akin to if..elseif..else) and Guarded Commands
   @Override
   public void caseAOptionSequence(AOptionSequence node)
   {
      // Cleared before any option runs, so a break reported after this call was set during it.
      breakEncountered = false;
      
      Vector<OptionPair> enabledOptions = new Vector<OptionPair>();
      //Gather a list of the enabled options, from the given list
      for(POption option : new ArrayList<POption>(node.getOption()))
      {
         option.apply(this);
         if(lastCheckedOption)
         {
            enabledOptions.add((OptionPair) getOut(option));
         }
      }
      
      //Now, we choose one at random from the enabled options list
      //But then again, what if none are enabled? ;-)
      if(enabledOptions.size() == 0)
      {
         System.out.println("ERROR: no enabled options to execute!");
         return;
      }
      
      // The choice is uniform among enabled options only: with three options of which two are
      // enabled, nextInt(2) picks index 0 or 1 of the enabled list.
      OptionPair chosenOption = enabledOptions.get(new Random().nextInt(enabledOptions.size()));
      System.out.println("Executing chosen option: " + chosenOption);
      chosenOptionText = chosenOption.toString();
      
      //Run the chosen option by executing its first statement, followed by the rest of the list of statements
      chosenOption.execute(this, sys.getCurrentProcedure());
   }
   @Override
   public void caseAOption(AOption node)
   {
      PStmt stmt = node.getStmt();
      PStatementSequence stmtseq = node.getStatementSequence();
      
      // The detector works on the current procedure; the option counts as enabled only if
      // isExecutable is true both after the guard and after the rest of the sequence.
      CommsDetector cd = new CommsDetector(this, sys.getCurrentProcedure());
      stmt.apply(cd);
      lastCheckedOption = cd.isExecutable();
      stmtseq.apply(cd);
      lastCheckedOption &= cd.isExecutable();

      //Adding this option pair to its parent's collection, with the guard and the rest listed
      CommandAnalyser ca = new CommandAnalyser();
      // The analyser walks the whole option, guard included, and its statement list goes into the
      // OptionPair that the parent collects.
      node.apply(ca);
      setOut(node, new OptionPair(stmt, stmtseq, ca.getStmtList()));
   }

   @Override
   public void caseABreakStatement(ABreakStatement node)
   {
      // Only sets the flag; whatever runs the statements decides what to do with it.
      breakEncountered = true;
   }
   public void setBreak(boolean brk)
   {
      breakEncountered = brk;
   }
   public boolean getBreak()
   {
      return breakEncountered;
   }
   
   //Basic statements
   @Override
   public void inAStmt(AStmt node)
   {
      // Marks a statement as running, so savequbit records states here but not during a guard
      // check.
      runningStatement = true;
      System.out.println("Procedure: " + sys.getCurrentProcedure() + "   \tCurrent statement: " + node);
   }
   @Override
   public void outAStmt(AStmt node)
   {
      runningStatement = false;
   }
   
   @Override
   public void caseAPrintStatement(APrintStatement node)
   {
      PBoolExpression bexp = node.getBoolExpression();
      bexp.apply(this);
      Object o = getOut(bexp);
      // The text of the expression node comes before the value, and the value may print as null.
      System.out.println("Value of expression " + bexp + "is: " + o);
   }
   @Override
   public void caseAAssignmentStatement(AAssignmentStatement node)
   {
      String varName = node.getIdentifier().getText();

      PBoolExpression bexp = node.getBoolExpression();
      bexp.apply(this);
      Object o = getOut(bexp);
      
      //Variable symbol table
      String procName = sys.getCurrentProcedure();
      sys.setVariable(procName, varName, o);
   }
   @Override
   public void caseAExpressionStatement(AExpressionStatement node)
   {  
      PBoolExpression bexp = node.getBoolExpression();
      // Evaluated only for its effects, such as a measurement, an allocation or a savequbit; the
      // value is dropped.
      bexp.apply(this);
      getOut(bexp);
   }
   @Override
   public void caseAPrintqstateStatement(APrintqstateStatement node)
   {
      sys.printStabilizers();
   }
   //Quantum mechanical statements
   @Override
   public void caseACnotStatement(ACnotStatement node)
   {
      String control = node.getFst().getText();
      String target = node.getSnd().getText();
      // Variable names rather than qubits are passed, and sys resolves them; the first name is the
      // control and the second the target.
      sys.applyQuantumOperation(QuantumOp.CNOT, control, target);
   }
   @Override
   public void caseAHadamardStatement(AHadamardStatement node)
   {
      String v = node.getIdentifier().getText();
      // Gates on one qubit pass null as the second name.
      sys.applyQuantumOperation(QuantumOp.HADAMARD, v, null);
   }
   @Override
   public void caseAPhaseStatement(APhaseStatement node)
   {
      String v = node.getIdentifier().getText();
      sys.applyQuantumOperation(QuantumOp.PHASE, v, null);
   }
   @Override
   public void caseAPaulixgateStatement(APaulixgateStatement node)
   {
      String v = node.getIdentifier().getText();
      sys.applyQuantumOperation(QuantumOp.X, v, null);
   }
   @Override
   public void caseAPauliygateStatement(APauliygateStatement node)
   {
      String v = node.getIdentifier().getText();
      sys.applyQuantumOperation(QuantumOp.Y, v, null);
   }
   @Override
   public void caseAPaulizgateStatement(APaulizgateStatement node)
   {
      String v = node.getIdentifier().getText();
      sys.applyQuantumOperation(QuantumOp.Z, v, null);
   }
   @Override
   public void caseAMeasurementFactor(AMeasurementFactor node)
   {
      String v = node.getIdentifier().getText();
      // A forced outcome is used once and the flag is cleared first, so the next measurement goes
      // back to sys.performMeasurement.
      if(forcedMeasurementNow)
      {
         // The forced outcome serves this measurement only; later ones branch again
         forcedMeasurementNow = false;
         setOut(node, sys.forcedMeasurement(v, currentForcedMeasurement));
      }
      else
         setOut(node, sys.performMeasurement(v));
   }

   /**
    * Pair this with setCurrentForcedMeasurement so that the next measurement has an outcome to
    * use.
    */
   public void setForcedMeasurementNow(boolean forced)
   {
      forcedMeasurementNow = forced;
   }

   public boolean isForcedMeasurement()
   {
      return forcedMeasurementNow;
   }

   public void setCurrentForcedMeasurement(int outcome)
   {
      currentForcedMeasurement = outcome;
   }

   /**
    * Names the process whose statements run next, for callers that apply a command directly.
    */
   public void setCurrentProc(String procName)
   {
      // Unlike runCommand, this does not restore the previous procedure.
      sys.setCurrentProcedure(procName);
   }

   //Type information stuff
   @Override
   public void outASimpletypeFulltype(ASimpletypeFulltype node)
   {
      // As an out-method, it runs after the child type has been visited, so that child's Type
      // value is already available.
      setOut(node, (Type) getOut(node.getType()));
   }
   @Override
   public void caseAChanneltypeFulltype(AChanneltypeFulltype node)
   {
      PType ptype = node.getType();
      ptype.apply(this);
      Type type = (Type) getOut(ptype);
      // Each of the four basic types maps to its channel type; any other Type leaves no value set
      // for this node.
      switch(type)
      {
         case INTEGERTYPE:setOut(node, Type.INTEGERCHAN);break;
         case BOOLTYPE:setOut(node, Type.BOOLCHAN);break;
         case REALTYPE:setOut(node, Type.REALCHAN);break;
         case QUBITTYPE:setOut(node, Type.QUBITCHAN);break;
      }
   }
   @Override
   public void caseAInttypeType(AInttypeType node)
   {
      setOut(node, Type.INTEGERTYPE);
   }
   @Override
   public void caseABooltypeType(ABooltypeType node)
   {
      setOut(node, Type.BOOLTYPE);
   }
   @Override
   public void caseARealtypeType(ARealtypeType node)
   {
      setOut(node, Type.REALTYPE);
   }
   @Override
   public void caseAQubittypeType(AQubittypeType node)
   {
      setOut(node, Type.QUBITTYPE);
   }
   
   //Variable type definition stuff
   @Override
   public void caseASingleIdentifierList(ASingleIdentifierList node)
   {
      // A single name becomes an array of length one.
      TIdentifier fst = node.getIdentifier();
      String[] identlist = new String[1];
      identlist[0] = fst.getText();
      setOut(node, identlist);
      lastEvaluationResult = identlist;
    }

   @Override
   public void caseAMultipleIdentifierList(AMultipleIdentifierList node)
   {
      PIdentifierList plist = node.getIdentifierList();
      plist.apply(this);
      // The list grammar groups to the left, so "a, b, c" builds ["a"], then ["a","b"], then
      // ["a","b","c"], keeping declaration order.
      String[] list = (String[])getOut(plist);
      String ident = node.getIdentifier().getText();
      String[] newlist = new String[list.length + 1];
      System.arraycopy(list, 0, newlist, 0, list.length);
      newlist[newlist.length - 1] = ident;
      setOut(node, newlist);
      lastEvaluationResult = newlist;
   }
   
   @Override
   public void caseAVariablesDefinition(AVariablesDefinition node)
   {
      PIdentifierList plist = node.getIdentifierList();
      plist.apply(this);
      // The names come first and the type second; every name in the list gets the same type.
      String []vars = (String[])getOut(plist);
      
      PFulltype type = node.getFulltype();
      type.apply(this);
      Type returnType = (Type) getOut(type);
      
      //Add these variables to the symbol table of the current context
      sys.declareNewVariables(currentContext, vars, returnType);
   }
   
   
   //Generals
   @Override
   public void outAProgram(AProgram node)
   {
      // Runs after the whole tree has been visited, so every procedure body and declaration is
      // already stored when the qubits are counted.
      RealQubitCounter counter = new RealQubitCounter();
      node.apply(counter);
      int numRealQubits = counter.getQubitCount();
      // The array is sized from the counter's result before any scheduling, and this also happens
      // in final-states mode.
      sys.initializeStabilizerArray(numRealQubits);
      
      // In final-states mode the caller builds the scheduler with the formula to check
      if(finalStatesMode)
         return;
      
      String[] procNames = sys.getProcNames();
      Vector procBodies = sys.getProcBodies();
      
      // The scheduler gets every stored name and body and this interpreter, which it can use to
      // run them.
      sched = new Sched(procNames, procBodies, this, null);
      sched.startExplore();
      
      programTree = sched.getProgramTree();
      TreeNode root = programTree.getRoot();
      // Print out to File graphical representation of Program Tree
      dotOutputFile = ProcessScheduler.printToNewFile(root.produceDotGraphCode(true, 0), "veristructure");
      // Print out to File labelled representation of Program Tree
      ProcessScheduler.printToNewFile(root.produceDotGraphCode(false, 0), "veristructure-labelled");
   }

   @Override
   public void caseAProcedureDeclaration(AProcedureDeclaration node)
   {
      PProcedureHeading pheading = node.getProcedureHeading();
      // Applying the heading sets currentContext and leaves the procedure name as its out value,
      // read on the next line.
      pheading.apply(this);
      String pname = (String) getOut(pheading);
      
      // Declarations are visited after the heading, so they land in this procedure's table.
      node.getDeclarations().apply(this);
      
      PBody body = node.getBody();
      
      //Body not executed here, but stored for execution elsewhere
      sys.storeProcedure(pname, body);
   }

   public void runCommand(String procName, PCommand pc)
   {
      // The previous procedure is saved and put back afterwards, so nested calls leave the
      // caller's context as it was.
      String prevCurrProc = sys.getCurrentProcedure();
      sys.setCurrentProcedure(procName);
      pc.apply(this);
      sys.setCurrentProcedure(prevCurrProc);
   }
   public void runStatement(String procName, PStmt stmt)
   {
      String prevCurrProc = sys.getCurrentProcedure();
      sys.setCurrentProcedure(procName);
      stmt.apply(this);
      sys.setCurrentProcedure(prevCurrProc);
   }
   /**
    * Same save-and-restore as runCommand, for a sequence of statements.
    */
   public void runBlock(String procName, PStatementSequence block)
   {
      String prevCurrProc = sys.getCurrentProcedure();
      sys.setCurrentProcedure(procName);
      block.apply(this);
      sys.setCurrentProcedure(prevCurrProc);
   }
   /**
    * Same save-and-restore as runCommand; one iteration picks and runs one enabled option.
    * Returns the text of that option, or "" when none ran.
    */
   public String runOneIteration(String procName, POptionSequence options)
   {
      String prevCurrProc = sys.getCurrentProcedure();
      sys.setCurrentProcedure(procName);
      // Cleared first, so an iteration with no enabled option returns "" instead of the text of an
      // earlier choice.
      chosenOptionText = "";
      options.apply(this);
      sys.setCurrentProcedure(prevCurrProc);
      return chosenOptionText;
   }
   public void makeFreshSystemState()
   {
      // From here on, sys refers to the object that getCopy returns, and later changes go to that
      // object.
      sys = sys.getCopy();
   }
   
   //Definitions for sending and receiving
   //sendval
   
   @Override
   public void caseASendvalStatement(ASendvalStatement node)
   {
      String chanName = node.getChannelname().getText();
      
      //First, lookup channel variable in the 'MAIN' symbol table
      boolean flag = false;
      // Channels are looked up only in the MAIN table.
      Type chanType = sys.getTypeOfVariable("MAIN", chanName);
      if(chanType == null || !(chanType == Type.REALCHAN || chanType == Type.INTEGERCHAN
            || chanType == Type.BOOLCHAN || chanType == Type.QUBITCHAN))
      {
         System.out.println("Error: Trying to send on invalid channel \"" + chanName + "\".");
         System.out.println("-----> The type of this channel is " + chanType);
         return;
      }

      //Look up variable to be sent
      String varName = node.getVariable().getText();
      
      //We first look for this variable in the local variable symbol table
      //If it isn't found, then we try to look for it in the global (i.e. 'MAIN') symbol table
      //If even that fails, then our sincere apologies!
      Type varType = sys.getTypeOfVariable(sys.getCurrentProcedure(), varName);
      if(varType == null)
      {
         varType = sys.getTypeOfVariable("MAIN", varName);
      }
      
      if(varType == null || !(varType == Type.REALTYPE || varType == Type.INTEGERTYPE
            || varType == Type.BOOLTYPE|| varType == Type.QUBITTYPE))
      {
         System.out.println("Error: Trying to fetch value of invalid variable \"" + varName + "\".");
         return;
      }
      
      //Type mismatch detection
      flag = false;
      // Exactly one pairing is accepted for each type, for example an integer variable only onto
      // an integer channel.
      if(varType == Type.REALTYPE && chanType == Type.REALCHAN)
         flag = true;
      if(varType == Type.INTEGERTYPE && chanType == Type.INTEGERCHAN)
         flag = true;
      if(varType == Type.BOOLTYPE && chanType == Type.BOOLCHAN)
         flag = true;
      if(varType == Type.QUBITTYPE && chanType == Type.QUBITCHAN)
         flag = true;
      if(!flag)
      {
         System.out.println("Error: Type of channel is " + chanType + " and variable type is " + varType);
         return;
      }
      
      //Send onto the channel - make sure it is empty first!
      boolean chanEmpty = sys.isEmpty(chanName);
      if(!chanEmpty)
      {
         System.out.println("ERROR: The channel \"" + chanName + "\" is " + "full!");
      }
      if(chanEmpty)
      {
         String currProcName = sys.getCurrentProcedure();

         // The value is read from the current procedure's table and stored in the channel's MAIN
         // entry.
         Object val = sys.getVariable(currProcName, varName);
         sys.setVariable("MAIN", chanName, val);
         // After a qubit is sent, its local variable is set to null, so later reads of that
         // variable in this procedure find no value.
         if(varType == Type.QUBITTYPE)
         {
            //The sent qubit variable now has no 'state' - since ownership has been relinquished!
            sys.setVariable(currProcName, varName, null);
         }
      }
   }
   
   @Override
   public void caseARecvvalStatement(ARecvvalStatement node)
   {
      String chanName = node.getChannelname().getText();
      
      //First, lookup channel variable in the 'MAIN' symbol table
      boolean flag = false;
      Type chanType = sys.getTypeOfVariable("MAIN", chanName);
      if(chanType == null || !(chanType == Type.REALCHAN || chanType == Type.INTEGERCHAN
            || chanType == Type.BOOLCHAN || chanType == Type.QUBITCHAN))
      {
         System.out.println("Error: Trying to send on invalid channel \"" + chanName + "\".");
         System.out.println("-----> The type of this channel is " + chanType);
         return;
      }

      //Look up variable to be received into
      String varName = node.getVariable().getText();
      
      //If the variable is global, its type is taken from the 'MAIN' symbol table,
      //otherwise from the symbol table of the current process
      boolean inGlob = sys.isGlobal(varName);
      Type varType = inGlob ? sys.getTypeOfVariable("MAIN", varName): 
         sys.getTypeOfVariable(sys.getCurrentProcedure(), varName);
      
      if(varType == null || !(varType == Type.REALTYPE || varType == Type.INTEGERTYPE
            || varType == Type.BOOLTYPE || varType == Type.QUBITTYPE))
      {
         System.out.println("Error: Trying to store a value in invalid variable \"" + varName + "\".");
         System.out.println("-----> The type of this variable is " + varType);
         return;
      }
      
      //Type mismatch detection
      flag = false;
      // The same one-to-one pairing of variable type and channel type as in sending.
      if(varType == Type.REALTYPE && chanType == Type.REALCHAN)
         flag = true;
      if(varType == Type.INTEGERTYPE && chanType == Type.INTEGERCHAN)
         flag = true;
      if(varType == Type.BOOLTYPE && chanType == Type.BOOLCHAN)
         flag = true;
      if(varType == Type.QUBITTYPE && chanType == Type.QUBITCHAN)
         flag = true;
      if(!flag)
      {
         System.out.println("Receive: Type mismatch. Channel is of type " + chanType +
               " but value is of type " + varType);
         return;
      }
      
      //Receive from the channel - make sure it is not empty first!
      boolean chanEmpty = sys.isEmpty(chanName);
      if(chanEmpty)
      {
         System.out.println("ERROR: The channel \"" + chanName + "\" is " + "empty!");
      }
      // The channel's entry is read and then set to null, and the value goes into the current
      // procedure's table.
      if(!chanEmpty)
      {
         Object val = sys.getVariable("MAIN", chanName);
         sys.setVariable("MAIN", chanName, null);
         
         sys.setVariable(sys.getCurrentProcedure(), varName, val);
      }
   }
   
   
   /**
    * For example, printArray("q", {1, 2}) prints "q [1,2]", and an empty array prints "q []".
    */
   public static void printArray(String name, Object[] array) {
      int elem;
      System.out.print(name+" [");
      for(elem=0; elem<array.length; elem++) {
         System.out.print(array[elem]);
         // A comma is printed between elements but not after the last one.
         if ( elem < array.length-1 )
            System.out.print(",");
      } 
      System.out.println("]");
   }
   
   public SystemState getCurrentState()
   {
	   return sys;
   }

   public Tree getProgramTree()
   {
      return programTree;
   }

   public String getProgName()
   {
      return progName;
   }

   /**
    * Returns the live stack, so callers that pop it change what this interpreter holds.
    */
   public Stack<SavedQubitState> getSavedStates()
   {
      return savedStates;
   }

   public File getDotOutputFile()
   {
      return dotOutputFile;
   }

   /**
    * This must be set before outAProgram runs, since that method checks the flag to decide whether
    * to build the scheduler.
    */
   public void setFinalStatesMode(boolean mode)
   {
      finalStatesMode = mode;
   }
    
}
