package qmc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AAllocnewFactor;
import cyranix.node.AAssignmentStatement;
import cyranix.node.ABreakStatement;
import cyranix.node.ACnotStatement;
import cyranix.node.AComIfCommand;
import cyranix.node.AComLoopCommand;
import cyranix.node.AComStmtCommand;
import cyranix.node.AExpressionStatement;
import cyranix.node.AHadamardStatement;
import cyranix.node.AMeasurementFactor;
import cyranix.node.AOption;
import cyranix.node.AOptionSequence;
import cyranix.node.APaulixgateStatement;
import cyranix.node.APauliygateStatement;
import cyranix.node.APaulizgateStatement;
import cyranix.node.APhaseStatement;
import cyranix.node.APrintStatement;
import cyranix.node.APrintqstateStatement;
import cyranix.node.ARecvvalStatement;
import cyranix.node.ASendvalStatement;
import cyranix.node.AStatementSequence;
import cyranix.node.AStmt;
import cyranix.node.POption;
import cyranix.node.POptionSequence;
import cyranix.node.PStatement;
import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

/**
 * Most flags are only ever set, never cleared, so isLoop, isAlloc and isNonDeterministicChoice
 * stay true for the rest of this detector's use once reached.
 */
class CommsDetector extends DepthFirstAdapter {
  // This class works out if a given command is executable in a given
  // state.

  // The return value of a CommsDetector is a Vector: each entry in the
  // Vector corresponds to a single option which can be executed.
  // If <<isLoop>> is true, then <<loopBody>> is an OptionSequence;
  // if the OptionSequence is executable, then <<isExecutable>> is true
  // If <<isNonDeterministicChoice>> is true, then <<enabledOptions>>
  // is populated with all of the option pairs whose statements
  // are executable in the current state.
  private String currproc;               // The current procedure

  private boolean isExecutable;          // Can the command be executed at all?
  private boolean isLoop;                // Is the command a do loop?
  private boolean isNonDeterministicChoice; // Does the command have more than one option?
  private boolean isRandomMeasurement;   // Did we just measure a qubit which gave a random result?
  private boolean isAlloc;               // Are we about to allocate a new qubit?

  private PStatement theStatement;       // The statement we must execute
  private POptionSequence loopBody;      // The loop, or the options-set we're ifing
  private SystemState currentState;      // The current system state
  private Vector<OptionPair> enabledOptions;          // These are the enabled option pairs

  private CyraNixInterpreter interp; // Work out the values of expressions
     

  CommsDetector(CyraNixInterpreter interp, String currproc) {
    super();
    this.currentState = interp.getCurrentState();
    this.interp = interp;
    this.currproc = currproc;
  }

  // The following methods make CommsDetector's fields publically accessible

  public boolean isExecutable() {
    return isExecutable;
  }
  public boolean isLoop() {
    return isLoop;
  }
  public boolean isNonDeterministicChoice() {
    return isNonDeterministicChoice;
  }
  public boolean isRandomMeasurement() {
    return isRandomMeasurement;
  }
  public boolean isNewQubitAllocation() {
    return isAlloc;
  }
  public POptionSequence getLoopBody() {
    return loopBody;
  }
  public PStatement getStatement() {
    return theStatement;
  }

  // The following methods investigate the statements
  
  public void caseABreakStatement(ABreakStatement node) {
    isExecutable = true;
  }

  public void caseASendvalStatement(ASendvalStatement node) {

    String chan = node.getChannelname().getText();
    // Channels are always looked up in the "MAIN" scope, whatever the current procedure.
    String typeOfChan = currentState.getTypeOfVariable("MAIN", chan);
    if(typeOfChan == null) {
      System.out.println("Error: Invalid channel \"" + chan + "\"");
      // An unknown channel makes the send not executable.
      isExecutable = false;
      return;
    }

    Object r = currentState.getVariable("MAIN", chan);
    // A send is enabled only while the channel holds no value.
    if(r == null) {
      isExecutable = true;
    } else {
      isExecutable = false;
    }
  }

  public void caseARecvvalStatement(ARecvvalStatement node) {
    String chan = node.getChannelname().getText();
    String typeOfChan = currentState.getTypeOfVariable("MAIN", chan);
    if(typeOfChan == null) {
      System.out.println("Error: Invalid channel \"" + chan + "\"");
      return;
    }

    Object r = currentState.getVariable("MAIN", chan);
    // A receive is enabled only while the channel holds a value, the counterpart of the send rule.
    if(r != null) {
      isExecutable = true;
    } else {
      isExecutable = false;
    }
  }

  public void caseAPrintStatement(APrintStatement node) {
    // Print statements can always be executed
    // Rely on CyraNixInterpreter to deal with evaluation 
    isExecutable = true;
  }

  public void caseAAssignmentStatement(AAssignmentStatement node) {
    // Assignment is always possible
    node.getBoolExpression().apply(this);
    isExecutable = true;
  }

  public void caseAExpressionStatement(AExpressionStatement node) {
    // Evaluate the expression with the interpreter, in the
    // context of the current procedure
    node.getBoolExpression().apply(this);
    currentState.setCurrentProcedure(currproc);
    node.getBoolExpression().apply(interp);
    Object e = interp.getLastEvaluationResult();
    if (e == null) System.out.println("NULL expression value");
    // A nonzero number or true enables the statement; null or any other type leaves isExecutable
    // unchanged.
    if( (e instanceof Integer) || (e instanceof Double) ) {
      isExecutable = (0 != ((Number) e).doubleValue());
    } else if (e instanceof Boolean) {
      isExecutable = ((Boolean) e).booleanValue();
    }
  }

  public void caseAPrintqstateStatement(APrintqstateStatement node) {
    // Print statements can always be executed
    isExecutable = true;
  }
  
  public void caseACnotStatement(ACnotStatement node) {
    String fstName = node.getFst().getText();
    String sndName = node.getSnd().getText();
    boolean fstVar, sndVar;
    // A variable of another type under either name makes this cast throw ClassCastException.
    Qubit r = (Qubit) currentState.getVariable(currproc, fstName);
    fstVar = (r != null);
    r = (Qubit) currentState.getVariable(currproc, sndName);
    sndVar = (r != null);
    // If both variables exist then the CNOT can be performed
    if (fstVar && sndVar) isExecutable = true;
    else isExecutable = false;
  } 
  public void caseAHadamardStatement(AHadamardStatement node) {
    String qubitName = node.getIdentifier().getText();
    // A gate is executable only if the named qubit exists in the current procedure's scope.
    Qubit r = (Qubit) currentState.getVariable(currproc, qubitName);
    if (r == null) isExecutable = false;
    else isExecutable = true;
  }
  
  public void caseAPhaseStatement(APhaseStatement node) {
    String qubitName = node.getIdentifier().getText();
    Qubit r = (Qubit) currentState.getVariable(currproc, qubitName);
    if (r == null) isExecutable = false;
    else isExecutable = true;
  }

  public void caseAPaulixgateStatement(APaulixgateStatement node) {
    String qubitName = node.getIdentifier().getText();
    Qubit r = (Qubit) currentState.getVariable(currproc, qubitName);
    if (r == null) isExecutable = false;
    else isExecutable = true; 
  }

  public void caseAPauliygateStatement(APauliygateStatement node) {
    String qubitName = node.getIdentifier().getText();
    Qubit r = (Qubit) currentState.getVariable(currproc, qubitName);
    if (r == null) isExecutable = false;
    else isExecutable = true;
  }

  public void caseAPaulizgateStatement(APaulizgateStatement node) {
    String qubitName = node.getIdentifier().getText();
    Qubit r = (Qubit) currentState.getVariable(currproc, qubitName);
    if (r == null) isExecutable = false;
    else isExecutable = true;
  }
  
  public void caseAMeasurementFactor(AMeasurementFactor node) {
    String qubitName = node.getIdentifier().getText();
    Qubit r = (Qubit) currentState.getVariable(currproc, qubitName);
    if (r == null) isExecutable = false;
    else {
      isExecutable = true;
      // isRandomMeasurement is only updated when the qubit exists; otherwise it keeps its previous
      // value.
      if(currentState.isRandomMeasurement(currproc, qubitName)) {
        isRandomMeasurement = true;
      } else isRandomMeasurement = false;
    }
  }

  public void caseAAllocnewFactor(AAllocnewFactor node) {
    isAlloc = true;
    isExecutable = true;
  }

  // the following methods investigate the command structure.

  public void caseAComStmtCommand(AComStmtCommand node) {
    // isNonDeterministicChoice == false with isExecutable == true means
    // that there's a single stmt that we can execute
    isNonDeterministicChoice = false;
    // Cleared here, but a nested option sequence can set it again.
    node.getStmt().apply(this);
  }

  public void caseAStmt(AStmt node) {
    theStatement = node.getStatement();
    theStatement.apply(this);
  }

  public void caseAComIfCommand(AComIfCommand node) {
    // An if records its options in loopBody too, but leaves isLoop unset.
    loopBody = node.getOptionSequence();
    loopBody.apply(this);
  }

  public void caseAComLoopCommand(AComLoopCommand node) {
    // Loop bodies should be executable in the current state
    isLoop = true;
    loopBody = node.getOptionSequence();
    loopBody.apply(this);
  }

  // Methods related to option lists (non-determinism)

  public Vector<OptionPair> getEnabledOptions () {
	return enabledOptions;
  }

  public void caseAOptionSequence(AOptionSequence node) {
    isNonDeterministicChoice = true;
    // A fresh Vector per sequence, so a nested sequence replaces the outer one's list.
    enabledOptions = new Vector<OptionPair>();
    boolean at_least_one_option_executable = false;

    // Iterating over a copy keeps the loop independent of any change to the node's option list
    // during apply.
    List<POption> a_list_copy = new ArrayList<POption>(node.getOption());
    for (Iterator<POption> j = a_list_copy.iterator(); j.hasNext();) {
      POption an_option;
      an_option = j.next(); 
      an_option.apply(this);

      if (isExecutable) {
	// Keep track of enabledOptions across method invocations, since
	// the CyraNixInterpreter will need the enabled options to work
	// out which choice to take
	OptionPair op = (OptionPair) getOut(an_option);
	enabledOptions.add(op);
	at_least_one_option_executable = at_least_one_option_executable || isExecutable; 
      }
    }
    // True if any option is enabled; an empty option sequence is never executable.
    isExecutable = at_least_one_option_executable;
  }

  public void caseAOption(AOption node) {
    boolean is_this_option_executable = true;

    PStmt pstmt = node.getStmt();
    PStatementSequence psseq = node.getStatementSequence();
    // Use a privately-spawned analyser to access the commands 
    // of the option
    CommandAnalyser opt_analyser = new CommandAnalyser();
    // apply the analyser
    node.apply(opt_analyser);
    // Access the analyser's results: the list of statements of the option
    Vector the_command_list = opt_analyser.getStmtList();
    // Create a new option pair
    OptionPair op = new OptionPair(pstmt, psseq, the_command_list);

    // The option is enabled only if its guard and every statement after it are executable; both
    // parts are visited either way.
    pstmt.apply(this);
    is_this_option_executable = is_this_option_executable & isExecutable;
    psseq.apply(this);
    is_this_option_executable = is_this_option_executable & isExecutable;

    // Store the option in the OptionSequence's table
    setOut(node,op);
    // The pair is stored whether or not the option is enabled; caseAOptionSequence does the
    // filtering.
    isExecutable = is_this_option_executable;
  }
  
  // Methods related with statement sequences

  public void caseAStatementSequence(AStatementSequence seq) {
    boolean is_statement_executable = true;

    List<PStmt> a_list_copy = new ArrayList<PStmt>(seq.getStmt());
    for (Iterator<PStmt> i = a_list_copy.iterator(); i.hasNext();) {
      // Get the next statement
      PStmt a_stmt = i.next(); 
      a_stmt.apply(this);
      is_statement_executable = is_statement_executable && isExecutable;
    }
    
    // Every statement must be executable; an empty sequence counts as executable.
    isExecutable = is_statement_executable;
  }
}
