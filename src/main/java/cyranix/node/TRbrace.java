/*
 * Token with the fixed text "}" that passes itself to Analysis.caseTRbrace.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TRbrace extends Token
{
    public TRbrace()
    {
        super.setText("}");
    }

    public TRbrace(int line, int pos)
    {
        super.setText("}");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TRbrace(getLine(), getPos());
    }

    /**
     * The Switch passed in must be an Analysis, or the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRbrace(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TRbrace text.");
    }
}
