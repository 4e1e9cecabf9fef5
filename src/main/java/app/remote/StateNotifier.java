package app.remote;

import android.text.TextUtils;

import androidx.annotation.FloatRange;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.util.List;

import protocol.DeviceInfo;
import message.EventMessage;

import app.util.math.BooleanParser;
import app.util.math.FloatParser;
import app.util.math.IntParser;
import app.util.math.LongParser;

import app.dispatch.RemoteController;

import handler.RemoteHandler;
import handler.RemoteInfo;

import logging.Logger2;

/**
 * Keeps the remote's state info in step with local camera and stabilizer changes, and pushes each
 * change to the connected peer through dispatch.
 */
public class StateNotifier extends RemoteHandler {
    public static final long UNSET_VALUE = -1;

    public StateNotifier(RemoteInfo remoteInfo) {
        super(remoteInfo);
    }

    /**
     * Like any setCaptureTime call, this only takes effect while capturing outside Smart mode.
     */
    public void resetCaptureTime() {
        setCaptureTime(0L);
    }

    /**
     * An unset stored value counts as 0, so passing 0 before any value is stored sends nothing.
     */
    public void setExposureBias(float value) {
        if (FloatParser.unboxOrDefault(getStateInfo().getExposureBias(), 0f) == value) {
            return;
        }
        dispatch(new FloatSendConsumer(value));
    }

    public void setCameraZoom(float zoom) {
        if (FloatParser.unboxOrDefault(getStateInfo().getCameraZoom(), 0f) == zoom) {
            return;
        }
        Logger2.debug("notifyStateInfo setCameraCurrentZoom:%s", Float.valueOf(zoom));
        dispatch(new FloatConsumer(zoom));
    }

    /*
     * 前后摄切换
     */
    public void setCameraFacing(boolean isFront) {
        // The lens string is stored and sent on every call, with no check against the current
        // state.
        setCameraDirection(isFront ? "Front" : "Back");
    }

    public void setCameraDirection(String lens) {
        Logger2.debug("notifyStateInfo setCameraDirection:%s", lens);
        dispatch(new StringSendConsumer(lens));
    }

    /**
     * An empty or null list is ignored, so the stored lens list is never cleared this way.
     */
    public void setCameraLensList(List<String> lens) {
        if (lens == null || lens.size() <= 0) {
            return;
        }
        Logger2.debug("notifyStateInfo setCameraLensList:%s", lens);
        dispatch(new ListConsumer(lens));
    }

    public void notifyZoomRange(float min, float max) {
        dispatch(new PointConsumer(min, max));
    }

    /**
     * This only updates local state and sends nothing; notifyZoomRange is the call that
     * dispatches.
     */
    public void setZoomRange(float min, float max) {
        getStateInfo().setCameraZoomRange(min, max);
        getStateInfo().setZoomRatioRange(min, max);
    }

    /*
     * 控制权切换
     */
    public void setControlDevice(boolean control) {
        // With no known local device the controller is left unchanged.
        DeviceInfo localDevice = RemoteController.SingletonHolder.getInstance().getLocalDevice();
        if (localDevice == null) {
            return;
        }
        String str;
        // Passing true names this handler's device as controller; passing false names the local
        // device.
        if (control) {
            str = getDeviceId();
        } else {
            str = localDevice.getId();
        }
        Logger2.debug("notifyStateInfo setControlDevice: %s, %s", Boolean.valueOf(control), str);
        dispatch(new StringCommandConsumer(str));
    }

    public void setCaptureTime(long time) {
        // The time is only recorded and sent while capturing and not in Smart mode.
        if (!"Smart".equals(getStateInfo().getPhoneMode()) &&
                "Captureing".equals(getStateInfo().getCaptureState())) {
            dispatch(new LongSendConsumer(time));
        }
    }

    public void setExposure(float value) {
        if (FloatParser.unboxOrDefault(getStateInfo().getExposure(), 0f) == value) {
            return;
        }
        Logger2.debug("notifyStateInfo setExposure:%s", Float.valueOf(value));
        dispatch(new FloatConsumer2(value));
    }

    public void setExposurePoint(@FloatRange(from = 0.0, to = 1.0) float pointX, @FloatRange(from = 0.0, to = 1.0) float pointY, String lockMode) {
        Logger2.debug("notifyStateInfo setExposurePoint:%s/%s, lock:%s", Float.valueOf(pointX), Float.valueOf(pointY), lockMode);
        dispatch(new PointLabelConsumer(pointX, pointY, lockMode));
    }

    public void setExposureRange(float lower, float higher) {
        Logger2.debug("notifyStateInfo setExposureRange:%s~%s", Float.valueOf(lower), Float.valueOf(higher));
        dispatch(new FloatPairConsumer(lower, higher));
    }

    public void setFocusPoint(@FloatRange(from = 0.0, to = 1.0) float pointX, @FloatRange(from = 0.0, to = 1.0) float pointY, String lockMode) {
        Logger2.debug("notifyStateInfo setFocusPoint:%s/%s, lock:%s", Float.valueOf(pointX), Float.valueOf(pointY), lockMode);
        dispatch(new PointLabelAltConsumer(pointX, pointY, lockMode));
    }

    public void setFollowShootState(String value) {
        Logger2.debug("notifyStateInfo setFollowShootState:%s", value);
        dispatch(new StringTextConsumer(value));
    }

    public void setPhoneBattery(Pair<Boolean, Integer> battery) {
        boolean isCharge = BooleanParser.unboxOrDefault(battery.first, false);
        int num = IntParser.unboxOrDefault(battery.second, 0);
        if (getStateInfo().getPhoneBattery() != null
                && getStateInfo().getPhoneBattery().first == isCharge
                && getStateInfo().getPhoneBattery().second == num) {
            return;
        }
        Logger2.debug("notifyStateInfo setPhoneBattery: isCharge=%s, %s", isCharge, num);
        dispatch(new FlagCountConsumer(isCharge, num));
    }

    public void setPhoneCaptureState(String state) {
        // An empty stored state never counts as a match, so the first state is always sent. The
        // state must not be null.
        if (!TextUtils.isEmpty(getStateInfo().getCaptureState()) && state.equals(getStateInfo().getCaptureState())) {
            return;
        }
        Logger2.debug("notifyStateInfo setPhoneCaptureState:%s", state);
        dispatch(new TextConsumer(state));
    }

    public void setRecordingState(boolean recording, boolean countingDown) {
        setPhoneCaptureState(recording ? "Captureing" : "Normal");
    }

    public void setPhoneMode(String remoteMode) {
        // The mode must not be null. An unchanged mode is not sent again.
        if (remoteMode.equals(getStateInfo().getPhoneMode())) {
            return;
        }
        Logger2.debug("notifyStateInfo setPhoneMode:%s", remoteMode);
        dispatch(new AddressConsumer(remoteMode));
    }

    public void setPhoneOrientation(String orientation) {
        if (orientation.equals(getStateInfo().getPhoneOrientation())) {
            return;
        }
        Logger2.debug("notifyStateInfo setPhoneOrientation:%s", orientation);
        dispatch(new StringNotifyConsumer(orientation));
    }

    public void setVideoTransResolution(int width, int height) {
        if (getStateInfo().getVideoTransResolution() != null
                && getStateInfo().getVideoTransResolution().getWidth() == width
                && getStateInfo().getVideoTransResolution().getHeight() == height) {
            return;
        }
        Logger2.debug(androidx.emoji2.text.flatbuffer.a_2.a("notifyStateInfo setVideoTransResolution:", width, " * ", height));
        dispatch(new IntPairConsumer(width, height));
    }

    /*
     * 设置当前超级延时的倍数
     */
    public void setSportMultipleCurrent(long time, int sportMultiple) {
        // This must not be called with sportMultiple 0. The division truncates before scaling:
        // 30/15 gives 2000, and 29/15 gives 1000.
        long num = (time / (long) sportMultiple) * 1000;
        Logger2.debug("notifyStateInfo TimeLapse setSportMultipleCurrent:%s", num);
        // The value is always stored, but it is only sent to the peer while in HyperLapse mode.
        dispatchAndNotify(info -> info.putLong("compoundDurationRealTime", num), !"HyperLapse".equals(getStateInfo().getPhoneMode()));
    }

    public void setStabilizerBattery(Pair<Boolean, Integer> battery) {
        boolean isCharge = BooleanParser.unboxOrDefault(battery.first, false);
        int num = IntParser.unboxOrDefault(battery.second, 0);
        if (getStateInfo().getStabilizerBattery() != null
                && getStateInfo().getStabilizerBattery().first == isCharge
                && getStateInfo().getStabilizerBattery().second == num) {
            return;
        }
        Logger2.debug("notifyStateInfo setStabilizerBattery:" + isCharge + num);
        dispatch(new BooleanIntConsumer(isCharge, num));
    }

    public void setStabilizerState(boolean state) {
        String str;
        if (state) {
            str = "CanSendData";
        } else {
            str = "NoConnection";
        }
        Logger2.debug("notifyStateInfo setStabilizerState:%s", str);
        dispatch(new StringAckConsumer(str));
    }

    public void setTimeLapseCurrentCompose(long time, int frameRate) {
        if (getStateInfo().getTimeLapseParams().isEmpty()) {
            return;
        }
        long interval = LongParser.unboxOrZero(getStateInfo().getTimeLapseParams().get("interval"));
        // A zero interval or frame rate, or a negative time, is dropped so nothing divides by
        // zero.
        if (interval == 0 || frameRate == 0 || time < 0) {
            return;
        }
        // For example, time 10000 with interval 1000 gives 10 frames, and at frameRate 5 that
        // gives 2000.
        long count = time / interval;
        long num = (count / (long) frameRate) * 1000;
        Logger2.debug(androidx.concurrent.futures.c_2.a("notifyStateInfo setTimeLapseCurrentCompose:", interval, " ")
                .append(num).toString());
        dispatchAndNotify(info -> info.putLong("compoundDurationRealTime", num),
                !"TimeLapse".equals(getStateInfo().getPhoneMode()) && !"TimeLapsePath".equals(getStateInfo().getPhoneMode()));
    }

    public void setTimeLapseParams(long interval, long time, int frameRate) {
        if (frameRate <= 0) {
            return;
        }
        // Unset inputs are stored as UNSET_VALUE (-1). A non-positive interval becomes -1, and a
        // non-positive time leaves captureDuration at -1.
        long normalizedTime = UNSET_VALUE;
        if (interval <= 0) {
            interval = normalizedTime;
        }
        if (time > 0) {
            normalizedTime = time;
        }
        long duration = -1;
        // The duration is computed only when both interval and time are set, which keeps the
        // division away from -1. For example, interval 2, time 600 and frameRate 30 give 10000.
        if (duration != interval && duration != normalizedTime) {
            long num = time / interval;
            duration = (num / (long) frameRate) * 1000;
        }
        Logger2.debug(androidx.concurrent.futures.c_2.a("notifyStateInfo setTimeLapseParams:", interval, " ")
                .append(normalizedTime).append(" ").append(duration).toString());

        long finalInterval = interval, finalTime = normalizedTime;
        long finalDuration = duration;
        dispatchAndNotify(info -> {
            info.putLong("interval", finalInterval);
            info.putLong("captureDuration", finalTime);
            info.putLong("compoundDuration", finalDuration);
        }, !"TimeLapse".equals(getStateInfo().getPhoneMode()) && !"TimeLapsePath".equals(getStateInfo().getPhoneMode()));
    }

    public final void dispatch(Consumer<EventMessage> consumer) {
        dispatchAndNotify(consumer, false);
    }

    /**
     * The first call updates local state. A second call on a fresh EventMessage means the peer is
     * sent only the fields this consumer sets. Passing true for noNotify only updates state.
     */
    public final void dispatchAndNotify(Consumer<EventMessage> consumer, boolean noNotify) {
        consumer.accept(getStateInfo());
        if (isConnected() && !noNotify) {
            EventMessage info = new EventMessage();
            consumer.accept(info);
            Logger2.debug("notifyStateInfo setAndNotify 主动通知有变化的参数, info:%s, noNotify: %s", info, noNotify);
            RemoteController.SingletonHolder.getInstance().sendNotification(getAddress(), info);
        }
    }
}
