package app.capture.control;

import android.util.Size;

import com.dorratec.camplus.ui.camera.CameraConfig;

import camera.bitrate.BitRatePresets;
import control.ControlBase;

/**
 * The video bit rate a recording uses, in bits per second; unset until a request sets one.
 */
public class RecordBitRateControl extends ControlBase<Integer> {

    /**
     * The preset for the size and frame rate: 4K, 1080p and smaller sizes each have their own
     * presets per frame rate (the ones CameraSettings falls back to).
     */
    public int getDefaultBitRate(Size size, int fps) {
        CameraConfig.Fps rate = CameraConfig.Fps.getFpsByTimes(fps);
        int height = Math.min(size.getWidth(), size.getHeight());
        CameraConfig.BitRate bitRate;
        if (height >= 2160) {
            bitRate = BitRatePresets.altBitRateForFps(rate);
        } else if (height >= 1080) {
            bitRate = BitRatePresets.defaultBitRateForFps(rate);
        } else {
            bitRate = BitRatePresets.lowBitRateForFps(rate);
        }
        return bitRate.bitRate;
    }
}
