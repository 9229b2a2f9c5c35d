package prilanor.qmc;

import java.io.Serializable;

/**
 * A simple class to represent complex numbers.
 */
public class ComplexNumber implements Serializable {

	/**
	 * Store the real and imaginary parts
	 */
	double realpart, imagpart;

	/**
	 * Construct from another complex number
	 */
	public ComplexNumber(ComplexNumber c) {
		this.realpart = c.getRealPart();
		this.imagpart = c.getImagPart();
	}

	/**
	 * Build quantity from a single argument - purely real
	 */
	public ComplexNumber(double re) {
		realpart = re;
		imagpart = 0;
	}

	/**
	 * Build quantity from a single integer argument - purely real
	 */
	public ComplexNumber(int re) {
		realpart = re;
		imagpart = 0;
	}

	/**
	 * Build quantity from two arguments
	 */
	public ComplexNumber(double re, double im) {
		realpart = re;
		imagpart = im;
	}

	public ComplexNumber(int re, int im) {
		realpart = re;
		imagpart = im;
	}

	/**
	 * toString method
	 */
	public String toString() {

		// Real part
		String ans = Double.toString(realpart);

		// Imaginary part
		if (imagpart > 0) {
			// A zero imaginary part is left out, and a negative one is printed with a minus sign.
			// For example, (3,-2) gives "3.0 - 2.0i" and (3,0) gives "3.0".
			ans = ans + " + " + imagpart + "i";
		}
		if (imagpart < 0) {
			ans = ans + " - " + Math.abs(imagpart) + "i";
		}

		return ans;
	}

	/**
	 * Return the real part
	 */
	public double getRealPart() {
		return realpart;
	}

	/**
	 * Return the imag part
	 */
	public double getImagPart() {
		return imagpart;
	}

	/**
	 * Return the abs value
	 */
	public double getMagnitude() {
		return Math.sqrt((realpart * realpart) + (imagpart * imagpart));
	}

	/**
	 * Return the argument of the complex number in MINUS pi to pi.
	 */
	public double getArgument() {
		// atan2 gives an angle in [-pi, pi] and returns 0 at the origin. For example, (0,1) gives
		// pi/2.
		return Math.atan2(imagpart, realpart);
	}

	/**
	 * Return the conjugate
	 */
	public ComplexNumber getConjugate() {
		return new ComplexNumber(realpart, -imagpart);
	}

	/**
	 * Return the square
	 */
	public ComplexNumber getSquared() {
		double a = realpart;
		double b = imagpart;

		// (a+bi)^2 = (a^2 - b^2) + 2abi. For 1+2i this gives -3+4i.
		return new ComplexNumber(a * a - b * b, 2 * a * b);

	}

	/**
	 * Return true if this complex number is purely real, otherwise false
	 */
	public boolean isReal() {
		// This is an exact comparison, so any nonzero imaginary part, however small, makes it
		// false.
		return imagpart == 0f;
	}

	/**
	 * Are two complex numbers equal?
	 */
	public boolean equals(ComplexNumber c) {
		// This overloads Object.equals rather than overriding it, so hash maps and equals(Object)
		// still compare by identity. Both parts must match exactly.
		return (realpart == c.getRealPart()) && (imagpart == c.getImagPart());
	}
}
