/*
 * Walks a parse tree depth-first, attaching a type tag to each expression node through the node
 * output slot and recording declared variable types in a shared name-to-type map. Each operator
 * case types its operands first and checks them. It then gives itself a fixed result type even
 * when the check fails, so one error yields one message rather than a chain. Type errors are
 * printed and set a flag that callers read through errorsDetected; the walk never stops early.
 */
package prilanor.qmc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import prilanor.analysis.DepthFirstAdapter;

public class QMCTypeChecker extends DepthFirstAdapter {

	/**
	 * Once set, this flag is never cleared, so a checker reports errors for everything it has
	 * visited.
	 */
	private boolean ERRORSFOUND = false;
    /**
     * The caller's map, updated in place by declarations and returned by getTypeStore.
     */
    HashMap<String,QMCType> typeStore;
	
	public QMCTypeChecker(HashMap<String,QMCType> ts) {
		this.typeStore = ts;
	}
	
	public boolean errorsDetected() {
		return ERRORSFOUND;
	}
	
	/**
	 * Prints the message and marks the run as failed; it does not stop the walk.
	 */
	private void printTypeError( String e) {
        System.out.println("Type Error: " + e + ".");
		ERRORSFOUND = true;
    }

	public HashMap<String, QMCType> getTypeStore() { return typeStore; }

	// identifier
	@Override
	public void caseAIdentry(prilanor.node.AIdentry node) {
		// The output of an identifier entry is its text, which caseAIdlist collects.
		setOut(node, node.getId().getText());
	}
	
	@Override
	public void caseAIdlist(prilanor.node.AIdlist node) {
		// Ids from the list are gathered before the trailing id, so identries x and y followed by
		// id z give {"x", "y", "z"}; the array has one slot more than the list to hold that
		// trailing id.
		List copy = new ArrayList(node.getIdentry());
		String[] theList = new String[copy.size()+1];

		int i = 0;
		Iterator iter = copy.iterator();
		while(iter.hasNext()) {
			prilanor.node.PIdentry pnode = (prilanor.node.PIdentry)iter.next();
			pnode.apply(this);
			String id = (String)getOut(pnode);
			theList[i] = id;
			i++;
		}
		theList[i] = node.getId().getText();
		setOut(node,theList);
	}
		
	// QMCType declarators
	@Override
	public void caseAIntegerdeclDeclarator(prilanor.node.AIntegerdeclDeclarator node) {
		// Declarators yield a fresh type tag, which the declaration or assignment then stores
		// against its names.
		setOut(node, new QMCInteger());
	}

	@Override
	public void caseABooldeclDeclarator(prilanor.node.ABooldeclDeclarator node) {
		setOut(node, new QMCBoolean());
	}
	
	@Override
	public void caseADeclarationStmt(prilanor.node.ADeclarationStmt node) {
		prilanor.node.PDeclarator typenode = node.getDeclarator();
		prilanor.node.PIdlist listnode = node.getIdlist();
		typenode.apply(this);
		listnode.apply(this);
		QMCType theType = (QMCType)getOut(typenode);
		String[] theList = (String[])getOut(listnode);
		// Every name gets the same type object, and a name declared again simply takes the new
		// type.
		for (int i = 0; i < theList.length; i++) {
			typeStore.put(theList[i],theType);
		}
	}
	
	// assignment statement
	@Override
	public void caseAAssignmentStmt(prilanor.node.AAssignmentStmt node) {
		// this may be a declaration
		prilanor.node.PDeclarator decl = node.getDeclarator();
		// get identifier 
		prilanor.node.TId idnode = node.getId();
		// derives the expression to assign value from
		prilanor.node.PExp exp = node.getExp();
		// The expression is typed before the target is looked up, so its errors are reported even
		// if the target is undeclared.
		exp.apply(this);
		// get identifier as string
		String id = idnode.getText();
		QMCType theType;
		// A declarator records the new type before the value is checked, so a mismatched
		// declaration still declares the variable.
		if (decl!=null){	
			decl.apply(this);
			theType = (QMCType)getOut(decl);
			typeStore.put(id,theType);
		} else {
            if (typeStore.containsKey(id)) {
		        theType = typeStore.get(id);
			} else {
				printTypeError("Identifier "+id+" has not been declared");
				return;
			}
		}
		// match the expression's type
		Object expType = getOut(exp);
		QMCType expQMCType;
		// Anything other than an int or bool tag, such as the null left by an undeclared variable,
		// ends the check with an unknown type error.
		if (expType instanceof QMCInteger) {
			expQMCType = new QMCInteger();
		} else if (expType instanceof QMCBoolean) {
			expQMCType = new QMCBoolean();
		} else {
			printTypeError("The expression "+exp+" is of unknown type");
			return;
		}
		
		// Types are compared by name, so assigning a bool expression to a variable declared int
		// reports int against bool.
		if (!theType.equals(expQMCType)){
			printTypeError("The variable \"" + id + "\" is of type " + theType + " while the expression \"" +
					       exp + "\" is of type " + expQMCType);
		}
	}
	
	/////////////////////////////////////////////////////////////
	
	// expressions eg true/false constants
	@Override
	public void caseAJustsimpletermExp(prilanor.node.AJustsimpletermExp node) {
		prilanor.node.PGeneralterm subtree = node.getGeneralterm();
		subtree.apply(this);
		QMCType theType = (QMCType)getOut(subtree);
		// A term with no type, such as an undeclared variable, leaves this node without a type as
		// well, and the enclosing statement reports it.
		if (theType instanceof QMCInteger) {
			setOut(node, new QMCInteger());
		} else if (theType instanceof QMCBoolean) {
			setOut(node, new QMCBoolean());
		}

	}

	@Override
	public void caseAIntconstGeneralterm(prilanor.node.AIntconstGeneralterm node) {
		setOut(node, new QMCInteger());
	}

	@Override
	public void caseABracketedexpGeneralterm(prilanor.node.ABracketedexpGeneralterm node) {
		prilanor.node.PExp exp = node.getExp();
		exp.apply(this);
		QMCType theType = (QMCType)getOut(exp);
		// Brackets pass their inner type through unchanged, and an untyped inner expression leaves
		// the brackets untyped.
		if (theType instanceof QMCInteger) {
			setOut(node, new QMCInteger());
		} else if (theType instanceof QMCBoolean) {
			setOut(node, new QMCBoolean());
		}
	}

	@Override
	public void caseAVariableGeneralterm(prilanor.node.AVariableGeneralterm node) {
		String id = node.getId().getText();
		if (typeStore.containsKey(id)) {
		    setOut(node, typeStore.get(id));
        } else {
            // No output is set here, so operators using this term see null and report a mismatch
            // naming null.
            printTypeError("Identifier "+id+" has not been declared");
        }
	}

	@Override
	public void caseAIntaddExp(prilanor.node.AIntaddExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// The instanceof test also rejects a null first operand, and equals returns false for a
		// null second one. For 1 + true the types are int and bool, so an error is printed, and
		// the node is still typed int.
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCInteger());
	}


	@Override
	public void caseAIntminusExp(prilanor.node.AIntminusExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCInteger());
	}

	@Override
	public void caseAIntmultExp(prilanor.node.AIntmultExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Like the other arithmetic cases, this accepts only int on both sides; true * true fails
		// even though the two types agree.
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCInteger());
	}

	@Override
	public void caseAIntdivExp(prilanor.node.AIntdivExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Only the types are checked; a zero divisor is not detected here.
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCInteger());
	}

	@Override

	public void caseAIntmodExp(prilanor.node.AIntmodExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCInteger());
	}

	@Override
	public void caseATrueconstGeneralterm(prilanor.node.ATrueconstGeneralterm node) {
		setOut(node, new QMCBoolean());
	}

	@Override
	public void caseAFalseconstGeneralterm(prilanor.node.AFalseconstGeneralterm node) {
		setOut(node, new QMCBoolean());
	}

	@Override
	public void caseAExpMeasExp(prilanor.node.AExpMeasExp node) {
		// A measurement is typed int whatever its operand, and the operand itself is not visited.
		setOut(node, new QMCInteger());
	}


	@Override
	public void caseABoolconjExp(prilanor.node.ABoolconjExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Both operands must be bool; a mismatch still types the node bool.
		if (!(fstType instanceof QMCBoolean && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCBoolean());
	}

	@Override
	public void caseABooldisjExp(prilanor.node.ABooldisjExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		if (!(fstType instanceof QMCBoolean && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCBoolean());	}


	@Override
	public void caseABoolnegExp(prilanor.node.ABoolnegExp node) {
		prilanor.node.PGeneralterm pnode = node.getGeneralterm();
		pnode.apply(this);
		QMCType theType = (QMCType)getOut(pnode);
		// Negation needs a bool operand and always yields bool.
		if (!(theType instanceof QMCBoolean)){
            printTypeError("Argument \"" + pnode.toString().trim() + "\" is of type " + theType);
		}		
		setOut(node, new QMCBoolean());
	}

	@Override
	public void caseABoolimpExp(prilanor.node.ABoolimpExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Implication uses the same rule as conjunction: two bool operands.
		if (!(fstType instanceof QMCBoolean && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCBoolean());		
	}

	@Override
	public void caseABoolEqExp(prilanor.node.ABoolEqExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Equality accepts any single type on both sides, so 3 = 4 and true = false pass while
		// true = 1 fails; null is checked first because equals is called on fstType.
		if (fstType == null || !fstType.equals(sndType)){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCBoolean());		
	}

	@Override
	public void caseABoolLtExp(prilanor.node.ABoolLtExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Ordering needs int on both sides and yields bool.
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCBoolean());
	}

	@Override
    public void caseABoolGtExp(prilanor.node.ABoolGtExp node) {
		prilanor.node.PGeneralterm fst = node.getFst();
		prilanor.node.PGeneralterm snd = node.getSnd();
		fst.apply(this);
		snd.apply(this);
		QMCType fstType = (QMCType)getOut(fst);
		QMCType sndType = (QMCType)getOut(snd);
		// Uses the same rule as less-than: int operands and a bool result.
		if (!(fstType instanceof QMCInteger && fstType.equals(sndType))){
            printTypeError("First argument \"" + fst.toString().trim() + "\" is of type " + fstType + " while the second " +
			               "argument \"" + snd.toString().trim()+ "\" is of type " + sndType);
		}
		setOut(node, new QMCBoolean());
	}

}
