/*
 * Token for "EX" whose text is locked by an always-throwing setText; the two constructors differ
 * only in whether line and position get set, and apply calls caseTTempEx.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTempEx extends Token {
    public TTempEx() {
        super.setText("EX");
    }

    public TTempEx(int line, int pos) {
        super.setText("EX");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTempEx(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTempEx(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTempEx text.");
    }
}
