package prilanor.gui;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * This class extends from OutputStream to redirect output to a JTextArea.
 */
public class TextAreaOutputStream extends OutputStream {
    /**
     * Target of System.out and System.err once TestGUI redirects them.
     */
    private JTextArea textControl;

    /**
     * Creates a new instance of TextAreaOutputStream which writes to the specified instance of the javax.swing.JTextArea control.
     *
     * @param control A reference to the javax.swing.JTextArea to write output to.
     */
    public TextAreaOutputStream(JTextArea control) {
        textControl = control;
    }
    
    /**
     * Writes the specified byte as a character to the JTextArea.
     *
     * @param   b   The byte to be written as a character.
     * @throws  IOException
     *                  if an I/O error occurs. In particular, an IOException may be thrown if the output stream has been closed.
     */
    public void write(int b) throws IOException {
        // Each byte becomes one char, so a character encoded as several bytes shows up as several
        // separate characters. Every byte is a separate append.
        textControl.append(String.valueOf((char) b));
    }
}
