/*
 * Encodes a motion item naming one axis as a single byte, the axis's position in Axis. Body keeps
 * its item code as a field, so the same encoding serves this move item and the subscribe item
 * 0x04.
 */
package message;

import com.dorratec.protocol.utils.Axis;

import common.StatusBody;

/**
 * Item 0x03 of the motion messages: moves one axis, named by its position in Axis (one byte).
 */
public class AxisMoveMessage extends MotionMessage<AxisMoveMessage.Body> {

    public AxisMoveMessage() {
        super(new Body(0x03));
    }

    @Override
    public String getTag() {
        return "0x03|轴运动";
    }

    public void setAxis(Axis axis) {
        getBody().axis = axis;
    }

    /** An item naming one axis. */
    static class Body extends StatusBody {
        private final int code;
        Axis axis = Axis.PITCH;

        Body(int code) {
            this.code = code;
        }

        @Override
        protected int getCode() {
            return code;
        }

        @Override
        protected byte[] encodeItem() {
            // Ordinal order matters: reordering the Axis constants changes the byte sent.
            return new byte[]{(byte) axis.ordinal()};
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Refuses empty data and any byte at or above the number of Axis constants, so the
            // lookup below stays in range; the unsigned read keeps bytes above 127 from turning
            // negative.
            if (data.length < 1 || (data[0] & 0xff) >= Axis.values().length) {
                return false;
            }
            axis = Axis.values()[data[0] & 0xff];
            return true;
        }

        @Override
        public void clear() {
            axis = Axis.PITCH;
        }
    }
}
