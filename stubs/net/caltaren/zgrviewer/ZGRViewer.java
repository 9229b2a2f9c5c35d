/*
 * Stand-in for the outside graph viewer (not rebuilt here): it shows the text of the DOT file it is given
 * in a Swing window instead of drawing the graph. Only the members NikViewer calls.
 */
package net.caltaren.zgrviewer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ZGRViewer {
	public static File cmdLineDOTFile;
	public static String cmdLinePrg;
	JFrame frame = new JFrame("Graph viewer stand-in");
	JTextArea text = new JTextArea(30, 80);

	public ZGRViewer(int acc) {
		text.setEditable(false);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(new JScrollPane(text));
		loadCmdLineFile();
		frame.pack();
		frame.setVisible(true);
	}

	public void loadCmdLineFile() {
		try {
			text.setText(Files.readString(cmdLineDOTFile.toPath()));
			frame.setTitle(cmdLineDOTFile.getName() + " (" + cmdLinePrg + ")");
		} catch (IOException e) {
			text.setText("Cannot read " + cmdLineDOTFile + ": " + e.getMessage());
		}
	}

	public void exit() {
		frame.dispose();
	}
}
