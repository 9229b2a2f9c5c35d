/*
 * Extracts the commands of a process body into an array: applying it to an ABody visits only its
 * command sequence, whose commands are copied in order into arrayOfCommands for getCommandArray,
 * which returns null until a sequence has been visited.
 */
package cyranix;

import java.util.ArrayList;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.ABody;
import cyranix.node.ACommandSequence;
import cyranix.node.PCommand;

class ProcessBodyKeeper extends DepthFirstAdapter {
/*############################################################################*/
/*##################################ATTRIBUTES################################*/
	private PCommand[] arrayOfCommands;
/*############################################################################*/
/*###################################METHODS##################################*/	
	public PCommand[] getCommandArray() {
		return arrayOfCommands;
	}
	
	public void caseABody(ABody node) {
 		node.getCommandSequence().apply(this);
 	}

	public void caseACommandSequence(ACommandSequence node){
		// Copying through an untyped list and casting each element yields a typed PCommand[];
		// visiting another sequence replaces the earlier array.
		ArrayList aux = new ArrayList(node.getCommand());
		Object[] objects = aux.toArray();
		arrayOfCommands = new PCommand[objects.length];
		for(int i = 0; i<objects.length; i++) {
			arrayOfCommands[i] = (PCommand)objects[i];
		}
	}		 
	
	
	}
