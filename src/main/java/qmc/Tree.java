package qmc;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.Random;
import java.util.Vector;

/**
   A class for implementing trees into which we can insert
   data objects at their nodes
*/
public class Tree implements Serializable {

  /** the root of the tree */
  TreeNode root;

  /** the currently active node in the tree */
  TreeNode currentNode;

  /** an int for indexing the nodes as they
      are inserted into the tree
  */
  int currentNodeIndex;

  /** the constructor is passed the value
      to be stored in the root of the tree
  */
  public Tree(Object theVal) {
    // The root keeps the default index 0; only nodes added through this class are numbered,
    // starting from 1.
    root = new TreeNode(theVal);
    currentNode = root;
    // This is the next index to hand out, so with the root and three added nodes it is 4, which
    // size() reports as the node count.
    currentNodeIndex = 1;
  }

  /** a method to add a new child to the tree
     specifically, the new node is added with the
     current node as its parent
   */
  public void addChild(Object val, String label) {
    // The index is taken before the increment, so the first child gets 1; the parent is set here
    // and again in TreeNode.addChild.
    TreeNode newNode = new TreeNode(val,currentNode);
    newNode.setNodeIndex(currentNodeIndex++);
    // In addition to being set as a child to the current node,
    // the new node also needs to be given a reference back
    // to its parent
    currentNode.addChild(newNode,label);
  }

  /** as below; the final-states mode of the scheduler makes no difference */
  public void addChildAndSetToCurrent(Object val, String label, boolean finalStatesMode) {
    addChildAndSetToCurrent(val, label);
  }

  /** as above but the new node is set as the currentNode */
  public void addChildAndSetToCurrent(Object val, String label) {
    TreeNode newNode = new TreeNode(val,currentNode);
    newNode.setNodeIndex(currentNodeIndex++);
    // In addition to being set as a child to the current node,
    // the new node also needs to be given a reference back
    // to its parent
    currentNode.addChild(newNode,label);
    // then the current node becomes the new child node
    currentNode = newNode;
  }

  /** a method to move the current pointer down the tree */
  public void setChildToCurrent(int ind) {
    // Children are indexed in insertion order; an ind not below the number of children throws
    // ArrayIndexOutOfBoundsException.
    currentNode = currentNode.children.elementAt(ind);
  }

  /** a method to move the current pointer back to an arbitrary node */
  public void setToCurrent(TreeNode node) {
    // Used to return to a saved node once a branch has been explored.
    currentNode = node;
  }

  /** a method to return the root node */
  public TreeNode getRoot() {
    return root;
  }

  /** a method to return the current node */
  public TreeNode getCurrentNode() {
    return currentNode;
  }

  /** a method to print the current node */
  public void printCurrentNode() {
    System.out.println("current node = "+currentNode.getValue());
  }

  /** a method to mark the current node */
  public void markCurrentNode() {
    currentNode.mark();
  }

  /** a method for generating a printable representation
      of the tree. Simply a call on the toString method
      of the root of the tree
  */
  public String toString() {
    return root.toString();
  }

  /** a method for doing a traversal of the entire tree
      the traversal starts with the root
  */
  public String traverse() {
    System.out.println("Doing a traversal of the tree...");
    // Traversal works through currentNode, so it is reset to the root here and is left at the last
    // node visited afterwards.
    currentNode = root;
    recTraverse();
    // Every node is marked by now and marks are never cleared here, so all nodes render filled
    // red; edge labels are still written, node labels are not.
    return root.produceDotGraphCode(false, 0);
  }

  /** a recursive method for doing a traversal of the tree */
  public void recTraverse() {
    // start by printing the value of the current node and
    // marking it
    System.out.println("current node = "+currentNode.getNodeIndex());
    markCurrentNode();
    // then recursively traverse all of its children
    Vector ch = currentNode.getChildren();
    // ch is read before currentNode is reassigned, so moving the pointer to each child does not
    // change which list is iterated; visits are in pre-order and recursion depth equals tree
    // depth.
    for (int i=0; i<ch.size(); i++) {
      currentNode = (TreeNode) ch.elementAt(i); // set the node to the current child
      // now let's recursively call the traversal method
      recTraverse();
    }
  }

  /**
   * showLabels only controls node labels; edge labels are always written.
   */
  public String generateDotCode(boolean showLabels){
    return root.produceDotGraphCode(showLabels, 0);
  }

  public static void main(String args[]) {
    // Input made of D and N characters, expanded by resolveNonDet.
    String tStr = "DNDND";

    String dIStr = resolveNonDet(tStr);

    // Get the user's Desktop dir.
    String desktopDir = System.getProperty("user.home")+System.getProperty("file.separator");
    desktopDir += "Desktop";
    System.out.println("Desktop dir="+desktopDir);
    // If the Desktop folder does not exist, FileWriter throws and only the error message is
    // printed.
    String filename = desktopDir+System.getProperty("file.separator")+ "mygraph.txt";
    File f = new File(filename);

    try{
      FileWriter fw = new FileWriter(f);
      fw.write(dIStr);
      fw.flush();
      fw.close();
      // Renders the dot file to a JPEG beside it; both file names are quoted so paths with spaces
      // stay one argument.
      String command = "C:\\Program Files\\Graphviz2.17\\bin\\dot.exe -Tjpg -o\""+filename+".jpg\" " + "\""+ filename + "\"";
      System.out.println(command);
      // The process is started but not waited for, so the image may not exist yet when the final
      // message prints.
      Runtime.getRuntime().exec(command);
    } catch (Exception exc) {
      // Any failure, including launching the renderer, lands here, and the message below is still
      // printed.
      System.out.println("File I/O Error");
    }
    System.out.println("Tree t has been built from input: "+tStr+":\n See "+filename);
  }

  /**
   * Counts the root plus every node added through this class; nodes added directly on a TreeNode
   * are not counted.
   */
  public int size() {
    // the size is currentNodeIndex
    return currentNodeIndex;
  }

  /** a run from the root down to a leaf, each child chosen at random */
  Vector<TreeNode> randomRun() {
    Random random = new Random();
    Vector<TreeNode> run = new Vector<TreeNode>();
    TreeNode node = root;
    run.add(node);
    while (node.hasChildren()) {
      node = node.getChildren().elementAt(random.nextInt(node.getChildren().size()));
      run.add(node);
    }
    return run;
  }

  /** prints a random run: each transition label and the quantum state it leads to,
      and with withClassical the whole state as well
  */
  public void doRandomWalk(boolean withClassical) {
    for (TreeNode node : randomRun()) {
      SystemState state = (SystemState) node.getValue();
      System.out.println(node.getLabelOfTransitionThatLedToThisNode() + "\n ----> " + state.getQuantumState() + "\t (State " + node.getNodeIndex() + ")");
      if (withClassical)
        System.out.print(state);
    }
  }

  /** prints a random run as a LaTeX table of transition labels and quantum states */
  public void latexRandomWalk() {
    System.out.println("\\begin{tabular}{ll}");
    for (TreeNode node : randomRun()) {
      String label = node.getLabelOfTransitionThatLedToThisNode().trim().replace("_", "\\_").replace("{", "\\{").replace("}", "\\}");
      String state = ((SystemState) node.getValue()).getQuantumState().trim().replace(">", "\\rangle");
      System.out.println("\\texttt{" + label + "} & $" + state + "$ \\\\");
    }
    System.out.println("\\end{tabular}");
  }

  /** a method for determining the non-deterministic paths for a given input
      a simple bounded branching example
  */
  public static String resolveNonDet(String theString) {
    // The root value is "Start"; depth is passed as the loop bound and starts at 0.
    Tree newTree = new Tree("Start");
    int pos=0, depth=0;
    loopresolve(theString,newTree,pos,depth);
    // Both node and edge labels are shown.
    return newTree.generateDotCode(true);
  }

  /** a method for determining the non-deterministic paths for a given input
      this is equivalent to a non-bounded branching procedure
   */
  public static void resolve(String theString, Tree theTree, int pos) {
    System.out.println("resolve("+theString+",...,"+pos+")");
    char[] inputChars = theString.toCharArray();
    while (pos<inputChars.length) {
      char cur = inputChars[pos];
      // A D adds one child valued pos and moves down into it; characters other than D and N are
      // skipped.
      if (cur=='D')
        theTree.addChildAndSetToCurrent(pos,"D");
      if (cur=='N') {
        // An N is marked and branched three ways; each branch continues from pos+1 in its own
        // call, then the pointer returns to t1.
        TreeNode t1 = theTree.getCurrentNode();
        t1.mark();
        int tmpPos = pos;
        // Each N triples the paths, so input with two N characters ends in 9 leaves.
        for (int i=0;i<3;i++) {
          theTree.addChild(pos,"N"+i);
          // Index i names the child just added only because t1 had no children before this loop.
          theTree.setChildToCurrent(i);
          resolve(theString,theTree,pos+1);
          theTree.setToCurrent(t1);
          pos = tmpPos;
        }
        // The rest of the input was handled by the recursive calls, so this level stops.
        break;
      }
      pos++;
    }
  }

  /**
   * Like resolve, but each N branches two ways and may be re-entered at the same position; bound
   * counts those re-entries.
   */
  public static void loopresolve(String theString, Tree theTree, int pos, int bound) {
    System.out.println("loopresolve("+theString+",...,"+pos+","+bound+")");
    char[] inputChars = theString.toCharArray();
    int curbound=0;
    while (pos<inputChars.length) {
      char cur = inputChars[pos];
      // A position re-entered twice stops here, which bounds the recursion.
      if (bound==2)
        return;
      if (cur=='D') {
        System.out.println("cur = D");
        theTree.addChildAndSetToCurrent(pos,"D");
      }
      if (cur=='N') {
        System.out.println("cur = N");
        TreeNode t1 = theTree.getCurrentNode();
        int tmpPos = pos;
        for (int i=0;i<2;i++) {
          // Child values combine position and branch: pos 3 gives 30 and 31.
          theTree.addChild(10*pos+i,"N"+i);
          theTree.setChildToCurrent(i);
          // The child retries the same position with the bound raised by one.
          loopresolve(theString,theTree,pos,bound+1); // here the father calls the child
          // At bound 0 a child does not move past the N directly; only re-entered children also
          // continue from pos+1.
          if (bound!=0)
            loopresolve(theString,theTree,pos+1,bound); // here the second child
          // Marks whichever node the recursive calls left current, which may lie below child i
          // after D steps.
          theTree.markCurrentNode();
          theTree.setToCurrent(t1);
          pos = tmpPos;
        }
        break;
      }
      pos++;
      // Moving past a character resets the re-entry count.
      bound=0;
    }
  }
}
