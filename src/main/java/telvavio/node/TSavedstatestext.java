/*
 * Token for the fixed text "savedstates". The no-argument constructor leaves line and position at
 * Token's defaults, the other sets both; apply needs the Switch to be an Analysis, or the cast
 * throws ClassCastException.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TSavedstatestext extends Token {
    public TSavedstatestext() {
        super.setText("savedstates");
    }

    public TSavedstatestext(int line, int pos) {
        super.setText("savedstates");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TSavedstatestext(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTSavedstatestext(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TSavedstatestext text.");
    }
}
