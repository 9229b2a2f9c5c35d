/*
 * Token with the fixed text "real" that reports itself to an Analysis visitor.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TReal extends Token
{
    public TReal()
    {
        super.setText("real");
    }

    public TReal(int line, int pos)
    {
        super.setText("real");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TReal(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTReal(this);
    }

    /**
     * Throws on every call, even one that passes "real" again, so a TReal's text can never be
     * changed.
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TReal text.");
    }
}
