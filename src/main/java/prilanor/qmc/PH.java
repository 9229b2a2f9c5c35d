package prilanor.qmc;

// P.H gate

class PH implements ReversibleOp {

	/**
	 * Index of the qubit
	 */
	int col;

	/**
	 * Construct the gate by supplying the index qubit
	 */
	public PH(int col) {
		this.col = col;
	}

	/**
	 * Undoing P.H applies H.P^dagger, which is its inverse.
	 */
	public void invert(StabilizerArray sa) {
		sa.opHPd(col);
	}

	public String toString() {
		return "PH(" + col + ")";
	}
}
