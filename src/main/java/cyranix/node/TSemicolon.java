/*
 * Token with the fixed text ";" that passes itself to Analysis.caseTSemicolon when applied.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TSemicolon extends Token
{
    public TSemicolon()
    {
        super.setText(";");
    }

    public TSemicolon(int line, int pos)
    {
        super.setText(";");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TSemicolon(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTSemicolon(this);
    }

    /**
     * Throwing here keeps the text ";"; the constructors get around this override by calling
     * super.setText.
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TSemicolon text.");
    }
}
