/*
 * Token with the unchangeable text "restoremodel". Cloning builds a fresh instance from line and
 * position alone, which is enough because the text never varies; apply dispatches to
 * caseTRestoremodeltext on an Analysis.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TRestoremodeltext extends Token {
    public TRestoremodeltext() {
        super.setText("restoremodel");
    }

    public TRestoremodeltext(int line, int pos) {
        super.setText("restoremodel");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TRestoremodeltext(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTRestoremodeltext(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TRestoremodeltext text.");
    }
}
