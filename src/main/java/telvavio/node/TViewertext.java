/*
 * Token with the constant text "viewer"; the positioned constructor also records line and
 * position, which clone carries over, and apply invokes caseTViewertext on the Analysis-cast
 * visitor.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TViewertext extends Token {
    public TViewertext() {
        super.setText("viewer");
    }

    public TViewertext(int line, int pos) {
        super.setText("viewer");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TViewertext(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTViewertext(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TViewertext text.");
    }
}
