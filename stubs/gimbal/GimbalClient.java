/*
 * Answers RxBleClient from the fixed gimbal list rather than a Bluetooth adapter: getState is
 * always READY and both permission checks pass, while RxAndroidBle reads the adapter and the
 * granted permissions.
 */
package gimbal;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Stands in for the phone's BLE adapter (RxAndroidBle's client) with the given gimbals in range:
 * a scan finds each of them once and then stays open until it is stopped or times out, as a real
 * scan does. Every gimbal advertises the stabilizer service, so the app's filters pass them all.
 */
public class GimbalClient extends RxBleClient {
    public final List<Gimbal> gimbals;

    public GimbalClient(Gimbal... gimbals) {
        this.gimbals = Arrays.asList(gimbals);
    }

    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        for (Gimbal gimbal : gimbals) {
            if (gimbal.macAddress.equalsIgnoreCase(macAddress)) {
                return gimbal;
            }
        }
        return null;
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        return new HashSet<>();
    }

    @Override
    public Set<RxBleDevice> getConnectedPeripherals() {
        Set<RxBleDevice> connected = new HashSet<>();
        for (Gimbal gimbal : gimbals) {
            if (gimbal.getConnectionState() == com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.CONNECTED) {
                connected.add(gimbal);
            }
        }
        return connected;
    }

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        return Observable.error(new UnsupportedOperationException("the app scans with ScanSettings"));
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        // Every result has RSSI -50 and a null scan record, and the settings and filters are
        // ignored, unlike a real scan.
        return Observable.fromIterable(gimbals)
                .map(gimbal -> new ScanResult(gimbal, -50, System.nanoTime(), ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
                        null, IsConnectable.CONNECTABLE))
                .concatWith(Observable.never());
    }

    @Override
    public BackgroundScanner getBackgroundScanner() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<State> observeStateChanges() {
        return Observable.never();
    }

    @Override
    public State getState() {
        return State.READY;
    }

    @Override
    public boolean isScanRuntimePermissionGranted() {
        return true;
    }

    @Override
    public boolean isConnectRuntimePermissionGranted() {
        return true;
    }

    @Override
    public String[] getRecommendedScanRuntimePermissions() {
        return new String[0];
    }

    @Override
    public String[] getRecommendedConnectRuntimePermissions() {
        return new String[0];
    }
}
