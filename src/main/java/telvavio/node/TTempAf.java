/*
 * Token fixed to the text "AF", set via super.setText because the overridden setText rejects every
 * change; apply passes it to the visitor's caseTTempAf.
 */
package telvavio.node;

import telvavio.analysis.Analysis;

public final class TTempAf extends Token {
    public TTempAf() {
        super.setText("AF");
    }

    public TTempAf(int line, int pos) {
        super.setText("AF");
        setLine(line);
        setPos(pos);
    }

    public Object clone() {
        return new TTempAf(getLine(), getPos());
    }

    public void apply(Switch sw) {
        ((Analysis) sw).caseTTempAf(this);
    }

    public void setText(String text) {
        throw new RuntimeException("Cannot change TTempAf text.");
    }
}
