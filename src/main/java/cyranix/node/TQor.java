/*
 * Token whose text is always "qor"; apply hands it to an Analysis visitor, and the constructors
 * store the text through super.setText because the override below always throws.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TQor extends Token
{
    public TQor()
    {
        super.setText("qor");
    }

    public TQor(int line, int pos)
    {
        super.setText("qor");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TQor(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTQor(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TQor text.");
    }
}
