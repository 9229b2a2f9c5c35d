/*
 * Boolean type tag, equal to any other tag named "bool".
 */
package prilanor.qmc;

class QMCBoolean extends QMCType {
	
	public QMCBoolean() {
		super();
	}
	
	public String toString() {
		return "bool";
	}

}
