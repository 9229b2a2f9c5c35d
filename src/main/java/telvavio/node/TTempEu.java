/*
 * Token with the constant text "EU": clone yields a new TTempEu at the same line and position, and
 * apply invokes caseTTempEu after casting the visitor to Analysis.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTempEu extends Token {
    public TTempEu() {
        super.setText("EU");
    }

    public TTempEu(int line, int pos) {
        super.setText("EU");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTempEu(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTempEu(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTempEu text.");
    }
}
