/*
 * A statement node made of a TCnfpboth token, a bracket pair and a PQubitlist between the
 * brackets, which keeps the parent links of those four children consistent. Each setter releases
 * the slot's old child and pulls the new child out of its previous parent before adopting it. The
 * full constructor, clone and replaceChild all go through those setters. removeChild and
 * replaceChild find a slot by reference identity and throw when the node is not held here. apply
 * passes the node to caseACnfpbothStmt of an Analysis, and toString joins the children's text in
 * source order.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class ACnfpbothStmt extends PStmt
{
    /**
     * Children in source order; any slot may be null, as after the no-argument constructor or
     * after removeChild.
     */
    private TCnfpboth _cnfpboth_;
    private TLbrak _lbrak_;
    private PQubitlist _qubitlist_;
    private TRbrak _rbrak_;

    public ACnfpbothStmt()
    {
    }

    public ACnfpbothStmt(
        TCnfpboth _cnfpboth_,
        TLbrak _lbrak_,
        PQubitlist _qubitlist_,
        TRbrak _rbrak_)
    {
            // The setters run in field order, so an argument that already sits in another node is
            // moved here, not shared.
            setCnfpboth(_cnfpboth_);
            setLbrak(_lbrak_);
            setQubitlist(_qubitlist_);
            setRbrak(_rbrak_);
    }

    @Override
    public Object clone()
    {
        // Building the copy through the full constructor makes this new node the parent of every
        // cloned child.
        return new ACnfpbothStmt(
            cloneNode(_cnfpboth_),
            cloneNode(_lbrak_),
            cloneNode(_qubitlist_),
            cloneNode(_rbrak_));
    }

    /**
     * The cast throws ClassCastException if sw is a Switch that is not an Analysis.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACnfpbothStmt(this);
    }

    public TCnfpboth getCnfpboth()
    {
        return _cnfpboth_;
    }

    public void setCnfpboth(TCnfpboth _cnfpboth_)
    {
        // Detach the current child if present
        if(this._cnfpboth_ != null)
        {
            this._cnfpboth_.parent(null);
        }

        // Remove new child's current parent if present
        if(_cnfpboth_ != null)
        {
            // The old parent must forget the node before it is adopted here; if that parent is
            // this very node, removeChild empties the slot that held it.
            if(_cnfpboth_.parent() != null)
            {
                _cnfpboth_.parent().removeChild(_cnfpboth_);
            }

            _cnfpboth_.parent(this);
        }

        // Assigned only after the parent links are settled; passing null just empties the slot.
        this._cnfpboth_ = _cnfpboth_;
    }

    public TLbrak getLbrak()
    {
        return _lbrak_;
    }

    public void setLbrak(TLbrak _lbrak_)
    {
        // Detach the current child if present
        if(this._lbrak_ != null)
        {
            this._lbrak_.parent(null);
        }

        // Remove new child's current parent if present
        if(_lbrak_ != null)
        {
            if(_lbrak_.parent() != null)
            {
                _lbrak_.parent().removeChild(_lbrak_);
            }

            _lbrak_.parent(this);
        }

        this._lbrak_ = _lbrak_;
    }

    public PQubitlist getQubitlist()
    {
        return _qubitlist_;
    }

    public void setQubitlist(PQubitlist _qubitlist_)
    {
        // Detach the current child if present
        if(this._qubitlist_ != null)
        {
            this._qubitlist_.parent(null);
        }

        // Remove new child's current parent if present
        if(_qubitlist_ != null)
        {
            if(_qubitlist_.parent() != null)
            {
                _qubitlist_.parent().removeChild(_qubitlist_);
            }

            _qubitlist_.parent(this);
        }

        this._qubitlist_ = _qubitlist_;
    }

    public TRbrak getRbrak()
    {
        return _rbrak_;
    }

    public void setRbrak(TRbrak _rbrak_)
    {
        // Detach the current child if present
        if(this._rbrak_ != null)
        {
            this._rbrak_.parent(null);
        }

        // Remove new child's current parent if present
        if(_rbrak_ != null)
        {
            if(_rbrak_.parent() != null)
            {
                _rbrak_.parent().removeChild(_rbrak_);
            }

            _rbrak_.parent(this);
        }

        this._rbrak_ = _rbrak_;
    }

    @Override
    public String toString()
    {
        return "" + toString(_cnfpboth_)
            + toString(_lbrak_)
            + toString(_qubitlist_)
            + toString(_rbrak_);
    }

    @Override
    void removeChild(Node child)
    {
        // Slots are matched with ==, not equals, in field order; the removed child's own parent
        // link is left as is, because the calling setter resets it next. A null argument matches
        // the first empty slot and returns quietly.
        if(_cnfpboth_ == child)
        {
            this._cnfpboth_ = null;
            return;
        }

        if(_lbrak_ == child)
        {
            this._lbrak_ = null;
            return;
        }

        if(_qubitlist_ == child)
        {
            this._qubitlist_ = null;
            return;
        }

        if(_rbrak_ == child)
        {
            this._rbrak_ = null;
            return;
        }

        // Reached when child is in no slot, including null when every slot is filled.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // newChild must fit the matched slot's type or the cast throws; the setter then rewires
        // the parent links of both the old and the new child.
        if(_cnfpboth_ == oldChild)
        {
            setCnfpboth((TCnfpboth) newChild);
            return;
        }

        if(_lbrak_ == oldChild)
        {
            setLbrak((TLbrak) newChild);
            return;
        }

        if(_qubitlist_ == oldChild)
        {
            setQubitlist((PQubitlist) newChild);
            return;
        }

        if(_rbrak_ == oldChild)
        {
            setRbrak((TRbrak) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
