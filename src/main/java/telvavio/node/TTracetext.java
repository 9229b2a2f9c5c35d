/*
 * Token for the fixed text "trace". Since setText always throws, the text set in the constructor
 * is final; clone copies line and position and apply calls caseTTracetext.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTracetext extends Token {
    public TTracetext() {
        super.setText("trace");
    }

    public TTracetext(int line, int pos) {
        super.setText("trace");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTracetext(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTracetext(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTracetext text.");
    }
}
