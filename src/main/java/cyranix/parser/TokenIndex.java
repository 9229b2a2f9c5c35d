/*
 * Maps each token type to a fixed integer through visitor dispatch. A caller applies a token to a
 * TokenIndex, the matching case method stores that type's number in the index field, and the
 * caller then reads the field. The numbers run from 0 to 68 with no gaps and no repeats, and EOF
 * is last. One instance can be reused across many tokens, because each case method overwrites
 * index instead of adding to it.
 */
package cyranix.parser;

import cyranix.analysis.AnalysisAdapter;
import cyranix.node.EOF;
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
import cyranix.node.TDot;
import cyranix.node.TEnd;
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
import cyranix.node.TTrue;
import cyranix.node.TVar;
import cyranix.node.TVertbars;

/* Records a fixed numeric index for each token type it visits. */

class TokenIndex extends AnalysisAdapter
{
    /**
     * Holds the result of the most recent visit. It starts at 0, which is also the number for
     * TFormulatext, so a zero alone does not show that a visit took place; read it only after
     * apply has run.
     */
    int index;

    public void caseTFormulatext(TFormulatext node)
    {
        // Numbering starts here at 0, and each later case is one higher than the one before it, so
        // inserting a new type in the middle would shift every number after it.
        this.index = 0;
    }

    public void caseTFinalstateformulatext(TFinalstateformulatext node)
    {
        this.index = 1;
    }

    public void caseTEnd(TEnd node)
    {
        this.index = 2;
    }

    public void caseTVar(TVar node)
    {
        // Example: applying a TVar sets index to 3; a TBegin applied next overwrites it with 4.
        this.index = 3;
    }

    public void caseTBegin(TBegin node)
    {
        this.index = 4;
    }

    public void caseTProgramtext(TProgramtext node)
    {
        this.index = 5;
    }

    public void caseTEndprogram(TEndprogram node)
    {
        this.index = 6;
    }

    public void caseTProceduretext(TProceduretext node)
    {
        this.index = 7;
    }

    public void caseTPrint(TPrint node)
    {
        this.index = 8;
    }

    public void caseTPrintgen(TPrintgen node)
    {
        this.index = 9;
    }

    public void caseTInteger(TInteger node)
    {
        // TInteger, TBoolean, TReal and TQubit take 10 to 13, in that order.
        this.index = 10;
    }

    public void caseTBoolean(TBoolean node)
    {
        this.index = 11;
    }

    public void caseTReal(TReal node)
    {
        this.index = 12;
    }

    public void caseTQubit(TQubit node)
    {
        this.index = 13;
    }

    public void caseTCall(TCall node)
    {
        this.index = 14;
    }

    public void caseTCallp(TCallp node)
    {
        this.index = 15;
    }

    public void caseTExit(TExit node)
    {
        this.index = 16;
    }

    public void caseTNewqubit(TNewqubit node)
    {
        this.index = 17;
    }

    public void caseTSavequbit(TSavequbit node)
    {
        this.index = 18;
    }

    public void caseTVertbars(TVertbars node)
    {
        // The "||" token (TVertbars) is numbered 19, apart from TOr at 42.
        this.index = 19;
    }

    public void caseTChan(TChan node)
    {
        this.index = 20;
    }

    public void caseTOf(TOf node)
    {
        this.index = 21;
    }

    public void caseTBang(TBang node)
    {
        this.index = 22;
    }

    public void caseTQmark(TQmark node)
    {
        this.index = 23;
    }

    public void caseTSeparator(TSeparator node)
    {
        // The "::" token gets 24, distinct from TColon at 56.
        this.index = 24;
    }

    public void caseTArrow(TArrow node)
    {
        this.index = 25;
    }

    public void caseTIf(TIf node)
    {
        this.index = 26;
    }

    public void caseTFi(TFi node)
    {
        this.index = 27;
    }

    public void caseTDo(TDo node)
    {
        this.index = 28;
    }

    public void caseTOd(TOd node)
    {
        this.index = 29;
    }

    public void caseTAt(TAt node)
    {
        this.index = 30;
    }

    public void caseTTa(TTa node)
    {
        this.index = 31;
    }

    public void caseTBreak(TBreak node)
    {
        this.index = 32;
    }

    public void caseTCnot(TCnot node)
    {
        // TCnot through TMeasure take the seven consecutive values 33 to 39.
        this.index = 33;
    }

    public void caseTHadamard(THadamard node)
    {
        this.index = 34;
    }

    public void caseTPhase(TPhase node)
    {
        this.index = 35;
    }

    public void caseTPauliX(TPauliX node)
    {
        this.index = 36;
    }

    public void caseTPauliY(TPauliY node)
    {
        this.index = 37;
    }

    public void caseTPauliZ(TPauliZ node)
    {
        this.index = 38;
    }

    public void caseTMeasure(TMeasure node)
    {
        this.index = 39;
    }

    public void caseTNot(TNot node)
    {
        // TNot, TAnd and TOr take 40 to 42.
        this.index = 40;
    }

    public void caseTAnd(TAnd node)
    {
        this.index = 41;
    }

    public void caseTOr(TOr node)
    {
        this.index = 42;
    }

    public void caseTEq(TEq node)
    {
        // The comparison cases TEq, TLt, TGt, TLe and TGe take 43 to 47.
        this.index = 43;
    }

    public void caseTLt(TLt node)
    {
        this.index = 44;
    }

    public void caseTGt(TGt node)
    {
        this.index = 45;
    }

    public void caseTLe(TLe node)
    {
        this.index = 46;
    }

    public void caseTGe(TGe node)
    {
        this.index = 47;
    }

    public void caseTTrue(TTrue node)
    {
        this.index = 48;
    }

    public void caseTFalse(TFalse node)
    {
        this.index = 49;
    }

    public void caseTPlus(TPlus node)
    {
        // TPlus, TMinus, TMult and TDiv take 50 to 53.
        this.index = 50;
    }

    public void caseTMinus(TMinus node)
    {
        this.index = 51;
    }

    public void caseTMult(TMult node)
    {
        this.index = 52;
    }

    public void caseTDiv(TDiv node)
    {
        this.index = 53;
    }

    public void caseTAssignop(TAssignop node)
    {
        this.index = 54;
    }

    public void caseTComma(TComma node)
    {
        this.index = 55;
    }

    public void caseTColon(TColon node)
    {
        this.index = 56;
    }

    public void caseTSemicolon(TSemicolon node)
    {
        // Applying a TSemicolon sets index to 57.
        this.index = 57;
    }

    public void caseTDot(TDot node)
    {
        this.index = 58;
    }

    public void caseTLParen(TLParen node)
    {
        // Bracket pairs are numbered opener first: TLParen/TRParen 59/60, TLbrak/TRbrak 61/62,
        // TLbrace/TRbrace 63/64, so each closing type is its opener plus one.
        this.index = 59;
    }

    public void caseTRParen(TRParen node)
    {
        this.index = 60;
    }

    public void caseTLbrak(TLbrak node)
    {
        this.index = 61;
    }

    public void caseTRbrak(TRbrak node)
    {
        this.index = 62;
    }

    public void caseTLbrace(TLbrace node)
    {
        this.index = 63;
    }

    public void caseTRbrace(TRbrace node)
    {
        this.index = 64;
    }

    public void caseTNumber(TNumber node)
    {
        this.index = 65;
    }

    public void caseTRealnum(TRealnum node)
    {
        // The index depends only on the token's class, not on its text: every TRealnum gives 66
        // and every TIdentifier gives 67, whatever they spell.
        this.index = 66;
    }

    public void caseTIdentifier(TIdentifier node)
    {
        this.index = 67;
    }

    public void caseEOF(EOF node)
    {
        // EOF gets the last number, 68, so the values 0 to 68 cover all 69 cases in this class.
        this.index = 68;
    }
}
