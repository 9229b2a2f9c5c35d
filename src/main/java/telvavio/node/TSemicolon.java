/*
 * Token for ";" with immutable text: setText throws, clone keeps line and position, and apply
 * calls caseTSemicolon on the visitor once it is cast to Analysis.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TSemicolon extends Token {
    public TSemicolon() {
        super.setText(";");
    }

    public TSemicolon(int line, int pos) {
        super.setText(";");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TSemicolon(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTSemicolon(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TSemicolon text.");
    }
}
