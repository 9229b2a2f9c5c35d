package prilanor.gui;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Used to load a past command into the input field
 * when the user clicks on a command
 */
public class CommandHistoryListener implements ListSelectionListener{
	// pointer to list containing history
	JList list;

	TestGUI tg;
	
	public CommandHistoryListener(TestGUI tg){
		this.tg = tg;
		this.list = tg.list;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Ignores intermediate events while the selection is still changing, so a click runs the
		// command once.
		if (!e.getValueIsAdjusting()){
			// nothing selected (e.g. selection cleared when the model changes)
			if (list.getSelectedIndex() < 0) return;

			// get selected element
			String selection = (String)list.getModel().
							getElementAt(list.getSelectedIndex());

			// add to textfield and pass it to GUI
			// so that it gets parsed

			tg.textField.setText(selection);
			tg.textField.requestFocusInWindow();
			tg.textField.selectAll();
			// Runs TestGUI.actionPerformed at once, which re-executes the command and, if it
			// succeeds, adds it to commandHistory again.
			tg.textField.postActionEvent(); // this triggers parsing
		}
	}	
}
