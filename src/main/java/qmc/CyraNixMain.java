/*
 * Reads a quantum program from the first command-line argument, parses it with the cyranix lexer
 * and parser, and runs CyraNixInterpreter over the syntax tree to fill the five public fields.
 * Those field values are passed to one FormulaTopLevel, which then receives formulas parsed with
 * the telvavio grammar. The formulas come first from an optional second file, then line by line
 * from standard input. recognize must run before FormulaTopLevel is built, because the constructor
 * receives the field values at that moment. doInBackground runs the same recognize step on text
 * set by setProgFromGUI.
 */
package qmc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.Stack;
import java.util.Vector;

import javax.swing.SwingWorker;

import cyranix.lexer.Lexer;
import cyranix.node.Start;
import cyranix.parser.Parser;

/**
 * 
 * Main entry point for the QMC Quantum Model Checker.
 * 
 * 
 */

public class CyraNixMain extends SwingWorker {

	public Tree programTree;
	public SystemState finalState;
	public String progName;
	public Stack<SavedQubitState> savedQubitStates;
	public File dot_output_file;

	public File getdot_output_file() {
		return dot_output_file;
	}

	public Stack<SavedQubitState> getsavedQubitStates() {
		return savedQubitStates;
	}

	public String getprogName() {
		return progName;
	}

	public SystemState getfinalState() {
		return finalState;
	}

	public Tree getprogramTree() {
		return programTree;
	}

	public void setdot_output_file(File fd) {
		dot_output_file = fd;
	}

	public void setsavedQubitStates(Stack<SavedQubitState> sstates) {
		savedQubitStates = sstates;
	}

	public void setprogName(String name) {
		progName = name;
	}

	public void setfinalState(SystemState fs) {
		finalState = fs;
	}

	public void setprogramTree(Tree tree) {
		programTree = tree;
	}

	/**
	 * Main entry point.
	 * 
	 * @param args
	 *            command-line options
	 * @throws IOException
	 *             IO error
	 */
	public static void main(String[] args) throws IOException {
		System.out.println("QMC: Quantum Model Checker Implementation");
		System.out.println("Source code (c) Alex Sample, 2007-8");

		CyraNixMain main = new CyraNixMain();
		// The timer covers reading and parsing the program only. Integer division truncates, so
		// 2500 ms prints as 2 seconds.
		long t1 = System.currentTimeMillis();
		if (args.length >= 1) {
			File f = new java.io.File(args[0]);
			if (f.canRead()) {
				System.out.println("Opening file: " + f.getPath());
				String prog = "";

				try {
					BufferedReader reader = new BufferedReader(
							new java.io.FileReader(f));
					String tmpstr;
					StringBuffer contents = new StringBuffer();
					// readLine strips line terminators, so each line gets "\n" back. This keeps
					// the line numbers in syntax errors matching the file.
					while ((tmpstr = reader.readLine()) != null) {
						contents.append(tmpstr);
						contents.append("\n");
					}
					reader.close();
					// prog is assigned only after the whole file is read, so on an I/O error it
					// stays "" and an empty program is parsed.
					prog = contents.toString();
				} catch (java.io.IOException e) {
					System.out.println("File I/O Error.");
					e.printStackTrace();
				}
				main.recognize(prog);
			} else {
				System.out.println("FILE I/O Error: " + f.getPath());
			}
		}
		long t2 = System.currentTimeMillis();
		System.out.println("Time taken to build model : "
				+ ((t2 - t1) / (long) 1000) + " seconds.");

		// With no arguments or a failed parse, the fields passed here are still null on this fresh
		// instance.
		FormulaTopLevel formula_toplevel = new FormulaTopLevel(
				main.programTree, main.finalState, main.progName,
				main.savedQubitStates, main.dot_output_file);

		// Read formulae from file (if any)
		if (args.length == 2) {
			// The formula file is read only when there are exactly two arguments; three or more
			// skip it.
			File f = new java.io.File(args[1]);
			if (f.canRead()) {
				System.out.println("Opening formula file: " + f.getPath());
				String prog = "";

				try {
					BufferedReader reader = new BufferedReader(
							new java.io.FileReader(f));
					String tmpstr;
					StringBuffer contents = new StringBuffer();
					while ((tmpstr = reader.readLine()) != null) {
						contents.append(tmpstr);
						contents.append("\n");
					}
					reader.close();
					prog = contents.toString();
				} catch (java.io.IOException e) {
					System.out.println("File I/O Error.");
					e.printStackTrace();
				}
				formulae_recognize(prog, formula_toplevel);
			} else {
				System.out.println("FILE I/O Error: " + f.getPath());
			}
		}
		System.out
				.println("\n\nEntering interactive mode. Type \"help\" for information on available commands.");
		// Read rest from console, through one reader: a reader buffers more than the line it returns
		BufferedReader in = new BufferedReader(new InputStreamReader(
				System.in));
		while (true) {
			System.out.print("\nQMC > ");
			String s = in.readLine();
			// The loop ends on end of input, or on a line that is just "exit", ignoring
			// surrounding whitespace.
			if (s == null || s.trim().equals("exit"))
				break;
			// Each console line is parsed on its own, so a formula cannot span several lines. The
			// same formula_toplevel is reused across all lines.
			formulae_recognize(s, formula_toplevel);
		}
	}

	/**
	 * These handlers only print and return; nothing is rethrown, so the caller carries on with its
	 * next step.
	 */
	public static void handleSableCCError(cyranix.lexer.LexerException e) {
		System.out.println("Lexical Error: " + e.getMessage());
	}

	public static void handleSableCCError(cyranix.parser.ParserException e) {
		cyranix.node.Token t = e.getToken();
		String ex = t.getText();
		// Empty token text leaves out the ", Token:" part. For example, an error at end of input
		// prints only the line and position.
		System.out.println("Syntax error at line " + t.getLine()
				+ ", position: " + t.getPos()
				+ (ex.equals("") ? "" : (", Token: " + ex)));
	}

	public static void handleSableCCError(telvavio.lexer.LexerException e) {
		System.out.println("Lexical Error: " + e.getMessage());
	}

	public static void handleSableCCError(telvavio.parser.ParserException e) {
		telvavio.node.Token t = e.getToken();
		String ex = t.getText();
		System.out.println("Syntax error at line " + t.getLine()
				+ ", position: " + t.getPos()
				+ (ex.equals("") ? "" : (", Token: " + ex)));
	}

	/**
	 * Text for doInBackground; setProgFromGUI must be called before the worker is executed.
	 */
	String prog;

	public void setProgFromGUI(String prog) {
		this.prog = prog;
	}

	/**
	 * The returned string is fixed; the actual results reach callers through the fields that
	 * recognize sets.
	 */
	public String doInBackground() {
		recognize(prog);
		return "recognized";
	}

	public void recognizeAndCheckFormulae(String prog, String command)
	// Recognise the command entered at the Formula checking prompt
	{
		// The 1024-character pushback buffer is what the SableCC lexer can unread while matching
		// tokens.
		PushbackReader pbreader = new PushbackReader(new StringReader(prog),
				1024);
		Lexer lexer = new Lexer(pbreader);
		Parser parser = new Parser(lexer);
		try {
			Start ast = parser.parse();
			CyraNixInterpreter interpreter = new CyraNixInterpreter();
			// Final-states mode is set before apply, so the interpreter is configured for the
			// scheduler run that follows.
			interpreter.setFinalStatesMode(true);
			ast.apply(interpreter);
			String[] procNames = interpreter.sys.getProcNames();
			Vector bodies = interpreter.sys.getProcBodies();
			// The process names and bodies come from the interpreter's system. The command is
			// passed to Sched so it is evaluated along each explored run.
			Sched processScheduler = new Sched(procNames, bodies, interpreter,
					command);

			processScheduler.startExplore();
			// bAcc is read only after startExplore, once every run has contributed to the
			// conjunction.
			System.out.println("-> Conjunction of formula for all runs: "
					+ processScheduler.bAcc);
			// This replaces any tree an earlier recognize call stored in the field.
			programTree = processScheduler.getProgramTree();
			TreeNode root = programTree.getRoot();
			// Print out to File graphical representation of Program Tree
			dot_output_file = ProcessScheduler.printToNewFile(root
					.produceDotGraphCode(true, 0), "veristructure");
			// Print out to File labelled representation of Program Tree
			ProcessScheduler.printToNewFile(root.produceDotGraphCode(false, 0),
					"veristructure-labelled");
		} catch (java.io.IOException ioex) {
			// The IOException may come from parsing or from writing either dot file. After a
			// failure, some fields may already be updated.
			System.out.println("File I/O Error.");
		} catch (cyranix.lexer.LexerException lex) {
			handleSableCCError(lex);
		} catch (cyranix.parser.ParserException pex) {
			handleSableCCError(pex);
		}
	}

	public void recognize(String prog) {
		PushbackReader pbreader = new PushbackReader(new StringReader(prog),
				1024);
		Lexer lexer = new Lexer(pbreader);
		Parser parser = new Parser(lexer);
		try {
			Start ast = parser.parse();
			CyraNixInterpreter interpreter = new CyraNixInterpreter();

			ast.apply(interpreter);

			// The fields are assigned only when parsing and interpreting both succeed. On any
			// caught exception, they keep their earlier values.
			programTree = interpreter.getProgramTree();
			finalState = interpreter.getCurrentState();
			progName = interpreter.getProgName();
			savedQubitStates = interpreter.getSavedStates();
			dot_output_file = interpreter.getDotOutputFile();
		}

		catch (java.io.IOException ioex) {
			System.out.println("File I/O Error.");
		} catch (cyranix.lexer.LexerException lex) {
			handleSableCCError(lex);
		} catch (cyranix.parser.ParserException pex) {
			handleSableCCError(pex);
		}
	}

	/**
	 * Parses with the telvavio grammar, not the program grammar, and applies the result to
	 * formula_toplevel.
	 */
	public static void formulae_recognize(String prog,
			FormulaTopLevel formula_toplevel) {
		// Applying the tree makes formula_toplevel act on each formula, using the program results
		// given to it at construction.
		PushbackReader pbreader = new PushbackReader(new StringReader(prog),
				1024);
		telvavio.lexer.Lexer lexer = new telvavio.lexer.Lexer(pbreader);
		telvavio.parser.Parser parser = new telvavio.parser.Parser(lexer);

		try {
			telvavio.node.Start ast = parser.parse();
			ast.apply(formula_toplevel);
		} catch (java.io.IOException ioex) {
			System.out.println("File I/O Error.");
		} catch (telvavio.lexer.LexerException lex) {
			handleSableCCError(lex);
		} catch (telvavio.parser.ParserException pex) {
			handleSableCCError(pex);
		}
	}

}
