/*
 * Finds the tree node whose index equals stateNumber by a depth-first search from the root. It
 * then climbs parent links to collect the path and prints it root first, with each node's
 * transition label and quantum state. The search leaves currentNode on the found node, and
 * processTheState and findAndQueryState rely on that.
 */
package qmc;

import java.util.LinkedList;
import java.util.Vector;

public class BackTracker extends Traversal{

	LinkedList<TreeNode> theRun;
	int stateNumber;
	boolean found;
	
	public BackTracker(Tree progrTree, int stateNumber) {

		programTree = progrTree;
		root = programTree.getRoot();
		this.stateNumber = stateNumber;
		found = false;
		theRun = new LinkedList<TreeNode>();
	}


	@Override
	public Object traverse() {
		
		currentNode = root;
		recTraverse();
		
		if (found) {
			this.processTheState();
			this.printRun();
		}else{
			System.out.println("BackTracker: WE DIDN'T FIND THE TREE NODE WITH STATE NUMBER "+stateNumber );
		}
		
		return null;
	}
	
	@Override
	public void recTraverse() {

		if (currentNode.getNodeIndex() == stateNumber ) {
			found = true;
			
		}else {
		
			Vector<TreeNode> children = currentNode.getChildren();

			for (int i=0; i<children.size(); i++) {
				currentNode = children.elementAt(i);
				recTraverse();
				// Stopping here keeps currentNode on the matching node, since no later sibling
				// overwrites it.
				if (found) {
					break;
				}
			}
			
		}
		
	}

	public void processTheState() {
		
		storeStateInRun();
		
		if (currentNode == root) {
			return;
		}
		
		// Example: a match two levels down stores itself, then its parent, then the root, so
		// theRun is [match, parent, root].
		currentNode = currentNode.getParent();
		
		if (currentNode != root) {
			processTheState();
		}else {
			storeStateInRun();
		}
		
	}
	public void storeStateInRun() {
		
		theRun.add(currentNode);
		
	}
	public void printRun() {
		while(!theRun.isEmpty()){
		// Taking from the end reverses the collection order, so the root is printed first.
		TreeNode node = theRun.removeLast();
		System.out.print(node.getLabelOfTransitionThatLedToThisNode()+"\n "
				+ "----> "+((SystemState)(node.getValue())).getQuantumState() + 
				"\t (State "+ node.getNodeIndex()+")\n");
		}
		
		System.out.println("State "+stateNumber+" reached. ");
		
	}
	
	public void findAndQueryState() {
		
		currentNode = root;
		recTraverse();
		if (found) {
			SystemState ss = ((SystemState)(currentNode.getValue()));
			System.out.println(ss );
		}else
			System.out.println("BackTracker: WE DIDN'T FIND THE TREE NODE WITH STATE NUMBER "+stateNumber );
	}
	

}
