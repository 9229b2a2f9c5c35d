/*
 * Walks a parsed program tree depth first, taking each node's children in reverse: list children
 * are copied and walked last to first, and the fixed children of a node are applied in a set order
 * that puts closing tokens and the child named snd before opening tokens and the child named fst.
 * For each node kind, a case method calls the matching in hook, applies this visitor to each
 * non-null child, then calls the matching out hook, so every hook of a subtree runs between its
 * parent's in and out calls. Every in and out hook forwards to defaultIn or defaultOut, which do
 * nothing, so a subclass changes behaviour by overriding one specific hook, the two defaults, or a
 * whole case method. The class declares no fields, so any state a walk builds up lives in a
 * subclass.
 */
package prilanor.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prilanor.node.AAmpliformComplexterm;
import prilanor.node.AArgpRealterm;
import prilanor.node.AAssignmentStmt;
import prilanor.node.ABoolEqExp;
import prilanor.node.ABoolGtExp;
import prilanor.node.ABoolLtExp;
import prilanor.node.ABoolconjExp;
import prilanor.node.ABooldeclDeclarator;
import prilanor.node.ABooldisjExp;
import prilanor.node.ABoolimpExp;
import prilanor.node.ABoolnegExp;
import prilanor.node.ABracketedexpGeneralterm;
import prilanor.node.ACformandClassicalformula;
import prilanor.node.ACformimpClassicalformula;
import prilanor.node.ACformnotClassicalformula;
import prilanor.node.ACformorClassicalformula;
import prilanor.node.AClassformQuantumformula;
import prilanor.node.AClasstermexpClassicalterm;
import prilanor.node.ACnfpStmt;
import prilanor.node.ACnfpbothStmt;
import prilanor.node.ACnotStmt;
import prilanor.node.AComplexconstComplexterm;
import prilanor.node.AConditionalStmt;
import prilanor.node.ACreateStmt;
import prilanor.node.ADeclarationStmt;
import prilanor.node.AEprformQuantumformula;
import prilanor.node.AExitStmt;
import prilanor.node.AExpMeasExp;
import prilanor.node.AFalseconstGeneralterm;
import prilanor.node.AForloopStmt;
import prilanor.node.AFormulaStmt;
import prilanor.node.AHadamardStmt;
import prilanor.node.AIdentry;
import prilanor.node.AIdlist;
import prilanor.node.AImagpRealterm;
import prilanor.node.AIntaddExp;
import prilanor.node.AIntconstGeneralterm;
import prilanor.node.AIntdivExp;
import prilanor.node.AIntegerdeclDeclarator;
import prilanor.node.AIntminusExp;
import prilanor.node.AIntmodExp;
import prilanor.node.AIntmultExp;
import prilanor.node.AJustclasstermClassicalformula;
import prilanor.node.AJustsimpletermExp;
import prilanor.node.ALine;
import prilanor.node.AModuluspRealterm;
import prilanor.node.AOpoffTheopt;
import prilanor.node.AOponTheopt;
import prilanor.node.AOptdebugmatStmt;
import prilanor.node.AOptdispaccStmt;
import prilanor.node.AOptloggingStmt;
import prilanor.node.AOptverboseStmt;
import prilanor.node.APartition;
import prilanor.node.APaulixgateStmt;
import prilanor.node.APauliygateStmt;
import prilanor.node.APaulizgateStmt;
import prilanor.node.APhaseStmt;
import prilanor.node.APrintStmt;
import prilanor.node.AProbsatRealterm;
import prilanor.node.AProgram;
import prilanor.node.AQformandQuantumformula;
import prilanor.node.AQformimpQuantumformula;
import prilanor.node.AQformnotQuantumformula;
import prilanor.node.AQformorQuantumformula;
import prilanor.node.AQuanttermexpQuantumterm;
import prilanor.node.AQubitconstructorPropconst;
import prilanor.node.AQubitentry;
import prilanor.node.AQubitlist;
import prilanor.node.AQubitsymbolPropconst;
import prilanor.node.ARealconstGeneralterm;
import prilanor.node.ARealpRealterm;
import prilanor.node.AReeqformQuantumformula;
import prilanor.node.AReleqformQuantumformula;
import prilanor.node.ASatformAmplitudeterm;
import prilanor.node.AShowsvStmt;
import prilanor.node.ASimpleformAmplitudeterm;
import prilanor.node.ASubexprRealterm;
import prilanor.node.ATermconstClassicalterm;
import prilanor.node.ATrueconstGeneralterm;
import prilanor.node.AVariableGeneralterm;
import prilanor.node.Node;
import prilanor.node.PIdentry;
import prilanor.node.PLine;
import prilanor.node.PQubitentry;
import prilanor.node.Start;

/**
 * Meant to be subclassed. Because each case method sends its children back through apply(this),
 * overriding a case method in a subclass changes how that node kind is handled wherever it appears
 * in the tree, and the override then decides whether that node's children are visited at all.
 * Overriding only the in or out hook keeps the reversed traversal below that node intact.
 */
public class ReversedDepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Entry hook for the root, run before the end-of-file token and the program are visited. It
     * forwards to defaultIn, so a subclass that overrides only defaultIn still receives this call.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    /**
     * Runs last in a walk started at the root, after the whole program subtree, which makes it the
     * point at which results gathered by the other out hooks are complete.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared fallback for every in hook in this class. The parameter is unused here, and the
     * annotation only silences the warning about that. Overriding it gives one pre-order callback
     * for every node kind at once, for example to raise a depth counter or count nodes.
     */
    public void defaultIn(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Shared fallback for every out hook, called once per node after that node's whole subtree.
     * Since each case method calls in first and out last with the children in between, calls to
     * defaultIn and defaultOut nest strictly unless a child throws, so state pushed in defaultIn
     * can be popped here.
     */
    public void defaultOut(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Visits the end-of-file token before the program, so the reversed order holds at the root as
     * well. Neither child is checked for null: both must be set, or calling apply on the missing
     * one throws a NullPointerException before outStart runs.
     */
    @Override
    public void caseStart(Start node)
    {
        inStart(node);
        node.getEOF().apply(this);
        node.getPProgram().apply(this);
        outStart(node);
    }

    public void inAProgram(AProgram node)
    {
        defaultIn(node);
    }

    public void outAProgram(AProgram node)
    {
        defaultOut(node);
    }

    /**
     * Lines are walked last to first: with lines L1, L2 and L3 the order is L3, L2, L1, each
     * wrapped in its own in and out hooks. An empty line list gives just inAProgram followed
     * directly by outAProgram.
     */
    @Override
    public void caseAProgram(AProgram node)
    {
        inAProgram(node);
        // Copying before reversing leaves the node's own line list in its original order. The loop
        // also runs over this snapshot, so lines that a hook adds to or removes from the node
        // during the walk do not change which lines are visited here. The getter is used without a
        // null check, and the ArrayList copy constructor throws on null, so it must return a list,
        // possibly empty.
        List<PLine> copy = new ArrayList<PLine>(node.getLine());
        Collections.reverse(copy);
        for(PLine e : copy)
        {
            e.apply(this);
        }
        outAProgram(node);
    }

    public void inALine(ALine node)
    {
        defaultIn(node);
    }

    public void outALine(ALine node)
    {
        defaultOut(node);
    }

    /**
     * The semicolon token is applied before the statement, so within one line the terminator is
     * seen first. Either child may be absent; a null child is skipped, and the in and out hooks
     * still run around whatever is left.
     */
    @Override
    public void caseALine(ALine node)
    {
        inALine(node);
        if(node.getScolon() != null)
        {
            node.getScolon().apply(this);
        }
        if(node.getStmt() != null)
        {
            node.getStmt().apply(this);
        }
        outALine(node);
    }

    public void inACreateStmt(ACreateStmt node)
    {
        defaultIn(node);
    }

    public void outACreateStmt(ACreateStmt node)
    {
        defaultOut(node);
    }

    /**
     * Order is the int child, then fst, then the create token. Any handling a subclass attaches to
     * the int child therefore happens before fst is visited, and the create keyword comes last of
     * the three.
     */
    @Override
    public void caseACreateStmt(ACreateStmt node)
    {
        inACreateStmt(node);
        if(node.getInt() != null)
        {
            node.getInt().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getCreate() != null)
        {
            node.getCreate().apply(this);
        }
        outACreateStmt(node);
    }

    public void inACnotStmt(ACnotStmt node)
    {
        defaultIn(node);
    }

    public void outACnotStmt(ACnotStmt node)
    {
        defaultOut(node);
    }

    /**
     * snd is visited before fst, and the cnot token comes last. With fst holding q0 and snd
     * holding q1, the q1 subtree and its hooks run before the q0 subtree, so a subclass that
     * records operands in visit order gets them swapped relative to the field names.
     */
    @Override
    public void caseACnotStmt(ACnotStmt node)
    {
        inACnotStmt(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getCnot() != null)
        {
            node.getCnot().apply(this);
        }
        outACnotStmt(node);
    }

    public void inAHadamardStmt(AHadamardStmt node)
    {
        defaultIn(node);
    }

    public void outAHadamardStmt(AHadamardStmt node)
    {
        defaultOut(node);
    }

    /**
     * The operand propconst is fully visited before the gate token. The phase and three Pauli
     * statement cases below share this two-step shape, so a subclass handling all single-qubit
     * gates can collect the operand in the same way for each.
     */
    @Override
    public void caseAHadamardStmt(AHadamardStmt node)
    {
        inAHadamardStmt(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getHadamard() != null)
        {
            node.getHadamard().apply(this);
        }
        outAHadamardStmt(node);
    }

    public void inAPhaseStmt(APhaseStmt node)
    {
        defaultIn(node);
    }

    public void outAPhaseStmt(APhaseStmt node)
    {
        defaultOut(node);
    }

    /**
     * Same order as the Hadamard case: the propconst operand first, then the phase token, either
     * skipped when null.
     */
    @Override
    public void caseAPhaseStmt(APhaseStmt node)
    {
        inAPhaseStmt(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getPhase() != null)
        {
            node.getPhase().apply(this);
        }
        outAPhaseStmt(node);
    }

    public void inAPaulixgateStmt(APaulixgateStmt node)
    {
        defaultIn(node);
    }

    public void outAPaulixgateStmt(APaulixgateStmt node)
    {
        defaultOut(node);
    }

    /**
     * Propconst operand before the Pauli X token, matching the other single-qubit gate cases.
     */
    @Override
    public void caseAPaulixgateStmt(APaulixgateStmt node)
    {
        inAPaulixgateStmt(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getPauliX() != null)
        {
            node.getPauliX().apply(this);
        }
        outAPaulixgateStmt(node);
    }

    public void inAPauliygateStmt(APauliygateStmt node)
    {
        defaultIn(node);
    }

    public void outAPauliygateStmt(APauliygateStmt node)
    {
        defaultOut(node);
    }

    /**
     * Propconst operand before the Pauli Y token, matching the other single-qubit gate cases.
     */
    @Override
    public void caseAPauliygateStmt(APauliygateStmt node)
    {
        inAPauliygateStmt(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getPauliY() != null)
        {
            node.getPauliY().apply(this);
        }
        outAPauliygateStmt(node);
    }

    public void inAPaulizgateStmt(APaulizgateStmt node)
    {
        defaultIn(node);
    }

    public void outAPaulizgateStmt(APaulizgateStmt node)
    {
        defaultOut(node);
    }

    /**
     * Propconst operand before the Pauli Z token, matching the other single-qubit gate cases.
     */
    @Override
    public void caseAPaulizgateStmt(APaulizgateStmt node)
    {
        inAPaulizgateStmt(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getPauliZ() != null)
        {
            node.getPauliZ().apply(this);
        }
        outAPaulizgateStmt(node);
    }

    public void inAPrintStmt(APrintStmt node)
    {
        defaultIn(node);
    }

    public void outAPrintStmt(APrintStmt node)
    {
        defaultOut(node);
    }

    /**
     * Only the print token is visited. If it is null, the in and out hooks run back to back with
     * nothing between them.
     */
    @Override
    public void caseAPrintStmt(APrintStmt node)
    {
        inAPrintStmt(node);
        if(node.getPrint() != null)
        {
            node.getPrint().apply(this);
        }
        outAPrintStmt(node);
    }

    public void inAExitStmt(AExitStmt node)
    {
        defaultIn(node);
    }

    public void outAExitStmt(AExitStmt node)
    {
        defaultOut(node);
    }

    /**
     * Only the exit token is visited; when it is null the statement still produces its in and out
     * hook calls.
     */
    @Override
    public void caseAExitStmt(AExitStmt node)
    {
        inAExitStmt(node);
        if(node.getExit() != null)
        {
            node.getExit().apply(this);
        }
        outAExitStmt(node);
    }

    public void inAShowsvStmt(AShowsvStmt node)
    {
        defaultIn(node);
    }

    public void outAShowsvStmt(AShowsvStmt node)
    {
        defaultOut(node);
    }

    /**
     * Only the state vector token is visited, with the usual null skip.
     */
    @Override
    public void caseAShowsvStmt(AShowsvStmt node)
    {
        inAShowsvStmt(node);
        if(node.getStatevector() != null)
        {
            node.getStatevector().apply(this);
        }
        outAShowsvStmt(node);
    }

    public void inAOptverboseStmt(AOptverboseStmt node)
    {
        defaultIn(node);
    }

    public void outAOptverboseStmt(AOptverboseStmt node)
    {
        defaultOut(node);
    }

    /**
     * The option value child is visited before the verbose token. It dispatches to whichever of
     * the on or off option cases further down matches its node type, so a subclass can learn the
     * setting in inAOponTheopt or inAOpoffTheopt before it reaches the verbose keyword.
     */
    @Override
    public void caseAOptverboseStmt(AOptverboseStmt node)
    {
        inAOptverboseStmt(node);
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
        }
        if(node.getVerbose() != null)
        {
            node.getVerbose().apply(this);
        }
        outAOptverboseStmt(node);
    }

    public void inAOptdebugmatStmt(AOptdebugmatStmt node)
    {
        defaultIn(node);
    }

    public void outAOptdebugmatStmt(AOptdebugmatStmt node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as the verbose option: theopt is visited first, then the debug matrix token.
     */
    @Override
    public void caseAOptdebugmatStmt(AOptdebugmatStmt node)
    {
        inAOptdebugmatStmt(node);
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
        }
        if(node.getDebugmatrix() != null)
        {
            node.getDebugmatrix().apply(this);
        }
        outAOptdebugmatStmt(node);
    }

    public void inAOptdispaccStmt(AOptdispaccStmt node)
    {
        defaultIn(node);
    }

    public void outAOptdispaccStmt(AOptdispaccStmt node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as the verbose option: theopt is visited first, then the display accesses token.
     */
    @Override
    public void caseAOptdispaccStmt(AOptdispaccStmt node)
    {
        inAOptdispaccStmt(node);
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
        }
        if(node.getDisplayaccesses() != null)
        {
            node.getDisplayaccesses().apply(this);
        }
        outAOptdispaccStmt(node);
    }

    public void inAOptloggingStmt(AOptloggingStmt node)
    {
        defaultIn(node);
    }

    public void outAOptloggingStmt(AOptloggingStmt node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as the verbose option: theopt is visited first, then the log operations token.
     */
    @Override
    public void caseAOptloggingStmt(AOptloggingStmt node)
    {
        inAOptloggingStmt(node);
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
        }
        if(node.getLogoperations() != null)
        {
            node.getLogoperations().apply(this);
        }
        outAOptloggingStmt(node);
    }

    public void inAFormulaStmt(AFormulaStmt node)
    {
        defaultIn(node);
    }

    public void outAFormulaStmt(AFormulaStmt node)
    {
        defaultOut(node);
    }

    /**
     * The quantum formula subtree is walked in full before the form token, so outAFormulaStmt is
     * the first hook of this statement that runs after both children.
     */
    @Override
    public void caseAFormulaStmt(AFormulaStmt node)
    {
        inAFormulaStmt(node);
        if(node.getQuantumformula() != null)
        {
            node.getQuantumformula().apply(this);
        }
        if(node.getForm() != null)
        {
            node.getForm().apply(this);
        }
        outAFormulaStmt(node);
    }

    public void inACnfpStmt(ACnfpStmt node)
    {
        defaultIn(node);
    }

    public void outACnfpStmt(ACnfpStmt node)
    {
        defaultOut(node);
    }

    /**
     * Walks the bracketed part from the right bracket back to the cnfp token. The qubit list in
     * between goes through caseAQubitlist, which applies its own ordering to the entries, so the
     * overall order of qubits here is set by that method.
     */
    @Override
    public void caseACnfpStmt(ACnfpStmt node)
    {
        inACnfpStmt(node);
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        if(node.getCnfp() != null)
        {
            node.getCnfp().apply(this);
        }
        outACnfpStmt(node);
    }

    public void inACnfpbothStmt(ACnfpbothStmt node)
    {
        defaultIn(node);
    }

    public void outACnfpbothStmt(ACnfpbothStmt node)
    {
        defaultOut(node);
    }

    /**
     * Same four-child order as the cnfp statement: right bracket, qubit list, left bracket, then
     * the cnfpboth token.
     */
    @Override
    public void caseACnfpbothStmt(ACnfpbothStmt node)
    {
        inACnfpbothStmt(node);
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        if(node.getCnfpboth() != null)
        {
            node.getCnfpboth().apply(this);
        }
        outACnfpbothStmt(node);
    }

    public void inADeclarationStmt(ADeclarationStmt node)
    {
        defaultIn(node);
    }

    public void outADeclarationStmt(ADeclarationStmt node)
    {
        defaultOut(node);
    }

    /**
     * The identifier list is visited before the declarator, so hooks on the names run before the
     * integer or boolean declarator case is reached. A subclass that needs the declared kind while
     * handling each name should act in outADeclarationStmt or read node.getDeclarator() directly
     * in inADeclarationStmt.
     */
    @Override
    public void caseADeclarationStmt(ADeclarationStmt node)
    {
        inADeclarationStmt(node);
        if(node.getIdlist() != null)
        {
            node.getIdlist().apply(this);
        }
        if(node.getDeclarator() != null)
        {
            node.getDeclarator().apply(this);
        }
        outADeclarationStmt(node);
    }

    public void inAAssignmentStmt(AAssignmentStmt node)
    {
        defaultIn(node);
    }

    public void outAAssignmentStmt(AAssignmentStmt node)
    {
        defaultOut(node);
    }

    /**
     * Visit order is exp, the is token, id, then declarator, so the assigned value's whole subtree
     * completes before the target identifier is seen. If exp is an addition with fst a and snd b,
     * the visits run b, the plus token, a, then is, id and declarator. A null declarator is
     * skipped, leaving three children visited.
     */
    @Override
    public void caseAAssignmentStmt(AAssignmentStmt node)
    {
        inAAssignmentStmt(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getIs() != null)
        {
            node.getIs().apply(this);
        }
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        if(node.getDeclarator() != null)
        {
            node.getDeclarator().apply(this);
        }
        outAAssignmentStmt(node);
    }

    /**
     * Runs before any part of the loop, including the loop identifier, so it is the one hook where
     * a subclass can read node.getId() ahead of walking the body.
     */
    public void inAForloopStmt(AForloopStmt node)
    {
        defaultIn(node);
    }

    public void outAForloopStmt(AForloopStmt node)
    {
        defaultOut(node);
    }

    /**
     * Ten children in reverse: closing brace, loop body, opening brace, do token, end value, to
     * token, start value, is token, loop identifier, and finally the for token. The body is
     * therefore walked in full before the bounds or the identifier are visited, and the end value
     * is visited before the start value.
     */
    @Override
    public void caseAForloopStmt(AForloopStmt node)
    {
        inAForloopStmt(node);
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        // The body is a nested program, so its lines are again taken last to first, and this holds
        // at every nesting depth of loops inside loops.
        if(node.getProgram() != null)
        {
            node.getProgram().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getDo() != null)
        {
            node.getDo().apply(this);
        }
        if(node.getEndval() != null)
        {
            node.getEndval().apply(this);
        }
        if(node.getTo() != null)
        {
            node.getTo().apply(this);
        }
        if(node.getStartval() != null)
        {
            node.getStartval().apply(this);
        }
        if(node.getIs() != null)
        {
            node.getIs().apply(this);
        }
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        if(node.getFor() != null)
        {
            node.getFor().apply(this);
        }
        outAForloopStmt(node);
    }

    public void inAConditionalStmt(AConditionalStmt node)
    {
        defaultIn(node);
    }

    public void outAConditionalStmt(AConditionalStmt node)
    {
        defaultOut(node);
    }

    /**
     * Six children in reverse: closing brace, body, opening brace, do token, the condition exp,
     * then the if token. The condition is visited only after everything inside the braces, so
     * checks placed in the condition's own hooks run after the body's hooks.
     */
    @Override
    public void caseAConditionalStmt(AConditionalStmt node)
    {
        inAConditionalStmt(node);
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        if(node.getProgram() != null)
        {
            node.getProgram().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getDo() != null)
        {
            node.getDo().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getIf() != null)
        {
            node.getIf().apply(this);
        }
        outAConditionalStmt(node);
    }

    public void inAIntegerdeclDeclarator(AIntegerdeclDeclarator node)
    {
        defaultIn(node);
    }

    public void outAIntegerdeclDeclarator(AIntegerdeclDeclarator node)
    {
        defaultOut(node);
    }

    /**
     * This declarator holds only its keyword token, so which of the two declarator cases runs is
     * what tells a subclass the declared kind.
     */
    @Override
    public void caseAIntegerdeclDeclarator(AIntegerdeclDeclarator node)
    {
        inAIntegerdeclDeclarator(node);
        if(node.getIntdec() != null)
        {
            node.getIntdec().apply(this);
        }
        outAIntegerdeclDeclarator(node);
    }

    public void inABooldeclDeclarator(ABooldeclDeclarator node)
    {
        defaultIn(node);
    }

    public void outABooldeclDeclarator(ABooldeclDeclarator node)
    {
        defaultOut(node);
    }

    /**
     * Boolean counterpart of the integer declarator case, visiting only its keyword token.
     */
    @Override
    public void caseABooldeclDeclarator(ABooldeclDeclarator node)
    {
        inABooldeclDeclarator(node);
        if(node.getBooldec() != null)
        {
            node.getBooldec().apply(this);
        }
        outABooldeclDeclarator(node);
    }

    public void inAIdentry(AIdentry node)
    {
        defaultIn(node);
    }

    public void outAIdentry(AIdentry node)
    {
        defaultOut(node);
    }

    /**
     * The comma token is applied before the identifier; either child is skipped when null.
     */
    @Override
    public void caseAIdentry(AIdentry node)
    {
        inAIdentry(node);
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        outAIdentry(node);
    }

    public void inAIdlist(AIdlist node)
    {
        defaultIn(node);
    }

    public void outAIdlist(AIdlist node)
    {
        defaultOut(node);
    }

    /**
     * The leading id is visited first, and only then the further entries, last to first. With id a
     * and entries carrying b then c, the visits are a, then c's entry, then b's entry, so unlike
     * the entries the head name is not moved to the end.
     */
    @Override
    public void caseAIdlist(AIdlist node)
    {
        inAIdlist(node);
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        // Copying before reversing leaves the node's entry list in its original order, and the
        // loop walks this snapshot even if a hook edits the node's list.
        List<PIdentry> copy = new ArrayList<PIdentry>(node.getIdentry());
        Collections.reverse(copy);
        for(PIdentry e : copy)
        {
            e.apply(this);
        }
        outAIdlist(node);
    }

    public void inAQubitentry(AQubitentry node)
    {
        defaultIn(node);
    }

    public void outAQubitentry(AQubitentry node)
    {
        defaultOut(node);
    }

    /**
     * The comma token is applied before the propconst of this entry; either child is skipped when
     * null.
     */
    @Override
    public void caseAQubitentry(AQubitentry node)
    {
        inAQubitentry(node);
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        outAQubitentry(node);
    }

    public void inAQubitlist(AQubitlist node)
    {
        defaultIn(node);
    }

    public void outAQubitlist(AQubitlist node)
    {
        defaultOut(node);
    }

    /**
     * The first propconst is visited before the remaining entries, which then run last to first.
     * With a first qubit q0 and entries for q1 and q2, the order is q0, q2's entry, q1's entry,
     * matching the identifier list case above.
     */
    @Override
    public void caseAQubitlist(AQubitlist node)
    {
        inAQubitlist(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        // The copy keeps the node's entry list unreordered and fixes which entries this loop
        // visits.
        List<PQubitentry> copy = new ArrayList<PQubitentry>(node.getQubitentry());
        Collections.reverse(copy);
        for(PQubitentry e : copy)
        {
            e.apply(this);
        }
        outAQubitlist(node);
    }

    public void inAOponTheopt(AOponTheopt node)
    {
        defaultIn(node);
    }

    public void outAOponTheopt(AOponTheopt node)
    {
        defaultOut(node);
    }

    /**
     * The on option holds only its token, and reaching this case rather than the off case is what
     * marks the option as on.
     */
    @Override
    public void caseAOponTheopt(AOponTheopt node)
    {
        inAOponTheopt(node);
        if(node.getOpton() != null)
        {
            node.getOpton().apply(this);
        }
        outAOponTheopt(node);
    }

    public void inAOpoffTheopt(AOpoffTheopt node)
    {
        defaultIn(node);
    }

    public void outAOpoffTheopt(AOpoffTheopt node)
    {
        defaultOut(node);
    }

    /**
     * Counterpart of the on case, visiting only the off token.
     */
    @Override
    public void caseAOpoffTheopt(AOpoffTheopt node)
    {
        inAOpoffTheopt(node);
        if(node.getOptoff() != null)
        {
            node.getOptoff().apply(this);
        }
        outAOpoffTheopt(node);
    }

    public void inAQubitsymbolPropconst(AQubitsymbolPropconst node)
    {
        defaultIn(node);
    }

    public void outAQubitsymbolPropconst(AQubitsymbolPropconst node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the qubit number token.
     */
    @Override
    public void caseAQubitsymbolPropconst(AQubitsymbolPropconst node)
    {
        inAQubitsymbolPropconst(node);
        if(node.getQubitnum() != null)
        {
            node.getQubitnum().apply(this);
        }
        outAQubitsymbolPropconst(node);
    }

    public void inAQubitconstructorPropconst(AQubitconstructorPropconst node)
    {
        defaultIn(node);
    }

    public void outAQubitconstructorPropconst(AQubitconstructorPropconst node)
    {
        defaultOut(node);
    }

    /**
     * Order is closing paren, the index expression, opening paren, then the qu token, so the
     * expression giving the qubit is walked in full before the qu keyword.
     */
    @Override
    public void caseAQubitconstructorPropconst(AQubitconstructorPropconst node)
    {
        inAQubitconstructorPropconst(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getQu() != null)
        {
            node.getQu().apply(this);
        }
        outAQubitconstructorPropconst(node);
    }

    public void inATermconstClassicalterm(ATermconstClassicalterm node)
    {
        defaultIn(node);
    }

    public void outATermconstClassicalterm(ATermconstClassicalterm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a single propconst, visited with the usual null skip.
     */
    @Override
    public void caseATermconstClassicalterm(ATermconstClassicalterm node)
    {
        inATermconstClassicalterm(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        outATermconstClassicalterm(node);
    }

    public void inAClasstermexpClassicalterm(AClasstermexpClassicalterm node)
    {
        defaultIn(node);
    }

    public void outAClasstermexpClassicalterm(AClasstermexpClassicalterm node)
    {
        defaultOut(node);
    }

    /**
     * Closing paren, inner classical formula, then opening paren; the formula subtree sits between
     * the two bracket tokens.
     */
    @Override
    public void caseAClasstermexpClassicalterm(AClasstermexpClassicalterm node)
    {
        inAClasstermexpClassicalterm(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        outAClasstermexpClassicalterm(node);
    }

    public void inAJustclasstermClassicalformula(AJustclasstermClassicalformula node)
    {
        defaultIn(node);
    }

    public void outAJustclasstermClassicalformula(AJustclasstermClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * Passes straight through to its one classical term child.
     */
    @Override
    public void caseAJustclasstermClassicalformula(AJustclasstermClassicalformula node)
    {
        inAJustclasstermClassicalformula(node);
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        outAJustclasstermClassicalformula(node);
    }

    public void inACformnotClassicalformula(ACformnotClassicalformula node)
    {
        defaultIn(node);
    }

    public void outACformnotClassicalformula(ACformnotClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * The negated term is visited before the not token, so the operand's hooks run before the
     * operator is seen.
     */
    @Override
    public void caseACformnotClassicalformula(ACformnotClassicalformula node)
    {
        inACformnotClassicalformula(node);
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        outACformnotClassicalformula(node);
    }

    public void inACformimpClassicalformula(ACformimpClassicalformula node)
    {
        defaultIn(node);
    }

    public void outACformimpClassicalformula(ACformimpClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * snd is visited first, then the imp token, then fst. With fst p and snd q, the visits run q,
     * imp, p, so a subclass that stacks values in out hooks finds p on top and q beneath when
     * outACformimpClassicalformula runs.
     */
    @Override
    public void caseACformimpClassicalformula(ACformimpClassicalformula node)
    {
        inACformimpClassicalformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getImp() != null)
        {
            node.getImp().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outACformimpClassicalformula(node);
    }

    public void inACformandClassicalformula(ACformandClassicalformula node)
    {
        defaultIn(node);
    }

    public void outACformandClassicalformula(ACformandClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * Same right-to-left order as the implication case: snd, the and token, then fst.
     */
    @Override
    public void caseACformandClassicalformula(ACformandClassicalformula node)
    {
        inACformandClassicalformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outACformandClassicalformula(node);
    }

    public void inACformorClassicalformula(ACformorClassicalformula node)
    {
        defaultIn(node);
    }

    public void outACformorClassicalformula(ACformorClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * Same right-to-left order as the implication case: snd, the or token, then fst.
     */
    @Override
    public void caseACformorClassicalformula(ACformorClassicalformula node)
    {
        inACformorClassicalformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outACformorClassicalformula(node);
    }

    public void inAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node)
    {
        defaultIn(node);
    }

    public void outAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node)
    {
        defaultOut(node);
    }

    /**
     * Closing paren, inner quantum formula, then opening paren, mirroring the classical term case
     * with brackets.
     */
    @Override
    public void caseAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node)
    {
        inAQuanttermexpQuantumterm(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getQuantumformula() != null)
        {
            node.getQuantumformula().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        outAQuanttermexpQuantumterm(node);
    }

    public void inAClassformQuantumformula(AClassformQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAClassformQuantumformula(AClassformQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * Passes through to its one classical formula child, so any classical formula can appear where
     * a quantum formula is expected and is walked by the classical cases.
     */
    @Override
    public void caseAClassformQuantumformula(AClassformQuantumformula node)
    {
        inAClassformQuantumformula(node);
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        outAClassformQuantumformula(node);
    }

    public void inAReleqformQuantumformula(AReleqformQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAReleqformQuantumformula(AReleqformQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * snd, the lt token, then fst. With fst x and snd y, the y subtree is visited before x.
     */
    @Override
    public void caseAReleqformQuantumformula(AReleqformQuantumformula node)
    {
        inAReleqformQuantumformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAReleqformQuantumformula(node);
    }

    public void inAReeqformQuantumformula(AReeqformQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAReeqformQuantumformula(AReeqformQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * snd, the eq token, then fst, the same order as the lt comparison.
     */
    @Override
    public void caseAReeqformQuantumformula(AReeqformQuantumformula node)
    {
        inAReeqformQuantumformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAReeqformQuantumformula(node);
    }

    public void inAEprformQuantumformula(AEprformQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAEprformQuantumformula(AEprformQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * Right bracket, qubit list, left bracket; unlike the cnfp statements this form has no leading
     * keyword child, so the left bracket is the last thing visited.
     */
    @Override
    public void caseAEprformQuantumformula(AEprformQuantumformula node)
    {
        inAEprformQuantumformula(node);
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        outAEprformQuantumformula(node);
    }

    public void inAQformnotQuantumformula(AQformnotQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAQformnotQuantumformula(AQformnotQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * The quantum term is visited before the qnot token.
     */
    @Override
    public void caseAQformnotQuantumformula(AQformnotQuantumformula node)
    {
        inAQformnotQuantumformula(node);
        if(node.getQuantumterm() != null)
        {
            node.getQuantumterm().apply(this);
        }
        if(node.getQnot() != null)
        {
            node.getQnot().apply(this);
        }
        outAQformnotQuantumformula(node);
    }

    public void inAQformimpQuantumformula(AQformimpQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAQformimpQuantumformula(AQformimpQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * snd, the qimp token, then fst, the same right-to-left order as the classical implication.
     */
    @Override
    public void caseAQformimpQuantumformula(AQformimpQuantumformula node)
    {
        inAQformimpQuantumformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getQimp() != null)
        {
            node.getQimp().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAQformimpQuantumformula(node);
    }

    public void inAQformandQuantumformula(AQformandQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAQformandQuantumformula(AQformandQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * snd, the qand token, then fst.
     */
    @Override
    public void caseAQformandQuantumformula(AQformandQuantumformula node)
    {
        inAQformandQuantumformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getQand() != null)
        {
            node.getQand().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAQformandQuantumformula(node);
    }

    public void inAQformorQuantumformula(AQformorQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAQformorQuantumformula(AQformorQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * snd, the qor token, then fst.
     */
    @Override
    public void caseAQformorQuantumformula(AQformorQuantumformula node)
    {
        inAQformorQuantumformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getQor() != null)
        {
            node.getQor().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAQformorQuantumformula(node);
    }

    public void inAPartition(APartition node)
    {
        defaultIn(node);
    }

    public void outAPartition(APartition node)
    {
        defaultOut(node);
    }

    /**
     * Closing brace, qubit list, then opening brace; the qubit list goes through caseAQubitlist
     * and keeps that method's ordering of its entries.
     */
    @Override
    public void caseAPartition(APartition node)
    {
        inAPartition(node);
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        outAPartition(node);
    }

    public void inASubexprRealterm(ASubexprRealterm node)
    {
        defaultIn(node);
    }

    public void outASubexprRealterm(ASubexprRealterm node)
    {
        defaultOut(node);
    }

    /**
     * Passes through to its one general term child.
     */
    @Override
    public void caseASubexprRealterm(ASubexprRealterm node)
    {
        inASubexprRealterm(node);
        if(node.getGeneralterm() != null)
        {
            node.getGeneralterm().apply(this);
        }
        outASubexprRealterm(node);
    }

    public void inAProbsatRealterm(AProbsatRealterm node)
    {
        defaultIn(node);
    }

    public void outAProbsatRealterm(AProbsatRealterm node)
    {
        defaultOut(node);
    }

    /**
     * The classical term is visited before the prob token.
     */
    @Override
    public void caseAProbsatRealterm(AProbsatRealterm node)
    {
        inAProbsatRealterm(node);
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        if(node.getProb() != null)
        {
            node.getProb().apply(this);
        }
        outAProbsatRealterm(node);
    }

    public void inARealpRealterm(ARealpRealterm node)
    {
        defaultIn(node);
    }

    public void outARealpRealterm(ARealpRealterm node)
    {
        defaultOut(node);
    }

    /**
     * The complex term is visited before the realpartof token; the imaginary part and argument
     * cases below use the same order.
     */
    @Override
    public void caseARealpRealterm(ARealpRealterm node)
    {
        inARealpRealterm(node);
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
        }
        if(node.getRealpartof() != null)
        {
            node.getRealpartof().apply(this);
        }
        outARealpRealterm(node);
    }

    public void inAImagpRealterm(AImagpRealterm node)
    {
        defaultIn(node);
    }

    public void outAImagpRealterm(AImagpRealterm node)
    {
        defaultOut(node);
    }

    /**
     * Complex term first, then the imagpartof token.
     */
    @Override
    public void caseAImagpRealterm(AImagpRealterm node)
    {
        inAImagpRealterm(node);
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
        }
        if(node.getImagpartof() != null)
        {
            node.getImagpartof().apply(this);
        }
        outAImagpRealterm(node);
    }

    public void inAArgpRealterm(AArgpRealterm node)
    {
        defaultIn(node);
    }

    public void outAArgpRealterm(AArgpRealterm node)
    {
        defaultOut(node);
    }

    /**
     * Complex term first, then the argof token.
     */
    @Override
    public void caseAArgpRealterm(AArgpRealterm node)
    {
        inAArgpRealterm(node);
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
        }
        if(node.getArgof() != null)
        {
            node.getArgof().apply(this);
        }
        outAArgpRealterm(node);
    }

    public void inAModuluspRealterm(AModuluspRealterm node)
    {
        defaultIn(node);
    }

    public void outAModuluspRealterm(AModuluspRealterm node)
    {
        defaultOut(node);
    }

    /**
     * The child named snd is visited, then the complex term, then fst, so the complex term sits
     * between the two outer children in the visit order.
     */
    @Override
    public void caseAModuluspRealterm(AModuluspRealterm node)
    {
        inAModuluspRealterm(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAModuluspRealterm(node);
    }

    public void inAComplexconstComplexterm(AComplexconstComplexterm node)
    {
        defaultIn(node);
    }

    public void outAComplexconstComplexterm(AComplexconstComplexterm node)
    {
        defaultOut(node);
    }

    /**
     * Six children in reverse: closing paren, snd, comma, fst, opening paren, then the constructor
     * token. With fst 1 and snd 0, the 0 subtree is visited before the 1 subtree, so a stack
     * filled in out hooks holds fst on top and snd beneath when outAComplexconstComplexterm runs.
     */
    @Override
    public void caseAComplexconstComplexterm(AComplexconstComplexterm node)
    {
        inAComplexconstComplexterm(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getComplexconstructor() != null)
        {
            node.getComplexconstructor().apply(this);
        }
        outAComplexconstComplexterm(node);
    }

    public void inAAmpliformComplexterm(AAmpliformComplexterm node)
    {
        defaultIn(node);
    }

    public void outAAmpliformComplexterm(AAmpliformComplexterm node)
    {
        defaultOut(node);
    }

    /**
     * Passes through to its one amplitude term child.
     */
    @Override
    public void caseAAmpliformComplexterm(AAmpliformComplexterm node)
    {
        inAAmpliformComplexterm(node);
        if(node.getAmplitudeterm() != null)
        {
            node.getAmplitudeterm().apply(this);
        }
        outAAmpliformComplexterm(node);
    }

    public void inASimpleformAmplitudeterm(ASimpleformAmplitudeterm node)
    {
        defaultIn(node);
    }

    public void outASimpleformAmplitudeterm(ASimpleformAmplitudeterm node)
    {
        defaultOut(node);
    }

    /**
     * Eight children in reverse: closing paren, snd, comma, fst, opening paren, right angle, top,
     * then bar. The pair in parentheses is visited before the part between bar and right angle,
     * and inside the pair snd precedes fst.
     */
    @Override
    public void caseASimpleformAmplitudeterm(ASimpleformAmplitudeterm node)
    {
        inASimpleformAmplitudeterm(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getRangle() != null)
        {
            node.getRangle().apply(this);
        }
        if(node.getTop() != null)
        {
            node.getTop().apply(this);
        }
        if(node.getBar() != null)
        {
            node.getBar().apply(this);
        }
        outASimpleformAmplitudeterm(node);
    }

    public void inASatformAmplitudeterm(ASatformAmplitudeterm node)
    {
        defaultIn(node);
    }

    public void outASatformAmplitudeterm(ASatformAmplitudeterm node)
    {
        defaultOut(node);
    }

    /**
     * Same eight-step order as the simple form, with a classical formula in the place of top; that
     * formula's subtree is walked after the parenthesised pair and before the bar token.
     */
    @Override
    public void caseASatformAmplitudeterm(ASatformAmplitudeterm node)
    {
        inASatformAmplitudeterm(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getRangle() != null)
        {
            node.getRangle().apply(this);
        }
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        if(node.getBar() != null)
        {
            node.getBar().apply(this);
        }
        outASatformAmplitudeterm(node);
    }

    public void inAIntconstGeneralterm(AIntconstGeneralterm node)
    {
        defaultIn(node);
    }

    public void outAIntconstGeneralterm(AIntconstGeneralterm node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the integer literal token.
     */
    @Override
    public void caseAIntconstGeneralterm(AIntconstGeneralterm node)
    {
        inAIntconstGeneralterm(node);
        if(node.getInt() != null)
        {
            node.getInt().apply(this);
        }
        outAIntconstGeneralterm(node);
    }

    public void inARealconstGeneralterm(ARealconstGeneralterm node)
    {
        defaultIn(node);
    }

    public void outARealconstGeneralterm(ARealconstGeneralterm node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the real literal token.
     */
    @Override
    public void caseARealconstGeneralterm(ARealconstGeneralterm node)
    {
        inARealconstGeneralterm(node);
        if(node.getReal() != null)
        {
            node.getReal().apply(this);
        }
        outARealconstGeneralterm(node);
    }

    public void inATrueconstGeneralterm(ATrueconstGeneralterm node)
    {
        defaultIn(node);
    }

    public void outATrueconstGeneralterm(ATrueconstGeneralterm node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the true token.
     */
    @Override
    public void caseATrueconstGeneralterm(ATrueconstGeneralterm node)
    {
        inATrueconstGeneralterm(node);
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        outATrueconstGeneralterm(node);
    }

    public void inAFalseconstGeneralterm(AFalseconstGeneralterm node)
    {
        defaultIn(node);
    }

    public void outAFalseconstGeneralterm(AFalseconstGeneralterm node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the false token.
     */
    @Override
    public void caseAFalseconstGeneralterm(AFalseconstGeneralterm node)
    {
        inAFalseconstGeneralterm(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        outAFalseconstGeneralterm(node);
    }

    public void inABracketedexpGeneralterm(ABracketedexpGeneralterm node)
    {
        defaultIn(node);
    }

    public void outABracketedexpGeneralterm(ABracketedexpGeneralterm node)
    {
        defaultOut(node);
    }

    /**
     * Closing paren, inner expression, then opening paren, so the bracketed expression is walked
     * in full between the two bracket tokens.
     */
    @Override
    public void caseABracketedexpGeneralterm(ABracketedexpGeneralterm node)
    {
        inABracketedexpGeneralterm(node);
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        outABracketedexpGeneralterm(node);
    }

    public void inAVariableGeneralterm(AVariableGeneralterm node)
    {
        defaultIn(node);
    }

    public void outAVariableGeneralterm(AVariableGeneralterm node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAVariableGeneralterm(AVariableGeneralterm node)
    {
        // Visits only the identifier token naming the variable.
        inAVariableGeneralterm(node);
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        outAVariableGeneralterm(node);
    }

    public void inAJustsimpletermExp(AJustsimpletermExp node)
    {
        defaultIn(node);
    }

    public void outAJustsimpletermExp(AJustsimpletermExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAJustsimpletermExp(AJustsimpletermExp node)
    {
        // Passes through to its one general term child.
        inAJustsimpletermExp(node);
        if(node.getGeneralterm() != null)
        {
            node.getGeneralterm().apply(this);
        }
        outAJustsimpletermExp(node);
    }

    public void inAIntaddExp(AIntaddExp node)
    {
        defaultIn(node);
    }

    public void outAIntaddExp(AIntaddExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntaddExp(AIntaddExp node)
    {
        // snd, the plus token, then fst. With fst 3 and snd 4, the 4 subtree and its hooks come
        // before the 3 subtree.
        inAIntaddExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAIntaddExp(node);
    }

    public void inAIntminusExp(AIntminusExp node)
    {
        defaultIn(node);
    }

    public void outAIntminusExp(AIntminusExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntminusExp(AIntminusExp node)
    {
        // snd, the minus token, then fst. With fst 7 and snd 2, the 2 subtree is visited first; a
        // subclass that pushes values in out hooks finds 7 on top and 2 below when outAIntminusExp
        // runs, so popping once gives fst and popping again gives snd, and 7 minus 2 gives 5.
        inAIntminusExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAIntminusExp(node);
    }

    public void inAIntmultExp(AIntmultExp node)
    {
        defaultIn(node);
    }

    public void outAIntmultExp(AIntmultExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntmultExp(AIntmultExp node)
    {
        // snd, the mult token, then fst, the same order as addition.
        inAIntmultExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getMult() != null)
        {
            node.getMult().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAIntmultExp(node);
    }

    public void inAIntdivExp(AIntdivExp node)
    {
        defaultIn(node);
    }

    public void outAIntdivExp(AIntdivExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntdivExp(AIntdivExp node)
    {
        // snd, the div token, then fst. The divisor is visited first, so a check placed in its
        // hooks fires before the dividend is seen.
        inAIntdivExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getDiv() != null)
        {
            node.getDiv().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAIntdivExp(node);
    }

    public void inAIntmodExp(AIntmodExp node)
    {
        defaultIn(node);
    }

    public void outAIntmodExp(AIntmodExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntmodExp(AIntmodExp node)
    {
        // snd, the mod token, then fst; as with division, the right operand is visited before the
        // left.
        inAIntmodExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getMod() != null)
        {
            node.getMod().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outAIntmodExp(node);
    }

    public void inABoolconjExp(ABoolconjExp node)
    {
        defaultIn(node);
    }

    public void outABoolconjExp(ABoolconjExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABoolconjExp(ABoolconjExp node)
    {
        // snd, the and token, then fst.
        inABoolconjExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outABoolconjExp(node);
    }

    public void inABooldisjExp(ABooldisjExp node)
    {
        defaultIn(node);
    }

    public void outABooldisjExp(ABooldisjExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABooldisjExp(ABooldisjExp node)
    {
        // snd, the or token, then fst.
        inABooldisjExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outABooldisjExp(node);
    }

    public void inABoolnegExp(ABoolnegExp node)
    {
        defaultIn(node);
    }

    public void outABoolnegExp(ABoolnegExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABoolnegExp(ABoolnegExp node)
    {
        // The general term is visited before the not token, so the operand's hooks run before the
        // operator.
        inABoolnegExp(node);
        if(node.getGeneralterm() != null)
        {
            node.getGeneralterm().apply(this);
        }
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        outABoolnegExp(node);
    }

    public void inABoolimpExp(ABoolimpExp node)
    {
        defaultIn(node);
    }

    public void outABoolimpExp(ABoolimpExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABoolimpExp(ABoolimpExp node)
    {
        // snd, the imp token, then fst, the same order as the classical formula implication.
        inABoolimpExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getImp() != null)
        {
            node.getImp().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outABoolimpExp(node);
    }

    public void inABoolEqExp(ABoolEqExp node)
    {
        defaultIn(node);
    }

    public void outABoolEqExp(ABoolEqExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABoolEqExp(ABoolEqExp node)
    {
        // snd, the eq token, then fst.
        inABoolEqExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outABoolEqExp(node);
    }

    public void inABoolLtExp(ABoolLtExp node)
    {
        defaultIn(node);
    }

    public void outABoolLtExp(ABoolLtExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABoolLtExp(ABoolLtExp node)
    {
        // snd, the lt token, then fst. With fst 1 and snd 5, the 5 subtree is visited before the 1
        // subtree.
        inABoolLtExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outABoolLtExp(node);
    }

    public void inABoolGtExp(ABoolGtExp node)
    {
        defaultIn(node);
    }

    public void outABoolGtExp(ABoolGtExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABoolGtExp(ABoolGtExp node)
    {
        // snd, the gt token, then fst, the same order as the lt comparison.
        inABoolGtExp(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getGt() != null)
        {
            node.getGt().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        outABoolGtExp(node);
    }

    public void inAExpMeasExp(AExpMeasExp node)
    {
        defaultIn(node);
    }

    public void outAExpMeasExp(AExpMeasExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAExpMeasExp(AExpMeasExp node)
    {
        // The measured propconst is visited before the measure token, so the qubit's subtree and
        // hooks complete before the keyword is seen.
        inAExpMeasExp(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getMeasure() != null)
        {
            node.getMeasure().apply(this);
        }
        outAExpMeasExp(node);
    }
}
