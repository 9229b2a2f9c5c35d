/*
 * Token carrying the fixed text "test"; clone rebuilds it from line and position, setText refuses
 * changes by throwing, and apply hands it to caseTTestText.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTestText extends Token {
    public TTestText() {
        super.setText("test");
    }

    public TTestText(int line, int pos) {
        super.setText("test");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTestText(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTestText(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTestText text.");
    }
}
