package app.firmware;

import io.reactivex.functions.Function;

public final class IdToFieldMapper implements Function {
    public final BleDeviceConnection owner;

    public IdToFieldMapper(BleDeviceConnection owner) {
        this.owner = owner;
    }

    /**
     * Returns the owner's connection for any Integer; other types throw ClassCastException.
     */
    @Override
    public final Object apply(Object value) {
        BleDeviceConnection owner = this.owner;
        Integer id = (Integer)value;
        return owner.connection;
    }
}
