/*
 * Token with the fixed two-character text "::", stored once at construction and never changed
 * afterwards.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TSeparator extends Token
{
    public TSeparator()
    {
        super.setText("::");
    }

    public TSeparator(int line, int pos)
    {
        super.setText("::");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TSeparator(getLine(), getPos());
    }

    /**
     * The cast needs an Analysis visitor; any other Switch implementation causes a
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTSeparator(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TSeparator text.");
    }
}
