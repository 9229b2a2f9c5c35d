/*
 * Token with the fixed text "||" that passes itself to Analysis.caseTVertbars.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TVertbars extends Token
{
    public TVertbars()
    {
        super.setText("||");
    }

    public TVertbars(int line, int pos)
    {
        super.setText("||");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TVertbars(getLine(), getPos());
    }

    /**
     * Needs an Analysis visitor; a Switch that is not one makes the cast throw ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTVertbars(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TVertbars text.");
    }
}
