/*
 * Simulates qubits in a stabilizer state as a tableau of Pauli rows: destabilizer rows 0..K-1
 * paired with stabilizer rows K..2K-1, plus one scratch row 2K, each row holding an X bit and a Z
 * bit per column and a phase as a power of i. Gate methods update those bits and phases column by
 * column, and rowSum multiplies rows, with clifford supplying the product's phase; measurement,
 * Gaussian elimination and the state-vector expansion are built on these row operations. Column
 * swaps move qubits between columns, and col_indices maps each column back to its qubit label,
 * which searchForQubit and the public apply methods translate. The canonical-form routines CNF1
 * and CNFP, and the EPR-pair routines built on them, push the row swaps, column swaps and gates
 * they make onto operationStack while logging is on, so undoReversibleOps can pop and invert them.
 * The same tableau is also offered read-only as a Swing table model.
 */
package prilanor.qmc;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class StabilizerArray extends javax.swing.table.AbstractTableModel implements Cloneable, Serializable {

	/**
	 * Static, so shared by every instance: VERBOSE prints a line per operation and measurement,
	 * and DISPLAYACCESSES only reports out-of-range reads caught in getPos.
	 */
	static boolean VERBOSE;
	static boolean DISPLAYACCESSES;
	
	/**
	 * Static and shared; properMeasure replaces it with a new unseeded Random on every call, and
	 * clone replaces it as well.
	 */
	static Random rangen;
	
	/**
	 * DEBUGMATRIX prints the tableau after the apply methods, after properMeasure and between
	 * steps of the canonical-form routines. With LOGALLOPERATIONS set, the constructor turns
	 * logging on and CNF1, runCNFP and createPartition leave the logging state alone instead of
	 * switching it on and off around their work.
	 */
	static boolean DEBUGMATRIX;
	static boolean LOGALLOPERATIONS;
	/**
	 * Per instance; while true, each row swap, column swap and gate method pushes an entry onto
	 * operationStack before it changes the tableau.
	 */
	protected boolean LOGGINGOPS;
	
	//	Size of the stabilizer array at hand ... ...

	//	'N' is the number of qubits the stabilizer is 
	//			describing.  It is also the number of columns
	//			in the underlying array structure.
	
	//	'K' is the number of generators tracked. It is also the 
	//			number of rows in half the tableau.
	
	int N, K;
	
	//	Each type of Pauli operator (X/Z) requires its own array, hence a tableau
	//		M = tableau_x + tableau_z (+ 1 extra 'scratch' row).
	
	//	The phase for each of the rows must also be remembered/tabulated, and
	//		by using a power of the imaginary unit (i) as the set of possible phase
	//		values, only 0, 1, 2, or 3 are allowable values.
	
	//	Tracks type of (X/Z) Pauli operator at position (row,column).
	int tableau_x[][];
	/**
	 * Each entry is 0 or 1, and the (x,z) pair at a position is read by getPos as (0,0) I, (1,0)
	 * X, (0,1) Z, (1,1) Y. Both arrays have 2K+1 rows of N columns, and destabilizer row i is
	 * paired with stabilizer row i+K.
	 */
	int tableau_z[][];
	
	//	Tracks which power (0,1,2,3) of 'i' is factored out from each row (Pauli operator).
	int tableau_r[];
	
	//	Keeps track of what qubit is located in which column of the stabilizer array
	//		since some operations require permuting the columns.
	
	//	Initial column numbering:  0,1,2,3,...,N-1.
	//	Later column numbering:  0,2,1, etc. (because 1 and 2 were switched by, say, a CNF1.)
	
		
	int col_indices[];
	
	/**
	 * The bottom holds the oldest logged operation. Entries come from opRowTranspose,
	 * opColTranspose and the gate methods; products made through opRowMult or rowSum are not
	 * recorded here.
	 */
	Stack<ReversibleOp> operationStack;
	/**
	 * Both vectors stay null until computeSetOfValuations fills them or clone gives the copy empty
	 * ones; entry j of setOfCoeffs is the amplitude of the basis state whose bits are entry j of
	 * setOfValuations.
	 */
	Vector<ComplexNumber> setOfCoeffs;
	Vector<boolean[]> setOfValuations;
	
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public StabilizerArray() {
	}
	
	
	/**
	 * Builds the start tableau: destabilizer i holds X and stabilizer i+K holds Z on column i for
	 * each i below K, every phase is 0 and column c holds qubit label c. K must not exceed N,
	 * since generator i is placed in column i. E.g. N=3, K=2 gives rows XII, IXI, ZII, IZI and an
	 * all-I scratch row, so column 2 has no operator in any row.
	 */
	public StabilizerArray(int num_qbits, int num_generators) {
	
		N=num_qbits;
		K=num_generators;

		col_indices = new int[N];
		
		//	a 'scratch' space is added at row 2K
		
		tableau_x = new int[2*K+1][N];
		tableau_z = new int[2*K+1][N];
		tableau_r = new int[2*K+1];
		
		//	place 1's in the appropriate positions to generate K
		//		stabilizer generators
		
		//	tableau_x : identity in the destabilizer rows (0..K-1)
		//	tableau_z : identity in the stabilizer rows (K..2K-1)
		
		for(int qubit=0;qubit<N;qubit++) {
			col_indices[qubit]=qubit;
		}
		for(int qubit=0;qubit<K;qubit++) {
			tableau_x[0+qubit][qubit] = 1;
			tableau_z[0+K+qubit][qubit] = 1;
		}
		
		// Only the stack is created here; setOfValuations and setOfCoeffs stay null.
		operationStack = new Stack<>();
		
		if(VERBOSE) {
			System.out.println ("Stabilizer Array for system of " + N + " qubits with " + K + " generators created.");
			System.out.println ("VERBOSE mode: " + (VERBOSE? "ON" : "OFF"));
			System.out.println ("DISPLAYACCESSES mode: " + (DISPLAYACCESSES? "ON" : "OFF"));
			System.out.println ("DEBUGMATRIX mode: " + (DEBUGMATRIX? "ON" : "OFF"));
			System.out.println ("LOGOPERATIONS mode: " + (LOGALLOPERATIONS? "ON" : "OFF"));
		}
		// With the static LOGALLOPERATIONS flag set, every new instance, clones included, records
		// its operations from the start.
		if (LOGALLOPERATIONS) { startLoggingOps(); }
	}
	
	
	public Object clone() {
		
		// Going through the constructor repeats its VERBOSE messages and, under LOGALLOPERATIONS,
		// its call to startLoggingOps; LOGGINGOPS is then overwritten with this instance's value
		// below.
		StabilizerArray s = new StabilizerArray (N,K);

		for (int i=0; i<N; i++) { s.col_indices[i]=this.col_indices[i]; }
		for (int i=0; i<2*K+1; i++) { s.tableau_r[i] = this.tableau_r[i]; }
		for (int i=0; i<2*K+1; i++) { 
			for (int j=0; j<N; j++) {
				s.tableau_x[i][j]=this.tableau_x[i][j];
				s.tableau_z[i][j]=this.tableau_z[i][j];
			}
		}

		// rangen is static, so this replaces the generator for all instances, not only for the
		// copy.
		s.rangen = new Random();
		s.DEBUGMATRIX = StabilizerArray.DEBUGMATRIX;
		s.VERBOSE = StabilizerArray.VERBOSE;
		s.DISPLAYACCESSES = StabilizerArray.DISPLAYACCESSES;
		s.LOGALLOPERATIONS = StabilizerArray.LOGALLOPERATIONS;
		s.LOGGINGOPS = this.LOGGINGOPS;

		s.operationStack = new Stack<>();
		// The copy gets its own Stack, filled bottom to top in the same order, but the
		// ReversibleOp objects in it are the ones this instance holds.
		for (Enumeration<ReversibleOp> e=this.operationStack.elements() ; e.hasMoreElements() ;) {
			s.operationStack.addElement(e.nextElement());
		}

		s.setOfValuations = new Vector<>();
		s.setOfCoeffs = new Vector<>();

		// Entries are added by reference, so the boolean arrays and ComplexNumber objects are
		// shared between this instance and the copy; when both of this instance's vectors are null
		// the copy's stay empty.
		if ((this.setOfValuations != null) || (this.setOfCoeffs != null)) {

			for (Enumeration<boolean[]> e=this.setOfValuations.elements() ; e.hasMoreElements() ;) {
				s.setOfValuations.addElement(e.nextElement());
			}

			for (Enumeration<ComplexNumber> e=this.setOfCoeffs.elements() ; e.hasMoreElements() ;) {
				s.setOfCoeffs.addElement(e.nextElement());
			}


		}

		return s;
	}

	
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public int getNumQubits() {
		return N;
	}
	
	/**
	 * Adds one qubit in a new column N with label N, growing the tableau by one destabilizer (X on
	 * that column) and one stabilizer (Z on that column) while every existing row keeps its
	 * Paulis, phase and pairing. E.g. with N=2, K=2 the new rows are 0-1 old destabilizers, 2 the
	 * new X destabilizer, 3-4 old stabilizers, 5 the new Z stabilizer and 6 the scratch row.
	 */
	public void allocateNewQubit() {
		
		//	Adds a new qubit in column 'N', destabilized by X and
		//		stabilized by Z on that qubit.
		
		int[] new_col_indices = new int[N+1];
		int[][] new_tableau_x = new int[2*K+3][N+1];
		int[][] new_tableau_z = new int[2*K+3][N+1];
		int[] new_tableau_r = new int[2*K+3];

		for (int i=0;i<K;i++) {
			for (int j=0;j<N;j++) {
				new_tableau_x[i][j]=tableau_x[i][j];
				new_tableau_z[i][j]=tableau_z[i][j];
			}
			new_tableau_r[i] = tableau_r[i];
		}
		
		new_tableau_x[K][N] = 1;
		
		//	stabilizer generator rows shift down by one
		
		for (int i=K;i<2*K;i++) {
			// Shifting by one keeps the pairs aligned: old destabilizer i and old stabilizer i+K
			// end at i and i+K+1, which is i+K' for the new K' = K+1.
			for (int j=0;j<N;j++) {
				new_tableau_x[i+1][j]=tableau_x[i][j];
				new_tableau_z[i+1][j]=tableau_z[i][j];
			}
			new_tableau_r[i+1] = tableau_r[i];
		}
		
		//	new Pauli Z operators stabilize the new qubit in the default position:  0000...1
		
		new_tableau_z[2*K+1][N] = 1;
		
		//	scratch row can remain unchanged
		
		for (int j=0;j<N;j++) {
			// The old scratch row 2K becomes row 2K+2, which is 2K' for the new K'.
			new_tableau_x[2*K+2][j]=tableau_x[2*K][j];
			new_tableau_z[2*K+2][j]=tableau_z[2*K][j];
		}
		new_tableau_r[2*K+2] = tableau_r[2*K];
		
		for (int j=0;j<N;j++) {
			new_col_indices[j] = col_indices[j];			
		}
		// The new qubit takes label N, the old qubit count, whichever columns the existing labels
		// now occupy.
		new_col_indices[N] = N;
		
		// The counts change only after every copy, because all loops above index with the old N
		// and K.
		N++; K++;
		tableau_x = new_tableau_x;
		tableau_z = new_tableau_z;
		tableau_r = new_tableau_r;
		col_indices = new_col_indices;

	}
	
	/**
	 * The flags are static; reading through the instance returns the shared value.
	 */
	public boolean getVERBOSE() {
		return this.VERBOSE;
	}

	public boolean getDISPLAYACCESSES() {
		return this.DISPLAYACCESSES;
	}

	public boolean getDEBUGMATRIX() {
		return this.DEBUGMATRIX;
	}

	public boolean getLOGALLOPERATIONS() {
		return this.LOGALLOPERATIONS;
	}

	//	////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Basic Reversible Operations (all self-inverse)
	//
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	protected void opRowTranspose(int row1, int row2) {

		// The message prints even when the two rows are equal and nothing else happens.
		if (VERBOSE) {
			System.out.println("ERO: Swapping rows " + row1 + " and " +  row2 + ".");
		}

		// Equal rows return before logging, so a no-op swap leaves no entry on operationStack.
		if (row1==row2) { return; }
		
		if (LOGGINGOPS) { operationStack.push(new RowTranspose(row1,row2)); }
		
		int[] tempx = new int[N];
		int[] tempz = new int[N];
		int tempr;
		
		// Row2's phase and bits are saved first, then row1 is copied over row2 and the saved
		// values go into row1; unlike rowSwapWithScratch, the scratch row is not touched.
		tempr = tableau_r[row2];
		
		for (int g=0;g<N;g++) {
			tempx[g]=tableau_x[row2][g];
			tempz[g]=tableau_z[row2][g];
		}
		
		tableau_r[row2] = tableau_r[row1];
		
		for (int g=0;g<N;g++) {
			tableau_x[row2][g]=tableau_x[row1][g];
			tableau_z[row2][g]=tableau_z[row1][g];
		}
		
		tableau_r[row1] = tempr;
		
		for (int g=0;g<N;g++) {
			tableau_x[row1][g]=tempx[g];
			tableau_z[row1][g]=tempz[g];
		}
	}


	/**
	 * Row row2 becomes the product of itself with row row1 through rowSum, with the arguments
	 * reversed; row1 is unchanged. Unlike the other op methods, nothing is pushed onto
	 * operationStack.
	 */
	protected void opRowMult(int row1, int row2) {

		if (VERBOSE) {
			System.out.println("ERO: Multiplying row " + row1 + " onto row " + row2 + ".");
		}

		rowSum(row2,row1);

	}
	

	/**
	 * Swaps two columns in all 2K destabilizer and stabilizer rows and swaps their labels in
	 * col_indices, so searchForQubit keeps finding each qubit. Logged only when the columns
	 * differ.
	 */
	protected void opColTranspose(int col1, int col2) {

		if (col1==col2) { return; }
		
		//	Map qubit positions onto their permuted coordinates
		
		if (LOGGINGOPS) { operationStack.push(new ColTranspose(col1,col2)); }
		
		if (VERBOSE) {
			System.out.println("ECO: Swapping column " + col1 + " with column " + col2 + ".");
		}

		int tempx[] = new int[2*K];
		int tempz[] = new int[2*K];
		int tempc;
		
		tempc = col_indices[col2];
		col_indices[col2] = col_indices[col1];
		col_indices[col1] = tempc;

		// Only rows 0..2K-1 are swapped; the scratch row keeps its old column order.
		for (int i=0;i<2*K;i++) {
			tempx[i] = tableau_x[i][col2];
			tempz[i] = tableau_z[i][col2];
		}

		for (int i=0;i<2*K;i++) {
			tableau_x[i][col2] = tableau_x[i][col1];
			tableau_z[i][col2] = tableau_z[i][col1];
		}
		
		for (int i=0;i<2*K;i++) {
			tableau_x[i][col1] = tempx[i];
			tableau_z[i][col1] = tempz[i];
		}
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Basic Clifford Operations
	//
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	protected void opPH (int qubit) {
		
		if (LOGGINGOPS) { operationStack.push(new PH(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Applying single-qubit rotation PH to column " + qubit + "...");
		}

		int storeX;
		
		// Maps (x,z) to (z, x XOR z): X becomes Z, Z becomes Y and Y becomes X, with no phase
		// change. opHPd maps back, e.g. X goes to Z under opPH and Z returns to X under opHPd.
		for (int i=0;i<2*K;i++) {
			storeX = tableau_x[i][qubit];
			tableau_x[i][qubit] = tableau_z[i][qubit];
			tableau_z[i][qubit] = storeX ^ tableau_z[i][qubit];
		}		
	}


	protected void opHPd (int qubit) {

		if (LOGGINGOPS) { operationStack.push(new HPd(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Applying single-qubit rotation HPd to column " + qubit + "...");
		}

		int storeX;
		
		// Maps (x,z) to (x XOR z, x): X becomes Y, Y becomes Z and Z becomes X, phases untouched;
		// this is the reverse cycle of opPH.
		for (int i=0;i<2*K;i++) {
			storeX = tableau_x[i][qubit];
			tableau_x[i][qubit] = tableau_x[i][qubit] ^ tableau_z[i][qubit];
			tableau_z[i][qubit] = storeX;
		}
	}


	protected void opPHPd (int qubit) {
		
		if (LOGGINGOPS) { operationStack.push(new PHPd(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Applying single-qubit rotation PHPd to column " + qubit + "...");
		}
		
		// Per row, X becomes -X, Z becomes Y and Y becomes Z. The sign test reads the updated x
		// with the unchanged z, and x'=1, z=0 holds only for rows that started as X.
		for(int row=0; row<2*K; row++) {

			tableau_x[row][qubit] = tableau_x[row][qubit] ^ tableau_z[row][qubit];
							
			if( (tableau_x[row][qubit]==1) && (tableau_z[row][qubit]==0) ) { 
				tableau_r[row] = ( tableau_r[row] + 2 ) % 4;
			}
		}
	}
	
	protected void opHPPHPd (int qubit) {
		
		if (LOGGINGOPS) { operationStack.push(new HPPHPd(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Applying single-qubit rotation HPPHPd to column " + qubit + "...");
		}
		
		for(int row=0; row<2*K; row++) {

			// Tested before z changes, so only rows that held Z are negated. Net effect: X becomes
			// Y, Y becomes X and Z becomes -Z.
			if( (tableau_x[row][qubit]==0) && (tableau_z[row][qubit]==1) ) { 
				tableau_r[row] = ( tableau_r[row] + 2 ) % 4;
			}

			tableau_z[row][qubit] = tableau_x[row][qubit] ^ tableau_z[row][qubit];
		}
	}
	
	
	protected void opHadamard(int qubit) {

		if (LOGGINGOPS) { operationStack.push(new Hadamard(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Hadamard(" + qubit + ").");
		}

		for(int row=0; row<2*K; row++) {
		
			// The sign must be read from the bits before the swap: Y (x=z=1) becomes -Y, while X
			// and Z swap into each other with no sign change.
			tableau_r[row] = ( (tableau_x[row][qubit] == 1) && (tableau_z[row][qubit] == 1) ) ? 
			                      (tableau_r[row]+2)%4 : tableau_r[row];
			
			int storeX = tableau_x[row][qubit];
			tableau_x[row][qubit] = tableau_z[row][qubit];
			tableau_z[row][qubit] = storeX;

		}
	}
	
	
	protected void opPhase(int qubit) {
		
		if (LOGGINGOPS) { operationStack.push(new Phase(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: PHASE(" + qubit + ").");
		}

		for(int row=0; row<2*K; row++) {
		
			// Sign first, then z gains x: X becomes Y, Y becomes -X and Z is unchanged. Testing
			// after the update would flip the rows that started as X instead of Y.
			tableau_r[row] =  ( (tableau_x[row][qubit] == 1) && (tableau_z[row][qubit] == 1) ) ? 
			                      (tableau_r[row]+2)%4 : tableau_r[row];
			
			tableau_z[row][qubit] = tableau_z[row][qubit] ^ tableau_x[row][qubit];

		}
	}


	protected void opX(int qubit) {

		if (LOGGINGOPS) { operationStack.push(new XGate(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Pauli-X(" + qubit + ").");
		}

		//  Z -> -Z
		//  Y -> -Y
		
		for (int row=0; row<2*K; row++) {

			// z=1 marks Z and Y; adding 2 negates those rows, e.g. phase 1 (+i) becomes 3 (-i).
			// The bits never change here.
			if (tableau_z[row][qubit] == 1) { // mod 4 arithmetic
				tableau_r[row] = (tableau_r[row] + 2) % 4;
			}
			
		}
	}

	protected void opY(int qubit) {

		if (LOGGINGOPS) { operationStack.push(new YGate(qubit)); }
		
		if (VERBOSE) {
			System.out.println("ECO: Pauli-Y(" + qubit + ").");
		}

		//  X -> -X
		//  Z -> -Z

		for (int row=0; row<2*K; row++) {

			if ((tableau_x[row][qubit] ^ tableau_z[row][qubit]) == 1) {
				tableau_r[row] = (tableau_r[row] + 2) % 4;
			}
		}
	}


	protected void opZ(int qubit) {

		if (LOGGINGOPS) { operationStack.push(new ZGate(qubit)); }

		if (VERBOSE) {
			System.out.println("ECO: Pauli-Z(" + qubit + ").");
		}

		//	X -> -X
		//	Y -> -Y
		
		for (int row=0;row<2*K;row++) {

			if (tableau_x[row][qubit] == 1) { // mod 4 arithmetic
				tableau_r[row] = (tableau_r[row] + 2) % 4;
			}
			
		}
	}


	protected void opCNot(int control, int target) {

		if (LOGGINGOPS) { operationStack.push(new CNot(control,target)); }

		if (VERBOSE) {
			System.out.println("ECO: opCNot(" + control + "," + target + ").");
		}
		
		// The phase is updated first because both tests read the control and target bits from
		// before the update. Scratch row 2K is left alone.
		for (int k=0; k<2*K; k++) {

			//	YY and XZ on (control,target) pick up a minus sign
			if ((tableau_x[k][control] == 1) && (tableau_z[k][control] == 1) &&
							(tableau_x[k][target] == 1) && (tableau_z[k][target] == 1)) {
				tableau_r[k] = (tableau_r[k] + 2) % 4;
		    } else if ( (tableau_x[k][control] == 1) && (tableau_z[k][control] == 0) &&
						(tableau_x[k][target] == 0) && (tableau_z[k][target] == 1)) {
				tableau_r[k] = (tableau_r[k] + 2) % 4;
			}
		
			// X on the control spreads to the target and Z on the target spreads to the control:
			// XI becomes XX, IZ becomes ZZ, and XZ becomes -YY through the sign step above.
			tableau_x[k][target] = tableau_x[k][target] ^ tableau_x[k][control];
			tableau_z[k][control] = tableau_z[k][control] ^ tableau_z[k][target];
		}
	}
	
	
	/**
	 * Replaces row i with a single Pauli and phase 0, so h must lie in 0..2N-1. E.g. with N=3, h=1
	 * gives IXI and h=4 gives IZI.
	 */
	protected void rowSetToObservable(int i, int h) {

		//	Set a single row of the tableau to the observable (Pauli Observable):

		//	h <  N --> X h
		//	h >= N --> Z_{h mod N}

		//	Used to kill information associated with measured qubit...
		
		for (int j=0;j<N;j++) { tableau_x[i][j] = 0; tableau_z[i][j]=0; }

		tableau_r[i] = 0;

		if (h<N) {
			tableau_x[i][h] = 1;
		} else {
			tableau_z[i][h-N] = 1;
		}
	}
	
	
	/**
	 * Not logged, and it overwrites the scratch row 2K. rowCopy takes source then destination: h
	 * goes into scratch, i into h, and the saved h into i.
	 */
	protected void rowSwapWithScratch(int h,int i) {
		
		//	Swap two rows in the tableau via the 'scratch' row
		
		rowCopy(h,2*K);
		rowCopy(i,h);
		rowCopy(2*K,i);
		
	}

	
	//	////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Gaussian Elimination
	//
	//	////////////////////////////////////////////////////////////////////////////////////////

	public int gaussian() {
		
		if (VERBOSE) {
			System.out.println("Gaussian Elimination.");
		}

		// Echelon form on the stabilizer rows K..2K-1. The first pass pivots on X parts; the
		// second pivots on Z parts in the rows left over. Every swap on stabilizer row i is
		// repeated on destabilizer row i-K, and each product of stabilizer i onto h is matched by
		// destabilizer h-K onto i-K, so each pair keeps its index. The swaps overwrite the scratch
		// row.
		int i = K;

		// X pass: for each column k, the first row from i down with an X bit becomes the pivot at
		// row i, and the X bit at column k is cleared in every row below it.
		for (int k=0; k < N; k++) {

			int g=i;
			
			while ( (g < 2*K) && (tableau_x[g][k] != 1) ) { g++; }

			if (g < 2*K) {

				// switch rows to ensure that 'i'th and 'g'th indices match is set to '1'

				rowSwapWithScratch(i,g);

				// keep tableau symmetric
				rowSwapWithScratch (i-K,g-K);  

				// opRowMult(i,h) sets row h to row h times row i, clearing its X bit at column k
				// because the bits add mod 2; the destabilizer product runs the opposite way, row
				// i-K times row h-K.
				for (int h=i+1; h < 2*K; h++) {
					if (tableau_x[h][k] == 1) {

						opRowMult(i,h);
						opRowMult(h-K,i-K);    // keep tableau symmetric
					}

				}

				i++;
			}
		}

		// Rows K..K+r-1 now carry the X pivots and rows K+r..2K-1 have no X bit in any column.
		// E.g. stabilizers XX and ZZ on two qubits: XX pivots column 0, no later row has X in
		// column 1, so r = 1, and the Z pass then pivots ZZ.
		int r = i-K;     // rank of the X-part

		// The Z pass searches and reduces only rows from i on; the stabilizer rows already pivoted
		// above i are left as they are.
		for (int k=0; k < N; k++) {

			int g=i;
			
			while ( (g < 2*K) && (tableau_z[g][k] != 1) ) { g++; }
			
			if (g < 2*K) {
				
				// switch rows to ensure that 'i'th and 'g'th indices match is set to '1'

				rowSwapWithScratch(i,g);

				// keep tableau symmetric
				rowSwapWithScratch (i-K,g-K);

				for (int h=i+1; h < 2*K; h++) {
					if (tableau_z[h][k] == 1) {

						opRowMult(i,h);
						opRowMult(h-K,i-K);   // keep tableau symmetric
					}
				}

				i++;
			}
		}
		// seed and the expansion loops use r as the number of generators that change basis bits,
		// giving pw(r) terms.
		return(r);
	}
	

	/**
	 * qubit is a column index here, not a label. True when some stabilizer row has its X bit set
	 * in that column (X or Y), the same search properMeasure uses to choose its random branch.
	 */
	public boolean checkMeasure (int qubit) {
		
		//	True iff some stabilizer generator has an X part on this qubit,
		//		i.e. measuring it would give a random outcome.
		
		boolean XFlag = false;
		int dummy1=0;
		int dummy2=0;
		int iPivot;

		for (iPivot=0; iPivot<K; iPivot++) {      // search for pattern: generators x-elements on this qubit
			if (tableau_x[iPivot+K][qubit] == 1) {
				XFlag = true;
			}
			if (XFlag) break;              // found anticommuting Stabilizer Generator
		}
		
		return XFlag;
	
	}

	//	////////////////////////////////////////////////////////////////////////////////////////

	public Outcome properMeasure(int qubit) {
		
		//	OUTCOME IS THE RESULT OF MEASUREMENT-- IT'S NOT THE ENSEMBLE OF PART-EVENTS ...
		
		if (VERBOSE) {
			System.out.println("Measuring qubit in column " + qubit + ".");
		}

		// A new unseeded generator on every call, stored in the static field shared by all
		// instances.
		rangen = new Random();
		
		Object out;
		
		boolean XFlag = false;
		int dummy1=0;
		int dummy2=0;
		int iPivot;
		
		// iPivot ends as the offset, within 0..K-1, of the first stabilizer row K+iPivot with an X
		// bit in the column, or as K when none has one.
		for (iPivot=0; iPivot<K; iPivot++) {      // search for pattern: generators x-elements on this qubit
			if (tableau_x[iPivot+K][qubit] == 1) { XFlag = true; }
			if (XFlag) { break; }              // found anticommuting Stabilizer Generator
		}

		Outcome boolOut;

		if(XFlag) {			// random outcome if generator has X-part on this qubit

			// Order matters: the old stabilizer is saved into destabilizer row iPivot before row
			// iPivot+K is overwritten, and the loop below multiplies the other rows by that saved
			// copy.
			rowCopy (iPivot+K, iPivot);   // set destabilizer = stabilizer
			rowSetToObservable (iPivot+K, qubit+N);    // keep Z-type operator ...
			// Phase 0 or 2, i.e. +Z or -Z on the measured column, each with equal chance.
			tableau_r[iPivot+K] = 2*(rangen.nextBoolean() ? 1 : 0);    // assign signs randomly...


			// Every row except iPivot whose X bit is 1 in the column is multiplied by the saved
			// copy, which clears that bit. Row iPivot+K now holds only a Z there, so its chosen
			// sign is never touched.
			for (int i=0; i < 2*K; i++) {

				if (i != iPivot && tableau_x[i][qubit] == 1) {
					rowSum (i,iPivot);
				}
			}

			// Phase 2 reads as outcome 1 and phase 0 as 0; the second constructor argument is true
			// only in this random branch.
			boolOut = tableau_r[iPivot+K] > 0 ? new Outcome(1,true) : new Outcome(0,true);

		} else {      // deterministic outcome if no generator has X-part

			int i;
			
			// Deterministic case: i is the first destabilizer with an X bit in the column, or K
			// when there is none.
			for (i=0; i < K; i++) {if (tableau_x[i][qubit] == 1) break; }   
			         
			// The scratch row starts as that destabilizer's partner stabilizer, or as the identity
			// with phase 0, which yields outcome 0.
			if (i < K) { rowCopy (i+K,2*K); } else { rowSet (2*K, new int[N], new int[N], 0); }

			// The partners of later destabilizers with an X bit are multiplied in, and any nonzero
			// phase of the result reads as outcome 1. Only the scratch row changes in this branch.
			for (int i1=i+1; i1 < K; i1++) {
				if (tableau_x[i1][qubit] == 1) {
					rowSum (2*K,i1+K);			// (scratch-row) Stab sum stab which anticommutes
				}
			}
			
			boolOut = tableau_r[2*K] > 0 ? new Outcome(1,false): new Outcome(0,false);
		}	

		if (VERBOSE) 	System.out.println(boolOut);
		if (DEBUGMATRIX) System.out.println (this);
		
		return boolOut;
	
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public Outcome forcedMeasure(int qubit, int branch) {
		
		//	OUTCOME IS THE RESULT OF MEASUREMENT-- IT'S NOT THE ENSEMBLE OF PART-EVENTS ...
		
		if (VERBOSE) {
			System.out.println("Measuring qubit in column " + qubit + ".");
		}

		Outcome out;
		
		boolean XFlag = false;
		int dummy1=0;
		int dummy2=0;
		int iPivot;
		
		// Same steps as properMeasure except for how the sign is chosen; nothing is printed under
		// DEBUGMATRIX here.
		for (iPivot=0; iPivot<K; iPivot++) {      // search for pattern: generators x-elements on this qubit
			if (tableau_x[iPivot+K][qubit] == 1) { XFlag = true; }
			if (XFlag) { break; }              // found anticommuting Stabilizer Generator
		}

		if(XFlag) {			// random outcome if generator has X-part on this qubit
			rowCopy (iPivot+K, iPivot);   // set destabilizer = stabilizer
			rowSetToObservable (iPivot+K, qubit+N);    // keep Z-type operator ...
			// The caller's branch replaces the random sign: 0 gives +Z and outcome 0, 1 gives -Z
			// and outcome 1. Other values leave a phase outside 0..3, e.g. 2 gives 4. The
			// deterministic branch ignores branch.
			tableau_r[iPivot+K] = 2*(branch);   // assign signs forced...


			for (int i=0; i < 2*K; i++) {
				if (i != iPivot && tableau_x[i][qubit] == 1) {
					rowSum (i,iPivot);
				}
			}


			if(tableau_r[iPivot+K] > 0) {
				out = new Outcome(1,true);
			} else {
				out = new Outcome(0,true);
			}

		} else {      // deterministic outcome if no generator has X-part

			int i;
			
			for (i=0; i < K; i++) {if (tableau_x[i][qubit] == 1) break; }   
			         
			if (i < K) { rowCopy (i+K,2*K); } else { rowSet (2*K, new int[N], new int[N], 0); }

			for (int i1=i+1; i1 < K; i1++) {
				if (tableau_x[i1][qubit] == 1) {
					rowSum (2*K,i1+K);			// (scratch-row) Stab sum stab which anticommutes
				}
			}
			
			if(tableau_r[2*K] > 0) {
				out = new Outcome(1,false);
			} else {
				out = new Outcome(0,false);
			}
		}

		if (VERBOSE) 	System.out.println(out);
		
		return out;
	
	}


	/**
	 * qubit is a label; searchForQubit turns it into its current column. An unknown label gives
	 * -1, prints an error and leaves the tableau unchanged.
	 */
	public void applyHadamard(int qubit) {
		int pos = searchForQubit(qubit);
		if(pos != -1) { opHadamard(pos); }
		if (DEBUGMATRIX) { System.out.println (this); }
	}
	
	
	public void applyCNot(int control, int target) {
		int cpos = searchForQubit(control);
		int tpos = searchForQubit(target);
		// The non-short-circuit & evaluates both checks; both searches have already run, so each
		// unknown label prints its own error.
		if( (cpos != -1) & (tpos != -1) ) { opCNot(cpos, tpos); }
		if (DEBUGMATRIX) { System.out.println (this); }
	}
	
	
	public void applyPhase(int qubit) {
		int pos = searchForQubit(qubit);
		if(pos != -1) { opPhase(pos); }
		if (DEBUGMATRIX) { System.out.println (this); }
	}
	
	
	/**
	 * Like applyHadamard, the remaining apply methods map the label to its column and skip unknown
	 * labels.
	 */
	public void applyX(int qubit){
		int pos = searchForQubit(qubit);
		if(pos != -1) { opX(pos); }
		if (DEBUGMATRIX) { System.out.println (this); }
	}
	
	public void applyY(int qubit){
		int pos = searchForQubit(qubit);
		if(pos != -1) { opY(pos); }
		if (DEBUGMATRIX) { System.out.println (this); }
	}
	
	

	public void applyZ(int qubit){
		int pos = searchForQubit(qubit);
		if(pos != -1) { opZ(pos); }
		if (DEBUGMATRIX) { System.out.println (this); }
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	protected String printbasisstate(int dim) {
	
		String s="";
		
		// Reads the scratch row, which seed and the expansion loop set to the current basis term.
		int r = tableau_r[2*K];
		
			// look for local minus sign
		
		for (int j1=0; j1<N; j1++) {
			// Each Y in the scratch row adds one power of i; e.g. phase 2 with one Y gives r = 3
			// and the prefix -i.
			if (getPos(2*K,j1) == Pauli.Y) { r = (r+1) % 4; }
		}
		
		// dim 1 prints only the sign; a larger dim adds the amplitude 1/sqrt(dim); dim 0 or less
		// prints no prefix at all.
		if (dim==1) {
			switch(r) {
				case(0): s = s + "+ |"; break;
				case(1): s = s + "+i |"; break;
				case(2): s = s + "- |"; break;
				case(3): s = s + "-i |"; break;
			}    
		} else if (dim>1) {
			switch(r) {
				case(0): s = s + "+ 1/sqrt(" + dim + ") |"; break;
				case(1): s = s + "+ i/sqrt(" + dim + ") |"; break;
				case(2): s = s + "- 1/sqrt(" + dim + ") |"; break;
				case(3): s = s + "- i/sqrt(" + dim + ") |"; break;
			}    
		}
		
		// Bits come from the X part in column order, which after column swaps need not match label
		// order.
		for (int j1=0; j1<N; j1++) {
			s += (tableau_x[2*K][j1]==1) ? "1" : "0";
		}
		
		return s + "> ";
		
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	protected void seed(int r) {
	
		int pivot=0;
		long w=0;
		int g=0;
		
		// Meant to run after gaussian(r): the scratch row is cleared to the identity, then the
		// Z-only rows K+r..2K-1 are processed from the bottom up.
		tableau_r[2*K] = 0;

		for (int i=0; i<N; i++) {
			tableau_x[2*K][i] = 0;
			tableau_z[2*K][i] = 0;
		}

		for (int i=2*K-1;i>=r+K;i--) {

			int m = tableau_r[i];

			// Scanning from the right leaves pivot at the lowest column where the row has Z; each
			// Z that meets an already set scratch bit adds 2 to the row's phase m.
			for (int j=N-1;j>=0;j--) {
				if (tableau_z[i][j] == 1) {

					pivot=j;    // ends at the index of the first Pauli Z
					if (tableau_x[2*K][j] == 1) {
						m = (m+2) % 4;       // summing Z's onto the current state...
					}     
				}
			}

			// A net phase of 2 flips the pivot bit in the scratch X part; phases 0, 1 and 3 leave
			// it as it is.
			if (m == 2) {				// flip the pivot bit...
				w = pw(pivot);
				tableau_x[2*K][pivot] = 1-tableau_x[2*K][pivot];
			}

		} 
	}
	
	
	protected long pw(int i) {
		long w=1;
		// Returns 2^i by repeated doubling, and 1 for any i up to 0. On overflow, i = 63 gives
		// Long.MIN_VALUE and 64 or more gives 0.
		for (int j=0; j<i; j++) { w = w*2; }
		return w;
	}
	
	
	/**
	 * Expands the state as 2^r basis terms of equal amplitude. gaussian reorders the rows and the
	 * scratch row is overwritten, so the tableau is left in its reduced form with the last term in
	 * scratch.
	 */
	public String printStateVector() {
	
		String s=new String();

		int r = gaussian();

		seed(r);       // initialize coordinates of seed
		s = s + printbasisstate(r==0 ? 1 : (int)pw(r));

		// Adds pw(r) - 1 terms after the seed, pw(r) in all; with r = 0 it adds none.
		for (int i=0; (i < pw(r) - 1); i++) {
		
			// get gray function
			int g = (i) ^ (i+1);

			for (int k=0; k < r; k++) {
				if ((g & pw(k)) > 0) {
					rowSum (2*K,K+k);        // apply generators...
				}
			}

			s = s + printbasisstate(r==0 ? 1 : (int)pw(r));

		}
		
		return s;
		
	}

	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Tableau access
	//
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public void setPos(int irow, int icol, Pauli pauli) {

		// Only the two bits change; the row's phase is left as it is. Unlike getPos there is no
		// catch here, so a bad index throws.
		if (VERBOSE) {
			System.out.println ("---: Setting position (" + irow + "," + icol + ") to " + pauli +".");
		}

		switch (pauli) {
			case I : tableau_x[irow][icol]=0; tableau_z[irow][icol]=0; break;
			case X : tableau_x[irow][icol]=1; tableau_z[irow][icol]=0; break;
			case Z : tableau_x[irow][icol]=0; tableau_z[irow][icol]=1; break;
			case Y : tableau_x[irow][icol]=1; tableau_z[irow][icol]=1; break;
		}
	}
	
	
	public Pauli getPos(int irow, int icol) {
	
		try {
			if        (tableau_x[irow][icol] + tableau_z[irow][icol] == 0) { return Pauli.I;
			} else if (tableau_x[irow][icol] * tableau_z[irow][icol] == 1) { return Pauli.Y;
			} else if (tableau_x[irow][icol] > tableau_z[irow][icol])      { return Pauli.X;
			} else if (tableau_z[irow][icol] > tableau_x[irow][icol])      { return Pauli.Z;
			}
		} catch (Exception e) {    
			if (DISPLAYACCESSES) { System.out.println ("ERROR: Out of range position (i,j)=(" + irow + "," + icol + ") accessed."); }
		}
		return Pauli.I;
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public String getGeneratorSign(int irow) {
		
		String s="";
		
		// Phase 0..3 maps to +, +i, -, -i; any other value prints an error and the result is the
		// empty string.
		switch (tableau_r[irow]) {
			case 0 : s = s + "+"; break;
			case 1 : s = s + "+i"; break;
			case 2 : s = s + "-"; break;
			case 3 : s = s + "-i"; break;
			default: System.out.println("\nERROR: tableau_r[" + irow + "] ="+tableau_r[irow]+"\n"); break;
		}

		return s;
	}
	
	//	////////////////////////////////////////////////////////////////////////////////////////

	protected int symplecticProduct(int i1,int i2) {
	
		int sum=0;
		
		// Each column adds x1*z2 XOR x2*z1, kept mod 2, and 1 means the rows anticommute. E.g. X
		// against Z on one column gives 1; XX against ZZ gives 1 twice, so 0.
		for (int j1=0; j1<N; j1++) {
			sum ^= (tableau_x[i1][j1]*tableau_z[i2][j1]) ^ (tableau_x[i2][j1]*tableau_z[i1][j1]);
		}
		
		return sum;
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public boolean testAntiCommutativity() {
		
		boolean b = true;
		// Only destabilizer i against stabilizer i+K is tested, no other pair; with K = 0 the
		// result is true.
		for (int i=0;i<K;i++) {
			b &= (symplecticProduct(i,i+K) == 1);
		}
		return b;
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
			
	protected int clifford(int i1, int i2) {
	
		//	Phase (power of 'i') of the product of rows i1 and i2

		int s = 0;
		
		for (int j=0; j<N; j++) {

			if ((tableau_x[i2][j] == 1) && (tableau_z[i2][j] == 0)) {// i2 is a X operator
				if ((tableau_x[i1][j] == 1) && (tableau_z[i1][j] == 1)) {
					s++;
				}
				if ((tableau_x[i1][j] == 0) && (tableau_z[i1][j] == 1)) {
					s--;
				}
			}

			if ((tableau_x[i2][j] == 1) && (tableau_z[i2][j] == 1)) {// i2 is a Y operator
				if ((tableau_x[i1][j] == 0) && (tableau_z[i1][j] == 1)) {
					s++;
				}
				if ((tableau_x[i1][j] == 1) && (tableau_z[i1][j] == 0)) {
					s--;
				}
			}

			if ((tableau_x[i2][j] == 0) && (tableau_z[i2][j] == 1)) { // i2 is a Z operator
				if ((tableau_x[i1][j] == 1) && (tableau_z[i1][j] == 0)) {
					s++;
				}
				if ((tableau_x[i1][j] == 1) && (tableau_z[i1][j] == 1)) {
					s--;
				}
			}
		}

		// s lies between -N and N, and Java's % keeps the sign, so -3..-1 can come out and are
		// moved up by 4. E.g. s = -1 with both phases 0 gives -1 % 4 = -1, returned as 3.
		s = (s+tableau_r[i1]+tableau_r[i2]) % 4;

		if (s >= 0) {
			return(s);
		} else {
			return(s+4);
		}
	}

		
	//	////////////////////////////////////////////////////////////////////////////////////////


	void rowSum (int i1, int i2) {

		// Row sum:  Row_i1 = Row_i1 * Row_i2

		tableau_r[i1] = clifford(i1,i2);
		
		// The phase is set before this loop because clifford reads the bits of row i1 that the
		// loop overwrites. The bits add mod 2, so equal Paulis cancel to I; row i2 is only read.
		for (int j=0; j<N; j++) {

			int ndx0 = tableau_x[i1][j];
			int ndx1 = tableau_x[i2][j];
			int ndz0 = tableau_z[i1][j];
			int ndz1 = tableau_z[i2][j];
			
			tableau_x[i1][j] = ndx0 ^ ndx1;
			tableau_z[i1][j] = ndz0 ^ ndz1;
		}
	}

	//	////////////////////////////////////////////////////////////////////////////////////////
	


	protected void rowCopy(int i, int j) {

		// copy row i to row j

		for (int k=0;k<N;k++) { tableau_x[j][k]=tableau_x[i][k]; tableau_z[j][k]=tableau_z[i][k]; }

		// Arguments run source then destination; the phase is copied with the bits, so row j ends
		// as an exact duplicate of row i.
		tableau_r[j] = tableau_r[i];
	}

	//	////////////////////////////////////////////////////////////////////////////////////////

	protected void rowSet(int i, int[] x, int[] z, int r) { 
		// SET row i to x,z,r...
		for (int k=0;k<N;k++) { tableau_x[i][k]=x[k]; tableau_z[i][k]=z[k]; }
		// x and z need at least N entries; properMeasure and forcedMeasure pass zero arrays of
		// length N to reset the scratch row to the identity.
		tableau_r[i] = r;
	}
	
	//	////////////////////////////////////////////////////////////////////////////////////////

	protected String rowToString(int row) {
		
		// Two sign characters, then one letter per column: phase 3 on a row holding X and Z gives
		// -iXZ. An out-of-range phase prints an error and leaves the first two characters as the
		// zero char.
		char c[] = new char[N+2];
		
		switch (tableau_r[row]) {
			case 0 : c[0] = '+'; c[1] = ' '; break;
			case 1 : c[0] = '+'; c[1] = 'i'; break;
			case 2 : c[0] = '-'; c[1] = ' '; break;
			case 3 : c[0] = '-'; c[1] = 'i'; break;
			default: System.out.println("\nERROR: tableau_r[" + row + "] ="+tableau_r[row]+"\n"); break;
		}

		for (int j1=0; j1<N; j1++) {

			if        (((tableau_x[row][j1] == 0) & (tableau_z[row][j1] == 0))==true) {
				c[j1+2] = 'I';
			} else if (((tableau_x[row][j1] == 0) & (tableau_z[row][j1] == 1))==true) {
				c[j1+2] = 'Z';
			} else if (((tableau_x[row][j1] == 1) & (tableau_z[row][j1] == 0))==true) {
				c[j1+2] = 'X';
			} else if (((tableau_x[row][j1] == 1) & (tableau_z[row][j1] == 1))==true) {
				c[j1+2] = 'Y';
			}
		}		
		return new String(c);  
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public void printStabilizersOnly() {

		System.out.print("\t");
		for(int i=0; i<=N; i++) {
			System.out.print("*");
		}
		System.out.println("");
		
		System.out.print("\t ");
		for(int k=0; k<N; k++) {
			// Only the last digit of each column's label is shown, e.g. label 12 prints as 2.
			System.out.print(col_indices[k]%10);
		}
		System.out.println("");

		System.out.print("\t");
		for(int i=0; i<=N; i++) {
			System.out.print("*");
		}
		System.out.println("");
		// Only stabilizer rows K..2K-1, each with its row index.
		for(int i=K; i<(2*K); i++) {
			System.out.println(i + "\t" + rowToString(i));
		}
		System.out.print("\t");
		for(int i=0; i<=N; i++) {
			System.out.print("*");
		}
		System.out.println("");
	}
	
	/**
	 * The tableau as printStabilizersOnly shows it, destabilizer rows first, then stabilizer rows.
	 */
	public String toString() {

		String stars = "\t";
		for(int i=0; i<=N; i++) { stars += "*"; }
		String s = stars + "\n\t ";
		for(int k=0; k<N; k++) { s += col_indices[k]%10; }
		s += "\n" + stars + "\n";
		for(int i=0; i<(2*K); i++) {
			// A star line separates destabilizer rows 0..K-1 from stabilizer rows K..2K-1.
			if (i==K) { s += stars + "\n"; }
			s += i + "\t" + rowToString(i) + "\n";
		}
		return s + stars;
	}

	//	////////////////////////////////////////////////////////////////////////////////////////
	public void print_full_tableau() {
	
		System.out.println ("Internal tableau (without scratch row):");
		
		// Raw phase, x and z integers per row, without decoding them into Paulis.
		System.out.println ("K\tr\tx\tz");
		for(int i=0; i<2*K; i++) {
			System.out.print (i + "  ");
			System.out.print ("\t");
			System.out.print (tableau_r[i] + " ");
			System.out.print ("\t");
			for (int j=0;j<N;j++) {
				System.out.print (tableau_x[i][j] + " ");
			}
			System.out.print ("\t");
			for (int j=0;j<N;j++) {
				System.out.print (tableau_z[i][j] + " ");
			}
			System.out.println ("");
		}
		
		System.out.println ("END of internal tableau.");
	}
	
	public void print_scratch_row() {
		System.out.println (2*K + "\t" + rowToString(2*K));
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	protected int boolToInt(boolean b) {
		return (b?1:0);
	}
	
	protected int countDistinctPaulis(int col, int firstRow, int lastRow) {
		
		int numx=0, numy=0, numz=0;
		Pauli p;
		
		for (int i=firstRow; i<=lastRow; i++) {
			p = getPos(i,col);
			switch(p) {
				case I : break;
				case X : numx++; break;
				case Z : numz++; break;
				case Y : numy++; break;
			}
		}
	
		// Counts kinds, not rows: a column reading X, X, I, Z between the bounds gives 2. The
		// result is 0..3 and picks the branch in CNF1 and CNFP.
		return boolToInt(numx>0) + boolToInt(numy>0) + boolToInt(numz>0);
	}
	

	public Pauli getPauliInStabilizerGeneratorsColumn(int qubit) {
		//	The Pauli that the stabilizer generators hold in the column of this qubit (label):
		//		the first one that is not I, or I if there is none.
		int col = searchForQubit(qubit);
		for (int i=K; i<2*K; i++) {
			if (getPos(i,col) != Pauli.I) { return getPos(i,col); }
		}
		return Pauli.I;
	}
	
	
	public boolean isXinStabColumn(int col)  {
		boolean found=false;
		// col is a column index, not a label; only X counts, a Y in the column does not.
		for (int i=K; i<2*K; i++) {
			if (getPos(i,col) == Pauli.X){
				found = true;
			}
		}
		return found;
	}
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public void CNF1() {
		
		// Logging is turned on here and off at the end unless LOGALLOPERATIONS already keeps it
		// on, so undoReversibleOps can later revert the swaps and gates made below.
		if (!LOGALLOPERATIONS) { startLoggingOps(); }
		
		// The active region is stabilizer rows k..kU by columns nL..nU; each pass either shrinks
		// it or reshapes its top rows.
		int k = K;														// row
		int kU = 2*K-1;												// upper row
		
		int nL = 0;														// col
		int nU = N-1;													// upper col
		
		int numDistinctPaulis;
		Pauli pa,pb;
		
		int i1,i2;
		
		// The non-short-circuit & evaluates both bounds; the loop ends once the rows or the
		// columns of the region run out.
		while ((k<=kU) & (nL<=nU)) {
			numDistinctPaulis = countDistinctPaulis(nL,k,kU);
			
			if (VERBOSE) {
				System.out.println ("CNF1: Number of Paulis in column " + nL + " between rows " + k + " and " + kU + " is: " + numDistinctPaulis);
			}
			
			switch (numDistinctPaulis) {
				case(0):
					opColTranspose(nL,nU);
					nU--;
					break;

				case(1):
					// One kind of Pauli: a row holding it is brought to row k if needed, with the
					// paired destabilizer rows swapped too so each stays K above its stabilizer.
					i2=k+1;
					if (getPos(k,nL) == Pauli.I) {
						while (((i2<=kU) & (getPos(i2,nL) == Pauli.I))==true) { i2++; }
						opRowTranspose(k,i2); opRowTranspose(k-K,i2-K);
					}

					Pauli test = getPos(k,nL);
					
					if (VERBOSE) { System.out.println ("CNF1: Unique type of Pauli operator in column " + nL + " is: " + test ); }
					if (DEBUGMATRIX) { printStabilizersOnly(); }
					
					//	transform 'test' to an X
					
					if (VERBOSE) { System.out.println ("CNF1: Performing single-qubit rotation (if necessary) to convert " + test + " to X.."); }
					// Converts the column's entry to X: opHPd maps Z to X and opPH maps Y to X.
					switch(test) {
						case Z:  opHPd(nL); break;
						case Y:  opPH(nL);  break;
						case X: ;
						case I: ;
					}
					if (DEBUGMATRIX) { printStabilizersOnly(); }

					if (VERBOSE) { System.out.println ("CNF1: Performing elimination in column " + nL + "..."); }
					// Each lower row with X in column nL is multiplied by row k, clearing that
					// column; the paired destabilizer product runs the other way, as in gaussian.
					for(i1=k+1; i1<=kU; i1++) {
						if (getPos(i1,nL)==Pauli.X) { opRowMult(k,i1); opRowMult(i1-K,k-K); }
					}
					if (DEBUGMATRIX) { printStabilizersOnly(); }

					if (VERBOSE) { System.out.println ("CNF1: Performing row cleaning (row " + k + ") ..."); }
					
					// Every other entry of row k in the region is turned into X, so the CNots
					// below can clear it.
					for(i1=nL+1; i1<=nU; i1++) {
						switch(getPos(k,i1)) {
							case Z:  opHPd(i1); break;
							case Y:  opPH(i1);  break;
							case X: ;
							case I: ;
						}
					}

					if (VERBOSE & nL+1<nU-1) { System.out.println ("CNF1: To those columns in the range " + (nL+1) + " to " + (nU-1) + ", which have an X in first row, apply CNot..."); }
					// A CNot from nL spreads row k's X onto each target, where X plus X cancels,
					// so row k keeps X only in column nL among columns nL..nU.
					for(i1=nL+1; i1<=nU; i1++) {
						if (getPos(k,i1)==Pauli.X) { opCNot(nL,i1); } 
					}

					// Row k and column nL are done; the region shrinks by one row and one column.
					k++;
					nL++;
					break;
					
				case(2):
				case(3):
					// Two or three kinds: row k gets a non-I entry and row k+1 a different non-I
					// entry; a count of 2 or more ensures the search below finds one.
					i2=k+1;
					if (getPos(k,nL) == Pauli.I) {
						while (((i2<=kU) & (getPos(i2,nL) == Pauli.I))==true) { i2++; }
						opRowTranspose(k,i2); opRowTranspose(k-K,i2-K);
					} 

					pa = getPos(k,nL);
					if ( (getPos(k+1,nL) == Pauli.I) || (getPos(k+1,nL) == pa)) {
						
						//	search for the second distinct operator and place it into the 2nd spot in column 'nL'
						i2=k+2;
						Pauli p;
						while (i2<=kU) { 
							p = getPos(i2,nL); 
							if (((p != pa) & (p != Pauli.I))==true) { break; }
							i2++;
						}

						 
						opRowTranspose(k+1,i2); opRowTranspose(k+1-K,i2-K);							//	duplicate entries are allowed ...
					}
					
					pa = getPos(k,nL);
					pb = getPos(k+1,nL);
					
					if (VERBOSE) {
						System.out.println ("CNF1: The two distinct Paulis are at the top of the active region nL=" + nL + " and kU=" + k + " and are " + pa + " and " + pb);
						System.out.println ("CNF1: Applying rotation to transform top pair into an (X,Z) pair...");
					}
					
					// Rotates column nL so row k holds X and row k+1 holds Z: X,Y by opPHPd; Y,X
					// by opPH; Y,Z by opHPPHPd; Z,X by opHadamard; Z,Y by opHPd; X,Z needs
					// nothing. The X,Y case also negates row k and the Y,Z case row k+1.
					switch(pa) {
						case X:
							switch(pb) {
								case Y: opPHPd(nL); 
									break;
								case X: 
								case I:
							}
							break;
						case Y:
							switch(pb) {
								case X: opPH(nL);
									break;
								case Z: opHPPHPd(nL);
									break;
								case Y: ;
								case I: ;
							}
							break;
						case Z:
							switch(pb) {
								case X: opHadamard(nL);
									break;
								case Y: opHPd(nL);
									break;
								case Z: ;
								case I: ;
							}
							break;
						case I: ; // NOOP
					}
					
					if (DEBUGMATRIX) { printStabilizersOnly(); }

					if (VERBOSE) {
						System.out.println ("CNF1: Looking for anticommuting pairs in columns " + (nL+1) + " to " + nU + "...");
					}
					
					int i = k+1;
					Pauli p1, p2;
					// For each later column where rows k and k+1 hold two different non-I Paulis,
					// the column gets a single-qubit rotation chosen by that pair and then a CNot
					// from nL into it.
					for(i1=nL+1; i1<=nU; i1++) {
						p1 = getPos(k,i1);
						p2 = getPos(k+1,i1);
					
						if ((p1!=p2) & (p1!=Pauli.I) & (p2!=Pauli.I)) {
							
							Pauli topPauli = getPos(k,i1);
							Pauli botPauli = getPos(k+1,i1);

							switch(topPauli) {
								case X : 
									switch(botPauli) {
										case Z : opPHPd(i1); 
											break;
										case Y : ;
										case X : ;
										case I : ;
									}
									break;
								case Y :
									switch(botPauli) {
										case Z : opPH(i1); 
											break;
										case X : opHPPHPd(i1);  
											break;
										case Y : ;
										case I : ;
									}
									break;
								case Z : 
									switch(botPauli) {
										case X : opHPd(i1); 
											opHadamard(i1); 
											break;
										case Y : opHadamard(i1); 
											break;
										case Z : ; 
										case I : ;
									}
								case I : ; // NOOP
							}
								
							opCNot(nL,i1);
						} 
					}
					// This case ends without changing k, nL or nU, so the next pass counts column
					// nL again over the same rows.
					break;
			} 		
			
			if (DEBUGMATRIX) { printStabilizersOnly(); }
		}

		if (!LOGALLOPERATIONS) { stopLoggingOps(); }	
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	

	public void runCNFP(int boundary) {
		// Runs CNFP over columns 0..boundary-1 only, with logging on so the work can be undone.
		if (!LOGALLOPERATIONS) { startLoggingOps(); }
		CNFP(0,boundary-1);
		if (!LOGALLOPERATIONS) { stopLoggingOps(); }
	}
	

	public void runCNFPOnBothParties(int boundary) {
		if (VERBOSE) {
			System.out.println ("RUNNING CNFP ON PARTY A; COLUMNS 0 TO " + (boundary-1) );
		}
		if (!LOGALLOPERATIONS) { startLoggingOps(); }
		CNFP(0,boundary-1);
		if (VERBOSE) {
			System.out.println ("RUNNING CNFP ON PARTY B; COLUMNS " + (boundary) + " TO " + (N-1) );
		}
		// Party B starts again from stabilizer row K over columns boundary..N-1, on the tableau as
		// party A's pass left it.
		CNFP(boundary,N-1);
		if (!LOGALLOPERATIONS) { stopLoggingOps(); }
	}
	

	/**
	 * Reduces the stabilizer rows column by column like CNF1, limited here to columns nL..nU, with
	 * the parameters reused as the moving region bounds. It differs from CNF1 in case 1, where the
	 * region only shrinks once column nL holds no Z, and in case 2, which also clears one-sided
	 * and equal pairs and then the rest of column nL before moving on two rows.
	 */
	protected void CNFP(int nL, int nU) {
		
		//	clobber nL and nU ...
		
		int k = K;														// row
		int kU = 2*K-1;												// upper row
		
		int numDistinctPaulis;
		Pauli pa,pb;
		
		int i1,i2;
		
		String functionTag = "CNFP(" + nL + "," + nU + "): " ;
		
		while ((k<=kU) & (nL<=nU)) {
			numDistinctPaulis = countDistinctPaulis(nL,k,kU);
			
			if (VERBOSE) {
				System.out.println (functionTag + "Number of Paulis in column " + nL + " between rows " + k + " and " + kU + " is: " + numDistinctPaulis);
			}
			
			switch (numDistinctPaulis) {
				case(0):
					opColTranspose(nL,nU);
					nU--;
					break;
					
				case(1):
					boolean foundOne;
				
					i2=k+1;
					if (getPos(k,nL) == Pauli.I) {
						while (((i2<=kU) & (getPos(i2,nL) == Pauli.I))==true) { i2++; }
						opRowTranspose(k,i2); opRowTranspose(k-K,i2-K);
					}
					
					Pauli test = getPos(k,nL);
										
					if (VERBOSE) { System.out.println (functionTag + "Unique type of Pauli operator in column " + nL + " is: " + test ); }
					if (DEBUGMATRIX) { printStabilizersOnly(); }
					
					//	transform 'test' to an X
					
					if (VERBOSE) { System.out.println (functionTag + "Performing single-qubit rotation (if necessary) to convert " + test + " to X.."); }
					switch(test) {
						case Z:  opHPd(nL); break;
						case Y:  opPH(nL);  break;
						case X: ;
						case I: ;
					}
					if (DEBUGMATRIX) { printStabilizersOnly(); }

					if (VERBOSE) { System.out.println (functionTag + "Performing elimination in column " + nL + "..."); }
					for(i1=k+1; i1<=kU; i1++) {
						if (getPos(i1,nL)==Pauli.X) { opRowMult(k,i1); opRowMult(i1-K,k-K); }
					}
					if (DEBUGMATRIX) { printStabilizersOnly(); }

					if (VERBOSE) { System.out.println (functionTag + "Performing row cleaning (row " + k + ") ..."); }
					
					for(i1=nL+1; i1<=nU; i1++) {
						switch(getPos(k,i1)) {
							case Z:  opHPd(i1); break;
							case Y:  opPH(i1);  break;
							case X: ;
							case I: ;
						}
					}

					if (VERBOSE & nL+1<nU-1) { System.out.println (functionTag + "To those columns in the range " + (nL+1) + " to " + (nU-1) + ", which have an X in first row, apply CNot..."); }
					for(i1=nL+1; i1<=nU; i1++) {
						if (getPos(k,i1)==Pauli.X) { opCNot(nL,i1); } 
					}

					// The CNots above add each target's Z bit into column nL, so rows whose target
					// column held Z or Y can gain a Z there; the column then holds two or more
					// kinds and the next pass takes case 2 or 3 instead of advancing.
					foundOne = false;
					for (i1=k; i1<=kU; i1++) {
						if (getPos (i1,nL) == Pauli.Z) {
							if (VERBOSE) { 
								System.out.println (functionTag + "Z operators located in active column; keeping size of active region as is.");
							}
							foundOne = true;
							break;
						}	
					}
					
					if (!foundOne) {
						k++;
						nL++;
					}

					break;
					
				case(2):
				case(3):
					i2=k+1;
					if (getPos(k,nL) == Pauli.I) {
						while (((i2<=kU) & (getPos(i2,nL) == Pauli.I))==true) { i2++; }
						opRowTranspose(k,i2); opRowTranspose(k-K,i2-K);
					} 

					pa = getPos(k,nL);
					if ( (getPos(k+1,nL) == Pauli.I) || (getPos(k+1,nL) == pa)) {
						
						//	search for the second distinct operator and place it into the 2nd spot in column 'nL'
						i2=k+2;
						Pauli p;
						while (i2<=kU) { 
							p = getPos(i2,nL); 
							if (((p != pa) & (p != Pauli.I))==true) { break; }
							i2++;
						}

						 
						opRowTranspose(k+1,i2); opRowTranspose(k+1-K,i2-K);							//	duplicate entries are allowed ...
					}
					
					pa = getPos(k,nL);
					pb = getPos(k+1,nL);
					
					if (VERBOSE) {
						System.out.println (functionTag + "The two distinct Paulis are at the top of the active region nL=" + nL + " and kU=" + k + " and are " + pa + " and " + pb);
					}
					
					// Same (X,Z) rotation of column nL as in CNF1.
					switch(pa) {
						case X:
							switch(pb) {
								case Y: opPHPd(nL); 
									break;
								case X: 
								case I:
							}
							break;
						case Y:
							switch(pb) {
								case X: opPH(nL);
									break;
								case Z: opHPPHPd(nL);
									break;
								case Y: ;
								case I: ;
							}
							break;
						case Z:
							switch(pb) {
								case X: opHadamard(nL);
									break;
								case Y: opHPd(nL);
									break;
								case Z: ;
								case I: ;
							}
							break;
						case I: ; // NOOP
					}
					
					if (DEBUGMATRIX) { printStabilizersOnly(); }

					if (VERBOSE) {
						System.out.println (functionTag + "Looking for anticommuting pairs in columns " + (nL+1) + " to " + nU + "...");
					}
					
					int i = k+1;
					Pauli above, below;
					for(i1=nL+1; i1<=nU; i1++) {
					
						above = getPos(k,i1);
						below = getPos(k+1,i1);
					
						if ((above!=below) & (above!=Pauli.I) & (below!=Pauli.I)) {
					
							if (VERBOSE) {
								System.out.println (functionTag + "Anticommuting pair found: " + above + " and " + below);
							}
							
							Pauli topPauli = getPos(k,i1);
							Pauli botPauli = getPos(k+1,i1);

							switch(topPauli) {
								case X : 
									switch(botPauli) {
										case Z : opPHPd(i1); 
											break;
										case Y : ;
										case X : ;
										case I : ;
									}
									break;
								case Y :
									switch(botPauli) {
										case Z : opPH(i1); 
											break;
										case X : opHPPHPd(i1);  
											break;
										case Y : ;
										case I : ;
									}
									break;
								case Z : 
									switch(botPauli) {
										case X : opHPd(i1); 
											opHadamard(i1); 
											break;
										case Y : opHadamard(i1); 
											break;
										case Z : ; 
										case I : ;
									}
								case I : ; // NOOP
							}
								
							opCNot(nL,i1);

						} else if((above==Pauli.I) & (below!=Pauli.I)) {

							if (VERBOSE) {
								System.out.println (functionTag + "No anticommuting pair found, but found: " + above + " and " + below);
							}

							switch(below) {
								case X: opPH(i1); break;
								case Y: opHPd(i1); break;
								case Z : ;
							}
							opCNot(i1,nL);

						} else if ((below==Pauli.I) & (above != Pauli.I)) {

							if (VERBOSE) {
								System.out.println (functionTag + "No anticommuting pair found, but found: " + above + " and " + below);
							}

							// Only row k has an entry: it is rotated to X (Z by opHPd, Y by opPH),
							// and the CNot from nL cancels it against row k's X in column nL.
							switch(above) {
								case Z : opHPd(i1); break;
								case Y : opPH(i1); break;
								case X : ;
							}
							opCNot(nL,i1);
						
						} else if ((above==below) & (above!=Pauli.I) & (below!=Pauli.I)) {
							
							if (VERBOSE) {
								System.out.println (functionTag + "No anticommuting pair found, but found: " + above + " and " + below);
							}
							
							switch(above) {
								case X : opPH(i1); break;
								case Y : opHPd(i1); break;
							}
							opCNot(i1,nL);
							opHPd(i1);
							opCNot(nL,i1);
							
						}
					}
					
					if (VERBOSE) {
						System.out.println (functionTag + "Cleaning column nL=" + nL + " from row " + (k+2) + " to row " + kU+ "...");
					}
					
					// With X in row k and Z in row k+1 of column nL, multiplying a lower row by
					// row k removes an X, by row k+1 a Z, and by both a Y, so column nL is cleared
					// below those two rows; each destabilizer product mirrors its stabilizer
					// product.
					for (i1=k+2; i1<=kU; i1++) {
						switch(getPos(i1,nL)) {
							case X : opRowMult(k,i1); opRowMult(i1-K,k-K); break;
							case Z : opRowMult(k+1,i1); opRowMult(i1-K,k+1-K); break;
							case Y : opRowMult(k,i1); opRowMult(i1-K,k-K); opRowMult(k+1,i1); opRowMult(i1-K,k+1-K); break;
							case I : ;
						}
					}
					
					// Two rows and one column are done.
					k++; k++; nL++;
	
					break;
			} 		
			
			if (DEBUGMATRIX) { printStabilizersOnly(); }
		}
		
	}	
	
	public static void main (String[] args) {

		// The flags are static, so these settings hold for every instance created afterward.
		DEBUGMATRIX = true;
		DISPLAYACCESSES = false;
		LOGALLOPERATIONS = false;
		VERBOSE = true;

		StabilizerArray prog = new StabilizerArray(5, 5);
		
		System.out.println (prog);


		System.out.println ("Entangling qubits 0 and 1...");
		// These gates run while logging is off, so undoReversibleOps below leaves them in place.
		prog.opHadamard(0);
		prog.opCNot(0, 1);

		System.out.println ("Entangling qubits 1 and 2...");
		prog.opCNot(1, 2);
		prog.opCNot(2, 3);
		prog.opCNot(3, 4);

		System.out.println (prog);

		prog.printStabilizersOnly();

		// Reduces column 0 only; runCNFP logs the operations it makes.
		prog.runCNFP(1);

		System.out.println (prog);
		
		// Pops and inverts the operations runCNFP logged.
		prog.undoReversibleOps();
		
		System.out.println (prog);
		
	}
	
	
	//	////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static StabilizerArray setupDefaultExample1(StabilizerArray prog) {
	
		// The prog argument is not read; a new 5-qubit, 4-generator array is built and returned.
		// Its four stabilizer rows are overwritten with the Paulis below, keeping phase 0 and the
		// constructor's destabilizers.
		StabilizerArray epr_setup = new StabilizerArray(5, 4);

		
		// Printed before the rows are set, so it shows the constructor's Z identity rows.
		epr_setup.printStabilizersOnly();
		
		epr_setup.setPos(epr_setup.K, 0, Pauli.X); epr_setup.setPos(epr_setup.K ,1, Pauli.I); epr_setup.setPos(epr_setup.K, 2, Pauli.I); epr_setup.setPos(epr_setup.K, 3, Pauli.I); epr_setup.setPos(epr_setup.K, 4, Pauli.I);
		epr_setup.setPos(epr_setup.K+1, 0, Pauli.I); epr_setup.setPos(epr_setup.K+1 ,1, Pauli.I); epr_setup.setPos(epr_setup.K+1, 2, Pauli.Z); epr_setup.setPos(epr_setup.K+1, 3, Pauli.I); epr_setup.setPos(epr_setup.K+1, 4, Pauli.Y);
		epr_setup.setPos(epr_setup.K+2, 0, Pauli.I); epr_setup.setPos(epr_setup.K+2 ,1, Pauli.I); epr_setup.setPos(epr_setup.K+2, 2, Pauli.Y); epr_setup.setPos(epr_setup.K+2, 3, Pauli.Y); epr_setup.setPos(epr_setup.K+2, 4, Pauli.Z);
		epr_setup.setPos(epr_setup.K+3, 0, Pauli.I); epr_setup.setPos(epr_setup.K+3 ,1, Pauli.I); epr_setup.setPos(epr_setup.K+3, 2, Pauli.X); epr_setup.setPos(epr_setup.K+3, 3, Pauli.I); epr_setup.setPos(epr_setup.K+3, 4, Pauli.X);
		
		return epr_setup;
	}

	public void printReversibleOpStack() {

		int count = 1;
		System.out.println ("Reversible Operations on the stack (in the order performed):");
		// The enumeration runs from the bottom of the stack, so numbering starts at 1 with the
		// oldest operation.
		for (Enumeration e=operationStack.elements() ; e.hasMoreElements() ;) { System.out.println (count++ + ". " + e.nextElement()); }

	}

	public void undoReversibleOps() {
		
		//	Used to undo operations that were performed in order to compute the various reduced
		//		forms all at once.
		
		if (VERBOSE) { System.out.println ("Undoing reversible row/column operations..."); }

		// Pops in reverse order, so the latest operation is inverted first. The inverses are not
		// logged.
		boolean logging = LOGGINGOPS;
		// Saved and restored so logging resumes in whatever state the caller had once the stack is
		// empty.
		LOGGINGOPS = false;
		while (!operationStack.empty()) {
			operationStack.pop().invert(this);
		}
		LOGGINGOPS = logging;
		
	}

	protected void startLoggingOps() {
		if (VERBOSE) { System.out.println ("LOG: Starting to log reversible operations."); }
		LOGGINGOPS = true;
	}

	protected void stopLoggingOps() {
		if (VERBOSE) { System.out.println ("LOG: Stopping the logging of reversible operations."); }
		LOGGINGOPS = false;
	}

	public int searchForQubit(int qubit) {
	
		// Linear scan of the column-to-label map; returns the current column of the label, or -1
		// with a printed error when no column holds it.
		for(int i=0; i<col_indices.length; i++) {
			
			if(col_indices[i] == qubit) {
				return i;
			}
		}
		System.out.println("ERROR: Qubit number " + qubit + " is invalid.");				
		return -1;
	}

	
	protected void createPartition(int[] qubits) {
		
		//	Partition the set of qubits such that all qubits from the set 'qubits'
		//		are to occupy columns: 	0,1,...,qubits.length-1  

		if (VERBOSE) { System.out.println ("PART: Creating specified partition of qubits..."); }
		
		if (!LOGALLOPERATIONS) { startLoggingOps(); }
		
		// Each label in turn is swapped into the next column from 0. E.g. labels 0..3 in order and
		// qubits {2,0}: 2 swaps with column 0 giving labels 2,1,0,3, then 0 is found in column 2
		// and moved to column 1, giving 2,0,1,3. Logging is started but not stopped here; callers
		// stop it.
		int ndx = 0;
		for(int i=0; i<qubits.length; i++) 
			{ opColTranspose(searchForQubit(qubits[i]), ndx++); }
 	}


	public int countMatchingEPRPairs(int[] in_a) {
	
		int count = 0;
		
		// Only this check's own operations are undone; those logged before it stay on the stack.
		Stack<ReversibleOp> logged = operationStack;
		operationStack = new Stack<>();
		startLoggingOps();

		createPartition(in_a);
		
		runCNFP(in_a.length);
		
		if (!LOGALLOPERATIONS) { stopLoggingOps(); }
		
		// Counts columns of party A where two consecutive stabilizer rows hold X above Z.
		for (int i=0; i<in_a.length; i++) {
			// Steps one row at a time, so overlapping row pairs such as (K,K+1) and (K+1,K+2) are
			// both checked.
			for (int k=K; k+1<2*K; k++) {
				
				Pauli p1 = getPos(k,i);
				Pauli p2 = getPos(k+1,i);
				
				if ((p1 == Pauli.X) & (p2 == Pauli.Z)) {
					count++;
				}

			}
		}
		
		undoReversibleOps();
		operationStack = logged;
		return count;
	}


	public void printEPRPairs(int[] in_a) {
		// Same save-and-restore of the operation stack as countMatchingEPRPairs, so only this
		// call's operations are undone at the end.
		Stack<ReversibleOp> logged = operationStack;
		operationStack = new Stack<>();
	
		startLoggingOps();

		createPartition(in_a);
		
		runCNFPOnBothParties(in_a.length);
		
		if (!LOGALLOPERATIONS) { stopLoggingOps(); }

		System.out.println (this);

		for (int qOfP1=0; qOfP1<in_a.length; qOfP1++) {

			// Row pairs (K,K+1), (K+2,K+3) and so on, in steps of two.
			for (int k=K; k+1<2*K; k+=2) {
				
				Pauli p1 = getPos(k,qOfP1);
				Pauli p2 = getPos(k+1,qOfP1);
				
				if ((p1 == Pauli.X) & (p2 == Pauli.Z)) {

					if (VERBOSE) { System.out.println ("(X,Z) pair found in column " + qOfP1 + "."); }
					
					for (int qOfP2=in_a.length; qOfP2<N; qOfP2++) {
						if (VERBOSE) { System.out.println ("Looking for matching pair in column " + qOfP2); }
						
						Pauli p3 = getPos(k,qOfP2);
						Pauli p4 = getPos(k+1,qOfP2);
						
						
						// The printed numbers are qubit labels, not columns, smaller first.
						int tempCol1 = col_indices[qOfP1];
						int tempCol2 = col_indices[qOfP2];
						
						int min = tempCol1 < tempCol2 ? tempCol1 : tempCol2;
						int max = tempCol1 < tempCol2 ? tempCol2 : tempCol1;
						
						// A party-B column matches when it holds the same two Paulis in the same
						// two rows as the party-A column.
						if ((p1 == p3) & (p2 == p4)) {
							System.out.println("Qubits " + min + " and " + max + " have matching XZ pairs.");
						}
					}

				}

			}
		}
		
		undoReversibleOps();
		operationStack = logged;
		
	}


	public void computeSetOfValuations() {
	
		// Each call replaces both vectors with new ones, so vectors returned earlier keep their
		// old contents.
		setOfValuations = new Vector<>();
		setOfCoeffs = new Vector<>();
		
		int r = gaussian();

		seed(r);       // (re)initialize coordinates of seed
		setOfValuations.addElement(getNextValuation());
		setOfCoeffs.addElement(getNextCoeff(r==0 ? 1 : (int)pw(r)));

		// Same walk as printStateVector: pw(r) entries in all, with entry j taken from the seed
		// times the generators K+k whose bit k is set in j.
		for (int i=0; (i < pw(r) - 1); i++) {

			// get gray function
			int g = (i) ^ (i+1);
			for (int k=0; k < r; k++) {
				if ((g & pw(k)) > 0) {
					rowSum (2*K,K+k);        // apply generators...
				}
			}

			setOfValuations.addElement(getNextValuation());
			setOfCoeffs.addElement(getNextCoeff(r==0 ? 1 : (int)pw(r)));
		}

		setOfValuations.trimToSize();
		setOfCoeffs.trimToSize();
	}


	public Vector<ComplexNumber> getSetOfCoeffs() {
		// Returns the field itself, not a copy; null unless computeSetOfValuations or clone has
		// set it.
		return setOfCoeffs;
	}


	public Vector<boolean[]> getSetOfValuations() {
		return setOfValuations;
	}
	
	
	protected ComplexNumber getNextCoeff(long dim) {
	
		String s="";
		ComplexNumber coeff=null;
		
		// Same phase rule as printbasisstate: the scratch phase plus one per Y, mod 4.
		int r = tableau_r[2*K];
		
		//	if local minus sign, ++
		for (int j1=0; j1<N; j1++) {
			if (getPos(2*K,j1)==Pauli.Y) { r = (r+1) % 4; }
		}
		
		// dim 1 gives a unit coefficient for +, +i, -, -i; a larger dim scales it by 1/sqrt(dim),
		// e.g. 0.5 for dim 4; dim 0 or less leaves coeff null.
		if (dim==1) {
			switch(r) {
				case(0): s = s + "+";
					coeff = new ComplexNumber(+1);
					break;
				case(1): s = s + "+i";
					coeff = new ComplexNumber(0,+1);
					break;
				case(2): s = s + "-";
					coeff = new ComplexNumber(-1);
					break;
				case(3): s = s + "-i";
					coeff = new ComplexNumber(0,-1);
					break;
			}    
		} else if (dim>1) {
			double divisor = 1/Math.sqrt((double)dim);
			switch(r) {
				case(0): s = s + "+ 1/sqrt(" + dim + ")";
					coeff = new ComplexNumber(+divisor);
					break;
				case(1): s = s + "+ i/sqrt(" + dim + ")";
					coeff = new ComplexNumber(0,+divisor);
					break;
				case(2): s = s + "- 1/sqrt(" + dim + ")";
					coeff = new ComplexNumber(-divisor);
					break;
				case(3): s = s + "- i/sqrt(" + dim + ")";
					coeff = new ComplexNumber(0,-divisor);
					break;
			}    
		}
		
		return coeff;
	}
	
	
	protected boolean[] getNextValuation() {
	
		boolean[] nextValuation = new boolean[N];
		
		for (int j1=0; j1<N; j1++) {
			// One entry per column, in column order: true where the scratch row's X bit is 1.
			nextValuation[j1] = (tableau_x[2*K][j1] == 1) ? true : false;
			
		}
		
		return nextValuation;
	}
	
	
	public String getColumnName (int col) {
		// Column 0 is the sign; table column c shows tableau column c-1 under its current qubit
		// label.
		if (col==0) { return new String("Sign"); }
		else { return new String("Qubit " + col_indices[col-1]); }
	}

	/**
	 * The scratch row 2K is not shown.
	 */
	public int getRowCount() { return 2*K; }
	
	public int getColumnCount() { return N+1; }
	
	public Object getValueAt(int row, int col) {
		// Reads the live tableau on each call, so the table shows the current rows and signs.
		if (col==0) { return getGeneratorSign(row); }
		else { return getPos(row,col-1); }
	}
	
	public boolean isCellEditable(int row, int col) { return false; }

	//	setValueAt() is left unimplemented

}
