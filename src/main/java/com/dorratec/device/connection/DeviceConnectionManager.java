/*
 * Drives a device connection session. It connects through DeviceStatus2, passes connection events
 * on to registered StabilizerListeners, and runs the activation-state check after each connection.
 * When the check completes, fetchDeviceInfo combines the activation and location-permission
 * results into an AppDeviceInfo record. It then trims old records on the executor and starts a
 * timer that stamps the end time and syncs the record every 10 s. On disconnect the timer is
 * cancelled, the record is finished and reported, and the check is reset. The flags connecting,
 * stopped and initiativeConnect are shared between the public calls and the DeviceStatus2
 * callback.
 */
package com.dorratec.device.connection;

import android.text.TextUtils;
import android.util.Base64;

import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.Devices;
import com.dorratec.common.util.TimeUtils;
import com.dorratec.device.DeviceStatus2;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.data.local.entity.AppDeviceInfo;
import com.dorratec.device.data.local.entity.RecentConnectedDevice;
import com.dorratec.protocol.message.bl.active.ActiveState;

import app.callback.StabilizerListener;
import app.util.math.BooleanParser;

import device.repository.DeviceRepository;

import app.device.DeviceInfo2;
import app.device.ThrowableConsumer;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.Observable;

import storage.RecentDeviceStore;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceConnectionManager {

    public static final int MAX_COUNT = 50;

    public String userId;
    public String token;

    public io.reactivex.disposables.Disposable timerDisposable;

    /**
     * Makes onDisconnected act only once per session, so a repeated disconnect event does not
     * finish the record twice. It is cleared on connect and on status change.
     */
    public boolean stopped = false;

    /**
     * The record for the current session, or null when there is none. fetchDeviceInfo builds a new
     * one only while this is null.
     */
    public AppDeviceInfo deviceInfo;

    /**
     * The notify methods loop over a copy of this list, so a listener may add or remove callbacks
     * during dispatch without a ConcurrentModificationException.
     */
    public final List<StabilizerListener> callbacks = new ArrayList<>();

    /**
     * 是否用户主动连接设备
     */
    public boolean initiativeConnect;

    /**
     * When false, startStateCheck skips the check and reports no restriction straight away.
     */
    public boolean needCheckDeviceState = true;
    public boolean connecting;

    public final ActivationStateCheck stateCheck;
    public final DeviceRepository recordManager;

    public DeviceConnectionManager() {
        stateCheck = ActivationStateCheck.getInstance();
        recordManager = DeviceRepository.SingletonHolder.getInstance();
        // Registered once in the constructor. Because the class is used as a singleton,
        // DeviceStatus2 holds one such listener for the whole process.
        StabilizerListener stabilizerCallback = new StabilizerListener() {

            @Override
            public void onConnected(Stabilizer stabilizer) {
                notifyStart(stabilizer);
            }

            @Override
            public void onStatusChanged(Stabilizer stabilizerPresenter) {
                // The MAC is saved and the flags are updated before listeners are notified, so
                // they see the new state. The state check runs last.
                saveRecentDevice(stabilizerPresenter);
                connecting = false;
                initiativeConnect = true;
                stopped = false;
                notifyConnected(stabilizerPresenter);
                startStateCheck();
            }

            @Override
            public void onDisconnected(Stabilizer stabilizerPresenter) {
                if (!stopped) {
                    connecting = false;
                    stopped = true;
                    cancelTimer();
                    // The record is finished before the check is reset, while the previous
                    // session's state is still in place.
                    DeviceConnectionManager.this.finishDeviceInfo();
                    stateCheck.reset();
                    notifyStopped(stabilizerPresenter);
                }
            }

            @Override
            public void onConnectionFailed(Throwable e, Stabilizer stabilizerPresenter) {
                connecting = false;
                notifyError(e, stabilizerPresenter);
            }
        };
        DeviceStatus2.getInstance().addConnectionCallback(stabilizerCallback);
    }

    public static DeviceConnectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void connect(Stabilizer stabilizer, String userId, String token) {
        connectWithCheck(stabilizer, userId, token, true);
    }

    public void connectWithCheck(Stabilizer stabilizer,
                                 String userId,
                                 String token,
                                 boolean needCheckDeviceState) {
        this.needCheckDeviceState = needCheckDeviceState;
        this.userId = userId;
        this.token = token;

        // An existing connection is dropped first. The check is reset before connecting, so no
        // result from the previous device carries over.
        if (DeviceStatus2.isConnected()) {
            DeviceStatus2.getInstance().disconnect();
        }
        connecting = true;
        stopped = false;
        stateCheck.reset();
        DeviceStatus2.getInstance().connect(stabilizer);
    }

    public void cancelConnect() {
        DeviceStatus2.getInstance().disconnect();
    }

    public Stabilizer getStabilizer() {
        return DeviceStatus2.getInstance().getCurrentStabilizer();
    }

    public final void startStateCheck() {

        // Without a check, the record is fetched at once. stateCheck listeners still receive
        // no-restrict and complete, as if a check had passed.
        if (!needCheckDeviceState) {
            fetchDeviceInfo();
            stateCheck.notifyNoRestrict();
            stateCheck.notifyComplete();
            return;
        }
        // A new listener is added for each check and removes itself in onComplete, so listeners do
        // not pile up across reconnects. A restricted device loses its MAC from the recent list,
        // and an error drops the connection.
        stateCheck.addListener(new DeviceStateCheck.StateListener() {
            @Override
            public void onRestricted(boolean isNetError) {
                DeviceConnectionManager.this.removeRecentDevice();
            }

            @Override
            public void onComplete() {
                DeviceConnectionManager.this.fetchDeviceInfo();
                stateCheck.removeListener(this);
            }

            @Override
            public void onError(Throwable e) {
                cancelConnect();
            }
        });
        stateCheck.startCheckWithUser(userId, token);
    }

    public boolean isDeviceConnected() {
        return DeviceStatus2.isConnected();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isInitiativeConnect() {
        return initiativeConnect;
    }

    public void saveActiveCode(String activeCode) {
        // The code is stored only when the activation result is true; a null is treated as false.
        // The entry is always saved as activated. Errors are ignored.
        stateCheck.isActivated().subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onSuccess(Boolean b) {
                if (BooleanParser.unboxOrDefault(b, false)) {
                    DeviceInfo2 deviceInfo = stateCheck.getDeviceInfo();

                    RecentConnectedDevice device =
                            new RecentConnectedDevice(deviceInfo.name,
                                    deviceInfo.model,
                                    deviceInfo.serialCode,
                                    deviceInfo.makeInfo,
                                    activeCode,
                                    deviceInfo.version,
                                    true);
                    RecentDeviceStore.SingletonHolder.getInstance().saveDevice(device);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public final void removeRecentDevice() {
        Stabilizer stabilizerPresenter = DeviceStatus2.getInstance().getCurrentStabilizer();
        if (stabilizerPresenter != null) {
            removeMacAddress(stabilizerPresenter.getMacAddress());
        }
    }

    public void removeMacAddress(String macAddress) {
        // Null or empty addresses are skipped. Otherwise the stored list is read, the first
        // matching entry is removed and the list is written back.
        if (!TextUtils.isEmpty(macAddress)) {
            List<String> macs = RecentDeviceStore.SingletonHolder.getInstance().getMacList();
            macs.remove(macAddress);
            RecentDeviceStore.SingletonHolder.getInstance().saveMacList(macs);
        }
    }

    public void removeCallback(StabilizerListener callback) {
        callbacks.remove(callback);
    }

    public final void saveRecentDevice(Stabilizer stabilizer) {
        RecentDeviceStore.SingletonHolder.getInstance().addMac(stabilizer.getMacAddress());
    }

    public final void fetchDeviceInfo() {
        if (deviceInfo == null) {
            // zip waits for both Singles. If createDeviceInfo returns null, RxJava 2 rejects the
            // null result and sends it to the empty onError, so no record is kept and no timer
            // starts.
            Single.zip(stateCheck.isActivated(), stateCheck.hasLocationPermission(), (initiative, location) ->
                    createDeviceInfo(initiative, location)
            ).subscribe(new SingleObserver<AppDeviceInfo>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {

                }

                @Override
                public void onSuccess(AppDeviceInfo deviceRecord) {
                    // The record is stored before the periodic timer starts, because
                    // refreshDeviceInfo does nothing while deviceInfo is null.
                    deviceInfo = deviceRecord;
                    updateInfoAsync();
                    startPeriodicUpdate();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    public final void notifyStart(Stabilizer stabilizer) {
        for (StabilizerListener callback : new ArrayList<>(callbacks)) {
            callback.onConnected(stabilizer);
        }
    }

    public final void notifyError(Throwable e, Stabilizer stabilizerPresenter) {
        for (StabilizerListener callback : new ArrayList<>(callbacks)) {
            callback.onConnectionFailed(e, stabilizerPresenter);
        }
    }

    public final void notifyStopped(Stabilizer stabilizerPresenter) {
        for (StabilizerListener callback : new ArrayList<>(callbacks)) {
            callback.onDisconnected(stabilizerPresenter);
        }
    }

    public final void notifyConnected(Stabilizer stabilizerPresenter) {
        for (StabilizerListener callback : new ArrayList<>(callbacks)) {
            callback.onStatusChanged(stabilizerPresenter);
        }
    }

    public void setInitiativeConnect(boolean initiativeConnect) {
        this.initiativeConnect = initiativeConnect;
    }

    public final void startPeriodicUpdate() {
        // Cancelling first means only one timer runs at a time.
        cancelTimer();
        timerDisposable =
                Observable.interval(10,
                        10 * 1000,
                        TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(this::refreshDeviceInfo, new ThrowableConsumer());

    }

    public final void updateInfoAsync() {
        AppContext.getInstance()
                .getExecutor()
                .execute(this::cleanRecords);
    }

    /**
     * Runs on the executor from updateInfoAsync, both after a record is created and after one is
     * finished.
     */
    private void cleanRecords() {
        recordManager.removeOldRecords();
        recordManager.removeExtraRecords();
    }

    public void addCallback(StabilizerListener connectionCallback) {
        // Null callbacks are ignored and duplicates are not added twice. A callback added while a
        // device is connected gets onConnected at once with the current stabilizer.
        if (connectionCallback == null) {
            return;
        }
        if (!callbacks.contains(connectionCallback)) {
            callbacks.add(connectionCallback);
        }
        if (DeviceStatus2.isConnected() && getStabilizer() != null) {
            connectionCallback.onConnected(getStabilizer());
        }
    }

    /**
     * The end time is stamped now and deviceInfo is cleared at once. Saving the finished record
     * happens later on the executor.
     */
    public final synchronized void finishDeviceInfo() {
        if (deviceInfo != null) {
            deviceInfo.setEts(TimeUtils.formatTime(System.currentTimeMillis()));
            // The local copy keeps the finished record for the executor task after the field is
            // cleared, so a new session cannot change the record that gets reported.
            AppDeviceInfo finished = deviceInfo;
            deviceInfo = null;
            AppContext.getInstance()
                    .getExecutor()
                    .execute(() -> recordManager.reportAppDevice(finished));
            updateInfoAsync();
        }
    }

    private AppDeviceInfo createDeviceInfo(Boolean activationState,
                                           Boolean hasLocationPermission) throws Exception {
        DeviceInfo2 deviceBeanInfo = stateCheck.getDeviceInfo();
        AppDeviceInfo info = null;
        // Returns null unless activation is true and device info is present. A null
        // activationState throws NullPointerException when it is unboxed.
        if (activationState && deviceBeanInfo != null) {
            String androidId = Devices.getAndroidId(AppContextHolder.getInstance().getContext());
            String deviceName = deviceBeanInfo.name;
            com.dorratec.protocol.constants.Model deviceModel = deviceBeanInfo.model;
            String makeInfo = deviceBeanInfo.makeInfo;
            String start = TimeUtils.formatTime(System.currentTimeMillis());
            info = new AppDeviceInfo(userId, androidId, deviceModel, deviceName, start, makeInfo);
            // Coordinates are copied only when location permission was granted. Otherwise latitude
            // and longitude keep their defaults.
            if (hasLocationPermission) {
                info.setLatitude(stateCheck.getLatitude());
                info.setLongitude(stateCheck.getLongitude());
            }
            info.setSerialCode(deviceBeanInfo.serialCode);
            info.setDeviceName(deviceBeanInfo.name);
            info.setDeviceVersion(String.valueOf(deviceBeanInfo.version));
            String activeCode = null;
            if (stateCheck.getActiveInfo() != null) {
                activeCode = Base64.encodeToString(stateCheck.getActiveInfo().activeCode, Base64.DEFAULT);
            }

            // The device counts as activated when no activation is needed, or when the stored
            // active info reports ACTIVATED. Without active info, a device that needs activation
            // is saved as not activated with a null code.
            boolean isActivated = !stateCheck.isNeedActivate() ||
                    (stateCheck.getActiveInfo() != null && stateCheck.getActiveInfo().state == ActiveState.ACTIVATED);
            RecentConnectedDevice device =
                    new RecentConnectedDevice(deviceBeanInfo.name,
                            deviceBeanInfo.model,
                            deviceBeanInfo.serialCode,
                            deviceBeanInfo.makeInfo,
                            activeCode, deviceBeanInfo.version, isActivated);
            RecentDeviceStore.SingletonHolder.getInstance().saveDevice(device);
        }
        return info;
    }

    private void refreshDeviceInfo(Long time) throws Exception {
        // Ticks after finishDeviceInfo has cleared the record do nothing, so a late tick cannot
        // sync a finished session.
        if (deviceInfo != null) {
            deviceInfo.setEts(TimeUtils.formatTime(System.currentTimeMillis()));
            recordManager.syncAppDevice(deviceInfo);
        }
    }

    public static void onTimerError(Throwable throwable) throws Exception {
    }

    public static void onIgnoredError(Throwable throwable) {
    }

    public final void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // The field is set to null even after disposal, so a later check sees no timer at all
        // instead of a disposed one.
        timerDisposable = null;
    }

    public static class InstanceHolder {
        public static final DeviceConnectionManager INSTANCE = new DeviceConnectionManager();
    }
}
