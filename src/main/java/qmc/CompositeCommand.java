/*
 * Holds a command in one of four shapes, chosen by the constructor and recorded in commandType.
 * SINGLESTMT keeps stm, ATOMICBLOCK keeps atomicblock, and NONDETCHOICE or LOOP keep elems, one
 * statement vector per option. The fields of the other shapes stay null, so the option accessors
 * apply only to the last two kinds.
 */
package qmc;

import java.util.Vector;

import cyranix.node.PStatementSequence;
import cyranix.node.PStmt;

public class CompositeCommand {

	Vector<Vector<PStmt>> elems;
	PStmt stm;
	int commandType;
	PStatementSequence atomicblock;
	public static final int SINGLESTMT = 0;
	public static final int NONDETCHOICE = 1;
	public static final int LOOP = 2;
	public static final int ATOMICBLOCK = 3;

	public CompositeCommand(PStatementSequence atomicblock) {
		this.atomicblock = atomicblock;
		commandType = ATOMICBLOCK;
	}

	public CompositeCommand(PStmt s) {
		stm = s;
		commandType = SINGLESTMT;
	}

	public CompositeCommand(Vector<Vector<PStmt>> v, int type) {

		elems = v;
		commandType = type;
	}

	public int getCommandType() {

		return commandType;
	}

	public PStatementSequence getEntireBlock() {
		return atomicblock;
	}

	public PStmt getSingleStmt() {

		if (stm == null) {
			System.out.println("Accessed a non-existent statement!");

		}
		return stm;

	}

	public PStmt getStmtAt(int index, int pos) {

		// A bad index makes elementAt throw, so the null check below only catches a null entry
		// that was stored.
		PStmt result = elems.elementAt(index).elementAt(pos);
		if (result == null) {
			System.out.println("Accessed a non-existent statement!");
		}
		return result;

	}

	public int getTotalOptionsCount() {

		return elems.size();
	}

	public int getOptionLength(int opt) {

		return elems.elementAt(opt).size();
	}

	/**
	 * For options [g1, a] and [g2] this gives "0\tg1\ta\t\n1\tg2\t\n".
	 */
	public String toString() {

		if (commandType == SINGLESTMT)
			return "\t" + stm.toString();
		if (commandType == ATOMICBLOCK)
			return "\t" + atomicblock.toString();

		String result = "";

		for (int i = 0; i < elems.size(); i++) {

			Vector<PStmt> tmp = elems.elementAt(i);
			result += i + "\t";
			for (int j = 0; j < tmp.size(); j++) {
				PStmt tmpstm = tmp.elementAt(j);
				result += tmpstm.toString().trim() + "\t";
			}
			result += "\n";

		}
		return result;
	}

}
