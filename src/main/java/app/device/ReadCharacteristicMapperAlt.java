/*
 * Works like ReadCharacteristicMapper: given an RxBleConnection, it reads the characteristic with
 * the stored UUID and returns the Single from readCharacteristic.
 */
package app.device;

import com.polidea.rxandroidble2.RxBleConnection;

import java.util.UUID;

public final class ReadCharacteristicMapperAlt implements io.reactivex.functions.Function {
    public final UUID uuid;

    public ReadCharacteristicMapperAlt(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public final Object apply(Object obj) {
        UUID uuid = this.uuid;
        return ((RxBleConnection) obj).readCharacteristic(uuid);
    }
}
