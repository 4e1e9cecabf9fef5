/*
 * Rx Consumer that stores each Model it receives in the Stabilizer's detectedModel field, so the
 * latest emission wins; non-Model items throw ClassCastException.
 */
package app.device;

import com.dorratec.device.Stabilizer;
import com.dorratec.protocol.constants.Model;

import io.reactivex.functions.Consumer;

public final class StabilizerModelConsumer implements Consumer {
    public final Stabilizer stabilizer;

    public StabilizerModelConsumer(Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    @Override
    public final void accept(Object obj) {
        Stabilizer stabilizer = this.stabilizer;
        stabilizer.detectedModel = (Model) obj;
    }
}
