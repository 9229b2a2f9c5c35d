/*
 * Token with the fixed text "true" that passes itself to Analysis.caseTTrue; its text cannot
 * change after construction.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TTrue extends Token
{
    public TTrue()
    {
        super.setText("true");
    }

    public TTrue(int line, int pos)
    {
        super.setText("true");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        // Returns a fresh token with the same line and position; the constructor supplies the text
        // again.
        return new TTrue(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTrue(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TTrue text.");
    }
}
