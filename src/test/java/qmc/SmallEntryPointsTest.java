/*
 * Runs the main method of each small demo class with standard output captured and compares the
 * printed text. Most expectations are exact, while the stabilizer demo is checked for one block of
 * text. That demo runs in a child JVM, so the static flags it sets cannot leak into other tests.
 */
package qmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The small entry points: each main prints its result. */
class SmallEntryPointsTest {

	/**
	 * Like Runnable, but a main may throw checked exceptions.
	 */
	interface Main {
		void run() throws Exception;
	}

	static String output(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		// Line endings are normalised so the expected strings with \n match on any platform.
		return bytes.toString().replace("\r\n", "\n");
	}

	@Test
	void quantumPrintsTheAmplitudesOfHCnotAndPiOver8() throws Exception {
		// Amplitudes print to two places: 1/√2 shows as 0.71, and (1/√2)·(1/√2 + i/√2) shows as
		// 0.50+0.50i.
		assertEquals("Quantum state: +1.00 |000> \n"
				+ "Quantum state: +0.71 |000> +0.71 |001> \n"
				+ "Quantum state: +0.71 |000> +0.71 |101> \n"
				+ "Quantum state: +0.71 |000> +0.50+0.50i |101> \n",
				output(() -> qmc.svimp.Quantum.main(new String[0])));
	}

	@Test
	void testEnumeratesTheOptionsTwice() throws Exception {
		// The path lists two statements for option 0 and one for option 1, matching the arguments
		// 2 and 1, and the whole enumeration is expected twice.
		String path = "Executing option 0, statement: 0\nExecuting option 0, statement: 1\n"
				+ "Executing option 1, statement: 0\n";
		assertEquals("Argument given: {2, 1}\n" + path + path,
				output(() -> qmc.sched.Test.main(new String[] { "2", "1" })));
	}

	@Test
	void testWithoutArgumentsEnumeratesNothing() throws Exception {
		// With no arguments only the echo line appears.
		assertEquals("Argument given: {}\n", output(() -> qmc.sched.Test.main(new String[0])));
	}

	@Test
	void fCommandObjectRunsASingleStatementAChoiceAndASingleStatement() throws Exception {
		// Expected: one isolated statement at pc 0, three statements of option 0 at pc 1, and
		// another isolated statement at pc 2.
		assertEquals("pc = 0\tRunning an isolated statement.\n"
				+ "pc = 1\tRunning option 0, statement: 0\n"
				+ "pc = 1\tRunning option 0, statement: 1\n"
				+ "pc = 1\tRunning option 0, statement: 2\n"
				+ "pc = 2\tRunning an isolated statement.\n",
				output(() -> qmc.sched.FCommandObject.main(new String[] { "0", "2", "0" })));
	}

	@Test
	void oldSchedulerInterleavesBothProcessesToTheEndOfTheLoop() throws Exception {
		// Process 1 finishes after its pc-1 statement, while process 0 runs every option at pc 3
		// and then counts its loop down from 3 to 0.
		assertEquals("Process 0:\tpc = 0\tRunning an isolated statement.\n"
				+ "Process 1:\tpc = 0\tRunning option 0, statement: 0\n"
				+ "Process 0:\tpc = 1\tRunning an isolated statement.\n"
				+ "Process 1:\tpc = 0\tRunning option 0, statement: 1\n"
				+ "Process 0:\tpc = 2\tRunning option 0, statement: 0\n"
				+ "Process 1:\tpc = 1\tRunning an isolated statement.\n"
				+ "Process 0:\tpc = 2\tRunning option 0, statement: 1\n"
				+ "Process 0:\tpc = 3\tRunning option 0, statement: 0\n"
				+ "Process 0:\tpc = 3\tRunning option 1, statement: 0\n"
				+ "Process 0:\tpc = 3\tRunning option 1, statement: 1\n"
				+ "Process 0:\tpc = 3\tRunning option 2, statement: 0\n"
				+ "Process 0:\tpc = 3\tRunning option 2, statement: 1\n"
				+ "Process 0:\tpc = 3\tNo statement left, loop count: 3\n"
				+ "Process 0:\tpc = 3\tNo statement left, loop count: 2\n"
				+ "Process 0:\tpc = 3\tNo statement left, loop count: 1\n"
				+ "Process 0:\tpc = 3\tNo statement left, loop count: 0\n",
				output(() -> qmc.sched.OldScheduler.main(new String[0])));
	}

	@Test
	void processSchedulerBranchesOnBothValues() throws Exception {
		assertEquals("Process 0: val = N0\nProcess 1: val = S\nProcess 0: val = N0\n"
				+ "Process 1: val = S\nProcess 0: val = N1\n",
				output(() -> ProcessScheduler.main(new String[0])));
	}

	@Test
	void stabilizerArrayEntanglesFiveQubits() throws Exception {
		// In a child JVM: the demo switches on the tableau's static debug flags.
		Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "prilanor.qmc.StabilizerArray")
				.redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe cannot stall the child.
		String out = new String(child.getInputStream().readAllBytes()).replace("\r\n", "\n");
		assertEquals(0, child.waitFor());
		assertTrue(out.contains("ECO: opCNot(3,4).\n\t******\n\t 01234\n\t******\n"
				+ "0\t+ ZIIII\n1\t+ IXXXX\n2\t+ IIXXX\n3\t+ IIIXX\n4\t+ IIIIX\n\t******\n"
				+ "5\t+ XXXXX\n6\t+ ZZIII\n7\t+ IZZII\n8\t+ IIZZI\n9\t+ IIIZZ\n"), out);
	}
}
