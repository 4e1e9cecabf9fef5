/*
 * Sensor message whose body yields a SensorSample; it overrides the check so that no check bytes
 * are produced.
 */
package app.protocol;

import sensor.SensorBody;
import sensor.SensorHeader;
import sensor.SensorSample;

public class DisMessage extends BaseMessage2<SensorHeader, SensorBody> {

    public DisMessage() {
        super(new SensorHeader(), new SensorBody());
    }

    @Override
    public String getTag() {
        return "0x15|Rdis";
    }

    @Override
    public byte[] computeCheck(byte[] header, byte[] body) {
        return new byte[0];
    }

    public SensorSample getDisData() {
        return getBody().getSample();
    }
}
