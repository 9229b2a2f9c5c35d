/*
 * Enumerates four boolean gate kinds: NOT, OR, AND and IMP.
 */
package qmc;

enum BooleanGate {
	NOT, OR, AND, IMP //implication
}
