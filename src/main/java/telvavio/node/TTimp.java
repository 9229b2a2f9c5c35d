/*
 * Token with the unchangeable text "timp"; constructors bypass the throwing setText via super, and
 * apply dispatches to caseTTimp on a visitor that must be an Analysis.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTimp extends Token {
    public TTimp() {
        super.setText("timp");
    }

    public TTimp(int line, int pos) {
        super.setText("timp");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTimp(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTimp(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTimp text.");
    }
}
