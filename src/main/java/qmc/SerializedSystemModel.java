/*
 * Bundles the program tree, saved qubit stack, program name, final system state and dot output
 * file into one Serializable object. The constructor sets every field, and each getter returns the
 * reference it was given.
 */
package qmc;

import java.io.File;
import java.io.Serializable;
import java.util.Stack;

/**
 * Serializable holder of all the objects required to build a formula-checkable model.
 */
public class SerializedSystemModel implements Serializable {

	private Tree programTree;
	private Stack<SavedQubitState> savedStates;
	private String progName;
	private SystemState sys;
	private File dot_output_file;
	
	public SerializedSystemModel(Tree programTree, Stack<SavedQubitState> savedStates, String progName, SystemState sys, File dot_output_file)
	{
		this.programTree=programTree;
		this.savedStates=savedStates;
		this.progName=progName;
		this.sys=sys;
		this.dot_output_file=dot_output_file;
	}

	public Tree getProgramTree() {
		return programTree;
	}
	public Stack<SavedQubitState> getSavedStates() {
		return savedStates;
	}
	public String getProgName() {
		return progName;
	}
	public File getDotFile() {
		return dot_output_file;
	}
	/**
	 * Returns the state passed as sys to the constructor.
	 */
	public SystemState getFinalState() {
		return sys;
	}
	
}
