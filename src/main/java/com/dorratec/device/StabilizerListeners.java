package com.dorratec.device;

import com.dorratec.protocol.constants.BoxWorkingMode;
import com.dorratec.protocol.constants.WorkingMode;
import com.dorratec.protocol.core.entities.ErrorStatus;
import com.dorratec.protocol.message.bl.ccs.CCSParams;

import sensor.SensorSample;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared registry of stabilizer callbacks. Each event kind has a list plus one optional single
 * slot. Dispatch calls the list in insertion order and then the slot, all on the caller's thread.
 * Copy-on-write lists let listeners add or remove themselves during dispatch, and such changes
 * take effect from the next dispatch.
 */
public class StabilizerListeners {
    /**
     * getInstance returns this object. The class can still be constructed elsewhere, and such
     * instances do not share these listeners.
     */
    public static final StabilizerListeners INSTANCE = new StabilizerListeners();
    public final List<Stabilizer.ControlCallbacks> modeListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.DataListener> sampleListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.ParamsListener> primaryCcsListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.ParamsListener> secondaryCcsListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.PairListener> stepListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.Callback> stopListeners = new CopyOnWriteArrayList<>();
    /**
     * Each single slot holds at most one listener. Setting it replaces the previous one, setting
     * null clears it, and the clear methods leave it alone.
     */
    public Stabilizer.Callback stopListener;
    public Stabilizer.StatusListener errorListener;
    public Stabilizer.ControlCallbacks modeListener;
    public Stabilizer.DataListener sampleListener;
    public Stabilizer.ParamsListener primaryCcsListener;
    public Stabilizer.ParamsListener secondaryCcsListener;
    public Stabilizer.PairListener stepListener;

    public static StabilizerListeners getInstance() {
        return INSTANCE;
    }

    public void addModeListener(Stabilizer.ControlCallbacks listener) {
        // Registering a listener already in the list (by equals) does nothing, so one listener is
        // called at most once per event from the list.
        if (!modeListeners.contains(listener)) {
            modeListeners.add(listener);
        }
    }

    public void removeModeListener(Stabilizer.ControlCallbacks listener) {
        // Removing a listener that is not registered does nothing.
        modeListeners.remove(listener);
    }

    public void addSecondaryCcsListener(Stabilizer.ParamsListener listener) {
        if (!secondaryCcsListeners.contains(listener)) {
            secondaryCcsListeners.add(listener);
        }
    }

    public void removeSecondaryCcsListener(Stabilizer.ParamsListener listener) {
        secondaryCcsListeners.remove(listener);
    }

    public void setSecondaryCcsListener(Stabilizer.ParamsListener secondaryCcsListener) {
        this.secondaryCcsListener = secondaryCcsListener;
    }

    public void addStepListener(Stabilizer.PairListener listener) {
        if (!stepListeners.contains(listener)) {
            stepListeners.add(listener);
        }
    }

    public void removeStepListener(Stabilizer.PairListener listener) {
        stepListeners.remove(listener);
    }

    /**
     * Empties only the list. The single mode slot stays set.
     */
    public void clearModeListeners() {
        modeListeners.clear();
    }

    public void addSampleListener(Stabilizer.DataListener listener) {
        if (!sampleListeners.contains(listener)) {
            sampleListeners.add(listener);
        }
    }

    public void setModeListener(Stabilizer.ControlCallbacks listener) {
        this.modeListener = listener;
    }

    public void addPrimaryCcsListener(Stabilizer.ParamsListener listener) {
        if (!primaryCcsListeners.contains(listener)) {
            primaryCcsListeners.add(listener);
        }
    }

    public void clearSecondaryCcsListeners() {
        secondaryCcsListeners.clear();
    }

    public void removeSampleListener(Stabilizer.DataListener listener) {
        sampleListeners.remove(listener);
    }

    public void setStopListener(Stabilizer.Callback stopListener) {
        this.stopListener = stopListener;
    }

    public void addStopListener(Stabilizer.Callback listener) {
        if (!stopListeners.contains(listener)) {
            stopListeners.add(listener);
        }
    }

    public void removeStopListener(Stabilizer.Callback listener) {
        stopListeners.remove(listener);
    }

    public void clearStopListeners() {
        stopListeners.clear();
    }

    public void clearSampleListeners() {
        sampleListeners.clear();
    }

    public void removePrimaryCcsListener(Stabilizer.ParamsListener listener) {
        primaryCcsListeners.remove(listener);
    }

    public void setStepListener(Stabilizer.PairListener stepListener) {
        this.stepListener = stepListener;
    }

    public void clearStepListeners() {
        stepListeners.clear();
    }

    public void clearPrimaryCcsListeners() {
        primaryCcsListeners.clear();
    }

    public void setErrorListener(Stabilizer.StatusListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPrimaryCcsListener(Stabilizer.ParamsListener primaryCcsListener) {
        this.primaryCcsListener = primaryCcsListener;
    }

    public void setSampleListener(Stabilizer.DataListener sampleListener) {
        this.sampleListener = sampleListener;
    }

    public void dispatchWorkingMode(WorkingMode workingMode) {
        // If a listener throws, the remaining listeners and the single slot are not called for
        // this event.
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onModeChanged(workingMode);
        }
        if (modeListener != null) {
            modeListener.onModeChanged(workingMode);
        }
    }

    public void dispatchCount(Integer count) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onCount(count);
        }
        if (modeListener != null) {
            modeListener.onCount(count);
        }
    }

    public void dispatchBoxMode(BoxWorkingMode boxMode) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onBoxMode(boxMode);
        }
        if (modeListener != null) {
            modeListener.onBoxMode(boxMode);
        }
    }

    public void dispatchSecondaryCcs(CCSParams param) {
        for (Stabilizer.ParamsListener listener : secondaryCcsListeners) {
            listener.onParams(param);
        }
        if (secondaryCcsListener != null) {
            secondaryCcsListener.onParams(param);
        }
    }

    public void dispatchPrimaryCcs(CCSParams param) {
        for (Stabilizer.ParamsListener listener : primaryCcsListeners) {
            listener.onParams(param);
        }
        if (primaryCcsListener != null) {
            primaryCcsListener.onParams(param);
        }
    }

    public void dispatchFirstValue(Integer value) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onFirstValue(value);
        }
        if (modeListener != null) {
            modeListener.onFirstValue(value);
        }
    }

    public void dispatchSecondValue(Integer value) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onSecondValue(value);
        }
        if (modeListener != null) {
            modeListener.onSecondValue(value);
        }
    }

    /**
     * Errors go only to the single slot. There is no list, and with no slot set the error is
     * dropped.
     */
    public void dispatchError(boolean critical, int code, ErrorStatus errorStatus) {
        if (errorListener != null) {
            errorListener.onError(critical, code, errorStatus);
        }
    }

    public void dispatchStop() {
        for (Stabilizer.Callback listener : stopListeners) {
            listener.onStop();
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public void dispatchProgress(int progress) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onProgress(progress);
        }
        if (modeListener != null) {
            modeListener.onProgress(progress);
        }
    }

    public void dispatchSample(SensorSample sample) {
        for (Stabilizer.DataListener listener : sampleListeners) {
            listener.onSample(sample);
        }
        if (sampleListener != null) {
            sampleListener.onSample(sample);
        }
    }

    public void dispatchThirdValue(Integer value) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            listener.onThirdValue(value);
        }
        if (modeListener != null) {
            modeListener.onThirdValue(value);
        }
    }

    /**
     * true maps to onStarted and false to onStopped for every listener, keeping the same order as
     * the other dispatches.
     */
    public void dispatchRunning(boolean running) {
        for (Stabilizer.ControlCallbacks listener : modeListeners) {
            if (running) {
                listener.onStarted();
            } else {
                listener.onStopped();
            }
        }
        if (modeListener != null) {
            if (running) {
                modeListener.onStarted();
            } else {
                modeListener.onStopped();
            }
        }
    }

    /**
     * count and total are passed through unchanged. No range check is made here.
     */
    public void dispatchStep(int count, int total) {
        for (Stabilizer.PairListener listener : stepListeners) {
            listener.onStep(count, total);
        }
        if (stepListener != null) {
            stepListener.onStep(count, total);
        }
    }
}
