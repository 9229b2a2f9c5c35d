/*
 * Declares a visitor over the syntax tree of the QMC language. It has one case method for each
 * tree node alternative and for each token kind. It also has get/set slots that let an
 * implementation attach an input value and an output value to any node. Because it extends Switch,
 * an implementation can be passed wherever the tree's nodes accept a Switch, and each node can
 * then call the case method that matches its own class. Start is the root. A-prefixed types are
 * the alternatives of each grammar rule. T-prefixed types and EOF are the tokens.
 */
package prilanor.analysis;

import prilanor.node.AAmpliformComplexterm;
import prilanor.node.AArgpRealterm;
import prilanor.node.AAssignmentStmt;
import prilanor.node.ABoolEqExp;
import prilanor.node.ABoolGtExp;
import prilanor.node.ABoolLtExp;
import prilanor.node.ABoolconjExp;
import prilanor.node.ABooldeclDeclarator;
import prilanor.node.ABooldisjExp;
import prilanor.node.ABoolimpExp;
import prilanor.node.ABoolnegExp;
import prilanor.node.ABracketedexpGeneralterm;
import prilanor.node.ACformandClassicalformula;
import prilanor.node.ACformimpClassicalformula;
import prilanor.node.ACformnotClassicalformula;
import prilanor.node.ACformorClassicalformula;
import prilanor.node.AClassformQuantumformula;
import prilanor.node.AClasstermexpClassicalterm;
import prilanor.node.ACnfpStmt;
import prilanor.node.ACnfpbothStmt;
import prilanor.node.ACnotStmt;
import prilanor.node.AComplexconstComplexterm;
import prilanor.node.AConditionalStmt;
import prilanor.node.ACreateStmt;
import prilanor.node.ADeclarationStmt;
import prilanor.node.AEprformQuantumformula;
import prilanor.node.AExitStmt;
import prilanor.node.AExpMeasExp;
import prilanor.node.AFalseconstGeneralterm;
import prilanor.node.AForloopStmt;
import prilanor.node.AFormulaStmt;
import prilanor.node.AHadamardStmt;
import prilanor.node.AIdentry;
import prilanor.node.AIdlist;
import prilanor.node.AImagpRealterm;
import prilanor.node.AIntaddExp;
import prilanor.node.AIntconstGeneralterm;
import prilanor.node.AIntdivExp;
import prilanor.node.AIntegerdeclDeclarator;
import prilanor.node.AIntminusExp;
import prilanor.node.AIntmodExp;
import prilanor.node.AIntmultExp;
import prilanor.node.AJustclasstermClassicalformula;
import prilanor.node.AJustsimpletermExp;
import prilanor.node.ALine;
import prilanor.node.AModuluspRealterm;
import prilanor.node.AOpoffTheopt;
import prilanor.node.AOponTheopt;
import prilanor.node.AOptdebugmatStmt;
import prilanor.node.AOptdispaccStmt;
import prilanor.node.AOptloggingStmt;
import prilanor.node.AOptverboseStmt;
import prilanor.node.APartition;
import prilanor.node.APaulixgateStmt;
import prilanor.node.APauliygateStmt;
import prilanor.node.APaulizgateStmt;
import prilanor.node.APhaseStmt;
import prilanor.node.APrintStmt;
import prilanor.node.AProbsatRealterm;
import prilanor.node.AProgram;
import prilanor.node.AQformandQuantumformula;
import prilanor.node.AQformimpQuantumformula;
import prilanor.node.AQformnotQuantumformula;
import prilanor.node.AQformorQuantumformula;
import prilanor.node.AQuanttermexpQuantumterm;
import prilanor.node.AQubitconstructorPropconst;
import prilanor.node.AQubitentry;
import prilanor.node.AQubitlist;
import prilanor.node.AQubitsymbolPropconst;
import prilanor.node.ARealconstGeneralterm;
import prilanor.node.ARealpRealterm;
import prilanor.node.AReeqformQuantumformula;
import prilanor.node.AReleqformQuantumformula;
import prilanor.node.ASatformAmplitudeterm;
import prilanor.node.AShowsvStmt;
import prilanor.node.ASimpleformAmplitudeterm;
import prilanor.node.ASubexprRealterm;
import prilanor.node.ATermconstClassicalterm;
import prilanor.node.ATrueconstGeneralterm;
import prilanor.node.AVariableGeneralterm;
import prilanor.node.EOF;
import prilanor.node.Node;
import prilanor.node.Start;
import prilanor.node.Switch;
import prilanor.node.TAnd;
import prilanor.node.TArgof;
import prilanor.node.TBar;
import prilanor.node.TBlank;
import prilanor.node.TBooldec;
import prilanor.node.TCnfp;
import prilanor.node.TCnfpboth;
import prilanor.node.TCnot;
import prilanor.node.TComma;
import prilanor.node.TComment;
import prilanor.node.TComplexconstructor;
import prilanor.node.TCreate;
import prilanor.node.TDebugmatrix;
import prilanor.node.TDisplayaccesses;
import prilanor.node.TDiv;
import prilanor.node.TDo;
import prilanor.node.TEq;
import prilanor.node.TExit;
import prilanor.node.TFalse;
import prilanor.node.TFor;
import prilanor.node.TForm;
import prilanor.node.TGt;
import prilanor.node.THadamard;
import prilanor.node.TId;
import prilanor.node.TIf;
import prilanor.node.TImagpartof;
import prilanor.node.TImp;
import prilanor.node.TInt;
import prilanor.node.TIntdec;
import prilanor.node.TIs;
import prilanor.node.TLbrace;
import prilanor.node.TLbrak;
import prilanor.node.TLogoperations;
import prilanor.node.TLparen;
import prilanor.node.TLt;
import prilanor.node.TMeasure;
import prilanor.node.TMinus;
import prilanor.node.TMod;
import prilanor.node.TMult;
import prilanor.node.TNot;
import prilanor.node.TOptoff;
import prilanor.node.TOpton;
import prilanor.node.TOr;
import prilanor.node.TPauliX;
import prilanor.node.TPauliY;
import prilanor.node.TPauliZ;
import prilanor.node.TPhase;
import prilanor.node.TPlus;
import prilanor.node.TPrint;
import prilanor.node.TProb;
import prilanor.node.TQand;
import prilanor.node.TQimp;
import prilanor.node.TQnot;
import prilanor.node.TQor;
import prilanor.node.TQu;
import prilanor.node.TQubitnum;
import prilanor.node.TRangle;
import prilanor.node.TRbrace;
import prilanor.node.TRbrak;
import prilanor.node.TReal;
import prilanor.node.TRealpartof;
import prilanor.node.TRparen;
import prilanor.node.TScolon;
import prilanor.node.TSqrt;
import prilanor.node.TStatevector;
import prilanor.node.TTo;
import prilanor.node.TTop;
import prilanor.node.TTrue;
import prilanor.node.TVerbose;

public interface Analysis extends Switch
{

    /**
     * Returns the value stored earlier for this node by setIn. The interface fixes no storage and
     * no default, so what an unset node yields depends on the implementation.
     */
    Object getIn(Node node);

    void setIn(Node node, Object o);
    /**
     * Out values pair with in values: an implementation can record a result for a node after
     * visiting it and read it back from the parent.
     */
    Object getOut(Node node);
    void setOut(Node node, Object o);

    /**
     * Entry point for the root of the whole tree.
     */
    void caseStart(Start node);

    void caseAProgram(AProgram node);

    void caseALine(ALine node);

    /**
     * Statement alternatives start here. Each kind of statement has its own method, from creation
     * and gate operations through output, option switches, declarations, assignment, loops and
     * conditionals.
     */
    void caseACreateStmt(ACreateStmt node);

    void caseACnotStmt(ACnotStmt node);

    void caseAHadamardStmt(AHadamardStmt node);

    void caseAPhaseStmt(APhaseStmt node);

    void caseAPaulixgateStmt(APaulixgateStmt node);

    void caseAPauliygateStmt(APauliygateStmt node);

    void caseAPaulizgateStmt(APaulizgateStmt node);

    void caseAPrintStmt(APrintStmt node);

    void caseAExitStmt(AExitStmt node);

    void caseAShowsvStmt(AShowsvStmt node);

    /**
     * There are four option statements, each with its own method. The on/off value arrives as a
     * separate node, visited through caseAOponTheopt or caseAOpoffTheopt.
     */
    void caseAOptverboseStmt(AOptverboseStmt node);

    void caseAOptdebugmatStmt(AOptdebugmatStmt node);

    void caseAOptdispaccStmt(AOptdispaccStmt node);

    void caseAOptloggingStmt(AOptloggingStmt node);

    void caseAFormulaStmt(AFormulaStmt node);

    void caseACnfpStmt(ACnfpStmt node);

    void caseACnfpbothStmt(ACnfpbothStmt node);

    void caseADeclarationStmt(ADeclarationStmt node);

    void caseAAssignmentStmt(AAssignmentStmt node);

    void caseAForloopStmt(AForloopStmt node);

    void caseAConditionalStmt(AConditionalStmt node);

    /**
     * Integer and boolean declarations are told apart by node class, not by a flag.
     */
    void caseAIntegerdeclDeclarator(AIntegerdeclDeclarator node);

    void caseABooldeclDeclarator(ABooldeclDeclarator node);

    /**
     * Identifier lists and qubit lists are built from entries, and each entry and each list has
     * its own method.
     */
    void caseAIdentry(AIdentry node);

    void caseAIdlist(AIdlist node);

    void caseAQubitentry(AQubitentry node);

    void caseAQubitlist(AQubitlist node);

    void caseAOponTheopt(AOponTheopt node);

    void caseAOpoffTheopt(AOpoffTheopt node);

    void caseAQubitsymbolPropconst(AQubitsymbolPropconst node);

    void caseAQubitconstructorPropconst(AQubitconstructorPropconst node);

    void caseATermconstClassicalterm(ATermconstClassicalterm node);

    void caseAClasstermexpClassicalterm(AClasstermexpClassicalterm node);

    /**
     * Classical formulas have one method per connective: negation, implication, conjunction and
     * disjunction. The quantum formulas below repeat the same four connectives with their own node
     * types.
     */
    void caseAJustclasstermClassicalformula(AJustclasstermClassicalformula node);

    void caseACformnotClassicalformula(ACformnotClassicalformula node);

    void caseACformimpClassicalformula(ACformimpClassicalformula node);

    void caseACformandClassicalformula(ACformandClassicalformula node);

    void caseACformorClassicalformula(ACformorClassicalformula node);

    void caseAQuanttermexpQuantumterm(AQuanttermexpQuantumterm node);

    /**
     * A quantum formula may be a classical formula lifted in, a real-term comparison, an Epr form,
     * or a combination of these. Each shape arrives through a different method.
     */
    void caseAClassformQuantumformula(AClassformQuantumformula node);

    void caseAReleqformQuantumformula(AReleqformQuantumformula node);

    void caseAReeqformQuantumformula(AReeqformQuantumformula node);

    void caseAEprformQuantumformula(AEprformQuantumformula node);

    void caseAQformnotQuantumformula(AQformnotQuantumformula node);

    void caseAQformimpQuantumformula(AQformimpQuantumformula node);

    void caseAQformandQuantumformula(AQformandQuantumformula node);

    void caseAQformorQuantumformula(AQformorQuantumformula node);

    void caseAPartition(APartition node);

    /**
     * Real-term alternatives are a bracketed subterm, a probability of satisfaction, or the real
     * part, imaginary part, argument or modulus of a complex term.
     */
    void caseASubexprRealterm(ASubexprRealterm node);

    void caseAProbsatRealterm(AProbsatRealterm node);

    void caseARealpRealterm(ARealpRealterm node);

    void caseAImagpRealterm(AImagpRealterm node);

    void caseAArgpRealterm(AArgpRealterm node);

    void caseAModuluspRealterm(AModuluspRealterm node);

    void caseAComplexconstComplexterm(AComplexconstComplexterm node);

    void caseAAmpliformComplexterm(AAmpliformComplexterm node);

    void caseASimpleformAmplitudeterm(ASimpleformAmplitudeterm node);

    void caseASatformAmplitudeterm(ASatformAmplitudeterm node);

    /**
     * General terms are the leaves of expressions: integer, real and boolean constants, a
     * bracketed expression, or a variable.
     */
    void caseAIntconstGeneralterm(AIntconstGeneralterm node);

    void caseARealconstGeneralterm(ARealconstGeneralterm node);

    void caseATrueconstGeneralterm(ATrueconstGeneralterm node);

    void caseAFalseconstGeneralterm(AFalseconstGeneralterm node);

    void caseABracketedexpGeneralterm(ABracketedexpGeneralterm node);

    void caseAVariableGeneralterm(AVariableGeneralterm node);

    /**
     * Expression alternatives split into integer arithmetic, boolean connectives, comparisons and
     * a measurement expression. Precedence is already fixed by the tree shape, so an
     * implementation only combines the values of a node's children.
     */
    void caseAJustsimpletermExp(AJustsimpletermExp node);

    void caseAIntaddExp(AIntaddExp node);

    void caseAIntminusExp(AIntminusExp node);

    void caseAIntmultExp(AIntmultExp node);

    void caseAIntdivExp(AIntdivExp node);

    void caseAIntmodExp(AIntmodExp node);

    void caseABoolconjExp(ABoolconjExp node);

    void caseABooldisjExp(ABooldisjExp node);

    void caseABoolnegExp(ABoolnegExp node);

    void caseABoolimpExp(ABoolimpExp node);

    void caseABoolEqExp(ABoolEqExp node);

    void caseABoolLtExp(ABoolLtExp node);

    void caseABoolGtExp(ABoolGtExp node);

    void caseAExpMeasExp(AExpMeasExp node);

    /**
     * Token cases follow, one per token kind, including blank and comment tokens. Tokens are
     * leaves, so these methods end a descent.
     */
    void caseTInt(TInt node);

    void caseTReal(TReal node);

    void caseTBlank(TBlank node);

    void caseTComment(TComment node);

    void caseTComma(TComma node);

    void caseTQubitnum(TQubitnum node);

    void caseTCreate(TCreate node);

    void caseTCnot(TCnot node);

    void caseTHadamard(THadamard node);

    void caseTPhase(TPhase node);

    void caseTPauliX(TPauliX node);

    void caseTPauliY(TPauliY node);

    void caseTPauliZ(TPauliZ node);

    void caseTMeasure(TMeasure node);

    void caseTPrint(TPrint node);

    void caseTExit(TExit node);

    void caseTStatevector(TStatevector node);

    void caseTVerbose(TVerbose node);

    void caseTDebugmatrix(TDebugmatrix node);

    void caseTDisplayaccesses(TDisplayaccesses node);

    void caseTLogoperations(TLogoperations node);

    void caseTCnfp(TCnfp node);

    void caseTCnfpboth(TCnfpboth node);

    void caseTOpton(TOpton node);

    void caseTOptoff(TOptoff node);

    /**
     * Punctuation and operator tokens also get their own methods, so an implementation can react
     * to each symbol even though the enclosing node already identifies the operation.
     */
    void caseTScolon(TScolon node);

    void caseTForm(TForm node);

    void caseTNot(TNot node);

    void caseTImp(TImp node);

    void caseTAnd(TAnd node);

    void caseTOr(TOr node);

    void caseTQnot(TQnot node);

    void caseTQimp(TQimp node);

    void caseTQand(TQand node);

    void caseTQor(TQor node);

    void caseTLparen(TLparen node);

    void caseTRparen(TRparen node);

    void caseTLbrak(TLbrak node);

    void caseTRbrak(TRbrak node);

    void caseTLbrace(TLbrace node);

    void caseTRbrace(TRbrace node);

    void caseTBar(TBar node);

    void caseTRangle(TRangle node);

    void caseTPlus(TPlus node);

    void caseTMinus(TMinus node);

    void caseTDiv(TDiv node);

    void caseTMult(TMult node);

    void caseTMod(TMod node);

    void caseTSqrt(TSqrt node);

    void caseTQu(TQu node);

    void caseTIntdec(TIntdec node);

    void caseTBooldec(TBooldec node);

    void caseTProb(TProb node);

    void caseTTop(TTop node);

    void caseTComplexconstructor(TComplexconstructor node);

    void caseTRealpartof(TRealpartof node);

    void caseTImagpartof(TImagpartof node);

    void caseTArgof(TArgof node);

    void caseTFor(TFor node);

    void caseTTo(TTo node);

    void caseTDo(TDo node);

    void caseTIf(TIf node);

    void caseTEq(TEq node);

    void caseTLt(TLt node);

    void caseTGt(TGt node);

    void caseTTrue(TTrue node);

    void caseTFalse(TFalse node);

    void caseTIs(TIs node);

    /**
     * Identifier tokens, whose name is the token's text.
     */
    void caseTId(TId node);

    /**
     * End-of-input token, reached last in a full walk from the root.
     */
    void caseEOF(EOF node);
}
