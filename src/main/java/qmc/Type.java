package qmc;

/**
 * This class represents an ENUM, to model the types that are possible withing the CyraNix
 * interpreter.
 *
 */

enum Type {

    INTEGERTYPE,
    BOOLTYPE,
    REALTYPE,
    INTEGERCHAN,
    BOOLCHAN,
    REALCHAN,

    /**
     * The qubit type and its channel type follow the classical types.
     */
    QUBITTYPE,
    QUBITCHAN;

}//Type
