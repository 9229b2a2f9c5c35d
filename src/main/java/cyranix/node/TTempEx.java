/*
 * Token with the fixed text "EX" that passes itself to Analysis.caseTTempEx; its text cannot
 * change after construction.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TTempEx extends Token
{
    public TTempEx()
    {
        super.setText("EX");
    }

    public TTempEx(int line, int pos)
    {
        super.setText("EX");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TTempEx(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTempEx(this);
    }

    /**
     * Throws for any argument, so callers must create a new token instead of changing this one's
     * text.
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TTempEx text.");
    }
}
