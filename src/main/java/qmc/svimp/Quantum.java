package qmc.svimp;

import org.jscience.mathematics.number.Complex;
import org.jscience.mathematics.vector.ComplexMatrix;
import org.jscience.mathematics.vector.ComplexVector;

/**
 * Simulates N qubits as a dense amplitude vector of length 2^N, and each gate as a full 2^N x 2^N
 * matrix built by tensor products. Qubit 0 is the leftmost (most significant) bit of a basis
 * index, so in |001> only qubit 2 is set.
 */
public class Quantum {
    
    
    int N;  // N = number of qubits
    
    // Internal representation of quantum state (amplitude vector of size 2^N)
    ComplexVector state;
    
    
    public Quantum(int N){
        this.N = N;                              // # of qubits
        int base = 1;
        // Doubling N times gives 2^N. For example N=3 gives 8 amplitudes, indexed |000> to |111>.
        for (int a=0; a<N; a++) base *= 2;       // base = 2^(#qubits)
        
        // Initialize amplitude of state: state[0] = 1, rest = 0
        Complex[] qval = new Complex[base];
        for (int x = 0; x < base; x++){
            qval[x] = (x==0) ? Complex.ONE : Complex.ZERO;
        }
        
        // Starts in the basis state |00...0>, which has norm 1.
        this.state = ComplexVector.valueOf(qval);
    }
    
    public static void main(String[] args){

        // Initialize 3 qubit quantum system
        Quantum example = new Quantum(3); 
        example.printState();  // Nothing has been applied so, state is |000>

        example.applyH(2); // apply H gate to qubit 2
        // H on qubit 2 gives 1/sqrt(2), about 0.7071, on |000> and |001>. Qubit 2 is the rightmost
        // printed bit.
        example.printState(); // state is .7071 |000> + .7071 |001>

        example.applyCNot(2, 0); // apply CNOT where qubit 2 is the control, and qubit 0 is target
        example.printState(); // state is .7071 |000> + .7071 |101>

        example.applyPiOver8(0); // apply pi/8 gate to qubit 0
        // The amplitude on |101> is 0.7071 * (0.7071 + 0.7071i) = 0.5 + 0.5i. The |000> term has
        // qubit 0 at 0 and is unchanged.
        example.printState(); // state is .7071 |000> + (0.5+0.5i) |101>

    }
    
    
    
    /**
      * Apply Pauli X gate onto qubit "qubbit".
      *
      */
    public void applyX(int qubbit){
        ComplexMatrix operation = buildXOperator(qubbit);
        // A qubit outside 0..N-1 makes the builder print a message and return null, so this call
        // then throws NullPointerException. The same holds for the other single-qubit apply
        // methods.
        state = operation.times(state);
    }
    
    /**
      * Apply Pauli Y gate onto qubit "qubbit".
      *
      */
    public void applyY(int qubbit){
        ComplexMatrix operation = buildYOperator(qubbit);
        state = operation.times(state);
    }
    
    /**
      * Apply Pauli Z gate onto qubit "qubbit".
      *
      */
    public void applyZ(int qubbit){
        ComplexMatrix operation = buildZOperator(qubbit);
        state = operation.times(state);
    }

    /**
      * Apply H gate onto qubit "qubbit"
      *
      */
    public void applyH(int qubbit){
        ComplexMatrix operation = buildHOperator(qubbit);
        state = operation.times(state);
    }
    
    /** 
      * Apply phase_pi/2 gate onto qubit "qubbit"
      *
      */
    public void applyS(int qubbit){

        ComplexMatrix operation = buildSOperator(qubbit);
        state = operation.times(state);
    }
    
    /** 
      * Apply pi/8 phase shift gate onto qubit "qubbit"
      *
      */
    public void applyPiOver8(int qubbit){

        ComplexMatrix operation = buildpi8Operator(qubbit);
        state = operation.times(state);
    }

    /** 
      * Apply CNOT operation where "control" is control qubit,   
      * and "target" is target qubit.
      *
      */
    public void applyCNot(int control, int target){

        ComplexMatrix operation = buildCNotOperator(control, target);
        state = operation.times(state);
    }

    /**
      * Prints out current state of quantum system    
      *
      */    
    public void printState(){
        System.out.print("Quantum state: ");
        printStateVector(state, N);
        System.out.println(); // Newline
    }
    
    /** 
      * Returns a ComplexMatrix object that represents   
      * a Pauli X gate applied to qubit "qubbit"
      *
      */
    public ComplexMatrix buildXOperator(int qubbit){
        
        // Represents Pauli X gate
        Complex[][] x = {
            {Complex.ZERO, Complex.ONE},
            {Complex.ONE, Complex.ZERO}
        };
        
        // X gate represented as matrix
        ComplexMatrix X = ComplexMatrix.valueOf(x);
        
        return buildPaddedOperator(X, qubbit);
    }
    
    /** 
      * Returns a ComplexMatrix object that represents   
      * a Pauli Z gate applied to qubit "qubbit".
      *
      */
    public ComplexMatrix buildZOperator(int qubbit){
        
        // Represents Pauli Z gate
        Complex[][] z = {
            {Complex.ONE, Complex.ZERO},
            { Complex.ZERO, Complex.valueOf(-1,0)}
        };
        
        // Z gate represented as matrix
        ComplexMatrix Z = ComplexMatrix.valueOf(z);
        
        
        return buildPaddedOperator(Z, qubbit);
    }
    
    /** 
      * Returns a ComplexMatrix object that represents   
      * a Pauli Y gate applied to qubit "qubbit".
      *
      */
    public ComplexMatrix buildYOperator(int qubbit){
        
        Complex[][] y =
        {
            {Complex.ZERO, Complex.valueOf(0,-1)},
            {Complex.valueOf(0,1), Complex.ZERO}
        };
        ComplexMatrix Y = ComplexMatrix.valueOf(y);
        
        return buildPaddedOperator(Y, qubbit);
    }
    
    /** 
      * Returns a ComplexMatrix object that represents   
      * a pi/8 gate applied to qubit "qubbit".
      *
      */
    public ComplexMatrix buildpi8Operator(int qubbit){
        
        Complex[][] s =
        {
            {Complex.ONE, Complex.ZERO},
            {Complex.ZERO, Complex.valueOf(Math.sqrt(2)/2 ,   Math.sqrt(2)/2  ) }
        };
        ComplexMatrix S = ComplexMatrix.valueOf(s);
        
        return buildPaddedOperator(S, qubbit);
    }
    
    /** 
      * Returns a ComplexMatrix object that represents   
      * a Hadamard gate applied to qubit "qubbit".
      *
      */
    public ComplexMatrix buildHOperator(int qubbit){
        
        // Represents Hadamard gate
        Complex[][] h = {
            {   Complex.valueOf(   1/Math.sqrt(2.0),   0    ),
            Complex.valueOf(1/Math.sqrt(2.0), 0)    },
            {   Complex.valueOf(1/Math.sqrt(2.0), 0),
            Complex.valueOf(-1/Math.sqrt(2.0),  0)  }
        };
        
        // H gate represented as matrix
        ComplexMatrix H = ComplexMatrix.valueOf(h);
        
        return buildPaddedOperator(H, qubbit);
    }

    /** 
      * Returns a 2^N x 2^N ComplexMatrix object that represents   
      * a phase_pi/2 gate applied to qubit "qubbit".
      *
      */    
    public ComplexMatrix buildSOperator(int qubbit){
        
        Complex[][] s =
            {
            {Complex.ONE, Complex.ZERO},
            {Complex.ZERO, Complex.valueOf(0 ,  1  ) }
        };
        ComplexMatrix S = ComplexMatrix.valueOf(s);
        
        return buildPaddedOperator(S, qubbit);
    }

    /** 
      * Returns a 2^N x 2^N ComplexMatrix object that represents   
      * a CNOT operation, where "control" is control qubit,   
      * and "target" is target qubit.
      *
      */    
    public ComplexMatrix buildCNotOperator(int control, int target){
        
        // Initialize blank 2^n x 2^n matrix representing control/target qubit
        int dimension = 1;
        for (int k=0; k<N; k++) dimension *= 2; // 2^N
        Complex[][] ctrl_trgt = new Complex[dimension][dimension];
        // Every entry has to be Complex.ZERO, not null, before valueOf builds the matrix.
        for (int j=0; j<dimension; j++)
            for (int k=0; k<dimension; k++)
                ctrl_trgt[j][k] = Complex.ZERO;
        
        // Column j is the input basis state and row i is its output, so the result is a
        // permutation matrix. For example, with N=3, control 2 and target 0, column 1 (|001>) gets
        // its 1 in row 5 (|101>).
        for (int j=0; j<dimension; j++){
            int[] bitArray = toBinaryArray(j);  // Looks like {0,0,0...}
            
            // There is no range check here. A control or target outside 0..N-1 throws
            // ArrayIndexOutOfBoundsException.
            if (bitArray[control]==1){
                bitArray[target] = (bitArray[target]+1)%2;  // Flip the target bit (1 to 0 or 0 to 1)
                int i = toIntegerValue(bitArray);  // Convert to integer value for matrix index
                ctrl_trgt[i][j] = Complex.ONE;
            }
            else ctrl_trgt[j][j] = Complex.ONE;
        }

        ComplexMatrix operation = ComplexMatrix.valueOf(ctrl_trgt);
        return operation;
    }    
    
   /** 
     * Returns an operator (M x M matrix) in  
     * which M is the size of the quantum system
     * in which "MatrixIn" is tensored with an  
     * identity matrix I, with the offset in   
     * the tensor product given by "qubbit". 
     *
     */
    private ComplexMatrix buildPaddedOperator(ComplexMatrix MatrixIn, int qubbit) {
        
        if (qubbit<0 || qubbit>=N){
            System.out.println("buildPaddedOperator: argument given too large ("+qubbit+") out of "+N+" qubits.");
            return null;
        }
        else{
            ComplexMatrix I = buildIdentity(2);
            // A 1x1 identity is neutral under the tensor product. When qubbit is 0 the loop is
            // skipped and the result starts as MatrixIn itself.
            ComplexMatrix identityMatrix = buildIdentity(1); // Starting point for M x M identity matrix      
            
            // Loop through and build up larger matrix (bottom-up order)
            for (int k=0; k<qubbit; k++)
                identityMatrix = identityMatrix.tensor(I);

            // Tensor order sets which bit the gate acts on. Identities for qubits before qubbit go
            // on the left and those after go on the right. For example, N=3 and qubbit=2 gives
            // I(4) tensor H, an 8x8 matrix.
            ComplexMatrix operation = identityMatrix.tensor(MatrixIn);
            
            for (int k=qubbit+1; k<N; k++)
                operation = operation.tensor(I);

            return operation;
        }
    }

    
    /** 
      * Builds v x v identity matrix  
      * 
      *
      */    
    public ComplexMatrix buildIdentity(int v){
        Complex[][] checkValues = new Complex[v][v];
        // Loop through our matrix and add desired values
        for (int j = 0; j<v; j++)
            for (int k = 0; k<v; k++){
                
                if (j != k) checkValues[j][k] = Complex.ZERO; 
                else checkValues[j][k] = Complex.ONE; // Make identity matrix
            }

        return ComplexMatrix.valueOf(checkValues);
    }


    /** 
      * Prints Complex matrix using formatComplexNumber() 
      * for formatting.  
      *
      */    
    public static void printMatrix(ComplexMatrix input){

        int length = input.getNumberOfColumns();
        int depth = input.getNumberOfRows();
        
        // Loop through matrix and print out values 
        for (int j=0; j<depth; j++){
            for (int k=0; k<length; k++){
                System.out.print(formatComplexNumber(input.get(j,k)) + "\t");
            }
            System.out.println(); // Newline
        }
    }
    
    /** 
      * Prints out operation mapping by inputs to their
      * output (result). Before each line lets you know
      * what each input maps to after the operation is applied.
      *
      */       
    public static void printOperationMapping(ComplexMatrix mat, int n){

        // Get width / length of matrix
        int length = mat.getNumberOfColumns();
        
        // Go through each COLUMN, which represents specific input
        // and print out the output
        for (int j=0; j<length; j++){
            System.out.print("|" + toBinary(j, n) + "> maps to: ");
            // Column j is the image of basis state |j>, because the operator multiplies column
            // vectors.
            ComplexVector col = mat.getColumn(j);
            printStateVector(col, n); // Print out the column representing result
            System.out.println();
        }
    }
    

    /** 
      * Prints out quantum state output vector, in which any
      * amplitude equal to zero is omitted.
      *
      */      
    public static void printStateVector(ComplexVector state, int n){
        int dimension = state.getDimension();
        for (int j=0; j<dimension; j++){
            Complex val = state.get(j);            
            // Only amplitudes exactly equal to zero are skipped. A small rounding residue is still
            // printed.
            if (!val.equals(Complex.ZERO)){     
                System.out.print( formatComplexNumber(val));
                System.out.print(" |" + toBinary(j, n) + "> ");
            }
        }
    }
    
    /** 
      * Returns binary representation of int i
      * as a string. 
      *
      */ 
    private static String toBinary(int i, int n){
        String str = Integer.toBinaryString(i);
        // Left-pads with zeros to n digits, so i=1 and n=3 give "001". A string longer than n is
        // returned unchanged.
        int diff = n - str.length();
        
        if (diff>0){
            for (int k=0; k<diff; k++)
                str = "0" + str;
        }
        return str;
    }
    
    /** 
      * Returns binary representation of integer representing
      * quantum state bitstring.
      *
      */ 
    private int[] toBinaryArray(int i){
        int[] bits = new int[N];
        
        // Fills from the last index, so bits[N-1] is the least significant bit and bits[0] is
        // qubit 0. This matches the tensor order in buildPaddedOperator. For example, with N=3, 5
        // gives {1,0,1}.
        for (int k = N-1; k>=0; k--){
            if (i%2 == 1){
                bits[k] = 1;
                --i;
            }
            else bits[k] = 0;
            i /= 2; 
        }
        return bits;
    }
    
    /** 
      * Returns integer value of a binary bitstring represented
      * by bits.
      */ 
    private static int toIntegerValue(int[] bits){
        int value = 0;
        
        int p = 1;
        // Inverse of toBinaryArray. The last element has weight 1, so {1,0,1} gives 5.
        for (int k = bits.length-1; k>=0; k--){
            if (bits[k] == 1){
                value += p;
            }
            p *= 2; 
        }
        return value;
    }
  

    /** 
      * Formats Complex number in a human readable format.  
      *  
      * Example: If a complex number is stored as val = 1.2 + i3.4,
      * it will return +1.20+3.40i   
      *
      */ 
    private static String formatComplexNumber(Complex val){

        double real = val.getReal();
        double imag = val.getImaginary();
               
        // The '+' flag always prints a sign. The width of 2 never pads, since the sign and two
        // decimals already exceed it. For example, 0.7071 prints as "+0.71".
        String sReal = String.format("%+2.2f", real);       // Real portion of number as a string
        String sImag = String.format("%+2.2f", imag);      // Imaginary portion as a string
        String toReturn;
        
        // We won't add a real part if it's equal to zero
        if (real == 0 || imag == 0){
            if (imag != 0){
                // If the imaginary part is one or negative one,
                // we would just like to print i and -i
                // rather than 1i and -1i
                if (imag == 1)
                    toReturn = "+i";
                else if (imag == -1)
                    toReturn = "-i";
                else 
                    toReturn = sImag + "i";
            }
            else   // Return only real part
                toReturn = sReal;
        }
        else{   // You have both real and imaginary numbers
            toReturn = String.format("%+2.2f%+2.2fi", real, imag);
        }
        return toReturn;
    }
    
    /** 
      * Prints the values of an integer array as a
      * comma-separated list in braces.
      *
      */    
    private static void printArray(int[] ar){
    
       System.out.print("{");
       int len = ar.length;

       // Print out integer array on one line
       for (int n = 0; n<len; n++){

           System.out.print(ar[n]+ ((n==ar.length-1)?"":","));  
       }
       System.out.println("}");
    }    
}
