/*
 * Query message whose body reports, through isBurnPending, whether a wait is in progress after a
 * firmware burn.
 */
package app.protocol;

import common.BurnQueryBody;
import common.BurnQueryHeader;

public class FirmwareBurnQueryMessage extends BaseMessage2<BurnQueryHeader, BurnQueryBody> {

    public FirmwareBurnQueryMessage() {
        super(new BurnQueryHeader(), new BurnQueryBody());
    }

    @Override
    public String getTag() {
        return "0x0b|查询固件烧录后等待";
    }

    public boolean isBurnPending() {
        return getBody().isWaiting();
    }
}
