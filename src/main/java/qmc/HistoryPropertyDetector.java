package qmc;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.AQuantumEqualityQuantumterm;
import telvavio.node.PQuantumterm;

// detects if a QCTL formula (or qptl) contains a quantum equality term.

public class HistoryPropertyDetector extends DepthFirstAdapter {

   boolean result = false;
   PQuantumterm term;

   public boolean getResult() {
      return result;
   }
   
   public void caseAQuantumEqualityQuantumterm (AQuantumEqualityQuantumterm node) {
   	  result = true;
   }
   
}
