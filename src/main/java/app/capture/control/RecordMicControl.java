/*
 * Chooses which microphone to record from by searching the system's input and output audio devices
 * for a wired or USB device, or for a built-in mic. The stored value is a preference: get reports
 * VALUE_5 only when that preference is VALUE_5 and a wired or USB device is present, and VALUE_1
 * otherwise.
 */
package app.capture.control;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import app.camera.support.CameraLogger;
import control.ControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RecordMicControl extends ControlBase<Integer> {
    public final AudioManager audioManager;
    public final static int VALUE_5 = 5;
    public final static int VALUE_1 = 1;
    public final static int VALUE_3 = 3;

    public RecordMicControl(Context context) {
        // Defaults to VALUE_5; the audio manager is looked up once here and reused by every
        // search.
        this.value = VALUE_5;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public Integer get() {
        // For example, stored 5 with a USB headset attached gives 5, stored 5 with nothing
        // attached gives 1, and stored 3 always gives 1.
        int value_ = VALUE_1;
        if (VALUE_5 == value && findDevice(VALUE_1) != null) {
            value_ = VALUE_5;
        }
        CameraLogger.logVerbose("RecordMic get value=" + value_ + ",mT=" + value);
        return value_;
    }

    public AudioDeviceInfo getCurrentDevice() {
        // Uses the stored value directly, not the result of get, so VALUE_3 finds no device and
        // returns null.
        return findDevice(value);
    }

    public AudioDeviceInfo findDevice(int type) {
        AudioDeviceInfo device_ = null;
        try {
            CameraLogger.logVerbose("getAudioDeviceInfo model=" + Build.MODEL + ",type=" + type);
            // The linked set keeps inputs before outputs and drops a device listed in both.
            Set<AudioDeviceInfo> audioDeviceTypes = new LinkedHashSet<>();
            Collections.addAll(audioDeviceTypes, audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS));
            Collections.addAll(audioDeviceTypes, audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
            for (AudioDeviceInfo device : audioDeviceTypes) {
                int deviceType = device.getType();
                if (VALUE_1 == type) {
                    if (AudioDeviceInfo.TYPE_WIRED_HEADPHONES == deviceType ||
                            AudioDeviceInfo.TYPE_WIRED_HEADSET == deviceType ||
                            AudioDeviceInfo.TYPE_USB_DEVICE == deviceType ||
                            AudioDeviceInfo.TYPE_USB_HEADSET == deviceType ||
                            AudioDeviceInfo.TYPE_USB_ACCESSORY == deviceType
                    ) {
                        device_ = device;
                        break;
                    }
                } else if (VALUE_5 == type) {
                    // Without a "bottom" mic, the last built-in mic in the list is returned.
                    if (AudioDeviceInfo.TYPE_BUILTIN_MIC == deviceType) {
                        // any built-in mic is kept as a fallback, the "bottom" one is taken at once
                        device_ = device;
                        CameraLogger.logVerbose("device.getAddress()=" + device.getAddress());
                        if (device.getAddress().equals("bottom")) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure mid-search returns whatever device was found before it, or null.
            e.printStackTrace();
        }
        return device_;
    }

    @IntDef({VALUE_5, VALUE_3, VALUE_1})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface MicMarker {
    }
}
