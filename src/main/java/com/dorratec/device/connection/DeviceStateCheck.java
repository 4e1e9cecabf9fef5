package com.dorratec.device.connection;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.dorratec.device.DeviceStatus2;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.data.local.entity.RegionalRestrictionsInfo;
import com.dorratec.device.entities.ActiveInfo;
import com.dorratec.net.BaseEntity;
import com.dorratec.protocol.constants.Active;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.DeviceInfo2;
import app.device.Quantity;
import appcontext.AppContextHolder;
import device.FirmwareApi;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import local.DeviceLocalDataSource;
import retrofit2.Response;

/**
 * The checks run on a stabilizer after it connects: its identity is read (checkState), whether it
 * must be activated and is, and whether its use is restricted in the user's region (asked of the
 * server; when the server can't be reached the last answer stored for the serial decides). The
 * subclasses chain the steps; listeners hear the outcome.
 */
public abstract class DeviceStateCheck {

    public enum RestrictionState {
        RESTRICTION_STATE_RESTRICT,
        RESTRICTION_STATE_RESTRICT_NET_ERROR,
        RESTRICTION_STATE_NO_RESTRICT,
        RESTRICTION_STATE_NO_RESTRICT_NET_ERROR
    }

    /**
     * Each step's outcome; a listener overrides those it needs.
     */
    public interface StateListener {
        default void onCheckSkipped() {
        }

        default void onNotActivated() {
        }

        default void onRestricted(boolean isNetError) {
        }

        default void onNoRestrict() {
        }

        default void onError(Throwable e) {
        }

        default void onComplete() {
        }
    }

    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public volatile DeviceInfo2 deviceInfo;
    public volatile ActiveInfo activeInfo;
    public volatile boolean needActivate;

    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Forgets what the last check read, before a new connection.
     */
    public void reset() {
        deviceInfo = null;
        activeInfo = null;
        needActivate = false;
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public ActiveInfo getActiveInfo() {
        return activeInfo;
    }

    public boolean isNeedActivate() {
        return needActivate;
    }

    /**
     * Reads the connected stabilizer's identity (version, production serial; the name it advertises) into
     * deviceInfo; false when no stabilizer is connected.
     */
    public Single<Boolean> checkState() {
        Stabilizer stabilizer = DeviceStatus2.getInstance().getCurrentStabilizer();
        if (stabilizer == null || !DeviceStatus2.isConnected()) {
            return Single.just(false);
        }
        needActivate = stabilizer.getActivate() != Active.NONE;
        return Observable.zip(stabilizer.getFirmwareVersion(), Observable.just(stabilizer.getName()), stabilizer.getSsid(),
                (Quantity version, String name, String makeInfo) -> new DeviceInfo2(version, name,
                        stabilizer.getMacAddress(), stabilizer.getModel(), stabilizer.getModel(), makeInfo,
                        version, stabilizer.deviceCode))
                .firstOrError()
                .doOnSuccess(info -> deviceInfo = info)
                .map(info -> true);
    }

    /**
     * The check is skipped when the stabilizer's identity can't be read.
     */
    public Single<Boolean> shouldSkipCheck() {
        return checkState().map(read -> !read).onErrorReturnItem(true);
    }

    /**
     * Whether the stabilizer reports itself activated; a model that needs no activation counts as
     * activated without asking. A failed read is an IllegalArgumentException
     * "get activation state fail".
     */
    public Single<Boolean> fetchActivationState() {
        Stabilizer stabilizer = DeviceStatus2.getInstance().getCurrentStabilizer();
        if (!needActivate || stabilizer == null) {
            return Single.just(true);
        }
        return stabilizer.getActiveInfo()
                .firstOrError()
                .doOnSuccess(info -> activeInfo = info)
                .map(info -> info.state == com.dorratec.protocol.message.bl.active.ActiveState.ACTIVATED)
                .onErrorResumeNext(e -> Single.error(new IllegalArgumentException("get activation state fail", e)));
    }

    public Single<Boolean> isActivated() {
        return fetchActivationState();
    }

    /**
     * Asks the server whether the device may be used here. errcode 0 means it may; the answer is
     * stored by serial. Without an answer the stored one decides, flagged as a network error.
     */
    public Single<RestrictionState> checkRestriction(String userId, String token) {
        return Single.fromCallable(() -> {
            DeviceInfo2 info = deviceInfo;
            String sn = info == null ? "" : info.makeInfo;
            String name = info == null ? "" : info.name;
            DeviceLocalDataSource store = DeviceLocalDataSource.SingletonHolder.getInstance();
            try {
                Response<BaseEntity> response = FirmwareApi.API.checkDeviceUse(sn, getLongitude(), getLatitude(), userId, token)
                        .execute();
                BaseEntity body = response.body();
                if (response.isSuccessful() && body != null) {
                    boolean restricted = body.errcode != 0;
                    store.saveRestrictions(new RegionalRestrictionsInfo(name, sn, restricted));
                    return restricted ? RestrictionState.RESTRICTION_STATE_RESTRICT : RestrictionState.RESTRICTION_STATE_NO_RESTRICT;
                }
            } catch (java.io.IOException ignored) {
            }
            RegionalRestrictionsInfo stored = store.getRestrictions(sn);
            return stored != null && stored.isRestrictions()
                    ? RestrictionState.RESTRICTION_STATE_RESTRICT_NET_ERROR
                    : RestrictionState.RESTRICTION_STATE_NO_RESTRICT_NET_ERROR;
        }).subscribeOn(Schedulers.io());
    }

    public Single<Boolean> hasLocationPermission() {
        return Single.fromCallable(() -> ContextCompat.checkSelfPermission(context(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public String getLatitude() {
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    private Location lastLocation() {
        if (ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public void notifyCheckSkipped() {
        for (StateListener listener : listeners) {
            listener.onCheckSkipped();
        }
    }

    public void notifyNotActivated() {
        for (StateListener listener : listeners) {
            listener.onNotActivated();
        }
    }

    public void notifyRestrict(boolean isNetError) {
        for (StateListener listener : listeners) {
            listener.onRestricted(isNetError);
        }
    }

    public void notifyNoRestrict() {
        for (StateListener listener : listeners) {
            listener.onNoRestrict();
        }
    }

    public void notifyError(Throwable e) {
        for (StateListener listener : listeners) {
            listener.onError(e);
        }
    }

    public void notifyComplete() {
        for (StateListener listener : listeners) {
            listener.onComplete();
        }
    }
}
