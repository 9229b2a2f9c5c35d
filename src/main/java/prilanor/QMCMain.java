/*
 * Command-line entry point that prints a banner, reads the arguments, and then runs a program
 * file, starts a line-by-line interactive prompt, or does both in turn. The file run and each
 * interactive line go through a ProgramRecognizer. The stabilizer array and classical store it
 * leaves behind are kept in the instance fields, so the next interactive line starts from that
 * state. The exit status is the recognizer's result in the two file-only modes and zero in every
 * other case.
 */
package prilanor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import prilanor.lexer.LexerException;
import prilanor.node.Token;
import prilanor.parser.ParserException;
import prilanor.qmc.ArgumentProcessor;
import prilanor.qmc.ClassicalStore;
import prilanor.qmc.ProgramRecognizer;
import prilanor.qmc.StabilizerArray;

public class QMCMain {

    /**
     * State carried between commands. Both fields stay null until a file run or the prompt sets
     * them, and each interactive line reads them and then replaces them.
     */
    ClassicalStore cs;
    StabilizerArray sa;

    public static void main(String[] args) throws IOException {

        int returnVal = 0;

        System.out.println("QMC: Quantum Model Checker");
        System.out.println("Source code (c) Jane Example, 2006-7\n");

        QMCMain me = new QMCMain();

        ArgumentProcessor ap = new ArgumentProcessor(args);

        int runV = ap.apply();

        File f = ap.getFile();
        // The recognizer is built from the file before the mode is examined, so it exists even in
        // the plain interactive mode. In that mode the loop builds its own recognizer for each
        // line instead.
        ProgramRecognizer pr = new ProgramRecognizer(f);

        boolean v = ap.isVERBOSEMODE();
        boolean d = ap.isDEBUGMATRIXMODE();
        boolean a = ap.isDISPLAYACCESSESMODE();
        boolean l = ap.isLOGALLOPSMODE();
        pr.setStabilizerDisplayOptions(v, d, a, l);


        switch (runV) {
            case ArgumentProcessor.NOARGS:
                printUsage();
                me.readEvalLoop();
                break;
            case ArgumentProcessor.SIMFILE:
                returnVal = pr.apply(false);
                me.updateCurrentState(pr.getStabArray(),
                        pr.getClassicalStore());
                break;
            case ArgumentProcessor.MCFILE:
                returnVal = pr.apply(true);
                me.updateCurrentState(pr.getStabArray(),
                        pr.getClassicalStore());
                break;
            case ArgumentProcessor.COMBIMODE:
                // Unlike the two file-only modes, this branch does not keep the result, so the
                // exit status stays zero.
                pr.apply(true);
                me.updateCurrentState(pr.getStabArray(),
                        pr.getClassicalStore());
                me.readEvalLoop();
                break;
            // Any mode value not listed above prints the usage text and exits with status zero.
            default:
                printUsage();
        }
        // Modes 0 and 3 get here only when standard input ends; the exit command ends them at
        // once.
        System.exit(returnVal);
    }

    private static void printUsage() {

        System.out.println("Usage: \n\tprilanor.QMCMain " + 
                "[-mc | -mi] [-options] [filename] ");
        System.out.println("If no arguments are given, QMC enters " + 
                "interactive mode.");
        System.out.println("The flag -mc starts QMC in model-checking " + 
                "mode on file filename.");
        System.out.println("The flag -mi starts QMC in model-checking " + 
                "mode on file filename,\n QMC then continues in interactive " + 
                "mode.");
        System.out.println("Options that may be set are: \nv (for verbose " +
                "mode), \nd (to display the stabilizer array after each " + 
                "operation),    \na (to display stabilizer array entry accesses)," +
                " \nl (to log all operations performed, so that they may be " + 
                "undone)");
    }

    private static void handleSableCCError(LexerException le) {
        System.out.println("LEXICAL ERROR: " + le.getMessage());
    }

    /**
     * Reports where parsing stopped, using the offending token's line, position and text.
     */
    private static void handleSableCCError(ParserException pe) {
        Token tk = pe.getToken();
        System.out.println("SYNTAX ERROR." + " Line: " + tk.getLine() +
                ", Pos: " + tk.getPos() + ", Token: " + tk.getText());
    }

    /**
     * Each input line is parsed on its own against the stored array and store. The store is
     * created here when no file ran first; the array stays unset until an init command.
     */
    private void readEvalLoop() throws IOException {
        if (this.cs == null) {
            this.cs = new ClassicalStore();
        }

        BufferedReader in =
            new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            System.out.print("\nQMC> ");
            String inputString = in.readLine();
            if (inputString == null) {
                break;
            }
            // Each line gets a fresh recognizer seeded with the array and store left by the
            // previous line, so state carries from one line to the next.
            ProgramRecognizer pr = new ProgramRecognizer(inputString, this.sa, this.cs);
            // Interactive lines always run with false, the same flag the SIMFILE mode passes.
            pr.apply(false);
            this.updateCurrentState(pr.getStabArray(), pr.getClassicalStore());
        }
    }

    /**
     * Keeps the recognizer's own objects, not copies, as the starting state for the next line.
     */
    private void updateCurrentState(StabilizerArray sa, ClassicalStore cs) {
        this.sa = sa;
        this.cs = cs;
    }
}
