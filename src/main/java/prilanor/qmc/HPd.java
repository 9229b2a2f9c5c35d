package prilanor.qmc;

// H.P^dagger gate

class HPd implements ReversibleOp {

	/**
	 * Index of the  qubit
	 */
	int col;

	/**
	 * Construct the gate by supplying the index qubit
	 */
	public HPd(int col) {
		// The column of the stabilizer array that the gate acts on.
		this.col = col;
	}

	/**
	 * Undoing H.P^dagger applies P.H, which is its inverse.
	 */
	public void invert(StabilizerArray sa) {
		sa.opPH(col);
	}

	public String toString() {
		return "HPd(" + col + ")";
	}
}
