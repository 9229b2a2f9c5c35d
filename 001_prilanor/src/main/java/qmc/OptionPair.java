package cyranix;

import cyranix.node.PStatement;
import cyranix.node.PStatementSequence;

public class OptionPair {

    PStatement s;
    PStatementSequence sseq;

    OptionPair(PStatement s, PStatementSequence sseq) {
        this.s = s;
        this.sseq = sseq;
    }

    /**
     * Applies the statement first, then the sequence, both on the same interpreter.
     */
    void execute(CyraNixInterpreter interpreter) {
        s.apply(interpreter);
        sseq.apply(interpreter);
    }

    public String toString() {
        return s.toString() + " -> " + sseq.toString();
    }

}
