/*
 * Maps each CCSParams item, or null, to Boolean.TRUE; any other type throws ClassCastException.
 */
package app.device;

import com.dorratec.protocol.message.bl.ccs.CCSParams;

public final class CcsParamsToTrue implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        CCSParams cCSParams = (CCSParams) obj;
        return Boolean.TRUE;
    }
}
