package bytes;

import common.Range;

/**
 * The range of values the protocol entities name under this name; the same as {@link Range}.
 */
public class FragmentBindingBase<T extends Number> extends Range<T> {

    public FragmentBindingBase(T min, T max) {
        super(min, max);
    }
}
