/*
 * Status-command message whose body holds one boolean switch; isAsyncEnabled and setAsyncEnabled
 * read and write it straight through to the body.
 */
package app.protocol;

import common.AsyncTransferBody;

public class AsyncTransferMessage extends BaseStatusMessage<AsyncTransferBody> {

    public AsyncTransferMessage() {
        super(new AsyncTransferBody());
    }

    @Override
    public String getTag() {
        return "0x02|是否开启异步传输";
    }

    public boolean isAsyncEnabled() {
        return getBody().isAsync();
    }

    public void setAsyncEnabled(boolean asyncEnabled) {
        getBody().setAsync(asyncEnabled);
    }
}
