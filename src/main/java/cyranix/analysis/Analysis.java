/*
 * Declares the visitor contract for the parsed program tree. It has two Object-valued slots per
 * node, "in" and "out", read and written by node. Then it has one case method for every node
 * class: the root Start, the production classes from AStart to ASaveitFactor, the token classes
 * from TFormulatext to TIdentifier, and EOF. Any class that implements this interface, unless it
 * is abstract, must define every one of these methods, even those it leaves empty.
 */
package cyranix.analysis;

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
import cyranix.node.Switch;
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
 * Extending Switch lets an Analysis be passed wherever a Switch is expected; the methods below add
 * per-node storage and the per-class handlers on top of that.
 */
public interface Analysis extends Switch
{
    /**
     * Returns the value attached to this node by setIn; the result is typed Object, so callers
     * cast it to whatever type their pass stored, and what an unset node yields is left to the
     * implementation.
     */
    Object getIn(Node node);
    /**
     * Attaches any object to a node, so a pass can record a result for a node and read it back
     * later through getIn.
     */
    void setIn(Node node, Object o);
    /**
     * Reads the out slot, which is kept apart from the in slot, so one node can carry two values
     * at once without one overwriting the other.
     */
    Object getOut(Node node);
    /**
     * Writes the out slot; a later getOut on the same node is the read side of this call.
     */
    void setOut(Node node, Object o);

    /**
     * Start and AStart are separate classes with separate handlers, so an implementation that only
     * defines caseAStart gets nothing from caseStart for the root object.
     */
    void caseStart(Start node);
    /**
     * Adding a case method anywhere in this interface makes every non-abstract implementing class
     * fail to compile until it defines the new method too.
     */
    void caseAStart(AStart node);
    /**
     * Programs and procedure declarations each get their own handler, so code that treats both
     * alike must be written in both methods.
     */
    void caseAProgram(AProgram node);
    void caseAProcedureDeclaration(AProcedureDeclaration node);
    void caseAProgramHeading(AProgramHeading node);
    void caseAProcedureHeading(AProcedureHeading node);
    void caseADeclarations(ADeclarations node);
    void caseAVariablesDeclaration(AVariablesDeclaration node);
    /**
     * The single and multiple forms of a definition list are distinct classes, so a handler learns
     * which form it has from which method is called, not from a field.
     */
    void caseASingleVariablesDefinitionList(ASingleVariablesDefinitionList node);
    void caseAMultipleVariablesDefinitionList(AMultipleVariablesDefinitionList node);
    void caseAVariablesDefinition(AVariablesDefinition node);
    /**
     * Identifier lists follow the same single-or-multiple split as the definition lists above,
     * with one handler for each.
     */
    void caseASingleIdentifierList(ASingleIdentifierList node);
    void caseAMultipleIdentifierList(AMultipleIdentifierList node);
    /**
     * A full type is either a simple type or a channel type, and each gets its own handler; the
     * four plain type classes follow.
     */
    void caseASimpletypeFulltype(ASimpletypeFulltype node);
    void caseAChanneltypeFulltype(AChanneltypeFulltype node);
    void caseAInttypeType(AInttypeType node);
    void caseABooltypeType(ABooltypeType node);
    void caseARealtypeType(ARealtypeType node);
    void caseAQubittypeType(AQubittypeType node);
    /**
     * The body and its command sequence come next; each command is one of the four alternatives
     * from caseAComStmtCommand to caseAComAtomicCommand.
     */
    void caseABody(ABody node);
    void caseACommandSequence(ACommandSequence node);
    void caseAComStmtCommand(AComStmtCommand node);
    void caseAComIfCommand(AComIfCommand node);
    void caseAComLoopCommand(AComLoopCommand node);
    void caseAComAtomicCommand(AComAtomicCommand node);
    /**
     * An option sequence and a single option are separate classes, so the sequence and its members
     * reach different handlers.
     */
    void caseAOptionSequence(AOptionSequence node);
    void caseAOption(AOption node);
    void caseABlock(ABlock node);
    /**
     * Statement sequences and single statements are separate handlers; the fourteen statement
     * alternatives from caseAPrintStatement to caseAStatementblockStatement follow.
     */
    void caseAStatementSequence(AStatementSequence node);
    void caseAStmt(AStmt node);
    void caseAPrintStatement(APrintStatement node);
    void caseAPrintqstateStatement(APrintqstateStatement node);
    void caseAAssignmentStatement(AAssignmentStatement node);
    void caseASendvalStatement(ASendvalStatement node);
    void caseARecvvalStatement(ARecvvalStatement node);
    void caseABreakStatement(ABreakStatement node);
    /**
     * The gate statements from caseACnotStatement to caseAPaulizgateStatement each have their own
     * method, so each needs its own code even where the handling matches.
     */
    void caseACnotStatement(ACnotStatement node);
    void caseAHadamardStatement(AHadamardStatement node);
    void caseAPhaseStatement(APhaseStatement node);
    void caseAPaulixgateStatement(APaulixgateStatement node);
    void caseAPauliygateStatement(APauliygateStatement node);
    void caseAPaulizgateStatement(APaulizgateStatement node);
    void caseAExpressionStatement(AExpressionStatement node);
    void caseAStatementblockStatement(AStatementblockStatement node);
    /**
     * Boolean expressions are split into or-parts, terms, and-parts and factors, each with its own
     * handler; the three boolean factor forms follow caseAAndPart.
     */
    void caseABoolExpression(ABoolExpression node);
    void caseAOrPart(AOrPart node);
    void caseABoolTerm(ABoolTerm node);
    void caseAAndPart(AAndPart node);
    void caseANotFactor(ANotFactor node);
    void caseALiteralBFactor(ALiteralBFactor node);
    void caseARelBFactor(ARelBFactor node);
    /**
     * The true and false literals are distinct classes, so a literal's value follows from which of
     * these two methods runs.
     */
    void caseALtrueBLiteral(ALtrueBLiteral node);
    void caseALfalseBLiteral(ALfalseBLiteral node);
    /**
     * A relation is either a bare expression, handled here, or one of the five comparison classes
     * that follow.
     */
    void caseAJustexpRelation(AJustexpRelation node);
    void caseAEqualityRelation(AEqualityRelation node);
    void caseALessthanRelation(ALessthanRelation node);
    void caseAGreaterthanRelation(AGreaterthanRelation node);
    void caseALessthanoreqRelation(ALessthanoreqRelation node);
    void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node);
    /**
     * Arithmetic expressions have three forms, a lone term, an addition or a subtraction, and each
     * is dispatched separately.
     */
    void caseAArithExpression(AArithExpression node);
    void caseATermExpression(ATermExpression node);
    void caseAAdditionExpression(AAdditionExpression node);
    void caseASubtractionExpression(ASubtractionExpression node);
    /**
     * The signed term, multiplication and division classes make up the term level beneath the
     * expressions above.
     */
    void caseASignedTerm(ASignedTerm node);
    void caseAMultiplicationTerm(AMultiplicationTerm node);
    void caseADivisionTerm(ADivisionTerm node);
    /**
     * Seven factor alternatives run from here to caseASaveitFactor, including measurement and
     * allocation factors.
     */
    void caseAIntegervalueFactor(AIntegervalueFactor node);
    void caseARealvalueFactor(ARealvalueFactor node);
    void caseAVariableFactor(AVariableFactor node);
    void caseAMeasurementFactor(AMeasurementFactor node);
    void caseAParenexpFactor(AParenexpFactor node);
    void caseAAllocnewFactor(AAllocnewFactor node);
    void caseASaveitFactor(ASaveitFactor node);
    /**
     * The token handlers begin here; each receives a single token object rather than a subtree.
     */
    void caseTFormulatext(TFormulatext node);
    void caseTFinalstateformulatext(TFinalstateformulatext node);
    void caseTEnd(TEnd node);
    void caseTVar(TVar node);
    void caseTBegin(TBegin node);
    void caseTProgramtext(TProgramtext node);
    void caseTEndprogram(TEndprogram node);
    void caseTProceduretext(TProceduretext node);
    void caseTPrint(TPrint node);
    void caseTPrintgen(TPrintgen node);
    void caseTInteger(TInteger node);
    void caseTBoolean(TBoolean node);
    void caseTReal(TReal node);
    void caseTQubit(TQubit node);
    void caseTCall(TCall node);
    void caseTCallp(TCallp node);
    void caseTExit(TExit node);
    void caseTNewqubit(TNewqubit node);
    void caseTSavequbit(TSavequbit node);
    void caseTVertbars(TVertbars node);
    void caseTChan(TChan node);
    void caseTOf(TOf node);
    void caseTBang(TBang node);
    void caseTQmark(TQmark node);
    void caseTSeparator(TSeparator node);
    void caseTArrow(TArrow node);
    void caseTIf(TIf node);
    void caseTFi(TFi node);
    void caseTDo(TDo node);
    void caseTOd(TOd node);
    void caseTAt(TAt node);
    void caseTTa(TTa node);
    void caseTBreak(TBreak node);
    void caseTCnot(TCnot node);
    void caseTHadamard(THadamard node);
    void caseTPhase(TPhase node);
    void caseTPauliX(TPauliX node);
    void caseTPauliY(TPauliY node);
    void caseTPauliZ(TPauliZ node);
    void caseTMeasure(TMeasure node);
    void caseTNot(TNot node);
    void caseTAnd(TAnd node);
    void caseTOr(TOr node);
    void caseTEq(TEq node);
    void caseTLt(TLt node);
    void caseTGt(TGt node);
    void caseTLe(TLe node);
    void caseTGe(TGe node);
    void caseTTrue(TTrue node);
    void caseTFalse(TFalse node);
    void caseTPlus(TPlus node);
    void caseTMinus(TMinus node);
    void caseTMult(TMult node);
    void caseTDiv(TDiv node);
    void caseTAssignop(TAssignop node);
    void caseTComma(TComma node);
    void caseTColon(TColon node);
    void caseTSemicolon(TSemicolon node);
    void caseTDot(TDot node);
    void caseTLParen(TLParen node);
    void caseTRParen(TRParen node);
    void caseTLbrak(TLbrak node);
    void caseTRbrak(TRbrak node);
    void caseTLbrace(TLbrace node);
    void caseTRbrace(TRbrace node);
    /**
     * Number and real-number tokens have separate handlers, so integer and real literals are told
     * apart by class.
     */
    void caseTNumber(TNumber node);
    void caseTRealnum(TRealnum node);
    /**
     * Whitespace and the three comment token kinds are declared like any other token, so
     * implementers must provide them too.
     */
    void caseTWhiteSpace(TWhiteSpace node);
    void caseTTraditionalComment(TTraditionalComment node);
    void caseTDocumentationComment(TDocumentationComment node);
    void caseTEndOfLineComment(TEndOfLineComment node);
    /**
     * Identifier tokens are the last token handler before end of input.
     */
    void caseTIdentifier(TIdentifier node);
    /**
     * EOF has its own handler, so an implementation can act once on the end-of-input object.
     */
    void caseEOF(EOF node);
}
