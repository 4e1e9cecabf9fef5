/*
 * Predicate whose result is fixed at construction: test casts its argument to List and returns
 * expected without looking at it.
 */
package camera.control;

import java.util.List;
import java.util.function.Predicate;

public final class BooleanPredicate implements Predicate {
    public final /* synthetic */ boolean expected;

    public /* synthetic */ BooleanPredicate(boolean expected) {
        this.expected = expected;
    }

    
    @Override public final boolean test(Object o) {
        boolean result = this.expected;
        List list = (List) o;
        return result;
    }
}
