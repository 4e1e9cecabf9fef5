/*
 * Array constructor for streams: given a size, it returns a new Integer array of that length with
 * every slot null.
 */
package app.camera.settings;

import java.util.function.IntFunction;

public final class IntegerArrayFactory implements IntFunction {
    @Override
    public final Object apply(int i) {
        Integer[] numArr = new Integer[i];
        return numArr;
    }
}
