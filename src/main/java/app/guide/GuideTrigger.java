package app.guide;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.util.math.BooleanParser;

import app.util.ui.SingleEventLiveData;

/**
 * A trigger used to flag the guide view is ready.
 */

public class GuideTrigger {
    public final SingleEventLiveData<Boolean> signal = new SingleEventLiveData<>();

    /**
     * Fires this trigger.
     *
     * @param trigger This trigger.
     */
    public static void fireTrigger(GuideTrigger trigger) {
        trigger.markTriggered();
    }

    public LiveData<Boolean> getSignal() {
        return signal;
    }

    /**
     * Sets the value only the first time. Later calls leave it unchanged.
     */
    public final void markTriggered() {
        if (signal.getValue() == null) {
            signal.setValue(true);
        }
    }

    public boolean isTriggered() {
        return BooleanParser.unboxOrDefault(signal.getValue(), false);
    }

    /**
     * Defers the signal to the view's UI-thread queue rather than firing it immediately.
     */
    public void postTrigger(View view) {
        view.post(this::markTriggered);
    }
}
