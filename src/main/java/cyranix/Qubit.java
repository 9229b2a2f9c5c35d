package cyranix;

/**
 * Wraps one index, which PropositionalFormulaChecker uses to read its valuation array; the default
 * index is 0.
 */
public class Qubit {

  private int qubitIndex;

  public Qubit() { qubitIndex=0; }

  public Qubit (int i) {
    qubitIndex = i;
  }

  public void setValue (int i) {
    qubitIndex = i;
  }

  public int getValue() {
    return qubitIndex;
  }

  public String toString ()
  {
    return("Qubit["+qubitIndex+"]");
  }

}
