/*
 * Named integer constants zero through four for key group values.
 */
package keyevent;

public interface KeyGroup {
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
}
