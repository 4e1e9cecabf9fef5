package values;

import app.device.Command;

/**
 * Reading of motion registers.
 */
public class MotionValues {

    /**
     * The register value as a signed 16-bit number: 0xFFFE gives -2.
     */
    public static Integer toSigned(Command command) {
        return (int) (short) command.getValue();
    }
}
