/*
 * Lists six quantum gate operations as enum constants.
 */
package cyranix;

enum QuantumOp
{
  CNOT, HADAMARD, PHASE, X, Y, Z
};
