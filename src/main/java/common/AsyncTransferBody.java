/*
 * Encodes and decodes the asynchronous-transfer status item: code 0x02, then one byte, 1 for on
 * and 0 for off.
 */
package common;

/**
 * Item 0x02 of the status messages: one byte, 1 when asynchronous transfer is on.
 */
public class AsyncTransferBody extends StatusBody {
    private boolean async;

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    @Override
    protected int getCode() {
        return 0x02;
    }

    @Override
    protected byte[] encodeItem() {
        return new byte[]{(byte) (async ? 1 : 0)};
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        // An empty item fails the decode, so the frame is not taken as this body.
        if (data.length < 1) {
            return false;
        }
        // Any byte other than 1 reads as off; for example, 2 decodes to false.
        async = data[0] == 1;
        return true;
    }

    @Override
    public void clear() {
        async = false;
    }
}
