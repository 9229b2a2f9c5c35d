package cyranix;

/**
 * This class represents an ENUM, to model the boolean operators.
 *
 */

enum BooleanGate {

    /*logic gates*/
    NOT, OR, AND, IMP;

}// BooleanGate
