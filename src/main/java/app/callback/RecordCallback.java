/*
 * Recording events, including the remaining time as a Date and an attached stabilizer device; only
 * onIdle and onEnd are optional.
 */
package app.callback;

import com.dorratec.device.Stabilizer;

import java.util.Date;

public interface RecordCallback extends ErrorCallback {
        void onTimeUpdate(Date remainingTime);

        void onDeviceAttached(Stabilizer s);

        void onStart();

        default void onIdle() {}
        default void onEnd()  {}

        void onPause();

        void onResume();

        void onStop();
    }
