/*
 * Drives the model checker's Swing window on the event thread, clicking its menu items with the
 * file chooser of its menu listener swapped for one that answers at once, then reading back the
 * editors, styles, tabs and output area. One window is built before all tests and shared by them,
 * so each click clears the output area before it runs. The tests cover opening and saving a model
 * and a property file, building a model and then checking it against the console path, and
 * checking a property on each final state.
 */
package qmc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import qmc.CyraNixMain;
import qmc.FormulaTopLevel;

/** The model checker's window: its menu items clicked as a user would (needs a display). */
class QMCWindowTest {

	/** Alice sends a qubit in state |+> to Bob, who measures it. */
	static final String SEND = "program Send;\nvar c : channel of qubit;\n"
			+ "process Alice;\nvar q : qubit;\nbegin\n  q := newqubit;\n  had q;\n  c ! q\nend;\n"
			+ "process Bob;\nvar r : qubit; m : integer;\nbegin\n  c ? r;\n  m := meas r\nend;\nendprogram.\n";
	/**
	 * Two commands on separate lines: a bound of 0.5 on the probability of Bob.r, and trace 3; the
	 * build-then-check test expects the bound to come out TRUE.
	 */
	static final String PROPS = "property Prob{Bob.r} <= 0.5\ntrace 3\n";
	/** One process; its measurement ends in two final states, a = |0> and a = |1>. */
	static final String COIN = "program Coin;\nprocess P;\nvar a : qubit; m : integer;\n"
			+ "begin\n  a := newqubit;\n  had a;\n  m := meas a\nend;\nendprogram.\n";

	/**
	 * Static because the window is made once in open and shared by every test.
	 */
	static QMCUserInterface gui;
	static MenuActionListener listener;
	/**
	 * Keeps the real standard output so close can restore it even if a test failed while output
	 * was redirected.
	 */
	static PrintStream out = System.out;

	/**
	 * JUnit gives each test its own fresh directory, so saved files never leak between tests.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void open() throws Exception {
		// Skips the whole class on a headless machine, where building a frame would throw.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Swing components are built on the event thread; invokeAndWait blocks until gui is set,
		// so the next line can read it.
		SwingUtilities.invokeAndWait(() -> gui = new QMCUserInterface());
		// The tests reach the listener's fc and main fields through the first listener on the Open
		// item.
		listener = (MenuActionListener) gui.openItem.getActionListeners()[0];
	}

	@AfterAll
	static void close() {
		System.setOut(out);
		// gui stays null when open was skipped or failed.
		if (gui != null)
			gui.frame.dispose();
	}

	/** Makes the file dialogs answer with this file instead of blocking. */
	static void choose(File file) {
		// Every later Open or Save click uses this chooser until choose is called again.
		listener.fc = new JFileChooser() {
			public int showOpenDialog(Component parent) {
				setSelectedFile(file);
				return APPROVE_OPTION;
			}

			public int showSaveDialog(Component parent) {
				// Save gives the same answer as Open, so one chooser serves both.
				return showOpenDialog(parent);
			}
		};
	}

	/** Puts the texts into both editors, clicks the item, and returns what the output tab then shows. */
	static String click(JMenuItem item, String program, String properties) throws Exception {
		// A one-element array lets the lambda hand its result out, since a lambda can only capture
		// effectively final locals.
		String[] shown = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			gui.textPane.setText(program);
			gui.propertyEditorTextPane.setText(properties);
			// Cleared so that the returned text holds only what this click wrote.
			gui.textArea.setText("");
			item.doClick();
			// Read in the same event-thread task as the click, so it sees whatever the click wrote
			// synchronously.
			shown[0] = gui.textArea.getText();
		});
		return shown[0];
	}

	@Test
	void openAndSaveRoundTrip() throws Exception {
		Path model = Files.writeString(dir.resolve("send.qmc"), SEND);
		Path props = Files.writeString(dir.resolve("send.prop"), PROPS);
		choose(model.toFile());
		SwingUtilities.invokeAndWait(gui.openItem::doClick);
		choose(props.toFile());
		SwingUtilities.invokeAndWait(gui.openPropFileItem::doClick);
		assertEquals(SEND, gui.textPane.getText());
		assertEquals(PROPS, gui.propertyEditorTextPane.getText());
		// Opening the property file is expected to select tab index 1.
		assertEquals(1, gui.tabbedPane.getSelectedIndex());
		StyledDocument doc = gui.textPane.getStyledDocument();
		// "program " takes offsets 0 to 7, so offset 0 is in the keyword and offset 9 falls inside
		// the name Send.
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()), "keyword program");
		assertFalse(StyleConstants.isBold(doc.getCharacterElement(9).getAttributes()), "name Send");

		choose(dir.resolve("saved.qmc").toFile());
		SwingUtilities.invokeAndWait(gui.saveItem::doClick);
		choose(dir.resolve("saved.prop").toFile());
		SwingUtilities.invokeAndWait(gui.saveOutputItem::doClick);
		// Saving ends the file with one line separator, so the expected contents add one.
		assertEquals(SEND + System.lineSeparator(), Files.readString(dir.resolve("saved.qmc")));
		// This file is expected to hold the property editor's text, not the output area's.
		assertEquals(PROPS + System.lineSeparator(), Files.readString(dir.resolve("saved.prop")));
	}

	@Test
	void buildThenEvaluateGivesTheConsoleResult() throws Exception {
		click(gui.loadModelIntoCheckerItem, SEND, PROPS);
		// get blocks until that work ends and rethrows its failure, so the verify click below
		// cannot run before the model exists.
		listener.main.get(); // the model is built on the worker thread
		// After the build, the window is expected to show tab index 2.
		assertEquals(2, gui.tabbedPane.getSelectedIndex());
		String shown = click(gui.verifyPropertiesItem, SEND, PROPS);
		assertTrue(shown.contains("Prob { Bob . r } <= 0.5 is: TRUE\n"), shown);

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// This local shadows the static gui field and holds the real standard output.
		PrintStream gui = System.out;
		System.setOut(new PrintStream(console, true));
		try {
			CyraNixMain main = new CyraNixMain();
			main.recognize(SEND);
			// Drops what recognize printed, so the buffer holds only the property results the
			// window shows.
			console.reset();
			CyraNixMain.formulae_recognize(PROPS, new FormulaTopLevel(main.programTree, main.finalState,
					main.progName, main.savedQubitStates, main.dot_output_file));
		} finally {
			System.setOut(gui);
		}
		// The window must print exactly what the console path prints for the same texts.
		assertEquals(console.toString(), shown);
	}

	@Test
	void finalStatesModeChecksEachOfTwoFinalStates() throws Exception {
		// Each click checks one property on every final state of COIN and returns one result line
		// per state plus a conjunction line.
		String holds = click(gui.verifyOnFinalStatesItem, COIN, "property 0.0 <= Prob{P.a}");
		String fails = click(gui.verifyOnFinalStatesItem, COIN, "property Prob{P.a} <= 0.5");
		// Splitting on the marker gives one more piece than matches when text follows the last
		// match: two matches give three pieces, minus one is 2.
		assertEquals(2, holds.split("is: TRUE").length - 1, holds);
		assertTrue(holds.contains("Conjunction of formula for all runs: true"), holds);
		assertTrue(fails.contains("is: TRUE") && fails.contains("is: FALSE"), fails);
		assertTrue(fails.contains("Conjunction of formula for all runs: false"), fails);
	}
}
