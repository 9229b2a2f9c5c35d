/*
 * A quantum-formula node made of a PQubitlist between two bracket tokens, with no leading keyword
 * token. It owns those three children and keeps their parent links in step through its setters.
 * The full constructor, clone and replaceChild all write through those setters. removeChild and
 * replaceChild find a slot by identity and throw on a node that is not a child. apply dispatches
 * to caseAEprformQuantumformula on an Analysis, and toString joins the brackets and list in source
 * order.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class AEprformQuantumformula extends PQuantumformula
{
    /**
     * Brackets and list in source order; any may be null after the no-argument constructor or
     * removeChild.
     */
    private TLbrak _lbrak_;
    private PQubitlist _qubitlist_;
    private TRbrak _rbrak_;

    public AEprformQuantumformula()
    {
    }

    public AEprformQuantumformula(
        TLbrak _lbrak_,
        PQubitlist _qubitlist_,
        TRbrak _rbrak_)
    {
            // Each setter detaches its argument from any earlier parent, so a qubit list passed in
            // is moved here.
            setLbrak(_lbrak_);
            setQubitlist(_qubitlist_);
            setRbrak(_rbrak_);
    }

    @Override
    public Object clone()
    {
        // The copy's children are re-parented to the new node by the constructor's setters.
        return new AEprformQuantumformula(
            cloneNode(_lbrak_),
            cloneNode(_qubitlist_),
            cloneNode(_rbrak_));
    }

    /**
     * A Switch that is not an Analysis makes this cast throw ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAEprformQuantumformula(this);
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
            // A qubit list coming from another node, such as a statement, is first removed from
            // that node's slot.
            if(_qubitlist_.parent() != null)
            {
                _qubitlist_.parent().removeChild(_qubitlist_);
            }

            _qubitlist_.parent(this);
        }

        // Stored after the parent links are settled; null clears the slot.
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
        return "" + toString(_lbrak_)
            + toString(_qubitlist_)
            + toString(_rbrak_);
    }

    @Override
    void removeChild(Node child)
    {
        // Identity comparison in field order; the child's parent link is not reset here but by the
        // calling setter.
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

        // Thrown when child is in none of the three slots.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_lbrak_ == oldChild)
        {
            setLbrak((TLbrak) newChild);
            return;
        }

        if(_qubitlist_ == oldChild)
        {
            // The cast must fit PQubitlist; the setter moves newChild in and releases the old
            // list.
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
