/*
 * Fixed-text token "ReAmp": constructors set the text through super.setText since this class's own
 * setText always throws; apply casts the visitor to Analysis and calls caseTReamp.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TReamp extends Token {
    public TReamp() {
        super.setText("ReAmp");
    }

    public TReamp(int line, int pos) {
        super.setText("ReAmp");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TReamp(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTReamp(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TReamp text.");
    }
}
