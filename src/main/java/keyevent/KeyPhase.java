/*
 * Named integer constants zero, one and two, grouped in one interface.
 */
package keyevent;

public interface KeyPhase {
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
}
