/*
 * Rx Function that takes a Stabilizer and returns what its setWorkingMode call gives for the
 * WorkingMode fixed at construction; any other input type throws ClassCastException.
 */
package app.device;

import com.dorratec.device.Stabilizer;
import com.dorratec.protocol.constants.WorkingMode;

public final class ApplyWorkingModeMapper implements io.reactivex.functions.Function {
    public final WorkingMode workingMode;

    public ApplyWorkingModeMapper(WorkingMode workingMode) {
        this.workingMode = workingMode;
    }

    @Override
    public final Object apply(Object obj) {
        WorkingMode workingMode = this.workingMode;
        return ((Stabilizer) obj).setWorkingMode(workingMode);
    }
}
