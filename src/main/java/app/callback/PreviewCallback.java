/*
 * Preview queries rather than events: the current bitmap, readiness, and whether a region
 * rectangle is valid, plus errors.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface PreviewCallback extends ErrorCallback {
        Bitmap getBitmap();

        boolean isReady();

        boolean isRegionValid(RectF roi);
    }
