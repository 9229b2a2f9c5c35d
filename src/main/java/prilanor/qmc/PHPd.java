package prilanor.qmc;

// P.H.P^dagger gate

class PHPd implements ReversibleOp {

	/*
	 * Index of the supplied qubit
	 */
	int col;

	/*
	 * Construct the gate by supplying the index qubit
	 */
	public PHPd(int col) {
		this.col = col;
	}

	/**
	 * P.H.P^dagger squares to the identity, so undoing it reapplies the gate.
	 */
	public void invert(StabilizerArray sa) {
		sa.opPHPd(col);
	}

	public String toString() {
		return "PHPd(" + col + ")";
	}
}
