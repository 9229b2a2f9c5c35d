package qmc;

import java.io.Serializable;

	/* 
	 * Qubit class: resides in the program. Only the Qubit index is stored;
	 * the index is the qubit's position in the quantum state. For more info
	 * on any qubit, we can extract all relevant information from systemState.
	 */
	public class Qubit implements Serializable{
		
		
		private int qubitIndex;

		/**
		 * A default-constructed Qubit has index 0, the same as new Qubit(0).
		 */
		public Qubit()
		{
			qubitIndex=0;
		}
		
		public Qubit (int v)
		{
			qubitIndex=v;
		}
		
		public void setValue(int v)
		{
			qubitIndex=v;
		}
		public int getValue()
		{
			return qubitIndex;
		}
	
		/**
		 * Index 3 prints as "Qubit[3]".
		 */
		public String toString()
		{
			return "Qubit["+qubitIndex+"]";
		}

	}
