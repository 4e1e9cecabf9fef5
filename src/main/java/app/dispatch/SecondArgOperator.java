/*
 * Pair operator that ignores its first argument and returns the second.
 */
package app.dispatch;

import function.PairOperator;

public final class SecondArgOperator implements PairOperator {

    @Override
    public final Object apply(Object first, Object second) {
        return second;
    }
}
