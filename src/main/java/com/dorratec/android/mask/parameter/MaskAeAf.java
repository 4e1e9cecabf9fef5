package com.dorratec.android.mask.parameter;

import android.graphics.PointF;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import control.ControlBase;

/**
 * The exposure and focus markers drawn over the preview: their state, the last points touched,
 * and whether subject tracking owns them.
 */
public class MaskAeAf extends ControlBase<MaskAeAf.AeAfType> {

    public enum AeAfType {
        AE_AF_HIDE, AE_AF_RESET, AE_AF_LOCK, AE_AF_UNLOCK, AF_SHOW, AF_HIDE, AF_LOCK, AF_UNLOCK
    }

    public PointF aePoint;
    public PointF afPoint;
    public boolean tracking;
    public Consumer<PointF> onAePointChanged;
    public Consumer<PointF> onAfPointChanged;
    /** A tap (false) or long press (true) on the preview, at a point normalized to its size. */
    public BiConsumer<PointF, Boolean> onPointTouched;

    public MaskAeAf() {
        value = AeAfType.AE_AF_HIDE;
    }

    public PointF getAePoint() {
        return aePoint;
    }

    public PointF getAfPoint() {
        return afPoint;
    }

    public void setOnAePointChanged(Consumer<PointF> listener) {
        onAePointChanged = listener;
    }

    public void setOnAfPointChanged(Consumer<PointF> listener) {
        onAfPointChanged = listener;
    }

    public void setOnPointTouched(BiConsumer<PointF, Boolean> listener) {
        onPointTouched = listener;
    }

    /** The preview was tapped or long-pressed at the normalized point. */
    public void touch(PointF normalized, boolean longPressed) {
        if (onPointTouched != null) {
            onPointTouched.accept(normalized, longPressed);
        }
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    @Override
    public void reset() {
        aePoint = null;
        afPoint = null;
        tracking = false;
        set(AeAfType.AE_AF_RESET);
    }
}
