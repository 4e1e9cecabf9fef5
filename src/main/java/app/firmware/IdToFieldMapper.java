package app.firmware;

import ve.o_2;

public final class IdToFieldMapper implements o_2 {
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
