package app.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.dispatch.RemoteController;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataLogic;
import app.util.ui.LiveDataUtils;
import app.util.ui.SingleEventMediatorLiveData;

import com.dorratec.common.util.TaskUtil;
import com.dorratec.stacam.R;

import logging.Logger2;
import push.PushManager;

/**
 * Owns the remote-control helpers built on one RemoteControlManager and releases all of them in
 * onCleared.
 */
public class RemoteViewModel extends ViewModel {
    public final PushRemote stateMonitor;
    private final LiveData<Boolean> connectedLive;
    private final LiveData<Boolean> supportedLive;
    public final RemoteControlManager remoteCore;
    public final ControlStateHolder remoteConnector;
    public final StateNotifier controlHelper;
    public final WifiMessage dataSource;
    private final LiveData<Boolean> firstOverLimitLive;
    private final LiveData<Boolean> firstTimeoutLive;
    private final MediatorLiveData<Long> firstDuration;
    private final MediatorLiveData<Long> secondDuration;
    private final LiveData<Boolean> secondTimeoutLive;
    private final SingleEventMediatorLiveData<Integer> connectionState;
    private final MutableLiveData<Integer> remoteControlState;
    private TaskUtil.CountDownTask firstTimer;
    private TaskUtil.CountDownTask secondTimer;

    public RemoteViewModel() {
        connectionState = new SingleEventMediatorLiveData<>();
        remoteControlState = new MutableLiveData<>();
        firstDuration = new MediatorLiveData<>();
        secondDuration = new MediatorLiveData<>();

        // Paired with detach() in onCleared; every attach here needs that matching detach.
        RemoteController.SingletonHolder.getInstance().attach();
        // Created first because every helper below is built on it.
        remoteCore = new RemoteControlManager();
        remoteConnector = new ControlStateHolder(remoteCore);
        stateMonitor = new PushRemote(remoteCore);
        controlHelper = new StateNotifier(remoteCore);
        dataSource = new WifiMessage(remoteCore);

        connectedLive = remoteCore.getConnectedLiveData();
        // only update the logic result when value change
        supportedLive = Transformations.distinctUntilChanged(remoteConnector.getControlStateLive());
        firstOverLimitLive = LiveDataLogic.negateLiveData(remoteConnector.getControlStateLive());
        firstDuration.addSource(dataSource.getFirstValueLive(), this::onFirstDurationChanged);
        firstTimeoutLive = LiveDataLogic.combineSupplierDefault(false, this::isFirstOverLimit, firstDuration);
        secondDuration.addSource(dataSource.getSecondValueLive(), this::onSecondDurationChanged);
        secondTimeoutLive = LiveDataLogic.combineSupplierDefault(false, this::isSecondOverLimit, secondDuration);
        // Only drives the disconnect message; the connected flag is also exposed as connectedLive.
        connectionState.observeSkippingInitial(remoteCore.getConnectedLiveData(), this::onConnectedChanged,true);

    }

    /**
     * A null value is ignored; any other value restarts the first timer from zero.
     */
    private void onFirstDurationChanged(Float duration) {
        if (duration == null) {
            return;
        }
        startFirstTimer();
    }

    /**
     * True only while a value exists and is at most 1500 ms. Example: 0, 500, 1000 and 1500 give
     * true, and 2000 gives false.
     */
    private Boolean isFirstOverLimit() {
        Long duration = firstDuration.getValue();
        return duration != null && duration <= 1500;
    }

    private void onSecondDurationChanged(Float duration) {
        if (duration == null) {
            return;
        }
        startSecondTimer();
    }

    private Boolean isSecondOverLimit() {
        Long duration = secondDuration.getValue();
        return duration != null && duration <= 1500;
    }

    /**
     * Null counts as disconnected, so it also posts the disconnect message.
     */
    private void onConnectedChanged(Boolean connected) {
        if (!BooleanParser.unboxOrDefault(connected, false)) {
            LiveDataUtils.setValueOnMainThread(connectionState, R.string.camera_remote_disconnect);
        }
    }

    public void startRemoteIfSupported() {
        if (remoteConnector.isSupportControl()) {
            remoteConnector.toggleControl();
        } else {
            LiveDataUtils.setValueOnMainThread(connectionState, R.string.camera_remote_not_support);
        }
    }

    /**
     * Null arguments count as false. If connected, control gives remo3S, and otherwise uiOther or
     * remo3S. If not connected, the result is uiOther.
     */
    public boolean canRemoteStart(Boolean remoConnected, Boolean remoControl, Boolean remo3S, Boolean uiOther) {
        if (BooleanParser.unboxOrDefault(remoConnected, false)) {
            if (BooleanParser.unboxOrDefault(remoControl, false)) {
                return BooleanParser.unboxOrDefault(remo3S, false);
            }
            return (BooleanParser.unboxOrDefault(uiOther, false) || BooleanParser.unboxOrDefault(remo3S, false));
        } else {
            return BooleanParser.unboxOrDefault(uiOther, false);
        }
    }

    // Counts the duration up in 500 ms steps, six ticks in total.
    public final void startSecondTimer() {
        // Disposes any running timer first, so two timers never write the same LiveData.
        stopSecondTimer();
        // The reset to 0 comes before the timer starts, so the 1500 ms check is true again at
        // once.
        LiveDataUtils.setValueIfChanged(secondDuration, (long) 0);
        secondTimer = TaskUtil.interval((long) 0, 500, 6, new TaskUtil.TimerCallback() {
            @Override
            public void onTick(Long aLong) {
                // Tick n publishes (n + 1) * 500. Example: n = 2 gives 1500, the last value that
                // still counts.
                LiveDataUtils.setValueIfChanged(secondDuration, (aLong + 1) * 500L);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void startFirstTimer() {
        // Same order as the second timer: stop, reset to 0, then start.
        stopFirstTimer();
        LiveDataUtils.setValueIfChanged(firstDuration, (long) 0);
        firstTimer = TaskUtil.interval((long) 0, 500, 6, new TaskUtil.TimerCallback() {
            @Override
            public void onTick(Long aLong) {
                LiveDataUtils.setValueIfChanged(firstDuration, (aLong + 1) * 500L);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void stopSecondTimer() {
        TaskUtil.dispose(secondTimer);
        secondTimer = null;

    }

    public final void stopFirstTimer() {
        TaskUtil.dispose(firstTimer);
        firstTimer = null;

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The timers are disposed last, so no tick writes after this point.
        this.remoteCore.release();
        this.remoteConnector.release();
        this.stateMonitor.release();
        this.controlHelper.release();
        this.dataSource.release();

        // Balances the attach() in the constructor.
        RemoteController.SingletonHolder.getInstance().detach();
        PushManager.SingletonHolder.getInstance().stop();
        stopFirstTimer();
        stopSecondTimer();

        Logger2.log("remote stop");
    }
}
