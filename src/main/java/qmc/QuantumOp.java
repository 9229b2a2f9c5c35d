package qmc;

/**
 * Enumeration of known quantum operations, excluding measurement.
 */
enum QuantumOp
{
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	CNOT,
	HADAMARD,
	PHASE,
	X,
	Y,
	Z
}
