/*
 * Maps each WifiNameRequest item, or null, to Boolean.TRUE; other types throw ClassCastException.
 */
package app.device;

import app.protocol.WifiNameRequest;

public final class WifiNameRequestToTrue implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        WifiNameRequest wifiNameRequest = (WifiNameRequest) obj;
        return Boolean.TRUE;
    }
}
