/*
 * A statement node whose only child is a TExit token. Its setter, used by the constructor, clone
 * and replaceChild, keeps that token's parent link pointing here. apply dispatches to
 * caseAExitStmt on an Analysis.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class AExitStmt extends PStmt
{
    private TExit _exit_;

    public AExitStmt()
    {
    }

    public AExitStmt(
        TExit _exit_)
    {
            setExit(_exit_);
    }

    @Override
    public Object clone()
    {
        return new AExitStmt(
            cloneNode(_exit_));
    }

    /**
     * sw must be an Analysis or the cast throws.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAExitStmt(this);
    }

    public TExit getExit()
    {
        return _exit_;
    }

    public void setExit(TExit _exit_)
    {
        // Detach the current child if present
        if(this._exit_ != null)
        {
            this._exit_.parent(null);
        }

        // Remove new child's current parent if present
        if(_exit_ != null)
        {
            // A token taken from another node is first removed from that node's slot.
            if(_exit_.parent() != null)
            {
                _exit_.parent().removeChild(_exit_);
            }

            _exit_.parent(this);
        }

        this._exit_ = _exit_;
    }

    @Override
    public String toString()
    {
        return "" + toString(_exit_);
    }

    @Override
    void removeChild(Node child)
    {
        // Matching is by identity; a null child also matches when the slot is already empty.
        if(_exit_ == child)
        {
            this._exit_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_exit_ == oldChild)
        {
            setExit((TExit) newChild);
            return;
        }

        // Thrown when oldChild is not the stored exit token.
        throw new RuntimeException("Not a child.");
    }
}
