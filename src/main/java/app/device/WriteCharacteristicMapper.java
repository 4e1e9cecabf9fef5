/*
 * Given an RxBleConnection, calls the stored CharacteristicWriter's write with the UUID and
 * payload fixed at construction and returns what write returns. The constructor keeps the caller's
 * array without copying it, and any other input type throws ClassCastException.
 */
package app.device;

import com.polidea.rxandroidble2.RxBleConnection;

import java.util.UUID;

public final class WriteCharacteristicMapper implements io.reactivex.functions.Function {
    public final CharacteristicWriter writer;
    public final UUID uuid;
    public final byte[] payload;

    public WriteCharacteristicMapper(CharacteristicWriter characteristicWriter, UUID uuid, byte[] bArr) {
        this.writer = characteristicWriter;
        this.uuid = uuid;
        this.payload = bArr;
    }

    @Override
    public final Object apply(Object obj) {
        CharacteristicWriter characteristicWriter = this.writer;
        return characteristicWriter.write((RxBleConnection) obj, this.uuid, this.payload);
    }
}
