/*
 * Reads a program file named by the first argument, parses and interprets it in recognize, and
 * keeps the resulting model in static fields. main then builds one FormulaTopLevel from those
 * fields. If a second argument names a readable file, it checks the formulas in that file. It then
 * reads formula lines from standard input until "exit" or end of input, and applies each parsed
 * line to that same FormulaTopLevel. The getters and setters read and write the same static
 * fields, so every instance shares one model. recognize must finish before the FormulaTopLevel is
 * built, because the constructor takes the field values at that moment.
 */
package qmc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.Stack;

import cyranix.lexer.Lexer;
import cyranix.lexer.LexerException;
import cyranix.node.Start;
import cyranix.node.Token;
import cyranix.parser.Parser;
import cyranix.parser.ParserException;

/**
 * This class serves to be the entry-point for the interpreter and model
 * checker. Starts the SableCC parser, invokes the model checker parser and
 * starts the interpreter.
 */
public class CyraNixMain {
	
	/**
	 * These fields stay null until recognize fully interprets a program, so a missing or
	 * unparsable program leaves them null when the FormulaTopLevel is built.
	 */
	static String progName;
	
	static Tree programTree;
	static Stack<SavedQubitState> savedQubitStates;
	static File dot_output_file;
	static SystemState finalState;
	
	public File getdot_output_file()
	{
		return dot_output_file;
	}
	
	public Stack<SavedQubitState> getsavedQubitStates()
	{
		return savedQubitStates;
	}

	public String getprogName()
	{
		return progName;
	}
	
	public SystemState getfinalState()
	{
		return finalState;
	}

	public Tree getprogramTree()
	{
		return programTree;
	}
	
	public void setdot_output_file(File dot_output_file) {
		CyraNixMain.dot_output_file=dot_output_file;
	}

	public void setsavedQubitStates(Stack<SavedQubitState> savedQubitStates) {
		CyraNixMain.savedQubitStates=savedQubitStates;
	}
	
	public void setprogName(String progName) {
		CyraNixMain.progName=progName;
	}
	
	public void setfinalState(SystemState finalState) {
		CyraNixMain.finalState=finalState;
	}
	
	public void setprogramTree(Tree programTree) {
		CyraNixMain.programTree=programTree;
	}
	
	
	public static void main(String[] args) throws IOException
	{
		
		System.out.println("QMC: Quantum Model Checker Implementation");
		System.out.println("Source code (c) Alex Sample, 2007-8");
		
		long start=System.currentTimeMillis();
		
		String line;
		String filecontents = "";
		BufferedReader reader;
		StringBuffer lines;
		
		File fileToOpen;
		
		// With no arguments no program is read, and the model fields stay null.
		if (args.length>=1)
		{
			fileToOpen = new File(args[0]);
			
			if (fileToOpen.canRead()){
				
				System.out.println("Opening file: " + fileToOpen.getPath());
				
				try{
					
					reader = new BufferedReader (new FileReader(fileToOpen));
					lines = new StringBuffer();
					
					while ((line = reader.readLine()) != null){
						lines.append(line);
						lines.append("\n");
					}
					
					reader.close();	
					
					filecontents = lines.toString();
					
				}
				
				catch (IOException ioe){
					System.out.println("File I/O Error.");
					ioe.printStackTrace();
				}
				
				recognize(filecontents);
				
			}
			
			else
				System.out.println("FILE I/O Error: " + fileToOpen.getPath());
		}
		
		long finish=System.currentTimeMillis();
		// Integer division by 1000 truncates, so 1999 ms prints as 1 second and anything under
		// 1000 ms prints as 0.
		System.out.println("Time taken to build model : "+(finish-start)/1000+" seconds.");
		
		FormulaTopLevel topLevel=new FormulaTopLevel (programTree, finalState, progName, savedQubitStates, dot_output_file);
		
		// The formula file is read only when there are exactly two arguments; a third argument
		// makes the formula file skipped entirely.
		if (args.length==2)
		{
			fileToOpen = new File(args[1]);
			
			if (fileToOpen.canRead()){				
				System.out.println("Opening formula file: " + fileToOpen.getPath());				
				try{				
					reader = new BufferedReader (new FileReader(fileToOpen));
					lines = new StringBuffer();					
					while ((line = reader.readLine()) != null){
						lines.append(line);
						lines.append("\n");
					}					
					reader.close();						
					filecontents = lines.toString();				
				}				
				catch (IOException ioe){
					System.out.println("File I/O Error.");
					ioe.printStackTrace();
				}				
				formulae_recognize(filecontents,topLevel);				
			}			
			else {
				System.out.println("FILE I/O Error: " + fileToOpen.getPath());										
			}	
		}
		
		System.out.println("\n\nEntering interactive mode. Type \"help\" for information on available commands.");
		
		// Each input line is parsed on its own, so a formula cannot span lines. Lexer and parser
		// errors are reported, and the loop keeps going.
		reader = new BufferedReader (new InputStreamReader(System.in));
		while (true)
		{
			System.out.print("\nQMC > ");
			// The loop ends on end of input (null) or on a line that is just "exit".
			line=reader.readLine();
			if (line == null || line.trim().equals("exit"))
				break;
			formulae_recognize(line,topLevel);
		}

	}
	
	protected static void handleSableCCError(LexerException e) {
		System.out.println("Lexical Error: " + e.getMessage());
	}
	
	/**
	 * The token's line and position locate the error; the token text is appended only when it is
	 * non-empty.
	 */
	protected static void handleSableCCError(ParserException pe) {
		Token token = pe.getToken();
		String text = token.getText();
		System.out.println("Syntax error" + " at line " + token.getLine() +
						   ", position: " + token.getPos() +
						   (text.equals("")? "" : ", Token: " + text));
	}
	
	protected static void handleSableCCError(telvavio.lexer.LexerException e) {
		System.out.println("Lexical Error: " + e.getMessage());
	}
	/**
	 * Same report for the formula grammar, whose exception and token types come from the telvavio
	 * packages.
	 */
	protected static void handleSableCCError(telvavio.parser.ParserException pe) {
		telvavio.node.Token token = pe.getToken();
		String text = token.getText();
		System.out.println
			("Syntax error" + " at line " + token.getLine() +
			", position: " + token.getPos() +
			(text.equals("")? "" : ", Token: " + text));
	}
	
	/**
	 * Parses and interprets the program, keeping the resulting model
	 * (tree, final state, program name, saved states, dot file) in the static fields.
	 */
	protected static void recognize(String in)
	{
		// The lexer reads through a pushback reader that lets it unread up to 1024 characters of
		// lookahead.
		PushbackReader pbr = new PushbackReader(new StringReader(in), 1024);
        Lexer		   lexer = new Lexer(pbr);
        Parser 		   parser = new Parser(lexer);
       	try {
	        Start root = parser.parse();
	        
	        CyraNixInterpreter interpreter= new CyraNixInterpreter();
	        root.apply(interpreter);
	        
	        // The fields are assigned only after parsing and interpretation both complete, so any
	        // exception leaves their previous values in place.
	        programTree=interpreter.getProgramTree();
	        finalState=interpreter.getCurrentState();
	        progName=interpreter.getProgName();
	        savedQubitStates=interpreter.getSavedStates();
	        dot_output_file=interpreter.getDotOutputFile();
        }
        catch (IOException ioe) {
    		System.out.println("File I/O Error.");
    	}
		catch (LexerException lexe) {
			handleSableCCError(lexe);
		}
		catch (ParserException pe){	
			handleSableCCError(pe);
		}
	}
	
	protected static void formulae_recognize(String in, FormulaTopLevel formulaTopLevel)
	{
		PushbackReader pbr = new PushbackReader(new StringReader(in), 1024);
        telvavio.lexer.Lexer		   lexer = new telvavio.lexer.Lexer(pbr);
        telvavio.parser.Parser 		   parser = new telvavio.parser.Parser(lexer);
        
       	try {
       		// Every call uses the same FormulaTopLevel as the tree visitor, so whatever state it
       		// keeps carries over from one formula to the next.
       		parser.parse().apply (formulaTopLevel);
        }
        catch (IOException ioe) {
    		System.out.println("File I/O Error.");
    	}
		catch (telvavio.lexer.LexerException lexe) {
			handleSableCCError(lexe);
		}
		catch (telvavio.parser.ParserException pe){	
			handleSableCCError(pe);
		}
	}
	
}
