/*
 * Token with the fixed text "qubit" that passes itself to Analysis.caseTQubit when applied.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TQubit extends Token
{
    public TQubit()
    {
        super.setText("qubit");
    }

    public TQubit(int line, int pos)
    {
        super.setText("qubit");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        // The copy keeps line and position; its text comes from the constructor, not from this
        // token.
        return new TQubit(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTQubit(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TQubit text.");
    }
}
