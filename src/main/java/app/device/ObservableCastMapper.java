package app.device;

import pe.z_2;

/**
 * Returns the input unchanged. Anything other than a z_2 or null throws ClassCastException.
 */
public final class ObservableCastMapper implements ve.o_2 {
    @Override
    public final Object apply(Object obj) {
        return (z_2) obj;
    }
}
