package qmc;

import java.util.Stack;
import java.util.Vector;

/** Class to traverse tree and report, for every node, the run it belongs to
	and the saved qubit stack position reached by counting the savequbit
	transitions passed so far.
  */
public class SavedStatesMatcher extends Traversal{
	
	//final states of runs
	Stack<TreeNode> finalStatesOfRuns;
	
	int runCount; //number of runs in tree
	
	int runIndex;
	
	String currentLabel;
	
	int savedStatesStackPos;
	
	public SavedStatesMatcher(Tree programTree)
	{
		this.programTree=programTree;
		finalStatesOfRuns=new Stack<TreeNode>();
		currentLabel="";
	}
	
	public Object traverse()
	{
		currentNode=programTree.getRoot();
		recTraverse();
		return null;
	}

	/**
	 * traverse depth-first and stop at each run. adjust counters each time depending on the labels.
	 */
	public void recTraverse ()
	{
		
		// The counters never decrease, so each node sees totals from every node visited before it
		// in depth-first order, not only from its ancestors.
		operateOnCurrentState(runIndex,savedStatesStackPos);
		
		Vector children = currentNode.getChildren();
		Vector labelsToChildren = currentNode.getLabelsToChildren();
		
		for (int i=0; i<children.size(); i++)
		{
			currentNode = (TreeNode)children.elementAt(i);
			// labelsToChildren is read in step with children and needs an entry for each child.
			currentLabel = (String)labelsToChildren.elementAt(i);
			
			/* if we are at an end state, then we're obviously done with the run, so let's
			 * increment the run counter.
			 */
			if (!currentNode.hasChildren())
			{
				// runIndex rises on stepping onto a leaf, before it is reported, so the first run
				// is numbered 1.
				runIndex++;
			}
			
			if (currentLabel.contains("savequbit"))
			{
				savedStatesStackPos++;
			}
			
			recTraverse ();
		}
	}
	
	public void operateOnCurrentState(int run, int saved)
	{
		System.out.println("We are in state "+ currentNode.getNodeIndex()+" and we are using stack element "+saved+" (this is run "+run+")");
	}
	
}
