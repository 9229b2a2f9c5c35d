/*
 * Each input, whether the whole file or one line, is lexed and parsed into a tree, and that tree
 * is walked by a new CyraNixInterpreter. Lexer and parser errors are printed and do not end the
 * session.
 */
package cyranix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.StringReader;

import cyranix.lexer.Lexer;
import cyranix.lexer.LexerException;
import cyranix.node.Token;
import cyranix.parser.Parser;
import cyranix.parser.ParserException;

/**
 * Command-line entry point. It optionally runs one file, then reads and runs one line at a time
 * until standard input ends.
 */
public class CyraNixMain {

  /**
   * If there is not exactly one argument, or the file cannot be read, the prompt starts at once.
   * An IOException from standard input leaves main.
   */
  public static void main (String[] args) throws IOException {

    System.out.println("CyraNix: Quantum Model Checker Language Implementation");
    System.out.println("Source code (c) Alex Sample, 2007-8");

    // if a readable file is given, load and run it
      if ( args.length==1 ) {
        File file = new File(args[0]);
        if ( file.canRead() ) {
        System.out.println("Opening file: "+file.getPath());

        String text = ""; // will hold the contents of the file
        try
        {
          BufferedReader reader = new BufferedReader ( new FileReader ( file ) );
          StringBuffer buffer = new StringBuffer ();
          String line;
          while ( ( line = reader.readLine() ) != null )
            {
              buffer.append(line);
              // readLine drops line ends, so a newline is added back to keep parser line numbers
              // in step with the file.
              buffer.append("\n");
            }
          reader.close();
          text = buffer.toString();
        }
        catch(IOException e) { System.out.println("File I/O Error."); }
        // If reading failed, text is still empty, and that empty input is still passed to
        // recognize.
        recognize(text);
        }
      }
    
    BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
    while (true)  {
      System.out.print("\nCyraNix> ");
      String cmdlinestring = stdin.readLine();
      // Only end of input (null) stops the loop; blank lines are still parsed.
      if ( cmdlinestring == null ) break;
      recognize(cmdlinestring);
    }
    
  }

  private static void handleSableCCError ( LexerException e )
  {
    System.out.println("Lexical Error: " + e.getMessage());
  }

  private static void handleSableCCError ( ParserException e )
  {
    Token t = e.getToken();
    String curText = t.getText();
    // An empty token text, such as at end of input, leaves the Token part off the message.
    System.out.println("Syntax error at line " + t.getLine() + ", position: " + t.getPos()
		       +(curText.equals("")?"":", Token: "+curText));
  }
  
  private static void recognize (String s) {
    // The pushback buffer lets the lexer unread up to 1024 characters.
    PushbackReader pr = new PushbackReader(new StringReader(s), 1024);
    Lexer l = new Lexer(pr);
    Parser p = new Parser(l);
    try
      {
	// get the result of the parser -> tree and apply interpreter on it
	p.parse().apply(new CyraNixInterpreter());
      }
    
    catch(IOException e)
      {
	System.out.println("File I/O Error.");
      }
    catch(LexerException e)
      {	handleSableCCError(e);
      }
    catch(ParserException e)
      {	handleSableCCError(e);
      }
  }
}
