/*
 * A serializable record that pairs a process id and an id with a qubit and a system state.
 * toString joins the quantum state, the id and the qubit.
 */
package qmc;

import java.io.Serializable;

public class SavedQubitState implements Serializable
{
	String pid, id;
	Qubit q;
	SystemState sys;

	SavedQubitState(String pid, String id, Qubit q, SystemState sys)
	{
		this.pid = pid;
		this.id = id;
		this.q = q;
		this.sys = sys;
	}

	public String getProcessId() {
		return pid;
	}

	public String getId() {
		return id;
	}

	/**
	 * id is the only field that can change after construction.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public int getQubitIndex() {
		return q.getValue();
	}

	public SystemState getSystemState() {
		return sys;
	}

	public String toString() {

		return sys.getQuantumState() + "; " + id + " ; " + q.toString();
	}
}
