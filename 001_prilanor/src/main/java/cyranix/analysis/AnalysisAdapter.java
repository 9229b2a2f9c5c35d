/*
 * Gives a do-nothing base for handling the node types of the cyranix tree. Each case method covers
 * one kind: a production node (names starting with A), a token (names starting with T), Start or
 * EOF. Each one passes its argument to defaultCase, whose body is empty. A subclass overrides only
 * the kinds it cares about, or overrides defaultCase to catch every kind it leaves alone.
 * Separately, the class keeps two independent per-node maps, read with getIn/getOut and written
 * with setIn/setOut, and creates each map only on its first write.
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
 * The class is not abstract, so it can be created directly and then ignores every node it is
 * handed. The Analysis interface lets it stand wherever that type is expected.
 */
public class AnalysisAdapter implements Analysis
{
    /**
     * Holds values attached by setIn, keyed by node. It stays null until the first setIn call,
     * which is why getIn tests for null before reading.
     */
    private Hashtable<Node,Object> in;
    /**
     * A second map, kept apart from in and filled by setOut. A value stored under a node here
     * never shows up through getIn, and the reverse holds too.
     */
    private Hashtable<Node,Object> out;
    /**
     * Returns the value stored for node, or null when nothing is stored or the map does not exist
     * yet. Hashtable rejects null keys, so a null node returns null before the first setIn and
     * throws NullPointerException after it.
     */
    public Object getIn(Node node)
    {
        if(this.in == null)
        {
            return null;
        }

        return this.in.get(node);
    }

    public void setIn(Node node, Object o)
    {
        // An initial capacity of 1 keeps the map small for adapters that attach few values.
        // Hashtable grows the table by itself as entries are added.
        if(this.in == null)
        {
            this.in = new Hashtable<Node,Object>(1);
        }

        // Hashtable throws NullPointerException on a null value, so a null o becomes a removal
        // instead. For example, setIn(n, null) clears n's entry, and a later getIn(n) returns null
        // as if nothing had been stored. Storing twice under the same node keeps only the second
        // value.
        if(o != null)
        {
            this.in.put(node, o);
        }
        else
        {
            this.in.remove(node);
        }
    }

    /**
     * Mirrors getIn for the out map with the same null rules. No map yet gives null; a null node
     * throws once the map exists.
     */
    public Object getOut(Node node)
    {
        if(this.out == null)
        {
            return null;
        }

        return this.out.get(node);
    }

    /**
     * Follows the same rules as setIn but on the out map: the map is created on first use with
     * capacity 1, a null value means remove, and a repeated node overwrites its earlier value.
     */
    public void setOut(Node node, Object o)
    {
        if(this.out == null)
        {
            this.out = new Hashtable<Node,Object>(1);
        }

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
     * Start and AStart are separate kinds with separate cases. Overriding one leaves the other
     * still going to defaultCase.
     */
    public void caseStart(Start node)
    {
        defaultCase(node);
    }

    public void caseAStart(AStart node)
    {
        defaultCase(node);
    }

    /**
     * Every production kind from here on has its own case with the same one-line body. Overriding
     * caseAProgram replaces the forward for that kind alone. A subclass that still wants its
     * defaultCase behaviour there must call defaultCase, or super.caseAProgram, itself.
     */
    public void caseAProgram(AProgram node)
    {
        defaultCase(node);
    }

    public void caseAProcedureDeclaration(AProcedureDeclaration node)
    {
        defaultCase(node);
    }

    public void caseAProgramHeading(AProgramHeading node)
    {
        defaultCase(node);
    }

    public void caseAProcedureHeading(AProcedureHeading node)
    {
        defaultCase(node);
    }

    public void caseADeclarations(ADeclarations node)
    {
        defaultCase(node);
    }

    public void caseAVariablesDeclaration(AVariablesDeclaration node)
    {
        defaultCase(node);
    }

    /**
     * The single and multiple list variants are distinct kinds. A subclass handling variable lists
     * must override both this case and caseAMultipleVariablesDefinitionList, or one shape silently
     * falls through to defaultCase.
     */
    public void caseASingleVariablesDefinitionList(ASingleVariablesDefinitionList node)
    {
        defaultCase(node);
    }

    public void caseAMultipleVariablesDefinitionList(AMultipleVariablesDefinitionList node)
    {
        defaultCase(node);
    }

    public void caseAVariablesDefinition(AVariablesDefinition node)
    {
        defaultCase(node);
    }

    /**
     * Identifier lists split the same way into single and multiple kinds, each with its own entry
     * point.
     */
    public void caseASingleIdentifierList(ASingleIdentifierList node)
    {
        defaultCase(node);
    }

    public void caseAMultipleIdentifierList(AMultipleIdentifierList node)
    {
        defaultCase(node);
    }

    /**
     * The two fulltype variants and the four scalar type kinds each forward separately. Treating
     * all types alike takes six overrides, or one defaultCase that checks which kind it was given.
     */
    public void caseASimpletypeFulltype(ASimpletypeFulltype node)
    {
        defaultCase(node);
    }

    public void caseAChanneltypeFulltype(AChanneltypeFulltype node)
    {
        defaultCase(node);
    }

    public void caseAInttypeType(AInttypeType node)
    {
        defaultCase(node);
    }

    public void caseABooltypeType(ABooltypeType node)
    {
        defaultCase(node);
    }

    public void caseARealtypeType(ARealtypeType node)
    {
        defaultCase(node);
    }

    public void caseAQubittypeType(AQubittypeType node)
    {
        defaultCase(node);
    }

    public void caseABody(ABody node)
    {
        defaultCase(node);
    }

    public void caseACommandSequence(ACommandSequence node)
    {
        defaultCase(node);
    }

    /**
     * The four command variants (statement, if, loop and atomic) are separate kinds. Handling only
     * some of them leaves the rest on the empty default.
     */
    public void caseAComStmtCommand(AComStmtCommand node)
    {
        defaultCase(node);
    }

    public void caseAComIfCommand(AComIfCommand node)
    {
        defaultCase(node);
    }

    public void caseAComLoopCommand(AComLoopCommand node)
    {
        defaultCase(node);
    }

    public void caseAComAtomicCommand(AComAtomicCommand node)
    {
        defaultCase(node);
    }

    /**
     * Option sequences, single options, blocks and statement sequences each forward on their own.
     * Overriding the sequence case does not change how the individual options inside it are
     * routed.
     */
    public void caseAOptionSequence(AOptionSequence node)
    {
        defaultCase(node);
    }

    public void caseAOption(AOption node)
    {
        defaultCase(node);
    }

    public void caseABlock(ABlock node)
    {
        defaultCase(node);
    }

    public void caseAStatementSequence(AStatementSequence node)
    {
        defaultCase(node);
    }

    public void caseAStmt(AStmt node)
    {
        defaultCase(node);
    }

    /**
     * Every print, channel, break and gate statement is its own kind. The gate statements (cnot,
     * hadamard, phase and the three Pauli ones) need six separate overrides to be handled alike.
     */
    public void caseAPrintStatement(APrintStatement node)
    {
        defaultCase(node);
    }

    public void caseAPrintqstateStatement(APrintqstateStatement node)
    {
        defaultCase(node);
    }

    public void caseAAssignmentStatement(AAssignmentStatement node)
    {
        defaultCase(node);
    }

    public void caseASendvalStatement(ASendvalStatement node)
    {
        defaultCase(node);
    }

    public void caseARecvvalStatement(ARecvvalStatement node)
    {
        defaultCase(node);
    }

    public void caseABreakStatement(ABreakStatement node)
    {
        defaultCase(node);
    }

    public void caseACnotStatement(ACnotStatement node)
    {
        defaultCase(node);
    }

    public void caseAHadamardStatement(AHadamardStatement node)
    {
        defaultCase(node);
    }

    public void caseAPhaseStatement(APhaseStatement node)
    {
        defaultCase(node);
    }

    public void caseAPaulixgateStatement(APaulixgateStatement node)
    {
        defaultCase(node);
    }

    public void caseAPauliygateStatement(APauliygateStatement node)
    {
        defaultCase(node);
    }

    public void caseAPaulizgateStatement(APaulizgateStatement node)
    {
        defaultCase(node);
    }

    /**
     * Expression statements and statement blocks also have distinct cases, separate from the
     * statement kinds above.
     */
    public void caseAExpressionStatement(AExpressionStatement node)
    {
        defaultCase(node);
    }

     public void caseAStatementblockStatement(AStatementblockStatement node)
    {
        defaultCase(node);
    }

    /**
     * These cases run from the whole boolean expression down through its or and and parts, not
     * factors and literals. True and false literals arrive at two different methods.
     */
    public void caseABoolExpression(ABoolExpression node)
    {
        defaultCase(node);
    }

    public void caseAOrPart(AOrPart node)
    {
        defaultCase(node);
    }

    public void caseABoolTerm(ABoolTerm node)
    {
        defaultCase(node);
    }

    public void caseAAndPart(AAndPart node)
    {
        defaultCase(node);
    }

    public void caseANotFactor(ANotFactor node)
    {
        defaultCase(node);
    }

    public void caseALiteralBFactor(ALiteralBFactor node)
    {
        defaultCase(node);
    }

    public void caseARelBFactor(ARelBFactor node)
    {
        defaultCase(node);
    }

    public void caseALtrueBLiteral(ALtrueBLiteral node)
    {
        defaultCase(node);
    }

    public void caseALfalseBLiteral(ALfalseBLiteral node)
    {
        defaultCase(node);
    }

    /**
     * A bare expression used as a relation has its own case, apart from the five comparison kinds
     * that follow.
     */
    public void caseAJustexpRelation(AJustexpRelation node)
    {
        defaultCase(node);
    }

    public void caseAEqualityRelation(AEqualityRelation node)
    {
        defaultCase(node);
    }

    public void caseALessthanRelation(ALessthanRelation node)
    {
        defaultCase(node);
    }

    public void caseAGreaterthanRelation(AGreaterthanRelation node)
    {
        defaultCase(node);
    }

    public void caseALessthanoreqRelation(ALessthanoreqRelation node)
    {
        defaultCase(node);
    }

    public void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
    {
        defaultCase(node);
    }

    /**
     * Addition, subtraction, signed terms, multiplication and division are each a distinct kind.
     * An arithmetic pass has to cover every one of them, or the missing ones fall to defaultCase.
     */
    public void caseAArithExpression(AArithExpression node)
    {
        defaultCase(node);
    }

    public void caseATermExpression(ATermExpression node)
    {
        defaultCase(node);
    }

    public void caseAAdditionExpression(AAdditionExpression node)
    {
        defaultCase(node);
    }

    public void caseASubtractionExpression(ASubtractionExpression node)
    {
        defaultCase(node);
    }

    public void caseASignedTerm(ASignedTerm node)
    {
        defaultCase(node);
    }

    public void caseAMultiplicationTerm(AMultiplicationTerm node)
    {
        defaultCase(node);
    }

    public void caseADivisionTerm(ADivisionTerm node)
    {
        defaultCase(node);
    }

    /**
     * The factor cases cover integer and real values, variables, measurement, parenthesised
     * expressions, allocnew and saveit. Each one forwards unchanged.
     */
    public void caseAIntegervalueFactor(AIntegervalueFactor node)
    {
        defaultCase(node);
    }

    public void caseARealvalueFactor(ARealvalueFactor node)
    {
        defaultCase(node);
    }

    public void caseAVariableFactor(AVariableFactor node)
    {
        defaultCase(node);
    }

    public void caseAMeasurementFactor(AMeasurementFactor node)
    {
        defaultCase(node);
    }

    public void caseAParenexpFactor(AParenexpFactor node)
    {
        defaultCase(node);
    }

    public void caseAAllocnewFactor(AAllocnewFactor node)
    {
        defaultCase(node);
    }

    public void caseASaveitFactor(ASaveitFactor node)
    {
        defaultCase(node);
    }

    /**
     * Token cases begin here and forward just like the production cases. An analysis that
     * overrides only defaultCase therefore receives tokens as well as inner nodes. It must tell
     * them apart itself if it wants only one group.
     */
    public void caseTFormulatext(TFormulatext node)
    {
        defaultCase(node);
    }

    public void caseTFinalstateformulatext(TFinalstateformulatext node)
    {
        defaultCase(node);
    }

    public void caseTEnd(TEnd node)
    {
        defaultCase(node);
    }

    public void caseTVar(TVar node)
    {
        defaultCase(node);
    }

    public void caseTBegin(TBegin node)
    {
        defaultCase(node);
    }

    public void caseTProgramtext(TProgramtext node)
    {
        defaultCase(node);
    }

    public void caseTEndprogram(TEndprogram node)
    {
        defaultCase(node);
    }

    public void caseTProceduretext(TProceduretext node)
    {
        defaultCase(node);
    }

    /**
     * Keyword tokens such as print, integer, qubit and call each forward separately, independent
     * of the production cases that deal with the same constructs.
     */
    public void caseTPrint(TPrint node)
    {
        defaultCase(node);
    }

    public void caseTPrintgen(TPrintgen node)
    {
        defaultCase(node);
    }

    public void caseTInteger(TInteger node)
    {
        defaultCase(node);
    }

    public void caseTBoolean(TBoolean node)
    {
        defaultCase(node);
    }

    public void caseTReal(TReal node)
    {
        defaultCase(node);
    }

    public void caseTQubit(TQubit node)
    {
        defaultCase(node);
    }

    public void caseTCall(TCall node)
    {
        defaultCase(node);
    }

    public void caseTCallp(TCallp node)
    {
        defaultCase(node);
    }

    public void caseTExit(TExit node)
    {
        defaultCase(node);
    }

    public void caseTNewqubit(TNewqubit node)
    {
        defaultCase(node);
    }

    public void caseTSavequbit(TSavequbit node)
    {
        defaultCase(node);
    }

    public void caseTVertbars(TVertbars node)
    {
        defaultCase(node);
    }

    public void caseTChan(TChan node)
    {
        defaultCase(node);
    }

    public void caseTOf(TOf node)
    {
        defaultCase(node);
    }

    public void caseTBang(TBang node)
    {
        defaultCase(node);
    }

    public void caseTQmark(TQmark node)
    {
        defaultCase(node);
    }

    public void caseTSeparator(TSeparator node)
    {
        defaultCase(node);
    }

    public void caseTArrow(TArrow node)
    {
        defaultCase(node);
    }

    public void caseTIf(TIf node)
    {
        defaultCase(node);
    }

    public void caseTFi(TFi node)
    {
        defaultCase(node);
    }

    public void caseTDo(TDo node)
    {
        defaultCase(node);
    }

    public void caseTOd(TOd node)
    {
        defaultCase(node);
    }

    public void caseTAt(TAt node)
    {
        defaultCase(node);
    }

    public void caseTTa(TTa node)
    {
        defaultCase(node);
    }

    public void caseTBreak(TBreak node)
    {
        defaultCase(node);
    }

    /**
     * Gate and measure tokens have cases separate from the gate statement and measurement factor
     * cases. Overriding caseTCnot, for example, leaves caseACnotStatement still going to
     * defaultCase.
     */
    public void caseTCnot(TCnot node)
    {
        defaultCase(node);
    }

    public void caseTHadamard(THadamard node)
    {
        defaultCase(node);
    }

    public void caseTPhase(TPhase node)
    {
        defaultCase(node);
    }

    public void caseTPauliX(TPauliX node)
    {
        defaultCase(node);
    }

    public void caseTPauliY(TPauliY node)
    {
        defaultCase(node);
    }

    public void caseTPauliZ(TPauliZ node)
    {
        defaultCase(node);
    }

    public void caseTMeasure(TMeasure node)
    {
        defaultCase(node);
    }

    /**
     * Logical, comparison and arithmetic operator tokens each have their own entry point. Changing
     * caseTEq does not affect caseAEqualityRelation, and the reverse is also true.
     */
    public void caseTNot(TNot node)
    {
        defaultCase(node);
    }

    public void caseTAnd(TAnd node)
    {
        defaultCase(node);
    }

    public void caseTOr(TOr node)
    {
        defaultCase(node);
    }

    public void caseTEq(TEq node)
    {
        defaultCase(node);
    }

    public void caseTLt(TLt node)
    {
        defaultCase(node);
    }

    public void caseTGt(TGt node)
    {
        defaultCase(node);
    }

    public void caseTLe(TLe node)
    {
        defaultCase(node);
    }

    public void caseTGe(TGe node)
    {
        defaultCase(node);
    }

    public void caseTTrue(TTrue node)
    {
        defaultCase(node);
    }

    public void caseTFalse(TFalse node)
    {
        defaultCase(node);
    }

    public void caseTPlus(TPlus node)
    {
        defaultCase(node);
    }

    public void caseTMinus(TMinus node)
    {
        defaultCase(node);
    }

    public void caseTMult(TMult node)
    {
        defaultCase(node);
    }

    public void caseTDiv(TDiv node)
    {
        defaultCase(node);
    }

    /**
     * The assignment operator and the punctuation and bracket tokens forward in the same way, so a
     * defaultCase override sees every one of them it is handed.
     */
    public void caseTAssignop(TAssignop node)
    {
        defaultCase(node);
    }

    public void caseTComma(TComma node)
    {
        defaultCase(node);
    }

    public void caseTColon(TColon node)
    {
        defaultCase(node);
    }

    public void caseTSemicolon(TSemicolon node)
    {
        defaultCase(node);
    }

    public void caseTDot(TDot node)
    {
        defaultCase(node);
    }

    public void caseTLParen(TLParen node)
    {
        defaultCase(node);
    }

    public void caseTRParen(TRParen node)
    {
        defaultCase(node);
    }

    public void caseTLbrak(TLbrak node)
    {
        defaultCase(node);
    }

    public void caseTRbrak(TRbrak node)
    {
        defaultCase(node);
    }

    public void caseTLbrace(TLbrace node)
    {
        defaultCase(node);
    }

    public void caseTRbrace(TRbrace node)
    {
        defaultCase(node);
    }

    /**
     * Integer and real number tokens arrive at different methods, so code reading numeric text has
     * to override both.
     */
    public void caseTNumber(TNumber node)
    {
        defaultCase(node);
    }

    public void caseTRealnum(TRealnum node)
    {
        defaultCase(node);
    }

    /**
     * Whitespace and the three comment token kinds also have cases here. Like the rest, they
     * forward to defaultCase, so a defaultCase override receives them whenever they are passed in.
     */
    public void caseTWhiteSpace(TWhiteSpace node)
    {
        defaultCase(node);
    }

    public void caseTTraditionalComment(TTraditionalComment node)
    {
        defaultCase(node);
    }

    public void caseTDocumentationComment(TDocumentationComment node)
    {
        defaultCase(node);
    }

    public void caseTEndOfLineComment(TEndOfLineComment node)
    {
        defaultCase(node);
    }

    /**
     * Identifier tokens forward like keywords. A subclass that collects names must override this
     * case explicitly or filter identifiers out in defaultCase.
     */
    public void caseTIdentifier(TIdentifier node)
    {
        defaultCase(node);
    }

    /**
     * EOF is treated like any token: it is forwarded and nothing else happens here.
     */
    public void caseEOF(EOF node)
    {
        defaultCase(node);
    }

    /**
     * The shared fallback for every case above. Its empty body means an unmodified adapter ignores
     * each node it gets. Overriding it changes behaviour for every kind not overridden on its own,
     * and the node arrives typed only as Node.
     */
    public void defaultCase(Node node)
    {
    }
}
