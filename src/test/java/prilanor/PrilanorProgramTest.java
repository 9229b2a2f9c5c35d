/*
 * Runs prilanor programs end to end and checks their printed output. Most tests write the program
 * to a temporary file and hand it to ProgramRecognizer in this JVM, as a plain run or as model
 * checking, capturing System.out while apply runs. The verdicts helper then pulls the formula
 * results out of that text in order. Tests of the prompt, the command-line flags and the exit
 * status start QMCMain in a child JVM instead, because it ends through System.exit, and feed its
 * standard input. Every write goes to the same prog.qmc, so each call replaces the previous
 * program.
 */
package prilanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import prilanor.qmc.ProgramRecognizer;

/** Programs of the prilanor language run as QMCMain runs them: a file, model checking, the prompt. */
class PrilanorProgramTest {

    /**
     * JUnit gives each test its own empty directory and removes it afterwards.
     */
    @TempDir
    Path dir;

    private File write(String program) throws IOException {
        File f = dir.resolve("prog.qmc").toFile();
        Files.writeString(f.toPath(), program);
        return f;
    }

    /** Runs the program from a file as QMCMain FILE (or -mc FILE) does; returns what it printed. */
    private String runFile(String program, boolean modelCheck) throws IOException {
        ProgramRecognizer pr = new ProgramRecognizer(write(program));
        pr.setStabilizerDisplayOptions(false, false, false, false);
        return capture(pr, modelCheck);
    }

    private static String capture(ProgramRecognizer pr, boolean modelCheck) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        // apply must return 0; System.out goes back in finally so a failed assertion does not
        // leave later output captured.
        try {
            assertEquals(0, pr.apply(modelCheck));
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    /** The verification results in order, as "TRUE"/"FALSE". */
    private static List<String> verdicts(String out) {
        List<String> v = new ArrayList<>();
        // There is one match per printed result, so under model checking a formula checked in four
        // runs yields four entries.
        Matcher m = Pattern.compile("VERIFICATION RESULT: .*is (TRUE|FALSE) in the current state").matcher(out);
        while (m.find()) {
            v.add(m.group(1));
        }
        return v;
    }

    /** Starts QMCMain in a child JVM (it ends through System.exit); returns its output and exit status. */
    private static String runMain(String stdin, String... args) throws Exception {
        // The child uses this JVM's own java binary and class path, so it runs the same compiled
        // classes.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "prilanor.QMCMain"));
        cmd.addAll(List.of(args));
        // Standard error is merged into standard output so error messages appear in the returned
        // text.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The input is written and the stream closed, so the child sees end of input after the
        // last command.
        try (OutputStream in = p.getOutputStream()) {
            in.write(stdin.getBytes());
        }
        // All output is read before waiting, so the child cannot stall on a full pipe; the read
        // returns once the child closes its output.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // Appending 'exit=' and the status lets tests check both with endsWith, e.g. 'Quitting...'
        // followed by 'exit=0'.
        return out + "exit=" + p.exitValue();
    }

    @Test
    void bellPairStateVector() throws IOException {
        String out = runFile("init 2;\nhad q0;\ncnot q0 q1;\nstatevector;\n", false);
        assertTrue(out.contains("+ 1/sqrt(2) |00> + 1/sqrt(2) |11>"), out);
    }

    @Test
    void gatesAndPrintedTableau() throws IOException {
        String out = runFile("init 2; had q0; ph q0; cnot q0 q1; X q1; Y q0; Z q1; statevector; print;", false);
        assertTrue(out.contains("+ 1/sqrt(2) |00> - i/sqrt(2) |11>"), out);
        assertTrue(out.contains("\t***\n\t 01\n\t***\n0\t- ZI\n1\t- IX\n\t***\n2\t- YX\n3\t+ ZZ\n\t***"), out);
    }

    @Test
    void declarationsLoopAndCondition() throws IOException {
        // Traced from the expected '+ |110>': n is 3 and the loop flips q0, q1 and q2 (i from 0 to
        // 2). q1 then measures 1, so b is true and X q2 flips q2 back, and n < 3 is false.
        String out = runFile("init 3; int i, n; bool b; n = 2 + 1; for i = 0 to n do { X qu(i); };"
                + " b = (meas q1) == 1; if b do { X q2; }; if n < 3 do { X q0; }; statevector;", false);
        assertTrue(out.contains("Assigning value 3 to int variable n."), out);
        assertTrue(out.contains("Assigning value true to bool variable b."), out);
        assertTrue(out.contains("+ |110>"), out);
    }

    @Test
    void greaterOrEqualHoldsForEqualValues() throws IOException {
        String out = runFile("init 1; int n; n = 3; if n >= 3 do { X q0; }; statevector;", false);
        assertTrue(out.contains("+ |1>"), out);
    }

    @Test
    void qubitWithoutGeneratorMeasuresZero() throws IOException {
        // 'init 2 1' asks for two qubits but one generator, unlike the two generators that 'init
        // 2' reports at the prompt; q1 is then expected to measure 0.
        String out = runFile("init 2 1; X q0; int a, b; a = meas q0; b = meas q1;", false);
        assertTrue(out.contains("Assigning value 0 to int variable b."), out);
    }

    @Test
    void formulasTrueAndFalse() throws IOException {
        String out = runFile("init 3; had q0; cnot q0 q1;\n"
                + "form q0 imp q1; form q0; form not q2;\n"
                + "form prob q0 == 0.5; form prob (q0 and q1) < 0.4;\n"
                + "form [q2]; form [q0];\n"
                + "form qnot (q0); form q0 or q2; form qnot (q0 imp q1);\n"
                + "form (q0 imp q1) qand (prob q1 == 0.5); form (q0) qand (q1);\n"
                + "form (q0) qor (not q2); form (q0) qor (q2); form (not q2) qimp (q0); form (q2) qimp (q0);\n"
                + "form re |top>({q0,q1},{q0,q1}) == 0.707; form re |top>({q0,q1},{q0,q1}) == 0.5;\n"
                + "form | |q0 and q1>({q0,q1},{q1}) | < 0.8; form arg |q0 and q1>({q0,q1},{q1}) == 1.0;\n"
                + "form im complex(0.0, 1.0) == 1.0; form |complex(0.6, 0.8)| < 1.0;\n", false);
        // There is one verdict per form, 22 in all; e.g. |complex(0.6, 0.8)| is exactly 1.0, so '<
        // 1.0' is FALSE, and the imaginary part of complex(0.0, 1.0) is 1.0, so that one is TRUE.
        assertEquals(List.of("TRUE", "FALSE", "TRUE", "TRUE", "FALSE", "TRUE", "FALSE",
                "TRUE", "FALSE", "FALSE", "TRUE", "FALSE", "TRUE", "FALSE", "FALSE", "TRUE",
                "TRUE", "FALSE", "TRUE", "FALSE", "TRUE", "FALSE"), verdicts(out));
    }

    @Test
    void amplitudePartsOfZeroAndNonSeparableTerms() throws IOException {
        String out = runFile("init 2; form im |top>({q0},{q0}) == 0.0; form ||top>({q0},{q0})| == 0.0;"
                + " form arg |top>({q0},{q0}) == 0.0; had q0; cnot q0 q1; form im |top>({q0},{q0}) == 0.0;", false);
        assertEquals(List.of("TRUE", "TRUE", "TRUE", "TRUE"), verdicts(out));
        // Once q0 is entangled, the output reports the term as not separable and prints its
        // left-hand side as 0.0, so the last comparison is still TRUE.
        assertTrue(out.contains("not separable from the rest of the system\nLHS = 0.0"), out);
    }

    @Test
    void optionStatements() throws IOException {
        String out = runFile("init 2; verbose on; had q0; verbose off; debugmatrix on; X q0; debugmatrix off;"
                + " displayaccesses on; displayaccesses off; logoperations on; cnot q0 q1; form [q0]; statevector;"
                + " logoperations off;", false);
        // Only the Hadamard lies between verbose on and off, so only it is echoed.
        assertTrue(out.contains("ECO: Hadamard(0)."), out);
        assertFalse(out.contains("ECO: Pauli-X(0)."), out);
        assertTrue(out.contains("Setting DEBUGMATRIX mode ON\nApplying Pauli-X gate...\n\t***\n\t 01\n"), out);
        // 'StabilizerArray@' is how a default Object.toString begins; turning the access display
        // on and off must not print the array that way.
        assertFalse(out.contains("StabilizerArray@"), out);
        assertTrue(out.contains("Setting DISPLAYACCESSES mode OFF\nSetting LOGALLOPERATIONS mode ON"), out);
        // the formula's own operations are undone, the logged gates stay
        assertTrue(out.contains("+ 1/sqrt(2) |00> + 1/sqrt(2) |11> \nSetting LOGALLOPERATIONS mode OFF"), out);
    }

    @Test
    void normalFormsAndEliminationKeepQubitsApart() throws IOException {
        // q0 stays |0> while q1 moves to the first column (cnfpboth then rotates both into X);
        // a measurement after the state vector's elimination still gets the right outcome.
        String out = runFile("init 2; had q1; cnfp [q1]; form not q0; cnfpboth [q0,q1]; statevector;"
                + " init 2; X q0; cnot q0 q1; statevector; int m; m = meas q0;", false);
        assertEquals(List.of("TRUE"), verdicts(out));
        assertTrue(out.contains("+ 1/sqrt(4) |00> + 1/sqrt(4) |10> + 1/sqrt(4) |01> + 1/sqrt(4) |11>"), out);
        assertTrue(out.contains("Assigning value 1 to int variable m."), out);
        // In the model-checking run q0 is measured while its value is fixed, so there is a single
        // run, and not q0 holds in it.
        out = runFile("init 2; had q1; cnfp [q1]; int a; a = meas q0; form not q0;", true);
        assertTrue(out.contains("Number of runs: 1\nOverall value of formula: true"), out);
    }

    @Test
    void normalFormsKeepTheDestabilizersPaired() throws IOException {
        String out = runFile("init 3; had q0; cnot q0 q1; cnot q1 q2; X q0; cnfpboth [q1]; had q2; int g = meas q2;", false);
        assertTrue(out.contains("Assigning value 1 to int variable g."), out);
        out = runFile("init 3; X q0; X q2; X q1; cnot q2 q0; had q1; cnot q1 q0; cnot q0 q2; cnot q0 q1; form [q1];"
                + " int a, b, c; a = meas q0; b = meas q1; c = meas q2; bool ok = (b == 0) and (not (a == c));", true);
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // exact number of times ok is printed true: two.
        assertEquals(2, out.split("Assigning value true to bool variable ok.", -1).length - 1, out);
    }

    @Test
    void eprCheckReadsEveryRowPair() throws IOException {
        String out = runFile("init 3; had q0; had q1; cnot q1 q2; form [q1,q0]; form [q0,q1]; form [q0,q2];", false);
        // All three pairs, in either order and including q0 with q2, are expected to be FALSE.
        assertEquals(List.of("FALSE", "FALSE", "FALSE"), verdicts(out));
    }

    @Test
    void modelCheckingRunsEveryMeasurementBranch() throws IOException {
        // q0 and q1 are each measured after the gates spread their values, so model checking
        // follows 2 × 2 = 4 branches, and each prints its own verdict.
        String out = runFile("init 3; had q1; cnot q1 q2; cnot q0 q1; had q0; int m0, m1;"
                + " m0 = meas q0; m1 = meas q1; if m1 == 1 do { X q2; }; if m0 == 1 do { Z q2; };"
                + " form prob q2 == 0.0;", true);
        assertEquals(List.of("TRUE", "TRUE", "TRUE", "TRUE"), verdicts(out));
        assertTrue(out.contains("Number of runs: 4\nOverall value of formula: true"), out);
    }

    @Test
    void modelCheckingStartsEveryBranchWithAFreshStore() throws IOException {
        // Declarations run again in each of the two branches, and no 'already in use' message may
        // appear; in the branch where m is 1, hit stays false and q1 is not flipped.
        String out = runFile("init 2; bool hit; had q0; int m = meas q0; if m == 0 do { hit = true; };"
                + " if hit do { X q1; }; form q0 imp (not q1);", true);
        assertFalse(out.contains("already in use"), out);
        assertTrue(out.contains("Number of runs: 2\nOverall value of formula: true"), out);
    }

    @Test
    void formulaBeforeInitAtThePromptAndInModelChecking() throws Exception {
        // At the prompt the formula error is printed and input goes on, so init and exit still run
        // and the status is 0.
        String out = runMain("form q0;\ninit 1;\nexit;\n");
        assertTrue(out.contains("QMC> Stabilizer Array not initialised. Use init command first.\n"), out);
        assertTrue(out.endsWith("QMC> Quitting...\nexit=0"), out);
        out = runFile("form q0;", true);
        assertTrue(out.contains("Stabilizer Array not initialised. Use init command first.\n"), out);
        // Under model checking the same error makes the formula false in its only run.
        assertTrue(out.contains("Number of runs: 1\nOverall value of formula: false"), out);
    }

    @Test
    void consolePromptAndModelCheckThenPrompt() throws Exception {
        String out = runMain("init 2;\nhad q0; cnot q0 q1;\nstatevector;\nexit;\n");
        assertTrue(out.contains("QMC> 2-qubit system with 2 generators."), out);
        assertTrue(out.contains("QMC> + 1/sqrt(2) |00> + 1/sqrt(2) |11>"), out);
        assertTrue(out.endsWith("Quitting...\nexit=0"), out);
        String file = write("init 2; had q0; int m; m = meas q0; form prob q0 == 1.0;").getPath();
        // '-mi' first model-checks the file (two runs, since q0 is measured after a Hadamard) and
        // then serves the prompt from standard input.
        out = runMain("had q0;\nstatevector;\nexit;\n", "-mi", file);
        assertTrue(out.contains("Number of runs: 2\nOverall value of formula: false"), out);
        assertTrue(out.contains("QMC> + 1/sqrt(2) |0") && out.endsWith("exit=0"), out);
    }

    @Test
    void promptEndsWithItsInput() throws Exception {
        // There is no exit command: after the last line the prompt is printed once more, and the
        // process still ends with status 0.
        String out = runMain("init 1;\nstatevector;\n");
        assertTrue(out.contains("QMC> + |0>") && out.endsWith("QMC> exit=0"), out);
    }

    @Test
    void nameRedeclaredWithAnotherTypeAtThePrompt() throws Exception {
        // x is redeclared as bool, and b = x is then accepted with the value false.
        String out = runMain("int x;\nbool x;\nbool b = x;\nexit;\n");
        assertTrue(out.contains("Assigning value false to bool variable b.") && out.endsWith("exit=0"), out);
    }

    @Test
    void consoleArgumentsAndExitStatus() throws Exception {
        String file = write("init 1; had q0;").getPath();
        // With 'vd' before the file, the Hadamard is echoed and the one-qubit tableau printed.
        String out = runMain("", "vd", file);
        assertTrue(out.contains("ECO: Hadamard(0).\n\t**\n\t 0\n"), out);
        assertTrue(out.endsWith("exit=0"), out);
        // A syntax error ends with status 253, and a type error (an int assigned from a bool) ends
        // with 252.
        assertTrue(runMain("", write("init 1; had;").getPath()).endsWith("exit=253"));
        assertTrue(runMain("", write("int x; bool b; x = b;").getPath()).endsWith("exit=252"));
        out = runMain("", dir.resolve("missing.qmc").toString());
        // A missing file prints the I/O error and the usage text but still exits with status 0.
        assertTrue(out.contains("FILE I/O ERROR\nUsage:") && out.endsWith("exit=0"), out);
    }

    @Test
    void undeclaredNameInAnExpressionIsATypeError() throws Exception {
        String out = runMain("", write("int a; a = y + 1;").getPath());
        // y is never declared, so the assignment stops with a type error, with no variable
        // reported and no exception thrown, and the status is 252.
        assertTrue(out.contains("Type Error: Identifier y has not been declared."), out);
        assertFalse(out.contains("New INT variable") || out.contains("Exception"), out);
        assertTrue(out.endsWith("exit=252"), out);
    }
}
