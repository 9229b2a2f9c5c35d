/*
 * Handles the menu commands of the QMC window: opening and saving the model and property texts
 * through one shared file chooser, building a model from the editor text, and evaluating property
 * formulae against it. Commands are told apart by comparing the event source with the interface's
 * public menu item fields. A model built by Build Model is kept in main, so a later
 * Interpret/Evaluate Formulae can reuse its tree, final state and saved states. Evaluating before
 * any build only shows a message.
 */
package qmc.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import qmc.FormulaTopLevel;
import qmc.CyraNixMain;

public class MenuActionListener implements ActionListener {
	/**
	 * Shared by all open and save commands, so the extension filter and the current directory
	 * carry over from one command to the next.
	 */
	JFileChooser fc;
	QMCUserInterface gui;
	CyraNixMain main;
	FormulaTopLevel top;

	public MenuActionListener(QMCUserInterface gui) {
		this.gui = gui;
		// Create a file chooser, starting in the case studies folder if present
		fc = new JFileChooser();
        // Starts in a casestudies folder inside the working directory's parent, and falls back to
        // that parent itself if there is none.
        String currentDir = System.getProperty("user.dir");
		File casestudy = new File(currentDir).getParentFile();
        File caseStudies = new File(casestudy,"casestudies");
        if(caseStudies.exists())
            fc.setCurrentDirectory(caseStudies);
        else
        	fc.setCurrentDirectory(casestudy);

	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// menu exits and returns a '0' value to the OS
		if (source == gui.exitItem) {
			System.exit(0);
		}
		
		else if(source == gui.openItem) {
			setFileChooserExtension("QMC Files","qmc");
			int returnVal = fc.showOpenDialog(gui.frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				String filePath = file.getPath();
				// Only a successful open moves the chooser's directory; saves leave it where it
				// was.
				fc.setCurrentDirectory(file.getParentFile());
				System.out.println("Opening file: " + filePath);
				gui.setEditorContent(file);
			}
		} 
		
		else if(source == gui.openPropFileItem) {
			setFileChooserExtension("QMC Property Files","prop");
			int returnVal = fc.showOpenDialog(gui.frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				String filePath = file.getPath();
				fc.setCurrentDirectory(file.getParentFile());
				System.out.println("Opening properties file: " + filePath);
				gui.setPropertyEditorContent(file);
				gui.setActiveTab(1);
			}
		} 
		
		else if(source == gui.saveItem) {
			setFileChooserExtension("QMC Files","qmc");
			int returnVal = fc.showSaveDialog(gui.frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				String filePath = file.getPath();
				System.out.println("Saving model to file: " + filePath);
				writeToFile(gui.textPane.getText(), file);
			}
		} 
		
		else if (source == gui.saveOutputItem) {
			setFileChooserExtension("QMC Property Files","prop");
			int returnVal = fc.showSaveDialog(gui.frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				String filePath = file.getPath();
				System.out.println("Saving properties to file: " + filePath);
				writeToFile(gui.propertyEditorTextPane.getText(), file);
			}
		}
		
		else if(source == gui.loadModelIntoCheckerItem) {
			gui.setActiveTab(2);
			String prog=gui.textPane.getText();
			
			// Each build replaces main, so later formula evaluations use the most recent model.
			main= new CyraNixMain();
			main.setProgFromGUI(prog);
			main.execute();
			
		} else if(source == gui.verifyPropertiesItem) {
			gui.setActiveTab(2);
			String props=gui.propertyEditorTextPane.getText();
			
			// main is set only by the two build commands, so this blocks evaluation until one of
			// them has run.
			if (main == null) {
				JOptionPane.showMessageDialog(gui.frame, "Please build the model before evaluating formulae.");
				return;
			}
			top = new FormulaTopLevel(main.programTree, main.finalState, main.progName, main.savedQubitStates, main.dot_output_file);
			CyraNixMain.formulae_recognize(props, top);	

		} else if(source == gui.verifyOnFinalStatesItem) {
			gui.setActiveTab(2);
			String prog=gui.textPane.getText();
			String props=gui.propertyEditorTextPane.getText();
			
			main= new CyraNixMain();
			main.recognizeAndCheckFormulae(prog, props);
		}
	
	}
	
	/**
	 * Replaces the chooser's filter on each call. Directories always pass so the user can
	 * navigate, and other files pass only when getExtension equals ext; this works because callers
	 * pass ext in lower case.
	 */
	private void setFileChooserExtension(final String desc, final String ext){
		fc.setFileFilter(new FileFilter() {
		//Accept all directories and files with the given extension.
		public boolean accept(File f) {
			if (f.isDirectory()) {
			return true;
			}
			String extension = getExtension(f);
			if (extension != null) {
				if (extension.equals(ext)) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		}	
		//The description of this filter
		public String getDescription() {
		return desc + "  (*."+ext+")";
		}
	    });
	}
	
	private static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		// Returns null when the name has no dot, when its only dot is the first character (".qmc")
		// or when it ends in a dot. Otherwise it returns the lower-cased text after the last dot,
		// so "Model.QMC" gives "qmc".
		int i = s.lastIndexOf('.');
		if (i > 0 && i < s.length()-1) {
		ext = s.substring(i+1).toLowerCase();
		} return ext;
	}
	
	private void writeToFile(String result, File file){
		BufferedWriter bufferWritter= null;
		try {
			// FileWriter truncates an existing file; the text is then written with one line
			// separator after it.
			bufferWritter = new BufferedWriter(new FileWriter(file));
			bufferWritter.write(result);
			bufferWritter.newLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(gui.frame, "Could not save to file: " + file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(gui.frame, "Could not save to file: " + file.getPath());
		} finally {
			// Flush and close run even after a failed write.
			try {
				if (bufferWritter != null) {
					bufferWritter.flush();
					bufferWritter.close();;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
