/*
 * Works out whether one command of the process named currproc can run in the current SystemState
 * by visiting its syntax tree and leaving the answer in isExecutable. Leaf statements set the flag
 * themselves: sends need an empty channel, receives a full one, gates and measurements an existing
 * qubit, and guards a true or non-zero value. Composite nodes read the flag straight after each
 * child's apply and combine the results, using AND within options and statement sequences and OR
 * across an option sequence. The enabled options are gathered as OptionPair values. Callers apply
 * the visitor and then read the getters.
 */
package cyranix;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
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
 * This class determines, recursively, whether a command of a process is
 * executable in the current state (e.g., whether a channel is ready for a
 * send or receive, or whether a guard holds).
 *
 * For choices and loops it also collects the enabled options.
 *
 */
class CommsDetector extends DepthFirstAdapter {

    CyraNixInterpreter interp;
    String currproc;
    SystemState currentState;
    POptionSequence loopBody;
    /**
     * Stays null until an option sequence is visited. Each visit replaces it with a new vector, so
     * only the most recently visited choice or loop is reflected.
     */
    Vector<OptionPair> enabledOptions;

    /**
     * Overwritten by each leaf visit. Composite cases must read it immediately after applying a
     * child, before the next apply replaces it.
     */
    boolean isExecutable;
    /**
     * Only caseAComLoopCommand sets this, and only ever to true.
     */
    boolean isLoop;
    boolean isNonDeterministicChoice;

    CommsDetector(CyraNixInterpreter interp, String proc) {

        // The state is captured once here. Every check made by this visitor reads this state
        // object.
        currentState = interp.getCurrentState();
        this.interp = interp;
        currproc = proc;

    }//constuctor()

    public boolean isExecutable() {

        return isExecutable;
    }//isExecutable()

    public boolean isLoop() {

        return isLoop;
    }//isLoop()

    public boolean isNonDeterministicChoice() {

        return isNonDeterministicChoice;
    }//isNonDeterministicChoice()

    public POptionSequence getLoopBody() {

        return loopBody;
    }//getLoopBody()

    public void caseABreakStatement(ABreakStatement node) {

        isExecutable = true;
    }//caseABreakStatement()

    public void caseASendvalStatement(ASendvalStatement node) {

        String chanStr = node.getChannelname().getText();
        // Channels are looked up in the MAIN scope, not in currproc's. An unknown channel prints
        // an error and makes the send not executable.
        if (currentState.getTypeOfVariable("MAIN", chanStr) == null) {
            System.out.println("Error: Invalid channel \"" + chanStr + "\"");
            isExecutable = false;
            return;
        }

        // Channels hold at most one pending value, and null means empty. A send is therefore
        // enabled only when nothing is waiting; if a value of 5 is already in the channel, the
        // send blocks.
        Object q = currentState.getVariable("MAIN", chanStr);

        if (q == null) {
            isExecutable = true;
        } else
            isExecutable = false;

    }//caseASendvalStatement()

    /**
     * Enabled only when the MAIN-scope channel holds a value. For an unknown channel, this returns
     * without assigning isExecutable, so the flag keeps whatever an earlier visit left there.
     */
    public void caseARecvvalStatement(ARecvvalStatement node) {

        String chanStr = node.getChannelname().getText();
        if (currentState.getTypeOfVariable("MAIN", chanStr) == null) {
            System.out.println("Error: Invalid channel \"" + chanStr + "\"");
            return;
        }
        Object q = currentState.getVariable("MAIN", chanStr);

        if (q != null) {
            isExecutable = true;
        } else
            isExecutable = false;

    }//caseARecvvalStatement()

    public void caseAPrintStatement(APrintStatement node) {

        isExecutable = true;
    }//caseAPrintStatement()

    public void caseAAssignmentStatement(AAssignmentStatement node) {

        isExecutable = true;
    }//caseAAssignmentStatement()

    /**
     * Points the state at currproc first, so identifiers in the guard resolve in that process's
     * scope. The guard is then evaluated by the interpreter and its result is read back from it.
     */
    public void caseAExpressionStatement(AExpressionStatement node) {

        currentState.setCurrentProcedure(currproc);

        node.getBoolExpression().apply(interp);
        Object expr = interp.getLastEvaluationResult();
        if (expr == null) {
            System.out.println("NULL expression value");
        }
        // Numbers count as true when they are non-zero: 3 or -0.5 enable the guard, while 0 or 0.0
        // disable it. A null result, or any other type, leaves isExecutable unchanged.
        if (expr instanceof Integer || expr instanceof Double) {
            isExecutable = (((Number) expr).doubleValue() != 0);

        } else if (expr instanceof Boolean) {
            isExecutable = (Boolean) expr;

        }

    }//caseAExpressionStatement()

    public void caseAPrintqstateStatement(APrintqstateStatement node) {

        isExecutable = true;
    }//caseAPrintqstateStatement()

    /**
     * CNOT is enabled only when both named qubits exist in currproc's scope. The variables are
     * cast to Qubit, so a non-qubit value here would throw a ClassCastException.
     */
    public void caseACnotStatement(ACnotStatement node) {
        String qb1Str = node.getFst().getText();
        String qb2Str = node.getSnd().getText();

        Qubit qb1 = (Qubit) currentState.getVariable(currproc, qb1Str);
        Qubit qb2 = (Qubit) currentState.getVariable(currproc, qb2Str);

        if (qb1 == null || qb2 == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }
    }//caseACnotStatement()

    /**
     * This method checks whether a Hadamard statement is executable.
     *
     * @param node the hadamard statement.
     */
    public void caseAHadamardStatement(AHadamardStatement node) {
        String qbName = node.getIdentifier().getText();

        Qubit qb1 = (Qubit) currentState.getVariable(currproc, qbName);

        if (qb1 == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }
    }//caseAHadamardStatement()

    /**
     * This method checks whether a phase statement is executable.
     *
     * @param node the phase gate statement.
     */
    public void caseAPhaseStatement(APhaseStatement node) {

        String qbName = node.getIdentifier().getText();

        Qubit qb = (Qubit) currentState.getVariable(currproc, qbName);

        if (qb == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }

    }//caseAPhaseStatement()

    /**
     * This method checks whether a Pauli-x statement is executable.
     *
     * @param node the Pauli-x statement.
     */
    public void caseAPaulixgateStatement(APaulixgateStatement node) {

        String qbName = node.getIdentifier().getText();

        Qubit qb = (Qubit) currentState.getVariable(currproc, qbName);

        if (qb == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }

    }//caseAPaulixgateStatement()

    /**
     * This method checks whether a Pauli-y statement is executable.
     *
     * @param node the Pauli-y statement.
     */
    public void caseAPauliygateStatement(APauliygateStatement node) {
        String qbName = node.getIdentifier().getText();

        Qubit qb = (Qubit) currentState.getVariable(currproc, qbName);

        if (qb == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }
    }//caseAPauliygateStatement()

    /**
     * This method checks whether a Pauli-z statement is executable.
     *
     * @param node the Pauli-z statement.
     */
    public void caseAPaulizgateStatement(APaulizgateStatement node) {
        String qbName = node.getIdentifier().getText();

        Qubit qb = (Qubit) currentState.getVariable(currproc, qbName);

        if (qb == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }
    }//caseAPaulizgateStatement()

    /**
     * This method checks whether the qubit of a measurement factor exists.
     *
     * @param node the measurement factor statement.
     */
    public void caseAMeasurementFactor(AMeasurementFactor node) {

        String qbName = node.getIdentifier().getText();

        Qubit qb = (Qubit) currentState.getVariable(currproc, qbName);

        if (qb == null) {
            isExecutable = false;
        } else {
            isExecutable = true;
        }

    }//caseAMeasurementFactor()

    /**
     * A plain statement is never a choice, so the flag is cleared before the statement decides
     * executability.
     */
    public void caseAComStmtCommand(AComStmtCommand node) {

        isNonDeterministicChoice = false;

        node.getStmt().apply(this);
    }//caseAComStmtCommand()

    public void caseAStmt(AStmt node) {

        node.getStatement().apply(this);
    }//caseAStmt()

    public void caseAComIfCommand(AComIfCommand node) {

        node.getOptionSequence().apply(this);
    }//caseAComIfCommand()

    /**
     * The loop's option sequence is kept so the caller can fetch it via getLoopBody. Visiting it
     * then fills enabledOptions and sets isExecutable to whether any option can fire.
     */
    public void caseAComLoopCommand(AComLoopCommand node) {

        isLoop = true;
        loopBody = node.getOptionSequence();
        loopBody.apply(this);
    }//caseAComLoopCommand()

    public Vector<OptionPair> getEnabledOptions() {
        return enabledOptions;
    }//getEnabledOptions()

    /**
     * Iterates over a copy of the option list. getOut(o) returns the pair that caseAOption stored
     * with setOut, so each option must be applied before its pair is read. For three options whose
     * checks yield false, true and true, two pairs are collected and isExecutable ends as true. An
     * empty sequence yields false and an empty vector.
     */
    public void caseAOptionSequence(AOptionSequence node) {

        isNonDeterministicChoice = true;
        enabledOptions = new Vector<>();
        List<POption> copy = new ArrayList<POption>(node.getOption());
        boolean res;
        boolean acc = false;
        for (POption o : copy) {
            o.apply(this);
            if (isExecutable) {
                OptionPair pair = (OptionPair) getOut(o);
                enabledOptions.add(pair);
                res = isExecutable;
                acc = acc | res;
            }
        }
        isExecutable = acc;
    }//caseAOptionSequence()

    /**
     * An option is enabled only if its leading statement and its whole statement sequence are
     * executable. The sequence is still visited when the leading statement fails, which is why the
     * first result is saved in acc before that visit overwrites isExecutable. The pair is stored
     * on the node whether or not the option is enabled.
     */
    public void caseAOption(AOption node) {

        boolean res;
        boolean acc = true;
        PStatement stmt = node.getStatement();
        PStatementSequence stmtSeq = node.getStatementSequence();
        OptionPair pair = new OptionPair(stmt, stmtSeq);
        stmt.apply(this);
        res = isExecutable;
        acc = acc & res;
        stmtSeq.apply(this);
        res = isExecutable;
        acc = acc & res;
        isExecutable = acc;
        setOut(node, pair);
    }//caseAOption()

    /**
     * ANDs the results of every statement, so an empty sequence yields true. Each statement is
     * checked against the same unchanged state, not against the effects of the statements before
     * it.
     */
    public void caseAStatementSequence(AStatementSequence node) {

        boolean res;
        boolean acc = true;
        List<PStmt> copy = new ArrayList<PStmt>(node.getStmt());
        for (PStmt e : copy) {
            e.apply(this);
            res = isExecutable;
            acc = acc & res;
        }
        isExecutable = acc;
    }//caseAStatementSequence()

}// CommsDetector
