/*
 * Counts AAllocnewFactor nodes during a tree walk; total keeps growing across repeated applies.
 */
package cyranix;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AAllocnewFactor;

class RealQubitCounter extends DepthFirstAdapter {
  int total;

  
  public void caseAAllocnewFactor (AAllocnewFactor factor) {
    total++;
  }
  
  public int getQubitCount () {
    return total;
  }
  
}
