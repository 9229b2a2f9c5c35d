/*
 * Gives each case method of Analysis a body that passes the node straight to defaultCase, which
 * does nothing, so a subclass can override only the cases it needs and let the rest fall through.
 * Alongside this routing, two tables that are created on first use let a pass attach one value per
 * node as an "in" result and one as an "out" result, read back with getIn and getOut. No case
 * method touches either table, so storing and reading results is left entirely to callers and
 * subclasses. Overriding defaultCase changes the fallback for every case method that is not itself
 * overridden.
 */
package telvavio.analysis;

import java.util.Hashtable;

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

/** An implementation of the {@link Analysis} interface which does nothing. */
public class AnalysisAdapter
	implements Analysis
{
	/** A table associating nodes with objects. */
	private Hashtable<Node, Object> in;
	
	/** Another table associating nodes with objects. */
	private Hashtable<Node, Object> out;

	/**
	 * Returns the value last stored with setIn for this node, or null when none is stored. Because
	 * setIn with null removes the entry, a null result cannot tell "never set" from "cleared".
	 */
	@Override
	public Object getIn(Node node)
	{
		// The table is only built on the first setIn, so a fresh adapter answers every lookup with
		// null without allocating anything. This check also means a null node returns null here
		// instead of reaching Hashtable.get, which throws NullPointerException on a null key.
		if(this.in == null)
			return null;
		
		// Once the table exists, a null node makes Hashtable.get throw NullPointerException, so
		// after any value has been stored, callers must pass a real node.
		return this.in.get(node);
	}

	/**
	 * Stores o as the in-value of node, replacing any earlier value, or drops the mapping when o
	 * is null. The null branch is needed because Hashtable rejects null values with
	 * NullPointerException.
	 */
	@Override
	public void setIn(Node node, Object o)
	{
		// The table starts with capacity 1 and Hashtable grows it as entries arrive, so an
		// analysis that never stores anything costs no table at all. Example: the first setIn(n,
		// x) builds the table and then puts x, after which getIn(n) returns x.
		if(this.in == null)
			this.in = new Hashtable<Node, Object>(1);
		
		// Example: setIn(n, "a") followed by setIn(n, null) leaves no entry for n, so getIn(n)
		// returns null again. The table itself is kept rather than reset to null.
		if(o != null)
			this.in.put(node, o);
		else
			this.in.remove(node);
	}

	/**
	 * Mirrors getIn over the separate out table. Values stored with setOut never show through
	 * getIn, and the reverse also holds, so one node can carry two independent results.
	 */
	@Override
	public Object getOut(Node node)
	{
		// Follows the same rule as getIn: before the first setOut, every node, null included,
		// gives null.
		if(this.out == null)
			return null;
		
		// After the out table exists, a null node makes this lookup throw NullPointerException,
		// just as in getIn.
		return this.out.get(node);
	}

	/**
	 * Has the same contract as setIn but for the out table: a non-null o replaces any earlier
	 * value, and null removes the mapping.
	 */
	@Override
	public void setOut(Node node, Object o)
	{
		// The out table is built independently of the in table, so using only one of them never
		// allocates the other.
		if(this.out == null)
			this.out = new Hashtable<Node, Object>(1);
		
		// Calling remove on an absent node changes nothing, so clearing a node that had no out
		// value leaves the table as it was.
		if(o != null)
			this.out.put(node, o);
		else
			this.out.remove(node);
	}

	/**
	 * Handles the Start type. Like every case method here, it only forwards to defaultCase, so an
	 * override here handles Start nodes without affecting any other type.
	 */
	@Override
	public void caseStart(Start node)
	{
		// The node is passed on as the base type Node, so defaultCase cannot tell which case sent
		// it except by checking the node's runtime class. An override that replaces this line
		// loses the fallback unless it calls defaultCase or super itself.
		defaultCase(node);
	}

	/**
	 * Handles AStart, which is distinct from caseStart above. Overriding one of the two leaves the
	 * other still going to defaultCase, so a subclass that cares about both must override both.
	 */
	@Override
	public void caseAStart(AStart node)
	{
		defaultCase(node);
	}

	/**
	 * From here, each case for an A-prefixed type holds just the forward. No case inspects or
	 * descends into the node's children, so nothing beneath a node is visited unless an override
	 * does it.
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
	 * Each relation type has its own case, so a subclass can treat them separately. Any it leaves
	 * alone all share the single defaultCase body.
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

	/**
	 * The arithmetic cases follow the same pattern. Overriding one of them changes behaviour only
	 * for nodes of exactly that type, since each case is chosen by the node's own type.
	 */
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
	public void caseAParenexpFactor(AParenexpFactor node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAHistoryvariableidentifier(AHistoryvariableidentifier node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQualifiedidentifier(AQualifiedidentifier node)
	{
		defaultCase(node);
	}

	@Override
	public void caseASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node)
	{
		defaultCase(node);
	}

	/**
	 * The formula cases follow the same one-line pattern. Overriding only some of them, for
	 * example just caseATestingFormula, leaves every other formula type ending in the empty
	 * defaultCase.
	 */
	@Override
	public void caseATemporalcaseFormula(ATemporalcaseFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseARandomwalkcaseFormula(ARandomwalkcaseFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAPlaywithsavedFormula(APlaywithsavedFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseALaunchviewerFormula(ALaunchviewerFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAPrinttraceFormula(APrinttraceFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQuerystateFormula(AQuerystateFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseASerialisingFormula(ASerialisingFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseADeserialisingFormula(ADeserialisingFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseALoadfileFormula(ALoadfileFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseALoadpropFormula(ALoadpropFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAGethelpFormula(AGethelpFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseATestingFormula(ATestingFormula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseACttrueClassicalterm(ACttrueClassicalterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseACtfalseClassicalterm(ACtfalseClassicalterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseACtidClassicalterm(ACtidClassicalterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseACtparenfClassicalterm(ACtparenfClassicalterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAClNegClassicalformula(AClNegClassicalformula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAClImpClassicalformula(AClImpClassicalformula node)
	{
		defaultCase(node);
	}

	/**
	 * These cases again only forward. A subclass that needs all of them to act alike can override
	 * defaultCase once instead of each case separately, provided it checks the node's type there.
	 */
	@Override
	public void caseAProbtermEqplterm(AProbtermEqplterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAReampEqplterm(AReampEqplterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAImampEqplterm(AImampEqplterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAExpressiontermEqplterm(AExpressiontermEqplterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseACltermQuantumterm(ACltermQuantumterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQtcompareQuantumterm(AQtcompareQuantumterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQteprformQuantumterm(AQteprformQuantumterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQtparenfQuantumterm(AQtparenfQuantumterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQNotQuantumformula(AQNotQuantumformula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAQImpQuantumformula(AQImpQuantumformula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseATeqfTemporalterm(ATeqfTemporalterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseATeparenfTemporalterm(ATeparenfTemporalterm node)
	{
		defaultCase(node);
	}

	@Override
	public void caseATimpTemporalformula(ATimpTemporalformula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseANextformTemporalformula(ANextformTemporalformula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAUntilformTemporalformula(AUntilformTemporalformula node)
	{
		defaultCase(node);
	}

	@Override
	public void caseAAfutureformTemporalformula(AAfutureformTemporalformula node)
	{
		defaultCase(node);
	}

	/**
	 * From here on, the cases take the T-prefixed types instead of the A-prefixed ones but route
	 * the same way. A subclass that overrides only defaultCase therefore receives nodes of both
	 * kinds and must tell them apart itself.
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

	@Override
	public void caseTRandomwalktext(TRandomwalktext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTRandomwalkwithclass(TRandomwalkwithclass node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTLatexrandomwalk(TLatexrandomwalk node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTSavedstatestext(TSavedstatestext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTViewertext(TViewertext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTTracetext(TTracetext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTQuerytext(TQuerytext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTSavemodeltext(TSavemodeltext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTRestoremodeltext(TRestoremodeltext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTLoadfiletext(TLoadfiletext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTLoadpropfiletext(TLoadpropfiletext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTHelptext(THelptext node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTHistory(THistory node)
	{
		defaultCase(node);
	}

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

	/**
	 * Each type keyword has its own forwarding case, so for example handling TInteger specially
	 * does not change how TReal or TBoolean are treated.
	 */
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
	public void caseTBreak(TBreak node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTTestText(TTestText node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTFs(TFs node)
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

	@Override
	public void caseTEq(TEq node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTEquality(TEquality node)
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
	 * Whitespace and the comment types below also get cases, and they too reach only defaultCase
	 * unless overridden.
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

	@Override
	public void caseTProb(TProb node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTReamp(TReamp node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTImamp(TImamp node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTTempEx(TTempEx node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTTempEu(TTempEu node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTTempAf(TTempAf node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTTimp(TTimp node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTImp(TImp node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTQnot(TQnot node)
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
	public void caseTQimp(TQimp node)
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
	public void caseTIdentifier(TIdentifier node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTPidentifier(TPidentifier node)
	{
		defaultCase(node);
	}

	@Override
	public void caseTFilename(TFilename node)
	{
		defaultCase(node);
	}

	/**
	 * Handles EOF. It forwards like the rest, so while defaultCase stays empty it has no effect
	 * either.
	 */
	@Override
	public void caseEOF(EOF node)
	{
		// This is the last forward. Every case method in the class, from caseStart down to this
		// one, reaches defaultCase through a single line like this, so the adapter's only state
		// changes come through setIn and setOut.
		defaultCase(node);
	}

	/** A default case to be overriden. */
	public void defaultCase(Node node)
	{
		// do nothing
	}
}
