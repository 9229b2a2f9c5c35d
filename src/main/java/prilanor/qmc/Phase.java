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
		// Only the column is stored, and undoing the gate passes it to opPhase and opZ.
		this.col = col;
	}

	public void invert(StabilizerArray sa) {
		// S is not its own inverse: S.S.S = S.Z undoes it.
		sa.opPhase(col);
		sa.opZ(col);
	}

	public String toString() {
		return "Phase(" + col + ")";
	}
}
