/*
 * Event message whose body holds a MoveLineStatus, read and written through getMoveLineStatus and
 * setMoveLineStatus; header defaults and check come from BaseMessage2.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.otherevent.MoveLineBody;
import com.dorratec.protocol.message.bl.otherevent.MoveLineStatus;
import com.dorratec.protocol.message.bl.otherevent.OtherEventHeader;

public class MoveLineStatusMessage extends BaseMessage2<OtherEventHeader, MoveLineBody> {
    public MoveLineStatusMessage() {
        super(new OtherEventHeader(), new MoveLineBody());
    }

    @Override
    public String getTag() {
        return "0x0a|离线移动状态";
    }

    public MoveLineStatus getMoveLineStatus() {
        return getBody().getStatus();
    }

    public void setMoveLineStatus(MoveLineStatus moveLineStatus) {
        getBody().setStatus(moveLineStatus);
    }
}
