package com.dorratec.camera.parameter.preview;

import android.util.Range;

/**
 * The zoom ratio of the preview. Its range is set per lens, with how the zoom is done
 * (zoomType: 1 digital crop, 2 the camera's own zoom ratio).
 */
public class PreviewZoom extends PreviewFloatParam {

    public int zoomType;
    public PreviewId.LensType lensType;

    public PreviewZoom() {
        value = 1f;
    }

    public void setSupported(Range<Float> range, int zoomType, PreviewId.LensType lensType) {
        this.zoomType = zoomType;
        this.lensType = lensType;
        lensRanges.put(lensType, range);
        setRange(range);
    }
}
