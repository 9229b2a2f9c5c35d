/*
 * Undo record for a Pauli-Z on one column, undone by applying it again.
 */
package prilanor.qmc;

class ZGate implements ReversibleOp {
	int col;

	public ZGate( int col) {
		this.col = col;
	}

	public void invert( StabilizerArray sa) {
		sa.opZ(col);
	}

	public String toString() {
		return ("Pauli-Z("+col+")");
	}

}
