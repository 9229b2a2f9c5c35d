/*
 * Base of the checker's type tags; equality compares their toString names.
 */
package prilanor.qmc;

abstract class QMCType {
	
	public QMCType() {}
	
	public abstract String toString();
	
	public boolean equals(QMCType other) {
		return other != null && this.toString().equals(other.toString());
	}

}
