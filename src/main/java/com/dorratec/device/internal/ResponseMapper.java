package com.dorratec.device.internal;

import ve.o_2;

/**
 * Maps every received packet to the owning operation's result.
 */
public final class ResponseMapper implements o_2 {
    public final BleOperation owner;

    public ResponseMapper(BleOperation owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        return owner.result;
    }
}
