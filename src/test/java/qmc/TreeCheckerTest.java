/*
 * Checks the property command on trees from three small programs whose shapes their comments give.
 * check parses a program with output silenced, then feeds each property through formulae_recognize
 * the way the console does, reading the verdict after each one. at nests a formula under EX to
 * reach the states n steps below the root. The last two tests instead use the mode that checks a
 * formula over each run's final state. user.home is redirected because the checker writes files
 * there, which one test reads back.
 */
package qmc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The property command over execution trees whose shape is known. */
class TreeCheckerTest {

	/** 0 -a-> 1 -b-> 2 -had a-> 3, then meas a: 4 (a=0) -X b-> 5 and 6 (a=1) -X b-> 7. */
	static final String COIN = "program Coin;\nprocess P;\nvar a, b : qubit; x : integer;\n"
			+ "begin\n  a := newqubit;\n  b := newqubit;\n  had a;\n  x := meas a;\n  X b\nend;\nendprogram.\n";

	/** One run; node n is the state after the n-th statement. */
	static final String TERMS = "program Terms;\nvar g : qubit;\nprocess P;\nvar a, b, c, d : qubit;\n"
			+ "begin\n  g := newqubit;\n  a := newqubit; b := newqubit; c := newqubit; d := newqubit;\n"
			+ "  X g;\n  had a; cnot a b;\n  had c; X d;\n  ph c\nend;\nendprogram.\n";

	/** Branch m=0 saves a as |+> and ends with b |+>; branch m=1 saves a as |1> while b is |+>. */
	static final String HIST = "program Hist;\nprocess P;\nvar a, b : qubit; m : integer;\n"
			+ "begin\n  a := newqubit;\n  b := newqubit;\n  had a;\n  m := meas a;\n"
			+ "  if :: m = 0 -> had a; savequbit a; had b\n     :: m = 1 -> had b; savequbit a\n  fi\nend;\nendprogram.\n";

	@TempDir
	static Path dir;
	static String home;

	@BeforeAll
	static void useTempHome() {
		home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString());
	}

	@AfterAll
	static void restoreHome() {
		System.setProperty("user.home", home);
	}

	/** Builds the program's tree and checks each property on it, the way the console does. */
	static boolean[] check(String program, String... properties) {
		PrintStream out = System.out;
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		try {
			CyraNixMain model = new CyraNixMain();
			model.recognize(program);
			FormulaTopLevel top = new FormulaTopLevel(model.programTree, model.finalState, model.progName,
					model.savedQubitStates, model.dot_output_file);
			boolean[] results = new boolean[properties.length];
			for (int i = 0; i < properties.length; i++) {
				CyraNixMain.formulae_recognize("property " + properties[i], top);
				// Read right after each command, since the next command replaces it.
				results[i] = top.getLastEvaluationResult();
			}
			return results;
		} finally {
			System.setOut(out);
		}
	}

	/** The formula in the states n steps below the root, through EX. */
	static String at(int n, String formula) {
		// at(2, "g") gives "(EX (EX g))".
		return n == 0 ? formula : "(EX " + at(n - 1, formula) + ")";
	}

	@Test
	void stateFormulasHoldInTheRoot() {
		// At the root nothing is allocated yet, so P.a is false and its negation true.
		assertArrayEquals(new boolean[] { false, true }, check(COIN, "P.a", "(! P.a)"));
	}

	@Test
	void quantumTermsAreTakenInEachState() {
		// Node n follows the n-th statement. g holds after X g at 6 but not at 5. c at 9 has
		// probability 0.5, so 0.5 passes and 0.6 fails. At 8 a and b count as a pair while a alone
		// does not. After ph c at 11, the imaginary amplitude is at least 0.25 and exceeds the
		// real part.
		assertArrayEquals(new boolean[] { true, false, true, false, true, false, true, true, false,
				true, false, true, false, true, false },
				check(TERMS, at(6, "g"), at(5, "g"), at(6, "Terms.g"), at(6, "P.d"),
						at(9, "0.5 <= Prob{P.c}"), at(9, "0.6 <= Prob{P.c}"),
						at(9, "ImAmp{P.c} <= ReAmp{P.c}"), at(11, "0.25 <= ImAmp{P.c}"), at(11, "ImAmp{P.c} <= ReAmp{P.c}"),
						at(8, "[P.a, P.b]"), at(8, "[P.a]"), at(10, "[P.d]"),
						at(8, "(qnot [P.a, P.b])"), at(8, "([P.a] qimp P.a)"), at(8, "([P.a, P.b] qimp P.a)")));
	}

	@Test
	void parenthesisedExpressionsHaveTheirValue() {
		// x is 0 at the root, so (x + 1) * 2 = 2 passes 2 but not 1.5. 4 <= (x + 1) * 2 needs x =
		// 1, which the a = 1 branch reaches.
		assertArrayEquals(new boolean[] { true, true, false, true },
				check(COIN, "(x + 1) <= 1", "(x + 1) * 2 <= 2", "(x + 1) * 2 <= 1.5", "(true EU 4 <= (x + 1) * 2)"));
	}

	@Test
	void comparisonWithoutAValueIsFalseUnderQnotAndQimp() {
		// zz has no value, so its comparison is false and qnot makes it true. ReAmp of an
		// unallocated a also has no value. At node 3 it is about 0.71 <= 1, true, so qnot fails.
		assertArrayEquals(new boolean[] { true, false, true, false },
				check(COIN, "(qnot zz <= 3)", "(0 <= 1 qimp zz <= 3)", "(qnot ReAmp{P.a} <= 1)", at(3, "(qnot ReAmp{P.a} <= 1)")));
	}

	@Test
	void nextNeedsSomeChild() {
		// Node 3 has children 4 (a = 0) and 6 (a = 1). One child suffices for P.a, while b is
		// flipped only further down.
		assertArrayEquals(new boolean[] { true, false }, check(COIN, at(4, "P.a"), at(4, "P.b")));
	}

	@Test
	void untilFollowsSomePath() {
		assertArrayEquals(new boolean[] { true, false }, check(COIN, "((! P.b) EU P.a)", "((! P.a) EU P.b)"));
	}

	@Test
	void futureNeedsEveryPathAndIsDrawnInMarkingTwo() throws Exception {
		// P.a fails along the a = 0 branch, whereas b is flipped in both leaves, 5 and 7.
		assertArrayEquals(new boolean[] { false, true }, check(COIN, "(AF P.a)", "(AF P.b)"));
		// The file read is the one left after both checks. All eight nodes, 0 to 7, are filled
		// red.
		String dot = Files.readString(dir.resolve("afterformula-nost-m0.txt"));
		for (int n = 0; n < 8; n++)
			assertTrue(dot.contains("\t" + n + "\t[fillcolor=red"), dot);
	}

	@Test
	void implicationKeepsItsFirstOperand() {
		// The verdicts follow classical implication over the two operands: true→true, true→false,
		// true→true, true→false.
		assertArrayEquals(new boolean[] { true, false, true, false },
				check(COIN, "((AF P.a) timp (AF P.b))", "((AF P.b) timp (AF P.a))",
						"(((! P.b) EU P.a) timp " + at(4, "P.a") + ")", "((AF P.b) timp ((! P.a) EU P.b))"));
	}

	@Test
	void historyComparesWithTheStateSavedOnThePath() {
		// Only the m = 0 branch ends with b equal to the saved |+>, so some path reaches a match
		// but not every path does.
		assertArrayEquals(new boolean[] { false, true, false },
				check(HIST, "history P.a == P.b", "(true EU history P.a == P.b)", "(AF history P.a == P.b)"));
	}

	@Test
	void eprCheckReadsEveryRowPair() {
		String four = "program Four; process A; var a, b, c, d : qubit; begin a := newqubit; b := newqubit;"
				+ " c := newqubit; d := newqubit; had a; cnot a b; had c end; endprogram.";
		// After had c at node 7, a and b form the pair and c is alone, so neither order of a and c
		// is accepted.
		assertArrayEquals(new boolean[] { false, false }, check(four, at(7, "[A.a, A.c]"), at(7, "[A.c, A.a]")));
		String one = "program One; process A; var a : qubit; begin a := newqubit; had a; savequbit a; X a; had a; had a end; endprogram.";
		// X leaves |+> unchanged, so after X a at node 4 a still equals its saved state.
		assertArrayEquals(new boolean[] { true, true, true }, check(one, at(4, "history A.a == A.a"),
				at(3, "history A.a == A.a"), at(3, "history A.a == A.a")));
	}

	@Test
	void finalStatesModeTakesTheConjunctionOverRuns() {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text));
		try {
			// P.b holds in both final states, 5 and 7, while P.a holds only in 7, so the true line
			// comes first.
			new CyraNixMain().recognizeAndCheckFormulae(COIN, "property P.b");
			new CyraNixMain().recognizeAndCheckFormulae(COIN, "property P.a");
		} finally {
			System.setOut(out);
		}
		String s = text.toString();
		assertTrue(s.indexOf("all runs: true") < s.indexOf("all runs: false"), s);
	}

	@Test
	void finalStatesModeReadsHistoryFromTheStateSavedOnThePath() {
		String same = ModelConsoleTest.output(() -> new CyraNixMain().recognizeAndCheckFormulae(HIST, "property history P.a == P.a"));
		String withB = ModelConsoleTest.output(() -> new CyraNixMain().recognizeAndCheckFormulae(HIST, "property history P.a == P.b"));
		assertTrue(!same.contains("is: FALSE") && same.contains("all runs: true"), same);
		// history P.a == P.b is true on the m = 0 run and false on the m = 1 run, so both verdicts
		// appear.
		assertTrue(withB.contains("is: TRUE") && withB.contains("is: FALSE"), withB);
	}
}
