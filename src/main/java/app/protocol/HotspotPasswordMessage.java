/*
 * Hotspot message that sets a password on the body and reads back a HotspotStatus.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotPasswordBody;

import java.util.Objects;

public class HotspotPasswordMessage extends HotspotBaseMessage<HotspotPasswordBody> {

    public HotspotPasswordMessage() {
        super(new HotspotPasswordBody());
    }

    public HotspotStatus getHotspotStatus() {
        return getBody().getStatus();
    }

    public void setPassword(String password) {
        // A null password throws NullPointerException here, before the body is touched.
        getBody().setPassword(Objects.requireNonNull(password));
    }
}
