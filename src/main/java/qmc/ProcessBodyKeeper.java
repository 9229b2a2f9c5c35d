package qmc;

import java.util.ArrayList;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.ABody;
import cyranix.node.ACommandSequence;
import cyranix.node.PCommand;

/**
 * A class used to populate a command array (one array per process) - each
 * element in that array should be associated to a command within a sequence of commands 
 * given in program syntax.
 */
public class ProcessBodyKeeper extends DepthFirstAdapter {
   
	/**
	 * Null until a body has been applied to this visitor.
	 */
	private PCommand [] arrayOfCommands;
	
	public PCommand[] getCommandArray(){
		return arrayOfCommands;
	}
	
    /**
     *    Body = {noargs} CommandSequence 
     */
    public void caseABody(ABody node){	
    	// Visits only the body's command sequence.
    	node.getCommandSequence().apply(this);
    }

    /**
     * CommandSequence = [command]: Command 
     */    
    public void caseACommandSequence(ACommandSequence node){
    	// Does not descend into the commands, so nested sequences never replace this top-level
    	// array; the command order is kept.
    	ArrayList x=new ArrayList(node.getCommand());
    	Object [] temp=x.toArray();    	
    	arrayOfCommands=new PCommand[temp.length];
    	for (int i=0;i<temp.length;i++)
    		arrayOfCommands[i]=(PCommand) temp[i];
    }
	
}
