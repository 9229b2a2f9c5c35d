/*
 * Token for the two-character text "||", locked against change by a throwing setText; clone keeps
 * position only, and apply dispatches to caseTVertbars of an Analysis visitor.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TVertbars extends Token {
    public TVertbars() {
        super.setText("||");
    }

    public TVertbars(int line, int pos) {
        super.setText("||");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TVertbars(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTVertbars(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TVertbars text.");
    }
}
