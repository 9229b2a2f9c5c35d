/*
 * Token with the fixed text "timp"; apply passes it to Analysis.caseTTimp.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TTimp extends Token
{
    public TTimp()
    {
        super.setText("timp");
    }

    public TTimp(int line, int pos)
    {
        super.setText("timp");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TTimp(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTimp(this);
    }

    /**
     * Every call throws; the constructors reach the base setter directly with super.setText to
     * store "timp".
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TTimp text.");
    }
}
