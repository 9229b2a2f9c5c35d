/*
 * Token with the fixed text "var" that reports itself to Analysis.caseTVar.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TVar extends Token
{
    public TVar()
    {
        super.setText("var");
    }

    public TVar(int line, int pos)
    {
        super.setText("var");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        return new TVar(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTVar(this);
    }

    /**
     * Throwing here keeps the text "var"; the constructors get around it with super.setText.
     */
    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TVar text.");
    }
}
