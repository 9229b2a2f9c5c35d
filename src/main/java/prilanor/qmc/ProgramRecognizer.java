/*
 * Loads a program from a file or a string, parses it, type-checks it, and then either interprets
 * it or model-checks it, keeping the resulting stabilizer array and classical store for the
 * caller. apply runs the whole pipeline and returns 0 on success, or a negative code for the stage
 * that failed: -1 for input/output, -2 for lexing, -3 for parsing and -4 for typing. Declared
 * types are kept in the classical store, so a recognizer built from an earlier run's store sees
 * that run's declarations.
 */
package prilanor.qmc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.HashMap;

import javax.swing.DefaultListModel;

import prilanor.lexer.Lexer;
import prilanor.lexer.LexerException;
import prilanor.node.Start;
import prilanor.node.Token;
import prilanor.parser.Parser;
import prilanor.parser.ParserException;

public class ProgramRecognizer {
	
	private ClassicalStore cs;
	private StabilizerArray sa;
	private boolean fromFile;
	private String theString;
	private File theFile;
	private HashMap<String,prilanor.qmc.QMCType> typeStore;

	
	// lines of the program read from file

	private DefaultListModel listmodel;


	/**
	 * The file is read only when apply runs; the store starts empty and the stabilizer array stays
	 * null until a run sets it.
	 */
	public ProgramRecognizer( File program) {
		fromFile = true;
		theFile = program;
		cs = new ClassicalStore();
	}
	
	/**
	 * A null store is replaced by an empty one, while psOld is kept as given.
	 */
	public ProgramRecognizer(String program, StabilizerArray psOld, ClassicalStore csOld) {
		fromFile = false;
		theString = program;		
		sa = psOld;
		cs = csOld;
		if (cs==null){
			cs = new ClassicalStore();
		}
	}
	
	/**
	 * Writes the flags directly onto sa, so sa must be non-null when this is called.
	 */
	public void setStabilizerDisplayOptions(boolean verbose, boolean verbmatrix, boolean displayaccesses, boolean logalloperations) {
		sa.VERBOSE = verbose;
		sa.DEBUGMATRIX = verbmatrix;
		sa.DISPLAYACCESSES = displayaccesses;
		sa.LOGALLOPERATIONS = logalloperations;
	}
	
	public int apply(boolean flSim) {
		
		// A fresh list model is made on every run; it stays empty when the program came from a
		// string.
		listmodel = new DefaultListModel();
		
		if (fromFile) {
			BufferedReader input = null;
			try {
				input = new BufferedReader(new FileReader(theFile));
				String line;
				StringBuffer stbuff = new StringBuffer();
				while((line = input.readLine())!= null) {
					stbuff.append(line);
					// readLine drops line endings, so one is added back to keep the lexer's line
					// numbers matching the file.
					stbuff.append("\n");
					listmodel.addElement(line);
				}
				input.close();
				theString = stbuff.toString();
			} catch (IOException ioe) {
				System.out.println("File I/O Error.");
				return -1;
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
					}
				}
			}
		}
		
		// create lexer
		PushbackReader pbr = new PushbackReader(new StringReader(theString), 1024);
		// The pushback buffer lets the lexer unread up to 1024 characters while it matches tokens.
		Lexer lex = new Lexer(pbr);
		Parser  p = new Parser(lex);
		Start tree;
		try {
			// parse the input
		    tree = p.parse();
		} catch (IOException ioe) {
			System.out.println("File I/O Error.");
			return -1;
		} catch(LexerException le) {
			handleSableCCError(le);
			return -2;
		} catch (ParserException pe) {
			handleSableCCError(pe);
			return -3;
		} 

		// check for type errors
		QMCTypeChecker tc = new QMCTypeChecker(cs.getTypeStore());
		// The checker adds declarations to the map it was given, and that map is stored back into
		// cs only when no type error was found.
		tree.apply(tc);
		if (tc.errorsDetected()){
			return -4;
		} else {
		cs.setTypeStore(tc.getTypeStore());
		}

		if (!flSim){
			// create interpreter
			QMCInterpreter fwd = new QMCInterpreter(sa, cs);
			tree.apply(fwd);
			sa = fwd.getStabArray();
			cs = fwd.getClassicalStore();
		} else {
			// create model checker
			ModelChecker fc = new ModelChecker(tree,sa,cs);
			fc.apply();
			sa = fc.getStabArray();
			cs = fc.getClassicalStore();
		}
		
		return 0;
	}
	
	// accessors for execution results
	public StabilizerArray getStabArray() {
		return sa;
	}
	
	public ClassicalStore getClassicalStore() {
		return cs;
	}

	public DefaultListModel getListModel() {
		return listmodel;
	}
	
	private void handleSableCCError(LexerException le) {
		System.out.println("Lexical Error: " + le.getMessage());
	}

	private void handleSableCCError(ParserException pe) {
		// The token text is left out of the message when it is empty.
		Token t = pe.getToken();
		String txt = t.getText();
		System.out.println("Syntax error at line " + t.getLine() + 
		                    ", position: " + t.getPos() + ((txt.equals(""))?"":", Token: "+txt));
	}
}
