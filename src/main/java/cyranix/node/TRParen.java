/*
 * Token with the fixed text ")"; its text cannot change after construction.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TRParen extends Token
{
    public TRParen()
    {
        super.setText(")");
    }

    public TRParen(int line, int pos)
    {
        super.setText(")");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TRParen(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRParen(this);
    }

    /**
     * Every call throws, so the constructors skip this override with super.setText to store ")".
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TRParen text.");
    }
}
