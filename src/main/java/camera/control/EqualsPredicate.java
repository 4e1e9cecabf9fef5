/*
 * Tests whether the argument is the very same object as target, using reference identity (==)
 * rather than equals.
 */
package camera.control;

import java.util.function.Predicate;

public final class EqualsPredicate implements Predicate {
    public final Object target;

    public EqualsPredicate(Object target) {
        this.target = target;
    }

    @Override
    public final boolean test(Object arg) {
        return arg == target;
    }
}
