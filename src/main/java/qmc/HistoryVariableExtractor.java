package qmc;

import java.util.Stack;

import telvavio.analysis.DepthFirstAdapter;
import telvavio.node.AHistoryvariableidentifier;
import telvavio.node.AQualifiedidentifier;
import telvavio.node.PQualifiedidentifier;
import telvavio.node.TIdentifier;
import telvavio.node.TPidentifier;

// This class is used to extract the required history variable
// for interpreting a history property term. The extraction
// is either from the current system state, or, when the identifier
// carries a history tag, from the saved state at the given position
// of the stack of saved states. A qubit is returned as a SavedQubitState.

class HistoryVariableExtractor extends DepthFirstAdapter {

   SystemState sys;
   Stack<SavedQubitState> savedQubitStates;
   int run, savedStatePos;
   Object result;
   boolean isHistoryVar; // identifier carries a history tag
   
   public HistoryVariableExtractor(SystemState s, Stack<SavedQubitState> ssqs, int r, int p) {
   	sys = s;
   	savedQubitStates = ssqs;
   	run = r;
   	savedStatePos = p;
   }
   
   public void caseAHistoryvariableidentifier(AHistoryvariableidentifier node) {
      // use the qualifiedidentifier case, but correct references to the current system
      // or the saved qubit states stack, as appropriate

      if (node.getHistory() != null) {
      	 // history tag is present
      	 isHistoryVar = true;
      } else { isHistoryVar = false; }

      // set up the identifier for examination
      PQualifiedidentifier id = node.getQualifiedidentifier();
      id.apply(this);
      Object temp = getOut(id);
      result = temp;
      setOut(node, temp);
   }
   
   public Object getResult() {
      return result;
   }
   
   
   // AQualifiedidentifier gives basically the same code, but not requiring the
   // history part of the term.

   public void caseAQualifiedidentifier(AQualifiedidentifier node) {

	  // variable given in the formula is either plain or localized to a process
	  // need to check this and get the required information.

      TPidentifier pid = node.getPidentifier();
      TIdentifier id = node.getIdentifier();
  	
      String pn = "";
      String pid_plain = id.getText();
      String programName = sys.getProgramName();
      String fullid;

      if (pid != null) {
	      if (!pid.getText().equals(programName))
		 fullid = pid.getText();
	      else
		 fullid = "MAIN";
      } else
	      fullid = "MAIN";

      pn += fullid+"."+pid_plain;
      
      Object temp;
      
      if (isHistoryVar && savedStatePos == 0) {
	 // no savequbit step before this state: there is no saved state to read.
	 temp = null;

      } else if (isHistoryVar) {
	 // retrieve a variable from the state saved by the last savequbit step before
	 // this state (savedStatePos counts the saved states up to it) rather than the
	 // current system state.

	 SystemState savedSys = savedQubitStates.get(savedStatePos - 1).getSystemState();
	 
	 Type pntype = savedSys.getTypeOfVariable(fullid, pid_plain);
	 temp = savedSys.getVariable(fullid, pid_plain);

	 if (pntype==Type.QUBITTYPE && temp != null) {
	      // a qubit is compared by its state, so pass it on with the state it is in.
	      temp = new SavedQubitState(fullid, pid_plain, (Qubit) temp, savedSys);
	 }     	      

      } else {
	      // ordinary retrieval from current system state
   
	      Type pntype = sys.getTypeOfVariable(fullid, pid_plain);
	      temp = sys.getVariable(fullid, pid_plain);
	
	      if (pntype==Type.QUBITTYPE && temp != null) {
		      temp = new SavedQubitState(fullid, pid_plain, (Qubit) temp, sys);
	      }
      }

      setOut(node, temp);
   }

}
