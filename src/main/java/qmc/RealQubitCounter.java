/*
 * Counts each AAllocnewFactor node met during a cyranix tree walk; read the count with
 * getQubitCount after apply.
 */
package qmc;

import cyranix.analysis.DepthFirstAdapter;
import cyranix.node.AAllocnewFactor;

/**
 * Class that counts the caseAAllocnewFactor objects.
 */
class RealQubitCounter extends DepthFirstAdapter
{
	
	int total;
	
	public void caseAAllocnewFactor(AAllocnewFactor node)
	{
		total++;
	}
	
	public int getQubitCount()
	{
		return total;
	}
}
