package prilanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import prilanor.qmc.ProgramRecognizer;

/** Programs of the prilanor language run as QMCMain runs a file. */
class PrilanorProgramTest {

    @TempDir
    Path dir;

    /** Runs the program text from a file as QMCMain FILE does; returns what it printed. */
    private String runFile(String program, boolean modelCheck) throws IOException {
        File f = dir.resolve("prog.qmc").toFile();
        Files.writeString(f.toPath(), program);
        ProgramRecognizer pr = new ProgramRecognizer(f);
        pr.setStabilizerDisplayOptions(false, false, false, false);
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            assertEquals(0, pr.apply(modelCheck));
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    @Test
    void bellPairStateVector() throws IOException {
        String out = runFile("init 2;\nhad q0;\ncnot q0 q1;\nstatevector;\n", false);
        assertTrue(out.contains("+ 1/sqrt(2) |00> + 1/sqrt(2) |11>"), out);
    }
}
