/*
 * Maps an RxBleConnection to the Single<byte[]> that RxAndroidBle's readCharacteristic returns for
 * the UUID fixed at construction. Nothing is read until that Single is subscribed.
 */
package app.device;

import com.polidea.rxandroidble2.RxBleConnection;

import java.util.UUID;

import app.functions.Function2;

public final class ReadCharacteristicMapper2 implements Function2 {
    public final UUID characteristicUuid;

    public ReadCharacteristicMapper2(UUID uuid) {
        this.characteristicUuid = uuid;
    }

    @Override
    public final Object apply(Object obj) {
        UUID uuid = this.characteristicUuid;
        return ((RxBleConnection) obj).readCharacteristic(uuid);
    }
}
