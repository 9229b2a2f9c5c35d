package prilanor.qmc;

// Hadamard gate

class Hadamard implements ReversibleOp {

	/**
	 * Index of the qubit
	 */
	int col;

	/**
	 * Construct the Hadamard gate by supplying the index qubit
	 */
	public Hadamard(int col) {
		this.col = col;
	}

	/**
	 * Hadamard is its own inverse, so undoing it reapplies the gate.
	 */
	public void invert(StabilizerArray sa) {
		sa.opHadamard(col);
	}

	public String toString() {
		return "Hadamard(" + col + ")";
	}
}
