/*
 * Pair operator that ignores its second argument and returns the first.
 */
package app.dispatch;

import function.PairOperator;

public final class FirstArgOperator implements PairOperator {

    @Override
    public final Object apply(Object first, Object second) {
        return first;
    }
}
