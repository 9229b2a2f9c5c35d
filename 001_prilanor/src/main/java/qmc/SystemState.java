package qmc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import cyranix.node.PBody;

import prilanor.qmc.ComplexNumber;
import prilanor.qmc.StabilizerArray;

/** This data structure holds the information and state of a system of quantum processes at the classical level. */
public class SystemState implements Cloneable, Serializable{
	
	/** The store mapping boolean variables to their values */
	HashMap<String,Boolean> booleanStore;
	/** The store mapping integer variables to their values */
	HashMap<String,Integer> integerStore;
	/** The store mapping real variables to their values */
	HashMap<String,Double> realStore;
	/** The type of each variable */
	HashMap<String,Type> typeMapping;
	/** The store mapping qubit variables to their values */
	HashMap<String,Qubit> qubitStore;
	/** This is a mapping from procedure names to procedure bodies */
	transient HashMap<String,PBody> procedureStore;
	/** A vector associating a name to every procedure body */
	Vector<String> procNames;
	/** A reference to the stabilizer array describing the system state at the quantum level */
	StabilizerArray sa;
	/** The total number of qubits allocated up to now */
	int totalQubits;
	/** The name of the program being evaluated */
	String programName;
	/** The procedure that is currently being executed */
	String currentProcedure = "MAIN";
	/** The set of valuations associated with this system state */
	Vector<boolean[]> setOfValuations;
	/** The set of complex coefficients associated with this system state */
	Vector<ComplexNumber> setOfCoeffs;
	
	
	/** Constructor for the class. Initialises all data.
	 * 
	 */
	public SystemState(){
		booleanStore = new HashMap<String,Boolean>();
		integerStore = new HashMap<String,Integer>();
		realStore = new HashMap<String,Double>();
		typeMapping =  new HashMap<String,Type>();
		qubitStore =  new HashMap<String,Qubit>();
		// The store is transient, so a deserialised state has it null while procNames, which is
		// serialised, still lists the names.
		procedureStore = new HashMap<String,PBody>();
		procNames = new Vector<String>();
		// sa stays null here, so initializeStabilizerArray must run before getCopy, toString or
		// any quantum operation.
		totalQubits = 0;  
	}
	
	/**
	 * Only getCopy calls this; it returns null until initializeStabilizerArray has run.
	 */
	private StabilizerArray getStabArray(){
		return sa;
	}
	
	/** Returns a copy of this structure. The stores and the stabilizer array are copied,
	 * the procedures, valuations and coefficients are shared.
	 * 
	 * @return a copy of this structure. 
	 */
	public SystemState getCopy(){
		SystemState copy = new SystemState();
		copy.integerStore = new HashMap<String,Integer>(integerStore);
		copy.booleanStore = new HashMap<String,Boolean>(booleanStore);
		copy.realStore = new HashMap<String,Double>(realStore);
		copy.typeMapping = new HashMap<String,Type>(typeMapping);
		copy.qubitStore = new HashMap<String,Qubit>(qubitStore);
		// Shared with the original, so a procedure stored through either state is visible in both.
		copy.procedureStore = procedureStore;  // shared, not cloned
		// Also shared, so storeProcedure on either state appends the name for both.
		copy.procNames = procNames;
		// Cloned so that gates and measurements on the copy leave this state's quantum state
		// unchanged.
		copy.sa = (StabilizerArray)getStabArray().clone();
		copy.totalQubits = totalQubits;
		
		// Only the references are copied; computeStateVector rebinds these fields on one state
		// without rebinding the other's.
		copy.setOfValuations = setOfValuations;
		copy.setOfCoeffs = setOfCoeffs;
		
		copy.programName = programName;
		copy.currentProcedure = currentProcedure;
		
		return copy;
	}
	
	
	public void cooltest(){
		System.out.println("******* 6.12PM 02/02/2008 tests.");
		StabilizerArray a = new StabilizerArray(1, 1);
		
		System.out.println("To begin with:\t"+a.printStateVector());
		
		StabilizerArray b = (StabilizerArray)a.clone();
		
		System.out.println( "Applying H to b...");
		b.applyHadamard(0);
		

		
		System.out.println("******* 6.32PM 02/02/2008 tests.");
		
		StabilizerArray c = (StabilizerArray)b.clone();
		c.applyZ(0);
		
		System.out.println( "c = "+c.printStateVector());
		System.out.println( "b = "+b.printStateVector());
		System.out.println( "a = "+a.printStateVector());
		
		System.out.println("******* 8.05PM 02/02/2008 tests.");
	}
	
	
	public void test(){
		try{
			System.out.println("Starting new tests.");
			initializeStabilizerArray(0); // 0 qubits in the ket at the very beginning.
			sa.allocateNewQubit(); // StabArray has had 1 qubit allocated
			
			
			StabilizerArray a = (StabilizerArray)sa.clone();
			System.out.println("Variable sa: \t"+sa.printStateVector());
			System.out.println( "Variable a, after initialising 1 qubit:\t"+a.printStateVector());
			
			
			sa.applyX(0); // applied to the first qubit of the ket
			
			StabilizerArray b = (StabilizerArray)sa.clone();
			
			System.out.println();
			
			System.out.println( "Variable sa: \t"+sa.printStateVector());
			System.out.println("Variable b, after applying X:\t"+b.printStateVector());
			System.out.println("Variable a at this point:\t"+a.printStateVector());
			
			sa.applyHadamard(0);
			
			StabilizerArray c = (StabilizerArray)sa.clone();
			
			System.out.println();
			
			System.out.println( "Variable sa: \t"+sa.printStateVector());
			System.out.println( "Variable c, after applying H:\t"+c.printStateVector());
			System.out.println("Variable b at this point:\t"+b.printStateVector());
			System.out.println("Variable a at this point:\t"+a.printStateVector());
			
			sa.applyHadamard(0);
			
			StabilizerArray d = (StabilizerArray)sa.clone();
			
			System.out.println();
			
			System.out.println( "Variable sa: \t"+sa.printStateVector());
			System.out.println( "Variable d, after applying H:\t"+d.printStateVector());
			System.out.println("Variable c at this point:\t"+c.printStateVector());
			System.out.println("Variable b at this point:\t"+b.printStateVector());
			System.out.println("Variable a at this point:\t"+a.printStateVector());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	/** Sets the name of the program currently being evaluated.
	 * 
	 * @param name
	 */
	public void setProgramName(String name){
		programName = name;
	}
	
	
	/** Returns the name of the program currently being evaluated.
	 * 
	 */
	public String getProgramName(){
		return programName;
	}
	
	
	/** This routine declares the variables that are found in the given list.
	 * 
	 * @param procName
	 * @param list
	 * @param t
	 */
	public void declareNewVariables(String procName, String[] list, Type t){
		int i;
		String tmp;
		for (i=0;i<list.length;i++){
			// Local variables are keyed "procName.var" and channels always "MAIN.var"; procedure
			// "P" declaring x as INTEGERTYPE creates "P.x" = 0, and declaring c as BOOLCHAN
			// creates "MAIN.c" = null.
			tmp = procName+"."+list[i];
			String global = "MAIN."+list[i];
			switch (t){
				// A channel starts as null, which isEmpty reports as empty; declaring a name again
				// resets it to its initial value.
				case BOOLCHAN: typeMapping.put(global,t);booleanStore.put(global,null); break;
				case BOOLTYPE: typeMapping.put(tmp,t);booleanStore.put(tmp,false); break;
				case INTEGERTYPE: typeMapping.put(tmp,t);integerStore.put(tmp,0); break;
				case INTEGERCHAN: typeMapping.put(global,t);integerStore.put(global,null); break;
				case REALCHAN: typeMapping.put(global,t);realStore.put(global,null); break;
				case REALTYPE: typeMapping.put(tmp,t);realStore.put(tmp,0.0); break;
				case QUBITCHAN: typeMapping.put(global,t);qubitStore.put(global,null); break;
				// Qubit variables start unbound, whether local or channel.
				case QUBITTYPE: typeMapping.put(tmp,t);qubitStore.put(tmp,null); break;
			}
		}
	}
	
	/** Attributes the given variable its value, with extra strong typing.
	 * 
	 * @param procName The current procedure from which this routine is being called
	 * @param var The variable name
	 * @param val The value of the variable
	 */
	public void setVariable(String procName, String var, Object val){
		Type t = Type.INTEGERTYPE,lhs;
		int m=0;
		boolean global;
		String tmp = procName+"."+var;
		String global_tmp = "MAIN."+var;
		Type rhs = null;

		
		if (procName=="MAIN"){
			t = typeMapping.get(global_tmp);
			global = true;
		}
		else{
			// Lookup order is the local key first, then the MAIN key; from MAIN only the MAIN key
			// is tried.
			t = typeMapping.get(tmp);
			global = false;
			if (t==null){
				t = typeMapping.get(global_tmp);
				global = true;
			}
		}
		// An unknown variable is reported and nothing is stored.
		if (t==null){
			System.out.println("ERROR: Variable "+var+" unknown.");
			return;
		}

		// Channel types are checked as their element type, so an integer channel accepts Integer
		// values.
		lhs = t;
		// make sure it's a type
		switch (t){
			case INTEGERCHAN: lhs = Type.INTEGERTYPE;break;
			case BOOLCHAN: lhs = Type.BOOLTYPE;break;
			case REALCHAN: lhs = Type.REALTYPE;break;
			case QUBITCHAN: lhs = Type.QUBITTYPE;break;
		}

		// A value of any other class, null included, takes the variable's own type and
		// passes the check below.
		if (val instanceof Integer)
			rhs = Type.INTEGERTYPE;
		else if (val instanceof Qubit)
			rhs = Type.QUBITTYPE;
		else if (val instanceof Boolean)
			rhs = Type.BOOLTYPE;
		else if (val instanceof Double)
			rhs = Type.REALTYPE;
		else
			rhs = lhs;
		
		// A real variable accepts integers as well as reals.
		if (lhs == Type.REALTYPE){
			if ((rhs != Type.INTEGERTYPE) && (rhs != Type.REALTYPE)){
				System.out.println("Type Mismatch: assigning a value of type "+rhs+" to a variable of type "+lhs);
				return;
			}
		}
		else{
			// Besides an exact match, only an integer assigned to a boolean is accepted.
			if (rhs != lhs && !(lhs == Type.BOOLTYPE && rhs == Type.INTEGERTYPE)){
				System.out.println("Strong Typing: Type Mismatch (lhs ="+lhs+"), (rhs ="+rhs+")");
				return;
			}
		}
		
		// numeric value of the rhs, 0.0 if it is a boolean
		double a=0.0;
		// a stays 0.0 for a null value.
		if (val!=null && !(val instanceof Boolean)){
			if (val instanceof Integer)
				a = (int)(Integer)val;
			else if (val instanceof Double)
				a = (Double)val;
		}		
		// assign booleans
		boolean boo_ass = false;
		// Only a boolean variable or channel converts integers: 3 gives true, 0 and -2 give false.
		if (lhs == Type.BOOLTYPE && rhs == Type.INTEGERTYPE){
			// assigning a positive integer to a boolean => true
			if ((Integer)val>0)
				boo_ass = true;
		}
		else{
			if (val instanceof Boolean)
				boo_ass = (Boolean)val;
		}
		
		// generate symbol to store variable with
		switch (t){
			case INTEGERCHAN: integerStore.put(global_tmp, val==null?null:(Integer)val);
			case INTEGERTYPE: integerStore.put((global?global_tmp:tmp), (Integer)val);break;
			// A null value on a channel stores null, which empties it again; any other value
			// stores the converted boolean.
			case BOOLCHAN: booleanStore.put(global_tmp, val==null?null:boo_ass);break;
			case BOOLTYPE: booleanStore.put((global?global_tmp:tmp), boo_ass);break;
			case REALCHAN: realStore.put(global_tmp, val==null?null:a);break;
			// An integer assigned to a real variable is stored widened, so 3 becomes 3.0.
			case REALTYPE: realStore.put((global?global_tmp:tmp), a);break;
			case QUBITCHAN: qubitStore.put(global_tmp, (Qubit)val);break;
			case QUBITTYPE: qubitStore.put((global?global_tmp:tmp), (Qubit)val);break;
		}
	}
	

	/** Returns the type of the given variable.
	 * 
	 * @param procName
	 * @param var
	 * @return
	 */
	public Type getTypeOfVariable(String procName, String var){
		Type t = null;		
		String tmp = procName+"."+var;
		// Only the procName-qualified key is tried, so a channel is found only when procName is
		// "MAIN".
		t = typeMapping.get(tmp);
		if (t==null)
			return null;
		else
			return t;
	}
	
	
	/** Checks whether the given variable has a global scope, i.e. it is a channel.
	 * 
	 * @param var
	 * @return
	 */
	public boolean isGlobal(String var){
		Type t = null;		
		boolean global = false;
		String tmp = "MAIN."+var;
		// True for every name declared under MAIN, whatever its type.
		t = typeMapping.get(tmp);
		if (t!=null){
			return true;
		}
		else{
			return false;
		}

	}
	
	/** Returns the value of the variable. In contrast with getVariable,
	 * this routine does not report any error if a variable is unknown.
	 * 
	 * @param procName
	 * @param var
	 */
	public Object silent_getVariable(String procName, String var){		
		Type t = null;		
		int m=0;
		boolean global;
		String tmp = procName+"."+var;
		String global_tmp = "MAIN."+var;
		Object to_return = null;
		
		if (procName=="MAIN"){
			t = typeMapping.get(global_tmp);
			global = true;
		}
		else{
			t = typeMapping.get(tmp);
			global = false;
			if (t==null){
				t = typeMapping.get(global_tmp);
				global = true;
			}
		}
		// Null here can also mean a declared channel that is empty or a qubit not yet bound.
		if (t==null)
			return null;
		
		switch (t){
			case INTEGERCHAN: 
			case INTEGERTYPE: to_return = integerStore.get((global?global_tmp:tmp)); break;
			case BOOLCHAN:
			case BOOLTYPE: to_return = booleanStore.get((global?global_tmp:tmp)); break;
			case REALCHAN:
			case REALTYPE: to_return = realStore.get((global?global_tmp:tmp)); break;
			case QUBITCHAN:
			case QUBITTYPE: to_return = qubitStore.get((global?global_tmp:tmp)); break;
		}
		return to_return;
	}
	
	
	/** Returns the value of the variable.
	 * 
	 * @param procName
	 * @param var
	 */
	public Object getVariable(String procName, String var){		
		Type t = null;		
		int m=0;
		boolean global;
		String tmp = procName+"."+var;
		String global_tmp = "MAIN."+var;
		Object to_return = null;
		
		if (procName=="MAIN"){
			t = typeMapping.get(global_tmp);
			global = true;
		}
		else{
			t = typeMapping.get(tmp);
			global = false;
			if (t==null){
				t = typeMapping.get(global_tmp);
				global = true;
			}
		}
		// Reported on the console; the caller still receives null.
		if (t==null){
			System.out.println("ERROR: Variable "+tmp+" or "+global_tmp+" unknown."); 
			return null;
		}
		
		switch (t){
			case INTEGERCHAN: 
			case INTEGERTYPE: to_return = integerStore.get((global?global_tmp:tmp)); break;
			case BOOLCHAN:
			case BOOLTYPE: to_return = booleanStore.get((global?global_tmp:tmp)); break;
			case REALCHAN:
			case REALTYPE: to_return = realStore.get((global?global_tmp:tmp)); break;
			case QUBITCHAN:
			case QUBITTYPE: to_return = qubitStore.get((global?global_tmp:tmp)); break;
		}
		return to_return;
	}
	
	
	/** Increments the current number of qubits associated with this system state. 
	 * 
	 *
	 */
	public void incrementTotalQubits(){
		// This counter is kept apart from the stabilizer array; allocateNewQubit does not change
		// it.
		totalQubits++;		
	}
	
	/** Returns the number of qubits associated with this system state.
	 * 
	 * @return
	 */
	public int getTotalQubits(){
		return totalQubits;
	}
	
	public int getNumberOfQubits(){
		// Reads the stabilizer array itself, which may differ from getTotalQubits.
		return sa.getNumQubits();
	}
	
	/** Increments the number of qubits in the stabilizer array.
	 * 
	 */
	public void allocateNewQubit(){
		sa.allocateNewQubit();
	}
	
	/** Standard routine to either print or display the system state information on the screen.
	 * 
	 */
	public String toString(){
		String tmp="--------------------------------\n"+
		" Type Mapping: "+typeMapping+"\n";
		tmp+=" Integer Store: "+integerStore+"\n";
		tmp+=" Boolean Store: "+booleanStore+"\n";
		tmp+=" Real Store: "+realStore+"\n";
		tmp+=" Qubit Store: "+qubitStore+"\n";
		tmp+=" Current Procedure: "+currentProcedure+"\n";
		tmp+="--------------------------------\n";
		// Requires sa to be initialised.
		tmp+=" Global Quantum State: "+this.sa.printStateVector()+"\n"+
		"--------------------------------\n";
		return tmp;
	}
	
	/** Returns the quantum state of the system.
	 * 
	 * @return The quantum state of the system as a string.
	 */
	public String getQuantumState(){
		return sa.printStateVector();
	}
	
	
	/** Stores the given procedure body in the systemState so that the process can later be cloned and its procedures called also. 
	 * 
	 * @param procName
	 * @param pbody
	 */
	public void storeProcedure(String procName, PBody pbody){
		procNames.add(procName);
		procedureStore.put(procName,pbody);
	}
	
	
	/** Returns the procedure body associated to the given procedure.
	 * 
	 * @param procName
	 */
	public PBody getProcedure(String procName){
		return procedureStore.get(procName);
	}
	
	
	/** Returns the names of the procedures associated with this system state.
	 * 
	 * @return String[] An array describing all the procedures associated with
	 * these systems of quantum processes. 
	 */
	public String[] getProcNames(){
		// Names come back in storeProcedure order; a name stored twice appears twice.
		String[] procList = new String[procNames.size()];
		int i=0;
		for (String s: procNames){
			procList[i++] = s;
		}
		return procList;
	}
	
	public Vector<PBody> getProcBodies(){
		Vector<PBody> procList = new Vector<PBody>();
		// For a name stored twice, the map keeps only the last body, so that body is returned once
		// per occurrence.
		for (String s: procNames){
			procList.add(getProcedure(s));
		}
		return procList;
	}
	
	
	/** Sets the procedure that is currently being executed.
	 * 
	 * @param proc
	 */
	public void setCurrentProcedure(String proc){
		currentProcedure = proc;
	}	
	
	/** Returns the procedure that is currently being executed.
	 * 
	 * @return
	 */
	public String getCurrentProcedure(){
		return currentProcedure;
	}	
	
	/** Returns true iff the classical channel referred to by the variable name is EMPTY.
	 * 
	 * @param var The name of the variable to be checked upon.
	 * @return boolean True iff the classical channel is empty
	 */
	public boolean isEmpty(String var){
		
		String global_tmp = "MAIN."+var;
		// The name must be declared under MAIN; a null type makes the switch throw
		// NullPointerException.
		Type t = typeMapping.get(global_tmp);
		Object to_return = null;
		
		switch (t){
			case INTEGERCHAN: to_return = integerStore.get(global_tmp); break;
			case BOOLCHAN: to_return = booleanStore.get(global_tmp); break;
			case REALCHAN: to_return = realStore.get(global_tmp); break;
			case QUBITCHAN: to_return = qubitStore.get(global_tmp); break;
		}
		
		return (to_return==null);
	}
	
	
	/** Applies the given quantum operation to its qubit parameter(s).
	 * 
	 * @param op The type of quantum operation that should be applied.
	 * @param s1 Name of the first qubit parameter 
	 * @param s2 Name of the second qubit parameter 
	 */
	public void applyQuantumOperation(QuantumOp op, String s1, String s2){		
		// The qubit is resolved in currentProcedure, falling back to MAIN; an unbound name makes
		// the next line throw.
		Qubit q1 = (Qubit)getVariable(currentProcedure, s1);
		Qubit q2 = s2==null?null:(Qubit)getVariable(currentProcedure, s2);
		
		int i1 = q1.getValue();
		// The second operand is read only when s2 is given; it is used only by CNOT.
		int i2 = (s2==null)?0:q2.getValue();
		
		switch(op){
		case X: sa.applyX(i1);break;
		case Y: sa.applyY(i1);break;
		case Z: sa.applyZ(i1);break;
		case CNOT: sa.applyCNot(i1, i2);break;
		case HADAMARD: sa.applyHadamard(i1);break;
		case PHASE: sa.applyPhase(i1);break;
		}
		
	}
	
	
	/** Checks whether measuring the given qubit gives a random outcome.
	 * 
	 * @param procName
	 * @param s
	 */
	public boolean isRandomMeasurement(String procName, String s){
		// This also sets currentProcedure, which forcedMeasurement and performMeasurement rely on
		// afterwards.
		setCurrentProcedure(procName);
		Qubit q = (Qubit)getVariable(currentProcedure, s);
		if (q==null){
			// Reached when the local name is unknown or is declared but not yet bound to a qubit.
			q = (Qubit)getVariable("MAIN", s);
		}
		int i = q.getValue();
		// The measurement routines take the row returned by searchForQubit, not the qubit index.
		int pivot = sa.searchForQubit(i);
		return sa.checkMeasure(pivot);
	}
	
	
	/** Performs the choice specified measurement.
	 * 
	 * @param s The name of the variable
	 * @param choice The non-negative integer associated with the qubit on which the measurement says to perform a projection onto the computational basis.
	 * @return 
	 */
	public int forcedMeasurement(String s, int choice){		
		// Resolved in currentProcedure only, so that must already be set by the caller.
		Qubit q = (Qubit)getVariable(currentProcedure, s);
		int i = q.getValue();
		int pivot = sa.searchForQubit(i);
		
		return sa.forcedMeasure(pivot,choice).getValue();
	}
	
	/** Performs the judicious measurement because a measurement could not be decided beforehand.
	 * 
	 * @param s The name of the variable
	 */
	public int performMeasurement(String s){	
		Qubit q = (Qubit)getVariable(currentProcedure, s);
		int i = q.getValue();
		int pivot = sa.searchForQubit(i);
		return sa.properMeasure(pivot).getValue();
	}
	
	/** Occasion to initialise/reinitialise the stabilizer array.
	 * 
	 * @param s The number of qubits of the new stabilizer array
	 */
	public void initializeStabilizerArray(int s){		
		// Replaces the array; copies taken earlier keep their own clones.
		sa = new StabilizerArray(s, s);
	}
	
	/** Prints the current stabilizer generators to the standard output. Used for testing purposes.
	 * 
	 * 
	 */
	public void printStabilizers(){
		System.out.println(sa);
	}
	
	public void computeStateVector(){
		// The valuation getters return null until this has run once.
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
