package prilanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import prilanor.qmc.ProgramRecognizer;

/**
 * One listener serves every menu item. It dispatches by comparing the event source with TestGUI's
 * item fields, so a new item needs its own branch here.
 */
public class MenuActionListener implements ActionListener{
	// pointer to filechooser object
	JFileChooser fc;

	// pointer to main GUI class
	TestGUI tg;

	// Constructor
	public MenuActionListener(TestGUI tg){
		this.tg = tg;
		// A single chooser is reused for all dialogs, so it keeps the last directory between them.
		fc = new JFileChooser();
	}

	/**
	 * Handles menu events.
	 *
	 */
	public void actionPerformed(ActionEvent e) {

		// get object that generated the event
		Object src = e.getSource();

		// Resets the filter to .qmc on every event, so the .txt filter set for Save Output does
		// not carry over to later dialogs.
		setFileChooserExtension( "QMC Files", "qmc" );

		// FIRST BLOCK OF MENU ITEMS (FILE ACTIONS)
		if (src == tg.exitItem) {
			// Exits immediately, without offering to save history or output.
			System.exit(0);
		}
		else if (src == tg.openItem){
			int ret = fc.showOpenDialog(tg.frame);
			if (ret == JFileChooser.APPROVE_OPTION) {
				// get selected file's path
				File file = fc.getSelectedFile();
				String filepath = file.getPath();
				System.out.println("Opening file: " + filepath);

				// pass file to ProgramRecognizer to open it (not for model checking).
				ProgramRecognizer pr = new ProgramRecognizer(file);
				// The false flag is the only difference from the model-checking branch below.
				pr.apply(false);

				// finally update GUI pointers and table contents.
				tg.updateGUI(pr.getStabArray(), pr.getClassicalStore(),
						pr.getListModel());
				tg.setFrameTitle(filepath);
			}
		}
		else if (src == tg.openFileForMCItem){
			int ret = fc.showOpenDialog(tg.frame);
			if (ret == JFileChooser.APPROVE_OPTION) {
				// get selected file's path
				File file = fc.getSelectedFile();
				String filepath = file.getPath();
				System.out.println("Opening file: " + filepath);

				// pass file to ProgramRecognizer to open it (for model checking).
				ProgramRecognizer pr = new ProgramRecognizer(file);
				// true selects model-checking mode for the loaded file.
				pr.apply(true);

				// finally update GUI pointers and table contents.
				tg.updateGUI(pr.getStabArray(), pr.getClassicalStore(),
						pr.getListModel());
				tg.setFrameTitle(filepath);
			}
		}

		else if (src == tg.saveItem ){
			int ret = fc.showSaveDialog(tg.frame);
			if (ret == JFileChooser.APPROVE_OPTION ){
				// get selected file's path
				File file = fc.getSelectedFile();
				String filepath = file.getPath();
				System.out.println("Saving to file: " + filepath);

				// pass file to function that outputs history elements
				// to file

				try{
					// A failure is reported only through stdout, which goes to the output window.
					tg.outputToFile(file);
					tg.setFrameTitle(filepath);
				} catch (Exception exx){
					System.out.println("File Output Error ! " + exx);
				}
			}
		}

		else if (src == tg.saveOutputItem ){
			setFileChooserExtension( "Text Files", "txt" );
			int ret = fc.showSaveDialog(tg.frame);
			if (ret == JFileChooser.APPROVE_OPTION ){
				// get selected file's path
				File file = fc.getSelectedFile();

				try{
					// output output contents to file
					tg.outputResultsToFile(file);
				} catch (Exception exx){
					System.out.println("File Output Error !");
				}
			}
		}

		// SECOND BLOCK OF MENU ITEMS (SPECIAL OPERATIONS)
		else if (src == tg.anticomItem){
			boolean result = tg.checkAnticom();
			System.out.println("Current stabilizer array is "
					+ ((result) ? "VALID." : "INVALID."));
		}

		else if (src == tg.cnfpOnePartyItem){
			String partname = JOptionPane.showInputDialog(tg.frame,
					"Enter the partition to create. \nExample [q0,q2,q5]",
					"Create Partition for CNFP",
					JOptionPane.QUESTION_MESSAGE);
			
			// null means the dialog was cancelled. Any other text, even empty, is turned into a
			// command.
			if (partname != null){
				String command = "cnfp " + partname + ";";
				
				// Passing the current sa and cs applies the command to the existing state rather
				// than a fresh one.
				ProgramRecognizer pr = new ProgramRecognizer(command, tg.sa, tg.cs);
				pr.apply(false);
				tg.updateGUI(pr.getStabArray(), pr.getClassicalStore(),
						null);
			}	
		}

		else if (src == tg.cnfpTwoPartyItem){
			String partname = JOptionPane.showInputDialog(tg.frame,
					"Enter the partition to create. \nExample [q0,q2,q5]",
					"Create Partition for CNFPBOTH",
					JOptionPane.QUESTION_MESSAGE);
			if (partname != null){
				String command = "cnfpboth " + partname + ";";
				
				ProgramRecognizer pr = new ProgramRecognizer(command, tg.sa, tg.cs);
				pr.apply(false);
				tg.updateGUI(pr.getStabArray(), pr.getClassicalStore(),
						null);
			}
		}
		
		else if (src == tg.gaussianItem){
			// These call tg.sa directly. The items are enabled only after updateGUI has received a
			// non-null array.
			tg.sa.gaussian();
		}

		else if (src == tg.monocnfItem){
			tg.sa.CNF1();
		}

		else if (src == tg.printtableauItem){
			tg.sa.print_full_tableau();
		}
		else if (src == tg.printscratchItem){
			tg.sa.print_scratch_row();
		}

		else if (src == tg.undoopsItem){
			tg.sa.undoReversibleOps();
		}

		// update GUI IF stabarray has beeen created
		// (program array can exist with not stab array yet).
		if (tg.sa != null){
			tg.sa.fireTableStructureChanged();
			tg.sa.fireTableDataChanged();
		}
	}

	/**
	 * Gets a string and writes it in the inputfield
	 * so that it can trigger execution as if it was
	 * typed in the normal way by the user.
	 * @param command
	 */
	private void passInputStringToGUI(String command){
		// add to textfield and pass it to GUI
		// so that it gets parsed
		tg.textField.setText(command);
		tg.textField.requestFocusInWindow();
		tg.textField.selectAll();
		tg.textField.postActionEvent(); // this triggers parsing
	}

	/**
	 * Sets files with a given extension and given description
	 * to be recognizable and loadable for the fileChooser
	 * fc.
	 *
	 * @param desc description of file type
	 * @param ext extension of file type
	 */
	private void setFileChooserExtension(final String desc, final String ext){
		fc.setFileFilter(
				new FileFilter() {
					public boolean accept(File f) {
						// Directories are always accepted so the user can navigate through them.
						if (f.isDirectory()) {
							return true;
						}

						String extension = getExtension(f);
						if (extension != null) {
							// getExtension lower-cases its result, so "RUN.QMC" matches "qmc" as
							// long as ext is lowercase.
							if (extension.equals(ext)) {
								return true;
							} else {
								return false;
							}
						}
						return false;
					}

					public String getDescription() {
						return desc + "  (*." + ext + ")";
					}
				}
		); // end of anonymous inner class
	}

	/**
	 * Gets the extension of a file.
	 *
	 * @param f file to check the extension for
	 * @return extension of f
	 */
	private static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		// Requires a dot that is neither first nor last. "a.qmc" gives "qmc"; ".qmc" and "a." give
		// null.
		if (i > 0 &&  i < s.length() - 1) {
			ext = s.substring(i+1).toLowerCase();
		}
		return ext;
	}
}
