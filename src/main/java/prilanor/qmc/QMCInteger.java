/*
 * Integer type tag, equal to any other tag named "int".
 */
package prilanor.qmc;

class QMCInteger extends QMCType {

	public QMCInteger() {
		super();
	}
	
	public String toString() {
		return "int";
	}
}
