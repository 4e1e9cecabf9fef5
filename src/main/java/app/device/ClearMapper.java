/*
 * Maps a SetWifiFlagRequest to true without reading any of its fields; any other input type throws
 * on the cast.
 */
package app.device;

import app.protocol.SetWifiFlagRequest;

import app.functions.Function2;

public final class ClearMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        SetWifiFlagRequest setWifiFlagRequest = (SetWifiFlagRequest) obj;
        return true;
    }
}
