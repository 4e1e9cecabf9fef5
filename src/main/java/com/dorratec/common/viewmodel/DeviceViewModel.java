/*
 * Publishes three streams for the screens. Orientation comes as 0 to 3 rotation steps from the
 * orientation sensor, battery as a (charging, percent) pair from the battery broadcast, and Wi-Fi
 * connect or lose events from a network callback. The constructor starts all three sources and
 * onCleared stops each one, so the view model owns their registrations for its lifetime.
 * Orientation and battery use setValue, which LiveData allows only on the main thread; network
 * events use postValue.
 */
package com.dorratec.common.viewmodel;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The phone's own state for the screens: how it is held (a Surface.ROTATION_* value), its battery
 * (charging, percent) and whether Wi-Fi is connected. Sources are released in onCleared.
 */
public class DeviceViewModel extends AndroidViewModel {

    public final MutableLiveData<Integer> orientation = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Integer>> batteryLevel = new MutableLiveData<>();
    public final MutableLiveData<NetWorkEvent> networkEvent = new MutableLiveData<>();

    private final OrientationEventListener orientationListener;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };
    private final ConnectivityManager.NetworkCallback wifiCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            networkEvent.postValue(NetWorkEvent.NET_WORK_WIFI_CONNECTED);
        }

        @Override
        public void onLost(@NonNull Network network) {
            networkEvent.postValue(NetWorkEvent.NET_WORK_WIFI_DISCONNECTED);
        }
    };

    public DeviceViewModel(@NonNull Application application) {
        super(application);
        orientationListener = new OrientationEventListener(application) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // The sensor counts clockwise, Surface rotations the other way.
                int rotation = (4 - ((degrees + 45) / 90) % 4) % 4;
                Integer current = orientation.getValue();
                // Only a change is published, so observers don't get the same rotation again on
                // every sensor reading.
                if (current == null || current != rotation) {
                    orientation.setValue(rotation);
                }
            }
        };
        orientationListener.enable();
        // The battery action is sticky, so registerReceiver returns the last broadcast at once and
        // the first value is set before any change arrives; a null result is skipped by
        // onBatteryChanged.
        onBatteryChanged(application.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        if (connectivity != null) {
            // Only Wi-Fi networks match the request, so onAvailable and onLost report Wi-Fi alone.
            connectivity.registerNetworkCallback(new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), wifiCallback);
        }
    }

    final void onBatteryChanged(Intent intent) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // The percent is level scaled to 100: level 45 on scale 50 gives 90. A missing level (-1)
        // or a zero scale leaves the last value in place.
        if (level >= 0 && scale > 0) {
            batteryLevel.setValue(new Pair<>(charging, level * 100 / scale));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        orientationListener.disable();
        // The receiver and callback unregistered here must be the same instances registered in the
        // constructor.
        getApplication().unregisterReceiver(batteryReceiver);
        ConnectivityManager connectivity = getApplication().getSystemService(ConnectivityManager.class);
        if (connectivity != null) {
            connectivity.unregisterNetworkCallback(wifiCallback);
        }
    }

    public enum NetWorkEvent {
        NET_WORK_WIFI_CONNECTED,
        NET_WORK_WIFI_DISCONNECTED
    }
}
