package sensor;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x15 distance-sensor message.
 */
public class SensorHeader extends CcsHeaderSettings {

    public SensorHeader() {
        setCommand(0x15);
    }
}
