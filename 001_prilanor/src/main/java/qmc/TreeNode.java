package qmc;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a single node in a tree data structure. It is created so that the interpreter could produce a representation of
 * the program state graph.
 *
 * The class supports the production of DOT code (e.g., for Graphviz).
 *
 */
public class TreeNode implements Serializable {

    /**
     * The value associated with a tree node.
     */
    Object val;

    /**
     * What is the label of the transition that led to the exploration of this state?
     */

    String labelOfTransitionThatLedHere="(Starting State)";

    /**
     * An integer index used to identify tree nodes (e.g., in the generated DOT code).
     */
    int nodeIndex;

    /**
     * The parent of a tree node.
     */
    TreeNode parent;

    /**
     * The labelsToChildren of a node store the array of labels of outgoing arcs.
     */
    Vector<String> labelsToChildren;

    /**
     * Children of a tree node are a vector of pointers to other tree nodes.
     */
    Vector<TreeNode> children;

    /**
     * Three independent markings (indexed 0, 1 and 2) and a visited flag.
     */
    private boolean marking0;
    private boolean marking1;
    private boolean marking2;
    private boolean seenBefore;

    /**
     * Creates a new tree node with a default value (set to the specified parameter).
     *
     * @param val the value to be used as the node's default value.
     */
    public TreeNode(Object val){
        // Leaves parent null and the incoming label as "(Starting State)", so a node built this
        // way acts as a root until addChild adopts it.
        this.val=val;
        children=new Vector<>();
        labelsToChildren =new Vector<>();

        this.marking0=false;
        this.marking1=false;
        this.marking2=false;
        this.seenBefore=false;
    }// constructor

    /**
     * Sets the parent link only. The label stays "(Starting State)" and this node is not added to
     * the parent's children; addChild does both.
     */
    public TreeNode(Object val, TreeNode parent){
        this.val=val;
        children=new Vector<>();
        labelsToChildren =new Vector<>();

        this.marking0=false;
        this.marking1=false;
        this.marking2=false;
        this.seenBefore=false;
        this.parent=parent;
    }// constructor2


    /**
     * Checks if nodes are marked or not.
     * @return a boolean representing the state of the marking attribute.
     */

    public boolean isMarked(int mark){

        // Indices other than 0, 1 and 2 read marking0, so isMarked(7) returns the same as
        // isMarked(0).
        switch (mark){
            case 0: return marking0;
            case 1: return marking1;
            case 2: return marking2;
            default: return marking0;
        }

    }// isMarked - capability

    public boolean isMarked(){

        return marking0;
    }// isMarked - convenience

    public void setParent(TreeNode pnt){
        parent = pnt;
    }

    public TreeNode getParent(){
        return parent;
    }


    public void copyMarking(int src, int tgt){

        // Copying a marking onto itself, or using an index outside 0 to 2, changes nothing. For
        // example, copyMarking(1, 0) sets marking0 to marking1's value.
        if(src==0){

            switch (tgt){

                case 1: { marking1 = marking0; break; }
                case 2: { marking2 = marking0; break; }
            }//switch

        }// copy from marking0

        else if(src==1){

            switch (tgt){

                case 0: { marking0 = marking1; break; }
                case 2: { marking2 = marking1; break; }

            }//switch

        }// copy from marking1

        else if(src==2){

            switch (tgt){

                case 0: { marking0 = marking2; break; }
                case 1: { marking1 = marking2; break; }

            }//switch

        }// copy from marking2
    }// copyMarking

    /**
     * Marks a node as marked (capability) with default marking0.
     */

    public void mark(){
        mark(0);
    }

    /**
     * Unmarks a node (capability) with default marking0.
     */

    public void unmark(){
        unmark(0);
    }

    /**
     * Marks a node as marked (capability)
     */

    public void mark(int mark){

        // Indices outside 0 to 2 are ignored here and in unmark, unlike isMarked, which falls back
        // to marking0.
        switch (mark){
            case 0: { marking0 = true; break;}
            case 1: { marking1 = true; break;}
            case 2: { marking2 = true; break;}
        }

    }// mark.

    /**
     * Unmarks a node (capability)
     */

    public void unmark(int mark){

        switch (mark){
            case 0: { marking0 = false; break; }
            case 1: { marking1 = false; break; }
            case 2: { marking2 = false; break; }
        }

    }// unmark.


    /**
     *
     * This method returns a boolean telling if this node has been already visited before.
     *
     * @return whether this node has been already seen and visited.
     */
    public boolean seenBefore(){

        return seenBefore;
    }// seenBefore

    /**
     * Marks this node as already seen/visited.
     */
    public void markAsSeenBefore(){

        seenBefore=true;
    }// markAsSeenBefore

    /**
     * This method removes this node's mark as already seen/visited.
     */
    public void unmarkAsSeenBefore(){

        seenBefore=false;
    }// unmarkAsSeenBefore


    /**
     * This method adds a new child to this node.
     * @param node
     *
     */
    public void addChild(TreeNode node, String labelOfTransitionThatLedHere){

        // The child and its label are appended together. children and labelsToChildren stay
        // index-aligned as long as children are added only through addChild, and dotGraphCode
        // pairs them by index.
        node.setParent(this);
        node.labelOfTransitionThatLedHere=labelOfTransitionThatLedHere;
        children.addElement(node);
        labelsToChildren.addElement(labelOfTransitionThatLedHere);

    }// addChild - existing node

    /**
     * This method creates a new child for this node, with the content passed as the parameter.
     * @param o
     */
    public TreeNode addChild(Object o, String labelOfTransitionThatLedHere){

        // The new node starts with no children. Its own label and this node's outgoing label are
        // set to the same string.
        TreeNode child=new TreeNode(o);

        child.setParent(this);
        child.labelOfTransitionThatLedHere=labelOfTransitionThatLedHere;
        children.addElement(child);
        labelsToChildren.addElement(labelOfTransitionThatLedHere);

        return child;

    }// addChild - new node from value

    /**
     * This method sets this node's integer index.
     * @param index
     */
    public void setNodeIndex(int index){

        this.nodeIndex=index;
    }// setNodeIndex

    /**
     * This method returns the integer index of this node.
     * @return this node's integer index.
     */
    public int getNodeIndex(){

        return this.nodeIndex;
    }// getNodeIndex

    /**
     * This method returns the value stored in the current node.
     * @return the value stored in this node.
     */
    public Object getValue(){

        return val;
    }// getValue

    /**
     * This method returns whether this node has children.
     * @return whether this node has children.
     */
    public boolean hasChildren(){

        return !children.isEmpty();
    }// hasChildren

    /**
     * This method returns the children of this tree node.
     * @return A vector containing this tree node's children.
     */
    public Vector<TreeNode> getChildren(){

        // The live vector is returned, so changes made by the caller alter the tree itself.
        return children;
    }// getChildren


    /**
     * This method returns the labels on the outgoing arcs.
     * @return the vector of labelsToChildren to children nodes (i.e. transitions).
     */
    public Vector<String> getLabelsToChildren() {
        return this.labelsToChildren;
    }

    /**
     * This method returns the label of the transition that led to this node.
     * @return the label of the transition that led the exploration to the current node.
     */
    public String getLabelOfTransitionThatLedToThisNode() {
        return this.labelOfTransitionThatLedHere;
    }

    /**
     * This method checks whether any outgoing transition of this node performs a "savequbit".
     * @return whether a label of an outgoing arc contains "savequbit".
     */
    public boolean doesPerformASaveQubit() {

        // Only this node's direct outgoing arcs are checked, not its descendants. The match is by
        // substring, so a label containing the text anywhere counts.
        for(Enumeration<String> lInLabels=labelsToChildren.elements(); lInLabels.hasMoreElements(); ){

            if(lInLabels.nextElement().contains("savequbit"))
                return true;
        }

        return false;
    }// doesPerformASaveQubit



    /**
     * This is the main method to support the production of DOT code.
     *
     * @return The DOT code, as a String, that represents the tree structure rooted in this node.
     */
    public String produceDotGraphCode(boolean displayLabels, int markIndex){

        /* The string to expose the GRAPHVIZ code obtained from calling this procedure. */
        String dotGraphCodeToReturn = new String();

        /* Consistent with DOT's documentation, we open the file with directed style. */
        dotGraphCodeToReturn += "digraph G { \n";

        /* We then configure the properties of the generated graph. */
        dotGraphCodeToReturn += " rankdir = LR\n";
        dotGraphCodeToReturn += "\tnode [shape=plaintext, fontname=\"Comic Sans MS\", fontsize=14.0]; \n";
        dotGraphCodeToReturn += "\tedge [arrowhead=\"normal\", fontname=\"Consolas\",penwidth = 2.0,fontsize=12.0]; \n";

        /* Here is where the main part takes place; it is based on a recursive procedure that parses the tree and generates
        the GRAPHVIZ code along the way.
         */

        dotGraphCodeToReturn += this.dotGraphCode(displayLabels, markIndex);

        /* To finalise the production of the code, we just close the file with a curly bracket (C-style). */
        dotGraphCodeToReturn += "}";

        return dotGraphCodeToReturn;

    }// produceDotGraphCode

    /**
     * This is the main procedure that performs the task of generating DOT code.
     *
     * This will be accomplished by interpreting the tree as a graph structure and then traversing it to obtain the DOT code.
     */
    private String dotGraphCode(boolean displayLabels, int markIndex){

        /* The string to expose the GRAPHVIZ code obtained from calling this procedure. */
        String dotGraphCodeToReturn = new String();

        TreeNode childNode;

        /* At first, we recursively generate code for all vertices in this tree. */
        for(int index=0; index<children.size(); index++){

            // Node indices must be unique across the tree, since DOT merges statements that share
            // an id. Every node has index 0 until setNodeIndex is called.
            childNode=children.elementAt(index);

            /* Add transition information between this node and its child (using the -> representation). */
            dotGraphCodeToReturn += "\t"+this.nodeIndex+" -> "+childNode.getNodeIndex(); // source -> target

            // Each stored label must be non-null, because equals is called on it. An empty label
            // produces an unlabelled edge.
            String labelOutgoingArc = labelsToChildren.elementAt(index);

            if (!labelOutgoingArc.equals("")) {
                /* Only non-empty arc labels are written out. */
                dotGraphCodeToReturn += "\t[label=\"" + labelOutgoingArc + "\"]";
            }

            /* Use semicolon notation to show GRAPHVIZ that this is the end of this edge statement. */
            dotGraphCodeToReturn += ";\n";

            /* Now we can invoke the same procedure but recursively (i.e., passing in the child node as the tree from
             * which we seek to list vertices.
             */
            dotGraphCodeToReturn += childNode.dotGraphCode(displayLabels, markIndex);

        }// for - a for-loop to parse all children of the tree.

        /* Node attributes: fill colour for the selected marking and, optionally, the node label. */
        String nodeDecorations = "";

        // Only the marking selected by markIndex is coloured: 0 yellow, 1 blue, 2 red. Any other
        // index colours nothing.
        if(markIndex == 0 && marking0)
        {
            nodeDecorations += "fillcolor=yellow,style=filled";
        }
        else if(markIndex == 1 && marking1)
        {
            nodeDecorations += "fillcolor=blue,style=filled";
        }
        else if(markIndex == 2 && marking2)
        {
            nodeDecorations += "fillcolor=red,style=filled";
        }

        if(displayLabels){

            /* Separate the label from any preceding colour attributes. */
            if(!nodeDecorations.equals(""))
                nodeDecorations += ",";

            // System states are labelled by their quantum state alone. Any other value uses its
            // toString, and a null value prints as null.
            if(this.val instanceof SystemState) {
                SystemState tempState = (SystemState) val;
                nodeDecorations += "label=\""+tempState.getQuantumState()+"\"";
            }//if
            else
                nodeDecorations += "label=\""+val+"\"";

        }

        // A node with neither colour nor label gets no statement of its own; DOT still draws it
        // from its edges. Because children are handled first, this statement follows the whole
        // subtree. For node 3 with marking1 set, markIndex 1 and labels on, the line is
        // \t3\t[fillcolor=blue,style=filled,label="..."];
        if(!nodeDecorations.equals("")) {
            nodeDecorations="\t"+nodeIndex+"\t["+nodeDecorations+"]";
            dotGraphCodeToReturn += nodeDecorations+";\n";
        }

        /* Return back to the point where this method was called (recursive approach). */
        return dotGraphCodeToReturn;

    }// dotGraphCode

    public String toString(){

        /* Start with a square bracket (for producing a tree-based list). */
        String stringToReturn = "[ "+val;

        // The parent's value is repeated after each child. For root A with leaf children B and C,
        // the result is "[ A -> [ B ]\n A -> [ C ]\n A ]\n".
        for(Enumeration<TreeNode> lChildren=children.elements(); lChildren.hasMoreElements();)

            /* This is invoked recursively so that it could navigate over the entire tree structure. */
            stringToReturn+=" -> "+lChildren.nextElement().toString()+" "+val;

        /* Return the completely constructed string with a square bracket (to surround the tree-based list). */
        return stringToReturn+" ]\n";

    }// toString

    public static void main (String args[]) {


    }// main

}// TreeNode
