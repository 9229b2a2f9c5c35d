package cyranix;

import java.util.Enumeration;
import java.util.Vector;

/**
   A class to represent an internal node of a tree
*/
public class TreeNode {

  /** the current value of the node */
  Object val;

  /** the parent of the node */
  TreeNode parent;

  /** the labels on the outgoing edges that go to this node's children */
  Vector<String> labelsToChildren;

  /** the children of the node */
  Vector<TreeNode> children;

  /** a boolean variable to mark nodes in a traversal */
  boolean isMarked;

  /** a boolean variable to mark if a node has been seen before in a traversal */
  boolean seenBefore;

  /** the index assigned to this node when it is inserted into a tree */
  int nodeIndex;

  /** the constructor is passed a argument of type Object (or
      of some subtype of Object)
      through which the node's new value is set
  */
  public TreeNode(Object value) {
    // nodeIndex stays 0 and parent null until set.
    val = value;
    children = new Vector<TreeNode>();
    labelsToChildren = new Vector<String>();
    isMarked = false;
    seenBefore = false;
  }

  /**
   * Same as above, with the parent set at construction.
   */
  public TreeNode(Object value, TreeNode pnt) {
    val = value;
    children = new Vector<TreeNode>();
    labelsToChildren = new Vector<String>();
    isMarked = false;
    seenBefore = false;
    parent = pnt;
  }

  /** a method to retrieve the value of the node's marked field */
  public boolean isMarked() {
    return isMarked;
  }

  /** a method to set the node's parent */
  public void setParent(TreeNode pnt) {
    parent = pnt;
  }

  /** a method to return the node's parent */
  public TreeNode getParent() {
    return parent;
  }

  /** a method to mark the node */
  public void mark() {
    isMarked = true;
  }

  /** a method to unmark the node */
  public void unmark() {
    isMarked = false;
  }

  /** a method to find out if a node has been seen before */
  public boolean seenBefore() {
    return seenBefore;
  }

  /** a method to mark the node as seen before */
  public void markAsSeenBefore() {
    seenBefore = true;
  }

  /** a method to add a child to the calling node */
  public void addChild(TreeNode childNode, String label) {
    childNode.setParent(this); // the parent of the new child node gets set to this
    // children and labelsToChildren must stay the same length: entry i of each describes the same
    // edge, and dotGraphCode reads them by that shared index.
    children.addElement(childNode);
    // An empty label means no edge label is drawn; a null label makes dotGraphCode throw.
    labelsToChildren.addElement(label);
  }

  /** a method to create and add a new child node to the
      calling node.
      Object val can be passed by this method
  */
  public TreeNode addChild(Object val, String label) {
    // The new node keeps index 0, so in dot output it shares an id with any other index-0 node,
    // such as a Tree root.
    TreeNode newNode = new TreeNode(val);
    newNode.setParent(this);
    children.addElement(newNode);
    labelsToChildren.addElement(label);
    return newNode;
  }

  /** a method to set the nodeIndex of a node */
  public void setNodeIndex(int nI) {
    nodeIndex = nI;
  }

  /** a method to get the nodeIndex of a node */
  public int getNodeIndex() {
    return nodeIndex;
  }

  /** a method to return the current value of the node */
  public Object getValue() {
    return val;
  }

  /** a method to check if the node has any children */
  public boolean hasChildren() {
    return !children.isEmpty();
  }

  /** a method to return the Vector of the
      node's children
  */
  public Vector<TreeNode> getChildren() {
    // Returns the live list, not a copy; adding to it directly bypasses the matching label list.
    return children;
  }

  /**
     a method for generating a dotgraph representation of the current tree
  */
  public String produceDotGraphCode(boolean showLabel) {
    // For root 0 with one unmarked child 1 on edge "D" and no node labels, the result is digraph G
    // { \n\trankdir=LR \n\t0 -> 1\t[label="D"];\n}.
    String dotGraphCodeString = new String();
    dotGraphCodeString = dotGraphCodeString+"digraph G { \n";
    dotGraphCodeString = dotGraphCodeString+"\trankdir=LR \n";
    dotGraphCodeString = dotGraphCodeString + this.dotGraphCode(showLabel);
    dotGraphCodeString = dotGraphCodeString+"}";
    return dotGraphCodeString;
  }

  /**
   * Pre-order: each edge line is followed by the child's whole subtree, and this node's own
   * attribute line comes last.
   */
  private String dotGraphCode(boolean showLbl){
    String retString = new String();
    for (int i=0;i<children.size();i++){
      TreeNode tchild = children.elementAt(i);
      retString = retString+"\t"+getNodeIndex()+" -> "+tchild.getNodeIndex();
      // Check the label on the outgoing edge for the child node
      String edgeLabel = labelsToChildren.elementAt(i),labelAttribute="";
      // An empty label leaves the edge unlabelled, but the edge line is still written.
      if (!edgeLabel.equals("")) {
        labelAttribute = "[label=\""+edgeLabel+"\"]";
        retString = retString+"\t"+labelAttribute;
      }
      retString = retString +";"+"\n";
      retString = retString + tchild.dotGraphCode(showLbl);
    }
    // attributes of this node itself
    String tmpStr = "";
    if (isMarked) {
      tmpStr = tmpStr+"color=red,style=filled";
    }
    if (showLbl==true) {
      // The comma is added only when the marked style is already present.
      if (!tmpStr.equals("")) {
        tmpStr = tmpStr + ",";
      }
      // Values of type SystemState are labelled by getQuantumState() rather than by their
      // toString().
      if (getValue() instanceof SystemState) {
        // obtain the quantum state
        tmpStr = tmpStr + "label=\""+((SystemState) getValue()).getQuantumState()+"\"";
      } else {
        tmpStr = tmpStr + "label=\""+getValue()+"\"";
      }

    }
    // A node that is neither marked nor labelled gets no line and appears only through its edges;
    // a lone such root gives an empty graph.
    if (!tmpStr.equals("")) {
      retString = retString+("\t"+getNodeIndex()+"\t["+tmpStr+"];"+"\n");
    }
    return retString;
  }


  /** a method for generating a printable representation
      of the entire (sub)tree; a recursive method that traverses
      the current node and all its descendants
  */
  public String toString() {
    // Each child's subtree is followed by this node's value again: root A with children B and C
    // gives "[ A -> [ B ]\n A -> [ C ]\n A ]\n".
    String tmpString = "[ "+val;
    Enumeration children_enum = children.elements();
    while (children_enum.hasMoreElements()) {
      TreeNode tmpNode = (TreeNode) children_enum.nextElement();
      tmpString = tmpString + " -> " + tmpNode.toString() + " ";
      tmpString = tmpString + val;
    }
    return (tmpString+" ]"+"\n");
  }

  public static void main(String args[]) {
    // empty
  }
}
