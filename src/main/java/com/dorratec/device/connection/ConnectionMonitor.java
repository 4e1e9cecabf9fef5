/*
 * Starts and stops device scanning through DeviceStatus2, passing along the filters held by the
 * current DeviceFilter. The callback adapter gives every RecordCallback method an empty body, so a
 * caller overrides only the events it needs.
 */
package com.dorratec.device.connection;

import java.util.Date;
import java.util.Objects;

import app.callback.RecordCallback;

import com.dorratec.device.DeviceStatus2;

public final class ConnectionMonitor {

    /**
     * Built from a Builder with no settings. This is the filter used until setFilter replaces it.
     */
    public DeviceFilter filter = new DeviceFilter.Builder().build();

    public ConnectionMonitor() {
    }

    public static ConnectionMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null filter throws NullPointerException before any assignment. Returning this allows
     * setFilter(...).startMonitor(...) in one chain.
     */
    public ConnectionMonitor setFilter(DeviceFilter filter) {
        Objects.requireNonNull(filter);
        this.filter = filter;
        return this;
    }

    /**
     * The filter list is read when scanning starts, so a later setFilter does not affect a scan
     * already running.
     */
    public void startMonitor(long duration, ConnectionCallbackAdapter callback) {
        DeviceStatus2.getInstance()
                .startScan(callback,
                        duration,
                        false,
                        filter.getFilters());
    }

    public void stopMonitor() {
        DeviceStatus2.getInstance()
                .stopScan();
    }

    public static class InstanceHolder {
        public static final ConnectionMonitor INSTANCE = new ConnectionMonitor();
    }

    /**
     * Abstract only so that callers subclass it. Each RecordCallback method is implemented here as
     * a no-op.
     */
    public abstract static class ConnectionCallbackAdapter implements RecordCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onEnd() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onIdle() {

        }

        @Override
        public void onTimeUpdate(Date retryDate) {

        }
    }
}
