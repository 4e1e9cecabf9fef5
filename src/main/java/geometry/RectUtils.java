package geometry;

import android.graphics.RectF;

/**
 * Rectangle helpers for the tracking overlay.
 */
public class RectUtils {

    /** Multiplies every coordinate by the factor, in place; returns the same rect. */
    public static RectF scale(RectF rect, float factor) {
        rect.set(rect.left * factor, rect.top * factor, rect.right * factor, rect.bottom * factor);
        return rect;
    }
}
