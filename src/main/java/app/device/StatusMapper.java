/*
 * Maps a MoveLineStatusMessage to true without reading it; other input types throw on the cast.
 */
package app.device;

import app.protocol.MoveLineStatusMessage;

import app.functions.Function2;

public final class StatusMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        MoveLineStatusMessage moveLineStatusMessage = (MoveLineStatusMessage) obj;
        return true;
    }
}
