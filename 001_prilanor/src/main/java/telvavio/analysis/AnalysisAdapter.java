/*
 * Provides a base implementation of the Analysis interface for walking the telvavio syntax tree.
 * Every case method here passes its node straight to defaultCase, and defaultCase does nothing. A
 * subclass can therefore override just the node or token types it needs, and all other types fall
 * through to one shared hook. Alongside the dispatch methods, the class keeps two per-node tables,
 * in and out. A pass can use them to attach a value to a node on the way down and read a result
 * back later, without changing the node classes.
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

/**
 * Concrete, stateful base visitor. Its only state is the two lazily built attribute tables, so a
 * new instance starts with no attributes. Values set during one traversal stay visible to any
 * later traversal that uses the same instance.
 */
public class AnalysisAdapter
    implements Analysis
{
    /**
     * Values attached by setIn, looked up through the Node's equals and hashCode. The table stays
     * null until the first setIn call, so a visitor that never records attributes never allocates
     * it.
     */
    private Hashtable<Node,Object> in;
    /**
     * Results attached by setOut. It is built lazily and handles null keys and values the same way
     * as the in table.
     */
    private Hashtable<Node,Object> out;
    /**
     * Returns the value stored for node by setIn, or null if none was stored. Null is also
     * returned if the value was removed by setIn(node, null), or if no value has been stored at
     * all yet.
     */
    public Object getIn(Node node)
    {
        // The table does not exist until the first setIn, so a missing table means no value can be
        // stored. Returning null here also means getIn(null) returns null on a fresh instance.
        // Once the table exists, Hashtable.get(null) throws NullPointerException instead.
        if(this.in == null)
        {
            return null;
        }

        return this.in.get(node);
    }

    /**
     * Stores o as the in-value for node, replacing any earlier value, or removes the entry when o
     * is null. A null node throws NullPointerException from Hashtable once the table has been
     * created.
     */
    public void setIn(Node node, Object o)
    {
        if(this.in == null)
        {
            // Initial capacity 1 keeps an unused table small. Hashtable grows it on its own as
            // nodes are added, so no bound on the node count comes from this number.
            this.in = new Hashtable<Node,Object>(1);
        }

        // Hashtable throws NullPointerException for a null value. Passing null is therefore turned
        // into a removal, so after setIn(n, null), getIn(n) returns null just as it would for a
        // node that was never set.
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
     * Read side of the out table. It returns null when the table was never created or node has no
     * entry, with the same null-key rules as getIn.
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
     * Stores or clears the out-value for node. It follows the same steps as setIn: create the
     * table on first use, put a non-null value, and remove on null. For example, setOut(n, 5) then
     * setOut(n, null) leaves getOut(n) returning null.
     */
    public void setOut(Node node, Object o)
    {
        if(this.out == null)
        {
            // Lazily created with capacity 1 for the same reason as the in table.
            this.out = new Hashtable<Node,Object>(1);
        }

        if(o != null)
        {
            // A second put for the same node replaces the earlier value rather than keeping both.
            this.out.put(node, o);
        }
        else
        {
            this.out.remove(node);
        }
    }

    /**
     * Case for the Start node type. Like every case in this class it only forwards to defaultCase,
     * so overriding defaultCase alone changes what happens for all node and token types at once.
     */
    public void caseStart(Start node)
    {
        defaultCase(node);
    }

    /**
     * Case for AStart. A subclass that overrides it replaces the defaultCase call for this type
     * only.
     */
    public void caseAStart(AStart node)
    {
        defaultCase(node);
    }

    /**
     * Cases for the boolean expression alternatives: expression, or-part, term, and-part, negated
     * factor, literal factor and relation factor. They forward unchanged.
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

    /**
     * The true and false literal alternatives are separate types, so a subclass can tell them
     * apart by which case is called rather than by inspecting the node.
     */
    public void caseALtrueBLiteral(ALtrueBLiteral node)
    {
        defaultCase(node);
    }

    public void caseALfalseBLiteral(ALfalseBLiteral node)
    {
        defaultCase(node);
    }

    /**
     * Relation alternatives, each with its own case: a bare expression, equality, less than,
     * greater than, less or equal, and greater or equal. A pass that evaluates relations must
     * override every one it needs, because the others reach the empty defaultCase and produce
     * nothing.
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
     * Arithmetic expression alternatives: a plain term, addition and subtraction. Below them are
     * the term alternatives for signed, multiplication and division.
     */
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
     * Factor alternatives for integer value, real value, variable and parenthesised expression. An
     * override that fills the out table for each of these lets an enclosing expression case read
     * its operands back with getOut.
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

    public void caseAParenexpFactor(AParenexpFactor node)
    {
        defaultCase(node);
    }

    /**
     * Cases for the identifier forms and the single and multiple qualified identifier lists. Like
     * the rest they reach defaultCase unless a subclass overrides them.
     */
    public void caseAHistoryvariableidentifier(AHistoryvariableidentifier node)
    {
        defaultCase(node);
    }

    public void caseAQualifiedidentifier(AQualifiedidentifier node)
    {
        defaultCase(node);
    }

    public void caseASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node)
    {
        defaultCase(node);
    }

    public void caseAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node)
    {
        defaultCase(node);
    }

    /**
     * The Formula alternatives begin here: temporal, random walk, random walk with class, LaTeX
     * random walk, play with saved, launch viewer, print trace, query state, serialising,
     * deserialising, load file, load property, get help and testing. Each has its own case, so a
     * command handler can override only the commands it acts on.
     */
    public void caseATemporalcaseFormula(ATemporalcaseFormula node)
    {
        defaultCase(node);
    }

    public void caseARandomwalkcaseFormula(ARandomwalkcaseFormula node)
    {
        defaultCase(node);
    }

    public void caseARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node)
    {
        defaultCase(node);
    }

    public void caseALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node)
    {
        defaultCase(node);
    }

    public void caseAPlaywithsavedFormula(APlaywithsavedFormula node)
    {
        defaultCase(node);
    }

    public void caseALaunchviewerFormula(ALaunchviewerFormula node)
    {
        defaultCase(node);
    }

    public void caseAPrinttraceFormula(APrinttraceFormula node)
    {
        defaultCase(node);
    }

    public void caseAQuerystateFormula(AQuerystateFormula node)
    {
        defaultCase(node);
    }

    public void caseASerialisingFormula(ASerialisingFormula node)
    {
        defaultCase(node);
    }

    public void caseADeserialisingFormula(ADeserialisingFormula node)
    {
        defaultCase(node);
    }

    public void caseALoadfileFormula(ALoadfileFormula node)
    {
        defaultCase(node);
    }

    public void caseALoadpropFormula(ALoadpropFormula node)
    {
        defaultCase(node);
    }

    public void caseAGethelpFormula(AGethelpFormula node)
    {
        defaultCase(node);
    }

    public void caseATestingFormula(ATestingFormula node)
    {
        defaultCase(node);
    }

    /**
     * Classical term alternatives: true, false, identifier and parenthesised formula. They are
     * followed by the classical negation and implication formula cases.
     */
    public void caseACttrueClassicalterm(ACttrueClassicalterm node)
    {
        defaultCase(node);
    }

    public void caseACtfalseClassicalterm(ACtfalseClassicalterm node)
    {
        defaultCase(node);
    }

    public void caseACtidClassicalterm(ACtidClassicalterm node)
    {
        defaultCase(node);
    }

    public void caseACtparenfClassicalterm(ACtparenfClassicalterm node)
    {
        defaultCase(node);
    }

    public void caseAClNegClassicalformula(AClNegClassicalformula node)
    {
        defaultCase(node);
    }

    public void caseAClImpClassicalformula(AClImpClassicalformula node)
    {
        defaultCase(node);
    }

    /**
     * Alternatives of the Eqplterm type: probability, real amplitude, imaginary amplitude and
     * expression term.
     */
    public void caseAProbtermEqplterm(AProbtermEqplterm node)
    {
        defaultCase(node);
    }

    public void caseAReampEqplterm(AReampEqplterm node)
    {
        defaultCase(node);
    }

    public void caseAImampEqplterm(AImampEqplterm node)
    {
        defaultCase(node);
    }

    public void caseAExpressiontermEqplterm(AExpressiontermEqplterm node)
    {
        defaultCase(node);
    }

    /**
     * Quantum term alternatives: classical term, compare, the eprform term, parenthesised and
     * quantum equality. After them come the quantum negation and implication formula cases.
     */
    public void caseACltermQuantumterm(ACltermQuantumterm node)
    {
        defaultCase(node);
    }

    public void caseAQtcompareQuantumterm(AQtcompareQuantumterm node)
    {
        defaultCase(node);
    }

    public void caseAQteprformQuantumterm(AQteprformQuantumterm node)
    {
        defaultCase(node);
    }

    public void caseAQtparenfQuantumterm(AQtparenfQuantumterm node)
    {
        defaultCase(node);
    }

    public void caseAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node)
    {
        defaultCase(node);
    }

    public void caseAQNotQuantumformula(AQNotQuantumformula node)
    {
        defaultCase(node);
    }

    public void caseAQImpQuantumformula(AQImpQuantumformula node)
    {
        defaultCase(node);
    }

    /**
     * Temporal term and temporal formula alternatives: the eqf term, parenthesised, implication,
     * next form, until form and the afutureform formula. They forward unchanged.
     */
    public void caseATeqfTemporalterm(ATeqfTemporalterm node)
    {
        defaultCase(node);
    }

    public void caseATeparenfTemporalterm(ATeparenfTemporalterm node)
    {
        defaultCase(node);
    }

    public void caseATimpTemporalformula(ATimpTemporalformula node)
    {
        defaultCase(node);
    }

    public void caseANextformTemporalformula(ANextformTemporalformula node)
    {
        defaultCase(node);
    }

    public void caseAUntilformTemporalformula(AUntilformTemporalformula node)
    {
        defaultCase(node);
    }

    public void caseAAfutureformTemporalformula(AAfutureformTemporalformula node)
    {
        defaultCase(node);
    }

    /**
     * From here on the cases take token classes (T prefix, plus EOF) rather than tree
     * alternatives. They still forward to defaultCase, so a single defaultCase override also sees
     * tokens dispatched to this visitor.
     */
    public void caseTFormulatext(TFormulatext node)
    {
        defaultCase(node);
    }

    public void caseTFinalstateformulatext(TFinalstateformulatext node)
    {
        defaultCase(node);
    }

    public void caseTRandomwalktext(TRandomwalktext node)
    {
        defaultCase(node);
    }

    public void caseTRandomwalkwithclass(TRandomwalkwithclass node)
    {
        defaultCase(node);
    }

    public void caseTLatexrandomwalk(TLatexrandomwalk node)
    {
        defaultCase(node);
    }

    public void caseTSavedstatestext(TSavedstatestext node)
    {
        defaultCase(node);
    }

    public void caseTViewertext(TViewertext node)
    {
        defaultCase(node);
    }

    public void caseTTracetext(TTracetext node)
    {
        defaultCase(node);
    }

    public void caseTQuerytext(TQuerytext node)
    {
        defaultCase(node);
    }

    public void caseTSavemodeltext(TSavemodeltext node)
    {
        defaultCase(node);
    }

    public void caseTRestoremodeltext(TRestoremodeltext node)
    {
        defaultCase(node);
    }

    public void caseTLoadfiletext(TLoadfiletext node)
    {
        defaultCase(node);
    }

    public void caseTLoadpropfiletext(TLoadpropfiletext node)
    {
        defaultCase(node);
    }

    public void caseTHelptext(THelptext node)
    {
        defaultCase(node);
    }

    public void caseTHistory(THistory node)
    {
        defaultCase(node);
    }

    /**
     * Keyword token cases for block and program structure, declarations, types, calls, channels
     * and control flow. Each is kept separate so a subclass can react to one keyword without
     * matching on token text.
     */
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

    public void caseTBreak(TBreak node)
    {
        defaultCase(node);
    }

    public void caseTTestText(TTestText node)
    {
        defaultCase(node);
    }

    public void caseTFs(TFs node)
    {
        defaultCase(node);
    }

    /**
     * Operator and punctuation token cases: logical, comparison, arithmetic, assignment and
     * separators. Each is dispatched by token type, so for example a subclass overriding caseTLt
     * is not called for TLe tokens.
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

    public void caseTEquality(TEquality node)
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

    /**
     * Numeric literal tokens: whole numbers and real numbers. Any conversion of their text to a
     * value would happen in an override, since these cases do nothing but forward.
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
     * Cases for whitespace and the three comment token kinds. Like every other case they only
     * reach defaultCase here.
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
     * Token cases for the probability and amplitude markers and for the temporal operators.
     */
    public void caseTProb(TProb node)
    {
        defaultCase(node);
    }

    public void caseTReamp(TReamp node)
    {
        defaultCase(node);
    }

    public void caseTImamp(TImamp node)
    {
        defaultCase(node);
    }

    public void caseTTempEx(TTempEx node)
    {
        defaultCase(node);
    }

    public void caseTTempEu(TTempEu node)
    {
        defaultCase(node);
    }

    public void caseTTempAf(TTempAf node)
    {
        defaultCase(node);
    }

    public void caseTTimp(TTimp node)
    {
        defaultCase(node);
    }

    public void caseTImp(TImp node)
    {
        defaultCase(node);
    }

    /**
     * Token cases for the quantum connectives, then the bracket and brace pairs.
     */
    public void caseTQnot(TQnot node)
    {
        defaultCase(node);
    }

    public void caseTQand(TQand node)
    {
        defaultCase(node);
    }

    public void caseTQor(TQor node)
    {
        defaultCase(node);
    }

    public void caseTQimp(TQimp node)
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
     * Token cases for the identifier forms and file names.
     */
    public void caseTIdentifier(TIdentifier node)
    {
        defaultCase(node);
    }

    public void caseTPidentifier(TPidentifier node)
    {
        defaultCase(node);
    }

    public void caseTFilename(TFilename node)
    {
        defaultCase(node);
    }

    /**
     * Case for the end-of-input token, which forwards like every other token case.
     */
    public void caseEOF(EOF node)
    {
        defaultCase(node);
    }

    /**
     * Shared fallback reached from every case method in this class. Its body is empty, so an
     * instance of AnalysisAdapter itself visits any node without effect. Overriding it gives one
     * place to handle every node and token type that has no specific override.
     */
    public void defaultCase(Node node)
    {
    }
}
