package app.device;

import com.dorratec.device.Stabilizer;

import pairing.PairingInfo;
import io.reactivex.functions.Consumer;

public final class StabilizerSettingSetter implements Consumer {
    public final Stabilizer stabilizer;

    public StabilizerSettingSetter(final Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    /**
     * Input must be a PairingInfo or null, else ClassCastException; the stabilizer field is
     * overwritten directly.
     */
    @Override
    public final void accept(final Object o) {
        stabilizer.pairedInfo = (PairingInfo) o;

    }
}
