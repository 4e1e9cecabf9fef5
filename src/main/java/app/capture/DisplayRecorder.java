/*
 * Drives recording on the DisplayRender held as this control's value. It wraps an output Surface
 * in a SurfaceTarget, sizes it, prepares and starts recording with or without a LUT effect, and
 * stops recording through the same target. The encoder field carries that target from
 * startRecording to stopRecording, so a stop relies on an earlier start having created it.
 */
package app.capture;

import android.util.Size;
import android.view.Surface;

import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.renderengine.business.display.record.Direction;
import com.dorratec.renderengine.business.display.record.ExtraEffect;
import control.ControlBase;
import java.io.File;
import app.camera.support.CameraLogger;
import lut.LutLoader;
import render.SurfaceTarget;
import settings.LutSetting;
import v4.CameraOptions;

/**
 * 录制组件
 */
public class DisplayRecorder extends ControlBase<DisplayRender> {

    /**
     * Created on the first startRecording and kept afterwards; later starts reuse it and only
     * change its size, so the Surface passed on those calls is not wrapped again.
     */
    public SurfaceTarget encoder = null;

    public DisplayRecorder(DisplayRender displayRender) {
       this.value = displayRender;
    }

    /**
     * Loads the LUT table from the file at lutPath with the given level through LutLoader and
     * applies it to the render as an extra effect.
     */
    public void applyLut(String lutPath, float level) {
        File file = new File(lutPath);
        float[] lut = LutLoader.load(file, level);
        value.applyEffect(ExtraEffect.LUT, lut);
    }

    public void setPortraitMode(Direction direction) {
        value.setPortrait(direction == Direction.PORTRAIT);
    }

    public void startRecording(Surface videoFilter,
                               Size size,
                               LutSetting.LutWrapper lutWrapper,
                               CameraOptions options,
                               Direction direction) {
        CameraLogger.logVerbose("startRecording size=" + size);
        if (encoder == null) {
            encoder = new SurfaceTarget(videoFilter, false,null);
        }
        // The size is written before prepareRecord so the render prepares for this call's
        // dimensions, e.g. 1920x1080.
        encoder.setWidth(size.getWidth());
        encoder.setHeight(size.getHeight());
        value.prepareRecord(encoder, options);
        if (lutWrapper == null) {
            CameraLogger.logVerbose("startRecord 3 StaCam ,not have lut effect");
            // 开始录像
            value.startRecord(encoder, null, null, direction);
        } else {
            CameraLogger.logVerbose("startRecord 3 StaCam ,have lut effect");
            // 开始录像
            value.startRecord(encoder, ExtraEffect.LUT, LutLoader.load(new File(lutWrapper.path), lutWrapper.level), direction);
        }

    }

    public void stopRecording() {
        CameraLogger.logVerbose("stop Record3");
        value.stopRecord(encoder);
    }
}
