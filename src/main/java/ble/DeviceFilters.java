package ble;

import android.os.ParcelUuid;

import com.polidea.rxandroidble2.scan.ScanFilter;

import app.firmware.BleUuids;

/**
 * Scan filters for finding stabilizers.
 */
public final class DeviceFilters {

    private DeviceFilters() {
    }

    /** Devices that advertise the stabilizer's BLE service. */
    public static ScanFilter[] defaults() {
        return new ScanFilter[]{
                new ScanFilter.Builder().setServiceUuid(new ParcelUuid(BleUuids.SERVICE_UUID)).build()
        };
    }
}
