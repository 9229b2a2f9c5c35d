package qmc;

import java.io.Serializable;

/*
 * SavedQubitState class: saves a qubit reference and its original base when the "savequbit (q)" command is issued.
 * This together with the SystemState object is used for the restoration of the quantum state to how it was when the savequbit
 * command was issued.
 */
public class SavedQubitState implements Serializable
{
	SystemState sys;
	String id; //identifier
	Qubit q;
	
	/**
	 * The given references are stored as they are; nothing is copied here.
	 */
	SavedQubitState(String id, Qubit q, SystemState sys)
	{
		this.id=id;
		this.q=q;
		this.sys=sys;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public int getQubitIndex() {
		return q.getValue();
	}

	public SystemState getSystemState() {
		return sys;
	}	
	
	public String toString()
	{
		// With id "q" and index 2 the output ends "; q ; Qubit[2]".
		return sys.getQuantumState()+"; "+id+" ; "+q.toString();
	}
}
