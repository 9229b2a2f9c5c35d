package cyranix;

/**
 * Declaration order fixes ordinal() values, so reordering the constants changes them.
 */
enum Type {

	INTEGERTYPE, 
        BOOLTYPE, 
        REALTYPE, 
        INTEGERCHAN, 
        BOOLCHAN, 
        REALCHAN, 
        QUBITTYPE, 
        QUBITCHAN 
}
