/*
 * Holder of two final values whose equality and hash treat a null member as equal only to null.
 */
package app.bytes;

public class ValuePair<F, S> {

    public final F first;
    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> ValuePair<A, B> of(A a, B b) {
        return new ValuePair<>(a, b);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        // Any ValuePair can match regardless of its type arguments, since generics are erased at
        // runtime.
        if (!(o instanceof ValuePair)) {
            return false;
        }
        ValuePair<?, ?> p = (ValuePair<?, ?>) o;
        return equalsNullSafe(p.first, first) && equalsNullSafe(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the member hashes makes (a, b) and (b, a) hash alike, and a pair of two equal
        // members hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
