/*
 * Routes the app's UUID-based GATT calls to the in-memory Gimbal, with one write characteristic
 * and one notify characteristic; the MTU is fixed at 185 and the RSSI at -50.
 */
package gimbal;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.internal.Priority;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.firmware.BleUuids;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Stands in for a GATT connection to the {@link Gimbal}: writes to the write characteristic reach
 * the gimbal (long writes whole), the notify characteristic carries its replies. The GATT calls the
 * app does not make fail with UnsupportedOperationException.
 */
public class GimbalConnection implements RxBleConnection {
    public static final int MTU = 185;

    final Gimbal gimbal;

    GimbalConnection(Gimbal gimbal) {
        this.gimbal = gimbal;
    }

    private static <T> T unsupported() {
        throw new UnsupportedOperationException("not a call the app makes of the gimbal");
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID uuid) {
        if (!BleUuids.NOTIFY_CHARACTERISTIC_UUID.equals(uuid)) {
            return Observable.error(new IllegalArgumentException("no notify characteristic " + uuid));
        }
        // Emits the gimbal's notification stream at once, with no descriptor write, then stays
        // open until disposed, as RxAndroidBle's setup does.
        return Observable.<Observable<byte[]>>just(gimbal.notifications).concatWith(Observable.never());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID uuid, NotificationSetupMode mode) {
        // The setup mode is ignored.
        return setupNotification(uuid);
    }

    @Override
    public Single<byte[]> writeCharacteristic(UUID uuid, byte[] data) {
        if (!BleUuids.WRITE_CHARACTERISTIC_UUID.equals(uuid)) {
            return Single.error(new IllegalArgumentException("no write characteristic " + uuid));
        }
        // Nothing is queued or sent by radio: on subscribe the bytes go straight to the gimbal and
        // are echoed back, as RxAndroidBle emits the written value.
        return Single.fromCallable(() -> {
            gimbal.onWrite(data);
            return data;
        });
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        return new LongWriteOperationBuilder() {
            UUID uuid;
            byte[] bytes;

            @Override
            public LongWriteOperationBuilder setBytes(byte[] bytes) {
                this.bytes = bytes;
                return this;
            }

            @Override
            public LongWriteOperationBuilder setCharacteristicUuid(UUID uuid) {
                this.uuid = uuid;
                return this;
            }

            @Override
            public LongWriteOperationBuilder setCharacteristic(BluetoothGattCharacteristic characteristic) {
                return unsupported();
            }

            @Override
            public LongWriteOperationBuilder setMaxBatchSize(int maxBatchSize) {
                return this;
            }

            @Override
            public LongWriteOperationBuilder setWriteOperationRetryStrategy(WriteOperationRetryStrategy strategy) {
                return this;
            }

            @Override
            public LongWriteOperationBuilder setWriteOperationAckStrategy(WriteOperationAckStrategy strategy) {
                return this;
            }

            @Override
            public Observable<byte[]> build() {
                // Batch size, retry and ack strategies are ignored, so all bytes go in one write
                // rather than in MTU-sized batches.
                return writeCharacteristic(uuid, bytes).toObservable();
            }
        };
    }

    @Override
    public int getMtu() {
        return MTU;
    }

    @Override
    public Single<Integer> requestMtu(int mtu) {
        // Answers 185 whatever is asked, without negotiating.
        return Single.just(MTU);
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        return unsupported();
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit unit) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID uuid) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID uuid, NotificationSetupMode mode) {
        return unsupported();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
        return unsupported();
    }

    @Override
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID uuid) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID uuid) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return unsupported();
    }

    @Override
    public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readDescriptor(UUID service, UUID characteristic, UUID descriptor) {
        return unsupported();
    }

    @Override
    public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        return unsupported();
    }

    @Override
    public Completable writeDescriptor(UUID service, UUID characteristic, UUID descriptor, byte[] data) {
        return unsupported();
    }

    @Override
    public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return unsupported();
    }

    @Override
    public Completable requestConnectionPriority(int priority, long delay, TimeUnit unit) {
        return Completable.complete();
    }

    @Override
    public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
        return Observable.never();
    }

    @Override
    public Single<Integer> readRssi() {
        return Single.just(-50);
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return unsupported();
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
        return unsupported();
    }
}
