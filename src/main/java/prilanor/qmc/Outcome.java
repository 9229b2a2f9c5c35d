package prilanor.qmc;

// This class records the outcome(s) of any measurements during a QMC operation.

public class Outcome {

	// Constants denoting the nature of an outcome.
	public static final boolean RANDOM =  true;
	public static final boolean DETERMINATE = false;

	// Enumeration members
	private int value;
	private boolean nature;

	/**
	 * nature is RANDOM (true) when the outcome came from a random measurement and DETERMINATE
	 * (false) otherwise. isRandom returns it unchanged.
	 */
	public Outcome(int value, boolean nature) {
		this.value = value;
		this.nature = nature;
	}

	public int getValue() {
		return value;
	}

	public boolean isRandom() {
		return nature;
	}

	public String toString() {
		String description = "" + (nature ? "Random " : "Determinate ");
		return description + "measurement, outcome = " + value;
	}
}
