package prilanor.qmc;

// H.P.P.H.P^dagger gate

class HPPHPd implements ReversibleOp {

	/*
	 * Index of the  qubit
	 */
	int col;

	/*
	 * Construct the gate by supplying the index qubit
	 */
	public HPPHPd(int col) {
		// The column of the stabilizer array that the gate acts on.
		this.col = col;
	}

	public void invert(StabilizerArray sa) {
		// Only the column is stored, and undoing the gate passes it to opHPPHPd.
		sa.opHPPHPd(col);
	}

	public String toString() {
		return "HPPHPd(" + col + ")";
	}
}
