/*
 * Sends the Wi-Fi leave item, which has no payload. The body encodes to an empty array and accepts
 * any reply bytes, so decoding this item never fails.
 */
package message;

import app.protocol.WifiMessage;

import wifi.WifiBody;

/**
 * Wi-Fi item 0xD0: leaves the current network; no fields.
 */
public class WifiDisconnectMessage extends WifiMessage<WifiDisconnectMessage.Body> {

    public WifiDisconnectMessage() {
        super(new Body());
    }

    public static class Body extends WifiBody {
        @Override
        protected int getCode() {
            return 0xD0;
        }

        @Override
        protected byte[] encodeItem() {
            return new byte[0];
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            return true;
        }

        @Override
        public void clear() {
        }
    }
}
