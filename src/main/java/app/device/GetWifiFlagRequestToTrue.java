/*
 * Maps each GetWifiFlagRequest item, or null, to Boolean.TRUE; other types throw
 * ClassCastException.
 */
package app.device;

import app.protocol.GetWifiFlagRequest;

public final class GetWifiFlagRequestToTrue implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        GetWifiFlagRequest getWifiFlagRequest = (GetWifiFlagRequest) obj;
        return Boolean.TRUE;
    }
}
