package app.device;

import app.functions.Function2;
import com.dorratec.device.Stabilizer;

/**
 * Ignores its input and returns stabilizer.getSupportedFunctions() for the held stabilizer.
 */
public final class StabilizerModulesMapper implements Function2 {
    public final Stabilizer stabilizer;

    public StabilizerModulesMapper(Stabilizer stabilizer) {
        this.stabilizer = stabilizer;
    }

    @Override
    public final Object apply(Object obj) {
        return stabilizer.getSupportedFunctions();
    }
}
