package prilanor.gui;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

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
     * Decodes bytes into characters using the platform default charset.
     */
    private final CharsetDecoder decoder = Charset.defaultCharset().newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    /**
     * Bytes of a character that has not been fully received yet.
     */
    private final ByteBuffer pending = ByteBuffer.allocate(16);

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
        // Bytes are held until they form complete characters, which are then appended.
        pending.put((byte) b);
        pending.flip();
        CharBuffer chars = CharBuffer.allocate(16);
        decoder.decode(pending, chars, false);
        pending.compact();
        chars.flip();
        if (chars.hasRemaining()) {
            textControl.append(chars.toString());
        }
    }
}
