/*
 * Undo record for a swap of two stabilizer rows; undoing it swaps the same two rows again.
 */
package prilanor.qmc;

class RowTranspose implements ReversibleOp {
	int row1,row2;

	public RowTranspose( int r1, int r2) {
        this.row1 = r1;
		this.row2 = r2;
	}

	public void invert( StabilizerArray sa) {
		sa.opRowTranspose(row1,row2);
	}

    public String toString() {
	    return("RowSwap(" + row1 + "," + row2 + ")");
	}
}
