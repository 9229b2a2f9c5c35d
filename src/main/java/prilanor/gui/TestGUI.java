package prilanor.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

import prilanor.qmc.ClassicalStore;
import prilanor.qmc.ProgramRecognizer;
import prilanor.qmc.StabilizerArray;

/**
 * Acts as the text field's action listener. Each Enter runs the field's text through a
 * ProgramRecognizer against the current sa and cs.
 */
public class TestGUI implements ActionListener{
	 // Swing main GUI components
	public JTextField textField;
	public JTable table;
	public JScrollPane scrollOutputPane;
	public JScrollPane scrollHistoryPane;
	public JScrollPane scrollTablePane;
	public JList list;
	public DefaultListModel commandHistory;
	public JTextArea textArea;
	public JFrame frame;
	public JPanel optionsPanel;

	// Parser object and state related objects
	public StabilizerArray sa = null;
	public ClassicalStore cs = null;

	// Label
	public final JLabel label = new JLabel("Enter Command:");

	// Program title (used for windows)
	final String programTitle 
			= "QMC: Quantum Model Checker - (c) Alex Morgan 2006-7";

	// MENU VARIABLES
	// menu contains at the moment 2 primary menu items one submenu and some of 
	// the submenus items:
	public JMenuBar menuBar;
	public JMenuItem openItem;
	public JMenuItem openFileForMCItem;
	public JMenuItem saveItem;
	public JMenuItem saveOutputItem;
	public JMenuItem exitItem;
	
	public JMenuItem undoopsItem;
	public JMenuItem anticomItem;
	public JMenuItem cnfpOnePartyItem;
	public JMenuItem cnfpTwoPartyItem;
	public JMenuItem printtableauItem;
	public JMenuItem printscratchItem;
	public JMenuItem gaussianItem;
	public JMenuItem monocnfItem;
	
	public JCheckBox verboseCheckBox;
	public JCheckBox dispAccCheckBox;
	public JCheckBox debugMatCheckBox;

	/**
	 * Creates the components of the GUI and adds them them to the content pane
	 * of the main frame
	 *
	 * @return GUI Container
	 */
	private Component createComponents() {
		// text field variable
		textField = new JTextField(50);
		textField.addActionListener(this);

		// table
		// just instantiate a table - it will be populated later
		// when we create a program or load one from file.
		table = new JTable();
		
		// Align text in all cells to the center
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		cellRenderer.setHorizontalAlignment( SwingConstants.CENTER );
		// Used for every column whose class has no more specific renderer.
		table.setDefaultRenderer( Object.class, cellRenderer );
		
		// Do not allow automatic resize of columns
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// scroll pane for table
		// always show scroll bars (horizontal and vertical)
		scrollTablePane = new JScrollPane(
				table,
		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
		JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// set title and various cosmetics for table
		TitledBorder tableTitle = BorderFactory
				.createTitledBorder("State Tableau - Destabilizer/Stabilizer Array");
		tableTitle.setTitleJustification(TitledBorder.CENTER);
		tableTitle.setTitleFont(new Font("SansSerif", Font.BOLD, 16));
		scrollTablePane.setBorder(tableTitle);

		// text area for console output.
		// fonts need to be monospaced (courier / courier new) to line up
		// columns with tableau output.
		textArea = new JTextArea(20, 20);
		textArea.setEditable(false);
		textArea.setFont(new Font("Courier New", Font.PLAIN, 14));

		// make outputwindow scroll pane, set title and give it cosmetics
		scrollOutputPane = new JScrollPane(
				textArea,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollOutputPane.setBorder(
				BorderFactory.createTitledBorder("Output Window"));

		// create jlist for command history, which can be selected in order
		// to copy any of it to input window.
		commandHistory = new DefaultListModel();
		list = new JList(commandHistory);
		// The history listener reads a single selected index.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// add listener for clicking on selection.
		CommandHistoryListener chl = new CommandHistoryListener(this);
		list.addListSelectionListener(chl);

		// pane should be able to scroll both horizontally and vertically
		scrollHistoryPane = new JScrollPane(
				list,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollHistoryPane.setBorder(
				BorderFactory.createTitledBorder("Command History"));


		// create checkboxes for various options enabable/disableable through
		// the program.
		verboseCheckBox = new JCheckBox("Verbose Output");
		dispAccCheckBox = new JCheckBox("Print Stabilizer Array Accesses");
		debugMatCheckBox = new JCheckBox("Print Stabilizer Array Changes");
		// make an options listener which will handle selection of the above
		// check boxes
		OptionsListener ol = new OptionsListener(this);
		// attach it to all 3 options.
		verboseCheckBox.addItemListener(ol);
		dispAccCheckBox.addItemListener(ol);
		debugMatCheckBox.addItemListener(ol);
		// check boxes should not be enabled (until we load or create a program
		verboseCheckBox.setEnabled(false);
		dispAccCheckBox.setEnabled(false);
		debugMatCheckBox.setEnabled(false);
		
		// create panel to hold all options
		// panel must be of box layout type
		optionsPanel = new JPanel();
		BoxLayout boxLayout = new BoxLayout(optionsPanel, BoxLayout.Y_AXIS);
		optionsPanel.setLayout(boxLayout);
		optionsPanel.add(verboseCheckBox);
		optionsPanel.add(dispAccCheckBox);
		optionsPanel.add(debugMatCheckBox);
		

		// ALL COMPONENTS TOGETHER USING GRID BAG LAYOUT
		// make constraints for everything else first
		// so that we can make panel containing table
		// scroll and command history (previous inputs)
		// to put it into the larger main content pane
		// later

		// make panel containing table + history + options
		// make it grid bag layout
		JPanel contentPane = new JPanel(new GridBagLayout());
		// make new grid bag constraints
		GridBagConstraints gbc = new GridBagConstraints();

		// now place table into panel
		// left most part of panel, spanning 2 rows in height
		// should be dominant in both vertical and horizontal expansion
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The table spans both rows so that history and options stack beside it. weighty is left
		// at 0 here.
		gbc.gridheight = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.7;
		contentPane.add(scrollTablePane, gbc);

		
		// now place command history pane
		// to the right of it.
		// span only 1 row
		// should not be allowed to expand horizontally that much
		// but should expand vertically
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		// Fields set here persist in gbc: the options panel below inherits gridheight 1 and fill
		// BOTH.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.3;
		contentPane.add(scrollHistoryPane, gbc);
		
		
		// now place options panel below history
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weighty = 0.2;
		gbc.weightx = 0.3;
		contentPane.add(optionsPanel, gbc);


		// add table/history/options to top row
		// and label + textbox in a similar panel
		// initially textbox inside grid bag

		// an empty pane
		JPanel pane = new JPanel(new GridBagLayout());

		// constraints for controlling label and textfield
		gbc = new GridBagConstraints();

		// make label take exactly its preferred size
		// with no fill, and put it on column 0, row 0.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.NONE;
		pane.add(label, gbc);

		// textfield similarly should expand horizontally
		// should take up all remaining length
		// so on column 1, row 0
		// we must give horizontal resize weight of 1.0
		gbc.gridx = 1;
		gbc.gridy = 0;
		// The label's 0.1 against the field's 1.0 gives nearly all extra width to the field.
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pane.add(textField, gbc);


		// add (table + history + options) panel to grid bag inside main content pane
		gbc.gridx = 0;
		gbc.gridy = 1;
		// Spans the label and field columns. weightx 1.0 is inherited from the text field.
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 0.4;
		pane.add(contentPane, gbc);

		// finally add scrolloutputpane to bottom to span horizontally, and take up
		// the rest of available vertical space
		// reuse gbc from above, simply change positions of components
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// Same weighty as the panel above, so extra vertical space is split equally between them.
		gbc.weighty = 0.4;
		gbc.fill = GridBagConstraints.BOTH;
		pane.add(scrollOutputPane, gbc);

		return pane;
	}

	// helper function for creating menu contents
	private void createMenus()
	{
		menuBar = new JMenuBar();

		// make menu actionlistener
		// pass it "this" since ActionListener contains reference
		// to gui in order to handle various GUI part events.
		MenuActionListener mi = new MenuActionListener(this);

		// Create file menu and the items it will contain
		JMenu fileMenu = new JMenu("File");
		openItem = new JMenuItem("Open...");
		openFileForMCItem = new JMenuItem("Open File in Model-Checking Mode...");
		saveItem = new JMenuItem("Save History...");
		saveOutputItem = new JMenuItem("Save Output...");
		exitItem = new JMenuItem("Exit");

		// add callback handler to all menu items!
		openItem.addActionListener(mi);
		openFileForMCItem.addActionListener(mi);
		saveItem.addActionListener(mi);
		saveOutputItem.addActionListener(mi);
		exitItem.addActionListener(mi);

		// add menu items to file menu
		fileMenu.add(openItem);
		fileMenu.add(openFileForMCItem);
		fileMenu.add(saveItem);
		fileMenu.addSeparator();
		fileMenu.add(saveOutputItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);

		// add menus to menubar
		menuBar.add(fileMenu);
		
		// create menu for special operations
		// its items should be disabled at first (until program is loaded)
		JMenu specMenu = new JMenu("Special Operations");
		
		// cnfp is submenu of special operations
		JMenu cnfpMenu = new JMenu("Bipartite Normal Form (CNFP)");
		
		// create menu items
		this.undoopsItem = new JMenuItem("Undo logged operations");
		this.anticomItem = new JMenuItem("Test Anticommutativity");
		this.printtableauItem = new JMenuItem("Print Tableau");
		this.printscratchItem = new JMenuItem("Print Scratch Row");
		this.gaussianItem = new JMenuItem("Gaussian Elimination");
		this.monocnfItem = new JMenuItem("Single-Party Normal Form (CNF1)");
		this.cnfpOnePartyItem = new JMenuItem("on single party...");
		this.cnfpTwoPartyItem = new JMenuItem("on both parties...");
		
		
		// add special items to cnfp submenu
		cnfpMenu.add(this.cnfpOnePartyItem);		
		cnfpMenu.add(this.cnfpTwoPartyItem);		
		
		// add event handlers to all special op menu items
		this.undoopsItem.addActionListener(mi);
		this.anticomItem.addActionListener(mi);
		this.printtableauItem.addActionListener(mi);
		this.printscratchItem.addActionListener(mi);
		this.gaussianItem.addActionListener(mi);
		this.monocnfItem.addActionListener(mi);
		this.cnfpOnePartyItem.addActionListener(mi);
		this.cnfpTwoPartyItem.addActionListener(mi);
		
		
		// add them all to similar menu
		specMenu.add(this.undoopsItem);
		specMenu.addSeparator();
		specMenu.add(this.anticomItem);
		specMenu.addSeparator();
		specMenu.add(this.printtableauItem);
		specMenu.add(this.printscratchItem);
		specMenu.addSeparator();
		specMenu.add(this.gaussianItem);
		specMenu.addSeparator();
		specMenu.add(this.monocnfItem);
		// add cnfpMenu to final menu
		specMenu.add(cnfpMenu);
		
		// disable all special ops menu for now
		undoopsItem.setEnabled(false);
		anticomItem.setEnabled(false);
		printtableauItem.setEnabled(false);
		printscratchItem.setEnabled(false);
		gaussianItem.setEnabled(false);
		monocnfItem.setEnabled(false);
		cnfpOnePartyItem.setEnabled(false);
		cnfpTwoPartyItem.setEnabled(false);
		
		// add specMenu to menu bar
		menuBar.add(specMenu);
		
		// finally set created menu bar to JFrame
		frame.setJMenuBar(menuBar);
	}

	// helper function for setting programtitle+tabletile
	public void setFrameTitle(String tableTitle)
	{
		// For "run.qmc" the title becomes programTitle + " - [run.qmc]".
		frame.setTitle(programTitle + " - [" + tableTitle + "]");
	}

	/**
	 * Action handler for text field (enter key is pressed after inputting
	 * something). This is the core, called each time a new command is issued.
	 *
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// get field's text
		String command = textField.getText();
		// select all (make command ready to be overwritten)
		textField.selectAll();

		// make parser to deal with the new program.
		// it will use sa and cs from its previous incarnations
    	ProgramRecognizer newPr = new ProgramRecognizer(command, sa, cs);
    	// apply it
    	int rc = newPr.apply(false);
    	// if return code (error returned by parsing)
    	// is non-negative, there has been no error,
    	// hence add it to the commands panel
    	if (rc >= 0) commandHistory.addElement(command);
    	
    	// update variables with new return quantities.
    	updateGUI(newPr.getStabArray(), newPr.getClassicalStore(),
    			null);
	}

	/**
	 * Helper function for creating and showind the GUI.
	 *
	 */
	private void createAndShowGUI() {		
		//Create a frame
		frame = new JFrame(programTitle);

		//Set the look and feel.
		try {
			// If this fails, the default look and feel stays in place.
			UIManager.setLookAndFeel(
					UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception ex) {
		}

		// Create and set up the window.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Create menus
		createMenus();
		
		// Create all other widgets and add to frame
		Component contents = createComponents();
		frame.getContentPane().add(contents);

		// Redirect STDOUT to text area
		setupStdOutRedirection();

		// Display the window.
		frame.pack();
		// pack before showing so the window opens at its preferred size.
		frame.setVisible(true);
	}

	// Redirect STDOUT to text area
	// so that standard output can be displayed in the
	// widget.
	private void setupStdOutRedirection()
	{
		// make new output stream with destination the text area
		TextAreaOutputStream taos = new TextAreaOutputStream(this.textArea);

		// now make new print stream based on it:
		PrintStream ps = new PrintStream(taos);

		// capture standard output and error into ps
		System.setOut(ps);
		// Stack traces printed to stderr also appear in the output window.
		System.setErr(ps);
	}

	/**
	 * Prints an error window
	 *
	 * @param errorTitle title of error message.
	 * @param errorMsg error message to be output.
	 */
	public void printErrorMessage(String errorTitle, String errorMsg){
		JOptionPane.showMessageDialog(
				frame,
				errorMsg,
				errorTitle,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Updates various relations of the current quantum register
	 * and its interaction with the GUI.
	 *
	 * @param nsa new stabilizer array (also used as table model)
	 * @param ncs A new classical store
	 * @param nl new list model (contains program file), or null to keep the current one
	 */
	public void updateGUI(StabilizerArray nsa, ClassicalStore ncs, ListModel nl){
		// update references
		sa = nsa;
		cs = ncs;

		// update program list variable (shows loaded file)
		if (nsa != null){
			// assign our model to jtable
			table.setModel(nsa);

			// call custom fireTableStructChg function to change the tableau
			sa.fireTableStructureChanged();
			sa.fireTableDataChanged();

			// Since we have now operated a program,
			// checkboxes may be enabled.
			verboseCheckBox.setEnabled(true);
			dispAccCheckBox.setEnabled(true);
			debugMatCheckBox.setEnabled(true);
			// special ops should also be enabled.
			anticomItem.setEnabled(true);
			printtableauItem.setEnabled(true);
			printscratchItem.setEnabled(true);
			gaussianItem.setEnabled(true);
			monocnfItem.setEnabled(true);
			this.cnfpOnePartyItem.setEnabled(true);
			this.cnfpTwoPartyItem.setEnabled(true);
			undoopsItem.setEnabled(true);
			
			
			// Also set the states of all checkboxes according to
			// their current respective variable states.
			verboseCheckBox
			.setSelected(
					sa.getVERBOSE()
			);
			dispAccCheckBox
			.setSelected(
					sa.getDISPLAYACCESSES()
			);
			debugMatCheckBox
			.setSelected(
					sa.getDEBUGMATRIX()
			);
		}

		// bit of fuss here... we must update the jlist's model
		// with the new one!
		// it CANNOT just access it!!!
		if (nl != null)
		{
			// The list must be given the new model; changes to a model it does not hold are not
			// displayed.
			list.setModel(nl);
			list.doLayout();
		}
	}

	/**
	 * Checks anticommutativity of the current stabilizer array.
	 */
	public boolean checkAnticom(){
		// Requires sa to be non-null. The menu item calling this is enabled only after updateGUI
		// has received an array.
		return sa.testAntiCommutativity();
	}

	/**
	 * Creates and shows the GUI.
	 *
	 */
	public void start(){
		createAndShowGUI();
	}

	/**
	 * Creates a file and outputs current command history into it.
	 * @param file file to output to.
	 */
	public void outputToFile(File file) throws Exception{
		// FileWriter replaces any existing file and uses the platform default charset.
		BufferedWriter bufw = new BufferedWriter(new FileWriter(file));
		try {
		// Writes whatever model the list currently shows, which after opening a file may not be
		// commandHistory. One command is written per line.
		ListModel lm = list.getModel();
		for (int i = 0; i < lm.getSize(); i++)
		{
			String command = (String)lm.getElementAt(i);
			bufw.write(command);
			bufw.newLine();
		}
		// finally flush and close buffer
		bufw.flush();
		} finally {
		bufw.close();
		}
	}

	/**
	 * Creates a file and outputs all output of so far
	 * into it.
	 * @param file file to output to.
	 */
	public void outputResultsToFile(File file) throws Exception{
		BufferedWriter bufw = new BufferedWriter(new FileWriter(file));
		try {
		String txt = textArea.getText();
		bufw.write(txt);
		// Adds a trailing line break after the whole output text.
		bufw.newLine();

		// finally flush and close buffer
		bufw.flush();
		} finally {
		bufw.close();
		}
	}	
}
