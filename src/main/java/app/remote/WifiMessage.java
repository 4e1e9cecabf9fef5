/*
 * Turns events from the paired remote into LiveData that the camera screen observes. The
 * constructor registers this object as RemoteController's state listener, and release unregisters
 * it. In between, onState keeps only events from the connected address and posts each item they
 * carry. Point strings go through parsePoint. A take-photo command also raises the tip and passes
 * its envelope on.
 */
package app.remote;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.ui.camera.model.AutoMode;

import app.dispatch.MessageEnvelope;
import app.dispatch.RemoteController;
import app.util.ui.LiveDataUtils;

import command.TakePhotoCommand;

import connection.RemoteInfo;
import connection.RemoteStateBase;

import logging.Logger2;

import message.EventMessage;

import packet.Packet5;

import state.StateCallback;

/**
 * What the connected remote asks of the camera: each event it sends sets the items it carries
 * (zoom, exposure, exposure and focus points).
 */
public class WifiMessage extends RemoteStateBase implements StateCallback {
    // 变焦（第一路调节值）
    public final MutableLiveData<Float> firstValueLive = new MutableLiveData<>();
    // 曝光（第二路调节值）
    public final MutableLiveData<Float> secondValueLive = new MutableLiveData<>();
    /**
     * Each holds the last value posted and nothing here clears it, so an observer that attaches
     * later still gets the remote's last command.
     */
    public final MutableLiveData<LockedPoint> exposurePointLive = new MutableLiveData<>();
    public final MutableLiveData<LockedPoint> focusPointLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tipLive = new MutableLiveData<>();
    public final MutableLiveData<MessageEnvelope> takePhotoLive = new MutableLiveData<>();
    public final MutableLiveData<AutoMode> meteringModeLive = new MutableLiveData<>();
    public final MutableLiveData<Float> focusDistanceLive = new MutableLiveData<>();

    public WifiMessage(RemoteInfo remoteInfo) {
        super(remoteInfo);
        RemoteController.getInstance().setStateListener(this);
    }

    /**
     * Only the connected remote is heard; an item it leaves out keeps its last value.
     */
    @Override
    public void onState(MessageEnvelope<EventMessage, Packet5> envelope) {
        // Events from any other address, or arriving while not connected, are ignored.
        if (!isConnected() || !envelope.getTopic().equals(getAddress())) {
            return;
        }
        EventMessage event = envelope.getParser().getData();
        Logger2.debug("remote event:%s", event);
        if (event.getCameraZoom() != null) {
            // Posted through postValueOnMain rather than set directly, so observers get values on
            // the main thread whatever thread delivers the event.
            LiveDataUtils.postValueOnMain(firstValueLive, event.getCameraZoom());
        }
        if (event.getExposure() != null) {
            LiveDataUtils.postValueOnMain(secondValueLive, event.getExposure());
        }
        LockedPoint exposurePoint = parsePoint(event.getExposurePoint());
        if (exposurePoint != null) {
            LiveDataUtils.postValueOnMain(exposurePointLive, exposurePoint);
        }
        LockedPoint focusPoint = parsePoint(event.getFocusPoint());
        if (focusPoint != null) {
            LiveDataUtils.postValueOnMain(focusPointLive, focusPoint);
        }
        if (event.getMeteringMode() != null) {
            // Only the exact string "auto" selects AUTO_MODE; any other present value, e.g.
            // "manual", maps to OFF.
            LiveDataUtils.postValueOnMain(meteringModeLive, "auto".equals(event.getMeteringMode()) ? AutoMode.AUTO_MODE : AutoMode.OFF);
        }
        if (event.getFocusDistance() != null) {
            LiveDataUtils.postValueOnMain(focusDistanceLive, event.getFocusDistance());
        }
        // A take-photo request is answered (forwarded back) once the photo is taken.
        if (event instanceof TakePhotoCommand) {
            // The tip is raised before the envelope is handed on.
            LiveDataUtils.postValueOnMain(tipLive, true);
            LiveDataUtils.postValueOnMain(takePhotoLive, envelope);
        }
    }

    /**
     * "x,y,lockMode" as StateNotifier writes it; anything else is null.
     */
    @Nullable
    public static LockedPoint parsePoint(@Nullable String point) {
        if (point == null) {
            return null;
        }
        // Example: "0.5,0.25,locked" gives (0.5, 0.25, locked true), "0.5,0.25,free" gives locked
        // false, and "0.5,0.25" has two parts and gives null.
        String[] parts = point.split(",");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new LockedPoint(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), "locked".equals(parts[2]));
        } catch (NumberFormatException e) {
            // A non-numeric coordinate, as in "a,1,locked", yields null rather than throwing, so
            // onState leaves that point unchanged.
            return null;
        }
    }

    public LiveData<Float> getFirstValueLive() {
        return firstValueLive;
    }

    public LiveData<Float> getSecondValueLive() {
        return secondValueLive;
    }

    /**
     * Same LiveData as getFirstValueLive: the first adjustment value is the zoom.
     */
    public LiveData<Float> getZoomLive() {
        return firstValueLive;
    }

    public LiveData<LockedPoint> getExposurePointLive() {
        return exposurePointLive;
    }

    public LiveData<LockedPoint> getFocusPointLive() {
        return focusPointLive;
    }

    public LiveData<Boolean> getTipLive() {
        return tipLive;
    }

    public LiveData<MessageEnvelope> getTakePhotoLive() {
        return takePhotoLive;
    }

    public LiveData<AutoMode> getMeteringModeLive() {
        return meteringModeLive;
    }

    public LiveData<Float> getFocusDistanceLive() {
        return focusDistanceLive;
    }

    @Override
    public void release() {
        super.release();
        // Cleared after the base release so RemoteController stops calling onState on a released
        // object.
        RemoteController.getInstance().setStateListener(null);
    }
}
