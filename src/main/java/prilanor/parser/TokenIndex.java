/*
 * Maps each token type to a fixed integer by double dispatch, so a caller applies an instance to a
 * token and then reads index. Each case override overwrites the single shared field, and nothing
 * resets it in between, so the value is only meaningful right after an apply and only for the most
 * recent token visited. Token types with no override here go to the inherited handler, which
 * leaves index as it was. The 68 overrides cover the distinct values 0 through 67 with no gaps or
 * repeats.
 */
package prilanor.parser;

import prilanor.analysis.AnalysisAdapter;
import prilanor.node.EOF;
import prilanor.node.TAnd;
import prilanor.node.TArgof;
import prilanor.node.TBar;
import prilanor.node.TBooldec;
import prilanor.node.TCnfp;
import prilanor.node.TCnfpboth;
import prilanor.node.TCnot;
import prilanor.node.TComma;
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

class TokenIndex extends AnalysisAdapter {
	/**
	 * Holds the last value written by a case method; it starts at 0, the same value a TInt visit
	 * produces.
	 */
	int index;

	/**
	 * The numbering begins here at 0 and rises by one per override in declaration order.
	 */
	@Override
	public void caseTInt(TInt Token) {
		this.index = 0;
	}

	@Override
	public void caseTReal(TReal Token) {
		this.index = 1;
	}

	@Override
	public void caseTComma(TComma Token) {
		this.index = 2;
	}

	@Override
	public void caseTQubitnum(TQubitnum Token) {
		this.index = 3;
	}

	@Override
	public void caseTCreate(TCreate Token) {
		this.index = 4;
	}

	@Override
	public void caseTCnot(TCnot Token) {
		this.index = 5;
	}

	@Override
	public void caseTHadamard(THadamard Token) {
		this.index = 6;
	}

	@Override
	public void caseTPhase(TPhase Token) {
		this.index = 7;
	}

	@Override
	public void caseTPauliX(TPauliX Token) {
		this.index = 8;
	}

	@Override
	public void caseTPauliY(TPauliY Token) {
		this.index = 9;
	}

	@Override
	public void caseTPauliZ(TPauliZ Token) {
		this.index = 10;
	}

	@Override
	public void caseTMeasure(TMeasure Token) {
		this.index = 11;
	}

	@Override
	public void caseTPrint(TPrint Token) {
		this.index = 12;
	}

	@Override
	public void caseTExit(TExit Token) {
		this.index = 13;
	}

	@Override
	public void caseTStatevector(TStatevector Token) {
		this.index = 14;
	}

	@Override
	public void caseTVerbose(TVerbose Token) {
		this.index = 15;
	}

	@Override
	public void caseTDebugmatrix(TDebugmatrix Token) {
		this.index = 16;
	}

	@Override
	public void caseTDisplayaccesses(TDisplayaccesses Token) {
		this.index = 17;
	}

	@Override
	public void caseTLogoperations(TLogoperations Token) {
		this.index = 18;
	}

	@Override
	public void caseTCnfp(TCnfp Token) {
		this.index = 19;
	}

	@Override
	public void caseTCnfpboth(TCnfpboth Token) {
		this.index = 20;
	}

	@Override
	public void caseTOpton(TOpton Token) {
		this.index = 21;
	}

	@Override
	public void caseTOptoff(TOptoff Token) {
		this.index = 22;
	}

	/**
	 * The statement separator gets 23, sitting between the option-switch keywords and the formula
	 * keywords.
	 */
	@Override
	public void caseTScolon(TScolon Token) {
		this.index = 23;
	}

	@Override
	public void caseTForm(TForm Token) {
		this.index = 24;
	}

	@Override
	public void caseTNot(TNot Token) {
		this.index = 25;
	}

	@Override
	public void caseTImp(TImp Token) {
		this.index = 26;
	}

	@Override
	public void caseTAnd(TAnd Token) {
		this.index = 27;
	}

	@Override
	public void caseTOr(TOr Token) {
		this.index = 28;
	}

	/**
	 * The quantum-prefixed logical operators (29 to 32) follow the plain ones (25 to 28) in the
	 * same not, imp, and, or order, so each quantum operator's value is its plain counterpart's
	 * value plus 4.
	 */
	@Override
	public void caseTQnot(TQnot Token) {
		this.index = 29;
	}

	@Override
	public void caseTQimp(TQimp Token) {
		this.index = 30;
	}

	@Override
	public void caseTQand(TQand Token) {
		this.index = 31;
	}

	@Override
	public void caseTQor(TQor Token) {
		this.index = 32;
	}

	/**
	 * The bracket tokens take consecutive pairs, opening then closing: parentheses 33/34, brackets
	 * 35/36, braces 37/38.
	 */
	@Override
	public void caseTLparen(TLparen Token) {
		this.index = 33;
	}

	@Override
	public void caseTRparen(TRparen Token) {
		this.index = 34;
	}

	@Override
	public void caseTLbrak(TLbrak Token) {
		this.index = 35;
	}

	@Override
	public void caseTRbrak(TRbrak Token) {
		this.index = 36;
	}

	@Override
	public void caseTLbrace(TLbrace Token) {
		this.index = 37;
	}

	@Override
	public void caseTRbrace(TRbrace Token) {
		this.index = 38;
	}

	@Override
	public void caseTBar(TBar Token) {
		this.index = 39;
	}

	@Override
	public void caseTRangle(TRangle Token) {
		this.index = 40;
	}

	/**
	 * The arithmetic operators run 41 to 46, with plus and minus ahead of div, mult, mod and sqrt.
	 */
	@Override
	public void caseTPlus(TPlus Token) {
		this.index = 41;
	}

	@Override
	public void caseTMinus(TMinus Token) {
		this.index = 42;
	}

	@Override
	public void caseTDiv(TDiv Token) {
		this.index = 43;
	}

	@Override
	public void caseTMult(TMult Token) {
		this.index = 44;
	}

	@Override
	public void caseTMod(TMod Token) {
		this.index = 45;
	}

	@Override
	public void caseTSqrt(TSqrt Token) {
		this.index = 46;
	}

	@Override
	public void caseTQu(TQu Token) {
		this.index = 47;
	}

	@Override
	public void caseTIntdec(TIntdec Token) {
		this.index = 48;
	}

	@Override
	public void caseTBooldec(TBooldec Token) {
		this.index = 49;
	}

	@Override
	public void caseTProb(TProb Token) {
		this.index = 50;
	}

	@Override
	public void caseTTop(TTop Token) {
		this.index = 51;
	}

	@Override
	public void caseTComplexconstructor(TComplexconstructor Token) {
		this.index = 52;
	}

	@Override
	public void caseTRealpartof(TRealpartof Token) {
		this.index = 53;
	}

	@Override
	public void caseTImagpartof(TImagpartof Token) {
		this.index = 54;
	}

	@Override
	public void caseTArgof(TArgof Token) {
		this.index = 55;
	}

	/**
	 * The loop keywords for, to, do take 56 to 58 in the order they appear in that construct.
	 */
	@Override
	public void caseTFor(TFor Token) {
		this.index = 56;
	}

	@Override
	public void caseTTo(TTo Token) {
		this.index = 57;
	}

	@Override
	public void caseTDo(TDo Token) {
		this.index = 58;
	}

	@Override
	public void caseTIf(TIf Token) {
		this.index = 59;
	}

	/**
	 * The comparison operators eq, lt, gt take 60 to 62, just before the boolean literals at 63
	 * and 64.
	 */
	@Override
	public void caseTEq(TEq Token) {
		this.index = 60;
	}

	@Override
	public void caseTLt(TLt Token) {
		this.index = 61;
	}

	@Override
	public void caseTGt(TGt Token) {
		this.index = 62;
	}

	@Override
	public void caseTTrue(TTrue Token) {
		this.index = 63;
	}

	@Override
	public void caseTFalse(TFalse Token) {
		this.index = 64;
	}

	@Override
	public void caseTIs(TIs Token) {
		this.index = 65;
	}

	/**
	 * Identifiers get 66, the last value before end of input.
	 */
	@Override
	public void caseTId(TId Token) {
		this.index = 66;
	}

	/**
	 * End of input takes the highest value, 67, so every real token type maps to a smaller number.
	 */
	@Override
	public void caseEOF(EOF Token) {
		this.index = 67;
	}

}
