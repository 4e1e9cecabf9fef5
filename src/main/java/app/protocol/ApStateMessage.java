/*
 * Wi-Fi control message that reads the body's state value back as an int through getApState.
 */
package app.protocol;

import device.ApStateBody;

public class ApStateMessage extends WifiMessage<ApStateBody> {

    public ApStateMessage() {
        super(new ApStateBody());
    }

    public int getApState() {
        return getBody().getState();
    }
}
