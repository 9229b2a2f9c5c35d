package qmc;

import java.util.Vector;

import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

public class OptionPair {

    PStmt s;
    PStatementSequence sseq;
    Vector<PStmt> stmts; // the guarding statement followed by the rest of the sequence

    OptionPair(PStmt s, PStatementSequence sseq, Vector<PStmt> stmts) {
        this.s = s;
        this.sseq = sseq;
        this.stmts = stmts;
    }

    /**
     * Applies the statement first, then the sequence, both on the same interpreter, as process
     * procName.
     */
    void execute(CyraNixInterpreter interpreter, String procName) {
        interpreter.runStatement(procName, s);
        interpreter.runBlock(procName, sseq);
    }

    int getLength() {
        return stmts.size();
    }

    PStmt getStmtAt(int i) {
        return stmts.elementAt(i);
    }

    public String toString() {
        return s.toString() + " -> " + sseq.toString();
    }

}
