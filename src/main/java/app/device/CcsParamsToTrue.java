package app.device;

import com.dorratec.protocol.message.bl.ccs.CCSParams;

/**
 * Always returns TRUE. Any input other than CCSParams or null throws ClassCastException.
 */
public final class CcsParamsToTrue implements ve.o_2 {
    @Override
    public final Object apply(Object obj) {
        CCSParams cCSParams = (CCSParams) obj;
        return Boolean.TRUE;
    }
}
