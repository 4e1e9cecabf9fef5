/*
 * An RxJava consumer that casts each received value to String and stores it as the stabilizer's
 * name; a value of any other type throws ClassCastException.
 */
package app.device;

import com.dorratec.device.Stabilizer;

import io.reactivex.functions.Consumer;

public final class StabilizerNameSetter implements Consumer {
    public final Stabilizer stabilizer;

    public StabilizerNameSetter(final Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    @Override
    public final void accept(final Object o) {
        stabilizer.name = (String) o;
    }
}
