/*
 * Walks a parsed syntax tree depth first, visiting each node's children in the order its fields
 * are listed, left operand before operator token before right operand. Every node type gets three
 * public methods. The case method calls the in hook, applies this same adapter to each non-null
 * child, then calls the out hook. Every in and out hook here forwards to defaultIn or defaultOut,
 * which do nothing, so a subclass can override one shared pair or single per-type hooks.
 * List-valued children are copied into an array before looping, so hooks that edit those lists do
 * not disturb the walk.
 */
package telvavio.analysis;

import java.util.ArrayList;
import java.util.Iterator;

import telvavio.node.AAdditionExpression;
import telvavio.node.AAfutureformTemporalformula;
import telvavio.node.AAndPart;
import telvavio.node.ABoolExpression;
import telvavio.node.ABoolTerm;
import telvavio.node.AClImpClassicalformula;
import telvavio.node.AClNegClassicalformula;
import telvavio.node.ACltermQuantumterm;
import telvavio.node.ACtfalseClassicalterm;
import telvavio.node.ACtidClassicalterm;
import telvavio.node.ACtparenfClassicalterm;
import telvavio.node.ACttrueClassicalterm;
import telvavio.node.ADeserialisingFormula;
import telvavio.node.ADivisionTerm;
import telvavio.node.AEqualityRelation;
import telvavio.node.AExpressiontermEqplterm;
import telvavio.node.AGethelpFormula;
import telvavio.node.AGreaterthanRelation;
import telvavio.node.AGreaterthanoreqRelation;
import telvavio.node.AHistoryvariableidentifier;
import telvavio.node.AImampEqplterm;
import telvavio.node.AIntegervalueFactor;
import telvavio.node.AJustexpRelation;
import telvavio.node.ALatexrandomwalkcaseFormula;
import telvavio.node.ALaunchviewerFormula;
import telvavio.node.ALessthanRelation;
import telvavio.node.ALessthanoreqRelation;
import telvavio.node.ALfalseBLiteral;
import telvavio.node.ALiteralBFactor;
import telvavio.node.ALoadfileFormula;
import telvavio.node.ALoadpropFormula;
import telvavio.node.ALtrueBLiteral;
import telvavio.node.AMultipleQualifiedIdentifierList;
import telvavio.node.AMultiplicationTerm;
import telvavio.node.ANextformTemporalformula;
import telvavio.node.ANotFactor;
import telvavio.node.AOrPart;
import telvavio.node.AParenexpFactor;
import telvavio.node.APlaywithsavedFormula;
import telvavio.node.APrinttraceFormula;
import telvavio.node.AProbtermEqplterm;
import telvavio.node.AQImpQuantumformula;
import telvavio.node.AQNotQuantumformula;
import telvavio.node.AQtcompareQuantumterm;
import telvavio.node.AQteprformQuantumterm;
import telvavio.node.AQtparenfQuantumterm;
import telvavio.node.AQualifiedidentifier;
import telvavio.node.AQuantumEqualityQuantumterm;
import telvavio.node.AQuerystateFormula;
import telvavio.node.ARandomwalkcaseFormula;
import telvavio.node.ARandomwalkwithclasscaseFormula;
import telvavio.node.ARealvalueFactor;
import telvavio.node.AReampEqplterm;
import telvavio.node.ARelBFactor;
import telvavio.node.ASerialisingFormula;
import telvavio.node.ASignedTerm;
import telvavio.node.ASingleQualifiedIdentifierList;
import telvavio.node.AStart;
import telvavio.node.ASubtractionExpression;
import telvavio.node.ATemporalcaseFormula;
import telvavio.node.ATeparenfTemporalterm;
import telvavio.node.ATeqfTemporalterm;
import telvavio.node.ATermExpression;
import telvavio.node.ATestingFormula;
import telvavio.node.ATimpTemporalformula;
import telvavio.node.AUntilformTemporalformula;
import telvavio.node.AVariableFactor;
import telvavio.node.Node;
import telvavio.node.PAndPart;
import telvavio.node.PFormula;
import telvavio.node.POrPart;
import telvavio.node.Start;

/**
 * Subclasses override only the hooks they need. Overriding a case method replaces the descent for
 * that node type, so its children are skipped unless the override applies this visitor to them or
 * calls super. In hooks run before a node's children and out hooks run after them, giving
 * pre-order and post-order points for every node type.
 */
public class DepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Entry hook for the root wrapper. Like every in hook in this class it only forwards to
     * defaultIn, so overriding defaultIn alone also catches entry to the root.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared no-op fallback for every in hook in this class. Overriding it gives one place that
     * runs before the children of any node are visited.
     */
    public void defaultIn(Node node)
    {
    }

    /**
     * Shared no-op fallback for every out hook. It runs after all of a node's children are done,
     * so anything a subclass gathers from the children is complete when it fires.
     */
    public void defaultOut(Node node)
    {
    }

    /**
     * The root's two children are applied without a null check, so a Start reached here must hold
     * both. Because the end-of-file token is visited after the whole tree, outStart is the last
     * hook of a complete walk.
     */
    public void caseStart(Start node)
    {
        inStart(node);
        node.getPStart().apply(this);
        node.getEOF().apply(this);
        outStart(node);
    }

    public void inAStart(AStart node)
    {
        defaultIn(node);
    }

    public void outAStart(AStart node)
    {
        defaultOut(node);
    }

    /**
     * Visits the formulas in list order, each one fully before the next. With two formulas the
     * calls run: inAStart, the whole first subtree, the whole second subtree, outAStart. An empty
     * list still runs the in and out hooks.
     */
    public void caseAStart(AStart node)
    {
        inAStart(node);
        {
            // The loop works on a snapshot of the formula list taken here. A hook that adds
            // formulas during the walk does not get them visited by this loop, and formulas it
            // removes are still visited.
            Object temp[] =  new ArrayList<Node>(node.getFormula()).toArray();
            for(Object e : temp)
            {
                ((PFormula) e).apply(this);
            }
        }
        outAStart(node);
    }

    public void inABoolExpression(ABoolExpression node)
    {
        defaultIn(node);
    }

    public void outABoolExpression(ABoolExpression node)
    {
        defaultOut(node);
    }

    /**
     * A boolean expression is one leading term plus a list of or-parts, each holding its own term.
     * For a chain of three alternatives x, y, z the order is: term x, then or-part (operator, y),
     * then or-part (operator, z), then the out hook.
     */
    public void caseABoolExpression(ABoolExpression node)
    {
        inABoolExpression(node);
        // The leading term is optional here. When it is null, the walk goes straight to the
        // or-parts.
        if(node.getBoolTerm() != null)
        {
            node.getBoolTerm().apply(this);
        }
        {
            // Same snapshot pattern as the formula list. Or-parts added by a hook during this loop
            // are not visited by it.
            Object temp[] =  new ArrayList<Node>(node.getOrPart()).toArray();
            for(Object e : temp)
            {
                ((POrPart) e).apply(this);
            }
        }
        outABoolExpression(node);
    }

    public void inAOrPart(AOrPart node)
    {
        defaultIn(node);
    }

    public void outAOrPart(AOrPart node)
    {
        defaultOut(node);
    }

    /**
     * The operator token is visited before its operand, so an outAOrPart override sees the
     * operand's subtree already walked.
     */
    public void caseAOrPart(AOrPart node)
    {
        inAOrPart(node);
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        if(node.getBoolTerm() != null)
        {
            node.getBoolTerm().apply(this);
        }
        outAOrPart(node);
    }

    public void inABoolTerm(ABoolTerm node)
    {
        defaultIn(node);
    }

    public void outABoolTerm(ABoolTerm node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as the boolean expression one level down: a leading not-factor and then the
     * and-parts. Or-parts hold bool terms, so each conjunction is visited completely before the
     * next or-part begins.
     */
    public void caseABoolTerm(ABoolTerm node)
    {
        inABoolTerm(node);
        if(node.getNotFactor() != null)
        {
            node.getNotFactor().apply(this);
        }
        {
            // Snapshot of the and-part list, for the same reason as the or-parts above.
            Object temp[] =  new ArrayList<Node>(node.getAndPart()).toArray();
            for(Object e : temp)
            {
                ((PAndPart) e).apply(this);
            }
        }
        outABoolTerm(node);
    }

    public void inAAndPart(AAndPart node)
    {
        defaultIn(node);
    }

    public void outAAndPart(AAndPart node)
    {
        defaultOut(node);
    }

    /**
     * The and-token is applied before the not-factor it joins. Either child may be null and is
     * then skipped, while the in and out hooks still run.
     */
    public void caseAAndPart(AAndPart node)
    {
        inAAndPart(node);
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
        }
        if(node.getNotFactor() != null)
        {
            node.getNotFactor().apply(this);
        }
        outAAndPart(node);
    }

    public void inANotFactor(ANotFactor node)
    {
        defaultIn(node);
    }

    public void outANotFactor(ANotFactor node)
    {
        defaultOut(node);
    }

    /**
     * When the negation token is null only the inner factor is visited. Hooks that need to know
     * whether a factor is negated must check getNot themselves, since the in hook fires either
     * way.
     */
    public void caseANotFactor(ANotFactor node)
    {
        inANotFactor(node);
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        if(node.getBFactor() != null)
        {
            node.getBFactor().apply(this);
        }
        outANotFactor(node);
    }

    public void inALiteralBFactor(ALiteralBFactor node)
    {
        defaultIn(node);
    }

    public void outALiteralBFactor(ALiteralBFactor node)
    {
        defaultOut(node);
    }

    /**
     * Literal factor: wraps a single true or false literal and adds no tokens of its own.
     */
    public void caseALiteralBFactor(ALiteralBFactor node)
    {
        inALiteralBFactor(node);
        if(node.getBLiteral() != null)
        {
            node.getBLiteral().apply(this);
        }
        outALiteralBFactor(node);
    }

    public void inARelBFactor(ARelBFactor node)
    {
        defaultIn(node);
    }

    public void outARelBFactor(ARelBFactor node)
    {
        defaultOut(node);
    }

    /**
     * Relation factor: descends into a relation, which may in turn be a bare expression or a
     * comparison of two expressions.
     */
    public void caseARelBFactor(ARelBFactor node)
    {
        inARelBFactor(node);
        if(node.getRelation() != null)
        {
            node.getRelation().apply(this);
        }
        outARelBFactor(node);
    }

    public void inALtrueBLiteral(ALtrueBLiteral node)
    {
        defaultIn(node);
    }

    public void outALtrueBLiteral(ALtrueBLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the true token. A subclass that needs the literal value can override this in
     * hook or the out hook without descending further.
     */
    public void caseALtrueBLiteral(ALtrueBLiteral node)
    {
        inALtrueBLiteral(node);
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        outALtrueBLiteral(node);
    }

    public void inALfalseBLiteral(ALfalseBLiteral node)
    {
        defaultIn(node);
    }

    public void outALfalseBLiteral(ALfalseBLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Mirror of the true literal: only the false token is visited.
     */
    public void caseALfalseBLiteral(ALfalseBLiteral node)
    {
        inALfalseBLiteral(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        outALfalseBLiteral(node);
    }

    public void inAJustexpRelation(AJustexpRelation node)
    {
        defaultIn(node);
    }

    public void outAJustexpRelation(AJustexpRelation node)
    {
        defaultOut(node);
    }

    /**
     * Relation with no comparison operator: the single expression is visited between the in and
     * out hooks.
     */
    public void caseAJustexpRelation(AJustexpRelation node)
    {
        inAJustexpRelation(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAJustexpRelation(node);
    }

    public void inAEqualityRelation(AEqualityRelation node)
    {
        defaultIn(node);
    }

    public void outAEqualityRelation(AEqualityRelation node)
    {
        defaultOut(node);
    }

    /**
     * For a relation like a = b the calls run: inAEqualityRelation, a's subtree, the eq token, b's
     * subtree, outAEqualityRelation. An out override can therefore rely on both sides having been
     * walked.
     */
    public void caseAEqualityRelation(AEqualityRelation node)
    {
        inAEqualityRelation(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAEqualityRelation(node);
    }

    public void inALessthanRelation(ALessthanRelation node)
    {
        defaultIn(node);
    }

    public void outALessthanRelation(ALessthanRelation node)
    {
        defaultOut(node);
    }

    /**
     * Same left, operator, right order as equality. Only the operator token differs (getLt), so
     * code shared across comparisons can hook defaultIn and defaultOut instead.
     */
    public void caseALessthanRelation(ALessthanRelation node)
    {
        inALessthanRelation(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outALessthanRelation(node);
    }

    public void inAGreaterthanRelation(AGreaterthanRelation node)
    {
        defaultIn(node);
    }

    public void outAGreaterthanRelation(AGreaterthanRelation node)
    {
        defaultOut(node);
    }

    /**
     * Greater-than comparison, with the same operand, operator, operand order as the other
     * relations.
     */
    public void caseAGreaterthanRelation(AGreaterthanRelation node)
    {
        inAGreaterthanRelation(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getGt() != null)
        {
            node.getGt().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAGreaterthanRelation(node);
    }

    public void inALessthanoreqRelation(ALessthanoreqRelation node)
    {
        defaultIn(node);
    }

    public void outALessthanoreqRelation(ALessthanoreqRelation node)
    {
        defaultOut(node);
    }

    /**
     * Less-or-equal comparison: first operand, the le token, then second operand.
     */
    public void caseALessthanoreqRelation(ALessthanoreqRelation node)
    {
        inALessthanoreqRelation(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLe() != null)
        {
            node.getLe().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outALessthanoreqRelation(node);
    }

    public void inAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
    {
        defaultIn(node);
    }

    public void outAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
    {
        defaultOut(node);
    }

    /**
     * Greater-or-equal comparison, which completes the five relation forms that share this shape.
     */
    public void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
    {
        inAGreaterthanoreqRelation(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getGe() != null)
        {
            node.getGe().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAGreaterthanoreqRelation(node);
    }

    public void inATermExpression(ATermExpression node)
    {
        defaultIn(node);
    }

    public void outATermExpression(ATermExpression node)
    {
        defaultOut(node);
    }

    /**
     * Expression made of just one term, with no operator token to visit.
     */
    public void caseATermExpression(ATermExpression node)
    {
        inATermExpression(node);
        
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        outATermExpression(node);
    }

    public void inAAdditionExpression(AAdditionExpression node)
    {
        defaultIn(node);
    }

    public void outAAdditionExpression(AAdditionExpression node)
    {
        defaultOut(node);
    }

    /**
     * The left child is an expression and is visited before the plus token and the right term. If
     * that left child is itself an addition, its out hook fires before this node's. So for a
     * left-nested x + y + z the inner sum (x + y) finishes first, then plus, then z.
     */
    public void caseAAdditionExpression(AAdditionExpression node)
    {
        inAAdditionExpression(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        outAAdditionExpression(node);
    }

    public void inASubtractionExpression(ASubtractionExpression node)
    {
        defaultIn(node);
    }

    public void outASubtractionExpression(ASubtractionExpression node)
    {
        defaultOut(node);
    }

    /**
     * Same order and nesting as addition, with the minus token in the middle.
     */
    public void caseASubtractionExpression(ASubtractionExpression node)
    {
        inASubtractionExpression(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        outASubtractionExpression(node);
    }

    public void inASignedTerm(ASignedTerm node)
    {
        defaultIn(node);
    }

    public void outASignedTerm(ASignedTerm node)
    {
        defaultOut(node);
    }

    /**
     * Only the factor child is visited here; this node exposes no separate sign token to the walk.
     */
    public void caseASignedTerm(ASignedTerm node)
    {
        inASignedTerm(node);
        if(node.getFactor() != null)
        {
            node.getFactor().apply(this);
        }
        outASignedTerm(node);
    }

    public void inAMultiplicationTerm(AMultiplicationTerm node)
    {
        defaultIn(node);
    }

    public void outAMultiplicationTerm(AMultiplicationTerm node)
    {
        defaultOut(node);
    }

    /**
     * Term before mult token before factor. Like addition, a left-nested product finishes its
     * inner product before visiting the right factor.
     */
    public void caseAMultiplicationTerm(AMultiplicationTerm node)
    {
        inAMultiplicationTerm(node);
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        if(node.getMult() != null)
        {
            node.getMult().apply(this);
        }
        if(node.getFactor() != null)
        {
            node.getFactor().apply(this);
        }
        outAMultiplicationTerm(node);
    }

    public void inADivisionTerm(ADivisionTerm node)
    {
        defaultIn(node);
    }

    public void outADivisionTerm(ADivisionTerm node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as multiplication, with the div token between the term and the factor.
     */
    public void caseADivisionTerm(ADivisionTerm node)
    {
        inADivisionTerm(node);
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        if(node.getDiv() != null)
        {
            node.getDiv().apply(this);
        }
        if(node.getFactor() != null)
        {
            node.getFactor().apply(this);
        }
        outADivisionTerm(node);
    }

    public void inAIntegervalueFactor(AIntegervalueFactor node)
    {
        defaultIn(node);
    }

    public void outAIntegervalueFactor(AIntegervalueFactor node)
    {
        defaultOut(node);
    }

    /**
     * Integer literal: only the number token is visited.
     */
    public void caseAIntegervalueFactor(AIntegervalueFactor node)
    {
        inAIntegervalueFactor(node);
        if(node.getNumber() != null)
        {
            node.getNumber().apply(this);
        }
        outAIntegervalueFactor(node);
    }

    public void inARealvalueFactor(ARealvalueFactor node)
    {
        defaultIn(node);
    }

    public void outARealvalueFactor(ARealvalueFactor node)
    {
        defaultOut(node);
    }

    /**
     * Real literal: only the realnum token is visited.
     */
    public void caseARealvalueFactor(ARealvalueFactor node)
    {
        inARealvalueFactor(node);
        if(node.getRealnum() != null)
        {
            node.getRealnum().apply(this);
        }
        outARealvalueFactor(node);
    }

    public void inAVariableFactor(AVariableFactor node)
    {
        defaultIn(node);
    }

    public void outAVariableFactor(AVariableFactor node)
    {
        defaultOut(node);
    }

    /**
     * Variable reference: only the identifier token is visited.
     */
    public void caseAVariableFactor(AVariableFactor node)
    {
        inAVariableFactor(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAVariableFactor(node);
    }

    public void inAParenexpFactor(AParenexpFactor node)
    {
        defaultIn(node);
    }

    public void outAParenexpFactor(AParenexpFactor node)
    {
        defaultOut(node);
    }

    /**
     * The inner child is a boolean expression, not an arithmetic one. Visiting a parenthesised
     * factor re-enters the boolean level from inside arithmetic, wrapped by the left and right
     * paren tokens.
     */
    public void caseAParenexpFactor(AParenexpFactor node)
    {
        inAParenexpFactor(node);
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
        }
        if(node.getBoolExpression() != null)
        {
            node.getBoolExpression().apply(this);
        }
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        outAParenexpFactor(node);
    }

    public void inAHistoryvariableidentifier(AHistoryvariableidentifier node)
    {
        defaultIn(node);
    }

    public void outAHistoryvariableidentifier(AHistoryvariableidentifier node)
    {
        defaultOut(node);
    }

    /**
     * The history token is visited before the qualified identifier it applies to.
     */
    public void caseAHistoryvariableidentifier(AHistoryvariableidentifier node)
    {
        inAHistoryvariableidentifier(node);
        if(node.getHistory() != null)
        {
            node.getHistory().apply(this);
        }
        if(node.getQualifiedidentifier() != null)
        {
            node.getQualifiedidentifier().apply(this);
        }
        outAHistoryvariableidentifier(node);
    }

    public void inAQualifiedidentifier(AQualifiedidentifier node)
    {
        defaultIn(node);
    }

    public void outAQualifiedidentifier(AQualifiedidentifier node)
    {
        defaultOut(node);
    }

    /**
     * Visits the two name parts around the dot, left part first, so an out hook sees both parts
     * already visited.
     */
    public void caseAQualifiedidentifier(AQualifiedidentifier node)
    {
        inAQualifiedidentifier(node);
        if(node.getPidentifier() != null)
        {
            node.getPidentifier().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAQualifiedidentifier(node);
    }

    public void inASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node)
    {
        defaultIn(node);
    }

    public void outASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node)
    {
        defaultOut(node);
    }

    /**
     * Base case of an identifier list: exactly one qualified identifier.
     */
    public void caseASingleQualifiedIdentifierList(ASingleQualifiedIdentifierList node)
    {
        inASingleQualifiedIdentifierList(node);
        if(node.getQualifiedidentifier() != null)
        {
            node.getQualifiedidentifier().apply(this);
        }
        outASingleQualifiedIdentifierList(node);
    }

    public void inAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node)
    {
        defaultIn(node);
    }

    public void outAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node)
    {
        defaultOut(node);
    }

    /**
     * The nested list comes before the comma and the last identifier. For a tree shaped
     * Multiple(Multiple(Single x, y), z) the identifiers are reached as x, comma, y, comma, z,
     * which is list order.
     */
    public void caseAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node)
    {
        inAMultipleQualifiedIdentifierList(node);
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getQualifiedidentifier() != null)
        {
            node.getQualifiedidentifier().apply(this);
        }
        outAMultipleQualifiedIdentifierList(node);
    }

    public void inATemporalcaseFormula(ATemporalcaseFormula node)
    {
        defaultIn(node);
    }

    public void outATemporalcaseFormula(ATemporalcaseFormula node)
    {
        defaultOut(node);
    }

    /**
     * The formula text token is visited before the temporal term it introduces.
     */
    public void caseATemporalcaseFormula(ATemporalcaseFormula node)
    {
        inATemporalcaseFormula(node);
        if(node.getFormulatext() != null)
        {
            node.getFormulatext().apply(this);
        }
        if(node.getTemporalterm() != null)
        {
            node.getTemporalterm().apply(this);
        }
        outATemporalcaseFormula(node);
    }

    public void inARandomwalkcaseFormula(ARandomwalkcaseFormula node)
    {
        defaultIn(node);
    }

    public void outARandomwalkcaseFormula(ARandomwalkcaseFormula node)
    {
        defaultOut(node);
    }

    /**
     * Command-style formula with only a text token and no arguments to descend into.
     */
    public void caseARandomwalkcaseFormula(ARandomwalkcaseFormula node)
    {
        inARandomwalkcaseFormula(node);
        if(node.getRandomwalktext() != null)
        {
            node.getRandomwalktext().apply(this);
        }
        outARandomwalkcaseFormula(node);
    }

    public void inARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node)
    {
        defaultIn(node);
    }

    public void outARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node)
    {
        defaultOut(node);
    }

    /**
     * Same single-token shape as the plain random walk case, using a different token child.
     */
    public void caseARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node)
    {
        inARandomwalkwithclasscaseFormula(node);
        if(node.getRandomwalkwithclass() != null)
        {
            node.getRandomwalkwithclass().apply(this);
        }
        outARandomwalkwithclasscaseFormula(node);
    }

    public void inALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node)
    {
        defaultIn(node);
    }

    public void outALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node)
    {
        defaultOut(node);
    }

    /**
     * Single-token formula: only getLatexrandomwalk is visited.
     */
    public void caseALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node)
    {
        inALatexrandomwalkcaseFormula(node);
        if(node.getLatexrandomwalk() != null)
        {
            node.getLatexrandomwalk().apply(this);
        }
        outALatexrandomwalkcaseFormula(node);
    }

    public void inAPlaywithsavedFormula(APlaywithsavedFormula node)
    {
        defaultIn(node);
    }

    public void outAPlaywithsavedFormula(APlaywithsavedFormula node)
    {
        defaultOut(node);
    }

    /**
     * Single-token formula: only the saved-states text token is visited.
     */
    public void caseAPlaywithsavedFormula(APlaywithsavedFormula node)
    {
        inAPlaywithsavedFormula(node);
        if(node.getSavedstatestext() != null)
        {
            node.getSavedstatestext().apply(this);
        }
        outAPlaywithsavedFormula(node);
    }

    public void inALaunchviewerFormula(ALaunchviewerFormula node)
    {
        defaultIn(node);
    }

    public void outALaunchviewerFormula(ALaunchviewerFormula node)
    {
        defaultOut(node);
    }

    /**
     * Single-token formula: only the viewer text token is visited.
     */
    public void caseALaunchviewerFormula(ALaunchviewerFormula node)
    {
        inALaunchviewerFormula(node);
        if(node.getViewertext() != null)
        {
            node.getViewertext().apply(this);
        }
        outALaunchviewerFormula(node);
    }

    public void inAPrinttraceFormula(APrinttraceFormula node)
    {
        defaultIn(node);
    }

    public void outAPrinttraceFormula(APrinttraceFormula node)
    {
        defaultOut(node);
    }

    /**
     * The text token is visited before the number token, so an out hook sees both once the formula
     * is complete.
     */
    public void caseAPrinttraceFormula(APrinttraceFormula node)
    {
        inAPrinttraceFormula(node);
        if(node.getTracetext() != null)
        {
            node.getTracetext().apply(this);
        }
        if(node.getNumber() != null)
        {
            node.getNumber().apply(this);
        }
        outAPrinttraceFormula(node);
    }

    public void inAQuerystateFormula(AQuerystateFormula node)
    {
        defaultIn(node);
    }

    public void outAQuerystateFormula(AQuerystateFormula node)
    {
        defaultOut(node);
    }

    /**
     * Same text-then-number order as the print-trace formula.
     */
    public void caseAQuerystateFormula(AQuerystateFormula node)
    {
        inAQuerystateFormula(node);
        if(node.getQuerytext() != null)
        {
            node.getQuerytext().apply(this);
        }
        if(node.getNumber() != null)
        {
            node.getNumber().apply(this);
        }
        outAQuerystateFormula(node);
    }

    public void inASerialisingFormula(ASerialisingFormula node)
    {
        defaultIn(node);
    }

    public void outASerialisingFormula(ASerialisingFormula node)
    {
        defaultOut(node);
    }

    /**
     * The command text token is visited first, then the filename token.
     */
    public void caseASerialisingFormula(ASerialisingFormula node)
    {
        inASerialisingFormula(node);
        if(node.getSavemodeltext() != null)
        {
            node.getSavemodeltext().apply(this);
        }
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        outASerialisingFormula(node);
    }

    public void inADeserialisingFormula(ADeserialisingFormula node)
    {
        defaultIn(node);
    }

    public void outADeserialisingFormula(ADeserialisingFormula node)
    {
        defaultOut(node);
    }

    /**
     * Mirror of the serialising formula: the restore text token, then the filename token.
     */
    public void caseADeserialisingFormula(ADeserialisingFormula node)
    {
        inADeserialisingFormula(node);
        if(node.getRestoremodeltext() != null)
        {
            node.getRestoremodeltext().apply(this);
        }
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        outADeserialisingFormula(node);
    }

    public void inALoadfileFormula(ALoadfileFormula node)
    {
        defaultIn(node);
    }

    public void outALoadfileFormula(ALoadfileFormula node)
    {
        defaultOut(node);
    }

    /**
     * Text token then filename token, the same order as the other file-taking formulas.
     */
    public void caseALoadfileFormula(ALoadfileFormula node)
    {
        inALoadfileFormula(node);
        if(node.getLoadfiletext() != null)
        {
            node.getLoadfiletext().apply(this);
        }
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        outALoadfileFormula(node);
    }

    public void inALoadpropFormula(ALoadpropFormula node)
    {
        defaultIn(node);
    }

    public void outALoadpropFormula(ALoadpropFormula node)
    {
        defaultOut(node);
    }

    /**
     * Text token then filename token; only the text getter differs from the load-file case.
     */
    public void caseALoadpropFormula(ALoadpropFormula node)
    {
        inALoadpropFormula(node);
        if(node.getLoadpropfiletext() != null)
        {
            node.getLoadpropfiletext().apply(this);
        }
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        outALoadpropFormula(node);
    }

    public void inAGethelpFormula(AGethelpFormula node)
    {
        defaultIn(node);
    }

    public void outAGethelpFormula(AGethelpFormula node)
    {
        defaultOut(node);
    }

    /**
     * Single-token formula: only the help text token is visited.
     */
    public void caseAGethelpFormula(AGethelpFormula node)
    {
        inAGethelpFormula(node);
        if(node.getHelptext() != null)
        {
            node.getHelptext().apply(this);
        }
        outAGethelpFormula(node);
    }

    public void inATestingFormula(ATestingFormula node)
    {
        defaultIn(node);
    }

    public void outATestingFormula(ATestingFormula node)
    {
        defaultOut(node);
    }

    /**
     * Single-token formula. Its getter is getTestText, capitalised differently from the other text
     * getters in this class.
     */
    public void caseATestingFormula(ATestingFormula node)
    {
        inATestingFormula(node);
        if(node.getTestText() != null)
        {
            node.getTestText().apply(this);
        }
        outATestingFormula(node);
    }

    public void inACttrueClassicalterm(ACttrueClassicalterm node)
    {
        defaultIn(node);
    }

    public void outACttrueClassicalterm(ACttrueClassicalterm node)
    {
        defaultOut(node);
    }

    /**
     * Classical-level true constant: only its token is visited.
     */
    public void caseACttrueClassicalterm(ACttrueClassicalterm node)
    {
        inACttrueClassicalterm(node);
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        outACttrueClassicalterm(node);
    }

    public void inACtfalseClassicalterm(ACtfalseClassicalterm node)
    {
        defaultIn(node);
    }

    public void outACtfalseClassicalterm(ACtfalseClassicalterm node)
    {
        defaultOut(node);
    }

    /**
     * Classical-level false constant: only its token is visited.
     */
    public void caseACtfalseClassicalterm(ACtfalseClassicalterm node)
    {
        inACtfalseClassicalterm(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        outACtfalseClassicalterm(node);
    }

    public void inACtidClassicalterm(ACtidClassicalterm node)
    {
        defaultIn(node);
    }

    public void outACtidClassicalterm(ACtidClassicalterm node)
    {
        defaultOut(node);
    }

    /**
     * A classical term naming a qualified identifier, which descends through
     * caseAQualifiedidentifier into its two parts.
     */
    public void caseACtidClassicalterm(ACtidClassicalterm node)
    {
        inACtidClassicalterm(node);
        if(node.getQualifiedidentifier() != null)
        {
            node.getQualifiedidentifier().apply(this);
        }
        outACtidClassicalterm(node);
    }

    public void inACtparenfClassicalterm(ACtparenfClassicalterm node)
    {
        defaultIn(node);
    }

    public void outACtparenfClassicalterm(ACtparenfClassicalterm node)
    {
        defaultOut(node);
    }

    /**
     * Parentheses here enclose a whole classical formula. Visiting it recurses back up from the
     * term level to the formula level between the paren tokens.
     */
    public void caseACtparenfClassicalterm(ACtparenfClassicalterm node)
    {
        inACtparenfClassicalterm(node);
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
        }
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        outACtparenfClassicalterm(node);
    }

    public void inAClNegClassicalformula(AClNegClassicalformula node)
    {
        defaultIn(node);
    }

    public void outAClNegClassicalformula(AClNegClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * The bang token comes before the negated classical term, the same prefix order as the boolean
     * not-factor.
     */
    public void caseAClNegClassicalformula(AClNegClassicalformula node)
    {
        inAClNegClassicalformula(node);
        if(node.getBang() != null)
        {
            node.getBang().apply(this);
        }
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        outAClNegClassicalformula(node);
    }

    public void inAClImpClassicalformula(AClImpClassicalformula node)
    {
        defaultIn(node);
    }

    public void outAClImpClassicalformula(AClImpClassicalformula node)
    {
        defaultOut(node);
    }

    /**
     * Implication: first formula, the imp token, then second formula. Left-to-right order holds
     * however the two sides nest.
     */
    public void caseAClImpClassicalformula(AClImpClassicalformula node)
    {
        inAClImpClassicalformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getImp() != null)
        {
            node.getImp().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAClImpClassicalformula(node);
    }

    public void inAProbtermEqplterm(AProbtermEqplterm node)
    {
        defaultIn(node);
    }

    public void outAProbtermEqplterm(AProbtermEqplterm node)
    {
        defaultOut(node);
    }

    /**
     * Four children visited in order: prob token, left brace, the classical term, right brace.
     * Each one is skipped independently if null.
     */
    public void caseAProbtermEqplterm(AProbtermEqplterm node)
    {
        inAProbtermEqplterm(node);
        if(node.getProb() != null)
        {
            node.getProb().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        outAProbtermEqplterm(node);
    }

    public void inAReampEqplterm(AReampEqplterm node)
    {
        defaultIn(node);
    }

    public void outAReampEqplterm(AReampEqplterm node)
    {
        defaultOut(node);
    }

    /**
     * The reamp token, then braces around an identifier list that is walked in list order as
     * described for caseAMultipleQualifiedIdentifierList.
     */
    public void caseAReampEqplterm(AReampEqplterm node)
    {
        inAReampEqplterm(node);
        if(node.getReamp() != null)
        {
            node.getReamp().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        outAReampEqplterm(node);
    }

    public void inAImampEqplterm(AImampEqplterm node)
    {
        defaultIn(node);
    }

    public void outAImampEqplterm(AImampEqplterm node)
    {
        defaultOut(node);
    }

    /**
     * Same four-part shape as the reamp term, with the imamp token in front.
     */
    public void caseAImampEqplterm(AImampEqplterm node)
    {
        inAImampEqplterm(node);
        if(node.getImamp() != null)
        {
            node.getImamp().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        outAImampEqplterm(node);
    }

    public void inAExpressiontermEqplterm(AExpressiontermEqplterm node)
    {
        defaultIn(node);
    }

    public void outAExpressiontermEqplterm(AExpressiontermEqplterm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps an arithmetic expression, so an eqplterm can descend into the full addition and
     * multiplication levels.
     */
    public void caseAExpressiontermEqplterm(AExpressiontermEqplterm node)
    {
        inAExpressiontermEqplterm(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAExpressiontermEqplterm(node);
    }

    public void inACltermQuantumterm(ACltermQuantumterm node)
    {
        defaultIn(node);
    }

    public void outACltermQuantumterm(ACltermQuantumterm node)
    {
        defaultOut(node);
    }

    /**
     * Lifts a classical term into the quantum level; only that term is visited.
     */
    public void caseACltermQuantumterm(ACltermQuantumterm node)
    {
        inACltermQuantumterm(node);
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        outACltermQuantumterm(node);
    }

    public void inAQtcompareQuantumterm(AQtcompareQuantumterm node)
    {
        defaultIn(node);
    }

    public void outAQtcompareQuantumterm(AQtcompareQuantumterm node)
    {
        defaultOut(node);
    }

    /**
     * Comparison of two quantum-level operands around the le token, in left, operator, right
     * order.
     */
    public void caseAQtcompareQuantumterm(AQtcompareQuantumterm node)
    {
        inAQtcompareQuantumterm(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getLe() != null)
        {
            node.getLe().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAQtcompareQuantumterm(node);
    }

    public void inAQteprformQuantumterm(AQteprformQuantumterm node)
    {
        defaultIn(node);
    }

    public void outAQteprformQuantumterm(AQteprformQuantumterm node)
    {
        defaultOut(node);
    }

    /**
     * Bracket tokens around an identifier list, visited bracket, list, bracket.
     */
    public void caseAQteprformQuantumterm(AQteprformQuantumterm node)
    {
        inAQteprformQuantumterm(node);
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
        }
        outAQteprformQuantumterm(node);
    }

    public void inAQtparenfQuantumterm(AQtparenfQuantumterm node)
    {
        defaultIn(node);
    }

    public void outAQtparenfQuantumterm(AQtparenfQuantumterm node)
    {
        defaultOut(node);
    }

    /**
     * Parentheses enclosing a quantum formula: the term level recurses back to the formula level
     * between the paren tokens.
     */
    public void caseAQtparenfQuantumterm(AQtparenfQuantumterm node)
    {
        inAQtparenfQuantumterm(node);
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
        }
        if(node.getQuantumformula() != null)
        {
            node.getQuantumformula().apply(this);
        }
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        outAQtparenfQuantumterm(node);
    }

    public void inAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node)
    {
        defaultIn(node);
    }

    public void outAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node)
    {
        defaultOut(node);
    }

    /**
     * Equality between two operands: fst, the equality token, then snd.
     */
    public void caseAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node)
    {
        inAQuantumEqualityQuantumterm(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getEquality() != null)
        {
            node.getEquality().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAQuantumEqualityQuantumterm(node);
    }

    public void inAQNotQuantumformula(AQNotQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAQNotQuantumformula(AQNotQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * Prefix form: the qnot token is visited before the quantum term it applies to.
     */
    public void caseAQNotQuantumformula(AQNotQuantumformula node)
    {
        inAQNotQuantumformula(node);
        if(node.getQnot() != null)
        {
            node.getQnot().apply(this);
        }
        if(node.getQuantumterm() != null)
        {
            node.getQuantumterm().apply(this);
        }
        outAQNotQuantumformula(node);
    }

    public void inAQImpQuantumformula(AQImpQuantumformula node)
    {
        defaultIn(node);
    }

    public void outAQImpQuantumformula(AQImpQuantumformula node)
    {
        defaultOut(node);
    }

    /**
     * Quantum implication: fst, the qimp token, then snd, matching the classical implication
     * order.
     */
    public void caseAQImpQuantumformula(AQImpQuantumformula node)
    {
        inAQImpQuantumformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getQimp() != null)
        {
            node.getQimp().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAQImpQuantumformula(node);
    }

    public void inATeqfTemporalterm(ATeqfTemporalterm node)
    {
        defaultIn(node);
    }

    public void outATeqfTemporalterm(ATeqfTemporalterm node)
    {
        defaultOut(node);
    }

    /**
     * Lifts a quantum term into the temporal level; only that term is visited.
     */
    public void caseATeqfTemporalterm(ATeqfTemporalterm node)
    {
        inATeqfTemporalterm(node);
        if(node.getQuantumterm() != null)
        {
            node.getQuantumterm().apply(this);
        }
        outATeqfTemporalterm(node);
    }

    public void inATeparenfTemporalterm(ATeparenfTemporalterm node)
    {
        defaultIn(node);
    }

    public void outATeparenfTemporalterm(ATeparenfTemporalterm node)
    {
        defaultOut(node);
    }

    /**
     * Parentheses enclosing a temporal formula, letting a temporal term hold a full temporal
     * formula between the paren tokens.
     */
    public void caseATeparenfTemporalterm(ATeparenfTemporalterm node)
    {
        inATeparenfTemporalterm(node);
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
        }
        if(node.getTemporalformula() != null)
        {
            node.getTemporalformula().apply(this);
        }
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        outATeparenfTemporalterm(node);
    }

    public void inATimpTemporalformula(ATimpTemporalformula node)
    {
        defaultIn(node);
    }

    public void outATimpTemporalformula(ATimpTemporalformula node)
    {
        defaultOut(node);
    }

    /**
     * Temporal implication: fst, the timp token, then snd.
     */
    public void caseATimpTemporalformula(ATimpTemporalformula node)
    {
        inATimpTemporalformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getTimp() != null)
        {
            node.getTimp().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outATimpTemporalformula(node);
    }

    public void inANextformTemporalformula(ANextformTemporalformula node)
    {
        defaultIn(node);
    }

    public void outANextformTemporalformula(ANextformTemporalformula node)
    {
        defaultOut(node);
    }

    /**
     * Prefix form: the TempEx token is visited before the temporal term it governs.
     */
    public void caseANextformTemporalformula(ANextformTemporalformula node)
    {
        inANextformTemporalformula(node);
        if(node.getTempEx() != null)
        {
            node.getTempEx().apply(this);
        }
        if(node.getTemporalterm() != null)
        {
            node.getTemporalterm().apply(this);
        }
        outANextformTemporalformula(node);
    }

    public void inAUntilformTemporalformula(AUntilformTemporalformula node)
    {
        defaultIn(node);
    }

    public void outAUntilformTemporalformula(AUntilformTemporalformula node)
    {
        defaultOut(node);
    }

    /**
     * Infix form: fst, the TempEu token, then snd. With nested until-formulas, each inner one
     * completes before the walk moves right.
     */
    public void caseAUntilformTemporalformula(AUntilformTemporalformula node)
    {
        inAUntilformTemporalformula(node);
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
        }
        if(node.getTempEu() != null)
        {
            node.getTempEu().apply(this);
        }
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        outAUntilformTemporalformula(node);
    }

    public void inAAfutureformTemporalformula(AAfutureformTemporalformula node)
    {
        defaultIn(node);
    }

    public void outAAfutureformTemporalformula(AAfutureformTemporalformula node)
    {
        defaultOut(node);
    }

    /**
     * Prefix form like the next-form case: the TempAf token is visited, then its temporal term.
     */
    public void caseAAfutureformTemporalformula(AAfutureformTemporalformula node)
    {
        inAAfutureformTemporalformula(node);
        if(node.getTempAf() != null)
        {
            node.getTempAf().apply(this);
        }
        if(node.getTemporalterm() != null)
        {
            node.getTemporalterm().apply(this);
        }
        outAAfutureformTemporalformula(node);
    }
}
