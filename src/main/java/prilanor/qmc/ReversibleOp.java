package prilanor.qmc;

/**
 * invert undoes the operation: most implementations apply it again, being their own inverse.
 */
interface ReversibleOp {
	public void invert( StabilizerArray sa);
	public String toString();
}
