/*
 * Walks a parsed formula tree depth-first and visits each node's children from last to first.
 * Every case method has the same shape: it calls the node's in hook, applies each non-null child
 * with this adapter, and then calls the node's out hook. Child lists are copied and reversed
 * before they are walked. Every in and out hook forwards to defaultIn or defaultOut, and both do
 * nothing. A subclass therefore gets a right-to-left, pre- and post-order walk by overriding only
 * the hooks it needs, and keeps any state it builds in its own fields.
 */
package telvavio.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
 * Subclasses usually override in and out hooks rather than case methods. An overridden case method
 * replaces the descent into that node's children, so it must apply them itself or that whole
 * subtree is skipped. Overriding defaultIn or defaultOut reaches every node kind whose specific
 * hook is left as it is.
 */
public class ReversedDepthFirstAdapter extends AnalysisAdapter 
{
    /**
     * Runs before the end-of-file token and the formula body are visited, so it is the earliest
     * point at which a subclass can reset per-walk state.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }
    
    /**
     * Runs last in a complete walk, after every formula and token below the root has had its out
     * hook, so results gathered over the whole tree are final here.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }
    
    /**
     * Every in hook in this class ends up here. Overriding it gives a pre-order action on each
     * node whose specific in hook is not overridden, because an overridden in hook bypasses this
     * call unless it calls the super method.
     */
    public void defaultIn(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }
    
    /**
     * The post-order counterpart of defaultIn, reached from every out hook. Because children run
     * last-to-first, a subclass that pushes a result here for each operand sees the operands in
     * reverse. For a binary node the second operand finishes first and the first operand finishes
     * last, so the first operand sits on top of the stack.
     */
    public void defaultOut(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Visits the root wrapper, with the end-of-file token before the formula body, which matches
     * the right-to-left order used everywhere else. Neither child is null-checked, so both must be
     * present or a NullPointerException stops the walk before outStart runs.
     */
    public void caseStart(Start node)
    {
        inStart(node);
        // The end-of-file token is applied first, so its hooks fire before any formula is entered.
        node.getEOF().apply(this);
        node.getPStart().apply(this);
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
     * Walks the top-level formula list from last to first. Formulas f1, f2, f3 are visited as f3,
     * f2, f1, and each finishes its whole subtree before the next one starts. An empty list means
     * only the in and out hooks run.
     */
    @SuppressWarnings("unchecked")
    public void caseAStart(AStart node)
    {
        inAStart(node);
        {
            // The list is copied so that the reversal does not reorder the tree's own formula
            // list. The copy also lets a hook add or remove formulas on this node during the loop
            // without invalidating the iterator; such changes are not seen until a later walk.
            List<PFormula> copy = new ArrayList<PFormula>(node.getFormula());
            // The copy is reversed in place, so the node's list keeps its parsed order for any
            // other visitor.
            Collections.reverse(copy);
            for(PFormula e : copy)
            {
                e.apply(this);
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
     * Applies the or-parts from last to first and the leading boolean term after all of them. With
     * one term and two or-parts p1, p2, the order is p2, p1, then the term.
     */
    public void caseABoolExpression(ABoolExpression node)
    {
        inABoolExpression(node);
        {
            // The same copy-then-reverse step as for the formula list keeps the node's or-part
            // list in its original order and guards the loop against hooks that edit that list.
            List<POrPart> copy = new ArrayList<POrPart>(node.getOrPart());
            Collections.reverse(copy);
            for(POrPart e : copy)
            {
                e.apply(this);
            }
        }
        // Every single child in this class is guarded like this, so a missing child is skipped
        // silently instead of raising an exception mid-walk.
        if(node.getBoolTerm() != null)
        {
            node.getBoolTerm().apply(this);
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
     * The operand is applied before the or token, so a subclass sees the operand's whole subtree
     * finish before the operator's hooks fire.
     */
    public void caseAOrPart(AOrPart node)
    {
        inAOrPart(node);
        if(node.getBoolTerm() != null)
        {
            node.getBoolTerm().apply(this);
        }
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        outAOrPart(node);
    }

    /**
     * Runs before any and-part or the not-factor of this conjunction is visited.
     */
    public void inABoolTerm(ABoolTerm node)
    {
        defaultIn(node);
    }

    public void outABoolTerm(ABoolTerm node)
    {
        defaultOut(node);
    }

    /**
     * Mirrors caseABoolExpression one level down. The and-parts run from last to first on a
     * reversed copy, and the leading not-factor runs after all of them.
     */
    public void caseABoolTerm(ABoolTerm node)
    {
        inABoolTerm(node);
        {
            // This is a private copy, so the node's own and-part list is never reordered by this
            // walk.
            List<PAndPart> copy = new ArrayList<PAndPart>(node.getAndPart());
            Collections.reverse(copy);
            for(PAndPart e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getNotFactor() != null)
        {
            node.getNotFactor().apply(this);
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
     * The factor is visited before the and token, which keeps right-to-left order within each
     * conjunct.
     */
    public void caseAAndPart(AAndPart node)
    {
        inAAndPart(node);
        if(node.getNotFactor() != null)
        {
            node.getNotFactor().apply(this);
        }
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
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
     * The boolean factor runs before the not token. When the not token is absent the factor is
     * still visited and only the token step is skipped.
     */
    public void caseANotFactor(ANotFactor node)
    {
        inANotFactor(node);
        if(node.getBFactor() != null)
        {
            node.getBFactor().apply(this);
        }
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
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
     * A literal factor has a single child, the literal node, which is applied between the in and
     * out hooks.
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
     * Descends into the relation only. Whatever kind of relation it is, that relation's case
     * method decides the order of its own operands.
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
     * Applies the true token, when present, inside the literal's in and out hooks.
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
     * Handled like the true literal, with the false token as its only child.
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
     * A relation with no comparison operator simply forwards to its single expression.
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
     * The right operand runs first, then the equality token, then the left operand. For a = b the
     * out hooks fire for b's subtree, then for the token, then for a's subtree, and finally for
     * this relation.
     */
    public void caseAEqualityRelation(AEqualityRelation node)
    {
        inAEqualityRelation(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * Same right-to-left order as equality. For x < y, the y subtree finishes before the x subtree
     * starts.
     */
    public void caseALessthanRelation(ALessthanRelation node)
    {
        inALessthanRelation(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * The second operand, the greater-than token and the first operand are applied in that order.
     * A post-order evaluator must therefore pop the first operand before the second.
     */
    public void caseAGreaterthanRelation(AGreaterthanRelation node)
    {
        inAGreaterthanRelation(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getGt() != null)
        {
            node.getGt().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * Same three-step order with the less-than-or-equal token in the middle.
     */
    public void caseALessthanoreqRelation(ALessthanoreqRelation node)
    {
        inALessthanoreqRelation(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getLe() != null)
        {
            node.getLe().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * Same pattern again with the greater-than-or-equal token between the operands.
     */
    public void caseAGreaterthanoreqRelation(AGreaterthanoreqRelation node)
    {
        inAGreaterthanoreqRelation(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getGe() != null)
        {
            node.getGe().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * A plain expression holding one term only forwards to that term.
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
     * The term child is applied first, then the plus token, and the nested expression last. A
     * subclass that needs the nested expression's value before the term's must buffer results,
     * because the term's out hook fires first.
     */
    public void caseAAdditionExpression(AAdditionExpression node)
    {
        inAAdditionExpression(node);
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        if(node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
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
     * The same visiting order as addition, with the minus token in place of plus.
     */
    public void caseASubtractionExpression(ASubtractionExpression node)
    {
        inASubtractionExpression(node);
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
        }
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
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
     * Only the factor is applied here, so this node contributes no token hooks of its own between
     * its in and out hooks.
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
     * The factor runs before the multiplication token and the nested term, so in a chain of
     * products each factor finishes before the rest of the chain is entered.
     */
    public void caseAMultiplicationTerm(AMultiplicationTerm node)
    {
        inAMultiplicationTerm(node);
        if(node.getFactor() != null)
        {
            node.getFactor().apply(this);
        }
        if(node.getMult() != null)
        {
            node.getMult().apply(this);
        }
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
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
     * Visited like a multiplication, with the division token between the factor and the nested
     * term.
     */
    public void caseADivisionTerm(ADivisionTerm node)
    {
        inADivisionTerm(node);
        if(node.getFactor() != null)
        {
            node.getFactor().apply(this);
        }
        if(node.getDiv() != null)
        {
            node.getDiv().apply(this);
        }
        if(node.getTerm() != null)
        {
            node.getTerm().apply(this);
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
     * The number token is the only child. A subclass reads it in this node's out hook, or in the
     * token's own hook.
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
     * Handled like the integer case, with the real-number token as the single child.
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
     * Applies the identifier child only. Qualified names are handled by the separate
     * qualified-identifier case.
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
     * The closing parenthesis is visited first and the opening one last, with the inner boolean
     * expression in between. This is the clearest sign of the right-to-left order, because the
     * tokens come out in the reverse of their textual order.
     */
    public void caseAParenexpFactor(AParenexpFactor node)
    {
        inAParenexpFactor(node);
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        if(node.getBoolExpression() != null)
        {
            node.getBoolExpression().apply(this);
        }
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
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
     * The qualified identifier is applied before the history token, so the name's hooks finish
     * before the marker that follows it in this node.
     */
    public void caseAHistoryvariableidentifier(AHistoryvariableidentifier node)
    {
        inAHistoryvariableidentifier(node);
        if(node.getQualifiedidentifier() != null)
        {
            node.getQualifiedidentifier().apply(this);
        }
        if(node.getHistory() != null)
        {
            node.getHistory().apply(this);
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
     * Three children are applied as identifier, dot, then pidentifier. A subclass that rebuilds a
     * dotted name from out hooks gets its parts in that order and must place them itself.
     */
    public void caseAQualifiedidentifier(AQualifiedidentifier node)
    {
        inAQualifiedidentifier(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getPidentifier() != null)
        {
            node.getPidentifier().apply(this);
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
     * A one-element list forwards to its single qualified identifier.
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
     * This node's own identifier and comma are applied before the recursion into the remaining
     * list. A list built from nested nodes therefore yields each node's identifier before those of
     * the nodes nested inside it.
     */
    public void caseAMultipleQualifiedIdentifierList(AMultipleQualifiedIdentifierList node)
    {
        inAMultipleQualifiedIdentifierList(node);
        if(node.getQualifiedidentifier() != null)
        {
            node.getQualifiedidentifier().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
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
     * The temporal term is applied before the formula-text token, so the term's subtree is
     * complete before the command token's hooks run.
     */
    public void caseATemporalcaseFormula(ATemporalcaseFormula node)
    {
        inATemporalcaseFormula(node);
        if(node.getTemporalterm() != null)
        {
            node.getTemporalterm().apply(this);
        }
        if(node.getFormulatext() != null)
        {
            node.getFormulatext().apply(this);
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
     * A command formula whose only child is its keyword token, applied between the in and out
     * hooks.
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
     * Handled like the plain random-walk command, with its own single text token.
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
     * Also a single-token command formula with no further subtree to descend into.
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
     * Applies only the saved-states text token.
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
     * Applies only the viewer text token.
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
     * The number argument is applied before the trace-text token, so a hook on the number runs
     * before the command keyword's hooks.
     */
    public void caseAPrinttraceFormula(APrinttraceFormula node)
    {
        inAPrinttraceFormula(node);
        if(node.getNumber() != null)
        {
            node.getNumber().apply(this);
        }
        if(node.getTracetext() != null)
        {
            node.getTracetext().apply(this);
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
     * Same order as the print-trace command: the number argument first, then the query text token.
     */
    public void caseAQuerystateFormula(AQuerystateFormula node)
    {
        inAQuerystateFormula(node);
        if(node.getNumber() != null)
        {
            node.getNumber().apply(this);
        }
        if(node.getQuerytext() != null)
        {
            node.getQuerytext().apply(this);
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
     * The filename token is applied before the save-model text token, and both are skipped
     * independently when null.
     */
    public void caseASerialisingFormula(ASerialisingFormula node)
    {
        inASerialisingFormula(node);
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        if(node.getSavemodeltext() != null)
        {
            node.getSavemodeltext().apply(this);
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
     * The filename comes first and the restore-model text second, mirroring the serialising case.
     */
    public void caseADeserialisingFormula(ADeserialisingFormula node)
    {
        inADeserialisingFormula(node);
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        if(node.getRestoremodeltext() != null)
        {
            node.getRestoremodeltext().apply(this);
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
     * The filename is applied before the load-file text token.
     */
    public void caseALoadfileFormula(ALoadfileFormula node)
    {
        inALoadfileFormula(node);
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        if(node.getLoadfiletext() != null)
        {
            node.getLoadfiletext().apply(this);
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
     * The same filename-then-keyword order as the load-file command, with the load-prop text
     * token.
     */
    public void caseALoadpropFormula(ALoadpropFormula node)
    {
        inALoadpropFormula(node);
        if(node.getFilename() != null)
        {
            node.getFilename().apply(this);
        }
        if(node.getLoadpropfiletext() != null)
        {
            node.getLoadpropfiletext().apply(this);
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
     * The help text token is the only child.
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
     * Applies only the test text token.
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
     * A classical term made of just the true token.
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
     * A classical term made of just the false token.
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
     * Descends into the qualified identifier, which then applies its identifier, dot and
     * pidentifier.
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
     * The right parenthesis, the inner classical formula and the left parenthesis are applied in
     * that order, as in the other parenthesised cases.
     */
    public void caseACtparenfClassicalterm(ACtparenfClassicalterm node)
    {
        inACtparenfClassicalterm(node);
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        if(node.getClassicalformula() != null)
        {
            node.getClassicalformula().apply(this);
        }
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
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
     * The classical term is visited before the bang token, so the operand's subtree is complete
     * when the negation token's hooks fire.
     */
    public void caseAClNegClassicalformula(AClNegClassicalformula node)
    {
        inAClNegClassicalformula(node);
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        if(node.getBang() != null)
        {
            node.getBang().apply(this);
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
     * The second operand, the implication token and the first operand are applied in that order.
     * For p -> q the q subtree finishes before the p subtree is entered.
     */
    public void caseAClImpClassicalformula(AClImpClassicalformula node)
    {
        inAClImpClassicalformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getImp() != null)
        {
            node.getImp().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * Four children are applied from last to first: closing brace, classical term, opening brace,
     * then the prob token. The keyword that heads this node is therefore seen last.
     */
    public void caseAProbtermEqplterm(AProbtermEqplterm node)
    {
        inAProbtermEqplterm(node);
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        if(node.getClassicalterm() != null)
        {
            node.getClassicalterm().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getProb() != null)
        {
            node.getProb().apply(this);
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
     * The same brace-wrapped layout as the prob term, with an identifier list in the middle and
     * the reamp token applied last.
     */
    public void caseAReampEqplterm(AReampEqplterm node)
    {
        inAReampEqplterm(node);
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getReamp() != null)
        {
            node.getReamp().apply(this);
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
     * Identical in shape to the reamp case, with the imamp token applied last.
     */
    public void caseAImampEqplterm(AImampEqplterm node)
    {
        inAImampEqplterm(node);
        if(node.getRbrace() != null)
        {
            node.getRbrace().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getLbrace() != null)
        {
            node.getLbrace().apply(this);
        }
        if(node.getImamp() != null)
        {
            node.getImamp().apply(this);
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
     * Forwards to the arithmetic expression, whose own case methods set the operand order below
     * this point.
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
     * Wraps a classical term as a quantum term and applies only that term.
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
     * The second operand runs before the less-or-equal token and the first operand, so the left
     * side's out hook is the last operand hook before this node's out hook.
     */
    public void caseAQtcompareQuantumterm(AQtcompareQuantumterm node)
    {
        inAQtcompareQuantumterm(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getLe() != null)
        {
            node.getLe().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * The right bracket, the identifier list and the left bracket are applied in that order, so
     * the bracket tokens reach their hooks in the reverse of their textual order.
     */
    public void caseAQteprformQuantumterm(AQteprformQuantumterm node)
    {
        inAQteprformQuantumterm(node);
        if(node.getRbrak() != null)
        {
            node.getRbrak().apply(this);
        }
        if(node.getQualifiedIdentifierList() != null)
        {
            node.getQualifiedIdentifierList().apply(this);
        }
        if(node.getLbrak() != null)
        {
            node.getLbrak().apply(this);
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
     * The parenthesised quantum formula is applied between its closing and opening parentheses, in
     * that order.
     */
    public void caseAQtparenfQuantumterm(AQtparenfQuantumterm node)
    {
        inAQtparenfQuantumterm(node);
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        if(node.getQuantumformula() != null)
        {
            node.getQuantumformula().apply(this);
        }
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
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
     * The right operand, the equality token and the left operand are applied in that order, as in
     * the other binary cases.
     */
    public void caseAQuantumEqualityQuantumterm(AQuantumEqualityQuantumterm node)
    {
        inAQuantumEqualityQuantumterm(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getEquality() != null)
        {
            node.getEquality().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * The quantum term is applied before the qnot token.
     */
    public void caseAQNotQuantumformula(AQNotQuantumformula node)
    {
        inAQNotQuantumformula(node);
        if(node.getQuantumterm() != null)
        {
            node.getQuantumterm().apply(this);
        }
        if(node.getQnot() != null)
        {
            node.getQnot().apply(this);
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
     * Quantum implication uses the same order as classical implication: the second operand, then
     * the qimp token, then the first operand.
     */
    public void caseAQImpQuantumformula(AQImpQuantumformula node)
    {
        inAQImpQuantumformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getQimp() != null)
        {
            node.getQimp().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * Lifts a quantum term into a temporal term by applying only that quantum term.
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
     * The temporal formula inside the parentheses is applied between the right and the left
     * parenthesis.
     */
    public void caseATeparenfTemporalterm(ATeparenfTemporalterm node)
    {
        inATeparenfTemporalterm(node);
        if(node.getRParen() != null)
        {
            node.getRParen().apply(this);
        }
        if(node.getTemporalformula() != null)
        {
            node.getTemporalformula().apply(this);
        }
        if(node.getLParen() != null)
        {
            node.getLParen().apply(this);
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
     * The second operand, the timp token and the first operand are applied in that order.
     */
    public void caseATimpTemporalformula(ATimpTemporalformula node)
    {
        inATimpTemporalformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getTimp() != null)
        {
            node.getTimp().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * The operand temporal term is applied before the next-operator token, so the operator is the
     * last child whose hooks fire here.
     */
    public void caseANextformTemporalformula(ANextformTemporalformula node)
    {
        inANextformTemporalformula(node);
        if(node.getTemporalterm() != null)
        {
            node.getTemporalterm().apply(this);
        }
        if(node.getTempEx() != null)
        {
            node.getTempEx().apply(this);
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
     * The second operand, the until token and the first operand are applied in that order. A
     * subclass combining them in out hooks receives the second operand's result first.
     */
    public void caseAUntilformTemporalformula(AUntilformTemporalformula node)
    {
        inAUntilformTemporalformula(node);
        if(node.getSnd() != null)
        {
            node.getSnd().apply(this);
        }
        if(node.getTempEu() != null)
        {
            node.getTempEu().apply(this);
        }
        if(node.getFst() != null)
        {
            node.getFst().apply(this);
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
     * As with the next operator, the operand temporal term is applied first and the
     * future-operator token last.
     */
    public void caseAAfutureformTemporalformula(AAfutureformTemporalformula node)
    {
        inAAfutureformTemporalformula(node);
        if(node.getTemporalterm() != null)
        {
            node.getTemporalterm().apply(this);
        }
        if(node.getTempAf() != null)
        {
            node.getTempAf().apply(this);
        }
        outAAfutureformTemporalformula(node);
    }
}
