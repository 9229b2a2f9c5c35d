package qmc;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A tree node holding a value, its child nodes and one edge label per child. It also carries three
 * independent boolean markings and a separate seenBefore flag.
 */
public class TreeNode implements Serializable{
	
	Object val;
	Vector<TreeNode> children;
	private boolean marking0,marking1,marking2;
	/**
	 * Parallel to children: the label at index i names the edge to child i, and dotGraphCode reads
	 * both lists by the same index.
	 */
	Vector <String> labelsToChildren;
	TreeNode parent;
	/**
	 * Kept only by a node that no add or set call has attached under a parent.
	 */
	String labelOfTransitionThatLedHere = "(Starting State)";
	/**
	 * Used as the dot node identifier, so indices must be unique within one tree or dot merges
	 * nodes.
	 */
	int nodeIndex;
	/**
	 * Saved states up to the last savequbit step on the path to this node (0 when there is none),
	 * as the scheduler stores them.
	 */
	int savedStatePos;

	private boolean seenBefore;
	
	
	public TreeNode(Object o)
	{
		val = o;
		children = new Vector<TreeNode>();
		labelsToChildren = new Vector<String>();
		marking0 = false; // unmarked
		marking1 = false;
		marking2 = false;
		seenBefore = false;
	}
	
	/**
	 * Sets only the back-reference; this node is not added to the parent's children list.
	 */
	public TreeNode(Object o, TreeNode parent)
	{
		val = o;
		children = new Vector<TreeNode>();
		labelsToChildren = new Vector<String>();
		marking0 = false; // unmarked
		marking1 = false;
		marking2 = false;
		seenBefore = false;
		this.parent = parent;
	
	}
	
	// one of three independent markings; unknown indices fall back to marking 0
	public boolean isMarked(int x)
	{
		switch(x)
		{
		
			case(0):
			{
				return marking0;
			}
			case(1):
			{
				return marking1;
			}
			case(2):
			{
				return marking2;
			}
			default:
				return marking0;
		}
		
	}
	
	/**
	 * Same as isMarked(0).
	 */
	public boolean isMarked(){
		return marking0;
	}
	
	public void setParent(TreeNode parent)
	{
		this.parent = parent;
	}
	
	public TreeNode getParent()
	{
		return parent;
	}
	
	/**
	 * Copies one marking into another. Equal source and target, or any index outside 0..2, leaves
	 * the node unchanged.
	 */
	public void copyMarking(int source, int target)
	{
		if(source == 0)
		{
			switch(target)
			{
			case(1):
			{
				marking1 = marking0;
				break;
			}
			case(2):
			{
				marking2 = marking0;
				break;
			}
			default:
			{
			}
					
			}
		}
		else if (source == 1)
		{
			switch(target)
			{
			case(0):
			{
				marking0 = marking1;
				break;
			}
			case(2):
			{
				marking2 = marking1;
				break;
			}
			default:
			{
				
			}
			}
		}
		else if (source == 2)
		{
			switch(target)
			{
			case(0):
			{
				marking0 = marking2;
				break;
			}
			case (1):
			{
				marking1 = marking2;
				break;
			}
			default:
			{
				
			}
			}
		}
		
	}
	
	public void mark()
	{
		mark(0);
	}
	
	public void unmark()
	{
		unmark(0);
	}
	
	/**
	 * Indices outside 0..2 are ignored here and in unmark, unlike isMarked, which falls back to
	 * marking 0.
	 */
	public void mark(int i) {
		
		switch(i)
		{
		
		case(0):
	{
		marking0 = true;
		break;
	}
		case(1):
	{
		marking1 = true;
		break;
	}
		case(2):
	{
		marking2 = true;
		break;
	}
			default:
	{
		break;
	}
	}
	}
	
	public void unmark(int i)
	{
		switch(i)
		{
		case(0):
	{
			marking0 = false;
		break;
	}
		case(1):
	{
		marking1 = false;
		break;
	}
		case(2):
	{
		marking2 = false;
		break;
	}
		default:
	{
		break;
	}
	}
	}
	
	/**
	 * Independent of the three markings; mark and unmark never touch it.
	 */
	public boolean seenBefore() {
		return seenBefore;
	}

	public void markAsSeenBefore() {
		seenBefore = true;
	}
	
	public void unmarkAsSeenBefore()
	{
		seenBefore = false;
	}
	
	//sets a NEW edge for the child
	public void setChild(TreeNode n, String label)
	{
		// Overwrites the child's parent and incoming label. A child re-attached elsewhere stays in
		// its old parent's list.
		n.setParent(this);
		n.labelOfTransitionThatLedHere = label;
		// Puts n at index 0, replacing the current first child if there is one.
		if(children.isEmpty()) {
			children.add(0, n);
			labelsToChildren.add(0, label);
		} else {
			children.setElementAt(n, 0);
			labelsToChildren.setElementAt(label, 0);
		}

	}
	
	public void addChild(TreeNode n, String label)
	{
		n.setParent(this);
		n.labelOfTransitionThatLedHere = label;
		children.addElement(n);
		labelsToChildren.addElement(label);

	}
	
	/**
	 * Builds the child and returns it so callers can keep extending the tree from it.
	 */
	public TreeNode addChild(Object o, String label)
	{
		TreeNode n = new TreeNode(o);
		n.setParent(this);
		n.labelOfTransitionThatLedHere = label;
		children.addElement(n);
		labelsToChildren.addElement(label);
		return n;
	}

	public void setNodeIndex(int i) {
		nodeIndex = i;
	}
	
	public int getNodeIndex() {
		return nodeIndex;
	}
	
	public Object getValue () {
		return val;
	}
	
	public boolean hasChildren()
	{
		if(children.isEmpty())
			return false;
		else 
			return true;
	}
	
	public Vector<TreeNode> getChildren(){
		return children;
	}
	
	public Vector <String> getLabelsToChildren(){
		return labelsToChildren;
	}
	
	public String getLabelOfTransitionThatLedToThisNode() {
		return labelOfTransitionThatLedHere;
	}
	
	/**
	 * Substring test on this node's outgoing labels only; any label containing "savequbit" counts.
	 */
	public boolean doesPerformASaveQubit() {
		Enumeration e = labelsToChildren.elements();
		while(e.hasMoreElements()) {
			String tmp = (String) e.nextElement();
			if(tmp.contains("savequbit")) {
				return true;
			}
		}
		return false;
	}
	
	// generate code in dot format
	//withQuantumState says whether we want to draw quantum states in nodes or not
	// markingToView is the one of the three markings that the user currently wants to view
	public String produceDotGraphCode(boolean withQuantumState, int markingToView) {	
		String result = new String();
	    result += "digraph G { \n";
	    result += " rankdir = LR\n";
	    result += "	node [shape=plaintext, fontname=\"Comic Sans MS\", fontsize=14.0]; \n";
	    result += "	edge [arrowhead=\"normal\", fontname=\"Consolas\",penwidth = 2.0,fontsize=12.0]; \n";
	               
	    result += dotGraphCode(withQuantumState,markingToView);
	    result += "}";
	        
	    return result;
	}
	
	// extract code in dot format recursively
	//withQuantumState says whether we want to draw quantum states in nodes or not
	// markingToView is the one of the three markings that the user currently wants to view
	private String dotGraphCode(boolean withQuantumState, int markingToView) {
		String result = new String();
	    // Each edge is written before recursing into its child, and all descendants come before
	    // this node's own attribute line.
	    for (int i=0; i<children.size(); i++) {
	        TreeNode n = children.elementAt(i);
	        result += "\t" + nodeIndex + " -> " + n.getNodeIndex();
	           
	        String labelText = labelsToChildren.elementAt(i);
	        // An empty label produces an edge with no label attribute.
	        if(!labelText.equals("")) {
	            result += "\t[label=\""+ labelText + "\"]";
	        }
	        result += ";\n";
	        result += n.dotGraphCode(withQuantumState,markingToView);
	    }
	        
	    // after extract code from children' nodes,
	    // extract code in this node (e.g. nodeIndex, marking, etc)
	        
	    String nodeMarks = new String();
	    boolean marking_to_check;
	    switch(markingToView)
		{
		case(0):
	{
			marking_to_check=marking0;
		break;
	}
		case(1):
	{
			marking_to_check=marking1;
		break;
	}
		case(2):
	{
			marking_to_check=marking2;
		break;
	}
		default:
	{
		marking_to_check=marking0;
		break;	
	}
	}
		
	    // For now we only want to view ONE marking at a time (marking_to_check)
	    
	    if((markingToView==0)&&(marking0==true)){
	    		nodeMarks+="fillcolor=yellow,style=filled";
	    	}
	    	else if((markingToView==1)&&(marking1==true)){
	    		nodeMarks+="fillcolor=blue,style=filled";

	    	}
	    	else if((markingToView==2)&&(marking2==true)){
	    		nodeMarks+="fillcolor=red,style=filled";

	    	}
	    	
	        
	    if(withQuantumState) {
	        // The comma is needed only when a fill attribute already precedes the label.
	        if(!nodeMarks.equals("")) {
	            nodeMarks += ",";
	        }
	        if(val instanceof SystemState) 
	        	nodeMarks += "label=\"" + ((SystemState) val).getQuantumState() + "\"";
	        else
	        	nodeMarks += "label=\"" + val + "\"";
	            
	    }   
	       
	    // A node with no attributes gets no line, so dot shows it with its default label, the
	    // nodeIndex.
	    if(!nodeMarks.equals("")) {
	            result += "\t" + nodeIndex + "\t[" + nodeMarks + "];\n";
		}
	        
	    return result;
	}
	
	public String toString()
	{
		// Example: A with leaf children B and C gives "[ A -> [ B ]\n A -> [ C ]\n A ]\n".
		String result = "[ " + val;
		Enumeration e = children.elements();
		while(e.hasMoreElements())
		{
			TreeNode n = (TreeNode) e.nextElement();
			result += " -> " + n.toString() + " ";
			result += val;
		}
		result += " ]\n";	
		return result;
	}
	
	public static void main(String [] args)
	{
	}
	
}
