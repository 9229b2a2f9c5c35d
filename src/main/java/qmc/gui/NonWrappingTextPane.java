package qmc.gui;

import java.awt.Component;

import javax.swing.JTextPane;

/**
 * A text pane whose lines do not wrap: it is as wide as its longest line, or as the viewport
 * when that is wider, so the scroll pane scrolls sideways instead.
 */
public class NonWrappingTextPane extends JTextPane {

	public boolean getScrollableTracksViewportWidth() {
		Component parent = getParent();
		return parent == null || getUI().getPreferredSize(this).width <= parent.getSize().width;
	}
}
