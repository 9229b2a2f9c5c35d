/*
 * Turns one parsed command into a CompositeCommand by walking its subtree depth-first. Each case
 * passes its result up through setOut, and a parent applies a child before reading that child's
 * result with getOut, so that order must be kept. An option sequence becomes a vector that holds
 * one statement vector per option, guard first. A single statement and an atomic block each get
 * their own CompositeCommand constructor.
 */
package qmc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AComAtomicCommand;
import cyranix.node.AComIfCommand;
import cyranix.node.AComLoopCommand;
import cyranix.node.AComStmtCommand;
import cyranix.node.AOption;
import cyranix.node.AOptionSequence;
import cyranix.node.AStatementSequence;
import cyranix.node.AStmt;
import cyranix.node.POption;
import cyranix.node.POptionSequence;
import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

public class CommandAnalyser extends DepthFirstAdapter {

	private CompositeCommand output;
	private boolean isLoop;
	private boolean isNonDeterministicChoice;
	private Vector<PStmt> statementList;

	public CompositeCommand getCommandObject() {
		return output;
	}
	
	/**
	 * Holds the vector built for the most recently visited option; CommsDetector.caseAOption
	 * applies a fresh analyser to a single option and reads the result here.
	 */
	public Vector<PStmt> getStmtList(){
		
		return statementList;
		
		
	}
	
	@Override
	public void caseAComStmtCommand(AComStmtCommand node) {
		
		PStmt x = node.getStmt();
		output = new CompositeCommand(x);

	}
	
	@Override
	public void caseAComIfCommand(AComIfCommand node) {

		isNonDeterministicChoice = true;

		POptionSequence oseq = node.getOptionSequence();
		oseq.apply(this);

		// The cast matches what caseAOptionSequence stores for this node.
		Vector<Vector<PStmt>> cand = (Vector<Vector<PStmt>>) getOut(oseq);
		output = new CompositeCommand(cand, CompositeCommand.NONDETCHOICE);

	}

	public void caseAComLoopCommand(AComLoopCommand node) {

		isLoop = true;
		POptionSequence oseq = node.getOptionSequence();
		oseq.apply(this);
		Vector<Vector<PStmt>> cand = (Vector<Vector<PStmt>>) getOut(oseq);
		output = new CompositeCommand(cand, CompositeCommand.LOOP);

	}

	/**
	 * An atomic command runs its option, guard first, as one block. The block holds copies of the
	 * statements, since a node has only one parent.
	 */
	@Override
	public void caseAComAtomicCommand(AComAtomicCommand node) {

		node.getOption().apply(this);
		List<PStmt> block = new ArrayList<PStmt>();
		for (PStmt s : (Vector<PStmt>) getOut(node.getOption()))
			block.add((PStmt) s.clone());
		output = new CompositeCommand(new AStatementSequence(block));

	}

	public void caseAOptionSequence(AOptionSequence node) {

		Vector<Vector<PStmt>> elem = new Vector<Vector<PStmt>>();

		List<POption> copy = new ArrayList<POption>(node.getOption());
		for (POption epo : copy) {
			epo.apply(this);
			Vector<PStmt> stmtseq = (Vector<PStmt>) getOut(epo);
			stmtseq.trimToSize();
			elem.addElement(stmtseq);

		}

		elem.trimToSize();
		setOut(node, elem);

	}

	public void caseAOption(AOption node) {

		PStmt thestatement = node.getStmt();
		PStatementSequence seq = node.getStatementSequence();
		
		thestatement.apply(this);
		seq.apply(this);

		PStmt s = (PStmt) getOut(thestatement);
		Vector<PStmt> nodeseq = (Vector<PStmt>) getOut(seq);
		
		// Example: an option with guard g followed by a and b yields [g, a, b], so position 0 of
		// each option is its guard.
		nodeseq.insertElementAt(s, 0); //stmt is executed at the beginning of the option 
		
		// Each option overwrites this, so after a whole option sequence it holds only the last
		// option's vector.
		statementList = nodeseq;

		setOut(node, nodeseq);

	}

	public void caseAStmt(AStmt node) {

		// A statement is its own result, so getOut on it returns the same node.
		setOut(node, node);
	}
	
	public void caseAStatementSequence(AStatementSequence node) {

		
		Vector<PStmt> suffixelements = new Vector<PStmt>();

		List<PStmt> copy = new ArrayList<PStmt>(node.getStmt());

		for (PStmt es : copy) {

				suffixelements.addElement(es);

			
		}
		
		setOut(node, suffixelements);
	}
}
