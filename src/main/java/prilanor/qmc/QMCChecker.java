/*
 * Interpreter that replays measurements from a control string and records formula results. Each
 * measurement for which checkMeasure is true takes the next digit of control as its outcome. Each
 * formula statement is evaluated against the current valuations, and its truth is stored for
 * getCurrentFormulaValue. setControl must be called before any measurement is forced.
 */
package prilanor.qmc;

public class QMCChecker extends QMCInterpreter {
	
	/**
	 * Index of the next control digit; it advances only on forced measurements and is never reset.
	 */
	int measureIndex = 0;
	boolean currentFormulaValue;
	StringBuffer control;
	
	public QMCChecker(StabilizerArray psOld, ClassicalStore csOld) {
		super(psOld,csOld);
	}
	
	public boolean getCurrentFormulaValue() {
		return currentFormulaValue;
	}
	
	public StringBuffer getControl() {
		return new StringBuffer(control.toString());
	}
	
	public void setControl( StringBuffer ctrl) {
		control = new StringBuffer(ctrl.toString());
	}
	
	// override to set measurements to pre-determined result
    @Override
    public void caseAExpMeasExp(prilanor.node.AExpMeasExp node) {
		// extract node
		prilanor.node.PPropconst idnode = node.getPropconst();
		idnode.apply(this);
		int propconst = sa.searchForQubit(((Integer)getOut(idnode)).intValue());
		int r;
		if (sa.checkMeasure(propconst)) {
            // A missing digit is appended as 0, so control "1" becomes "10" after a second forced
            // measurement, and getControl then returns the extended string.
            if (control.length() <= measureIndex) {
                control.append("0");
			}
		    r = Integer.parseInt( String.valueOf(control.charAt(measureIndex)) );
            sa.forcedMeasure(propconst, r);
            measureIndex++;
        } else {
            r = sa.properMeasure(propconst).getValue();
        }
        setOut(node, r);
    }

     // override to evaluate formula in MC mode
    @Override
    public void caseAFormulaStmt(prilanor.node.AFormulaStmt node) {
		System.out.println("checking formula in MC mode");
		if (sa==null){
            System.out.println("Stabilizer Array not initialised. Use init command first.");
		    return;
		}
		System.out.println("[*** Verifying "+node.toString()+" ***]");
		// setOfCoeffs and setOfValuations are refreshed from the current state before the
		// subformula is evaluated.
		sa.computeSetOfValuations();
		setOfCoeffs = sa.getSetOfCoeffs();
		setOfValuations = sa.getSetOfValuations();
		prilanor.node.PQuantumformula subnode = node.getQuantumformula();
		subnode.apply(this);
		boolean truth = ((Boolean)getOut(subnode)).booleanValue();
		System.out.println("[*** VERIFICATION RESULT: "+node.toString() + "is " + ((truth)?("TRUE"):("FALSE")) + " in the current state ***]");
		currentFormulaValue = truth;
		// also set output
		setOut(node,currentFormulaValue);
	}
}
