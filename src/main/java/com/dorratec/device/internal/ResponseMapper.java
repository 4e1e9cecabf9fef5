package com.dorratec.device.internal;

import io.reactivex.functions.Function;

/**
 * Maps every received packet to the owning operation's result.
 */
public final class ResponseMapper implements Function {
    public final BleOperation owner;

    public ResponseMapper(BleOperation owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        return owner.result;
    }
}
