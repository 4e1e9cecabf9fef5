/*
 * Data sync message identified by a Byte id in its body; the body's map of integer keys to strings
 * is set directly and read back wrapped in a new SyncData.
 */
package app.protocol;

import java.util.Map;

import sync.SyncBody;
import sync.SyncData;
import sync.SyncHeader;

public class SyncDataMessage extends BaseMessage2<SyncHeader, SyncBody> implements Identifiable<Byte> {

    public SyncDataMessage() {
        super(new SyncHeader(), new SyncBody());
    }

    @Override
    public boolean parseFrom(byte[] bs) {
        SyncDataMessage message = new SyncDataMessage();
        return message.parse(bs) && getId().equals(message.getId());
    }

    @Override
    public String getTag() {
        return "0x04|同步数据";
    }

    public SyncData getSyncData() {
        return new SyncData(getBody().getData());
    }

    @Override
    public Byte getId() {
        return getBody().getId();
    }

    @Deprecated
    public int getSyncId() {
        return getBody().getId();
    }

    public void setSyncMap(Map<Integer, String> syncMap) {
        getBody().setData(syncMap);
    }

    @Override
    public void setId(Byte id) {
        getBody().setId(id);
    }

    @Deprecated
    public void setSyncId(byte syncId) {
        getBody().setId(syncId);
    }
}
