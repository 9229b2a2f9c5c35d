package qmc;

import java.io.File;
import java.util.Enumeration;
import java.util.Stack;

import net.caltaren.zgrviewer.NikViewer;

import org.jscience.mathematics.number.Complex;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.ADeserialisingFormula;
import telvavio.node.AGethelpFormula;
import telvavio.node.ALatexrandomwalkcaseFormula;
import telvavio.node.ALaunchviewerFormula;
import telvavio.node.ALoadfileFormula;
import telvavio.node.ALoadpropFormula;
import telvavio.node.APlaywithsavedFormula;
import telvavio.node.APrinttraceFormula;
import telvavio.node.AQuerystateFormula;
import telvavio.node.ARandomwalkcaseFormula;
import telvavio.node.ARandomwalkwithclasscaseFormula;
import telvavio.node.ASerialisingFormula;
import telvavio.node.ATemporalcaseFormula;
import telvavio.node.ATestingFormula;

import prilanor.qmc.StabilizerArray;

// Formula evaluator when looking at the top level: checks
// property declaration and delegates property checking to
// lower level.

public class FormulaTopLevel extends DepthFirstAdapter {

	Tree programTree;
	SystemState sys;
	String progName;
	File dot_output_file;
	Stack<SavedQubitState> savedQubitStates;
	CyraNixMain main; // used when loading formula files
	boolean lastEvaluationResult; // result of the last property checked
	
	public FormulaTopLevel(Tree tt, SystemState ss, String pn, Stack<SavedQubitState> s, File fi) {
		programTree = tt;
		sys = ss;
		progName = pn;
		savedQubitStates = s;
		dot_output_file = fi; // the file where the dot graphical data was saved.
	}

	// Until a model is built or loaded the fields are null: the commands on the model
	// then say so instead of failing.
	boolean noModel() {
		if (programTree != null) return false;
		System.out.println("No model loaded: use loadfile \"file\" or restoremodel \"file\" first.");
		return true;
	}

	public void caseATemporalcaseFormula(ATemporalcaseFormula node) {
		if (noModel()) return;
		sys.setProgramName(progName);

		TemporalFormulaCheckerOverTree fc = new TemporalFormulaCheckerOverTree(programTree, savedQubitStates);
		node.apply(fc);
		
		boolean result = fc.getLastEvaluationResult();
		lastEvaluationResult = result;
		
		System.out.println("\n\nQMC: Final Evaluation Result for the Formula "+
			node.getTemporalterm().toString().trim()+" is: "+
			Boolean.valueOf(result).toString().toUpperCase());

                TreeNode root = programTree.getRoot();
                
                ProcessScheduler.printToNewFile(root.produceDotGraphCode(true, 2),"afterformula-withst-m0");
                ProcessScheduler.printToNewFile(root.produceDotGraphCode(false, 2), "afterformula-nost-m0");		
	}
	
	public boolean getLastEvaluationResult() {
		return lastEvaluationResult;
	}
	
	public void caseAPrinttraceFormula(APrinttraceFormula node) {
		if (noModel()) return;
		// print out all states from initial to state n
		int n = Integer.parseInt(node.getNumber().getText());
		BackTracker bt = new BackTracker(programTree, n);
		bt.traverse();
	}
	
	public void caseAQuerystateFormula(AQuerystateFormula node) {
		if (noModel()) return;
		// print out all variables in the state n

		int n = Integer.parseInt(node.getNumber().getText());
		BackTracker bt = new BackTracker(programTree, n);
		bt.findAndQueryState();
	}
	
	public void caseASerialisingFormula(ASerialisingFormula node) {
		// serialise the program tree, save in a file and return to the
		// read more loop.
		
		/* We need to save the Tree programTree, SystemState sys,
		 * String progName, Stack<SavedQubitState> savedQubitStates
		 * and the file dot_output_file 
		 */

		String filename = node.getFilename().getText().replace('"',' ').trim();
		
		System.out.println("Will now serialize the model to the file: "+filename);
		
		SerializedSystemModel ssm = new SerializedSystemModel(programTree, savedQubitStates, progName, sys, dot_output_file);
		java.io.FileOutputStream fos = null;
		java.io.ObjectOutputStream out = null;
		
		long before = System.currentTimeMillis();
		
		try {
			fos = new java.io.FileOutputStream(filename);
			out = new java.io.ObjectOutputStream(fos);
			out.writeObject(ssm);
			out.close();
						
			long after = System.currentTimeMillis();
			System.out.println("Object serialization successful. Time taken: "+((after-before)/1000)+" seconds.");
		} catch (Exception x) {
			System.out.println("FILE I/O ERROR");
			x.printStackTrace();
		} finally {
			try {
				if (fos != null) fos.close();
			} catch (java.io.IOException e) {
			}
		}
	}

	public void caseADeserialisingFormula(ADeserialisingFormula node) {
		// deserialise a program tree from a file and return to the 
		// read more loop.
		
		String filename = node.getFilename().getText().replace('"',' ').trim();
		
		System.out.println("Will now deserialize the model from the file: "+filename);
		
		java.io.FileInputStream fis = null;
		java.io.ObjectInputStream in = null;
	
		long before = System.currentTimeMillis();
		
		try {
			fis = new java.io.FileInputStream(filename);
			in = new java.io.ObjectInputStream(fis);
			SerializedSystemModel ssm = (SerializedSystemModel) in.readObject();
			
			// now retrieve the contents of ssm
			programTree = ssm.getProgramTree();
			savedQubitStates = ssm.getSavedStates();
			progName = ssm.getProgName();
			sys = ssm.getFinalState();
			dot_output_file = ssm.getDotFile();
			
			in.close();
			
			long after = System.currentTimeMillis();
			System.out.println("Object deserialization successful. Time taken: "+((after-before)/1000)+" seconds.");
			
		} catch (Exception x) {
			System.out.println("FILE I/O ERROR");
			x.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
				else if (fis != null) fis.close();
			} catch (java.io.IOException e) {
			}
		}
	}
	
	public void caseAGethelpFormula(AGethelpFormula node) {
		// print out the help message for interactive mode commands.
		
		String hlp = "";
		hlp += "QMC Interactive Mode Commands: \n\n";
		hlp += "property F\n\tCheck the QCTL property F against the current model.\n";
		hlp += "randomwalk\n\tPrint out a randomly selected run of the current model, printing the quantum state.\n";
		hlp += "randomwalkwithclass\n\tAs for randomwalk, but print out classical state also.\n";
		hlp += "latexrandomwalk\n\tAs for randomwalk, but output LaTeX code for typesetting.\n";
		hlp += "savedstates\n\tPrint out the contents of the saved states stack.\n";
		hlp += "viewer\n\tLoad ZGRViewer with the graph of the execution tree for the current model.\n";
		hlp += "trace n\n\tPrint out the entire run leading to the state at node n of the execution tree.\n";
		hlp += "query n\n\tPrint out the contents of the state at node n of the execution tree.\n";
		hlp += "loadfile \"file\"\n\tLoad the QMC model from the specified file on disk.\n";
		hlp += "loadpropfile \"file\"\n\tLoad the QMC properties from the specified file on disk.\n";
		hlp += "savemodel \"file\"\n\tSave the internal data structure for the currently loaded model to disk.\n";
		hlp += "restoremodel \"file\"\n\tRestore the internal data structure from the specified file.\n";
		hlp += "test\n\tThis command is a hook for testing.\n";
		hlp += "help\n\tDisplay this information.\n";
		hlp += "exit\n\tExit the program.\n";
		
		System.out.println(hlp);
	}
	
	public void caseALoadfileFormula(ALoadfileFormula node) {
		// load a model from a file
		
		// read the model from the specified file, and parse it.
		String filename = node.getFilename().getText().replace('"',' ').trim();
		String contents = "";
		
		System.out.println("Current working directory: "+System.getProperty("user.dir"));
		
		java.io.File inf = new java.io.File(filename);		
		if (inf.canRead()) {
			System.out.println("Opening file: "+inf.getPath());

			try {
				java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(inf));
				StringBuffer sb = new StringBuffer();
				String temp;
				while ((temp = reader.readLine()) != null) {
					sb.append(temp);
					sb.append("\n");
				}
				reader.close();
				contents = sb.toString();
			} catch (java.io.IOException e) {
				System.out.println("File I/O Error.");
				e.printStackTrace();
			}
			
			// clear current internal storage
			main = new CyraNixMain();
			main.recognize(contents);
			
			programTree = main.getprogramTree();
			sys = main.getfinalState();
			progName = main.getprogName();
			savedQubitStates = main.getsavedQubitStates();
			dot_output_file = main.getdot_output_file();
			
		} else
			System.out.println("FILE I/O ERROR.");
	}
	
	public void caseALoadpropFormula(ALoadpropFormula node) {
		// load a set of properties from a file.
		
		// this method assumes that the programTree etc are exactly correct
		// in what we have stored in the fields.
		
		String filename = node.getFilename().getText().replace('"',' ').trim();
		String contents = "";
		
		System.out.println("Current working directory: "+System.getProperty("user.dir"));
		
		java.io.File inf = new java.io.File(filename);		
		if (inf.canRead()) {
			System.out.println("Opening formula file: "+inf.getPath());

			try {
				java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(inf));
				StringBuffer sb = new StringBuffer();
				String temp;
				while ((temp = reader.readLine()) != null) {
					sb.append(temp);
					sb.append("\n");
				}
				reader.close();
				contents = sb.toString();
			} catch (java.io.IOException e) {
				System.out.println("File I/O Error.");
				e.printStackTrace();
			}
			
			if (main == null) {
				main = new CyraNixMain();
				main.setprogramTree(programTree);
				main.setfinalState(sys);
				main.setprogName(progName);
				main.setsavedQubitStates(savedQubitStates);
				main.setdot_output_file(dot_output_file);
			}
			
			main.formulae_recognize(contents, this);
		
		} else {
			System.out.println("FILE I/O Error: "+inf.getPath());
		}		
	}

	public void caseARandomwalkcaseFormula(ARandomwalkcaseFormula node) {
		if (noModel()) return;
		// an interactive mode command: randomwalk - simulate randomly a trace of the system
		
		programTree.doRandomWalk(false);
	}
	
	public void caseARandomwalkwithclasscaseFormula(ARandomwalkwithclasscaseFormula node) {
		if (noModel()) return;
		// an interactive mode command: randomwalkwithclass - as randomwalk, but with
		// the classical state as well.
		
		programTree.doRandomWalk(true);
	}

	public void caseALatexrandomwalkcaseFormula(ALatexrandomwalkcaseFormula node) {
		if (noModel()) return;
		// an interactive mode command: latexrandomwalk
		programTree.latexRandomWalk();
	}

	public void caseAPlaywithsavedFormula(APlaywithsavedFormula node) {
		if (noModel()) return;
		// an interactive mode command: savedstates
		// print out the saved states from the whole run.

		System.out.println("The saved states in the whole computation are:");
		Enumeration e = savedQubitStates.elements();
		while (e.hasMoreElements()) {
			SavedQubitState sqs = (SavedQubitState) e.nextElement();
			System.out.println(sqs);
		}
	}

	public void caseALaunchviewerFormula(ALaunchviewerFormula node) {
		if (noModel()) return;
		// an interactive mode command: viewer
		// launch the ZGRViewer for viewing and interacting with the resulting dot graph.
		
		NikViewer viewer = new NikViewer(dot_output_file);
	}
	
	public void caseATestingFormula(ATestingFormula node) {
		// an interactive mode command: test
		// hooks into an internal method for testing.

		System.out.println("testing...");
		
		Complex c = Complex.valueOf(3,20);
		System.out.println("Complex number: "+c);
		
		// now some work with the Stabilizer Array
		System.out.println("Systematic testing of Stabilizer Array class...");
		
		StabilizerArray stbz = new StabilizerArray(1,1);
		System.out.println("before applying X: "+stbz.printStateVector());
		stbz.applyX(0);
		System.out.println("after applying X: "+stbz.printStateVector());
		stbz.print_full_tableau();
		stbz.print_scratch_row();

		System.out.println("Allocating two new qubits...");
		stbz.allocateNewQubit();
		stbz.print_full_tableau();
		stbz.print_scratch_row();
		System.out.println("after allocating 1: "+stbz.printStateVector());
		stbz.allocateNewQubit();
		System.out.println("after allocating 2: "+stbz.printStateVector());
	}
}
