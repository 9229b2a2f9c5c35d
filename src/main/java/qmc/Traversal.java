package qmc;

/** Base of the classes that walk an execution tree from its root node by node
    (BackTracker, RunExtractor, SavedStatesMatcher).
  */
public abstract class Traversal {

	Tree programTree;
	TreeNode root;
	TreeNode currentNode; // the node the walk is at

	public abstract Object traverse();

	public abstract void recTraverse();
}
