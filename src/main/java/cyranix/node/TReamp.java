/*
 * Token with the fixed text "ReAmp" that passes itself to Analysis.caseTReamp and refuses text
 * changes.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TReamp extends Token
{
    public TReamp()
    {
        super.setText("ReAmp");
    }

    /**
     * Use this constructor when a position is known; the no-argument constructor does not set line
     * or position.
     */
    public TReamp(int line, int pos)
    {
        super.setText("ReAmp");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TReamp(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTReamp(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TReamp text.");
    }
}
