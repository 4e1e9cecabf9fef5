package com.dorratec.device.connection;

import com.polidea.rxandroidble2.scan.ScanFilter;

/**
 * The scan filters a connection scan passes to the BLE scanner. With none, every device is seen.
 */
public class DeviceFilter {
    public final ScanFilter[] filters;

    public DeviceFilter(Builder builder) {
        this.filters = builder.filter == null ? new ScanFilter[0] : builder.filter;
    }

    public ScanFilter[] getFilters() {
        return filters;
    }

    public static class Builder {
        public ScanFilter[] filter;

        public DeviceFilter build() {
            return new DeviceFilter(this);
        }
    }
}
