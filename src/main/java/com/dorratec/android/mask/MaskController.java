/*
 * Builds one object for each of eight mask parameters from a single view and hands them out
 * through the MaskProvider getters. The getters return the fields themselves, so all callers share
 * the same objects, and reset calls reset on each in turn.
 */
package com.dorratec.android.mask;

import android.view.View;

import com.dorratec.android.MaskProvider;
import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.android.mask.parameter.MaskGrid;

import app.camera.param.MaskAnimation;
import app.camera.param.RotationParam;
import app.camera.param.ZoomRangeParam;
import app.camera.param.TouchEventParam;
import app.camera.param.ResolutionParam;
import app.camera.param.MaskVoiceParam;

public class MaskController implements MaskProvider {

    /**
     * These fields are public and not final, so reassigning one changes what its getter returns
     * from then on.
     */
    public MaskAnimation animation;
    public MaskGrid grid;
    public MaskAeAf aeAf;
    public RotationParam direction;
    public TouchEventParam motion;
    public ZoomRangeParam gesture;
    public ResolutionParam size;
    public MaskVoiceParam voice;

    public MaskController(View view) {
        grid = new MaskGrid();
        aeAf = new MaskAeAf();

        // Only the animation receives the view; the other seven objects take no arguments.
        animation = new MaskAnimation(view);
        direction = new RotationParam();
        motion = new TouchEventParam();
        gesture = new ZoomRangeParam();
        size = new ResolutionParam();
        voice = new MaskVoiceParam();
    }

    /**
     * reset all mask data;
     */
    public void reset() {
        // A field set to null through its public access would make this throw a
        // NullPointerException.
        grid.reset();
        aeAf.reset();
        animation.reset();
        direction.reset();
        motion.reset();
        gesture.reset();
        size.reset();
        voice.reset();
    }

    /**
     * Each getter returns its field as is, not a copy.
     */
    @Override
    public MaskAeAf getMaskAeAf() {
        return aeAf;
    }

    @Override
    public MaskAnimation getMaskAnimation() {
        return animation;
    }

    @Override
    public RotationParam getMaskDirection() {
        return direction;
    }

    @Override
    public ZoomRangeParam getMaskGesture() {
        return gesture;
    }

    @Override
    public MaskGrid getMaskGrid() {
        return grid;
    }

    @Override
    public TouchEventParam getMaskMotion() {
        return motion;
    }

    @Override
    public ResolutionParam getMaskSize() {
        return size;
    }

    @Override
    public MaskVoiceParam getMaskVoice() {
        return voice;
    }
}
