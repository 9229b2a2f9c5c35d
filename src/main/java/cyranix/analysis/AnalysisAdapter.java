/*
 * Supplies a do-nothing visitor over the cyranix syntax tree, along with two per-node storage maps
 * for analysis results. Each case method shown forwards its node to defaultCase, and defaultCase
 * has an empty body. A subclass therefore only needs to override the node kinds it handles, and
 * any kind it skips is quietly ignored. The in and out maps are created on first write and are
 * separate from each other. They let one pass attach values to nodes, and a later pass, or the
 * same one, read them back through getIn and getOut.
 */
package cyranix.analysis;

import java.util.Hashtable;

import cyranix.node.AAdditionExpression;
import cyranix.node.AAllocnewFactor;
import cyranix.node.AAndPart;
import cyranix.node.AArithExpression;
import cyranix.node.AAssignmentStatement;
import cyranix.node.ABlock;
import cyranix.node.ABody;
import cyranix.node.ABoolExpression;
import cyranix.node.ABoolTerm;
import cyranix.node.ABooltypeType;
import cyranix.node.ABreakStatement;
import cyranix.node.AChanneltypeFulltype;
import cyranix.node.ACnotStatement;
import cyranix.node.AComAtomicCommand;
import cyranix.node.AComIfCommand;
import cyranix.node.AComLoopCommand;
import cyranix.node.AComStmtCommand;
import cyranix.node.ACommandSequence;
import cyranix.node.ADeclarations;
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
import cyranix.node.AMultipleVariablesDefinitionList;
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
import cyranix.node.ASingleVariablesDefinitionList;
import cyranix.node.AStart;
import cyranix.node.AStatementSequence;
import cyranix.node.AStatementblockStatement;
import cyranix.node.AStmt;
import cyranix.node.ASubtractionExpression;
import cyranix.node.ATermExpression;
import cyranix.node.AVariableFactor;
import cyranix.node.AVariablesDeclaration;
import cyranix.node.AVariablesDefinition;
import cyranix.node.EOF;
import cyranix.node.Node;
import cyranix.node.Start;
import cyranix.node.TAnd;
import cyranix.node.TArrow;
import cyranix.node.TAssignop;
import cyranix.node.TAt;
import cyranix.node.TBang;
import cyranix.node.TBegin;
import cyranix.node.TBoolean;
import cyranix.node.TBreak;
import cyranix.node.TCall;
import cyranix.node.TCallp;
import cyranix.node.TChan;
import cyranix.node.TCnot;
import cyranix.node.TColon;
import cyranix.node.TComma;
import cyranix.node.TDiv;
import cyranix.node.TDo;
import cyranix.node.TDocumentationComment;
import cyranix.node.TDot;
import cyranix.node.TEnd;
import cyranix.node.TEndOfLineComment;
import cyranix.node.TEndprogram;
import cyranix.node.TEq;
import cyranix.node.TExit;
import cyranix.node.TFalse;
import cyranix.node.TFi;
import cyranix.node.TFinalstateformulatext;
import cyranix.node.TFormulatext;
import cyranix.node.TGe;
import cyranix.node.TGt;
import cyranix.node.THadamard;
import cyranix.node.TIdentifier;
import cyranix.node.TIf;
import cyranix.node.TInteger;
import cyranix.node.TLParen;
import cyranix.node.TLbrace;
import cyranix.node.TLbrak;
import cyranix.node.TLe;
import cyranix.node.TLt;
import cyranix.node.TMeasure;
import cyranix.node.TMinus;
import cyranix.node.TMult;
import cyranix.node.TNewqubit;
import cyranix.node.TNot;
import cyranix.node.TNumber;
import cyranix.node.TOd;
import cyranix.node.TOf;
import cyranix.node.TOr;
import cyranix.node.TPauliX;
import cyranix.node.TPauliY;
import cyranix.node.TPauliZ;
import cyranix.node.TPhase;
import cyranix.node.TPlus;
import cyranix.node.TPrint;
import cyranix.node.TPrintgen;
import cyranix.node.TProceduretext;
import cyranix.node.TProgramtext;
import cyranix.node.TQmark;
import cyranix.node.TQubit;
import cyranix.node.TRParen;
import cyranix.node.TRbrace;
import cyranix.node.TRbrak;
import cyranix.node.TReal;
import cyranix.node.TRealnum;
import cyranix.node.TSavequbit;
import cyranix.node.TSemicolon;
import cyranix.node.TSeparator;
import cyranix.node.TTa;
import cyranix.node.TTraditionalComment;
import cyranix.node.TTrue;
import cyranix.node.TVar;
import cyranix.node.TVertbars;
import cyranix.node.TWhiteSpace;

/**
 * Base for concrete analyses. None of its methods visit child nodes, so a subclass that wants to
 * walk the tree has to reach the children itself inside its own overrides.
 */
@SuppressWarnings("nls")
public class AnalysisAdapter implements Analysis
{
    /**
     * Values stored by setIn, keyed by node. The field stays null until the first setIn call, so a
     * walk that never stores anything allocates no map.
     */
    private Hashtable<Node,Object> in;
    /**
     * Companion map for setOut/getOut. It is allocated and cleared separately from in, so a node
     * can carry one value in each map at the same time.
     */
    private Hashtable<Node,Object> out;

    /**
     * Looks up the value recorded for a node by setIn. Before any setIn call it returns null
     * without touching a map, so a node with no value stored and an analysis that never stored
     * anything give the same answer.
     */
    @Override
    public Object getIn(Node node)
    {
        // This early return also covers a null node argument while the map is still unallocated.
        // Once the map exists, Hashtable.get throws NullPointerException for a null key.
        if(this.in == null)
        {
            return null;
        }

        // Hashtable finds the entry through the node's equals and hashCode, so a lookup only
        // succeeds for a node that matches the one used in setIn under those methods.
        return this.in.get(node);
    }

    /**
     * Records or clears the value for a node. Example: setIn(n, "x") followed by getIn(n) returns
     * "x"; a later setIn(n, null) deletes the entry, and getIn(n) then returns null again.
     */
    @Override
    public void setIn(Node node, Object o)
    {
        // Creates the map on first use, including when the first call only clears a value. An
        // initial capacity of 1 keeps unused analyses cheap, and Hashtable grows by rehashing as
        // entries are added.
        if(this.in == null)
        {
            this.in = new Hashtable<Node,Object>(1);
        }

        // Hashtable rejects null values with NullPointerException, so a null argument is turned
        // into a removal instead of a put. As a result, no entry in the map ever holds null.
        if(o != null)
        {
            this.in.put(node, o);
        }
        else
        {
            // Removing a key that is not present does nothing, so clearing a node that was never
            // set is harmless. The map object itself is kept even after it becomes empty.
            this.in.remove(node);
        }
    }

    /**
     * Reads from the out map under the same rules as getIn. A value stored with setIn is never
     * visible here, even for the same node.
     */
    @Override
    public Object getOut(Node node)
    {
        if(this.out == null)
        {
            return null;
        }

        return this.out.get(node);
    }

    /**
     * Writes to the out map under the same null-means-remove rule as setIn. Example: setIn(n, a)
     * then setOut(n, b) leaves getIn(n) == a and getOut(n) == b, because the maps never share
     * entries.
     */
    @Override
    public void setOut(Node node, Object o)
    {
        // This allocation is independent of in's, so an analysis that only ever calls setOut never
        // allocates the in map.
        if(this.out == null)
        {
            this.out = new Hashtable<Node,Object>(1);
        }

        // The same guard as in setIn: a null value would make Hashtable.put throw, so it is routed
        // to remove.
        if(o != null)
        {
            this.out.put(node, o);
        }
        else
        {
            this.out.remove(node);
        }
    }

    /**
     * Start and AStart each have their own method. Overriding one leaves the other forwarding to
     * defaultCase.
     */
    @Override
    public void caseStart(Start node)
    {
        defaultCase(node);
    }

    /**
     * Like every case here, this hands the node straight to defaultCase without reading any of its
     * fields. An override that still wants the fallback behaviour must call defaultCase, or super,
     * itself.
     */
    @Override
    public void caseAStart(AStart node)
    {
        defaultCase(node);
    }

    /**
     * The program, procedure, heading and declaration cases below also just forward. A subclass
     * that overrides only defaultCase sees all of these kinds through that single method.
     */
    @Override
    public void caseAProgram(AProgram node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAProcedureDeclaration(AProcedureDeclaration node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAProgramHeading(AProgramHeading node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAProcedureHeading(AProcedureHeading node)
    {
        defaultCase(node);
    }

    @Override
    public void caseADeclarations(ADeclarations node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAVariablesDeclaration(AVariablesDeclaration node)
    {
        defaultCase(node);
    }

    /**
     * The single and multiple forms of the definition lists, and of the identifier lists further
     * on, are separate node classes. An analysis that handles lists must override both forms, or
     * else one form falls through to defaultCase.
     */
    @Override
    public void caseASingleVariablesDefinitionList(ASingleVariablesDefinitionList node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAMultipleVariablesDefinitionList(AMultipleVariablesDefinitionList node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAVariablesDefinition(AVariablesDefinition node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASingleIdentifierList(ASingleIdentifierList node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAMultipleIdentifierList(AMultipleIdentifierList node)
    {
        defaultCase(node);
    }

    /**
     * Each type and full-type alternative below gets its own method. Overriding one alternative
     * does not cover its siblings.
     */
    @Override
    public void caseASimpletypeFulltype(ASimpletypeFulltype node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAChanneltypeFulltype(AChanneltypeFulltype node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAInttypeType(AInttypeType node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABooltypeType(ABooltypeType node)
    {
        defaultCase(node);
    }

    @Override
    public void caseARealtypeType(ARealtypeType node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAQubittypeType(AQubittypeType node)
    {
        defaultCase(node);
    }

    /**
     * Body, command, option and block cases. Each one forwards unchanged, so the default behaviour
     * gives no ordering among them: nothing here decides which of them are reached or in what
     * sequence.
     */
    @Override
    public void caseABody(ABody node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACommandSequence(ACommandSequence node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAComStmtCommand(AComStmtCommand node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAComIfCommand(AComIfCommand node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAComLoopCommand(AComLoopCommand node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAComAtomicCommand(AComAtomicCommand node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOptionSequence(AOptionSequence node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOption(AOption node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABlock(ABlock node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAStatementSequence(AStatementSequence node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAStmt(AStmt node)
    {
        defaultCase(node);
    }

    /**
     * Each statement kind below has its own method, so one that is left out of an override
     * silently does nothing rather than raising an error.
     */
    @Override
    public void caseAPrintStatement(APrintStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPrintqstateStatement(APrintqstateStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAAssignmentStatement(AAssignmentStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASendvalStatement(ASendvalStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseARecvvalStatement(ARecvvalStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABreakStatement(ABreakStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseACnotStatement(ACnotStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAHadamardStatement(AHadamardStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPhaseStatement(APhaseStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPaulixgateStatement(APaulixgateStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPauliygateStatement(APauliygateStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAPaulizgateStatement(APaulizgateStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAExpressionStatement(AExpressionStatement node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAStatementblockStatement(AStatementblockStatement node)
    {
        defaultCase(node);
    }

    /**
     * The boolean-expression pieces below, from the whole expression down to the literal
     * alternatives, each go to defaultCase. A subclass that computes a value for them has to store
     * it, for example with setOut, for a parent node to read later.
     */
    @Override
    public void caseABoolExpression(ABoolExpression node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAOrPart(AOrPart node)
    {
        defaultCase(node);
    }

    @Override
    public void caseABoolTerm(ABoolTerm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAAndPart(AAndPart node)
    {
        defaultCase(node);
    }

    @Override
    public void caseANotFactor(ANotFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseALiteralBFactor(ALiteralBFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseARelBFactor(ARelBFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseALtrueBLiteral(ALtrueBLiteral node)
    {
        defaultCase(node);
    }

    @Override
    public void caseALfalseBLiteral(ALfalseBLiteral node)
    {
        defaultCase(node);
    }

    /**
     * Relation alternatives forward like the rest. AJustexpRelation is a distinct class from the
     * comparison forms and needs its own override when they are handled.
     */
    @Override
    public void caseAJustexpRelation(AJustexpRelation node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAEqualityRelation(AEqualityRelation node)
    {
        defaultCase(node);
    }

    @Override
    public void caseALessthanRelation(ALessthanRelation node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAGreaterthanRelation(AGreaterthanRelation node)
    {
        defaultCase(node);
    }

    @Override
    public void caseALessthanoreqRelation(ALessthanoreqRelation node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
    {
        defaultCase(node);
    }

    /**
     * Arithmetic expression and term alternatives. Addition, subtraction, multiplication, division
     * and signed terms each have a separate method, so one fallback in defaultCase can catch any
     * of them that are not handled.
     */
    @Override
    public void caseAArithExpression(AArithExpression node)
    {
        defaultCase(node);
    }

    @Override
    public void caseATermExpression(ATermExpression node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAAdditionExpression(AAdditionExpression node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASubtractionExpression(ASubtractionExpression node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASignedTerm(ASignedTerm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAMultiplicationTerm(AMultiplicationTerm node)
    {
        defaultCase(node);
    }

    @Override
    public void caseADivisionTerm(ADivisionTerm node)
    {
        defaultCase(node);
    }

    /**
     * Factor alternatives. Because each of these only forwards to defaultCase, a factor an
     * analysis does not handle produces no entry in either map.
     */
    @Override
    public void caseAIntegervalueFactor(AIntegervalueFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseARealvalueFactor(ARealvalueFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAVariableFactor(AVariableFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAMeasurementFactor(AMeasurementFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAParenexpFactor(AParenexpFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseAAllocnewFactor(AAllocnewFactor node)
    {
        defaultCase(node);
    }

    @Override
    public void caseASaveitFactor(ASaveitFactor node)
    {
        defaultCase(node);
    }

    /**
     * From here on the cases take token classes rather than A-prefixed nodes. They also forward to
     * defaultCase, so an override of defaultCase receives tokens as well as the nodes above
     * whenever tokens are passed in.
     */
    @Override
    public void caseTFormulatext(TFormulatext node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTFinalstateformulatext(TFinalstateformulatext node)
    {
        defaultCase(node);
    }

    /**
     * Keyword tokens. They have their own methods, so an analysis can react to a keyword without
     * overriding the node that contains it.
     */
    @Override
    public void caseTEnd(TEnd node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTVar(TVar node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTBegin(TBegin node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTProgramtext(TProgramtext node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTEndprogram(TEndprogram node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTProceduretext(TProceduretext node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPrint(TPrint node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTPrintgen(TPrintgen node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTInteger(TInteger node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTBoolean(TBoolean node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTReal(TReal node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQubit(TQubit node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTCall(TCall node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTCallp(TCallp node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTExit(TExit node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTNewqubit(TNewqubit node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTSavequbit(TSavequbit node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTVertbars(TVertbars node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTChan(TChan node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTOf(TOf node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTBang(TBang node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTQmark(TQmark node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTSeparator(TSeparator node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTArrow(TArrow node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTIf(TIf node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTFi(TFi node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDo(TDo node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTOd(TOd node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTAt(TAt node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTTa(TTa node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTBreak(TBreak node)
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
    public void caseTNot(TNot node)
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

    /**
     * Comparison, arithmetic, assignment and punctuation tokens follow. Like all the cases here,
     * each is a separate entry point with identical default behaviour.
     */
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
    public void caseTLe(TLe node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTGe(TGe node)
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
    public void caseTMult(TMult node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDiv(TDiv node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTAssignop(TAssignop node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTComma(TComma node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTColon(TColon node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTSemicolon(TSemicolon node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDot(TDot node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTLParen(TLParen node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRParen(TRParen node)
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

    /**
     * The numeric literal tokens are TNumber and TRealnum. An override that needs the literal's
     * value works from the token here, since the adapter itself reads nothing from it.
     */
    @Override
    public void caseTNumber(TNumber node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTRealnum(TRealnum node)
    {
        defaultCase(node);
    }

    /**
     * Whitespace and the three comment token kinds also route to defaultCase. A defaultCase
     * override that counts or records nodes will include them if they are dispatched.
     */
    @Override
    public void caseTWhiteSpace(TWhiteSpace node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTTraditionalComment(TTraditionalComment node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTDocumentationComment(TDocumentationComment node)
    {
        defaultCase(node);
    }

    @Override
    public void caseTEndOfLineComment(TEndOfLineComment node)
    {
        defaultCase(node);
    }

    /**
     * The identifier token has its own case, separate from AVariableFactor, which is the node case
     * that contains it in expressions.
     */
    @Override
    public void caseTIdentifier(TIdentifier node)
    {
        defaultCase(node);
    }

    /**
     * The end-of-input token follows the same forwarding rule as every other case.
     */
    @Override
    public void caseEOF(EOF node)
    {
        defaultCase(node);
    }

    /**
     * The single fallback for every case method above. Its body is empty, so an unhandled node or
     * token changes no state and neither map is touched. The parameter is marked unused because
     * the body never reads it. Overriding this one method changes behaviour for every kind that a
     * subclass does not override individually.
     */
    public void defaultCase(@SuppressWarnings("unused") Node node)
    {
        // do nothing
    }
}
