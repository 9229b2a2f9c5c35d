package qmc;

import java.util.LinkedList;
import java.util.Stack;
import java.util.Vector;

/** Class to traverse tree and extract all runs. Must extend Traversal and
	maintain reference to the corresponding tree.
  */
public class RunExtractor extends Traversal{
	
	//final states of runs
	Stack<TreeNode> finalStatesOfRuns;
	
	/**
	 * After traverse this equals the number of leaves.
	 */
	int runCount; //number of runs in tree
	
	public RunExtractor(Tree programTree)
	{
		this.programTree=programTree;
		finalStatesOfRuns=new Stack<TreeNode>();
	}
	
	/* collects the final states of all runs starting from the root,
		then prints every run. */
	public Object traverse()
	{
		System.out.println("tree traversal using runextractor");
		currentNode=programTree.getRoot();
		recTraverse();
		System.out.println("We have just stored all the final states (tree nodes) in a stack.");	
		processAllRuns();
		return null;
	}

	/* stores all final states (leaf nodes) in a stack and counts them. */
	public void recTraverse ()
	{
		// Leaves are pushed in depth-first order, so popping them prints runs from the last leaf
		// back to the first.
		Vector children = currentNode.getChildren();
		if (children.size()==0)
		{
			finalStatesOfRuns.push(currentNode);
			runCount++;
		}
		for (int i=0; i<children.size(); i++)
		{
			// currentNode is not restored after recursion; the loop resets it from children before
			// each call.
			currentNode = (TreeNode)children.elementAt(i);
			recTraverse ();
		}
	}
	
	/**
	 * go through whole stack and look at all runs of tree
	 */
	public void processAllRuns()
	{
		while (!finalStatesOfRuns.empty())
		{
			LinkedList<TreeNode> nodesList = new LinkedList<TreeNode>();
			printRun(processRun(finalStatesOfRuns.pop(),nodesList));
		}
	}
	
	/**
	 * process one run and return linked list of states reached
	 * @param t node from tree
	 * @param nodesList linked list currently to be returned 
	 * @return the ancestors of t up to the root, nearest first
	 */
	public LinkedList<TreeNode> processRun (TreeNode t,LinkedList<TreeNode> nodesList)
	{
		if (t==programTree.getRoot())
			return nodesList;
		TreeNode parent=t.getParent();
		// The leaf itself is never added; the list starts at its parent.
		nodesList.add(parent);
		if (parent==programTree.getRoot())
			return nodesList;
		else return processRun(parent,nodesList);
	}
	
	public void printRun(LinkedList<TreeNode> ll)
	{	
		while (!ll.isEmpty())
		{
			// removeLast prints from the root down to the leaf's parent.
			System.out.print(ll.removeLast().getNodeIndex()+"; ");
		}
		System.out.println("");
	}
}
