/*
 * An RxJava consumer that casts each received value to Quantity and stores it as the stabilizer's
 * version; any other type throws ClassCastException.
 */
package app.device;

import com.dorratec.device.Stabilizer;

import io.reactivex.functions.Consumer;

public final class StabilizerQuantitySetter implements Consumer {
    public final Stabilizer stabilizer;

    public StabilizerQuantitySetter(final Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    @Override
    public final void accept(final Object o) {
        stabilizer.version = (Quantity) o;
    }
}
