/*
 * Undo record for a Pauli-Y on one column, undone by applying it again.
 */
package prilanor.qmc;

class YGate implements ReversibleOp {
	int col;

	public YGate( int col) {
		this.col = col;
	}

	public void invert( StabilizerArray sa) {
		sa.opY(col);
	}

	public String toString() {
		return ("Pauli-Y("+col+")");  
	}
}
