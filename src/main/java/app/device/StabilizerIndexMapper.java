/*
 * Ignores the incoming String and returns stabilizer.getSettingByIndex for the index fixed at
 * construction, so every input yields the same call.
 */
package app.device;

import com.dorratec.device.Stabilizer;

import app.functions.Function2;

public final class StabilizerIndexMapper implements Function2 {
    public final int index;
    public final Stabilizer stabilizer;

    public StabilizerIndexMapper(Stabilizer stabilizer, int index) {
        this.stabilizer = stabilizer;
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        Stabilizer stabilizer = this.stabilizer;
        int index = this.index;
        // The cast still throws for a non-String input even though the value is never used.
        String name = (String) obj;
        return stabilizer.getSettingByIndex(index);
    }
}
