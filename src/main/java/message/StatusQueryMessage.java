/*
 * Carries a query item. setFlag stores the flag byte, encodeItem writes it followed by the detail
 * bytes, and decodeItem splits a reply into its first byte and the rest. getStatus reads the
 * status from the header, which must be a StatusHeader or the cast fails. getDetail wraps the
 * detail bytes in a new StatusInfo on each call.
 */
package message;

import app.bytes.ByteArrays;
import app.protocol.BaseStatusMessage;
import common.StatusBody;
import common.StatusHeader;
import status.StatusInfo;

import com.dorratec.protocol.message.bl.other.Status;

/**
 * Item 0x04 of the status messages: a flag byte naming what is asked, then the detail bytes the
 * reply fills.
 */
public class StatusQueryMessage extends BaseStatusMessage<StatusQueryMessage.Body> {

    public StatusQueryMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x04|状态查询";
    }

    public void setFlag(byte flag) {
        getBody().flag = flag;
    }

    public Status getStatus() {
        return ((StatusHeader) getHeader()).getStatus();
    }

    public StatusInfo getDetail() {
        return new StatusInfo(getBody().detail);
    }

    public static class Body extends StatusBody {
        byte flag;
        byte[] detail = new byte[0];

        @Override
        protected int getCode() {
            return 0x04;
        }

        @Override
        protected byte[] encodeItem() {
            return ByteArrays.concatBytes(new byte[]{flag}, detail);
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            if (data.length < 1) {
                return false;
            }
            // A reply of only the flag byte is accepted; the detail is whatever copyFrom takes
            // from index 1 onward.
            flag = data[0];
            detail = ByteArrays.copyFrom(data, 1);
            return true;
        }

        @Override
        public void clear() {
            flag = 0;
            detail = new byte[0];
        }
    }
}
