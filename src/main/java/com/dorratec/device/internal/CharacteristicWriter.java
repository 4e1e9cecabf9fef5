package com.dorratec.device.internal;

import com.polidea.rxandroidble2.RxBleConnection;

import java.util.UUID;

import pe.i0;
import pe.o0_2;

public class CharacteristicWriter {
    public static o0_2 write(byte[] data, UUID uuid, RxBleConnection connection) {
        return writeSelected(data, uuid, connection);
    }

    // Splits the data into equally sized batches that each fit into the MTU
    public static i0<byte[]> writeChunked(RxBleConnection connection, UUID uuid, byte[] data) {
        int size = connection.getMtu();
        int count = (int) Math.ceil(data.length * 1.0 / size);
        int maxBatchSize = (int) Math.ceil(data.length * 1.0 / count);
        return connection.createNewLongWriteBuilder()
                .setCharacteristicUuid(uuid)
                .setMaxBatchSize(maxBatchSize)
                .setBytes(data)
                .build()
                .F3();
    }

    public static o0_2 writeSelected(byte[] data, UUID uuid, RxBleConnection connection) {
        if (data.length > connection.getMtu()) {
            return writeChunked(connection, uuid, data);
        } else {
            return connection.writeCharacteristic(uuid, data);
        }
    }

    public static i0<byte[]> writeAsync(i0<RxBleConnection> connectionStream, UUID uuid, byte[] data) {
        return connectionStream.h0(connection -> writeSelected(data, uuid, connection));
    }
}
