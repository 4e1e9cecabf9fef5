/*
 * Combines a byte[] response and a Boolean result: it stores the bytes as lastResponse on the
 * AckStrategy's owner and returns the Boolean unchanged.
 */
package app.device;

import functions.BiFunction2;

public final class ResponseCombiner implements BiFunction2 {
    public final BleWriter.AckStrategy owner;

    public ResponseCombiner(BleWriter.AckStrategy ackStrategy) {
        this.owner = ackStrategy;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        BleWriter.AckStrategy ackStrategy = this.owner;
        byte[] bytes = (byte[]) obj;
        Boolean bool = (Boolean) obj2;
        // Each call overwrites lastResponse, so only the most recent pair's bytes remain.
        ackStrategy.owner.lastResponse = bytes;
        return bool;
    }
}
