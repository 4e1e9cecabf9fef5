/*
 * RxJava function that casts the value to Integer and, whatever the id, returns the connection
 * field of the DeviceLink it was built with.
 */
package app.firmware;

import connection.DeviceLink;

import io.reactivex.functions.Function;

public final class IdToFieldMapper implements Function {
    public final DeviceLink owner;

    public IdToFieldMapper(DeviceLink owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        DeviceLink owner = this.owner;
        Integer id = (Integer)value;
        return owner.connection;
    }
}
