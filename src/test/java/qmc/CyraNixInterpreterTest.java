/*
 * Runs small programs through the interpreter and checks the tree it builds: the labels on
 * transitions, the variables and quantum state in each node's SystemState, and the qubit states
 * saved along the way. build wraps each body in a fixed header and trailer, parses it, and keeps
 * the console text in the static out. leaves and run then walk the resulting tree. run also leaves
 * the static last on the leaf of a single-run tree, so value(last, ...) is only meaningful after
 * run has been called on the same model.
 */
package qmc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** How the statements of a program run while its tree is built. */
class CyraNixInterpreterTest {

	/**
	 * Console text of the most recent build; each call overwrites it, so a test reads it before
	 * building again.
	 */
	static String out;

	static CyraNixMain build(String body) {
		CyraNixMain model = new CyraNixMain();
		// The body supplies the globals and processes; the header names the program Rules and the
		// trailer closes it, so a body must not carry its own endprogram. The printed text is
		// captured through ModelConsoleTest.output.
		out = ModelConsoleTest.output(() -> model.recognize("program Rules;\n" + body + "endprogram.\n"));
		return model;
	}

	/**
	 * Pre-order walk that appends leaves in child order. Several tests rely on that order, for
	 * example by expecting leaf j to be the branch of measurement outcome j.
	 */
	static void leaves(TreeNode n, List<TreeNode> found) {
		if (!n.hasChildren())
			found.add(n);
		for (TreeNode child : n.getChildren())
			leaves(child, found);
	}

	/**
	 * Casts the node value to SystemState and looks the variable up by scope name, where MAIN is
	 * the scope of globals.
	 */
	static Object value(TreeNode n, String scope, String var) {
		return ((SystemState) n.getValue()).getVariable(scope, var);
	}

	/** The labels of a tree that is a single run; last holds its leaf. */
	static List<String> run(CyraNixMain model) {
		// Follows first children from the root and fails as soon as a node has more than one
		// child, so a test that calls it asserts that the program has one run only.
		List<String> labels = new ArrayList<String>();
		for (last = model.programTree.getRoot(); last.hasChildren(); last = last.getChildren().get(0)) {
			assertEquals(1, last.getChildren().size());
			// Labels are trimmed here, so the expected strings drop the trailing space that raw
			// labels such as "Alice: c ! q " carry.
			labels.add(last.getLabelsToChildren().get(0).trim());
		}
		return labels;
	}

	/**
	 * Set only by run, and it then points at the leaf of that run.
	 */
	static TreeNode last;

	@Test
	void typingErrorsLeaveTheVariables() {
		// Assigns a boolean to an integer, an integer to a real, and sends an integer on a qubit
		// channel. Only the first and last are reported as errors.
		CyraNixMain model = build("var c : channel of qubit;\nprocess P;\nvar x : integer; r : real;\n"
				+ "begin\n  x := true;\n  r := 2;\n  c ! x\nend;\n");
		assertTrue(out.contains("Strong Typing: Type Mismatch (lhs =INTEGERTYPE), (rhs =BOOLTYPE)"), out);
		assertTrue(out.contains("Error: Type of channel is QUBITCHAN and variable type is INTEGERTYPE"), out);
		run(model);
		// The mismatched assignment is skipped, so x keeps its initial 0, while the integer 2
		// widens into r as 2.0.
		assertEquals(0, value(last, "P", "x"));
		assertEquals(2.0, value(last, "P", "r"));
		assertNull(value(last, "MAIN", "c"));
	}

	@Test
	void aQubitIsNoIntegerAndAnIntegerMakesABooleanChannelTrue() {
		// Storing a qubit in an integer is rejected. Writing 3 into a bool channel and reading it
		// back gives true.
		CyraNixMain model = build("var d : channel of bool;\nprocess P;\nvar q : qubit; m : integer; b : bool;\n"
				+ "begin\n  q := newqubit;\n  m := q;\n  d := 3;\n  b := d\nend;\n");
		assertTrue(out.contains("Strong Typing: Type Mismatch (lhs =INTEGERTYPE), (rhs =QUBITTYPE)"), out);
		run(model);
		assertEquals(0, value(last, "P", "m"));
		assertEquals(true, value(last, "P", "b"));
	}

	@Test
	void sendMovesTheQubitAndReceiveTakesIt() {
		// Reuses PROG from its global declaration onwards and drops its endprogram, because build
		// adds its own header and trailer.
		CyraNixMain model = build(ModelConsoleTest.PROG.substring(ModelConsoleTest.PROG.indexOf("var c")).replace("endprogram.\n", ""));
		// The third node down the first-child path is Alice's send, reached after q := newqubit
		// and had q.
		TreeNode sent = model.programTree.getRoot().getChildren().get(0).getChildren().get(0).getChildren().get(0);
		assertEquals("Alice: c ! q ", sent.getLabelOfTransitionThatLedToThisNode());
		assertNull(value(sent, "Alice", "q"));
		// While in transit the channel holds the Qubit object itself, and Alice's variable is
		// cleared.
		assertEquals(0, ((Qubit) value(sent, "MAIN", "c")).getValue());
		TreeNode received = sent.getChildren().get(0);
		assertEquals(0, ((Qubit) value(received, "Bob", "r")).getValue());
		// Receiving empties the channel again.
		assertNull(value(received, "MAIN", "c"));
	}

	@Test
	void aForcedOutcomeServesOneMeasurementOnly() {
		// Two qubits are put in superposition and measured one after another. Each measurement
		// must branch on its own, which gives 2 × 2 leaves.
		CyraNixMain model = build("process P;\nvar q, r : qubit; m, n : integer;\n"
				+ "begin\n  q := newqubit; r := newqubit;\n  had q; had r;\n  m := meas q;\n  n := meas r\nend;\n");
		List<TreeNode> found = new ArrayList<TreeNode>();
		leaves(model.programTree.getRoot(), found);
		Set<String> outcomes = new TreeSet<String>();
		for (TreeNode leaf : found)
			outcomes.add("" + value(leaf, "P", "m") + value(leaf, "P", "n"));
		assertEquals(4, found.size());
		assertEquals(Set.of("00", "01", "10", "11"), outcomes);
	}

	@Test
	void anAtomicCommandIsOneStep() {
		// P's atomic command sets x and sends it in one step, and Q only receives.
		CyraNixMain model = build("var c : channel of integer;\nprocess P;\nvar x : integer;\n"
				+ "begin\n  at :: x := 5 -> c ! x ta\nend;\n"
				+ "process Q;\nvar y : integer;\nbegin\n  c ? y\nend;\n");
		TreeNode root = model.programTree.getRoot();
		// The root has one child, whose single label holds both statements of the atomic command,
		// so no state exists with x set but c still empty.
		assertEquals(1, root.getChildren().size());
		assertEquals("P: x := 5 c ! x ", root.getLabelsToChildren().get(0));
		assertEquals(5, value(root.getChildren().get(0), "P", "x"));
		assertEquals(5, value(root.getChildren().get(0), "MAIN", "c"));
		List<TreeNode> found = new ArrayList<TreeNode>();
		leaves(root, found);
		for (TreeNode leaf : found)
			assertEquals(5, value(leaf, "Q", "y"));
	}

	@Test
	void savequbitSavesOncePerStepWithItsProcess() {
		// savequbit serves as the guard of the only option.
		CyraNixMain model = build("process P;\nvar q : qubit; x : integer;\n"
				+ "begin\n  q := newqubit;\n  had q;\n  if :: savequbit q -> x := 1 fi\nend;\n");
		// The guard counts as a step of its own before the option's body, x := 1.
		assertEquals(List.of("P: q := newqubit ;  [index: 0]", "P: had q ;", "P: savequbit q", "P: x := 1"), run(model));
		assertEquals(1, model.savedQubitStates.size());
		SavedQubitState saved = model.savedQubitStates.peek();
		assertEquals("P", saved.getProcessId());
		assertEquals("q", saved.getId());
		// The saved state is the one after had q, an equal superposition.
		assertEquals("+ 1/sqrt(2) |0> + 1/sqrt(2) |1> ", saved.getSystemState().getQuantumState());
	}

	/** The second loop runs to its bound (two iterations), and the process goes on after it. */
	@Test
	void guardsBreakLoopsAndBlocks() {
		// Trace: x goes 3 → 4 in the first loop, then the x >= 4 option breaks before x := 9. The
		// bounded second loop runs twice, giving 6. The if takes x <= 100, so x = 6 × 10 + 1 = 61.
		CyraNixMain model = build("process P;\nvar x : integer;\nbegin\n  x := 3;\n"
				+ "  do :: x < 4 -> x := x + 1\n     :: x >= 4 -> break; x := 9\n  od\n"
				+ "  do :: true -> x := x + 1\n  od\n"
				+ "  if :: x > 100 -> x := 0\n     :: x <= 100 -> { x := x * 10; x := x + 1 }\n  fi\nend;\n");
		assertEquals(List.of("P: x := 3 ;", "P: x < 4", "P: x := x + 1", "P: x >= 4", "P: break ;", "P: true", "P: x := x + 1",
				"P: true", "P: x := x + 1", "P: x <= 100",
				"P: { x := x * 10 ; x := x + 1 }"), run(model));
		assertEquals(61, value(last, "P", "x"));
	}

	/** A guard is judged without running it: its measurement branches on each outcome, and its allocation happens once. */
	@Test
	void guardsAreJudgedWithoutTheirSideEffects() {
		// Both guards measure q after had q, and each option tests a different outcome.
		String prog = "process P;\nvar q : qubit; x : integer;\nbegin\n  q := newqubit;\n  had q;\n"
				+ "  if :: meas q = 0 -> x := 10\n     :: meas q = 1 -> x := 20\n  fi\nend;\n";
		List<TreeNode> found = new ArrayList<TreeNode>();
		leaves(build(prog).programTree.getRoot(), found);
		// One leaf per outcome. A guard that measured twice or allocated again would change this
		// count.
		assertEquals(2, found.size());
		for (int j = 0; j < 2; j++) {
			// The guard's label carries the outcome, and the leaf's quantum state has collapsed to
			// that basis state.
			assertEquals("P: meas q = " + j + "  [outcome: " + j + "]", found.get(j).getParent().getLabelOfTransitionThatLedToThisNode());
			assertEquals("P: x := " + (j + 1) * 10 + " ", found.get(j).getLabelOfTransitionThatLedToThisNode());
			assertEquals("+ |" + j + "> ", ((SystemState) found.get(j).getValue()).getQuantumState());
		}
		// Outcome 1 blocks the first option; it does not serve the second one.
		found.clear();
		// Both options now test for outcome 0. The second leaf must therefore come from the second
		// option, with x := 30.
		leaves(build(prog.replace("1 -> x := 20", "0 -> x := 30")).programTree.getRoot(), found);
		assertEquals("P: x := 30 ", found.get(1).getLabelOfTransitionThatLedToThisNode());
		// A bare newqubit still takes an index, so r gets index 2.
		CyraNixMain model = build("process P;\nvar q, r : qubit;\nbegin\n  q := newqubit;\n  newqubit;\n  r := newqubit;\n  X r\nend;\n");
		assertEquals(List.of("P: q := newqubit ;  [index: 0]", "P: newqubit ;  [index: 1]", "P: r := newqubit ;  [index: 2]", "P: X r"),
				run(model));
		// X on r, index 2, flips the rightmost position of the three-qubit ket.
		assertEquals("+ |001> ", ((SystemState) last.getValue()).getQuantumState());
	}

	/** Each statement of an atomic command is judged on what the ones before it did. */
	@Test
	void anAtomicCommandIsJudgedStatementByStatement() {
		// A sends q on d, and B receives it and acts on it inside one atomic command.
		String prog = "var d : channel of qubit;\nprocess A;\nvar q : qubit;\nbegin\n  q := newqubit;\n  had q;\n  d ! q\nend;\n"
				+ "process B;\nvar r : qubit; m : integer;\nbegin\n  at :: d ? r -> X r ta\nend;\n";
		List<TreeNode> found = new ArrayList<TreeNode>();
		// Without had, q stays |0>, so X r gives |1> in every leaf.
		leaves(build(prog.replace("  had q;\n", "")).programTree.getRoot(), found);
		for (TreeNode leaf : found) {
			assertEquals("B: d ? r X r ", leaf.getLabelOfTransitionThatLedToThisNode());
			assertEquals("+ |1> ", ((SystemState) leaf.getValue()).getQuantumState());
		}
		found.clear();
		// A measurement inside an atomic command still branches, once per outcome, and its outcome
		// is appended to the combined label.
		leaves(build(prog.replace("X r", "m := meas r")).programTree.getRoot(), found);
		Set<Object> outcomes = new TreeSet<Object>();
		for (TreeNode leaf : found) {
			Object m = value(leaf, "B", "m");
			outcomes.add(m);
			assertEquals("B: d ? r m := meas r  [outcome: " + m + "]", leaf.getLabelOfTransitionThatLedToThisNode());
			assertEquals("+ |" + m + "> ", ((SystemState) leaf.getValue()).getQuantumState());
		}
		assertEquals(Set.of(0, 1), outcomes);
	}
}
