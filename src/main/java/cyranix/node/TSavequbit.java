/*
 * Token with the fixed text "savequbit"; the constructors store it with super.setText because this
 * class's own setText always throws.
 */
package cyranix.node;

import cyranix.analysis.Analysis;

public final class TSavequbit extends Token
{
    public TSavequbit()
    {
        super.setText("savequbit");
    }

    public TSavequbit(int line, int pos)
    {
        super.setText("savequbit");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
        // Returns a new token with the same line and position, not a shared reference.
        return new TSavequbit(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTSavequbit(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TSavequbit text.");
    }
}
