/*
 * Declares the visitor contract for walking the syntax tree of a language whose node types cover
 * boolean and arithmetic expressions, identifiers, classical, quantum and temporal formulas, and
 * command-style formulas, along with the token types of that language. An implementer supplies one
 * handler per listed node class and per listed token class, plus four accessors that attach an
 * arbitrary input and output object to any Node. Through those accessors one handler can leave a
 * value on a node that another handler later reads back. The order in which nodes are visited
 * therefore decides which values are already present when a handler runs.
 */
package telvavio.analysis;

import telvavio.node.AAdditionExpression;
import telvavio.node.AAfutureformTemporalformula;
import telvavio.node.AAndPart;
import telvavio.node.ABoolExpression;
import telvavio.node.ABoolTerm;
import telvavio.node.AClImpClassicalformula;
import telvavio.node.AClNegClassicalformula;
import telvavio.node.ACltermQuantumterm;
import telvavio.node.ACtfalseClassicalterm;
import telvavio.node.ACtidClassicalterm;
import telvavio.node.ACtparenfClassicalterm;
import telvavio.node.ACttrueClassicalterm;
import telvavio.node.ADeserialisingFormula;
import telvavio.node.ADivisionTerm;
import telvavio.node.AEqualityRelation;
import telvavio.node.AExpressiontermEqplterm;
import telvavio.node.AGethelpFormula;
import telvavio.node.AGreaterthanRelation;
import telvavio.node.AGreaterthanoreqRelation;
import telvavio.node.AHistoryvariableidentifier;
import telvavio.node.AImampEqplterm;
import telvavio.node.AIntegervalueFactor;
import telvavio.node.AJustexpRelation;
import telvavio.node.ALatexrandomwalkcaseFormula;
import telvavio.node.ALaunchviewerFormula;
import telvavio.node.ALessthanRelation;
import telvavio.node.ALessthanoreqRelation;
import telvavio.node.ALfalseBLiteral;
import telvavio.node.ALiteralBFactor;
import telvavio.node.ALoadfileFormula;
import telvavio.node.ALoadpropFormula;
import telvavio.node.ALtrueBLiteral;
import telvavio.node.AMultipleQualifiedIdentifierList;
import telvavio.node.AMultiplicationTerm;
import telvavio.node.ANextformTemporalformula;
import telvavio.node.ANotFactor;
import telvavio.node.AOrPart;
import telvavio.node.AParenexpFactor;
import telvavio.node.APlaywithsavedFormula;
import telvavio.node.APrinttraceFormula;
import telvavio.node.AProbtermEqplterm;
import telvavio.node.AQImpQuantumformula;
import telvavio.node.AQNotQuantumformula;
import telvavio.node.AQtcompareQuantumterm;
import telvavio.node.AQteprformQuantumterm;
import telvavio.node.AQtparenfQuantumterm;
import telvavio.node.AQualifiedidentifier;
import telvavio.node.AQuantumEqualityQuantumterm;
import telvavio.node.AQuerystateFormula;
import telvavio.node.ARandomwalkcaseFormula;
import telvavio.node.ARandomwalkwithclasscaseFormula;
import telvavio.node.ARealvalueFactor;
import telvavio.node.AReampEqplterm;
import telvavio.node.ARelBFactor;
import telvavio.node.ASerialisingFormula;
import telvavio.node.ASignedTerm;
import telvavio.node.ASingleQualifiedIdentifierList;
import telvavio.node.AStart;
import telvavio.node.ASubtractionExpression;
import telvavio.node.ATemporalcaseFormula;
import telvavio.node.ATeparenfTemporalterm;
import telvavio.node.ATeqfTemporalterm;
import telvavio.node.ATermExpression;
import telvavio.node.ATestingFormula;
import telvavio.node.ATimpTemporalformula;
import telvavio.node.AUntilformTemporalformula;
import telvavio.node.AVariableFactor;
import telvavio.node.EOF;
import telvavio.node.Node;
import telvavio.node.Start;
import telvavio.node.Switch;
import telvavio.node.TAnd;
import telvavio.node.TArrow;
import telvavio.node.TAssignop;
import telvavio.node.TBang;
import telvavio.node.TBegin;
import telvavio.node.TBoolean;
import telvavio.node.TBreak;
import telvavio.node.TCall;
import telvavio.node.TCallp;
import telvavio.node.TChan;
import telvavio.node.TColon;
import telvavio.node.TComma;
import telvavio.node.TDiv;
import telvavio.node.TDo;
import telvavio.node.TDocumentationComment;
import telvavio.node.TDot;
import telvavio.node.TEnd;
import telvavio.node.TEndOfLineComment;
import telvavio.node.TEndprogram;
import telvavio.node.TEq;
import telvavio.node.TEquality;
import telvavio.node.TExit;
import telvavio.node.TFalse;
import telvavio.node.TFi;
import telvavio.node.TFilename;
import telvavio.node.TFinalstateformulatext;
import telvavio.node.TFormulatext;
import telvavio.node.TFs;
import telvavio.node.TGe;
import telvavio.node.TGt;
import telvavio.node.THelptext;
import telvavio.node.THistory;
import telvavio.node.TIdentifier;
import telvavio.node.TIf;
import telvavio.node.TImamp;
import telvavio.node.TImp;
import telvavio.node.TInteger;
import telvavio.node.TLParen;
import telvavio.node.TLatexrandomwalk;
import telvavio.node.TLbrace;
import telvavio.node.TLbrak;
import telvavio.node.TLe;
import telvavio.node.TLoadfiletext;
import telvavio.node.TLoadpropfiletext;
import telvavio.node.TLt;
import telvavio.node.TMinus;
import telvavio.node.TMult;
import telvavio.node.TNewqubit;
import telvavio.node.TNot;
import telvavio.node.TNumber;
import telvavio.node.TOd;
import telvavio.node.TOf;
import telvavio.node.TOr;
import telvavio.node.TPidentifier;
import telvavio.node.TPlus;
import telvavio.node.TPrint;
import telvavio.node.TPrintgen;
import telvavio.node.TProb;
import telvavio.node.TProceduretext;
import telvavio.node.TProgramtext;
import telvavio.node.TQand;
import telvavio.node.TQimp;
import telvavio.node.TQmark;
import telvavio.node.TQnot;
import telvavio.node.TQor;
import telvavio.node.TQubit;
import telvavio.node.TQuerytext;
import telvavio.node.TRParen;
import telvavio.node.TRandomwalktext;
import telvavio.node.TRandomwalkwithclass;
import telvavio.node.TRbrace;
import telvavio.node.TRbrak;
import telvavio.node.TReal;
import telvavio.node.TRealnum;
import telvavio.node.TReamp;
import telvavio.node.TRestoremodeltext;
import telvavio.node.TSavedstatestext;
import telvavio.node.TSavemodeltext;
import telvavio.node.TSemicolon;
import telvavio.node.TSeparator;
import telvavio.node.TTempAf;
import telvavio.node.TTempEu;
import telvavio.node.TTempEx;
import telvavio.node.TTestText;
import telvavio.node.TTimp;
import telvavio.node.TTracetext;
import telvavio.node.TTraditionalComment;
import telvavio.node.TTrue;
import telvavio.node.TVar;
import telvavio.node.TVertbars;
import telvavio.node.TViewertext;
import telvavio.node.TWhiteSpace;

/**
 * Extending Switch lets an Analysis be passed wherever a Switch is expected. The interface adds no
 * behaviour of its own, so every rule about visiting order, defaults and storage lives in the
 * implementing class.
 */
public interface Analysis extends Switch
{
    /**
     * Returns the object last stored for this node by setIn. What comes back for a node that was
     * never set, or for a null node, depends entirely on the implementation, so a caller should
     * not assume null.
     */
    Object getIn(Node node);
    /**
     * The value is an untyped Object keyed by the node, so the setter and every reader must agree
     * on its real type. A mismatch surfaces only as a ClassCastException at the reader's cast, not
     * when the value is stored.
     */
    void setIn(Node node, Object in);
    /**
     * Counterpart of getIn for results rather than context. Because every case method returns
     * void, getOut is how a parent handler collects a value that a child handler computed.
     */
    Object getOut(Node node);
    /**
     * A child's result must be stored here before the parent's handler reads it with getOut. If
     * the order is reversed, the parent sees whatever the implementation returns for an unset
     * node.
     */
    void setOut(Node node, Object out);

    /**
     * Start and AStart are distinct classes, so the root type and its production alternative each
     * need their own handler even though both sit at the top of the tree.
     */
    void caseStart(Start node);
    void caseAStart(AStart node);
    /**
     * Boolean handlers come one per alternative: whole expression, or-part, term, and-part,
     * negation, literal and relation factor. A combining handler can only merge its children's
     * values if they were already stored through setOut.
     */
    void caseABoolExpression(ABoolExpression node);
    void caseAOrPart(AOrPart node);
    void caseABoolTerm(ABoolTerm node);
    void caseAAndPart(AAndPart node);
    void caseANotFactor(ANotFactor node);
    void caseALiteralBFactor(ALiteralBFactor node);
    void caseARelBFactor(ARelBFactor node);
    /**
     * True and false literals are separate node classes with separate handlers, so neither handler
     * needs to inspect token text to learn which literal it was given.
     */
    void caseALtrueBLiteral(ALtrueBLiteral node);
    void caseALfalseBLiteral(ALfalseBLiteral node);
    /**
     * Relation handlers cover a bare expression plus the five comparisons. Adding a comparison
     * node class means adding a method here, and every implementing class must then supply it or
     * fail to compile.
     */
    void caseAJustexpRelation(AJustexpRelation node);
    void caseAEqualityRelation(AEqualityRelation node);
    void caseALessthanRelation(ALessthanRelation node);
    void caseAGreaterthanRelation(AGreaterthanRelation node);
    void caseALessthanoreqRelation(ALessthanoreqRelation node);
    void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node);
    /**
     * Arithmetic handlers split addition, subtraction, sign, multiplication and division into
     * separate nodes. Operator precedence is therefore fixed by the tree shape these nodes form,
     * not by the handlers.
     */
    void caseATermExpression(ATermExpression node);
    void caseAAdditionExpression(AAdditionExpression node);
    void caseASubtractionExpression(ASubtractionExpression node);
    void caseASignedTerm(ASignedTerm node);
    void caseAMultiplicationTerm(AMultiplicationTerm node);
    void caseADivisionTerm(ADivisionTerm node);
    /**
     * Factor handlers separate integer literals, real literals, variables and parenthesised
     * expressions. An evaluator can therefore choose an integer or real result from the node class
     * alone.
     */
    void caseAIntegervalueFactor(AIntegervalueFactor node);
    void caseARealvalueFactor(ARealvalueFactor node);
    void caseAVariableFactor(AVariableFactor node);
    void caseAParenexpFactor(AParenexpFactor node);
    /**
     * Identifier handlers include a history variable form and a qualified form. The list handlers
     * that follow come in single and multiple alternatives, so a list of one element reaches a
     * different handler than a longer list.
     */
    void caseAHistoryvariableidentifier(AHistoryvariableidentifier node);
    void caseAQualifiedidentifier(AQualifiedidentifier node);
    void caseASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node);
    void caseAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node);
    /**
     * Formula handlers are one per command-style alternative, each with its own node class. Adding
     * a command means adding both a node class and a method here.
     */
    void caseATemporalcaseFormula(ATemporalcaseFormula node);
    void caseARandomwalkcaseFormula(ARandomwalkcaseFormula node);
    void caseARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node);
    void caseALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node);
    void caseAPlaywithsavedFormula(APlaywithsavedFormula node);
    void caseALaunchviewerFormula(ALaunchviewerFormula node);
    void caseAPrinttraceFormula(APrinttraceFormula node);
    void caseAQuerystateFormula(AQuerystateFormula node);
    void caseASerialisingFormula(ASerialisingFormula node);
    void caseADeserialisingFormula(ADeserialisingFormula node);
    void caseALoadfileFormula(ALoadfileFormula node);
    void caseALoadpropFormula(ALoadpropFormula node);
    void caseAGethelpFormula(AGethelpFormula node);
    void caseATestingFormula(ATestingFormula node);
    /**
     * Classical term handlers separate true, false, identifier and parenthesised forms. The two
     * classical formula handlers that follow cover negation and implication only.
     */
    void caseACttrueClassicalterm(ACttrueClassicalterm node);
    void caseACtfalseClassicalterm(ACtfalseClassicalterm node);
    void caseACtidClassicalterm(ACtidClassicalterm node);
    void caseACtparenfClassicalterm(ACtparenfClassicalterm node);
    void caseAClNegClassicalformula(AClNegClassicalformula node);
    void caseAClImpClassicalformula(AClImpClassicalformula node);
    /**
     * The Eqplterm alternatives each get a handler. Their matching tokens TProb, TReamp and TImamp
     * appear among the token handlers below.
     */
    void caseAProbtermEqplterm(AProbtermEqplterm node);
    void caseAReampEqplterm(AReampEqplterm node);
    void caseAImampEqplterm(AImampEqplterm node);
    void caseAExpressiontermEqplterm(AExpressiontermEqplterm node);
    /**
     * Quantum term handlers cover a wrapped classical term, a comparison, a parenthesised form, a
     * quantum equality and an alternative named Qteprform. The two quantum formula handlers after
     * them cover negation and implication.
     */
    void caseACltermQuantumterm(ACltermQuantumterm node);
    void caseAQtcompareQuantumterm(AQtcompareQuantumterm node);
    void caseAQteprformQuantumterm(AQteprformQuantumterm node);
    void caseAQtparenfQuantumterm(AQtparenfQuantumterm node);
    void caseAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node);
    void caseAQNotQuantumformula(AQNotQuantumformula node);
    void caseAQImpQuantumformula(AQImpQuantumformula node);
    /**
     * Temporal handlers cover an equality-style term, a parenthesised term, implication and the
     * next, until and future forms. Their operator tokens appear as TTempEx, TTempEu, TTempAf and
     * TTimp further down.
     */
    void caseATeqfTemporalterm(ATeqfTemporalterm node);
    void caseATeparenfTemporalterm(ATeparenfTemporalterm node);
    void caseATimpTemporalformula(ATimpTemporalformula node);
    void caseANextformTemporalformula(ANextformTemporalformula node);
    void caseAUntilformTemporalformula(AUntilformTemporalformula node);
    void caseAAfutureformTemporalformula(AAfutureformTemporalformula node);

	/**
	 * Token handlers use the same void-returning shape as the node handlers. Any value derived
	 * from a token must therefore be passed on through setOut rather than returned.
	 */
	void caseTFormulatext(TFormulatext tFormulatext);
	void caseTFinalstateformulatext(TFinalstateformulatext tFinalstateformulatext);
	void caseTRandomwalktext(TRandomwalktext tRandomwalktext);
	void caseTRandomwalkwithclass(TRandomwalkwithclass trandomwalkwithclass);
	void caseTLatexrandomwalk(TLatexrandomwalk tLatexrandomwalk);
	void caseTSavedstatestext(TSavedstatestext tSavedstatestext);
	void caseTViewertext(TViewertext tViewertext);
	void caseTTracetext(TTracetext tTracetext);
	void caseTQuerytext(TQuerytext tQuerytext);
	void caseTSavemodeltext(TSavemodeltext tSavemodeltext);
	void caseTRestoremodeltext(TRestoremodeltext tRestoremodeltext);
	void caseTLoadfiletext(TLoadfiletext tLoadfiletext);
	void caseTLoadpropfiletext(TLoadpropfiletext tLoadpropfiletext);
	void caseTHelptext(THelptext tHelptext);
	/**
	 * Keyword tokens for program structure, declarations, types, calls, channels and guarded
	 * commands each get a handler, even though no node handler above names a matching production.
	 */
	void caseTHistory(THistory tHistory);
	void caseTEnd(TEnd tEnd);
	void caseTVar(TVar tVar);
	void caseTBegin(TBegin tBegin);
	void caseTProgramtext(TProgramtext tProgramtext);
	void caseTEndprogram(TEndprogram tEndprogram);
	void caseTProceduretext(TProceduretext tProceduretext);
	void caseTPrint(TPrint tPrint);
	void caseTPrintgen(TPrintgen tPrintgen);
	void caseTInteger(TInteger tInteger);
	void caseTBoolean(TBoolean tBoolean);
	void caseTReal(TReal tReal);
	void caseTQubit(TQubit tQubit);
	void caseTCall(TCall tCall);
	void caseTCallp(TCallp tCallp);
	void caseTExit(TExit tExit);
	void caseTNewqubit(TNewqubit tNewqubit);
	void caseTVertbars(TVertbars tVertbars);
	void caseTChan(TChan tChan);
	void caseTOf(TOf tOf);
	void caseTBang(TBang tBang);
	void caseTQmark(TQmark tQmark);
	void caseTSeparator(TSeparator tSeparator);
	void caseTArrow(TArrow tArrow);
	void caseTIf(TIf tIf);
	void caseTFi(TFi tFi);
	void caseTDo(TDo tDo);
	void caseTOd(TOd tOd);
	void caseTBreak(TBreak tBreak);
	void caseTTestText(TTestText tTestText);
	void caseTFs(TFs tFs);
	void caseTNot(TNot tNot);
	void caseTAnd(TAnd tAnd);
	void caseTOr(TOr tOr);
	/**
	 * TEq and TEquality are distinct token classes with separate handlers, so an implementation
	 * may treat the two spellings differently.
	 */
	void caseTEq(TEq tEq);
	void caseTEquality(TEquality tEquality);
	void caseTLt(TLt tLt);
	void caseTGt(TGt tGt);
	void caseTLe(TLe tLe);
	void caseTGe(TGe tGe);
	void caseTTrue(TTrue tTrue);
	void caseTFalse(TFalse tFalse);
	void caseTPlus(TPlus tPlus);
	void caseTMinus(TMinus tMinus);
	void caseTMult(TMult tMult);
	void caseTDiv(TDiv tDiv);
	void caseTAssignop(TAssignop tAssignop);
	void caseTComma(TComma tComma);
	void caseTColon(TColon tColon);
	void caseTSemicolon(TSemicolon tSemicolon);
	void caseTDot(TDot tDot);
	void caseTLParen(TLParen tLParen);
	void caseTRParen(TRParen tRParen);
	/**
	 * Numeric literal tokens come as TNumber and TRealnum. A handler converting their text must
	 * pick integer or real parsing by which method was called.
	 */
	void caseTNumber(TNumber tNumber);
	void caseTRealnum(TRealnum tRealnum);
	/**
	 * Whitespace and the three comment token kinds also have handlers. An implementation that does
	 * not care about them must still define them, and empty bodies are enough.
	 */
	void caseTWhiteSpace(TWhiteSpace tWhiteSpace);
	void caseTTraditionalComment(TTraditionalComment tTraditionalComment);
	void caseTDocumentationComment(TDocumentationComment tDocumentationComment);
	void caseTEndOfLineComment(TEndOfLineComment tEndOfLineComment);
	void caseTProb(TProb tProb);
	void caseTReamp(TReamp tReamp);
	void caseTImamp(TImamp tImamp);
	void caseTTempEx(TTempEx tTempEx);
	void caseTTempEu(TTempEu tTempEu);
	void caseTTempAf(TTempAf tTempAf);
	void caseTTimp(TTimp tTimp);
	void caseTImp(TImp tImp);
	void caseTQnot(TQnot tQnot);
	void caseTQand(TQand tQand);
	void caseTQor(TQor tQor);
	void caseTQimp(TQimp tQimp);
	/**
	 * Bracket and brace tokens are handled one method per side, so matching an opening with a
	 * closing token has to be tracked by the implementation itself.
	 */
	void caseTLbrak(TLbrak tLbrak);
	void caseTRbrak(TRbrak tRbrak);
	void caseTLbrace(TLbrace tLbrace);
	void caseTRbrace(TRbrace tRbrace);
	/**
	 * Plain identifiers, TPidentifier and file names are distinct token classes, so each can be
	 * handled without inspecting its text.
	 */
	void caseTIdentifier(TIdentifier tIdentifier);
	void caseTPidentifier(TPidentifier tPidentifier);
	void caseTFilename(TFilename tFilename);
	/**
	 * The end-of-file marker has its own handler, so an implementation can run finishing work when
	 * input ends without testing for a sentinel token.
	 */
	void caseEOF(EOF eof);

}
