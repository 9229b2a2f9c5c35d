/*
 * Builds the main Swing window: a File menu and a Model menu whose items share one
 * MenuActionListener, and three tabs holding the model editor, the properties editor and a
 * read-only output area. The menu items, frame, text panes and tab pane are kept in fields so the
 * listener can identify event sources, read editor text and switch tabs. Building the output tab
 * redirects System.out into its text area, so any later console printing shows in the Output
 * Window. Both editors use HighlightKit for syntax coloring.
 */
package qmc.gui;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import prilanor.gui.TextAreaOutputStream;

public class QMCUserInterface {
	/**
	 * Public so that MenuActionListener can compare event sources with them by identity.
	 */
	public JMenuItem loadModelIntoCheckerItem;
	public JMenuItem verifyPropertiesItem;
	public JMenuItem verifyOnFinalStatesItem;
	public JMenuBar menuBar;
	public JMenuItem openItem;
	public JMenuItem openPropFileItem;
	public JMenuItem saveItem;
	public JMenuItem saveOutputItem;
	public JMenuItem exitItem;
	JFrame frame;
	JTabbedPane tabbedPane;
	JTextPane textPane;
	JTextPane propertyEditorTextPane;
	JTextArea textArea;
	JScrollPane scrollOutputPane;

	public QMCUserInterface() {
		frame = new JFrame("QMC: Quantum Model Checker");
		// If the cross-platform look and feel cannot be set, the failure is ignored and the
		// default stays in place.
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
		}
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// createMenus hands the listener this object before createTabs fills textPane and the
		// other panes. That order works because the listener's constructor only stores the
		// reference and sets up its chooser; it reads the panes only when a command fires.
		createMenus();
		createTabs(frame.getContentPane());
		frame.setSize(1024, 768);

		frame.setVisible(true);
	}

	public static void main(String args[]) {
		// Builds the window on the event dispatch thread, where Swing components are meant to be
		// created.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new QMCUserInterface();
			}
		});

	}
	// Menu bar
	private void createMenus() {
		menuBar = new JMenuBar();
		// One listener instance serves every item, so its stored model and chooser state are
		// shared across all commands.
		MenuActionListener actionListener=new MenuActionListener(this);
		// File menu
		JMenu menu = new JMenu("File");
		openItem = new JMenuItem("Open...");
		openPropFileItem = new JMenuItem("Open Properties...");
		saveItem = new JMenuItem("Save Model...");
		saveOutputItem = new JMenuItem("Save Properties...");
		exitItem = new JMenuItem("Exit");
		openItem.addActionListener(actionListener);
		openPropFileItem.addActionListener(actionListener);
		saveItem.addActionListener(actionListener);
		saveOutputItem.addActionListener(actionListener);
		exitItem.addActionListener(actionListener);
		menu.add(openItem);
		menu.add(openPropFileItem);
		menu.addSeparator();
		menu.add(saveItem);
		menu.add(saveOutputItem);
		menu.addSeparator();
		menu.add(exitItem);
		// Model menu
		JMenu model = new JMenu("Model");
		loadModelIntoCheckerItem = new JMenuItem("Build Model");
		verifyPropertiesItem = new JMenuItem("Interpret/Evaluate Formulae");
		verifyOnFinalStatesItem = new JMenuItem("Build Model and Evaluate Formulae on Final States");
		loadModelIntoCheckerItem.addActionListener(actionListener);
		verifyPropertiesItem.addActionListener(actionListener);
		verifyOnFinalStatesItem.addActionListener(actionListener);
		model.add(loadModelIntoCheckerItem);
		model.add(verifyPropertiesItem);
		model.addSeparator();
		model.add(verifyOnFinalStatesItem);

		menuBar.add(menu);
		menuBar.add(model);
		
		frame.setJMenuBar(menuBar);
	}
	
	private void createTabs(final Container pane){
		//Create the tabbed pane.
		tabbedPane = new JTabbedPane();
		
		JComponent editorPanel = makeEditorPanel();
		tabbedPane.addTab("Model Editor",	 editorPanel);
		// Tab indices 0, 1 and 2 are the ones that setActiveTab callers rely on: the listener
		// selects 1 after opening a properties file and 2 before building or evaluating.
		tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);

		JComponent propertyPanel = makePropertyEditorPanel();
		tabbedPane.addTab("Properties/Command Window", propertyPanel);
		tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);

		JComponent checkerPanel = makeOutputPanel();
		tabbedPane.addTab("Output Window",  checkerPanel);
		tabbedPane.setMnemonicAt(2, KeyEvent.VK_3);

		tabbedPane.setTabPlacement(SwingConstants.TOP);
		pane.add(tabbedPane);
	}

	private void createComponents(final Container pane) {

		// Editor
		textPane = new NonWrappingTextPane();
		textPane.setFont(new Font("Monospaced", Font.PLAIN, 14));
		JScrollPane scrollPane = new JScrollPane(textPane);
		textPane.setEditorKit(new HighlightKit());

		pane.add(scrollPane);
	}

	/**
	 * Reads the file line by line and joins the lines with \n, so every line ending becomes \n and
	 * a non-empty file always ends with one. On an I/O error, whatever was read so far is still
	 * shown.
	 */
	public void setEditorContent(File file) {
		String line;
		String content="";
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			String line1 = null;
			while ((line = in.readLine()) != null) {
				content+=line+"\n";
			}
			if (in != null) {
				in.close();
			}
		} 
		catch (IOException e) {
			System.out.println("I/O Error: "+file.toString());
			e.printStackTrace();
		}
		textPane.setText(content);
		textPane.setCaretPosition(0);
	}

	/**
	 * Reads the file the same way as setEditorContent, but fills the properties editor.
	 */
	public void setPropertyEditorContent(File file) {
		String line;
		String content="";
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			String line1 = null;
			while ((line = in.readLine()) != null) {
				content+=line+"\n";
			}
			if (in != null) {
				in.close();
			}
		} 
		catch (IOException e) {
			System.out.println("I/O Error: "+file.toString());
			e.printStackTrace();
		}
		propertyEditorTextPane.setText(content);
		propertyEditorTextPane.setCaretPosition(0);
	}
	
	 // Returns the created JPanel
    protected JComponent makeTextPanel(String text) {
        // false turns off double buffering; the 1x1 grid stretches the label over the whole panel,
        // and its text is centered.
        JPanel panel = new JPanel(false);
        JLabel filler = new JLabel(text);
        filler.setHorizontalAlignment(JLabel.CENTER);
        panel.setLayout(new GridLayout(1, 1));
        panel.add(filler);
        return panel;
    }
    
 // Set which of the three existing tabs is the active one
    protected void setActiveTab(int tabNumber) {
        tabbedPane.setSelectedIndex(tabNumber);
    }

    // Returns the scroll pane holding the model editor
    protected JComponent makeEditorPanel() {
        // Replaces the textPane field, which MenuActionListener reads when saving and building.
        textPane = new JTextPane();
	textPane.setFont(new Font("Monospaced", Font.PLAIN, 16));
        JScrollPane scrollPane = new JScrollPane(textPane);
        // Setting the kit swaps in a fresh HighlightDocument, so text should be added only after
        // this call.
        textPane.setEditorKit(new HighlightKit());
	return scrollPane;
    }    
    
 // Returns the scroll pane holding the properties editor
    protected JComponent makePropertyEditorPanel() {
    	propertyEditorTextPane = new JTextPane();
    	propertyEditorTextPane.setFont(new Font("Monospaced", Font.PLAIN, 16));
        JScrollPane scrollPane = new JScrollPane(propertyEditorTextPane);
        propertyEditorTextPane.setEditorKit(new HighlightKit());
	return scrollPane;
    }
    
    // Returns the output scroll pane; standard output is redirected into it
    protected JComponent makeOutputPanel() {
    	textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setFont(new Font("Courier New", Font.PLAIN, 14));
		scrollOutputPane = new JScrollPane(textArea, 
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// From here on, all System.out output, including the listener's "Opening file" messages,
		// goes to this area; the previous console stream is not kept.
		System.setOut(new PrintStream(new TextAreaOutputStream(textArea)));
		return scrollOutputPane;
	}

}
