package prilanor.qmc;

/**
 * invert applies the same operation again; each implementation is its own inverse.
 */
interface ReversibleOp {
	public void invert( StabilizerArray sa);
	public String toString();
}
