/*
 * Callback for a finished camera2 capture, giving its result and the request that produced it.
 */
package app.camera.camera2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

/**
 * 获取拍摄结果监听
 *
 */
public interface CaptureResultListener {
    void onCaptureCompleted(CaptureResult result, CaptureRequest request);
}
