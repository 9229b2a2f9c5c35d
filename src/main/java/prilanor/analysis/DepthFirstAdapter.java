/*
 * Walks a parsed program tree depth first and visits each node's children in the order they were
 * written. Every caseX method calls inX before the node's children and outX after them. Each inX
 * and outX forwards by default to defaultIn or defaultOut, which are empty, so a subclass can hook
 * one node kind or every node at once. Children, including keyword and punctuation tokens, are
 * reached through apply(this), which in this visitor scheme calls back the matching case method,
 * so the recursion runs through the node objects themselves. The walk is purely structural: it
 * evaluates no expression and picks no branch or loop body by value.
 */
package prilanor.analysis;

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
 * Base class for tree passes. Override inX or outX to act before or after a node's subtree,
 * override caseX to change or cut off the descent into that kind of node, or override defaultIn
 * and defaultOut to act on every node. A subclass that overrides a per-kind hook no longer reaches
 * defaultIn or defaultOut for that kind unless its override calls them.
 */
public class DepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Runs before anything else when a walk starts at the root, so per-pass state can be reset
     * here.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    /**
     * Runs after the end-of-file token, which makes it the last hook of a walk started at the
     * root; results gathered by out-hooks are complete at this point.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared pre-order hook that every inX method in this class forwards to. Overriding only this
     * method gives a callback on entry to every node kind. The parameter goes unread in this empty
     * body, hence the warning suppression.
     */
    public void defaultIn(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Shared post-order hook that every outX method forwards to. When it runs for a node, the
     * hooks of all that node's descendants have already finished.
     */
    public void defaultOut(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Root case: it walks the program and then the EOF token, between inStart and outStart. Unlike
     * the other case methods it checks neither child for null, so a Start node must carry both or
     * a NullPointerException ends the walk before outStart.
     */
    @Override
    public void caseStart(Start node)
    {
        inStart(node);
        node.getPProgram().apply(this);
        node.getEOF().apply(this);
        outStart(node);
    }

    /**
     * Fires for the top-level program and again for each loop or conditional body, since those
     * bodies are program nodes as well. A pass can track block nesting depth by counting calls
     * here and in outAProgram.
     */
    public void inAProgram(AProgram node)
    {
        defaultIn(node);
    }

    public void outAProgram(AProgram node)
    {
        defaultOut(node);
    }

    /**
     * Visits the lines in list order. The list is first copied into an array, so a visitor that
     * replaces or removes lines during the walk does not disturb the loop: lines added meanwhile
     * are not visited, and lines removed meanwhile still are. An empty program yields inAProgram
     * immediately followed by outAProgram.
     */
    @Override
    public void caseAProgram(AProgram node)
    {
        inAProgram(node);
        {
            Object[] temp = node.getLine().toArray();
            for(Object element : temp)
            {
                ((PLine) element).apply(this);
            }
        }
        outAProgram(node);
    }

    /**
     * Runs before the statement's own in-hook, so setup shared by all statement kinds can go here
     * rather than into each statement's hook.
     */
    public void inALine(ALine node)
    {
        defaultIn(node);
    }

    /**
     * Runs after the semicolon token, the last child of a line, so a statement of any kind is
     * fully walked by this point.
     */
    public void outALine(ALine node)
    {
        defaultOut(node);
    }

    /**
     * A line is its statement followed by the semicolon token. A line whose statement is null
     * still has its semicolon and both line hooks visited.
     */
    @Override
    public void caseALine(ALine node)
    {
        inALine(node);
        if(node.getStmt() != null)
        {
            node.getStmt().apply(this);
        }
        if(node.getScolon() != null)
        {
            node.getScolon().apply(this);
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
     * Children are visited in this order: the create keyword, the fst child, then the int token. A
     * pass that needs the int value while it handles fst can read node.getInt() directly in
     * inACreateStmt, because the token itself is visited only after fst.
     */
    @Override
    public void caseACreateStmt(ACreateStmt node)
    {
        inACreateStmt(node);
        if(node.getCreate() != null)
        {
            node.getCreate().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getInt() != null)
        {
            node.getInt().apply(this);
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
     * When both operands are present, fst is walked completely before snd. A pass that collects
     * operands in their out-hooks therefore gets them in the written order, and outACnotStmt is
     * the first point at which both have been seen.
     */
    @Override
    public void caseACnotStmt(ACnotStmt node)
    {
        inACnotStmt(node);
        if(node.getCnot() != null)
        {
            node.getCnot().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * Single-operand gate form: the keyword token, then the propconst operand. If the operand is
     * the qubit-constructor variant, its inner expression is walked in full before
     * outAHadamardStmt runs.
     */
    @Override
    public void caseAHadamardStmt(AHadamardStmt node)
    {
        inAHadamardStmt(node);
        if(node.getHadamard() != null)
        {
            node.getHadamard().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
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
     * Any state a pass sets in inAPhaseStmt stays in place while the operand, and any expression
     * inside it, is walked, and can be cleared in outAPhaseStmt.
     */
    @Override
    public void caseAPhaseStmt(APhaseStmt node)
    {
        inAPhaseStmt(node);
        if(node.getPhase() != null)
        {
            node.getPhase().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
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
     * The keyword token is visited before the operand, so an override of that token's case runs
     * before any hook of the operand.
     */
    @Override
    public void caseAPaulixgateStmt(APaulixgateStmt node)
    {
        inAPaulixgateStmt(node);
        if(node.getPauliX() != null)
        {
            node.getPauliX().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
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
     * The Pauli statements differ only in their keyword getter. A pass that treats them alike can
     * have their three out-hooks call one helper that takes node.getPropconst().
     */
    @Override
    public void caseAPauliygateStmt(APauliygateStmt node)
    {
        inAPauliygateStmt(node);
        if(node.getPauliY() != null)
        {
            node.getPauliY().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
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
     * An absent operand is skipped without notice and the out-hook still runs, so a pass that
     * requires an operand must check node.getPropconst() itself.
     */
    @Override
    public void caseAPaulizgateStmt(APaulizgateStmt node)
    {
        inAPaulizgateStmt(node);
        if(node.getPauliZ() != null)
        {
            node.getPauliZ().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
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
     * The print keyword is the only child, so no subtree is entered here; the in-hook and out-hook
     * fire around a single token visit.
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
     * The walk does not stop at an exit statement. Later lines of the same program are still
     * visited, because the traversal never looks at what a statement means.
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
     * Nothing lies beneath the statevector token, so the in-hook and out-hook of this statement
     * see the same pass state.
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
     * Option statements share one shape: the option keyword, then a theopt child such as the on or
     * off variant. The setting is known only after theopt has been walked, so a pass that records
     * it should act in this out-hook or in the on/off hooks.
     */
    @Override
    public void caseAOptverboseStmt(AOptverboseStmt node)
    {
        inAOptverboseStmt(node);
        if(node.getVerbose() != null)
        {
            node.getVerbose().apply(this);
        }
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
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
     * The on and off node classes are shared by the option statements, so their hooks alone do not
     * say which option they belong to; outAOptdebugmatStmt can read both children to get the
     * option and its setting together.
     */
    @Override
    public void caseAOptdebugmatStmt(AOptdebugmatStmt node)
    {
        inAOptdebugmatStmt(node);
        if(node.getDebugmatrix() != null)
        {
            node.getDebugmatrix().apply(this);
        }
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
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
     * Same walk as the other option statements; only the keyword getter, getDisplayaccesses,
     * differs.
     */
    @Override
    public void caseAOptdispaccStmt(AOptdispaccStmt node)
    {
        inAOptdispaccStmt(node);
        if(node.getDisplayaccesses() != null)
        {
            node.getDisplayaccesses().apply(this);
        }
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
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
     * A pass can store the setting it saw in the on/off hooks and use it here, because this
     * out-hook follows the theopt out-hook with no other visit in between.
     */
    @Override
    public void caseAOptloggingStmt(AOptloggingStmt node)
    {
        inAOptloggingStmt(node);
        if(node.getLogoperations() != null)
        {
            node.getLogoperations().apply(this);
        }
        if(node.getTheopt() != null)
        {
            node.getTheopt().apply(this);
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
     * The form keyword is visited, then the quantum formula. Quantum formulas can hold classical
     * formulas and real terms, so this one statement can lead the walk through the formula, term
     * and expression cases further down.
     */
    @Override
    public void caseAFormulaStmt(AFormulaStmt node)
    {
        inAFormulaStmt(node);
        if(node.getForm() != null)
        {
            node.getForm().apply(this);
        }
        if(node.getQuantumformula() != null)
        {
            node.getQuantumformula().apply(this);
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
     * Bracketed qubit list: the lbrak token, every entry of the list, the final qubit, then rbrak.
     * outACnfpStmt runs only after rbrak, so every qubit of the list has been visited by then.
     */
    @Override
    public void caseACnfpStmt(ACnfpStmt node)
    {
        inACnfpStmt(node);
        if(node.getCnfp() != null)
        {
            node.getCnfp().apply(this);
        }
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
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
     * Walked exactly like the cnfp statement; only the keyword child differs, so shared handling
     * can go through a helper that takes the qubit list.
     */
    @Override
    public void caseACnfpbothStmt(ACnfpbothStmt node)
    {
        inACnfpbothStmt(node);
        if(node.getCnfpboth() != null)
        {
            node.getCnfpboth().apply(this);
        }
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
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
     * The declarator is walked first, so a pass can note the declarator kind in its hooks and
     * apply it to each identifier as the id list is walked next. For a list written as x, y, that
     * gives the entry for x and then the final id y.
     */
    @Override
    public void caseADeclarationStmt(ADeclarationStmt node)
    {
        inADeclarationStmt(node);
        if(node.getDeclarator() != null)
        {
            node.getDeclarator().apply(this);
        }
        if(node.getIdlist() != null)
        {
            node.getIdlist().apply(this);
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
     * The order is declarator, id, the is token, then exp. The value expression is walked after
     * the target id, so outAAssignmentStmt is where both the name and the fully visited expression
     * are available. A null declarator is skipped, and the id comes first.
     */
    @Override
    public void caseAAssignmentStmt(AAssignmentStmt node)
    {
        inAAssignmentStmt(node);
        if(node.getDeclarator() != null)
        {
            node.getDeclarator().apply(this);
        }
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        if(node.getIs() != null)
        {
            node.getIs().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAAssignmentStmt(node);
    }

    public void inAForloopStmt(AForloopStmt node)
    {
        defaultIn(node);
    }

    public void outAForloopStmt(AForloopStmt node)
    {
        defaultOut(node);
    }

    /**
     * Children in written order: for, id, is, startval, to, endval, do, lbrace, the nested
     * program, rbrace. The body is walked exactly once whatever the bounds are, since nothing here
     * evaluates startval or endval; a loop from 1 to 0 and one from 1 to 100 produce the same
     * visit sequence. The body passes through caseAProgram, so the program hooks fire for it too.
     */
    @Override
    public void caseAForloopStmt(AForloopStmt node)
    {
        inAForloopStmt(node);
        if(node.getFor() != null)
        {
            node.getFor().apply(this);
        }
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        if(node.getIs() != null)
        {
            node.getIs().apply(this);
        }
        if(node.getStartval() != null)
        {
            node.getStartval().apply(this);
        }
        if(node.getTo() != null)
        {
            node.getTo().apply(this);
        }
        if(node.getEndval() != null)
        {
            node.getEndval().apply(this);
        }
        if(node.getDo() != null)
        {
            node.getDo().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getProgram() != null)
        {
            node.getProgram().apply(this);
        }
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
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
     * The body program is walked whether or not exp would hold. The condition subtree is fully
     * visited before the body starts, so a scope-tracking pass can open a scope in
     * inAConditionalStmt and close it in outAConditionalStmt to cover both.
     */
    @Override
    public void caseAConditionalStmt(AConditionalStmt node)
    {
        inAConditionalStmt(node);
        if(node.getIf() != null)
        {
            node.getIf().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getDo() != null)
        {
            node.getDo().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getProgram() != null)
        {
            node.getProgram().apply(this);
        }
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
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
     * Single token child. A pass that tells declared kinds apart can set a flag here, and the
     * identifiers of the enclosing statement, walked next, will see it.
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
     * Mirrors the integer declarator. In a declaration or assignment these hooks fire before any
     * identifier of that statement is visited.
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
     * One list element: an identifier followed by its comma. Only the non-final identifiers of a
     * list appear as entries; the last one sits in the list's own id field and has no comma.
     */
    @Override
    public void caseAIdentry(AIdentry node)
    {
        inAIdentry(node);
        if(node.getId() != null)
        {
            node.getId().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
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
     * Entries are walked first, over an array snapshot, then the closing id. For a, b, c the
     * visits are entry a with its comma, entry b with its comma, then id c. A single identifier
     * gives an empty entry list and only the final id, so a pass collecting names must handle both
     * the entries and this id.
     */
    @Override
    public void caseAIdlist(AIdlist node)
    {
        inAIdlist(node);
        {
            Object[] temp = node.getIdentry().toArray();
            for(Object element : temp)
            {
                ((PIdentry) element).apply(this);
            }
        }
        if(node.getId() != null)
        {
            node.getId().apply(this);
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
     * A qubit list element: its propconst and the comma after it. Because the propconst may be a
     * qu constructor, a full expression subtree can be walked inside one entry before its comma.
     */
    @Override
    public void caseAQubitentry(AQubitentry node)
    {
        inAQubitentry(node);
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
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
     * Same layout as the identifier list: entries, then the final propconst. For three qubits the
     * walk makes two entry visits, each ending with a comma, then visits the last propconst
     * directly. outAQubitentry therefore fires twice, and the last qubit is seen only through its
     * own propconst hooks.
     */
    @Override
    public void caseAQubitlist(AQubitlist node)
    {
        inAQubitlist(node);
        {
            Object[] temp = node.getQubitentry().toArray();
            for(Object element : temp)
            {
                ((PQubitentry) element).apply(this);
            }
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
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
     * Holds only the opton token. A pass can capture the setting here and use it in the enclosing
     * option statement's out-hook.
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
     * Counterpart of the on variant. Its out-hook is the last hook before the enclosing option
     * statement's out-hook.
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
     * A qubit named directly by the qubitnum token, with no subtree beneath it; the constructor
     * form below holds an expression instead.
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
     * The order is qu, lparen, exp, rparen. The expression is a full Exp subtree, so any
     * arithmetic inside the parentheses is walked before rparen and thus before
     * outAQubitconstructorPropconst, where a pass that holds the expression's value can use it.
     */
    @Override
    public void caseAQubitconstructorPropconst(AQubitconstructorPropconst node)
    {
        inAQubitconstructorPropconst(node);
        if(node.getQu() != null)
        {
            node.getQu().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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
     * Wraps a propconst as a classical term; the propconst hooks nest strictly inside this term's
     * hooks.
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
     * A parenthesised classical formula used as a term, with the parentheses visited as tokens
     * around it. This case and the next one let formulas nest inside terms and terms inside
     * formulas to any depth.
     */
    @Override
    public void caseAClasstermexpClassicalterm(AClasstermexpClassicalterm node)
    {
        inAClasstermexpClassicalterm(node);
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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
     * Lifts a term to a formula. Together with the term case above, each parenthesis level adds
     * one formula hook pair and one term hook pair, in alternation.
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
     * Negation applies to a classical term, so the operand's hooks are term hooks; the not token
     * is visited before the operand.
     */
    @Override
    public void caseACformnotClassicalformula(ACformnotClassicalformula node)
    {
        inACformnotClassicalformula(node);
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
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
     * Implication: fst, then the imp token, then snd. A pass that evaluates in out-hooks computes
     * the left value first, so its stack holds fst below snd when outACformimpClassicalformula
     * runs.
     */
    @Override
    public void caseACformimpClassicalformula(ACformimpClassicalformula node)
    {
        inACformimpClassicalformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getImp() != null)
        {
            node.getImp().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * Both operands that are present are walked, and nothing is skipped during traversal. A pass
     * evaluating conjunction must not expect snd to be skipped when fst is false.
     */
    @Override
    public void caseACformandClassicalformula(ACformandClassicalformula node)
    {
        inACformandClassicalformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * Same shape as the conjunction and implication forms; only the operator getter, getOr,
     * differs. A pass with one helper for all three can use that getter to pick the operation.
     */
    @Override
    public void caseACformorClassicalformula(ACformorClassicalformula node)
    {
        inACformorClassicalformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * A parenthesised quantum formula used as a quantum term, mirroring the classical
     * term-expression case one level up.
     */
    @Override
    public void caseAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node)
    {
        inAQuanttermexpQuantumterm(node);
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getQuantumformula() != null)
        {
            node.getQuantumformula().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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
     * Embeds a classical formula in a quantum one; all hooks of the classical subtree fire inside
     * this pair.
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
     * A comparison with the lt token between two operands. The subtree of fst is complete before
     * lt is visited, and the subtree of snd follows it.
     */
    @Override
    public void caseAReleqformQuantumformula(AReleqformQuantumformula node)
    {
        inAReleqformQuantumformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * Same walk as the lt comparison, with eq as the middle token. A pass evaluating either form
     * pops snd and then fst in the out-hook, as for the arithmetic forms.
     */
    @Override
    public void caseAReeqformQuantumformula(AReeqformQuantumformula node)
    {
        inAReeqformQuantumformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * A bracketed qubit list used as a formula. It shares the entries-then-last layout, so a list
     * of n qubits produces n - 1 entry visits.
     */
    @Override
    public void caseAEprformQuantumformula(AEprformQuantumformula node)
    {
        inAEprformQuantumformula(node);
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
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
     * The operand is reached through getQuantumterm, so its hooks are quantum-term hooks such as
     * the parenthesised form; the qnot token is visited first.
     */
    @Override
    public void caseAQformnotQuantumformula(AQformnotQuantumformula node)
    {
        inAQformnotQuantumformula(node);
        if(node.getQnot() != null)
        {
            node.getQnot().apply(this);
        }
        if(node.getQuantumterm() != null)
        {
            node.getQuantumterm().apply(this);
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
     * The middle token is qimp, a different getter from the classical implication's getImp. Code
     * that looks at the token can tell the two implications apart without inspecting parent nodes.
     */
    @Override
    public void caseAQformimpQuantumformula(AQformimpQuantumformula node)
    {
        inAQformimpQuantumformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getQimp() != null)
        {
            node.getQimp().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * Each operand is walked completely, left before right. Every nesting level adds at least one
     * case-method frame to the Java call stack, so very deep formulas make the call stack deep.
     */
    @Override
    public void caseAQformandQuantumformula(AQformandQuantumformula node)
    {
        inAQformandQuantumformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getQand() != null)
        {
            node.getQand().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * outAQformorQuantumformula is the first hook at which both disjuncts have been fully visited.
     */
    @Override
    public void caseAQformorQuantumformula(AQformorQuantumformula node)
    {
        inAQformorQuantumformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getQor() != null)
        {
            node.getQor().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * A braced qubit list, visited as lbrace, the list, then rbrace. It walks like the bracketed
     * forms, except that it visits brace tokens instead of brackets.
     */
    @Override
    public void caseAPartition(APartition node)
    {
        inAPartition(node);
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getQubitlist() != null)
        {
            node.getQubitlist().apply(this);
        }
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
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
     * Goes straight to the general term; no token is visited between this term's hooks and the
     * general term's hooks.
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
     * The prob token, then a classical term. That term may itself hold a whole parenthesised
     * formula, which is fully walked before outAProbsatRealterm.
     */
    @Override
    public void caseAProbsatRealterm(AProbsatRealterm node)
    {
        inAProbsatRealterm(node);
        if(node.getProb() != null)
        {
            node.getProb().apply(this);
        }
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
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
     * The realpartof, imagpartof and argof terms share this token-then-complex-term shape. The
     * modulus form differs in placing its complex term between two children.
     */
    @Override
    public void caseARealpRealterm(ARealpRealterm node)
    {
        inARealpRealterm(node);
        if(node.getRealpartof() != null)
        {
            node.getRealpartof().apply(this);
        }
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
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
     * The complex operand, such as the constructor or amplitude form, is walked in full before
     * this out-hook runs.
     */
    @Override
    public void caseAImagpRealterm(AImagpRealterm node)
    {
        inAImagpRealterm(node);
        if(node.getImagpartof() != null)
        {
            node.getImagpartof().apply(this);
        }
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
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
     * The argof token is visited before the operand, not after it. A value-computing pass can
     * therefore read the complex result here in the out-hook.
     */
    @Override
    public void caseAArgpRealterm(AArgpRealterm node)
    {
        inAArgpRealterm(node);
        if(node.getArgof() != null)
        {
            node.getArgof().apply(this);
        }
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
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
     * fst and snd are applied on either side of the complex term, so the operand's subtree is
     * walked between those two visits rather than after a single keyword.
     */
    @Override
    public void caseAModuluspRealterm(AModuluspRealterm node)
    {
        inAModuluspRealterm(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getComplexterm() != null)
        {
            node.getComplexterm().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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
     * A constructor with two operands: the complexconstructor token, lparen, fst, comma, snd,
     * rparen. The subtree of fst is complete before the comma, so a value stack holds fst below
     * snd in the out-hook.
     */
    @Override
    public void caseAComplexconstComplexterm(AComplexconstComplexterm node)
    {
        inAComplexconstComplexterm(node);
        if(node.getComplexconstructor() != null)
        {
            node.getComplexconstructor().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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
     * Wraps an amplitude term as a complex term; the amplitude hooks nest inside this pair.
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
     * Eight children in order: bar, top, rangle, lparen, fst, comma, snd, rparen. Between bar and
     * rangle this form has the top child, while the sat form below has a classical formula there;
     * otherwise the two walks are the same.
     */
    @Override
    public void caseASimpleformAmplitudeterm(ASimpleformAmplitudeterm node)
    {
        inASimpleformAmplitudeterm(node);
        if(node.getBar() != null)
        {
            node.getBar().apply(this);
        }
        if(node.getTop() != null)
        {
            node.getTop().apply(this);
        }
        if(node.getRangle() != null)
        {
            node.getRangle().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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
     * A classical formula sits between bar and rangle. Its entire subtree, however deep, is walked
     * before the rangle token and the parenthesised pair.
     */
    @Override
    public void caseASatformAmplitudeterm(ASatformAmplitudeterm node)
    {
        inASatformAmplitudeterm(node);
        if(node.getBar() != null)
        {
            node.getBar().apply(this);
        }
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        if(node.getRangle() != null)
        {
            node.getRangle().apply(this);
        }
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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
     * Leaf term: one int token with nothing beneath it. A value-computing pass can take the
     * literal from node.getInt() here.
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
     * Same as the integer constant, but with the real token.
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
     * True and false are separate node classes, so a pass learns the boolean value from which hook
     * fires, without reading token text.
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
     * Counterpart of the true constant; a leaf with one token child.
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
     * Parentheses around a full Exp. This is how any expression can appear where only a general
     * term is accepted, as in the negation case below.
     */
    @Override
    public void caseABracketedexpGeneralterm(ABracketedexpGeneralterm node)
    {
        inABracketedexpGeneralterm(node);
        if(node.getLparen() != null)
        {
            node.getLparen().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getRparen() != null)
        {
            node.getRparen().apply(this);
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

    /**
     * Use of an identifier inside an expression. Declared names are visited through the identifier
     * list instead, so a pass checking use before declaration can compare the two sets.
     */
    @Override
    public void caseAVariableGeneralterm(AVariableGeneralterm node)
    {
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

    /**
     * Lifts a general term to an expression; nothing is visited between this pair of hooks and the
     * term's hooks.
     */
    @Override
    public void caseAJustsimpletermExp(AJustsimpletermExp node)
    {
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

    /**
     * Suppose fst evaluates to 2 and snd to 3. A stack evaluator pushes 2 when the subtree of fst
     * ends and 3 when that of snd ends. In outAIntaddExp it pops 3 and 2 and pushes 5. The plus
     * token between them adds nothing to the stack.
     */
    @Override
    public void caseAIntaddExp(AIntaddExp node)
    {
        inAIntaddExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * Order matters here: in the out-hook the top of the stack is snd. For 7 minus 2 the pass pops
     * 2 first, then 7, and must compute 7 - 2 = 5, not 2 - 7.
     */
    @Override
    public void caseAIntminusExp(AIntminusExp node)
    {
        inAIntminusExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * Which operator sits higher in the tree is settled before this walk; the walk only follows
     * the tree it is given, so a product nested inside a sum finishes before the sum's out-hook.
     */
    @Override
    public void caseAIntmultExp(AIntmultExp node)
    {
        inAIntmultExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getMult() != null)
        {
            node.getMult().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * The divisor is snd and is walked last, so a pass dividing in outAIntdivExp finds it on top
     * of the stack. For 7 div 2 it pops 2 then 7, and Java int division gives 3. A zero divisor
     * matters only to such a pass, since the walk itself never divides.
     */
    @Override
    public void caseAIntdivExp(AIntdivExp node)
    {
        inAIntdivExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getDiv() != null)
        {
            node.getDiv().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * A pass that applies Java's % to the popped values gets a result whose sign follows the
     * dividend: -7 mod 2 gives -1, not 1.
     */
    @Override
    public void caseAIntmodExp(AIntmodExp node)
    {
        inAIntmodExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getMod() != null)
        {
            node.getMod().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * Boolean conjunction over expressions. As with the classical formula form, both operands are
     * walked, so hooks for snd run even when fst is false.
     */
    @Override
    public void caseABoolconjExp(ABoolconjExp node)
    {
        inABoolconjExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * Operand order is fst, or, snd. A type-checking pass can require boolean results from both
     * sides in outABooldisjExp.
     */
    @Override
    public void caseABooldisjExp(ABooldisjExp node)
    {
        inABooldisjExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * The operand is a general term, not an Exp. Negating a compound expression therefore goes
     * through the bracketed general term, which adds one bracket level of hooks between the not
     * token and the inner expression.
     */
    @Override
    public void caseABoolnegExp(ABoolnegExp node)
    {
        inABoolnegExp(node);
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        if(node.getGeneralterm() != null)
        {
            node.getGeneralterm().apply(this);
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

    /**
     * In written order fst is the premise. It is pushed first and so is popped second in the
     * out-hook.
     */
    @Override
    public void caseABoolimpExp(ABoolimpExp node)
    {
        inABoolimpExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getImp() != null)
        {
            node.getImp().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * The order is fst, eq, snd. A type-checking pass can require both sides to have the same type
     * in outABoolEqExp.
     */
    @Override
    public void caseABoolEqExp(ABoolEqExp node)
    {
        inABoolEqExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * For 3 lt 5, the out-hook pops 5 and then 3 and yields true. Taking the popped values in the
     * wrong order would answer 5 lt 3 instead.
     */
    @Override
    public void caseABoolLtExp(ABoolLtExp node)
    {
        inABoolLtExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * Mirror of the lt comparison: the walk order is the same, and only the getter for the
     * operator token differs.
     */
    @Override
    public void caseABoolGtExp(ABoolGtExp node)
    {
        inABoolGtExp(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getGt() != null)
        {
            node.getGt().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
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

    /**
     * The measure keyword, then the propconst. The operand may contain an expression through the
     * qubit constructor, so an expression can hold a measurement whose operand holds another
     * expression, and the walk recurses through both.
     */
    @Override
    public void caseAExpMeasExp(AExpMeasExp node)
    {
        inAExpMeasExp(node);
        if(node.getMeasure() != null)
        {
            node.getMeasure().apply(this);
        }
        if(node.getPropconst() != null)
        {
            node.getPropconst().apply(this);
        }
        outAExpMeasExp(node);
    }

}
