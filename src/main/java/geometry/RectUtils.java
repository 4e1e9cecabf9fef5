package geometry;

import android.graphics.RectF;

/**
 * Rect helpers of the tracking box.
 */
public class RectUtils {

    /**
     * Multiplies the rect's edges by the factor, in place (a change of units, not about the
     * centre); returns the same rect.
     */
    public static RectF scale(RectF rect, float factor) {
        rect.set(rect.left * factor, rect.top * factor, rect.right * factor, rect.bottom * factor);
        return rect;
    }
}
