/*
 * Returns true for any AppGoRequest, whose fields are never read; other types fail the cast.
 */
package app.device;

import app.protocol.AppGoRequest;

import app.functions.Function2;

public final class SyncMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        AppGoRequest appGoRequest = (AppGoRequest) obj;
        return true;
    }
}
