/*
 * Undo record for a Pauli-X on one column, undone by applying it again.
 */
package prilanor.qmc;

class XGate implements ReversibleOp {
	int col;

	public XGate( int colIn) {
		this.col = colIn;
	}
	public void invert( StabilizerArray sa) {
		sa.opX(col);
	}
	public String toString() {
		return ("Pauli-X("+col+")");  
	}
}
