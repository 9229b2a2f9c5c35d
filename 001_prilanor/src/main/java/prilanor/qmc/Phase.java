package prilanor.qmc;

// Phase gate

class Phase implements ReversibleOp {

	/**
	 * Index
	 */
	int col;

	/**
	 * Construct the gate by supplying the index qubit
	 */
	public Phase(int col) {
		// Only the column is stored, and undoing the gate passes it to opPhase.
		this.col = col;
	}

	public void invert(StabilizerArray sa) {
		sa.opPhase(col);
	}

	public String toString() {
		return "Phase(" + col + ")";
	}
}
