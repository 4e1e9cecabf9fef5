package function;

/**
 * Makes one value of two.
 */
public interface PairOperator {
    Object apply(Object first, Object second);
}
