package prilanor.qmc;

// Column-tranpose operation:  swap columns c1 and c2 of Stabilizer-array

class ColTranspose implements ReversibleOp {

	/*
	 * Indices of col1 and col2
	 */
	int col1, col2;

	/*
	 * Construct the col-transpose gate by supplying the column indices.
	 */
	public ColTranspose(int c1, int c2) {
		col1 = c1;
		col2 = c2;
	}

	/**
	 * Swapping the same two columns again restores the array, so the swap is its own inverse.
	 */
	public void invert(StabilizerArray sa) {
		// Swap columns col1 and col2
		sa.opColTranspose(col1, col2);
	}

	public String toString() {
		return "ColSwap(" + col1 + "," + col2 + ")";
	}
}
