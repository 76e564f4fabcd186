/*
 * Defines exactly two constants, ALL and RANDOM, declared in that order.
 */
package unnamed;

public enum SpellTestType {
    ALL, RANDOM
}
