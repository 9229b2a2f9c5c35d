package prilanor.qmc;

// CNot gate

class CNot implements ReversibleOp {

	/**
	 * Index of the control qubit
	 */
	int c;

	/**
	 * Index of the target qubit
	 */
	int t;

	/**
	 * Construct the CNot gate by supplying the control/target qubits
	 */
	public CNot(int c, int t) {
		this.c = c;
		this.t = t;
	}

	/**
	 * CNot is its own inverse, so undoing it reapplies the gate with the same control and target.
	 */
	public void invert(StabilizerArray sa) {
		sa.opCNot(c, t);
	}

	public String toString() {
		return "CNot(" + c + "," + t + ")";
	}
}
