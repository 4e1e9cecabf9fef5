/*
 * Shared registry that fans stabilizer events out to listeners. Each event kind has a
 * copy-on-write list of registered listeners plus one single-slot listener set by a setter. The
 * dispatch methods call the list in insertion order and then the slot if it is non-null.
 * ControlCallback listeners receive working mode, box mode, count, status values, progress and
 * running changes. Samples, CCS parameters, steps and stop notices go to their own lists, and
 * errors go only to the single error slot.
 */
package com.dorratec.device;

import com.dorratec.protocol.constants.BoxWorkingMode;
import com.dorratec.protocol.constants.WorkingMode;
import com.dorratec.protocol.core.entities.ErrorStatus;
import com.dorratec.protocol.message.bl.ccs.CCSParams;

import sensor.SensorSample;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StabilizerListeners {
    /**
     * getInstance returns this same object.
     */
    public static final StabilizerListeners INSTANCE = new StabilizerListeners();
    /**
     * Copy-on-write lists let dispatch iterate a snapshot, so a listener may add or remove
     * listeners mid-dispatch without ConcurrentModificationException; the change applies from the
     * next dispatch.
     */
    public final List<Stabilizer.ControlCallback> modeListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.SampleListener> sampleListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.CcsParamsListener> primaryCcsListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.CcsParamsListener> secondaryCcsListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.ValuesListener> stepListeners = new CopyOnWriteArrayList<>();
    public final List<Stabilizer.ReadyListener> stopListeners = new CopyOnWriteArrayList<>();
    /**
     * These single slots sit beside the lists. A setter replaces the previous value, and null
     * switches the slot off because dispatch checks for null.
     */
    public Stabilizer.ReadyListener stopListener;
    public Stabilizer.ErrorStatusListener errorListener;
    public Stabilizer.ControlCallback modeListener;
    public Stabilizer.SampleListener sampleListener;
    public Stabilizer.CcsParamsListener primaryCcsListener;
    public Stabilizer.CcsParamsListener secondaryCcsListener;
    public Stabilizer.ValuesListener stepListener;

    public static StabilizerListeners getInstance() {
        return INSTANCE;
    }

    public void addModeListener(Stabilizer.ControlCallback listener) {
        // contains compares with equals, so adding an equal listener twice keeps one entry, which
        // receives each event once.
        if (!modeListeners.contains(listener)) {
            modeListeners.add(listener);
        }
    }

    public void removeModeListener(Stabilizer.ControlCallback listener) {
        // Removing a listener that is not registered does nothing.
        modeListeners.remove(listener);
    }

    public void addSecondaryCcsListener(Stabilizer.CcsParamsListener listener) {
        if (!secondaryCcsListeners.contains(listener)) {
            secondaryCcsListeners.add(listener);
        }
    }

    public void removeSecondaryCcsListener(Stabilizer.CcsParamsListener listener) {
        secondaryCcsListeners.remove(listener);
    }

    /**
     * This does not touch secondaryCcsListeners; a listener both set here and added there is
     * called twice per dispatch.
     */
    public void setSecondaryCcsListener(Stabilizer.CcsParamsListener secondaryCcsListener) {
        this.secondaryCcsListener = secondaryCcsListener;
    }

    public void addStepListener(Stabilizer.ValuesListener listener) {
        if (!stepListeners.contains(listener)) {
            stepListeners.add(listener);
        }
    }

    public void removeStepListener(Stabilizer.ValuesListener listener) {
        stepListeners.remove(listener);
    }

    public void clearModeListeners() {
        // Only the list is emptied; modeListener stays, as the slots do for the other clear
        // methods.
        modeListeners.clear();
    }

    public void addSampleListener(Stabilizer.SampleListener listener) {
        if (!sampleListeners.contains(listener)) {
            sampleListeners.add(listener);
        }
    }

    public void setModeListener(Stabilizer.ControlCallback listener) {
        this.modeListener = listener;
    }

    public void addPrimaryCcsListener(Stabilizer.CcsParamsListener listener) {
        if (!primaryCcsListeners.contains(listener)) {
            primaryCcsListeners.add(listener);
        }
    }

    public void clearSecondaryCcsListeners() {
        secondaryCcsListeners.clear();
    }

    public void removeSampleListener(Stabilizer.SampleListener listener) {
        sampleListeners.remove(listener);
    }

    public void setStopListener(Stabilizer.ReadyListener stopListener) {
        this.stopListener = stopListener;
    }

    public void addStopListener(Stabilizer.ReadyListener listener) {
        if (!stopListeners.contains(listener)) {
            stopListeners.add(listener);
        }
    }

    public void removeStopListener(Stabilizer.ReadyListener listener) {
        stopListeners.remove(listener);
    }

    public void clearStopListeners() {
        stopListeners.clear();
    }

    public void clearSampleListeners() {
        sampleListeners.clear();
    }

    public void removePrimaryCcsListener(Stabilizer.CcsParamsListener listener) {
        primaryCcsListeners.remove(listener);
    }

    public void setStepListener(Stabilizer.ValuesListener stepListener) {
        this.stepListener = stepListener;
    }

    public void clearStepListeners() {
        stepListeners.clear();
    }

    public void clearPrimaryCcsListeners() {
        primaryCcsListeners.clear();
    }

    public void setErrorListener(Stabilizer.ErrorStatusListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPrimaryCcsListener(Stabilizer.CcsParamsListener primaryCcsListener) {
        this.primaryCcsListener = primaryCcsListener;
    }

    public void setSampleListener(Stabilizer.SampleListener sampleListener) {
        this.sampleListener = sampleListener;
    }

    public void dispatchWorkingMode(WorkingMode workingMode) {
        // Listener exceptions are not caught, so one that throws stops the remaining listeners,
        // including modeListener, for this event.
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onWorkingMode(workingMode);
        }
        if (modeListener != null) {
            modeListener.onWorkingMode(workingMode);
        }
    }

    public void dispatchCount(Integer count) {
        // The count is delivered through onTypeChanged.
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onTypeChanged(count);
        }
        if (modeListener != null) {
            modeListener.onTypeChanged(count);
        }
    }

    public void dispatchBoxMode(BoxWorkingMode boxMode) {
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onBoxWorkingMode(boxMode);
        }
        if (modeListener != null) {
            modeListener.onBoxWorkingMode(boxMode);
        }
    }

    public void dispatchSecondaryCcs(CCSParams param) {
        // Primary and secondary CCS events use separate lists and slots, so a listener receives
        // only the side it registered for.
        for (Stabilizer.CcsParamsListener listener : secondaryCcsListeners) {
            listener.onCcsParams(param);
        }
        if (secondaryCcsListener != null) {
            secondaryCcsListener.onCcsParams(param);
        }
    }

    public void dispatchPrimaryCcs(CCSParams param) {
        for (Stabilizer.CcsParamsListener listener : primaryCcsListeners) {
            listener.onCcsParams(param);
        }
        if (primaryCcsListener != null) {
            primaryCcsListener.onCcsParams(param);
        }
    }

    public void dispatchFirstValue(Integer value) {
        // Values map by position: the first goes to onStatus, the second to onValueChanged and the
        // third to onDone.
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onStatus(value);
        }
        if (modeListener != null) {
            modeListener.onStatus(value);
        }
    }

    public void dispatchSecondValue(Integer value) {
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onValueChanged(value);
        }
        if (modeListener != null) {
            modeListener.onValueChanged(value);
        }
    }

    public void dispatchError(boolean critical, int code, ErrorStatus errorStatus) {
        // There is no list for errors; without errorListener the event is dropped.
        if (errorListener != null) {
            errorListener.onErrorStatus(critical, code, errorStatus);
        }
    }

    public void dispatchStop() {
        // onReady serves as the stop notice; the stop list runs before stopListener.
        for (Stabilizer.ReadyListener listener : stopListeners) {
            listener.onReady();
        }
        if (stopListener != null) {
            stopListener.onReady();
        }
    }

    public void dispatchProgress(int progress) {
        // Progress goes to ControlCallback listeners, not to the step listeners.
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onProgress(progress);
        }
        if (modeListener != null) {
            modeListener.onProgress(progress);
        }
    }

    public void dispatchSample(SensorSample sample) {
        // Every sample listener receives the same SensorSample object.
        for (Stabilizer.SampleListener listener : sampleListeners) {
            listener.onSample(sample);
        }
        if (sampleListener != null) {
            sampleListener.onSample(sample);
        }
    }

    public void dispatchThirdValue(Integer value) {
        for (Stabilizer.ControlCallback listener : modeListeners) {
            listener.onDone(value);
        }
        if (modeListener != null) {
            modeListener.onDone(value);
        }
    }

    /**
     * true maps to onActivated and false to onDeactivated for every listener, keeping the same order as
     * the other dispatches.
     */
    public void dispatchRunning(boolean running) {
        for (Stabilizer.ControlCallback listener : modeListeners) {
            if (running) {
                listener.onActivated();
            } else {
                listener.onDeactivated();
            }
        }
        if (modeListener != null) {
            if (running) {
                modeListener.onActivated();
            } else {
                modeListener.onDeactivated();
            }
        }
    }

    public void dispatchStep(int count, int total) {
        // count and total are passed through as given; no relation between them is checked here.
        for (Stabilizer.ValuesListener listener : stepListeners) {
            listener.onValues(count, total);
        }
        if (stepListener != null) {
            stepListener.onValues(count, total);
        }
    }
}
