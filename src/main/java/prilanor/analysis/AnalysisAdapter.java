/*
 * Gives a do-nothing base for walks over the prilanor syntax tree. Every case method, whether for
 * the root, the program, lines, statements, terms, formulas, expressions or a token kind, simply
 * forwards its node to defaultCase, which is empty. A subclass can override defaultCase to treat
 * all node kinds alike, or override single case methods to act on chosen kinds while the rest
 * still fall through. Alongside this, two lazily built tables let a walk attach one value to any
 * node on the way in and another on the way out, read back through getIn and getOut.
 */
package prilanor.analysis;

import java.util.Hashtable;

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
import prilanor.node.EOF;
import prilanor.node.Node;
import prilanor.node.Start;
import prilanor.node.TAnd;
import prilanor.node.TArgof;
import prilanor.node.TBar;
import prilanor.node.TBlank;
import prilanor.node.TBooldec;
import prilanor.node.TCnfp;
import prilanor.node.TCnfpboth;
import prilanor.node.TCnot;
import prilanor.node.TComma;
import prilanor.node.TComment;
import prilanor.node.TComplexconstructor;
import prilanor.node.TCreate;
import prilanor.node.TDebugmatrix;
import prilanor.node.TDisplayaccesses;
import prilanor.node.TDiv;
import prilanor.node.TDo;
import prilanor.node.TEq;
import prilanor.node.TExit;
import prilanor.node.TFalse;
import prilanor.node.TFor;
import prilanor.node.TForm;
import prilanor.node.TGt;
import prilanor.node.THadamard;
import prilanor.node.TId;
import prilanor.node.TIf;
import prilanor.node.TImagpartof;
import prilanor.node.TImp;
import prilanor.node.TInt;
import prilanor.node.TIntdec;
import prilanor.node.TIs;
import prilanor.node.TLbrace;
import prilanor.node.TLbrak;
import prilanor.node.TLogoperations;
import prilanor.node.TLparen;
import prilanor.node.TLt;
import prilanor.node.TMeasure;
import prilanor.node.TMinus;
import prilanor.node.TMod;
import prilanor.node.TMult;
import prilanor.node.TNot;
import prilanor.node.TOptoff;
import prilanor.node.TOpton;
import prilanor.node.TOr;
import prilanor.node.TPauliX;
import prilanor.node.TPauliY;
import prilanor.node.TPauliZ;
import prilanor.node.TPhase;
import prilanor.node.TPlus;
import prilanor.node.TPrint;
import prilanor.node.TProb;
import prilanor.node.TQand;
import prilanor.node.TQimp;
import prilanor.node.TQnot;
import prilanor.node.TQor;
import prilanor.node.TQu;
import prilanor.node.TQubitnum;
import prilanor.node.TRangle;
import prilanor.node.TRbrace;
import prilanor.node.TRbrak;
import prilanor.node.TReal;
import prilanor.node.TRealpartof;
import prilanor.node.TRparen;
import prilanor.node.TScolon;
import prilanor.node.TSqrt;
import prilanor.node.TStatevector;
import prilanor.node.TTo;
import prilanor.node.TTop;
import prilanor.node.TTrue;
import prilanor.node.TVerbose;

public class AnalysisAdapter
    implements Analysis
{
    /**
     * Values attached to nodes through setIn. This stays null until the first setIn call, so an
     * adapter that never stores anything allocates no table. Hashtable accepts neither null keys
     * nor null values, which shapes setIn and getIn below.
     */
    private Hashtable<Node,Object> in;
    /**
     * Plays the same role as in, but for setOut and getOut. The two tables are independent, so a
     * node may carry one value in each, and clearing one leaves the other untouched.
     */
    private Hashtable<Node,Object> out;

    /**
     * Returns the value last stored for this node by setIn, or null if none was stored or it was
     * cleared. A null answer therefore can't tell "never set" from "set then cleared".
     */
    @Override
    public Object getIn(Node node)
    {
        // Before any setIn there is no table. Answering null here avoids creating one just to read
        // it, and it also means a null node gives null rather than an exception on this path.
        if(this.in == null)
        {
            return null;
        }

        // Once the table exists, a null node makes Hashtable.get throw NullPointerException, so
        // callers must pass a real node after the first store.
        return this.in.get(node);
    }

    /**
     * Stores, replaces or clears the in value for one node. Example: setIn(n, a) then setIn(n, b)
     * leaves b, so getIn(n) returns b; a later setIn(n, null) drops the entry, so getIn(n) returns
     * null again, exactly as before the first call.
     */
    @Override
    public void setIn(Node node, Object in)
    {
        if(this.in == null)
        {
            // Capacity 1 keeps the first table small, and Hashtable grows it as more nodes are
            // stored. The table is created even when this first call passes null, which leaves an
            // empty table.
            this.in = new Hashtable<Node,Object>(1);
        }

        // Hashtable.put throws NullPointerException on a null value, so null is read as a request
        // to remove rather than something to store.
        if(in != null)
        {
            this.in.put(node, in);
        }
        else
        {
            // Removing a node that has no entry has no effect, so clearing twice, or clearing a
            // node never stored, changes nothing.
            this.in.remove(node);
        }
    }

    /**
     * Mirror of getIn for the out table: returns the last value set by setOut for this node, or
     * null when nothing is stored.
     */
    @Override
    public Object getOut(Node node)
    {
        // No table yet means nothing was ever stored, so null is the only possible answer. As in
        // getIn, this path accepts a null node without throwing.
        if(this.out == null)
        {
            return null;
        }

        return this.out.get(node);
    }

    /**
     * Mirror of setIn for the out table, with the same rules: the first call builds the table, a
     * non-null value is put or replaces the earlier one, and null removes the entry.
     */
    @Override
    public void setOut(Node node, Object out)
    {
        if(this.out == null)
        {
            this.out = new Hashtable<Node,Object>(1);
        }

        // As in setIn, this check keeps Hashtable.put from throwing and gives null the meaning
        // "forget this node".
        if(out != null)
        {
            this.out.put(node, out);
        }
        else
        {
            this.out.remove(node);
        }
    }

    /**
     * Entry for the tree's root node. Like each case below, it does nothing of its own and hands
     * the node to defaultCase, so overriding defaultCase alone is enough to receive the root too.
     */
    @Override
    public void caseStart(Start node)
    {
        defaultCase(node);
    }

    /**
     * An override of this method that does not call defaultCase keeps the program node from
     * reaching defaultCase. Nothing here visits children, so any descent into lines has to come
     * from the subclass or from code outside this class.
     */
    @Override
    public void caseAProgram(AProgram node)
    {
        defaultCase(node);
    }

    /**
     * Line nodes pass straight through as well. The base gives no separate hook before or after a
     * line's contents, only this single call for the line node itself.
     */
    @Override
    public void caseALine(ALine node)
    {
        defaultCase(node);
    }

    /**
     * Statement alternatives, from ACreateStmt down to AConditionalStmt, each route to defaultCase
     * unchanged. A subclass that handles statements overrides the matching method, and any kinds
     * it skips are still seen by defaultCase.
     */
    @Override
    public void caseACreateStmt(ACreateStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACnotStmt(ACnotStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAHadamardStmt(AHadamardStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPhaseStmt(APhaseStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPaulixgateStmt(APaulixgateStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPauliygateStmt(APauliygateStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPaulizgateStmt(APaulizgateStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPrintStmt(APrintStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAExitStmt(AExitStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAShowsvStmt(AShowsvStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOptverboseStmt(AOptverboseStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOptdebugmatStmt(AOptdebugmatStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOptdispaccStmt(AOptdispaccStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOptloggingStmt(AOptloggingStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAFormulaStmt(AFormulaStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACnfpStmt(ACnfpStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACnfpbothStmt(ACnfpbothStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseADeclarationStmt(ADeclarationStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAAssignmentStmt(AAssignmentStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAForloopStmt(AForloopStmt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAConditionalStmt(AConditionalStmt node)
    {
        defaultCase(node);
    }

    /**
     * Declarator, list and option alternatives follow the same pattern: no logic of their own,
     * only the forward to defaultCase.
     */
    @Override
    public void caseAIntegerdeclDeclarator(AIntegerdeclDeclarator node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABooldeclDeclarator(ABooldeclDeclarator node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIdentry(AIdentry node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIdlist(AIdlist node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQubitentry(AQubitentry node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQubitlist(AQubitlist node)
    {
        defaultCase(node);
    }

    /**
     * The on and off option alternatives are distinct kinds, each with its own method. A subclass
     * can therefore tell them apart by which method fires, rather than by inspecting the node.
     */
    @Override
    public void caseAOponTheopt(AOponTheopt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOpoffTheopt(AOpoffTheopt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQubitsymbolPropconst(AQubitsymbolPropconst node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQubitconstructorPropconst(AQubitconstructorPropconst node)
    {
        defaultCase(node);
    }

    /**
     * Classical and quantum terms and formulas, partitions, and the real, complex and amplitude
     * terms all share the single defaultCase path, so one override of defaultCase sees each of
     * them.
     */
    @Override
    public void caseATermconstClassicalterm(ATermconstClassicalterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAClasstermexpClassicalterm(AClasstermexpClassicalterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAJustclasstermClassicalformula(AJustclasstermClassicalformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACformnotClassicalformula(ACformnotClassicalformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACformimpClassicalformula(ACformimpClassicalformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACformandClassicalformula(ACformandClassicalformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACformorClassicalformula(ACformorClassicalformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAClassformQuantumformula(AClassformQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAReleqformQuantumformula(AReleqformQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAReeqformQuantumformula(AReeqformQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAEprformQuantumformula(AEprformQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQformnotQuantumformula(AQformnotQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQformimpQuantumformula(AQformimpQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQformandQuantumformula(AQformandQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQformorQuantumformula(AQformorQuantumformula node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPartition(APartition node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASubexprRealterm(ASubexprRealterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAProbsatRealterm(AProbsatRealterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseARealpRealterm(ARealpRealterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAImagpRealterm(AImagpRealterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAArgpRealterm(AArgpRealterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAModuluspRealterm(AModuluspRealterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAComplexconstComplexterm(AComplexconstComplexterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAAmpliformComplexterm(AAmpliformComplexterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASimpleformAmplitudeterm(ASimpleformAmplitudeterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASatformAmplitudeterm(ASatformAmplitudeterm node)
    {
        defaultCase(node);
    }

    /**
     * Constant, bracketed and variable general terms are forwarded alike, so the base behaviour is
     * the same whether the node holds a value or wraps another expression.
     */
    @Override
    public void caseAIntconstGeneralterm(AIntconstGeneralterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseARealconstGeneralterm(ARealconstGeneralterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseATrueconstGeneralterm(ATrueconstGeneralterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAFalseconstGeneralterm(AFalseconstGeneralterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABracketedexpGeneralterm(ABracketedexpGeneralterm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAVariableGeneralterm(AVariableGeneralterm node)
    {
        defaultCase(node);
    }

    /**
     * Expression alternatives, whether arithmetic, boolean or measurement, likewise do nothing
     * here. Any evaluation order or result handling belongs to a subclass, which can park results
     * on nodes through setOut.
     */
    @Override
    public void caseAJustsimpletermExp(AJustsimpletermExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIntaddExp(AIntaddExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIntminusExp(AIntminusExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIntmultExp(AIntmultExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIntdivExp(AIntdivExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAIntmodExp(AIntmodExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolconjExp(ABoolconjExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABooldisjExp(ABooldisjExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolnegExp(ABoolnegExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolimpExp(ABoolimpExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolEqExp(ABoolEqExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolLtExp(ABoolLtExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolGtExp(ABoolGtExp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAExpMeasExp(AExpMeasExp node)
    {
        defaultCase(node);
    }

    /**
     * From here on, the methods take token nodes rather than alternatives. They forward to the
     * same defaultCase, so an override of defaultCase receives leaves as well as inner nodes and
     * must cope with both kinds of Node.
     */
    @Override
    public void caseTInt(TInt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTReal(TReal node)
    {
        defaultCase(node);
    }

    /**
     * TBlank and TComment get case methods like any other token, so they also arrive at
     * defaultCase whenever a caller passes them in.
     */
    @Override
    public void caseTBlank(TBlank node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTComment(TComment node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTComma(TComma node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQubitnum(TQubitnum node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTCreate(TCreate node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTCnot(TCnot node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTHadamard(THadamard node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPhase(TPhase node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPauliX(TPauliX node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPauliY(TPauliY node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPauliZ(TPauliZ node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTMeasure(TMeasure node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPrint(TPrint node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTExit(TExit node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTStatevector(TStatevector node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTVerbose(TVerbose node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDebugmatrix(TDebugmatrix node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDisplayaccesses(TDisplayaccesses node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTLogoperations(TLogoperations node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTCnfp(TCnfp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTCnfpboth(TCnfpboth node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTOpton(TOpton node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTOptoff(TOptoff node)
    {
        defaultCase(node);
    }

    /**
     * Punctuation and operator tokens follow, and each is handled exactly as the keyword tokens
     * above.
     */
    @Override
    public void caseTScolon(TScolon node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTForm(TForm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTNot(TNot node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTImp(TImp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTAnd(TAnd node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTOr(TOr node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQnot(TQnot node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQimp(TQimp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQand(TQand node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQor(TQor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTLparen(TLparen node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRparen(TRparen node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTLbrak(TLbrak node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRbrak(TRbrak node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTLbrace(TLbrace node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRbrace(TRbrace node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTBar(TBar node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRangle(TRangle node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPlus(TPlus node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTMinus(TMinus node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDiv(TDiv node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTMult(TMult node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTMod(TMod node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTSqrt(TSqrt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQu(TQu node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTIntdec(TIntdec node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTBooldec(TBooldec node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTProb(TProb node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTTop(TTop node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTComplexconstructor(TComplexconstructor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRealpartof(TRealpartof node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTImagpartof(TImagpartof node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTArgof(TArgof node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTFor(TFor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTTo(TTo node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDo(TDo node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTIf(TIf node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTEq(TEq node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTLt(TLt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTGt(TGt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTTrue(TTrue node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTFalse(TFalse node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTIs(TIs node)
    {
        defaultCase(node);
    }

    /**
     * TId, like every token here, is passed on without its text being read. A subclass that needs
     * the text overrides this method.
     */
    @Override
    public void caseTId(TId node)
    {
        defaultCase(node);
    }

    /**
     * The end-of-input marker also ends up in defaultCase, so an override of defaultCase that
     * counts or logs nodes will include it.
     */
    @Override
    public void caseEOF(EOF node)
    {
        defaultCase(node);
    }

    /**
     * Common target of every case method above, and empty, so this class on its own has no effect
     * on nodes or on the in and out tables. It is public and takes a plain Node, which lets a
     * subclass handle any node kind in one place. An override here runs once for each case call
     * that reaches it.
     */
    public void defaultCase(Node node)
    {
    }
}
