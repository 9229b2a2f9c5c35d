/*
 * Token for the two-character text "::"; its text can't be changed after construction, clone
 * copies position, and apply dispatches to caseTSeparator of an Analysis visitor.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TSeparator extends Token {
    public TSeparator() {
        super.setText("::");
    }

    public TSeparator(int line, int pos) {
        super.setText("::");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TSeparator(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTSeparator(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TSeparator text.");
    }
}
