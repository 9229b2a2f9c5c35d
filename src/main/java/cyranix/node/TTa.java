/*
 * Token with the fixed text "ta" that passes itself to Analysis.caseTTa and throws on any attempt
 * to change its text.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TTa extends Token
{
    public TTa()
    {
        super.setText("ta");
    }

    public TTa(int line, int pos)
    {
        super.setText("ta");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        // Rebuilt from its position alone, because the text is constant.
        return new TTa(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTa(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TTa text.");
    }
}
