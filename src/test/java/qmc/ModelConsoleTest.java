/*
 * Builds one model of PROG before all tests, with user.home pointed at a temporary directory so
 * the files the model writes land there, then drives each console command against that model.
 * Every command gets a fresh FormulaTopLevel built from the model's tree, final state, name, saved
 * states and output file, and its printed text is captured through output. node and
 * assertRunOfTheTree check printed runs against the tree. The console tests run main with piped
 * standard input and check what it prints.
 */
package qmc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The model of a small program and every console command on it. */
class ModelConsoleTest {

	/** Alice sends a qubit in state |+> to Bob, who saves it and measures it. */
	static final String PROG = "program Teleport;\nvar c : channel of qubit;\n"
			+ "process Alice;\nvar q : qubit;\nbegin\n  q := newqubit;\n  had q;\n  c ! q\nend;\n"
			+ "process Bob;\nvar r : qubit; m : integer;\nbegin\n  c ? r;\n  savequbit r;\n  m := meas r\nend;\n"
			+ "endprogram.\n";

	/**
	 * Static, so a single directory serves the whole class and the shared model.
	 */
	@TempDir
	static Path dir;
	static String home;
	/**
	 * Shared by every test and never rebuilt, so each test must leave its tree intact.
	 */
	static CyraNixMain model;

	@BeforeAll
	static void build() {
		// Kept so restoreHome can put the real home back after all tests.
		home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString()); // the dot files go there
		model = new CyraNixMain();
		output(() -> model.recognize(PROG));
	}

	@AfterAll
	static void restoreHome() {
		System.setProperty("user.home", home);
	}

	/**
	 * Swaps System.out for an autoflushing buffer and restores it in finally, even when r throws.
	 * Other test classes reuse it.
	 */
	static String output(Runnable r) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			r.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	static FormulaTopLevel topLevel() {
		return new FormulaTopLevel(model.programTree, model.finalState, model.progName,
				model.savedQubitStates, model.dot_output_file);
	}

	static String run(FormulaTopLevel top, String command) {
		return output(() -> CyraNixMain.formulae_recognize(command, top));
	}

	/**
	 * Depth-first search by node index; returns null when no node has that index.
	 */
	static TreeNode node(TreeNode from, int index) {
		if (from.getNodeIndex() == index)
			return from;
		for (TreeNode child : from.getChildren()) {
			TreeNode found = node(child, index);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A printed run must start at the root and go from each node to one of its children. */
	static void assertRunOfTheTree(String out) {
		// Picks every "(State n)" from the printed run, in order.
		Matcher m = Pattern.compile("\\(State (\\d+)\\)").matcher(out);
		TreeNode at = null;
		while (m.find()) {
			TreeNode next = node(model.programTree.getRoot(), Integer.parseInt(m.group(1)));
			// The first state must be the root, and each later one a child of the state before it.
			assertTrue(at == null ? next.getParent() == null : next.getParent() == at, out);
			at = next;
		}
		assertFalse(at.hasChildren(), "a run ends at a leaf");
	}

	@Test
	void buildsTheTreeWithABranchForEachOutcome() {
		assertEquals(17, model.programTree.size());
		// Node 5 is Bob's savequbit, and its two children are the measurement outcomes that
		// follow.
		TreeNode saved = node(model.programTree.getRoot(), 5);
		assertEquals("Bob: savequbit r ; ", saved.getLabelOfTransitionThatLedToThisNode());
		assertEquals(2, saved.getChildren().size());
		assertTrue(saved.getLabelsToChildren().get(0).endsWith("[outcome: 0]"));
		assertTrue(saved.getLabelsToChildren().get(1).endsWith("[outcome: 1]"));
		for (int i = 0; i < 17; i++)
			assertEquals("Teleport", ((SystemState) node(model.programTree.getRoot(), i).getValue()).getProgramName());
		// Both output files are written under the redirected home.
		assertTrue(Files.exists(dir.resolve("veristructure.txt")));
		assertEquals(dir.resolve("veristructure.txt").toFile(), model.dot_output_file);
		assertTrue(Files.exists(dir.resolve("veristructure-labelled.txt")));
	}

	@Test
	void traceN() {
		String out = run(topLevel(), "trace 7");
		// State 7 ends the branch where Bob measures 1. The trace prints every step from the
		// starting state to it, then a closing line.
		assertTrue(out.matches("(?s)\\(Starting State\\).*Alice: c ! q .*Bob: c \\? r ; .*savequbit r.*"
				+ "Bob: m := meas r  \\[outcome: 1\\]\n ----> \\+ \\|1> \t \\(State 7\\)\nState 7 reached. \n"), out);
		assertTrue(run(topLevel(), "trace 0").endsWith("(State 0)\nState 0 reached. \n"));
	}

	@Test
	void queryN() {
		String out = run(topLevel(), "query 6");
		// State 6 is the outcome-0 leaf: m is 0 and the quantum state has collapsed to |0>.
		assertTrue(out.contains("Integer Store: {Bob.m=0}"), out);
		assertTrue(out.contains("Global Quantum State: + |0>"), out);
	}

	@Test
	void randomwalk() {
		assertRunOfTheTree(run(topLevel(), "randomwalk"));
	}

	@Test
	void randomwalkwithclass() {
		String out = run(topLevel(), "randomwalkwithclass");
		assertRunOfTheTree(out);
		// The class variant also prints a type mapping for each state.
		assertTrue(out.contains("Type Mapping: "), out);
	}

	@Test
	void latexrandomwalk() {
		String out = run(topLevel(), "latexrandomwalk");
		// Kets are rendered with \rangle in a two-column tabular, one row per step.
		assertTrue(out.startsWith("\\begin{tabular}{ll}\n\\texttt{(Starting State)} & $+ |0\\rangle$ \\\\\n"), out);
		assertTrue(out.contains("\\texttt{Bob: savequbit r ;} & $+ 1/sqrt(2) |0\\rangle + 1/sqrt(2) |1\\rangle$"), out);
		assertTrue(out.endsWith("\\end{tabular}\n"), out);
	}

	@Test
	void savedstates() {
		String out = run(topLevel(), "savedstates");
		// One line per entry in the saved states, and the model holds three (see loadfile). Each
		// is r in state |+>.
		assertEquals("The saved states in the whole computation are:\n"
				+ "+ 1/sqrt(2) |0> + 1/sqrt(2) |1> ; r ; Qubit[0]\n".repeat(3), out);
	}

	@Test
	void viewer() {
		// Skipped on a headless machine, where no frame can open.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		run(topLevel(), "viewer");
		Frame shown = null;
		// Looks for the viewer by its title, which starts with the output file name, then disposes
		// of it so it does not outlive the test.
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().startsWith("veristructure.txt"))
				shown = f;
		assertNotNull(shown);
		shown.dispose();
	}

	@Test
	void loadfile() throws Exception {
		Files.writeString(dir.resolve("load.qmc"), PROG);
		// Starts with every field null; loadfile must fill in the tree, name and saved states from
		// the parsed file.
		FormulaTopLevel top = new FormulaTopLevel(null, null, null, null, null);
		run(top, "loadfile \"" + dir.resolve("load.qmc") + "\"");
		assertEquals(17, top.programTree.size());
		assertEquals("Teleport", top.progName);
		assertEquals(3, top.savedQubitStates.size());
	}

	@Test
	void loadpropfile() throws Exception {
		Files.writeString(dir.resolve("q.prop"), "query 6\n");
		String out = run(topLevel(), "loadpropfile \"" + dir.resolve("q.prop") + "\"");
		// Running the file's one command must print the same text as typing it directly.
		assertTrue(out.endsWith(run(topLevel(), "query 6")), out);
	}

	@Test
	void savemodelThenRestoremodel() {
		String file = dir.resolve("model.ser").toString();
		// The model is serialised to a file and read back into an empty top level; trace 12 must
		// then print the same on both.
		assertTrue(run(topLevel(), "savemodel \"" + file + "\"").contains("Object serialization successful."));
		FormulaTopLevel restored = new FormulaTopLevel(null, null, null, null, null);
		assertTrue(run(restored, "restoremodel \"" + file + "\"").contains("Object deserialization successful."));
		assertEquals(17, restored.programTree.size());
		assertEquals("Teleport", restored.progName);
		assertEquals(3, restored.savedQubitStates.size());
		assertEquals(run(topLevel(), "trace 12"), run(restored, "trace 12"));
	}

	@Test
	void test() {
		String out = run(topLevel(), "test");
		assertTrue(out.contains("Complex number: 3.0 + 20.0i"), out);
		// The self-test's last step prints a three-qubit state after allocating index 2.
		assertTrue(out.endsWith("after allocating 2: + |100> \n"), out);
	}

	@Test
	void help() {
		String out = run(topLevel(), "help");
		assertTrue(out.contains("trace n\n\tPrint out the entire run"), out);
		assertTrue(out.contains("exit\n\tExit the program."), out);
	}

	/** The console reads every piped line, after the formula file, until exit. */
	@Test
	void consoleWithFormulaFileUntilExit() throws Exception {
		Files.writeString(dir.resolve("main.qmc"), PROG);
		Files.writeString(dir.resolve("main.prop"), "trace 0\n");
		// The model file and formula file are the arguments; the piped lines run after the formula
		// file.
		String out = console("query 6\ntrace 7\nexit\nhelp\n", dir.resolve("main.qmc").toString(), dir.resolve("main.prop").toString());
		assertTrue(out.contains("Opening formula file: "), out);
		assertTrue(out.contains("State 0 reached."), out);
		assertTrue(out.contains("QMC > ----"), out);
		assertTrue(out.contains("State 7 reached."), out);
		// help comes after exit in the input, so its text must never appear.
		assertFalse(out.contains("Interactive Mode Commands"), out);
	}

	/** Only a line that is just "exit" ends the console, not a command naming a file "exit.prop". */
	@Test
	void consoleRunsALineContainingExit() throws Exception {
		// The file name contains "exit" but the line is not just "exit", so the loaded help must
		// still run.
		Files.writeString(dir.resolve("exit.prop"), "help\n");
		String out = console("loadpropfile \"" + dir.resolve("exit.prop") + "\"\n");
		assertTrue(out.contains("Interactive Mode Commands"), out);
	}

	/** Without a model the commands on it say so, and the console goes on. */
	@Test
	void consoleWithoutAModel() throws Exception {
		// none.qmc does not exist, so no model is loaded.
		String out = console("property Prob{Bob.r} <= 0.5\nrandomwalk\nhelp\n", dir.resolve("none.qmc").toString());
		// Splitting with limit -1 keeps trailing empty parts, so the count of parts minus one is
		// the number of notices: one each for property and randomwalk.
		assertEquals(2, out.split("No model loaded", -1).length - 1, out);
		assertTrue(out.contains("Interactive Mode Commands"), out);
	}

	/** Runs the console program with the given standard input and arguments. */
	private String console(String input, String... args) throws Exception {
		// Standard input is swapped and restored in finally. IOException is wrapped because a
		// Runnable cannot throw checked exceptions.
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		try {
			return output(() -> {
				try {
					CyraNixMain.main(args);
				} catch (java.io.IOException e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			System.setIn(in);
		}
	}
}
