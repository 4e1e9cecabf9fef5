/*
 * Thumbnail job events plus two services: getBitmap supplies a bitmap, and saveBitmaps reports
 * success through a Boolean consumer rather than a return value.
 */
package app.callback;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

public interface ThumbnailCallback {

        void onProgress(int index);

        void onFinish();

        void onError(Throwable throwable);

        void onCancel();

        void onStart();

        Bitmap getBitmap();

        void saveBitmaps(Bitmap[] bitmaps, Consumer<Boolean> callback);
    }
