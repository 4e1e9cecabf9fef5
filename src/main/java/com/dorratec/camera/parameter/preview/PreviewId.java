package com.dorratec.camera.parameter.preview;

import control.ListControlBase;

/**
 * The lens the preview runs on, among the lenses the phone has.
 */
public class PreviewId extends ListControlBase<PreviewId.LensType> {

    /**
     * A kind of lens. The camera ids and focal length are filled in when the phone's cameras are
     * listed (CameraUtils.addLens); mCompose marks a lens reached through a logical camera.
     */
    public enum LensType {
        WIDE, SUPER_WIDE, TELEPHOTO, SUPER_TELEPHOTO, FRONT, AUTO;

        public int mLogicId;
        public int mPhysicalId;
        public boolean mCompose;
        public float mEquivalentFocal;
        public boolean mLogicZoomOpen;
    }

    /** True once a lens is chosen. */
    public boolean isActive() {
        return value != null;
    }

    /** A lens reached through a logical camera records from a preview template. */
    public boolean needsPreviewTemplate() {
        return value != null && value.mCompose;
    }

    /** Zoom starts over on a new lens unless the logical camera's own zoom carries it. */
    public boolean needsZoomReset() {
        return value == null || !value.mLogicZoomOpen;
    }

    /** The front lens shows its preview mirrored. */
    public boolean isMirrored() {
        return value == LensType.FRONT;
    }
}
