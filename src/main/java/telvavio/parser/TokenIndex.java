/*
 * Maps each token class to a fixed integer by acting as a visitor: a caller passes an instance to
 * a token's apply, the token calls its matching case method here, and that method stores the
 * number in index for the caller to read back. The numbers run consecutively from 0 to 88 in
 * declaration order, one per token class, with EOF last. The only state is that one field,
 * overwritten by each matched case, so a read belongs to the apply made just before it.
 */
package telvavio.parser;

import telvavio.analysis.AnalysisAdapter;
import telvavio.node.EOF;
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
import telvavio.node.TDot;
import telvavio.node.TEnd;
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
import telvavio.node.TTrue;
import telvavio.node.TVar;
import telvavio.node.TVertbars;
import telvavio.node.TViewertext;

/**
 * Extending the adapter means only the token cases are written here; what happens when apply is
 * called with any other node type is decided by AnalysisAdapter, not by this class.
 */
class TokenIndex extends AnalysisAdapter
{
    /**
     * Result of the last matched case. Nothing clears it between calls, and before any case runs
     * it holds Java's default 0, the same value caseTFormulatext stores, so the value says
     * something only right after an apply that reached one of these methods.
     */
    int index;

    /**
     * The numbers are literals rather than derived from position, so a new token case needs its
     * own value picked by hand; keeping them unique is what lets one int identify a token class.
     */
    @Override
    public void caseTFormulatext(TFormulatext node)
    {
        this.index = 0;
    }

    @Override
    public void caseTFinalstateformulatext(TFinalstateformulatext node)
    {
        this.index = 1;
    }

    @Override
    public void caseTRandomwalktext(TRandomwalktext node)
    {
        this.index = 2;
    }

    @Override
    public void caseTRandomwalkwithclass(TRandomwalkwithclass node)
    {
        this.index = 3;
    }

    @Override
    public void caseTLatexrandomwalk(TLatexrandomwalk node)
    {
        this.index = 4;
    }

    /**
     * Worked path: a TSavedstatestext, whose text is always "savedstates", calls
     * caseTSavedstatestext from its apply, which stores 5; TViewertext ("viewer") gives 6 and
     * TTracetext ("trace") gives 7.
     */
    @Override
    public void caseTSavedstatestext(TSavedstatestext node)
    {
        this.index = 5;
    }

    @Override
    public void caseTViewertext(TViewertext node)
    {
        this.index = 6;
    }

    @Override
    public void caseTTracetext(TTracetext node)
    {
        this.index = 7;
    }

    @Override
    public void caseTQuerytext(TQuerytext node)
    {
        this.index = 8;
    }

    /**
     * TSavemodeltext ("savemodel") gives 9 and TRestoremodeltext ("restoremodel") gives 10,
     * adjacent values for the two tokens.
     */
    @Override
    public void caseTSavemodeltext(TSavemodeltext node)
    {
        this.index = 9;
    }

    @Override
    public void caseTRestoremodeltext(TRestoremodeltext node)
    {
        this.index = 10;
    }

    @Override
    public void caseTLoadfiletext(TLoadfiletext node)
    {
        this.index = 11;
    }

    @Override
    public void caseTLoadpropfiletext(TLoadpropfiletext node)
    {
        this.index = 12;
    }

    /**
     * THelptext gives 13 and THistory follows with 14.
     */
    @Override
    public void caseTHelptext(THelptext node)
    {
        this.index = 13;
    }

    @Override
    public void caseTHistory(THistory node)
    {
        this.index = 14;
    }

    @Override
    public void caseTEnd(TEnd node)
    {
        this.index = 15;
    }

    /**
     * TVar, fixed text "var", gives 16.
     */
    @Override
    public void caseTVar(TVar node)
    {
        this.index = 16;
    }

    @Override
    public void caseTBegin(TBegin node)
    {
        this.index = 17;
    }

    @Override
    public void caseTProgramtext(TProgramtext node)
    {
        this.index = 18;
    }

    @Override
    public void caseTEndprogram(TEndprogram node)
    {
        this.index = 19;
    }

    @Override
    public void caseTProceduretext(TProceduretext node)
    {
        this.index = 20;
    }

    @Override
    public void caseTPrint(TPrint node)
    {
        this.index = 21;
    }

    @Override
    public void caseTPrintgen(TPrintgen node)
    {
        this.index = 22;
    }

    /**
     * TInteger, TBoolean, TReal and TQubit take the consecutive values 23 to 26.
     */
    @Override
    public void caseTInteger(TInteger node)
    {
        this.index = 23;
    }

    @Override
    public void caseTBoolean(TBoolean node)
    {
        this.index = 24;
    }

    @Override
    public void caseTReal(TReal node)
    {
        this.index = 25;
    }

    @Override
    public void caseTQubit(TQubit node)
    {
        this.index = 26;
    }

    @Override
    public void caseTCall(TCall node)
    {
        this.index = 27;
    }

    @Override
    public void caseTCallp(TCallp node)
    {
        this.index = 28;
    }

    @Override
    public void caseTExit(TExit node)
    {
        this.index = 29;
    }

    @Override
    public void caseTNewqubit(TNewqubit node)
    {
        this.index = 30;
    }

    /**
     * TVertbars, text "||", gives 31; it is a separate class from TOr at 47, so the two get
     * different indexes.
     */
    @Override
    public void caseTVertbars(TVertbars node)
    {
        this.index = 31;
    }

    @Override
    public void caseTChan(TChan node)
    {
        this.index = 32;
    }

    @Override
    public void caseTOf(TOf node)
    {
        this.index = 33;
    }

    @Override
    public void caseTBang(TBang node)
    {
        this.index = 34;
    }

    @Override
    public void caseTQmark(TQmark node)
    {
        this.index = 35;
    }

    /**
     * TSeparator ("::") gives 36, a different value from TColon's 62, so the double and single
     * colon tokens are told apart by index.
     */
    @Override
    public void caseTSeparator(TSeparator node)
    {
        this.index = 36;
    }

    @Override
    public void caseTArrow(TArrow node)
    {
        this.index = 37;
    }

    @Override
    public void caseTIf(TIf node)
    {
        this.index = 38;
    }

    @Override
    public void caseTFi(TFi node)
    {
        this.index = 39;
    }

    @Override
    public void caseTDo(TDo node)
    {
        this.index = 40;
    }

    @Override
    public void caseTOd(TOd node)
    {
        this.index = 41;
    }

    @Override
    public void caseTBreak(TBreak node)
    {
        this.index = 42;
    }

    /**
     * TTestText, text "test", gives 43.
     */
    @Override
    public void caseTTestText(TTestText node)
    {
        this.index = 43;
    }

    @Override
    public void caseTFs(TFs node)
    {
        this.index = 44;
    }

    @Override
    public void caseTNot(TNot node)
    {
        this.index = 45;
    }

    @Override
    public void caseTAnd(TAnd node)
    {
        this.index = 46;
    }

    @Override
    public void caseTOr(TOr node)
    {
        this.index = 47;
    }

    /**
     * TEq through TGe occupy 48 to 53, one value per comparison token class.
     */
    @Override
    public void caseTEq(TEq node)
    {
        this.index = 48;
    }

    @Override
    public void caseTEquality(TEquality node)
    {
        this.index = 49;
    }

    @Override
    public void caseTLt(TLt node)
    {
        this.index = 50;
    }

    @Override
    public void caseTGt(TGt node)
    {
        this.index = 51;
    }

    @Override
    public void caseTLe(TLe node)
    {
        this.index = 52;
    }

    @Override
    public void caseTGe(TGe node)
    {
        this.index = 53;
    }

    /**
     * TTrue, text "true", gives 54, with TFalse right after at 55.
     */
    @Override
    public void caseTTrue(TTrue node)
    {
        this.index = 54;
    }

    @Override
    public void caseTFalse(TFalse node)
    {
        this.index = 55;
    }

    @Override
    public void caseTPlus(TPlus node)
    {
        this.index = 56;
    }

    @Override
    public void caseTMinus(TMinus node)
    {
        this.index = 57;
    }

    @Override
    public void caseTMult(TMult node)
    {
        this.index = 58;
    }

    @Override
    public void caseTDiv(TDiv node)
    {
        this.index = 59;
    }

    /**
     * TAssignop gives 60 and TComma 61, distinct from TEq at 48 and TEquality at 49.
     */
    @Override
    public void caseTAssignop(TAssignop node)
    {
        this.index = 60;
    }

    @Override
    public void caseTComma(TComma node)
    {
        this.index = 61;
    }

    @Override
    public void caseTColon(TColon node)
    {
        this.index = 62;
    }

    /**
     * TSemicolon, text ";", gives 63.
     */
    @Override
    public void caseTSemicolon(TSemicolon node)
    {
        this.index = 63;
    }

    @Override
    public void caseTDot(TDot node)
    {
        this.index = 64;
    }

    @Override
    public void caseTLParen(TLParen node)
    {
        this.index = 65;
    }

    @Override
    public void caseTRParen(TRParen node)
    {
        this.index = 66;
    }

    /**
     * TNumber, TRealnum and TProb take 67, 68 and 69.
     */
    @Override
    public void caseTNumber(TNumber node)
    {
        this.index = 67;
    }

    @Override
    public void caseTRealnum(TRealnum node)
    {
        this.index = 68;
    }

    @Override
    public void caseTProb(TProb node)
    {
        this.index = 69;
    }

    /**
     * TReamp, text "ReAmp", gives 70; TImamp follows at 71.
     */
    @Override
    public void caseTReamp(TReamp node)
    {
        this.index = 70;
    }

    @Override
    public void caseTImamp(TImamp node)
    {
        this.index = 71;
    }

    /**
     * TTempEx ("EX"), TTempEu ("EU") and TTempAf ("AF") take 72, 73 and 74 in that order.
     */
    @Override
    public void caseTTempEx(TTempEx node)
    {
        this.index = 72;
    }

    @Override
    public void caseTTempEu(TTempEu node)
    {
        this.index = 73;
    }

    @Override
    public void caseTTempAf(TTempAf node)
    {
        this.index = 74;
    }

    /**
     * TTimp, text "timp", gives 75.
     */
    @Override
    public void caseTTimp(TTimp node)
    {
        this.index = 75;
    }

    @Override
    public void caseTImp(TImp node)
    {
        this.index = 76;
    }

    @Override
    public void caseTQnot(TQnot node)
    {
        this.index = 77;
    }

    @Override
    public void caseTQand(TQand node)
    {
        this.index = 78;
    }

    @Override
    public void caseTQor(TQor node)
    {
        this.index = 79;
    }

    @Override
    public void caseTQimp(TQimp node)
    {
        this.index = 80;
    }

    /**
     * TLbrak, TRbrak, TLbrace and TRbrace take 81 to 84.
     */
    @Override
    public void caseTLbrak(TLbrak node)
    {
        this.index = 81;
    }

    @Override
    public void caseTRbrak(TRbrak node)
    {
        this.index = 82;
    }

    @Override
    public void caseTLbrace(TLbrace node)
    {
        this.index = 83;
    }

    @Override
    public void caseTRbrace(TRbrace node)
    {
        this.index = 84;
    }

    /**
     * TIdentifier, TPidentifier and TFilename take 85, 86 and 87.
     */
    @Override
    public void caseTIdentifier(TIdentifier node)
    {
        this.index = 85;
    }

    @Override
    public void caseTPidentifier(TPidentifier node)
    {
        this.index = 86;
    }

    @Override
    public void caseTFilename(TFilename node)
    {
        this.index = 87;
    }

    /**
     * EOF gets the highest value, 88, so every index stored by this class falls in 0 to 88, 89
     * values in all.
     */
    @Override
    public void caseEOF(EOF node)
    {
        this.index = 88;
    }
}
