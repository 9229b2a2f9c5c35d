/*
 * A complex-term node built from a TComplexconstructor token, an opening parenthesis, two TReal
 * tokens separated by a comma, and a closing parenthesis. It owns these six children and keeps
 * their parent links in step. Every write path goes through one setter per slot: the full
 * constructor, clone and replaceChild. Each setter detaches the previous occupant and takes the
 * incoming token away from whatever node held it before. removeChild and replaceChild locate a
 * slot by reference identity and fail loudly on a stranger. apply hands the node to
 * caseAComplexconstComplexterm of an Analysis, and toString rebuilds the text from the six
 * children in source order.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class AComplexconstComplexterm extends PComplexterm
{
    /**
     * The six slots follow source order; fst and snd are the two TReal values, in the order they
     * appear between the parentheses.
     */
    private TComplexconstructor _complexconstructor_;
    private TLparen _lparen_;
    private TReal _fst_;
    private TComma _comma_;
    private TReal _snd_;
    private TRparen _rparen_;

    public AComplexconstComplexterm()
    {
    }

    public AComplexconstComplexterm(
        TComplexconstructor _complexconstructor_,
        TLparen _lparen_,
        TReal _fst_,
        TComma _comma_,
        TReal _snd_,
        TRparen _rparen_)
    {
            // Calls run in field order; if the same TReal were passed as both fst and snd, setSnd
            // would pull it out of fst, leaving fst null.
            setComplexconstructor(_complexconstructor_);
            setLparen(_lparen_);
            setFst(_fst_);
            setComma(_comma_);
            setSnd(_snd_);
            setRparen(_rparen_);
    }

    @Override
    public Object clone()
    {
        // Each child is cloned and re-parented to the new node through the constructor's setters,
        // so the copy does not share parent links with this node.
        return new AComplexconstComplexterm(
            cloneNode(_complexconstructor_),
            cloneNode(_lparen_),
            cloneNode(_fst_),
            cloneNode(_comma_),
            cloneNode(_snd_),
            cloneNode(_rparen_));
    }

    /**
     * Casting to Analysis means sw must be an Analysis, or a ClassCastException is thrown.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAComplexconstComplexterm(this);
    }

    public TComplexconstructor getComplexconstructor()
    {
        return _complexconstructor_;
    }

    public void setComplexconstructor(TComplexconstructor _complexconstructor_)
    {
        // Detach the current child if present
        if(this._complexconstructor_ != null)
        {
            this._complexconstructor_.parent(null);
        }

        // Remove new child's current parent if present
        if(_complexconstructor_ != null)
        {
            if(_complexconstructor_.parent() != null)
            {
                _complexconstructor_.parent().removeChild(_complexconstructor_);
            }

            _complexconstructor_.parent(this);
        }

        this._complexconstructor_ = _complexconstructor_;
    }

    public TLparen getLparen()
    {
        return _lparen_;
    }

    public void setLparen(TLparen _lparen_)
    {
        // Detach the current child if present
        if(this._lparen_ != null)
        {
            this._lparen_.parent(null);
        }

        // Remove new child's current parent if present
        if(_lparen_ != null)
        {
            if(_lparen_.parent() != null)
            {
                _lparen_.parent().removeChild(_lparen_);
            }

            _lparen_.parent(this);
        }

        this._lparen_ = _lparen_;
    }

    public TReal getFst()
    {
        return _fst_;
    }

    /**
     * fst and snd have the same type, so this setter and setSnd can be handed the same token; the
     * parent check below keeps it in one slot only.
     */
    public void setFst(TReal _fst_)
    {
        // Detach the current child if present
        if(this._fst_ != null)
        {
            this._fst_.parent(null);
        }

        // Remove new child's current parent if present
        if(_fst_ != null)
        {
            // When the token already belongs to this node, for example as snd, removeChild clears
            // that slot before the token moves into fst.
            if(_fst_.parent() != null)
            {
                _fst_.parent().removeChild(_fst_);
            }

            _fst_.parent(this);
        }

        // The field is written last so removeChild above could still see and clear the token's
        // earlier slot.
        this._fst_ = _fst_;
    }

    public TComma getComma()
    {
        return _comma_;
    }

    public void setComma(TComma _comma_)
    {
        // Detach the current child if present
        if(this._comma_ != null)
        {
            this._comma_.parent(null);
        }

        // Remove new child's current parent if present
        if(_comma_ != null)
        {
            if(_comma_.parent() != null)
            {
                _comma_.parent().removeChild(_comma_);
            }

            _comma_.parent(this);
        }

        this._comma_ = _comma_;
    }

    public TReal getSnd()
    {
        return _snd_;
    }

    public void setSnd(TReal _snd_)
    {
        // Detach the current child if present
        if(this._snd_ != null)
        {
            this._snd_.parent(null);
        }

        // Remove new child's current parent if present
        if(_snd_ != null)
        {
            if(_snd_.parent() != null)
            {
                _snd_.parent().removeChild(_snd_);
            }

            _snd_.parent(this);
        }

        this._snd_ = _snd_;
    }

    public TRparen getRparen()
    {
        return _rparen_;
    }

    public void setRparen(TRparen _rparen_)
    {
        // Detach the current child if present
        if(this._rparen_ != null)
        {
            this._rparen_.parent(null);
        }

        // Remove new child's current parent if present
        if(_rparen_ != null)
        {
            if(_rparen_.parent() != null)
            {
                _rparen_.parent().removeChild(_rparen_);
            }

            _rparen_.parent(this);
        }

        this._rparen_ = _rparen_;
    }

    @Override
    public String toString()
    {
        // The leading empty string makes the expression string concatenation from the first
        // operand onward.
        return "" + toString(_complexconstructor_)
            + toString(_lparen_)
            + toString(_fst_)
            + toString(_comma_)
            + toString(_snd_)
            + toString(_rparen_);
    }

    @Override
    void removeChild(Node child)
    {
        // Identity comparison in field order; the first matching slot is nulled and the search
        // stops, and the child's parent link is left for the caller to reset.
        if(_complexconstructor_ == child)
        {
            this._complexconstructor_ = null;
            return;
        }

        if(_lparen_ == child)
        {
            this._lparen_ = null;
            return;
        }

        if(_fst_ == child)
        {
            this._fst_ = null;
            return;
        }

        if(_comma_ == child)
        {
            this._comma_ = null;
            return;
        }

        if(_snd_ == child)
        {
            this._snd_ = null;
            return;
        }

        if(_rparen_ == child)
        {
            this._rparen_ = null;
            return;
        }

        // Thrown when child matches no slot; a null child instead clears nothing new, because it
        // matches the first slot that is already null.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // newChild is cast to the matched slot's type, so a token of another type throws
        // ClassCastException; the setter updates the parent links.
        if(_complexconstructor_ == oldChild)
        {
            setComplexconstructor((TComplexconstructor) newChild);
            return;
        }

        if(_lparen_ == oldChild)
        {
            setLparen((TLparen) newChild);
            return;
        }

        // fst is tested before snd, so a token found in fst is replaced there first.
        if(_fst_ == oldChild)
        {
            setFst((TReal) newChild);
            return;
        }

        if(_comma_ == oldChild)
        {
            setComma((TComma) newChild);
            return;
        }

        if(_snd_ == oldChild)
        {
            setSnd((TReal) newChild);
            return;
        }

        if(_rparen_ == oldChild)
        {
            setRparen((TRparen) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
