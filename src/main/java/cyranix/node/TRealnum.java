/*
 * Token whose text is given at construction; it does not override setText as the fixed-text tokens
 * do, so its text is not locked.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TRealnum extends Token
{
    public TRealnum(String text)
    {
        setText(text);
    }

    public TRealnum(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      // The copy takes the text, line and position from this token.
      return new TRealnum(getText(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRealnum(this);
    }
}
