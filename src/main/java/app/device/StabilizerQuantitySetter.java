package app.device;

import com.dorratec.device.Stabilizer;

import ve.g_2;

public final class StabilizerQuantitySetter implements g_2 {
    public final Stabilizer stabilizer;

    public StabilizerQuantitySetter(final Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    /**
     * Input must be a Quantity or null, else ClassCastException; the field is written directly.
     */
    @Override
    public final void accept(final Object o) {
        stabilizer.quantity = (Quantity) o;
    }
}
