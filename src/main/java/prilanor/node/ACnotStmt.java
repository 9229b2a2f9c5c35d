/*
 * A statement node holding a TCnot token followed by two PPropconst operands, fst then snd, which
 * owns their parent links. The setters are used by the constructor, clone and replaceChild alike.
 * Each one releases the replaced child and detaches an incoming node from its previous parent
 * before taking it. apply dispatches to caseACnotStmt on an Analysis, and toString concatenates
 * the three children in order.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class ACnotStmt extends PStmt
{
    private TCnot _cnot_;
    /**
     * fst and snd share a type, so one operand node could be offered to both slots, but the
     * setters leave it in only one.
     */
    private PPropconst _fst_;
    private PPropconst _snd_;

    public ACnotStmt()
    {
    }

    public ACnotStmt(
        TCnot _cnot_,
        PPropconst _fst_,
        PPropconst _snd_)
    {
            // Setter order matters when both arguments are the same node: it ends up in snd and
            // fst is left null.
            setCnot(_cnot_);
            setFst(_fst_);
            setSnd(_snd_);
    }

    @Override
    public Object clone()
    {
        return new ACnotStmt(
            cloneNode(_cnot_),
            cloneNode(_fst_),
            cloneNode(_snd_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACnotStmt(this);
    }

    public TCnot getCnot()
    {
        return _cnot_;
    }

    public void setCnot(TCnot _cnot_)
    {
        // Detach the current child if present
        if(this._cnot_ != null)
        {
            this._cnot_.parent(null);
        }

        // Remove new child's current parent if present
        if(_cnot_ != null)
        {
            if(_cnot_.parent() != null)
            {
                _cnot_.parent().removeChild(_cnot_);
            }

            _cnot_.parent(this);
        }

        this._cnot_ = _cnot_;
    }

    public PPropconst getFst()
    {
        return _fst_;
    }

    public void setFst(PPropconst _fst_)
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

    public PPropconst getSnd()
    {
        return _snd_;
    }

    public void setSnd(PPropconst _snd_)
    {
        // Detach the current child if present
        if(this._snd_ != null)
        {
            this._snd_.parent(null);
        }

        // Remove new child's current parent if present
        if(_snd_ != null)
        {
            // Trace setFst(x) then setSnd(x): x.parent() is now this node, so removeChild finds x
            // in _fst_ and nulls it. x then lives only in _snd_, and getFst returns null.
            if(_snd_.parent() != null)
            {
                _snd_.parent().removeChild(_snd_);
            }

            _snd_.parent(this);
        }

        this._snd_ = _snd_;
    }

    @Override
    public String toString()
    {
        return "" + toString(_cnot_)
            + toString(_fst_)
            + toString(_snd_);
    }

    @Override
    void removeChild(Node child)
    {
        // Slots are tested in the order cnot, fst, snd, and only the first identical one is
        // cleared.
        if(_cnot_ == child)
        {
            this._cnot_ = null;
            return;
        }

        if(_fst_ == child)
        {
            this._fst_ = null;
            return;
        }

        if(_snd_ == child)
        {
            this._snd_ = null;
            return;
        }

        // Thrown when the node is in none of the three slots.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_cnot_ == oldChild)
        {
            setCnot((TCnot) newChild);
            return;
        }

        // fst is checked before snd, so when both hold the same node, which the setters prevent,
        // only fst would be replaced.
        if(_fst_ == oldChild)
        {
            setFst((PPropconst) newChild);
            return;
        }

        if(_snd_ == oldChild)
        {
            // A null newChild passes the cast and simply empties the slot through the setter.
            setSnd((PPropconst) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
