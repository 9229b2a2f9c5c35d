/*
 * Keeps named classical variables of two kinds, integers and booleans, in a shared name list plus
 * one value map per kind and a type map. A new...Variable call must come first: it registers the
 * name, stores a default value and records its type, and the set and get calls refuse names absent
 * from the name list. Errors and duplicates are reported on standard output instead of being
 * thrown, and lookups then fall back to defaults.
 */
package prilanor.qmc;

import java.util.HashMap;
import java.util.Vector;

// This class stores classical variables.

public class ClassicalStore {

	// Classical-variable data stores
	Vector<String> allIdentifiers;
	/**
	 * Declared by name across both kinds; the value maps only hold names of their own kind.
	 */
	HashMap<String, Integer> integerStore = new HashMap<String, Integer>();
	HashMap<String, Boolean> booleanStore;
	HashMap<String, QMCType> typeStore;

	public ClassicalStore() {
		booleanStore = new HashMap<String, Boolean>();
		typeStore = new HashMap<String, QMCType>();
		allIdentifiers = new Vector<String>(10);
	}

	public HashMap<String, QMCType> getTypeStore() {
		return typeStore;
	}

	/**
	 * Replaces the type map alone; the name list and value maps stay as they are, so types and
	 * names can diverge.
	 */
	public void setTypeStore(HashMap<String, QMCType> typeStore) {
		this.typeStore = typeStore;
	}

	// --- Methods for the manipulation of integer quantities---
	public void newIntVariable(String identifier) {
		// The name list is shared by both kinds, so an int cannot reuse a name already taken by a
		// bool and vice versa.
		if (allIdentifiers.contains(identifier)) {
			System.out.println("Variable Warning: Identifier " + identifier + " already in use.");    //MAKE THIS AN EXCEPTION        
		} else {
			System.out.println("New INT variable " + identifier + " has been initialized.");
			allIdentifiers.addElement(identifier);
			// A declared int reads as 0 until set.
			integerStore.put(identifier, new Integer(0));
			typeStore.put(identifier, new QMCInteger());
		}
	}

	public void setIntVariable(String identifier, int value) {
		if (this.checkVariable(identifier)) {
			System.out.println("Assigning value " + value + " to int variable " + identifier + ".");
			integerStore.put(identifier, new Integer(value));
		} else {
			System.out.println("Variable Error: Identifier " + identifier + " has not been declared.");    //MAKE THIS AN EXCEPTION        
		}
	}

	public int getIntVariable(String identifier) {
		// Undeclared names read as -1. A declared bool name passes checkVariable but is missing
		// from integerStore, so it also yields -1, with no message.
		int value = -1;
		if (this.checkVariable(identifier)) {
			if (integerStore.containsKey(identifier)) {
				value = integerStore.get(identifier).intValue();
			}
		} else {
			System.out.println("Variable Error: Identifier " + identifier + " has not been declared.");    //MAKE THIS AN EXCEPTION        
		}
		return value;
	}

	/**
	 * Tests only declaration by name, regardless of kind.
	 */
	public boolean checkVariable(String identifier) {
		if (allIdentifiers.contains(identifier)) {
			return true;
		}
		return false;
	}

	// --- Methods for the manipulation of Boolean quantities---
	public void newBoolVariable(String identifier) {
		if (allIdentifiers.contains(identifier)) {
			System.out.println("Variable Warning: Identifier " + identifier + " already in use.");    //MAKE THIS AN EXCEPTION        
		} else {
			System.out.println("New BOOL variable " + identifier + " has been initialized.");
			allIdentifiers.addElement(identifier);
			booleanStore.put(identifier, new Boolean(false));
			typeStore.put(identifier, new QMCBoolean());
		}
	}

	public void setBoolVariable(String identifier, boolean value) {
		if (this.checkVariable(identifier)) {
			System.out.println("Assigning value " + value + " to bool variable " + identifier + ".");
			booleanStore.put(identifier, new Boolean(value));
		} else {
			System.out.println("Variable Error: Identifier " + identifier + " has not been declared.");    //MAKE THIS AN EXCEPTION        
		}
	}

	public boolean getBoolVariable(String identifier) {
		// The fallback is false, which matches the default for a declared but unset bool.
		boolean value = false;
		if (this.checkVariable(identifier)) {
			if (booleanStore.containsKey(identifier)) {
				value = booleanStore.get(identifier).booleanValue();
			}
		} else {
			System.out.println("Variable Error: Identifier " + identifier + " has not been declared.");    //MAKE THIS AN EXCEPTION        
		}
		return value;
	}

	/**
	 * Answers null for any name not in the type map.
	 */
	public QMCType getTypeOfVariable(String identifier) {
		if (typeStore.containsKey(identifier)) {
			return typeStore.get(identifier);
		}
		return null;
	}

}
