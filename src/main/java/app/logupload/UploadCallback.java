/*
 * Receives an upload's status code and a response body that may be null.
 */
package app.logupload;

import androidx.annotation.Nullable;

/**
 * Upload callback.
 */

public interface UploadCallback {
    void onUploadResult(int result, @Nullable byte[] response);
}
