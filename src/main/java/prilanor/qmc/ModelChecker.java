package prilanor.qmc;

import prilanor.node.Start;

// This class sets up the structures necessary for model-checking

public class ModelChecker {

	Start parseTree;
	StabilizerArray sa;
	ClassicalStore cs;

	public ModelChecker(Start parseTree, StabilizerArray sa,
			ClassicalStore cs) {
		this.parseTree = parseTree;
		this.sa = sa;
		this.cs = cs;
	}

	/**
	 * Runs the parse tree once for each combination of measurement outcomes and ANDs the formula
	 * values together. The overall value is true only if the formula holds on every branch.
	 */
	public void apply() {
		int runs = 0;

		StringBuffer control = new StringBuffer("");
		
		// Set starting overall value of all the 'if form' formulas
		boolean overallValue = true;

		// Every run starts from fresh state without an array, so it must create its own with init
		sa = null;

		QMCChecker qmcChecker;

		// control holds one '0' or '1' per measurement reached and advances like a depth-first
		// counter: the rightmost 0 becomes 1 and everything after it is dropped. For example,
		// "010" becomes "011", "01" becomes "1", and "11" ends the loop.
		while (true) {

			++runs;

			// Start with a fresh QMCChecker and Classical Store each time through
			cs = new ClassicalStore();
			qmcChecker = new QMCChecker(sa, cs);

			// Set the control buffer
			qmcChecker.setControl(control);

			// Apply the parse-tree
			parseTree.apply(qmcChecker);

			// Get thecurrent formula value
			boolean currentFormulaValue = qmcChecker.getCurrentFormulaValue();
			overallValue = overallValue && currentFormulaValue;

			// Output the current formula value
			System.out.println("*** Current formula value = "
					+ currentFormulaValue + "");
			System.out.println();

			// Retrieve the control buffer
			control = qmcChecker.getControl();

			// Let's work out how the next state can be found
			if (control.length() == 0) {
				// special case when we don't need to use loop as no measurement in that part of the program
				break;
			} else if (control.charAt(control.length() - 1) == '0') {
				// We are on a run where we must switch the last 0 to a 1
				control.setCharAt(control.length() - 1, '1');
			} else {
				// The last character is 1, so cut the buffer at the rightmost 0 and append a 1.
				// When no 0 is left, every branch has been run.
				int indexOfRightmost0 = control.lastIndexOf("0");
				if (indexOfRightmost0 == -1) {
					break; // safety catch to prevent infinite loops
				} else {
					control.delete(indexOfRightmost0, control.length());
					control.append("1");
				}
			}
		}

		// Read the stabilizer array and classical store back from the model-checker
		sa = qmcChecker.getStabArray();
		// The returned state comes from the final run only.
		cs = qmcChecker.getClassicalStore();
		System.out.println("-----------------------------------------------------");
		System.out.println("Model-checking for all measurement outcomes complete.");
		System.out.println("Number of runs: " + runs);
		System.out.println("Overall value of formula: " + overallValue);
		System.out.println("-----------------------------------------------------");
	}

	public StabilizerArray getStabArray() {
		return sa;
	}

	public ClassicalStore getClassicalStore() {
		return cs;
	}

}
