/*
 * A statement node holding a TCreate token followed by two TInt tokens, fst and int, which
 * maintains their parent links. The setters, used by the constructor, clone and replaceChild,
 * release the old child and detach the incoming token from its earlier parent first. apply
 * dispatches to caseACreateStmt on an Analysis, and toString concatenates the three tokens in
 * order.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class ACreateStmt extends PStmt
{
    private TCreate _create_;
    /**
     * fst and int share the type TInt, so a single token offered to both ends up only in the slot
     * set last.
     */
    private TInt _fst_;
    private TInt _int_;

    public ACreateStmt()
    {
    }

    public ACreateStmt(
        TCreate _create_,
        TInt _fst_,
        TInt _int_)
    {
            // With one token passed as both fst and int, setInt pulls it out of fst, so getFst
            // returns null.
            setCreate(_create_);
            setFst(_fst_);
            setInt(_int_);
    }

    @Override
    public Object clone()
    {
        return new ACreateStmt(
            cloneNode(_create_),
            cloneNode(_fst_),
            cloneNode(_int_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACreateStmt(this);
    }

    public TCreate getCreate()
    {
        return _create_;
    }

    public void setCreate(TCreate _create_)
    {
        // Detach the current child if present
        if(this._create_ != null)
        {
            this._create_.parent(null);
        }

        // Remove new child's current parent if present
        if(_create_ != null)
        {
            if(_create_.parent() != null)
            {
                _create_.parent().removeChild(_create_);
            }

            _create_.parent(this);
        }

        this._create_ = _create_;
    }

    public TInt getFst()
    {
        return _fst_;
    }

    public void setFst(TInt _fst_)
    {
        // Detach the current child if present
        if(this._fst_ != null)
        {
            this._fst_.parent(null);
        }

        // Remove new child's current parent if present
        if(_fst_ != null)
        {
            if(_fst_.parent() != null)
            {
                _fst_.parent().removeChild(_fst_);
            }

            _fst_.parent(this);
        }

        this._fst_ = _fst_;
    }

    public TInt getInt()
    {
        return _int_;
    }

    public void setInt(TInt _int_)
    {
        // Detach the current child if present
        if(this._int_ != null)
        {
            this._int_.parent(null);
        }

        // Remove new child's current parent if present
        if(_int_ != null)
        {
            // If the token already sits in this node's fst slot, removeChild nulls fst before it
            // moves here.
            if(_int_.parent() != null)
            {
                _int_.parent().removeChild(_int_);
            }

            _int_.parent(this);
        }

        this._int_ = _int_;
    }

    @Override
    public String toString()
    {
        return "" + toString(_create_)
            + toString(_fst_)
            + toString(_int_);
    }

    @Override
    void removeChild(Node child)
    {
        // Slots are compared by identity in the order create, fst, int, and only the first match
        // is cleared.
        if(_create_ == child)
        {
            this._create_ = null;
            return;
        }

        if(_fst_ == child)
        {
            this._fst_ = null;
            return;
        }

        if(_int_ == child)
        {
            this._int_ = null;
            return;
        }

        // Thrown when child matches none of the three slots.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_create_ == oldChild)
        {
            setCreate((TCreate) newChild);
            return;
        }

        // fst is checked before int, so with distinct tokens the matching slot is the one
        // replaced.
        if(_fst_ == oldChild)
        {
            setFst((TInt) newChild);
            return;
        }

        if(_int_ == oldChild)
        {
            setInt((TInt) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
