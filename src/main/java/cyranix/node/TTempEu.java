/*
 * Token with the fixed text "EU"; the text is set through super.setText because this class's
 * setText override always throws.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TTempEu extends Token
{
    public TTempEu()
    {
        super.setText("EU");
    }

    public TTempEu(int line, int pos)
    {
        super.setText("EU");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        // The copy keeps line and position only; its text comes from the constructor.
        return new TTempEu(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTempEu(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TTempEu text.");
    }
}
