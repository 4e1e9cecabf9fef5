package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A sticker that shows a bitmap mapped on a 3D shape (the sphere of a map scene), turned by
 * dragging: a drag from the start point rotates the shape by the distance over the given width.
 */
public class ZY3DSticker extends ZYSticker {
    private float startX;
    private float startY;

    public ZY3DSticker(RectF rect) {
        super(rect);
        _type = 6;
    }

    @Override
    public void uiInit() {
        super.uiInit();
        _type = 6;
    }

    @Override
    public long createViewNodeWithRect(RectF rect) {
        return ZYNativeLib.create3DView(rect.left, rect.top, rect.width(), rect.height());
    }

    /** The bitmap to map; mapType picks the mapping (0: sphere). A null bitmap clears the map. */
    public void setMap(final Bitmap bitmap, final int mapType) {
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.view3DSetMap(getNode(), bitmap, mapType);
            }
        });
        ZYUIUtils.updateSticker(this);
    }

    public void setMapSize(float size) {
        ZYNativeLib.view3DSetMapSize(getNode(), size);
        ZYUIUtils.updateSticker(this);
    }

    /** Shows only the front half of the shape. */
    public void setHalfMap(boolean half) {
        ZYNativeLib.view3DSetHalfMap(getNode(), half);
        ZYUIUtils.updateSticker(this);
    }

    public void startTransform3DAtPoint(float x, float y) {
        startX = x;
        startY = y;
        ZYNativeLib.view3DStartTransform(getNode());
    }

    /** Turns the shape by the drag from the start point: a drag of one width is a half turn. */
    public void transform3DAtPoint(float x, float y, float width) {
        if (width <= 0) return;
        float angleY = (x - startX) / width * 180f;
        float angleX = (y - startY) / width * 180f;
        ZYNativeLib.view3DTransform(getNode(), angleX, angleY);
        ZYUIUtils.updateSticker(this);
    }
}
