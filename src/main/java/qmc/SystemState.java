/*
 * Holds the runtime state of an interpreted program: typed variables in per-type maps keyed as
 * "scope.name", a type map under the same keys, named procedure bodies, the current procedure and
 * a stabilizer array that carries the quantum state. Declarations add an entry to typeMapping and
 * to one store. setVariable and getVariable look a name up in the given scope first, fall back to
 * the "MAIN." key, and let the declared type pick the store. Qubit variables hold Qubit objects
 * whose getValue index is handed to the stabilizer array for gates and measurement.
 * initializeStabilizerArray must run before any method that touches sa.
 */
package qmc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import cyranix.node.PBody;

import prilanor.qmc.ComplexNumber;
import prilanor.qmc.StabilizerArray;

public class SystemState implements Cloneable, Serializable {
	/**
	 * Starts as "MAIN", the scope that also holds globals. applyQuantumOperation and the
	 * measurement methods resolve their qubit names in this scope.
	 */
	String currentProcedure = "MAIN";
	HashMap<String, Integer> integerStore;
	HashMap<String, Boolean> booleanStore;
	HashMap<String, Double> realStore;
	/**
	 * The keys here decide whether a variable exists at all. Stores can hold null values (empty
	 * channels, unassigned qubits), so every lookup asks this map for the type first.
	 */
	HashMap<String, Type> typeMapping;
	HashMap<String, Qubit> qubitStore;
	/**
	 * Being transient, this map is skipped by Java serialization and is null in a deserialized
	 * instance, while procNames is still written.
	 */
	transient HashMap<String, PBody> procedureStore;
	Vector<String> procNames;
	String programName;
	StabilizerArray sa;
	/**
	 * Null until computeStateVector fills this and setOfCoeffs from sa.
	 */
	Vector<boolean[]> setOfValuations;
	Vector<ComplexNumber> setOfCoeffs;
	/**
	 * Counted only through incrementTotalQubits, apart from sa's own qubit count.
	 */
	int totalQubits;

	private StabilizerArray getStabArray() {
		return sa;
	}

	public SystemState() {
		this.integerStore = new HashMap<String, Integer>();
		this.booleanStore = new HashMap<String, Boolean>();
		this.realStore = new HashMap<String, Double>();
		this.typeMapping = new HashMap<String, Type>();
		this.qubitStore = new HashMap<String, Qubit>();
		this.procedureStore = new HashMap<String, PBody>();
		this.procNames = new Vector<String>();
		this.totalQubits = 0;
	}

	/**
	 * Clones the SystemState
	 * @return the copy of the state
	 */
	public SystemState getCopy() {
		SystemState copy = new SystemState();
		// Each store is a new map with the same entries, so puts on the copy leave the original's
		// maps unchanged; the stored objects, such as Qubit instances, are the same references.
		copy.integerStore = new HashMap<String, Integer>(integerStore);
		copy.booleanStore = new HashMap<String, Boolean>(booleanStore);
		copy.realStore = new HashMap<String, Double>(realStore);
		copy.typeMapping = new HashMap<String, Type>(typeMapping);
		copy.qubitStore = new HashMap<String, Qubit>(qubitStore);
		// Procedures and their names are shared, not copied
		copy.procedureStore = procedureStore;
		copy.procNames = procNames;
		// The stabilizer array is cloned so gates applied through the copy do not alter this
		// state; sa must already be initialized or this dereferences null.
		copy.sa = (StabilizerArray) getStabArray().clone();
		copy.totalQubits = totalQubits;
		// These vectors are shared by reference, but computeStateVector replaces the fields rather
		// than changing the vectors, so recomputing on one instance does not touch the other's
		// fields.
		copy.setOfValuations = setOfValuations;
		copy.setOfCoeffs = setOfCoeffs;
		copy.programName = programName;
		copy.currentProcedure = currentProcedure;

		return copy;
	}

	/**
	 * Builds a one-qubit array, clones it, applies H to clone b and Z to a clone of b, then prints
	 * all three so you can see whether clones stay independent of each other.
	 */
	public void cooltest() {
		System.out.println("******* 6.12PM 02/02/2008 tests.");
		StabilizerArray a = new StabilizerArray(1, 1);
		System.out.println("To begin with:\t" + a.printStateVector());

		StabilizerArray b = (StabilizerArray) a.clone();
		System.out.println("Applying H to b...");
		b.applyHadamard(0);

		System.out.println("******* 6.32PM 02/02/2008 tests.");

		StabilizerArray c = (StabilizerArray) b.clone();
		c.applyZ(0);
		System.out.println("c = " + c.printStateVector());
		System.out.println("b = " + b.printStateVector());
		System.out.println("a = " + a.printStateVector());
		
		System.out.println("******* 8.05PM 02/02/2008 tests.");		
		
	}

	/**
	 * Replaces sa with a fresh zero-qubit array, so any existing quantum state is discarded; it
	 * then allocates one qubit and applies X, H, H, cloning after each step and reprinting earlier
	 * clones. Exceptions are printed and swallowed.
	 */
	public void test() {
		try {

			System.out.println("Starting new tests.");
			initializeStabilizerArray(0);
			sa.allocateNewQubit();
			StabilizerArray a = (StabilizerArray) sa.clone();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable a, " + "after initialising 1 qubit:\t" + a.printStateVector());

			sa.applyX(0);
			StabilizerArray b = (StabilizerArray) sa.clone();
			System.out.println();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable b, " + "after applying X:\t" + b.printStateVector());
			System.out.println("Variable a at this point:\t" + a.printStateVector());

			sa.applyHadamard(0);
			StabilizerArray c = (StabilizerArray) sa.clone();
			System.out.println();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable c, " + "after applying H:\t" + c.printStateVector());
			System.out.println("Variable b at this point:\t" + b.printStateVector());
			System.out.println("Variable a at this point:\t" + a.printStateVector());

			sa.applyHadamard(0);
			StabilizerArray d = (StabilizerArray) sa.clone();
			System.out.println();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable d, " + "after applying H:\t" + d.printStateVector());
			System.out.println("Variable c at this point:\t" + c.printStateVector());
			System.out.println("Variable b at this point:\t" + b.printStateVector());
			System.out.println("Variable a at this point:\t" + a.printStateVector());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setProgramName(String name) {
		this.programName = name;
	}

	public String getProgramName() {
		return this.programName;

	}

	/**
	 * Channel types always go under "MAIN." whatever the scope, with null meaning empty; plain
	 * types go under scope.name with defaults 0, false, 0.0 or null. Example: scope "P", var "x",
	 * INTEGERTYPE gives "P.x" = 0, while INTEGERCHAN gives "MAIN.x" = null. Redeclaring resets the
	 * value to that default.
	 */
	public void declareNewVariables(String scope, String[] vars, Type t) {
		for (int i = 0; i < vars.length; i++) {
			String varName = scope + "." + vars[i];
			String globalVarName = "MAIN" + "." + vars[i];

			switch (t)

			{

			// Global variables are differentiated by whether they're channels or types e.g. chan a,
			// this is just a = null.

			case INTEGERCHAN:
				typeMapping.put(globalVarName, t);
				integerStore.put(globalVarName, null);
				break;
			case INTEGERTYPE:
				typeMapping.put(varName, t);
				integerStore.put(varName, 0);
				break;
			case BOOLCHAN:
				typeMapping.put(globalVarName, t);
				booleanStore.put(globalVarName, null);
				break;
			case BOOLTYPE:
				typeMapping.put(varName, t);
				booleanStore.put(varName, false);
				break;
			case REALCHAN:
				typeMapping.put(globalVarName, t);
				realStore.put(globalVarName, null);
				break;
			case REALTYPE:
				typeMapping.put(varName, t);
				realStore.put(varName, 0.0);
				break;
			case QUBITCHAN:
				typeMapping.put(globalVarName, t);
				qubitStore.put(globalVarName, null);
				break;
			case QUBITTYPE:
				typeMapping.put(varName, t);
				qubitStore.put(varName, null);
				break;
			default:
				break;
			}
		}
	}

	public void setVariable(String scope, String var, Object value) {

		Type type;
		Type valueType = Type.INTEGERTYPE;
		Type t = Type.INTEGERTYPE;
		boolean globalScope = false;
		String varName = scope + "." + var;
		String globalVarName = "MAIN" + "." + var;
		Object obVal = null;

		if (scope == "MAIN") {
			type = typeMapping.get(globalVarName);
			globalScope = true;
		}

		else {
			// A name declared in the local scope wins; otherwise the global key is tried, and
			// globalScope then picks which key the final write uses.
			type = typeMapping.get(varName);
			globalScope = false;

			if (type == null) {
				type = typeMapping.get(globalVarName);
				globalScope = true;
			}

		}
		// An unknown name only prints a message and leaves every store unchanged.
		if (type == null) {
			System.out.println("ERROR: Variable " + var + " unknown.");
			return;
		}

		t = type;

		// Value channels are checked against their element type, so an Integer sent to an
		// INTEGERCHAN passes; QUBITCHAN keeps its own type here.
		switch (type) {
		case INTEGERCHAN:
			t = Type.INTEGERTYPE;
			break;
		case BOOLCHAN:
			t = Type.BOOLTYPE;
			break;
		case REALCHAN:
			t = Type.REALTYPE;
			break;
		default:
			t = type;
		}

		// Derive valueType from the rhs value
		if (value instanceof Integer)
			valueType = Type.INTEGERTYPE;
		else if (value instanceof Boolean)
			valueType = Type.BOOLTYPE;
		else if (value instanceof Double)
			valueType = Type.REALTYPE;
		else if (value instanceof Qubit && t != Type.QUBITCHAN)
			valueType = Type.QUBITTYPE;
		else {
			// Null, qubits sent to a qubit channel and other objects take the target's type here, so
			// they always pass the check below. A null then clears a channel, gives 0.0 or false to a plain real or
			// boolean, and null to a plain integer or qubit.
			valueType = t; // all other cases fail

		}

		// Implement boolean type equivalence

		if (t != Type.REALTYPE) {
			// Non-real targets need an exact type match, with one allowance: an integer may go
			// into a boolean. Example: BOOLTYPE target with Integer 3 passes, while INTEGERTYPE
			// target with Boolean true prints the mismatch and returns.
			if ((t != Type.BOOLTYPE || valueType != Type.INTEGERTYPE) && t != valueType) {
				System.out.println("Strong Typing: Type Mismatch (lhs =" + t + "), (rhs =" + valueType + ")");
				return;
			}

		} else

		if (t == Type.REALTYPE) {
			// Real targets take integers or doubles, so Integer 2 is later stored as 2.0 through
			// d.
			if (valueType != Type.INTEGERTYPE && valueType != Type.REALTYPE) {
				System.out.println("Type Mismatch: assigning a value of type " + valueType
						+ " to a variable of type " + t);
				return;
			}

		}

		// d holds the numeric value widened to double and is read only by the real cases below.
		double d = 0; // non-number values
		if (value == null || value instanceof Boolean) {
			obVal = null;
		} else if (value instanceof Integer) {
			d = (Integer) value;
		} else if (value instanceof Double) {
			d = (Double) value;
		} // storing objects is trivial

		// An integer stored into a boolean becomes true only when it is above zero: 1 gives true,
		// 0 and -1 give false.
		boolean b = false;

		// needed to incorporate count = count -1
		if (t == Type.BOOLTYPE && valueType == Type.INTEGERTYPE) // count = count -1 works ok
			b = (Integer) value > 0 ? true : false;
		else if (value instanceof Boolean) {
			b = (Boolean) value;

		}

		// The store is chosen by the declared type, not the coerced t, so channel writes go to the
		// "MAIN." key.
		switch (type) {
		case INTEGERCHAN:
			obVal = value == null ? null : (Integer) value;
			integerStore.put(globalVarName, (Integer) obVal);
		case INTEGERTYPE:
			integerStore.put(globalScope ? globalVarName : varName, (Integer) value);
			break;
		case BOOLCHAN:
			// A null keeps the boolean channel empty; any other accepted value stores b.
			obVal = value == null ? null : b;
			booleanStore.put(globalVarName, (Boolean) obVal);
			break;
		case BOOLTYPE:
			booleanStore.put(globalScope ? globalVarName : varName, b);
			break;
		case REALCHAN:
			// An Integer sent to a real channel is stored as its double value, for example 4
			// becomes 4.0.
			obVal = value == null ? null : (Double) d;
			realStore.put(globalVarName, (Double) obVal);
			break;
		case REALTYPE:
			realStore.put(globalScope ? globalVarName : varName, (Double) d);
			break;

		case QUBITCHAN:

			// works with the idea of qubit store having a single instance, then call a quantum
			// operation by using methods where the scope is specified, read from stabarray then.

			qubitStore.put(globalVarName, (Qubit) value);
			break;

		case QUBITTYPE:
			qubitStore.put(globalScope ? globalVarName : varName, (Qubit) value);
			break;

		default:
			break;
		}
	}

	/**
	 * Only the exact scope.name key is consulted, with no fallback to "MAIN.", so a global looked
	 * up from a procedure scope yields null.
	 */
	public Type getTypeOfVariable(String scope, String var) {
		String varName = scope + "." + var;
		Type t = typeMapping.get(varName);
		if (t == null) return null;
		return t;
	}

	/**
	 * True when the name is declared under "MAIN.", which includes every channel.
	 */
	public boolean isGlobal(String var) {
		boolean globalScope = false;
		String globalVarName = "MAIN" + "." + var;

		Type type = typeMapping.get(globalVarName);
		if (type != null) {
			globalScope = true;
		}

		return globalScope;
	}

	// Method clone of getVariable, following double scope.
	public Object silent_getVariable(String scope, String var) {

		Type type;
		boolean globalScope = false;
		String varName = scope + "." + var;
		String globalVarName = "MAIN" + "." + var;
		Object obVal = null;

		if (scope == "MAIN") {
			type = typeMapping.get(globalVarName);
			globalScope = true;
		}

		else {
			type = typeMapping.get(varName);
			globalScope = false;

			if (type == null) {
				type = typeMapping.get(globalVarName);
				globalScope = true;
			}

		}

		// Unlike getVariable, an unknown name returns null without printing, so callers cannot
		// tell it apart from a declared variable whose value is null.
		if (type == null) {
			return null;
		}

		switch (type) {
		case INTEGERCHAN:
		case INTEGERTYPE:
			obVal = integerStore.get(globalScope ? globalVarName : varName);
			break;
		case BOOLCHAN:
		case BOOLTYPE:
			obVal = booleanStore.get(globalScope ? globalVarName : varName);
			break;
		case REALCHAN:
		case REALTYPE:
			obVal = realStore.get(globalScope ? globalVarName : varName);
			break;
		case QUBITCHAN:
		case QUBITTYPE:
			obVal = qubitStore.get(globalScope ? globalVarName : varName);
			break;
		default:
			break;
		}
		return obVal;
		
	}

	// Looks the variable up in the given scope first, then in the global scope; returns null if unknown
	public Object getVariable(String scope, String var) {

		Type type;
		boolean globalScope = false;
		String varName = scope + "." + var;
		String globalVarName = "MAIN" + "." + var;
		Object obVal = null;

		if (scope == "MAIN") {
			type = typeMapping.get(globalVarName);
			globalScope = true;
		}

		else {
			type = typeMapping.get(varName);
			globalScope = false;

			if (type == null) {
				type = typeMapping.get(globalVarName);
				globalScope = true;
			}

		}

		// Prints both candidate keys that were tried before returning null.
		if (type == null) {
			System.out.println("ERROR: Variable " + varName + " or " + globalVarName + " unknown.");
			return null;
		}

		// Channel and plain variables of one element type share a store and differ only in their
		// key.
		switch (type) {
		case INTEGERCHAN:
		case INTEGERTYPE:
			obVal = integerStore.get(globalScope ? globalVarName : varName);
			break;
		case BOOLCHAN:
		case BOOLTYPE:
			obVal = booleanStore.get(globalScope ? globalVarName : varName);
			break;
		case REALCHAN:
		case REALTYPE:
			obVal = realStore.get(globalScope ? globalVarName : varName);
			break;
		case QUBITCHAN:
		case QUBITTYPE:
			obVal = qubitStore.get(globalScope ? globalVarName : varName);
			break;
		default:
			break;
		}
		return obVal;
	}

	public void incrementTotalQubits() {
		totalQubits++;
	}

	public int getTotalQubits() {
		return totalQubits;
	}

	/**
	 * Read from the stabilizer array itself, which can differ from totalQubits.
	 */
	public int getNumberOfQubits() {
		return sa.getNumQubits();
	}

	public void allocateNewQubit() {
		sa.allocateNewQubit();
	}

	/**
	 * Empty stores are left out of the text; sa must be initialized because its state vector is
	 * always printed.
	 */
	@Override
	public String toString() {
		String s = "--------------------------------\n";
		s += " Type Mapping: " + typeMapping + "\n";
		if (!integerStore.isEmpty()) s += " Integer Store: " + integerStore + "\n";
		if (!booleanStore.isEmpty()) s += " Boolean Store: " + booleanStore + "\n";
		if (!realStore.isEmpty()) s += " Real Store: " + realStore + "\n";
		if (!qubitStore.isEmpty()) s += " Qubit Store: " + qubitStore + "\n";
		s += " Current Procedure: " + currentProcedure + "\n";
		s += " Global Quantum State: " + sa.printStateVector() + "\n";
		s += "--------------------------------\n";
		return s;
	}

	public String getQuantumState() {
		return sa.printStateVector();
	}

	/**
	 * procNames keeps insertion order and duplicates, while the map keeps only the last body, so
	 * storing "P" twice lists "P" twice and both entries resolve to the second body.
	 */
	public void storeProcedure(String procedureName, PBody procedureBody) {
		procNames.add(procedureName);
		procedureStore.put(procedureName, procedureBody);
	}

	public PBody getProcedure(String procedureName) {
		return procedureStore.get(procedureName);
	}

	public String[] getProcNames() {
		String[] names = new String[procNames.size()];
		int i = 0;
		for (String s : procNames)
			names[i++] = s;

		return names;
	}

	// Get the Procedure Bodies
	public Vector<PBody> getProcBodies() {

		Vector<PBody> bodies = new Vector<PBody>();
		for (String procName : procNames) {
			bodies.add(getProcedure(procName));
		}
		return bodies;
	}

	public void setCurrentProcedure(String procName) {
		currentProcedure = procName;
	}

	public String getCurrentProcedure() {
		return currentProcedure;
	}

	/**
	 * Only the global key is read, because channels are always declared there; a null stored value
	 * counts as empty.
	 */
	public boolean isEmpty(String chan) {

		Type type;
		String globalVarName = "MAIN" + "." + chan;

		type = typeMapping.get(globalVarName);

		Object obVal = null;

		switch (type) {
		case INTEGERCHAN:
			obVal = integerStore.get(globalVarName);
			break;
		case BOOLCHAN:
			obVal = booleanStore.get(globalVarName);
			break;
		case REALCHAN:
			obVal = realStore.get(globalVarName);
			break;
		case QUBITCHAN:
			obVal = qubitStore.get(globalVarName);
			break;
		default:
			break;
		}

		// Return true if the channel holds no value
		return obVal == null ? true : false;

	}

	/**
	 * Both names resolve in currentProcedure with the usual global fallback, and each Qubit's
	 * getValue index goes straight to sa. newQubitName may be null for single-qubit gates, which
	 * leaves newQubit at 0; only CNOT reads it.
	 */
	public void applyQuantumOperation(QuantumOp op, String oldQubitName, String newQubitName) {

		Qubit oldQ = (Qubit) getVariable(currentProcedure, oldQubitName);
		Qubit newQ = null;
		if (newQubitName != null) newQ = (Qubit) getVariable(currentProcedure, newQubitName);

		int oldQubit = oldQ.getValue();
		int newQubit = newQubitName == null ? 0 : newQ.getValue();

		switch (op) {

		case CNOT:
			sa.applyCNot(oldQubit, newQubit);
			break;
		case HADAMARD:
			sa.applyHadamard(oldQubit);
			break;
		case PHASE:
			sa.applyPhase(oldQubit);
			break;
		case X:
			sa.applyX(oldQubit);
			break;
		case Y:
			sa.applyY(oldQubit);
			break;
		case Z:
			sa.applyZ(oldQubit);
			break;
		default:
			break;
		}

	}

	public boolean isRandomMeasurement(String procName, String varName) {

		// Sets currentProcedure as a side effect, and forcedMeasurement and performMeasurement
		// then resolve names in that scope.
		setCurrentProcedure(procName);
		
		Qubit q = (Qubit) getVariable(currentProcedure, varName);
		
		if (q == null){
			// Try the global scope, as measuring from this is feasible too.
			q = (Qubit) getVariable("MAIN", varName);
		}
		
		int qubit = q.getValue();
		// The stored index is translated through sa.searchForQubit before checkMeasure is asked
		// whether the outcome is random.
		qubit = sa.searchForQubit(qubit);
		return sa.checkMeasure(qubit);

	}

	/**
	 * Resolves the name in currentProcedure, maps the index through searchForQubit, forces the
	 * given outcome and returns the resulting value.
	 */
	public int forcedMeasurement(String varName, int outcome) {
		
		// This method assumes that you've already checked that isNot RandomMeasurement and performed 
		// the appropriate probabilistic measurement upon it, with the outcome calculated.
		
		Qubit q = (Qubit) getVariable(currentProcedure,varName);
		int rawVal = q.getValue();
		int qubit = sa.searchForQubit(rawVal);
		// Forces the specified measurement outcome.
		return sa.forcedMeasure(qubit,outcome).getValue();
		
	}

	/**
	 * Same lookup and index translation as forcedMeasurement, but lets sa.properMeasure pick the
	 * outcome.
	 */
	public int performMeasurement(String varName) {
		Qubit q = (Qubit) getVariable(currentProcedure,varName);
		int rawVal = q.getValue();
		int qubit = sa.searchForQubit(rawVal);
		return sa.properMeasure(qubit).getValue();
	}

	/**
	 * Replaces any existing array, so earlier quantum state is lost; totalQubits is not reset
	 * here.
	 */
	public void initializeStabilizerArray(int numberOfQubits) {

		sa = new StabilizerArray(numberOfQubits, numberOfQubits);

	}

	public void printStabilizers() {
		System.out.println(sa);
	}
	
	/**
	 * Must run before getSetOfValuations or getSetOfCoeffs return anything but null; the fields
	 * refer to whatever vectors sa hands back.
	 */
	public void computeStateVector(){
		sa.computeSetOfValuations();
		setOfValuations = sa.getSetOfValuations();
		setOfCoeffs = sa.getSetOfCoeffs();
	}

	public Vector<boolean[]> getSetOfValuations() {
		return this.setOfValuations;
	}

	public Vector<ComplexNumber> getSetOfCoeffs() {
		return this.setOfCoeffs;
	}


}
