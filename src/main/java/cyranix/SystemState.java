package cyranix;

import java.util.HashMap;
import java.util.Vector;

import cyranix.node.PBody;

import prilanor.qmc.ComplexNumber;
import prilanor.qmc.StabilizerArray;

/**
 *  This class encapsulates all the information relating to the current state of the system. 
 * 
 *  It stores the value of all the system's classical and quantum variables, and presents this 
 *  information to the user. Therefore, the set of states that a QPL program traverses can be 
 *  obtained by maintaining a vector of the states of the system.
 */
public class SystemState implements Cloneable {
	/**
	 * Every store is keyed "procedure.name": channels and globals under "MAIN.name", locals under
	 * their declaring procedure.
	 */
	HashMap<String, Boolean> booleanStore;
	HashMap<String, Double> realStore;
	HashMap<String, Integer> integerStore;
	HashMap<String, PBody> procedureStore;
	HashMap<String, Qubit> qubitStore;
	HashMap<String, Type> typeMapping;
	StabilizerArray sa;	//the array recording stabilizers, destabilizers and phase factors
	String programName;	//name of the program being executed
	/**
	 * Both applyQuantumOperation and performMeasurement resolve qubit names in this procedure, so
	 * it must be set before either is called inside a procedure.
	 */
	String currentProcedure = "MAIN";	//the procedure currently being executed
	Vector<ComplexNumber> setOfCoeffs;
	Vector<String> procNames; //Stores a list of the procedure names corresponding to the stored PBody type nodes
	Vector<boolean[]> setOfValuations; //The set of boolean valuations of the quantum values of a state in the computational basis (consisting of all 0's and 1's) with a non-zero amplitude.
	
	public SystemState(){
		integerStore = new HashMap<String, Integer>();
		booleanStore = new HashMap<String, Boolean>();
		realStore = new HashMap<String, Double>();
		typeMapping = new HashMap<String, Type>();
		qubitStore = new HashMap<String, Qubit>();
		procedureStore = new HashMap<String, PBody>();
		procNames = new Vector<String>();
	}
	
	private StabilizerArray getStabArray(){
		return sa;
	}
	
	/**
	 * Returns a copy of this state. The variable stores and the stabilizer array are copied;
	 * procedures, valuations and coefficients are shared with this state.
	 */
	public SystemState getCopy(){
		SystemState state = new SystemState();
		state.integerStore = new HashMap<String, Integer>(integerStore);
		state.booleanStore = new HashMap<String, Boolean>(booleanStore);
		state.realStore = new HashMap<String, Double>(realStore);
		state.typeMapping = new HashMap<String, Type>(typeMapping);
		// The map is new, but the Qubit objects in it are shared with this state.
		state.qubitStore = new HashMap<String, Qubit>(qubitStore);
		// Procedures and their name list are shared, so storeProcedure on a copy also changes the
		// original.
		state.procedureStore = procedureStore;
		state.procNames = procNames;
		// Requires initializeStabilizerArray to have run first. The copy gets its own cloned array
		// rather than this state's reference.
		state.sa = (StabilizerArray) getStabArray().clone();
		// Valuations and coefficients are shared by reference. computeStateVector on either state
		// reassigns only that state's fields.
		state.setOfValuations = setOfValuations;
		state.setOfCoeffs = setOfCoeffs;
		state.programName = programName;
		state.currentProcedure = currentProcedure;
		return state;
	}
	
	/** Test function. **/
	public void cooltest(){
		System.out.println("******* 6.12PM 02/02/2008 tests.");
		StabilizerArray arrayA = new StabilizerArray(1,1);
		System.out.println("To begin with:\t" + arrayA.printStateVector());
		StabilizerArray arrayB = (StabilizerArray) arrayA.clone();
		System.out.println("Applying H to b...");
		arrayB.applyHadamard(0);
		
		System.out.println("******* 6.32PM 02/02/2008 tests.");
		StabilizerArray arrayC = (StabilizerArray) arrayB.clone();
		arrayC.applyZ(0);
		
		System.out.println("c = " + arrayC.printStateVector());
		System.out.println("b = " + arrayB.printStateVector());
		System.out.println("a = " + arrayA.printStateVector());
		
		System.out.println("******* 8.05PM 02/02/2008 tests.");
	}
	
	/** Test function. **/
	public void test(){
		try{
			System.out.println("Starting new tests.");
			// Replaces this state's stabilizer array, discarding any quantum state built up before
			// the test.
			initializeStabilizerArray(0); //start with 0 qubits.
			sa.allocateNewQubit(); //add one qubit
			StabilizerArray arrayA = (StabilizerArray) sa.clone();
			
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable a, after initialising 1 qubit:\t" + arrayA.printStateVector());
			
			sa.applyX(0);
			StabilizerArray arrayB = (StabilizerArray) sa.clone();
			System.out.println();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable b, after applying X:\t" + arrayB.printStateVector());
			System.out.println("Variable a at this point:\t" + arrayA.printStateVector());
			
			sa.applyHadamard(0);
			StabilizerArray arrayC = (StabilizerArray) sa.clone();
			System.out.println();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable c, after applying H:\t" + arrayC.printStateVector());
			System.out.println("Variable b at this point:\t" + arrayB.printStateVector());
			System.out.println("Variable a at this point:\t" + arrayA.printStateVector());
			
			sa.applyHadamard(0);
			StabilizerArray arrayD = (StabilizerArray) sa.clone();
			System.out.println();
			System.out.println("Variable sa: \t" + sa.printStateVector());
			System.out.println("Variable d, after applying H:\t" + arrayD.printStateVector());
			System.out.println("Variable c at this point:\t" + arrayC.printStateVector());
			System.out.println("Variable b at this point:\t" + arrayB.printStateVector());
			System.out.println("Variable a at this point:\t" + arrayA.printStateVector());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setProgramName(String pname){
		this.programName = pname;
	}
	
	public String getProgramName(){
		return programName;
	}
	
	/**
	 * Channel types always go under the MAIN key, whatever procedure is passed, and start as null,
	 * meaning empty. Plain types go under the procedure key with defaults 0, false and 0.0. Qubits
	 * start as null. Redeclaring a name resets its value, and any other type is ignored.
	 */
	public void declareNewVariables(String procedure, String[] names, Type type){
		for(int i = 0; i < names.length; i++){
			String localVarKey = procedure + "." + names[i];
			String globalVarKey = "MAIN." + names[i];
			
			switch(type){
				case INTEGERCHAN:
					typeMapping.put(globalVarKey, type);
					integerStore.put(globalVarKey, null);
					break;
				case INTEGERTYPE:
					typeMapping.put(localVarKey, type);
					integerStore.put(localVarKey, 0);
					break;
				case BOOLCHAN:
					typeMapping.put(globalVarKey, type);
					booleanStore.put(globalVarKey, null);
					break;
				case BOOLTYPE:
					typeMapping.put(localVarKey, type);
					booleanStore.put(localVarKey, false);
					break;
				case REALCHAN:
					typeMapping.put(globalVarKey, type);
					realStore.put(globalVarKey, null);
					break;
				case REALTYPE:
					typeMapping.put(localVarKey, type);
					realStore.put(localVarKey, 0.0);
					break;
				case QUBITCHAN:
					typeMapping.put(globalVarKey, type);
					qubitStore.put(globalVarKey, null);
					break;
				case QUBITTYPE:
					typeMapping.put(localVarKey, type);
					qubitStore.put(localVarKey, null);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Looks the name up as a local of procedure first, then as a global under MAIN. An unknown
	 * name or a type mismatch prints a message and returns with nothing stored.
	 */
	public void setVariable(String procedure, String id, Object value){
		Type type = null; //The type of the variable we need to set.
		boolean global = false; //Global flag
		
		//Form the key string.
		String varKey = procedure + "." + id;	//specifies the variable name, qualified
		String globalKey = "MAIN." + id; //specifies a global variable name, qualified
		
		double dvalue = 0.0; //numeric value used for real variables
		
		//if the variable we are trying to access was defined as a local variable
		//otherwise it is assumed as a global variable an the type mapping given by
		//the global key is returned.
		if(procedure == "MAIN"){
			type = typeMapping.get(globalKey);
			global = true;
		}else{
			type = typeMapping.get(varKey);
			global = false;
			// Falling back to MAIN lets a procedure write globals and channels it did not declare.
			if(type == null){ // attempt to set a global variable from a procedure different to MAIN
				type = typeMapping.get(globalKey);
				global = true;
			}
		}
		if(type == null){
			System.out.println("ERROR: Variable " + id + " unknown.");
			return;
		}
		
		/*
		 * Convert from channel type to concrete type (necessary for strong typing checks.)
		 */
		Type assigningType = type;	//a convenience variable
		// Channels are compared as their element type, so an Integer may be written to an integer
		// channel.
		switch(type){
			case INTEGERCHAN:
				assigningType = Type.INTEGERTYPE;
				break;
			case BOOLCHAN:
				assigningType = Type.BOOLTYPE;
				break;
			case REALCHAN:
				assigningType = Type.REALTYPE;
				break;
			default:
				break;
		}
		
		//Classify the type of 'value'.
		Type valueType;
		// A null value takes the target's own type, so it always passes the check below. This is
		// how a channel is emptied.
		if(value instanceof Integer)
			valueType = Type.INTEGERTYPE;
		else if(value instanceof Boolean)
			valueType = Type.BOOLTYPE;
		else if(value instanceof Double)
			valueType = Type.REALTYPE;
		else if(value instanceof Qubit && assigningType != Type.QUBITCHAN)
			valueType = Type.QUBITTYPE;
		else	//if value is null, the type of value must be assumed to be that of the channel.
			valueType = assigningType;
		
		//Strong Typing check.
		if(assigningType != Type.REALTYPE){	//this is a normal case
			if(assigningType == valueType){
				//If the types fit exactly, then we are good to go.
			} else {
				System.out.println("Strong Typing: Type Mismatch");
				return;	//bad things has happened; get out of here!
			}
		} else if(assigningType == Type.REALTYPE){
			//Reals accept both integer and real values.
			if((valueType == Type.INTEGERTYPE) || (valueType == Type.REALTYPE))
				;	//the situation is allowed. We still need to convert the type to a double.
			else {
				System.out.println("Type Mismatch: assigning a value of type " + valueType + " to a variable of type " + assigningType);
				return;	//bad things has happened; get out of here!
			}
		}
		
		//Convert numeric values to a double for real variables; other values keep 0.0.
		if(value instanceof Integer){
			// Integers are widened for real targets, e.g. 3 is stored as 3.0. Values of other
			// types leave dvalue at 0.0.
			dvalue = (double)((Integer)value).intValue();
		} else if(value instanceof Double){
			dvalue = (Double)value;
		}
		
		switch(type){
			case INTEGERCHAN:
				integerStore.put(globalKey, (value==null)?null:(Integer)value);
				//falls through: the value is also stored under the resolved key.
			case INTEGERTYPE:
				integerStore.put((global)?globalKey:varKey, (Integer)value);
				break;
			case BOOLCHAN:
				booleanStore.put(globalKey, (value==null)?null:(Boolean)value);
				break;
			case BOOLTYPE:
				booleanStore.put((global)?globalKey:varKey, (Boolean)value);
				break;
			case REALCHAN:
				// A null keeps the real channel empty; any number is stored as its double value.
				realStore.put(globalKey, (value==null)?null:Double.valueOf(dvalue));
				break;
			case REALTYPE:
				// A null written to a plain real variable passes the type check and is stored as
				// 0.0.
				realStore.put((global)?globalKey:varKey, dvalue);
				break;
			case QUBITCHAN:
				qubitStore.put(globalKey, (Qubit)value);
				break;
			case QUBITTYPE:
				qubitStore.put((global)?globalKey:varKey, (Qubit)value);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Returns an instance of the enumerated 'Type' specifying the type of an identifier.
	 */
	public Type getTypeOfVariable(String procedure, String id){
		//Form the key string.
		String varKey = procedure + "." + id;	//specifies the variable name, qualified
		// Only the exact procedure key is consulted. Unlike getVariable there is no fallback to
		// MAIN, so globals need "MAIN" as the procedure.
		Type t = typeMapping.get(varKey);
		
		if(t == null)
			return null;
		else
			return t;
	}

	/**
	 * Return true if the variable parameter is global (and thus declared w.r.t. MAIN)
	 * @param id
	 * @return true,false
	 */
	public boolean isGlobal(String id){
		Type t = null; //The type of the global variable, if declared.
		
		//Form the key string.
		String globalKey = "MAIN." + id; //specifies a global variable name, qualified
		
		// True for any name declared under MAIN, including plain variables of the main program as
		// well as channels.
		t = typeMapping.get(globalKey);
		
		if(t == null)
			return false;
		else
			return true;
	}
		
	/**
	 * Returns null both for an unknown name and for an empty channel or unassigned qubit. Only the
	 * printed error tells them apart.
	 */
	public Object getVariable(String procedure, String id){
		Type type = null; //The type of the variable we need to read.
		boolean global = false; //Global flag
		//Form the key string.
		String varKey = procedure + "." + id;	//specifies the variable name, qualified
		String globalKey = "MAIN." + id; //specifies a global variable name, qualified
		Object value = null; //variable to hold the value that is read.
		
		//if the variable we are trying to access was defined as a local variable
		//otherwise it is assumed as a global variable an the type mapping given by
		//the global key is returned.
		if(procedure == "MAIN"){
			type = typeMapping.get(globalKey);
			global = true;
		}else{
			type = typeMapping.get(varKey);
			global = false;
			if(type == null){ // attempt to access a global variable from a procedure different to MAIN
				type = typeMapping.get(globalKey);
				global = true;
			}
		}
		if(type == null){
			System.out.println("ERROR: Variable " + varKey + " or " + globalKey + " unknown.");
			return null;
		}
		
		switch(type){
			case INTEGERCHAN:
			case INTEGERTYPE:
				value = integerStore.get((global)?globalKey:varKey);
				break;
			case BOOLCHAN:
			case BOOLTYPE:
				value = booleanStore.get((global)?globalKey:varKey);
				break;
			case REALCHAN:
			case REALTYPE:
				value = realStore.get((global)?globalKey:varKey);
				break;
			case QUBITCHAN:
			case QUBITTYPE:
				value = qubitStore.get((global)?globalKey:varKey);
				break;
			default:
				break;
		}
		return value;
	}
	
	public int getNumberOfQubits(){
		return sa.getNumQubits();
	}
	
	public void allocateNewQubit(){
		sa.allocateNewQubit();
	}
	
	@Override
	public String toString(){
		String result = "";
		result = result.concat("--------------------------------\n");
		result = result.concat(" Type Mapping: " + typeMapping + "\n");
		result = result.concat(" Integer Store: " + integerStore + "\n");
		result = result.concat(" Boolean Store: " + booleanStore + "\n");
		result = result.concat(" Real Store: " + realStore + "\n");
		result = result.concat(" Qubit Store: " + qubitStore + "\n");
		result = result.concat(" Current Procedure: " + currentProcedure + "\n");
		result = result.concat("--------------------------------\n");
		result = result.concat(" Global Quantum State: " + sa.printStateVector() + "\n");
		result = result.concat("--------------------------------\n");
		return result;
	}
	
	public String getQuantumState(){
		return sa.printStateVector();
	}

	public void storeProcedure(String pname, PBody body){
		// The name list keeps insertion order and duplicates. Storing a name twice lists it twice,
		// and getProcBodies then returns the latest body twice.
		procNames.add(pname);
		procedureStore.put(pname, body);
	}
	
	public PBody getProcedure(String pname){
		return procedureStore.get(pname);
	}
	
	public String[] getProcNames(){
		String[] procnames = new String[procNames.size()];
		int i = 0;
		for(String pname : procNames){
			procnames[i++] = pname;
		}
		return procnames;
	}
	
	public Vector<PBody> getProcBodies(){		
		Vector<PBody> procbodies = new Vector<PBody>();
		for(String pname : procNames){
			procbodies.add(getProcedure(pname));
		}
		return procbodies;
	}
	
	public void setCurrentProcedure(String pname){
		currentProcedure = pname;
	}
	
	public String getCurrentProcedure(){
		return currentProcedure;
	}
	
	/**
	 * Returns true if the channel given by the string is empty.
	 * @param chan
	 */
	public boolean isEmpty(String chan){
		//Form the key string.
		String globalKey = "MAIN." + chan; //specifies a global variable name, qualified
	
		Object value = null;		//This variable is going to be used to hold channel values.
		// chan must be declared under MAIN: switching on a null type throws NullPointerException.
		Type type = typeMapping.get(globalKey);
		
		// A non-channel type leaves value null, so it reports empty.
		switch(type){
			case INTEGERCHAN:
				value = integerStore.get(globalKey);
				break;
			case BOOLCHAN:
				value = booleanStore.get(globalKey);
				break;
			case REALCHAN:
				value = realStore.get(globalKey);
				break;
			case QUBITCHAN:
				value = qubitStore.get(globalKey);
				break;
			default:
				break;
		}
		
		return (value == null)?true:false;
	}
	
	/**
	 * A wrapper around the gates contained in the Stabilizer class: 
	 * 
	 * is the wrapper managing stored qubit values. Hence this function is responsible for
	 * 
	 * 1) Retrieving the qubit values from the qubit store/
	 * 2) Performing the correct stabilizer operation.
	 * 
	 * Currently takes up to two qubits as parameters (in the case of CNOT).
	 * 
	 * @param qop
	 * @param channelString1
	 * @param channelString2
	 */
	public void applyQuantumOperation(QuantumOp qop, String channelString1, String channelString2){
		// The Qubit's value is an index into sa. Both channels must hold a qubit here, or getValue
		// throws NullPointerException.
		Qubit q = (Qubit)getVariable(currentProcedure, channelString1);
		Qubit q2 = (channelString2 == null)?null:(Qubit)getVariable(currentProcedure, channelString2);
		int i = q.getValue();
		// j is read only by CNOT; single-qubit gates pass one channel and null.
		int j = (channelString2 == null)? 0 : q2.getValue(); // j is only useful in the case of CNOT
		
		switch(qop){
		case CNOT:
			sa.applyCNot(i, j);
			break;
		case HADAMARD:
			sa.applyHadamard(i);
			break;
		case PHASE:
			sa.applyPhase(i);
			break;
		case X:
			sa.applyX(i);
			break;
		case Y:
			sa.applyY(i);
			break;
		case Z:
			sa.applyZ(i);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Performs the measurement of the qubit specified by qubitID.
	 * @param qubitID The channel name from which the qubit can be retrieved.
	 * @return The measurement (result of the measurement) of the system.
	 */
	public int performMeasurement(String qubitID){
		Qubit qm = (Qubit)getVariable(currentProcedure, qubitID);
		int i = qm.getValue(); //i is the (current) position in the Stabilizer table of the qubit to be measured.
		
		//"search" in the system for i's row.
		i = sa.searchForQubit(i);
		int m = sa.properMeasure(i).getValue();
		return m;
	}
	
	public void initializeStabilizerArray(int n){
		// Replaces any existing array, so indices held by earlier Qubit variables refer to the new
		// one.
		sa = new StabilizerArray(n, n);
	}
	
	public void printStabilizers(){
		System.out.println(sa);
	}
	
	/**
	 * Is responsible for computing the vector form of the current quantum state.
	 * 
	 * We first compute a set of valuations of the quantum values in the stabilizer 
	 * tableau 'sa'. Then the phase factors and 'commutativity matrix' are used to
	 * compute all the coefficients of these valuations in the expanded form of 'psi'.
	 */
	public void computeStateVector(){
		// Must run before getSetOfValuations or getSetOfCoeffs; until then both return null.
		sa.computeSetOfValuations();
		setOfValuations = sa.getSetOfValuations();
		setOfCoeffs = sa.getSetOfCoeffs();
	}
	
	public Vector<boolean[]> getSetOfValuations(){
		return setOfValuations;
	}
	
	public Vector<ComplexNumber> getSetOfCoeffs(){
		return setOfCoeffs;
	}
}
