/*
 * A statement node pairing a PDeclarator with a PIdlist, which keeps both children's parent links
 * consistent. Its setters are used by the constructor, clone and replaceChild. Each one releases
 * the replaced child and removes an incoming node from its previous parent before storing it.
 * apply calls caseADeclarationStmt on an Analysis, and toString joins declarator then list.
 */
package prilanor.node;

import prilanor.analysis.Analysis;

public final class ADeclarationStmt extends PStmt
{
    /**
     * Either slot may be null, as after the no-argument constructor or after removeChild.
     */
    private PDeclarator _declarator_;
    private PIdlist _idlist_;

    public ADeclarationStmt()
    {
    }

    public ADeclarationStmt(
        PDeclarator _declarator_,
        PIdlist _idlist_)
    {
            // The declarator is set before the list, which matches the order toString and clone
            // use.
            setDeclarator(_declarator_);
            setIdlist(_idlist_);
    }

    @Override
    public Object clone()
    {
        return new ADeclarationStmt(
            cloneNode(_declarator_),
            cloneNode(_idlist_));
    }

    /**
     * sw must be an Analysis or the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseADeclarationStmt(this);
    }

    public PDeclarator getDeclarator()
    {
        return _declarator_;
    }

    public void setDeclarator(PDeclarator _declarator_)
    {
        // Detach the current child if present
        if(this._declarator_ != null)
        {
            this._declarator_.parent(null);
        }

        // Remove new child's current parent if present
        if(_declarator_ != null)
        {
            if(_declarator_.parent() != null)
            {
                _declarator_.parent().removeChild(_declarator_);
            }

            _declarator_.parent(this);
        }

        this._declarator_ = _declarator_;
    }

    public PIdlist getIdlist()
    {
        return _idlist_;
    }

    public void setIdlist(PIdlist _idlist_)
    {
        // Detach the current child if present
        if(this._idlist_ != null)
        {
            this._idlist_.parent(null);
        }

        // Remove new child's current parent if present
        if(_idlist_ != null)
        {
            // Taking a list from another statement empties that statement's slot through its
            // removeChild.
            if(_idlist_.parent() != null)
            {
                _idlist_.parent().removeChild(_idlist_);
            }

            _idlist_.parent(this);
        }

        this._idlist_ = _idlist_;
    }

    @Override
    public String toString()
    {
        return "" + toString(_declarator_)
            + toString(_idlist_);
    }

    @Override
    void removeChild(Node child)
    {
        // Matching is by identity, and the child's parent link is left for the calling setter to
        // clear.
        if(_declarator_ == child)
        {
            this._declarator_ = null;
            return;
        }

        if(_idlist_ == child)
        {
            this._idlist_ = null;
            return;
        }

        // Thrown when child is neither the declarator nor the list.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_declarator_ == oldChild)
        {
            // The cast must fit PDeclarator; the setter performs the parent bookkeeping.
            setDeclarator((PDeclarator) newChild);
            return;
        }

        if(_idlist_ == oldChild)
        {
            setIdlist((PIdlist) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
