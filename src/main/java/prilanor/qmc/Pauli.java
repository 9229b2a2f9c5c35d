package prilanor.qmc;

// Symbolic constants for the four Pauli matrices - I X Y Z

public enum Pauli {

	I, X, Y, Z
};
