/*
 * Sends the 0x01 motion item, which has no fields. Its Body takes the item code as an argument,
 * and MotionStopMessage reuses it with code 0x02.
 */
package message;

import common.StatusBody;

/**
 * Item 0x01 of the motion messages: starts a motion; no fields.
 */
public class MotionStartMessage extends MotionMessage<MotionStartMessage.Body> {

    public MotionStartMessage() {
        super(new Body(0x01));
    }

    @Override
    public String getTag() {
        return "0x01|开始运动";
    }

    /** An item without fields. */
    static class Body extends StatusBody {
        private final int code;

        Body(int code) {
            this.code = code;
        }

        @Override
        protected int getCode() {
            return code;
        }

        @Override
        protected byte[] encodeItem() {
            return new byte[0];
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Any reply bytes are accepted and ignored, since the item has no fields to fill.
            return true;
        }

        @Override
        public void clear() {
        }
    }
}
