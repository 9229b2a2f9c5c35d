/*
 * Drives the prilanor Swing window as a user would and checks what it shows. One window, opened
 * once on the event thread and shared by all tests, receives typed commands, check-box changes and
 * menu clicks. Helpers run these on the event thread and return the output area's text. File
 * dialogs are answered by a swapped-in chooser, and input dialogs by polling for the shown
 * JDialog. Window state carries over between tests, so several clear the history first; exit is
 * tested in a child JVM because it ends the process.
 */
package prilanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The prilanor window: command field, history, table, check boxes and menu items (needs a display). */
class PrilanorGuiTest {

    /**
     * Opened once for the class; the qubit table and the history carry over from one test to the
     * next.
     */
    static TestGUI gui;
    /**
     * The original streams, kept so that close can put them back.
     */
    static PrintStream out = System.out, err = System.err;

    @TempDir
    Path dir;

    @BeforeAll
    static void open() throws Exception {
        // Without a display the assumption aborts setup, and JUnit skips every test in the class.
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            gui = new TestGUI();
            gui.start();
        });
    }

    @AfterAll
    static void close() {
        System.setOut(out);
        System.setErr(err);
        // gui is still null when the headless assumption skipped setup.
        if (gui != null) {
            gui.frame.dispose();
        }
    }

    /** Runs the action on the event thread as a user's click would; returns what the output window then shows. */
    private static String output(Runnable action) throws Exception {
        // A one-element array carries the text out of the lambda; clearing first and reading in
        // the same event-thread task means the result holds only what the action printed.
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            gui.textArea.setText("");
            action.run();
            text[0] = gui.textArea.getText();
        });
        return text[0];
    }

    /** Types the command into the field and presses Enter. */
    private static String type(String command) throws Exception {
        return output(() -> {
            gui.textField.setText(command);
            // postActionEvent fires the field's action listeners as pressing Enter does.
            gui.textField.postActionEvent();
        });
    }

    /** Empties the history and shows it in the list. */
    private static void clearHistory() throws Exception {
        output(() -> {
            gui.commandHistory.clear();
            // Setting the model again makes the list show the emptied history.
            gui.list.setModel(gui.commandHistory);
        });
    }

    /** Makes the file dialogs answer with this file instead of blocking. */
    private static void choose(File file) {
        ((MenuActionListener) gui.openItem.getActionListeners()[0]).fc = new JFileChooser() {
            @Override
            public int showOpenDialog(Component parent) {
                // Returns at once with the file selected, so no dialog opens and the click
                // completes without user input.
                setSelectedFile(file);
                return APPROVE_OPTION;
            }

            @Override
            public int showSaveDialog(Component parent) {
                // Save dialogs answer the same way, so one choose call serves both open and save
                // items.
                return showOpenDialog(parent);
            }
        };
    }

    /** Clicks an item that asks for a partition, and answers the input dialog with the text. */
    private static String answer(JMenuItem item, String text) throws Exception {
        // Runs an empty action only to clear the output area.
        output(() -> { });
        // invokeLater is used here, because the click opens a modal dialog that would block
        // invokeAndWait until it closed.
        SwingUtilities.invokeLater(item::doClick);
        JDialog dialog = null;
        // Polls every 100 ms, up to 100 times (about 10 s), keeping the last showing JDialog
        // found.
        for (int i = 0; dialog == null && i < 100; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                dialog = (w instanceof JDialog && w.isShowing()) ? (JDialog) w : dialog;
            }
        }
        // The option pane is the dialog's first content component; setting its input value and
        // then its value closes the dialog with that text as the answer.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> {
            pane.setInputValue(text);
            pane.setValue(JOptionPane.OK_OPTION);
        });
        while (dialog.isShowing()) {
            Thread.sleep(50);
        }
        // An empty task flushes events queued while the dialog closed, so the text read next
        // includes what the item printed.
        SwingUtilities.invokeAndWait(() -> { });
        String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = gui.textArea.getText());
        return shown[0];
    }

    @Test
    void commandFieldHistoryAndTable() throws Exception {
        clearHistory();
        type("init 2;");
        // Two qubits give four table rows, and the qubit columns start at index 1, so 'Qubit 1' is
        // column 2.
        assertEquals(4, gui.table.getRowCount());
        assertEquals("Qubit 1", gui.table.getColumnName(2));
        assertTrue(gui.verboseCheckBox.isEnabled() && gui.cnfpTwoPartyItem.isEnabled());
        type("had q0; cnot q0 q1;");
        // A command with a syntax error is not added to the history, as the three-entry list below
        // shows.
        assertTrue(type("had;").contains("Syntax error"));
        assertTrue(type("statevector;").contains("+ 1/sqrt(2) |00> + 1/sqrt(2) |11>"));
        assertEquals("X", gui.table.getValueAt(2, 1).toString());
        assertEquals(List.of("init 2;", "had q0; cnot q0 q1;", "statevector;"), List.of(gui.commandHistory.toArray()));
        // Selecting a history entry runs it again and appends it, so the history grows to four.
        String again = output(() -> gui.list.setSelectedIndex(2));
        assertTrue(again.contains("+ 1/sqrt(2) |00> + 1/sqrt(2) |11>"), again);
        assertEquals(4, gui.commandHistory.size());
    }

    @Test
    void optionCheckBoxes() throws Exception {
        clearHistory();
        type("init 1;");
        String on = output(() -> gui.verboseCheckBox.setSelected(true)) + type("had q0;");
        assertTrue(on.contains("Setting VERBOSE mode ON") && on.contains("ECO: Hadamard(0)."), on);
        output(() -> gui.verboseCheckBox.setSelected(false));
        String changes = output(() -> gui.debugMatCheckBox.setSelected(true)) + type("X q0;");
        assertTrue(changes.contains("Setting DEBUGMATRIX mode ON\nApplying Pauli-X gate...\n\t**\n\t 0\n"), changes);
        output(() -> gui.debugMatCheckBox.setSelected(false));
        assertTrue(output(() -> gui.dispAccCheckBox.setSelected(true)).contains("Setting DISPLAYACCESSES mode ON"));
        output(() -> gui.dispAccCheckBox.setSelected(false));
        // Each check-box change is recorded in the history as its command, between the typed
        // lines.
        assertEquals(List.of("init 1;", "verbose on;", "had q0;", "verbose off;", "debugmatrix on;", "X q0;",
                "debugmatrix off;", "displayaccesses on;", "displayaccesses off;"), List.of(gui.commandHistory.toArray()));
        assertFalse(gui.verboseCheckBox.isSelected() || gui.dispAccCheckBox.isSelected() || gui.debugMatCheckBox.isSelected());
    }

    @Test
    void fileMenu() throws Exception {
        Path program = dir.resolve("bell.qmc");
        Files.writeString(program, "init 2;\nhad q0;\ncnot q0 q1;\nstatevector;\n");
        choose(program.toFile());
        // The opened file runs line by line, giving four history entries, and the title shows its
        // path in brackets.
        assertTrue(output(gui.openItem::doClick).contains("+ 1/sqrt(2) |00> + 1/sqrt(2) |11>"));
        assertEquals(4, gui.list.getModel().getSize());
        assertTrue(gui.frame.getTitle().endsWith("[" + program + "]"));
        assertTrue(output(() -> gui.list.setSelectedIndex(1)).contains("Applying Hadamard gate..."));

        // The chooser still answers with bell.qmc, so rewriting that file gives the model-check
        // item a new program.
        Files.writeString(program, "init 1;\nhad q0;\nint m;\nm = meas q0;\nform prob q0 == 0.5;\n");
        assertTrue(output(gui.openFileForMCItem::doClick).contains("Number of runs: 2\nOverall value of formula: false"));

        Path history = dir.resolve("history.qmc");
        choose(history.toFile());
        output(gui.saveItem::doClick);
        // The saved history holds the five lines run by the model-check item, one per line.
        assertEquals(List.of("init 1;", "had q0;", "int m;", "m = meas q0;", "form prob q0 == 0.5;"), Files.readAllLines(history));
        Path saved = dir.resolve("output.txt");
        choose(saved.toFile());
        String shown = output(gui.saveOutputItem::doClick);
        // The saved output equals the shown text plus one trailing line break.
        assertEquals(shown + "\n", Files.readString(saved));
    }

    @Test
    void exitEndsTheProgram() throws Exception {
        // Starts this class's main in a new JVM with inherited I/O; the exit item must end that
        // process with status 0 within 60 s.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), PrilanorGuiTest.class.getName()).inheritIO().start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    /** Opens the window in a child JVM and chooses File, Exit there. */
    public static void main(String[] args) {
        TestGUI gui = new TestGUI();
        gui.start();
        gui.exitItem.doClick();
    }

    @Test
    void specialOperations() throws Exception {
        type("init 2; X q0; cnot q0 q1; statevector;");
        assertTrue(output(gui.anticomItem::doClick).contains("Current stabilizer array is VALID."));
        assertTrue(output(gui.printtableauItem::doClick).contains("Internal tableau (without scratch row):"));
        // After init 2 the tableau rows are numbered 0 to 3, and the scratch print starts with
        // index 4.
        assertTrue(output(gui.printscratchItem::doClick).startsWith("4\t"));
        output(gui.gaussianItem::doClick);
        output(gui.monocnfItem::doClick);
        type("init 1; had q0; logoperations on; ph q0; logoperations off;");
        // Undoing the logged operations removes the phase gate, leaving the plain Hadamard state.
        output(gui.undoopsItem::doClick);
        assertTrue(type("statevector;").contains("+ 1/sqrt(2) |0> + 1/sqrt(2) |1>"));
    }

    @Test
    void cnf1KeepsTheTableauValid() throws Exception {
        type("init 3; had q0; cnot q0 q1; cnot q1 q2;");
        output(gui.monocnfItem::doClick);
        assertTrue(output(gui.anticomItem::doClick).contains("Current stabilizer array is VALID."));
    }

    @Test
    void normalFormDialogsKeepTheHistory() throws Exception {
        clearHistory();
        type("init 3;");
        type("had q1; cnot q1 q2;");
        // The one-party normal form prints nothing and moves q1 to the first qubit column; the
        // two-party form for q0 and q2 brings q0 back there.
        assertEquals("", answer(gui.cnfpOnePartyItem, "[q1]"));
        assertEquals("Qubit 1", gui.table.getColumnName(1));
        answer(gui.cnfpTwoPartyItem, "[q0,q2]");
        assertEquals("Qubit 0", gui.table.getColumnName(1));
        assertSame(gui.commandHistory, gui.list.getModel());
        // Neither dialog adds to the history: the list model is still the same history object,
        // holding only the two typed lines.
        assertEquals(2, gui.list.getModel().getSize());
    }
}
