/*
 * Token with the fixed text "]"; only the two-argument constructor sets line and position.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TRbrak extends Token
{
    public TRbrak()
    {
        super.setText("]");
    }

    public TRbrak(int line, int pos)
    {
        super.setText("]");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        // The copy is rebuilt from line and position alone, because the text is constant.
        return new TRbrak(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRbrak(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TRbrak text.");
    }
}
