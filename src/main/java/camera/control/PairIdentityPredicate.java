/*
 * Predicate that casts its argument to Pair and is true only for the exact instance given at
 * construction, using reference identity rather than equals.
 */
package camera.control;

import androidx.core.util.Pair;

import java.util.function.Predicate;

public final class PairIdentityPredicate implements Predicate {
    public final /* synthetic */ Object target;

    public /* synthetic */ PairIdentityPredicate(Object target) {
        this.target = target;
    }

    
    @Override public final boolean test(Object o) {
        Object target = this.target;
        Pair pair = (Pair) o;
        return pair == target;
    }
}
