/*
 * Checks that CyraNix source parses into the node tree the qmc classes consume, and that a syntax
 * error is reported with its position. The first test parses one two-process program and walks
 * each process body with a fresh ProcessBodyKeeper to get its top-level commands. It compares each
 * command's node class and printed text, then runs CommandAnalyser on two of Bob's commands and
 * reads the atomic block's option directly. The second test captures what CyraNixMain.recognize
 * prints for a bad program.
 */
package cyranix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import cyranix.lexer.Lexer;
import cyranix.node.AComAtomicCommand;
import cyranix.node.AOption;
import cyranix.node.AProcedureDeclaration;
import cyranix.node.AProcedureHeading;
import cyranix.node.AProgram;
import cyranix.node.AProgramHeading;
import cyranix.node.AStart;
import cyranix.node.AStatementSequence;
import cyranix.node.PCommand;
import cyranix.node.PProcedureDeclaration;
import cyranix.node.Start;
import cyranix.node.Token;
import cyranix.parser.Parser;
import qmc.CommandAnalyser;
import qmc.CompositeCommand;
import qmc.CyraNixMain;
import qmc.ProcessBodyKeeper;

/**
 * Programs go through the generated lexer and the kept Parser, which reads the parser.dat made
 * from cyranix.sablecc.
 */
class CyraNixGrammarTest {

	/**
	 * Parses the whole text and returns the root; a lexing or parsing problem surfaces as the
	 * thrown exception, which fails the calling test.
	 */
	private static Start parse(String program) throws Exception {
		// Same reader as qmc.CyraNixMain.recognize.
		return new Parser(new Lexer(new PushbackReader(new StringReader(program), 1024))).parse();
	}

	@Test
	void programWithTwoProcessesGivesTheTreeTheSchedulerReads() throws Exception {
		// Alice's body ends with 'c ! r' and no semicolon before end, and Bob's if, do and at
		// blocks follow one another without semicolons; the expected lists below show that both
		// forms still split into separate commands.
		String program = "program Teleport;\n"
				+ "var c : channel of qubit;\n"
				+ "process Alice;\n"
				+ "var q, r : qubit; m : integer;\n"
				+ "begin\n"
				+ "  q := newqubit; r := newqubit;\n"
				+ "  had q; cnot q r;\n"
				+ "  m := meas q;\n"
				+ "  c ! r\n"
				+ "end;\n"
				+ "process Bob;\n"
				+ "var s, t : qubit; n : integer;\n"
				+ "begin\n"
				+ "  c ? s;\n"
				+ "  t := savequbit s;\n"
				+ "  if :: n = 0 -> X s :: n > 0 -> Z s; print(n) fi\n"
				+ "  do :: n < 3 -> n := n + 1 :: n >= 3 -> break od\n"
				+ "  at :: true -> ph s; Y s ta\n"
				+ "end;\n"
				+ "endprogram.\n";
		AProgram tree = (AProgram) ((AStart) parse(program).getPStart()).getProgram();
		assertEquals("Teleport", ((AProgramHeading) tree.getProgramHeading()).getIdentifier().getText());

		List<String> names = new ArrayList<>();
		List<List<String>> bodies = new ArrayList<>();
		for (PProcedureDeclaration p : tree.getProcedureDeclaration()) {
			AProcedureDeclaration decl = (AProcedureDeclaration) p;
			names.add(((AProcedureHeading) decl.getProcedureHeading()).getIdentifier().getText());
			// A new keeper for each body, so one process's commands do not carry into the next
			// list.
			ProcessBodyKeeper keeper = new ProcessBodyKeeper();
			decl.getBody().apply(keeper);
			List<String> commands = new ArrayList<>();
			for (PCommand c : keeper.getCommandArray()) {
				// Each entry joins the node class and its trimmed text, e.g. 'AComStmtCommand had
				// q ;', so a change in either the grammar alternative or the token spacing breaks
				// the match.
				commands.add(c.getClass().getSimpleName() + " " + c.toString().trim());
			}
			bodies.add(commands);
		}
		assertEquals(List.of("Alice", "Bob"), names);
		assertEquals(List.of("AComStmtCommand q := newqubit ;", "AComStmtCommand r := newqubit ;",
				"AComStmtCommand had q ;", "AComStmtCommand cnot q r ;", "AComStmtCommand m := meas q ;",
				"AComStmtCommand c ! r"), bodies.get(0));
		assertEquals(List.of("AComStmtCommand c ? s ;", "AComStmtCommand t := savequbit s ;",
				"AComIfCommand if :: n = 0 -> X s :: n > 0 -> Z s ; print ( n ) fi",
				"AComLoopCommand do :: n < 3 -> n := n + 1 :: n >= 3 -> break od",
				"AComAtomicCommand at :: true -> ph s ; Y s ta"), bodies.get(1));

		// Options reach the scheduler as guard first, then the statements after the arrow.
		ProcessBodyKeeper keeper = new ProcessBodyKeeper();
		((AProcedureDeclaration) tree.getProcedureDeclaration().get(1)).getBody().apply(keeper);
		PCommand[] bob = keeper.getCommandArray();
		CommandAnalyser choice = new CommandAnalyser();
		bob[2].apply(choice);
		assertEquals(CompositeCommand.NONDETCHOICE, choice.getCommandObject().getCommandType());
		// Each option prints as its index, a tab, the guard, a tab, then each statement followed
		// by a tab, and a line break; the second option gives '1', 'n > 0', 'Z s ;', 'print ( n
		// )'.
		assertEquals("0\tn = 0\tX s\t\n1\tn > 0\tZ s ;\tprint ( n )\t\n", choice.getCommandObject().toString());
		CommandAnalyser loop = new CommandAnalyser();
		bob[3].apply(loop);
		assertEquals(CompositeCommand.LOOP, loop.getCommandObject().getCommandType());
		assertEquals("0\tn < 3\tn := n + 1\t\n1\tn >= 3\tbreak\t\n", loop.getCommandObject().toString());
		AOption atomic = (AOption) ((AComAtomicCommand) bob[4]).getOption();
		assertEquals("true", atomic.getStmt().toString().trim());
		assertEquals(2, ((AStatementSequence) atomic.getStatementSequence()).getStmt().size());
	}

	@Test
	void syntaxErrorNamesTheOffendingToken() {
		// "fi" closes an "if" that has no option; qmc.CyraNixMain prints where.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, and System.out is restored in finally so a failure inside recognize
		// does not leave later tests captured.
		System.setOut(new PrintStream(bytes, true));
		try {
			new CyraNixMain().recognize("program P;\nprocess A;\nbegin\n  if fi\nend;\nendprogram.");
		} finally {
			System.setOut(out);
		}
		assertEquals("Syntax error at line 4, position: 6, Token: fi", bytes.toString().trim());
	}
}
