package app.device;

import app.functions.Function2;
import com.dorratec.device.Stabilizer;

/**
 * Ignores its input and returns stabilizer.getModules() for the held stabilizer.
 */
public final class StabilizerStringMapper implements Function2 {
    public final Stabilizer stabilizer;

    public StabilizerStringMapper(Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    @Override
    public final Object apply(Object obj) {
        return stabilizer.getModules();
    }
}
