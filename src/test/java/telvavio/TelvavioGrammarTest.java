/*
 * Parses command lines of the interactive language with the generated lexer and parser, then
 * inspects the trees: the first command node of each line, the node class names met in a
 * depth-first walk, and the text of tokens. Error messages are only printed, so they are checked
 * by calling CyraNixMain.formulae_recognize with standard output captured.
 */
package telvavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.lexer.Lexer;
import telvavio.node.APrinttraceFormula;
import telvavio.node.AQualifiedidentifier;
import telvavio.node.ASerialisingFormula;
import telvavio.node.AStart;
import telvavio.node.Node;
import telvavio.node.PFormula;
import telvavio.node.Start;
import telvavio.node.Token;
import telvavio.parser.Parser;
import qmc.CyraNixMain;
import qmc.FormulaTopLevel;

/** The interactive-mode language, parsed the way qmc.CyraNixMain.formulae_recognize does. */
class TelvavioGrammarTest {

    /**
     * The lexer unreads characters through the PushbackReader; 1024 is how many characters it can
     * push back at once.
     */
    static Start parse(String text) throws Exception {
        return new Parser(new Lexer(new PushbackReader(new StringReader(text), 1024))).parse();
    }

    /** Node class names of the whole tree, depth first. */
    static List<String> nodes(String text) throws Exception {
        List<String> names = new ArrayList<>();
        // defaultIn runs on entering every node, so names are listed parent first, in pre-order.
        parse(text).apply(new DepthFirstAdapter() {
            public void defaultIn(Node node) {
                names.add(node.getClass().getSimpleName());
            }
        });
        return names;
    }

    @Test
    void eachCommandParsesToItsNode() throws Exception {
        String[][] commands = {
            {"property q", "ATemporalcaseFormula"},
            {"randomwalk", "ARandomwalkcaseFormula"},
            {"randomwalkwithclass", "ARandomwalkwithclasscaseFormula"},
            {"latexrandomwalk", "ALatexrandomwalkcaseFormula"},
            {"savedstates", "APlaywithsavedFormula"},
            {"viewer", "ALaunchviewerFormula"},
            {"trace 3", "APrinttraceFormula"},
            {"query 12", "AQuerystateFormula"},
            {"loadfile \"a.qmc\"", "ALoadfileFormula"},
            {"loadpropfile \"a.prop\"", "ALoadpropFormula"},
            {"savemodel \"m.ser\"", "ASerialisingFormula"},
            {"restoremodel \"m.ser\"", "ADeserialisingFormula"},
            {"test", "ATestingFormula"},
            {"help", "AGethelpFormula"},
        };
        for (String[] c : commands) {
            // Each line holds one command, so only the first entry of the formula list is
            // compared, by simple class name.
            assertEquals(c[1], ((AStart) parse(c[0]).getPStart()).getFormula().get(0).getClass().getSimpleName(), c[0]);
        }
        // several commands on one line; a file name keeps its quotes, a number is plain digits
        List<PFormula> several = ((AStart) parse("trace 3 savemodel \"m.ser\" help").getPStart()).getFormula();
        // Three commands give three list entries, in the order written.
        assertEquals(3, several.size());
        // The number token's text is plain digits, so it parses directly.
        assertEquals(3, Integer.parseInt(((APrinttraceFormula) several.get(0)).getNumber().getText()));
        // The quotes stay in the token text; whoever uses the name must strip them.
        assertEquals("\"m.ser\"", ((ASerialisingFormula) several.get(1)).getFilename().getText());
    }

    @Test
    void eachPropertyFormReachesItsNode() throws Exception {
        String[][] properties = {
            {"property (! q)", "AClNegClassicalformula"},
            {"property (q imp Alice.r)", "AClImpClassicalformula"},
            {"property Prob{q} <= 0.5", "AProbtermEqplterm"},
            {"property ReAmp{Alice.a, Bob.b} <= ImAmp{c}", "AImampEqplterm"},
            {"property (x + 1) * 2 <= y / 3", "ADivisionTerm"},
            {"property [a, b]", "AQteprformQuantumterm"},
            {"property (qnot [a, b])", "AQNotQuantumformula"},
            {"property ([a, b] qimp (q imp r))", "AQImpQuantumformula"},
            {"property history Alice.a == b", "AQuantumEqualityQuantumterm"},
            {"property (EX q)", "ANextformTemporalformula"},
            {"property (q EU r)", "AUntilformTemporalformula"},
            {"property (AF (q timp r))", "ATimpTemporalformula"},
        };
        // The whole tree is searched because the expected node may sit under wrapper nodes; a
        // failure prints every name found.
        for (String[] p : properties) {
            assertTrue(nodes(p[0]).contains(p[1]), p[0] + " -> " + nodes(p[0]));
        }
        // the checkers compare the qualifier's text with the process and program names
        List<AQualifiedidentifier> ids = new ArrayList<>();
        // Qualified identifiers are collected in order of appearance, so Alice.q comes before r.
        parse("property (Alice.q imp r)").apply(new DepthFirstAdapter() {
            public void inAQualifiedidentifier(AQualifiedidentifier node) {
                ids.add(node);
            }
        });
        assertEquals("Alice", ids.get(0).getPidentifier().getText());
        assertEquals("q", ids.get(0).getIdentifier().getText());
        // An identifier written without a qualifier has a null pidentifier.
        assertNull(ids.get(1).getPidentifier());
    }

    @Test
    void errorsGiveLineAndPosition() {
        // what qmc.CyraNixMain prints for a command line that does not parse or lex
        assertEquals("Syntax error at line 2, position: 20, Token: qimp", printed("help\nproperty (q imp r) qimp s"));
        // "trace " is 6 characters, so the unexpected viewer token starts at position 7.
        assertEquals("Syntax error at line 1, position: 7, Token: viewer", printed("trace viewer"));
        // The opening quote is at position 10, and a string with no closing quote fails in the
        // lexer, not the parser.
        assertTrue(printed("loadfile \"unclosed").startsWith("Lexical Error: [1,10]"));
    }

    static String printed(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(bytes, true));
        try {
            // Only parse and lex failures are fed in here, so the expected output is just the
            // error message and the model fields stay null.
            CyraNixMain.formulae_recognize(line, new FormulaTopLevel(null, null, null, null, null));
        } finally {
            System.setOut(out);
        }
        // trim drops the line break println adds after the message.
        return bytes.toString().trim();
    }
}
