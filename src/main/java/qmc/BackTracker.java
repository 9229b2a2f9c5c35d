package qmc;

import java.util.LinkedList;
import java.util.Vector;

// Traverses the given tree until it finds the node with the given
// node index, then prints the path from the root to that node
public class BackTracker extends Traversal{
    boolean found;
    int stateNumber;
    LinkedList<TreeNode> theRun;

    public BackTracker(Tree programTree, int stateNumber) {
	this.programTree = programTree;
	this.root = programTree.getRoot();
	this.stateNumber = stateNumber;
	found = false;
	theRun = new LinkedList<TreeNode>(); 
    }
    public Object traverse() {
	// Use a depth-first search, since the next state to be processed
	// is invariably a child of the current state
	currentNode = root;
	recTraverse();
	if (found) {
	    // The run is found. Print it
	    processTheState();
	    printRun();
	} else {
	    System.out.println("BackTracker: WE DIDN'T FIND THE TREE NODE WITH STATE NUMBER " + stateNumber);
	}
	return null;
    }
    public void recTraverse() {
	// On a match this returns without moving currentNode, and the found check in each caller's
	// loop stops the search, so currentNode is left on the matching node.
	if (currentNode.getNodeIndex() == stateNumber) {
	    // We've found the tree node with the given node number;
	    found = true;
	    // We need to work out the path from the root to this node
	    return;
	} else {
	    // visit each of the children
	    Vector children = currentNode.getChildren();
	    for (int ii = 0; ii < children.size(); ii++) {
		// children is local to each call, so moving currentNode deeper does not lose this loop's
		// place.
		currentNode = (TreeNode) children.elementAt(ii);
		recTraverse();
		if (found) {
		    return;
		}
	    }
	}
    }
    public void processTheState() {
	// Process the current SystemState
	storeStateInRun();
	// The root is its own run
	if (currentNode == root)
	    return;
	// Walks parent links, storing the target first and the root last.
	currentNode = currentNode.getParent();
	if (currentNode == root) {
	    storeStateInRun();
	    return;
	} else {
	    processTheState();
	}
    }
    public void storeStateInRun() {
	theRun.add(currentNode);
    }
    public void printRun() {
	while (!theRun.isEmpty()) {
	    // removeLast reverses the stored order, so the run prints from the root down to the
	    // requested state.
	    TreeNode my_node = theRun.removeLast();
	    System.out.print( my_node.getLabelOfTransitionThatLedToThisNode() + "\n ----> " + ((SystemState)my_node.getValue()).getQuantumState() + "\t (State " + my_node.getNodeIndex() + ")\n");
	}
	System.out.println("State " + stateNumber + " reached. ");
    }
    // Print information about a specific state, given its state number
    public void findAndQueryState() {
	// Use a depth-first search, since the requested state is
        // invariably a descendant of the initial state
	currentNode = root;
	recTraverse();
	if (found) {
	    // The requested node is found. Print it
	    SystemState my_s = (SystemState)currentNode.getValue();
	    System.out.println(my_s);
	} else {
	    System.out.println("BackTracker: DIDN'T FIND THE TREE NODE WITH STATE NUMBER " + stateNumber);
	}
    }
}
