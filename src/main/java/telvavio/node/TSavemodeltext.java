/*
 * Token whose text is always "savemodel"; any call to setText throws a RuntimeException, so the
 * text stays as the constructor set it, and apply routes to caseTSavemodeltext.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TSavemodeltext extends Token {
    public TSavemodeltext() {
        super.setText("savemodel");
    }

    public TSavemodeltext(int line, int pos) {
        super.setText("savemodel");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TSavemodeltext(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTSavemodeltext(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TSavemodeltext text.");
    }
}
