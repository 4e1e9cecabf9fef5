package app.capture.control;

import android.util.Size;

import com.dorratec.camplus.ui.camera.CameraConfig;

import camera.bitrate.BitRatePresets;
import control.ControlBase;

/**
 * The video bit rate the recording uses, in bits per second. Where none is chosen the camera
 * records at the preset of the size and rate: the low table for 720p, the alternative one for 4K,
 * the default one for the others (as the saved settings fall back).
 */
public class RecordBitRateControl extends ControlBase<Integer> {

    public int getDefaultBitRate(Size size, int fps) {
        CameraConfig.Fps rate = CameraConfig.Fps.getFpsByTimes(fps);
        if (RecordFpsSizeConfig.is4K(size)) {
            return BitRatePresets.altBitRateForFps(rate).bitRate;
        }
        if (RecordFpsSizeConfig.isHd(size)) {
            return BitRatePresets.lowBitRateForFps(rate).bitRate;
        }
        return BitRatePresets.defaultBitRateForFps(rate).bitRate;
    }
}
