/*
 * Token whose text is always "true"; apply casts the Switch to Analysis and calls caseTTrue, so a
 * visitor of any other Switch type fails the cast.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTrue extends Token {
    public TTrue() {
        super.setText("true");
    }

    public TTrue(int line, int pos) {
        super.setText("true");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTrue(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTrue(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTrue text.");
    }
}
