/*
 * Four plain constants with no fields or behaviour of their own.
 */
package unnamed;

/**
 * What a word list shows: a grade in order, a letter range, the quiz words, or the marked words.
 */
public enum DataType {
    ALL, INDEX, RANDOM, SHENGCI
}
