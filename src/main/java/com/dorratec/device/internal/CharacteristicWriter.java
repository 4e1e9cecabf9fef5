/*
 * Writes bytes to a GATT characteristic, using a single write when they fit in one packet and a
 * long write split into batches otherwise; writeAsync waits for the connection first.
 */
package com.dorratec.device.internal;

import com.polidea.rxandroidble2.RxBleConnection;

import java.util.UUID;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class CharacteristicWriter {
    public static SingleSource write(byte[] data, UUID uuid, RxBleConnection connection) {
        return writeSelected(data, uuid, connection);
    }

    // Splits the data into equally sized batches that each fit into the MTU
    public static Single<byte[]> writeChunked(RxBleConnection connection, UUID uuid, byte[] data) {
        // Three bytes of each ATT packet go to the write header. With an MTU of 23, 45 bytes need
        // 3 batches of 15 rather than 20, 20 and 5.
        int size = connection.getMtu() - 3;
        int count = (int) Math.ceil(data.length * 1.0 / size);
        int maxBatchSize = (int) Math.ceil(data.length * 1.0 / count);
        return connection.createNewLongWriteBuilder()
                .setCharacteristicUuid(uuid)
                .setMaxBatchSize(maxBatchSize)
                .setBytes(data)
                .build()
                .lastOrError();
    }

    public static SingleSource writeSelected(byte[] data, UUID uuid, RxBleConnection connection) {
        // Data of exactly MTU minus three bytes still goes as a single write.
        if (data.length > connection.getMtu() - 3) {
            return writeChunked(connection, uuid, data);
        } else {
            return connection.writeCharacteristic(uuid, data);
        }
    }

    public static Single<byte[]> writeAsync(Single<RxBleConnection> connectionStream, UUID uuid, byte[] data) {
        return connectionStream.flatMap(connection -> writeSelected(data, uuid, connection));
    }
}
