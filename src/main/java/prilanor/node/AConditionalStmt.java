/*
 * A statement node for a conditional: a TIf token, a PExp condition, a TDo token, then a braced
 * PProgram body. It owns these six children and keeps each child's parent link pointing at the
 * node that holds it. All writes go through the per-slot setters, which the full constructor,
 * clone and replaceChild call in turn. A setter releases the slot's old child and detaches an
 * incoming one from its previous parent before storing it. removeChild and replaceChild match
 * slots by identity and throw if the node is not a child. apply dispatches to caseAConditionalStmt
 * on an Analysis, and toString joins the children's text in source order.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class AConditionalStmt extends PStmt
{
    /**
     * Slots in source order: keyword, condition, keyword, opening brace, body, closing brace; any
     * of them may be null.
     */
    private TIf _if_;
    private PExp _exp_;
    private TDo _do_;
    private TLbrace _lbrace_;
    private PProgram _program_;
    private TRbrace _rbrace_;

    public AConditionalStmt()
    {
    }

    public AConditionalStmt(
        TIf _if_,
        PExp _exp_,
        TDo _do_,
        TLbrace _lbrace_,
        PProgram _program_,
        TRbrace _rbrace_)
    {
            // A condition or body taken from another tree is detached from it by these setters, so
            // it is moved rather than shared.
            setIf(_if_);
            setExp(_exp_);
            setDo(_do_);
            setLbrace(_lbrace_);
            setProgram(_program_);
            setRbrace(_rbrace_);
    }

    @Override
    public Object clone()
    {
        // The copied condition and body get this new statement as parent through the constructor's
        // setters.
        return new AConditionalStmt(
            cloneNode(_if_),
            cloneNode(_exp_),
            cloneNode(_do_),
            cloneNode(_lbrace_),
            cloneNode(_program_),
            cloneNode(_rbrace_));
    }

    /**
     * sw must be an Analysis or the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAConditionalStmt(this);
    }

    public TIf getIf()
    {
        return _if_;
    }

    public void setIf(TIf _if_)
    {
        // Detach the current child if present
        if(this._if_ != null)
        {
            this._if_.parent(null);
        }

        // Remove new child's current parent if present
        if(_if_ != null)
        {
            if(_if_.parent() != null)
            {
                _if_.parent().removeChild(_if_);
            }

            _if_.parent(this);
        }

        this._if_ = _if_;
    }

    public PExp getExp()
    {
        return _exp_;
    }

    public void setExp(PExp _exp_)
    {
        // Detach the current child if present
        if(this._exp_ != null)
        {
            this._exp_.parent(null);
        }

        // Remove new child's current parent if present
        if(_exp_ != null)
        {
            // Moving a condition here removes it from its previous parent's slot, which becomes
            // null there.
            if(_exp_.parent() != null)
            {
                _exp_.parent().removeChild(_exp_);
            }

            _exp_.parent(this);
        }

        this._exp_ = _exp_;
    }

    public TDo getDo()
    {
        return _do_;
    }

    public void setDo(TDo _do_)
    {
        // Detach the current child if present
        if(this._do_ != null)
        {
            this._do_.parent(null);
        }

        // Remove new child's current parent if present
        if(_do_ != null)
        {
            if(_do_.parent() != null)
            {
                _do_.parent().removeChild(_do_);
            }

            _do_.parent(this);
        }

        this._do_ = _do_;
    }

    public TLbrace getLbrace()
    {
        return _lbrace_;
    }

    public void setLbrace(TLbrace _lbrace_)
    {
        // Detach the current child if present
        if(this._lbrace_ != null)
        {
            this._lbrace_.parent(null);
        }

        // Remove new child's current parent if present
        if(_lbrace_ != null)
        {
            if(_lbrace_.parent() != null)
            {
                _lbrace_.parent().removeChild(_lbrace_);
            }

            _lbrace_.parent(this);
        }

        this._lbrace_ = _lbrace_;
    }

    public PProgram getProgram()
    {
        return _program_;
    }

    /**
     * The body is a whole PProgram subtree; only its root's parent link changes, and its
     * descendants are left as they are.
     */
    public void setProgram(PProgram _program_)
    {
        // Detach the current child if present
        if(this._program_ != null)
        {
            this._program_.parent(null);
        }

        // Remove new child's current parent if present
        if(_program_ != null)
        {
            // If the body was already held in some other slot, the old parent's removeChild
            // empties that slot before this node adopts it.
            if(_program_.parent() != null)
            {
                _program_.parent().removeChild(_program_);
            }

            _program_.parent(this);
        }

        // Written after the links are updated; null leaves the conditional without a body.
        this._program_ = _program_;
    }

    public TRbrace getRbrace()
    {
        return _rbrace_;
    }

    public void setRbrace(TRbrace _rbrace_)
    {
        // Detach the current child if present
        if(this._rbrace_ != null)
        {
            this._rbrace_.parent(null);
        }

        // Remove new child's current parent if present
        if(_rbrace_ != null)
        {
            if(_rbrace_.parent() != null)
            {
                _rbrace_.parent().removeChild(_rbrace_);
            }

            _rbrace_.parent(this);
        }

        this._rbrace_ = _rbrace_;
    }

    @Override
    public String toString()
    {
        // The empty string first makes the chain string concatenation from the start.
        return "" + toString(_if_)
            + toString(_exp_)
            + toString(_do_)
            + toString(_lbrace_)
            + toString(_program_)
            + toString(_rbrace_);
    }

    @Override
    void removeChild(Node child)
    {
        // Identity comparison in field order; the matched slot is nulled without touching the
        // child's parent link, which the calling setter resets.
        if(_if_ == child)
        {
            this._if_ = null;
            return;
        }

        if(_exp_ == child)
        {
            this._exp_ = null;
            return;
        }

        if(_do_ == child)
        {
            this._do_ = null;
            return;
        }

        if(_lbrace_ == child)
        {
            this._lbrace_ = null;
            return;
        }

        if(_program_ == child)
        {
            this._program_ = null;
            return;
        }

        if(_rbrace_ == child)
        {
            this._rbrace_ = null;
            return;
        }

        // Thrown when child is in no slot; a null child matches the first empty slot instead.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // The setter for the matched slot moves newChild in and clears the old child's parent; a
        // mismatched type makes the cast throw.
        if(_if_ == oldChild)
        {
            setIf((TIf) newChild);
            return;
        }

        if(_exp_ == oldChild)
        {
            setExp((PExp) newChild);
            return;
        }

        if(_do_ == oldChild)
        {
            setDo((TDo) newChild);
            return;
        }

        if(_lbrace_ == oldChild)
        {
            setLbrace((TLbrace) newChild);
            return;
        }

        if(_program_ == oldChild)
        {
            setProgram((PProgram) newChild);
            return;
        }

        if(_rbrace_ == oldChild)
        {
            setRbrace((TRbrace) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
