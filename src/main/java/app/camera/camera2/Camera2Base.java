/*
 * Drives a Camera2 device from opening to closing: it opens the device, builds a regular, HDR or
 * constrained high-speed capture session, starts the repeating preview request, turns capture
 * results into face rectangles, and closes everything again. Control runs startPreview →
 * openDevice → CameraDevice.StateCallback.onOpened → createCameraSession →
 * sessionStateCallback.onConfigured → createPreviewRequest, and the exceptions caught along that
 * path are reported through openCameraFailed; stopPreview ends in closeDevice. Settings, handlers,
 * status objects and the camera lock all come from the CameraSettings held in cameraController, so
 * init must run before any other call. After openCamera, a 10-second timeout is posted on the
 * controller's handler. It is cancelled once the repeating request is issued; otherwise it reports
 * a failure if preview has not begun. Subclasses pick the session kind through isNormalSession and
 * supply the session and preview surfaces.
 */
package app.camera.camera2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorSpace;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.ColorSpaceProfiles;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorratec.camera.parameter.camera.CameraMode;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewExposureTime;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewWb;
import com.dorratec.camera.parameter.preview.PreviewZoom;
import com.dorratec.camera.parameter.preview.PreviewFloatParam;

import app.camera.preview.FaceDetect;
import camera.CameraState;
import app.camera.preview.PreviewSize;

import app.capture.control.FrameRateControl;
import app.capture.control.LensControl;
import app.capture.control.RecordFpsSizeConfig;
import app.capture.control.RecorderSurface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.camera.support.CameraLogger;
import app.camera.support.ColorUtils;
import app.camera.support.DeviceUtils;

/**
 * Base for the camera modes. Subclasses must supply isNormalSession, getOutputSurfaces and
 * getPreviewSurfaces, and may override onCaptureResult to read each completed result.
 */
public abstract class Camera2Base implements CameraModeHandler {

    //设备，会话，状态
    public CameraCaptureSession captureSession;

    /**
     * Holds the active session only when a SESSION_HIGH_SPEED session was configured. Requests for
     * it must be expanded with createHighSpeedRequestList before they are submitted.
     */
    public CameraConstrainedHighSpeedCaptureSession highSpeedSession;

    /**
     * Set in onOpened and nulled in closeDevice. The session-creating methods and
     * createPreviewRequest dereference it, so they only work between those two points.
     */
    public CameraDevice cameraDevice;

    /**
     * Characteristics of the camera id chosen in openDevice. They are also handed to the
     * controller, and are read later for the active array size and colour-space profiles.
     */
    public CameraCharacteristics characteristics;

    /**
     * Set by destroy. Once it is true, createCameraSession and openCameraFailed only release the
     * camera lock and return.
     */
    public boolean released = false;

    public CameraManager cameraManager;
    /**
     * Created fresh in each createPreviewRequest and null before the first one. getActiveArea and
     * toAfMode read it without a null check.
     */
    public CaptureRequest.Builder requestBuilder;

    //记录上一个镜头
    public PreviewId.LensType lastLensType = null;

    public CameraSettings cameraController;//配置信息

    /**
     * Posted by scheduleTimeout and removed by cancelTimeout. Because it is one shared Runnable,
     * removeCallbacks can cancel exactly the pending check.
     */
    public final Runnable timeoutTask = this::checkResultTimeout;//检查超时的

    /**
     * Receives the outcome of every createCaptureSession call made by the three session builders
     * below.
     */
    public final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            // A failed configuration is treated like a failed open. The full reset runs, which
            // also closes the device through stopPreview.
            CameraLogger.logFileInfo("session onConfigured Failed ");
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // HDR and low-light sessions are built as SESSION_REGULAR in createCameraSession. They
            // must therefore land in captureSession even when the subclass reports a non-normal
            // session.
            boolean isNormal = isNormalSession() || getHdrParam().isEnabled() || getNightParam().isEnabled();
            CameraLogger.logFileInfo("session onConfigured succeed ,isNormal=" + isNormal);
            // Both fields are cleared before the status check. A session that finishes configuring
            // while the device is closing is therefore never stored or used.
            captureSession = null;
            highSpeedSession = null;
            DeviceStatus deviceStatus = getDeviceStatus();
            if (deviceStatus.isClosed() || deviceStatus.isClosing()) {
                CameraLogger.logFileInfo("device is close or ing ,ignore session configured");
                return;
            }
            if (isNormal) {
                captureSession = session;
            } else {
                try {
                    // The cast only succeeds when createHighSpeedSession built the session. A
                    // mismatch between isNormalSession and the session actually built ends in an
                    // inner-error failure instead of a later ClassCastException.
                    highSpeedSession = (CameraConstrainedHighSpeedCaptureSession) session;
                } catch (Exception e) {
                    e.printStackTrace();
                    CameraLogger.logFileInfo("Session Configured failed=" + e);
                    openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
                    return;
                }
            }
            // The device counts as opened only once a session exists. The status moves from
            // DEVICE_OPEN_ING to DEVICE_OPEN_SUCCEED here, just before the preview request is
            // built.
            getDeviceStatus().set(DeviceStatus.StatusType.DEVICE_OPEN_SUCCEED);
            createPreviewRequest();
        }
    };

    /**
     * Shared callback for the preview's repeating requests. It updates faces, forwards results to
     * onCaptureResult, and finishes preview start-up through the white-balance check below.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public void onCaptureBufferLost(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull Surface target, long frameNumber) {
            CameraLogger.logVerbose("onCaptureBufferLost");
            super.onCaptureBufferLost(session, request, target, frameNumber);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            boolean isInited = ColorUtils.isInited();
            // With manual white balance (AWB off), the first frame alone does not mark preview as
            // running. ColorUtils must report it is initialised and have no pending update first.
            boolean isAWBModeOff = cameraController.getWbMode().get() == PreviewWbMode.WbMode.AWB_MODE_OFF;
            updateFaces(result);
            onCaptureResult(result, request);
            // Normal path: preview is marked PREVIEW_ING and any waiting SessionListener is
            // notified once, because releaseSessionListener clears it after calling it.
            if ((!isAWBModeOff || isInited) && !ColorUtils.pendingUpdate) {
                getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_ING);
                releaseSessionListener();
            } else if (!isAWBModeOff || requestBuilder != null) {
                cameraController.applyWbMode(requestBuilder, cameraController.getWbMode().get());
                setRepeatingCapture(requestBuilder, getCaptureCallback(), getCallbackHandler());
            } else {
                // Only reached when AWB is off and there is no request builder. The updating flag
                // is dropped, and the super call is skipped on this path.
                ColorUtils.updating = false;
                return;
            }
            super.onCaptureCompleted(session, request, result);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            CameraLogger.logVerbose("onCaptureFailed ");
            // Before preview is running, a failed frame releases the camera lock so the open
            // sequence does not keep holding it. Once previewing, failures are only logged.
            if (!getPreviewStatus().isPreviewing()) {
                releaseCameraLock();
            }
            super.onCaptureFailed(session, request, failure);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            // Partial results can already carry face statistics, so faces update here as well as
            // on completion.
            updateFaces(partialResult);
            super.onCaptureProgressed(session, request, partialResult);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
            CameraLogger.logVerbose("onCaptureSequenceAborted");
            super.onCaptureSequenceAborted(session, sequenceId);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
            super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }
    };

    /**
     * Runs 10 seconds after openCamera unless createPreviewRequest or openCameraFailed cancelled
     * it. It is reported as DEVICE_OPEN_FAILED_HIGH_FPS whatever the session kind, and only if
     * preview has still not started.
     */
    private void checkResultTimeout() {
        CameraLogger.logFileInfo("check result , time out");
        logConfig();
        // 打开超时
        if (!getPreviewStatus().isPreviewing()) {
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_HIGH_FPS, true);
        }
    }

    /**
     * Must be called before any other method. Nearly every method reaches state through
     * cameraController.
     */
    public void init(CameraSettings settings) {
        CameraLogger.logVerbose("init Camera2Base");
        this.cameraController = settings;
    }

    public void setCameraState(CameraState cameraState) {
        // CameraState is passed straight to init, so it is accepted wherever CameraSettings is
        // expected.
        init(cameraState);
    }

    /** A mode that reads its own kind of settings takes them here. */
    public void setParameters(CameraSettings settings) {
        init(settings);
    }

    /**
     * Mirror flag used to build faceMatrix. Together they form a cache that updateFaceMatrix
     * rebuilds only when the lens mirroring changes or no matrix exists yet.
     */
    public boolean mirrored;
    public Matrix faceMatrix;
    /**
     * Reused scratch rectangle and face list, so each face update allocates no new containers. The
     * same faces list instance is handed to getFaceDetect().set every time.
     */
    public final RectF faceRect = new RectF();
    public final List<FaceDetect.DetectedFace> faces = new ArrayList<>();

    /**
     * True when the subclass wants a SESSION_REGULAR session, false for SESSION_HIGH_SPEED. HDR
     * and low-light settings override this choice in createCameraSession and onConfigured.
     */
    public abstract boolean isNormalSession();

    /**
     * Writes a multi-line summary of the current settings to the file log. Exposure time and ISO
     * are added only under AE_OFF, and the WB value and range only under AWB_MODE_OFF. It assumes
     * camera mode, record size and the AE, AF, WB and flash params are all non-null.
     */
    public void logConfig() {
        StringBuilder info = new StringBuilder("camera config: \n");
        if (cameraController.getLensId() != null) {
            info.append(cameraController.getLensId().get().toString()).append("\n");
        }
        CameraMode.ModeType modeType = cameraController.getCameraMode().get();
        info.append("cameraMode: ").append(modeType.toString()).append("\n");

        // Reports which session field is set. When both are null, for example before onConfigured
        // or after closeSessions, it logs unknown.
        if (captureSession != null) {
            info.append("session: normal").append("\n");
        } else if (highSpeedSession != null) {
            info.append("session: high speed").append("\n");
        } else {
            info.append("session: unknown").append("\n");
        }

        RecordFpsSizeConfig.FpsSizeCase fpsSizeCase = cameraController.getRecordFpsSize().get();
        info.append("recordSize: ").append(fpsSizeCase.getSize()).append("\nfps: ").append(fpsSizeCase.getFps()).append("\ncapture: ").append(fpsSizeCase.getCapture()).append("\naeMode: ");

        PreviewAeMode.AeMode aeMode = cameraController.getAeMode().get();
        info.append(aeMode).append("\n");

        if (aeMode == PreviewAeMode.AeMode.AE_OFF) {
            PreviewExposureTime exposure = cameraController.getExposureTime();
            info.append("secRange: ").append(exposure.getRange()).append("\n").append("sec: ").append(exposure.get()).append("\n").append("isoRange: ");
            PreviewIso iso = cameraController.getIso();
            info.append(iso.getRange()).append("\n").append("iso: ").append(iso.get()).append("\n");
        }

        PreviewAfMode.AfMode afMode = cameraController.getAfMode().get();
        info.append("afMode: ").append(afMode).append("\nwbMode: ");

        PreviewWbMode.WbMode wbMode = cameraController.getWbMode().get();
        info.append(wbMode).append("\n");

        if (wbMode == PreviewWbMode.WbMode.AWB_MODE_OFF) {
            PreviewWb wb = cameraController.getWb();
            info.append("wbRange: ").append(wb.getRange()).append("\nwb: ").append(wb.get()).append("\n");
        }

        PreviewFlash.FlashType flashType = cameraController.getFlash().get();
        info.append("flash: ").append(flashType).append("\n");
        CameraLogger.logFileInfo(info.toString());
    }

    /**
     * Hook called for each completed capture result, after faces are updated and before the
     * white-balance check. The base version does nothing.
     */
    public void onCaptureResult(CaptureResult result, CaptureRequest request) {
    }

    /**
     * Central failure path for opening and starting preview. With needReset it cancels the timeout
     * and drops the pending SessionListener without notifying it. It then tells the controller and
     * runs stopPreview, which closes sessions and the device. In every non-released case it clears
     * controller state, releases the lock, and publishes the failure on both the device and
     * preview status.
     */
    public final void openCameraFailed(DeviceStatus.StatusType statusType, boolean needReset) {
        CameraLogger.logFileInfo("openCameraFailed, callback=" + needReset + ", statusType=" + statusType + ", thread = " + Thread.currentThread().getName());
        logConfig();

        // After destroy, only the lock is released. No status is broadcast and nothing else is
        // touched.
        if (released) {
            releaseCameraLock();
            return;
        }

        if (needReset) {
            cancelTimeout();
            sessionListener = null;
            cameraController.onOpenFailed(statusType);
            stopPreview();
        }
        cameraController.clearState();
        releaseCameraLock();
        getDeviceStatus().notifyStatus(statusType, needReset);
        getPreviewStatus().notifyStatus(PreviewStatus.StatusType.PREVIEW_ERROR, needReset);
    }

    /**
     * Converts face statistics from a result into preview-pixel rectangles. Each face goes from
     * sensor coordinates to the -1000..1000 space via mapFaceRect, then through faceMatrix into
     * preview coordinates. Nothing changes when face detection is disabled or the result has no
     * face key, so the last published list stays.
     */
    public void updateFaces(CaptureResult result) {
        if (!getFaceDetect().isEnabled()) {
            return;
        }
        CaptureResult captureResult = result;
        Face[] detectedFaces = captureResult.get(CaptureResult.STATISTICS_FACES);
        if (detectedFaces == null) {
            return;
        }

        // The list is cleared only when a face array is present. An empty array therefore
        // publishes an empty list, while a result without the key keeps the old faces.
        faces.clear();
        updateFaceMatrix();

        for (Face f : detectedFaces) {
            Rect bounds = mapFaceRect(getActiveArea(), f.getBounds());
            faceRect.set(bounds);
            // The Rect is copied into the float RectF so the matrix can transform it, then rounded
            // back into the same Rect that goes into DetectedFace.
            faceMatrix.mapRect(faceRect);
            faceRect.round(bounds);
            FaceDetect.DetectedFace face = new FaceDetect.DetectedFace(f.getId(), bounds);
            faces.add(face);
        }
        getFaceDetect().set(faces);
    }

    /**
     * Opens the camera chosen by the current lens. It returns quietly, with no status broadcast,
     * when the context, preview size or preview surface is missing, or when an open is already in
     * progress. A missing camera permission, by contrast, goes through the full failure path.
     */
    public void openDevice() {
        CameraLogger.logFileInfo("open Device start");
        Context context = cameraController.getContext();//获取上下文

        if (context == null) {
            CameraLogger.logFileInfo("context is null ,return!");
            return;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CameraLogger.logFileInfo("open device failed, current is not permission_granted!");
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_PERMISSION, true);
            return;
        }

        PreviewSize ps = getPreviewSize();

        if (ps.get() == null || getPreviewSurface() == null) {
            CameraLogger.logFileInfo("current is preview view=null or  preview surface=null, return");
            return;
        }

        CameraLogger.logFileInfo("openDevice ,Current DeviceStatus=" + getDeviceStatus().get());
        if (getDeviceStatus().isOpening()) {
            CameraLogger.logFileInfo("current is open  ing , return");
            return;
        }

        // Resets the controller core before the new open starts.
        prepareCamera();

        try {
            PreviewId.LensType mLensType = getLensId().get();
            CameraLogger.logFileInfo("mLensType =" + mLensType.toString());
            // A lens switch marks ColorUtils as uninitialised. Under manual white balance,
            // onCaptureCompleted then keeps re-applying the WB mode instead of declaring preview
            // running.
            if (mLensType != lastLensType) {
                ColorUtils.setInitState(false);
            }
            String cameraId;
            // A composite lens is opened by its physical id only when DeviceUtils allows it.
            // Otherwise the logical id is opened, and the session builders may route streams to
            // the physical camera instead.
            if (mLensType.mCompose && DeviceUtils.usePhysicalId()) {
                cameraId = String.valueOf(mLensType.mPhysicalId);
                CameraLogger.logFileInfo("openCamera: 使用物理镜头id: %s", cameraId);
            } else {
                cameraId = String.valueOf(mLensType.mLogicId);
                CameraLogger.logFileInfo("openCamera: 使用逻辑镜头id: %s", cameraId);
            }
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            cameraController.setCharacteristics(characteristics);
            // The status becomes DEVICE_OPEN_ING before openCamera. This makes a second openDevice
            // call bail out at the isOpening check until the open finishes or fails.
            getDeviceStatus().set(DeviceStatus.StatusType.DEVICE_OPEN_ING);
            //打开设备
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    CameraLogger.logFileInfo("device open succeed ");
                    cameraDevice = camera;
                    // A null listener means no SessionListener is notified for the session created
                    // by a normal open.
                    createCameraSession(null);
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    CameraLogger.logFileInfo("device disconnected");
                    // A disconnect only tears down through stopPreview. No failure status is
                    // published here.
                    stopPreview();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    CameraLogger.logFileInfo("device on Error ,error type=" + error);
                    logConfig();
                    // High-speed opens report every device error as a high-fps failure. Normal
                    // opens map the CameraDevice.StateCallback codes: 1 and 2 (camera or max
                    // cameras in use) become IN_USED, and 3, 4 and 5 (disabled, device, service)
                    // become INNER_ERROR. Any other code is only logged.
                    if (!isNormalSession()) {
                        openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_HIGH_FPS, true);
                    } else {
                        if (error == 1 || error == 2) {
                            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_IN_USED, true);
                        } else if (error == 4 || error == 3 || error == 5) {
                            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
                        }
                    }
                }
            }, getCallbackHandler());
            // The timeout is armed after openCamera returns, not when the device opens. The whole
            // sequence, up to the repeating request in createPreviewRequest, must finish within 10
            // seconds.
            scheduleTimeout();
        } catch (Exception e) {
            // Catches exceptions from getCameraCharacteristics or openCamera, such as an unknown
            // id or access errors, and reports them as an inner failure.
            CameraLogger.logFileInfo("device open fail e=" + e);
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
        }

    }

    /**
     * Acquires the core lock only when getLock() returns null. That way closeDevice's finally
     * block always has a lock to release, whether or not one was held on entry.
     */
    public final void ensureCamera() {
        if (cameraController.core.getLock() == null) {
            cameraController.core.acquireLock();
        }
    }

    public final void releaseCameraLock() {
        cameraController.core.releaseLock();
    }

    //销毁,释放相关信息
    @Override
    public void destroy() {
        CameraLogger.logVerbose("destroy---");
        cameraController.stopPreview();
        cameraController.release();
        released = true;
    }

    public final void prepareCamera() {
        cameraController.core.reset();
    }

    public final void cancelTimeout() {
        // Does nothing when the controller has no handler. The same applies in scheduleTimeout.
        if (getHandler() != null) {
            getHandler().removeCallbacks(timeoutTask);
        }
    }

    //停止预览
    @Override
    public void stopPreview() {
        CameraLogger.logVerbose("stopPreview");
        cameraController.stopPreview();
        closeDevice();
    }

    //开始预览
    @Override
    public void startPreview() {
        CameraLogger.logVerbose("startPreview");
        cameraController.startPreview();
        openDevice();
    }

    //通知并清除会话监听
    public final void releaseSessionListener() {
        if (sessionListener != null) {
            sessionListener.onSessionReady();
            sessionListener = null;
        }
    }

    public final void scheduleTimeout() {
        if (getHandler() != null) {
            // Any earlier pending check is removed first, so only one timeout is ever queued. 10 *
            // 1000 is the delay in milliseconds, which is 10 seconds.
            getHandler().removeCallbacks(timeoutTask);
            getHandler().postDelayed(timeoutTask, 10 * 1000);
        }
    }

    /**
     * Set by createCameraSession. It is notified by releaseSessionListener and cleared without
     * notice by openCameraFailed.
     */
    public SessionListener sessionListener;

    //关闭, 创建session 会话==========================
    public void createCameraSession(SessionListener listener) {
        if (released) {
            releaseCameraLock();
            return;
        }

        boolean isNormalSession = isNormalSession();
        this.sessionListener = listener;
        boolean isHdr = getHdrParam().isEnabled();
        boolean isLowLight = getNightParam().isEnabled();
        CameraLogger.logFileInfo("createCameraSession start ,isNormal=" + isNormalSession + ",isHdr =" + isHdr + ",listener=null?" + (listener == null));
        if (isHdr) {
            createHdrSession(getHdrParam().get());//hdr相关的设置
        } else if (isLowLight) {
            createNormalSession();
        } else {
            if (isNormalSession) {
                createNormalSession();
            } else {
                createHighSpeedSession();
            }
        }

    }

    //创建会话,hdr
    public final void createHdrSession(long hdr) {
        try {
            if (Build.VERSION.SDK_INT < 33) {
                openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
                return;
            }
            List<OutputConfiguration> configs = new ArrayList<>();
            PreviewId.LensType lensType = getLensId().get();

            List<Surface> surfaceList = getOutputSurfaces();
            CameraLogger.logFileInfo("session surface count: " + surfaceList.size());
            for (Surface surface : surfaceList) {
                OutputConfiguration config = new OutputConfiguration(surface);
                // Applies when the logical camera was opened for a composite lens whose logical
                // zoom is off. Each stream is then bound to the lens's physical camera through the
                // logical device.
                if (lensType.mCompose && !lensType.mLogicZoomOpen && !DeviceUtils.usePhysicalId()) {
                    CameraLogger.logFileInfo("configHdrSession: 配置物理镜头: %s", lensType.mPhysicalId);
                    config.setPhysicalCameraId(String.valueOf(lensType.mPhysicalId));
                }
                config.setDynamicRangeProfile(DynamicRangeProfiles.HLG10);//设置HDR配置文件
                configs.add(config);
            }
            SessionConfiguration sessionConfig = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, configs, getCallbackExecutor(), sessionStateCallback);
            cameraDevice.createCaptureSession(sessionConfig);
        } catch (Exception e) {
            e.printStackTrace();
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
        }
    }

    //高帧率
    public final void createHighSpeedSession() {
        try {
            CameraLogger.logFileInfo("create high session lensType=" + getLensId().get().toString() + "，VERSION.SDK=" + Build.VERSION.SDK_INT);
            List<OutputConfiguration> configs = new ArrayList<>();
            List<Surface> surfaceList = getOutputSurfaces();
            CameraLogger.logFileInfo("session surface count: " + surfaceList.size());
            for (Surface surface : surfaceList) {
                configs.add(new OutputConfiguration(surface));
            }
            SessionConfiguration sessionConfig = new SessionConfiguration(SessionConfiguration.SESSION_HIGH_SPEED, configs, getCallbackExecutor(), sessionStateCallback);
            cameraDevice.createCaptureSession(sessionConfig);
        } catch (Exception e) {
            CameraLogger.logFileInfo("session create failed,e=" + e);
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
        }
    }

    //普通会话
    public final void createNormalSession() {
        try {
            PreviewId.LensType lensType = getLensId().get();
            CameraLogger.logFileInfo("create normal session lensType=" + lensType.toString() + "，VERSION.SDK=" + Build.VERSION.SDK_INT);
            List<OutputConfiguration> configs = new ArrayList<>();
            List<Surface> surfaceList = getOutputSurfaces();
            CameraLogger.logFileInfo("session surface count: " + surfaceList.size());
            for (Surface surface : surfaceList) {
                OutputConfiguration config = new OutputConfiguration(surface);
                if (lensType.mCompose && !lensType.mLogicZoomOpen && !DeviceUtils.usePhysicalId()) {
                    CameraLogger.logFileInfo("configNormalSession: 配置物理镜头: %s", lensType.mPhysicalId);
                    config.setPhysicalCameraId(String.valueOf(lensType.mPhysicalId));
                }
                configs.add(config);
            }
            SessionConfiguration sessionConfig = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, configs, getCallbackExecutor(), sessionStateCallback);
            // The colour space must be set on the configuration before createCaptureSession
            // consumes it.
            applySrgbColorSpace(sessionConfig);
            cameraDevice.createCaptureSession(sessionConfig);
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logFileInfo("session create failed,e=" + e);
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
        }
    }

    public abstract List<Surface> getOutputSurfaces();

    /**
     * Requests sRGB only for standard-dynamic-range video sessions. It skips photo modes, HDR, low
     * light, devices DeviceUtils marks as unsupported, and cameras that publish no colour-space
     * profiles. sRGB is set only when listed for the STANDARD profile.
     */
    public final void applySrgbColorSpace(SessionConfiguration sessionConfig) {
        if (!DeviceUtils.supportsColorSpace()) {
            return;
        }
        // Only apply for SDR
        if (!cameraController.getCameraMode().isVideoMode() || getHdrParam().isEnabled() || getNightParam().isEnabled()) {
            return;
        }
        ColorSpaceProfiles profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_COLOR_SPACE_PROFILES);
        if(profiles == null){
            return;
        }
        if (profiles.getSupportedColorSpacesForDynamicRange(ImageFormat.UNKNOWN, DynamicRangeProfiles.STANDARD).contains(ColorSpace.Named.SRGB)) {
            sessionConfig.setColorSpace(ColorSpace.Named.SRGB);
        }
    }


    /**
     * 创建预览请求, 设置部分状态
     */
    public final void createPreviewRequest() {

        // Builds the preview request for the freshly configured session and starts it repeating.
        // Success cancels the open timeout and releases the camera lock. Any exception goes
        // through openCameraFailed.
        try {
            CameraLogger.logFileInfo("create preview builder ");
            // PREVIEW_START only marks the request as issued. PREVIEW_ING is set later in
            // onCaptureCompleted.
            if (!getPreviewStatus().isPreviewing()) {
                getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_START);
            }

            CameraMode mode = cameraController.getCameraMode();
            PreviewId id = getLensId();
            // Video uses TEMPLATE_RECORD unless the lens needs the preview template and the device
            // allows it. applyRecordRequest runs after continuous-video AF is set, so any AF value
            // it writes takes precedence.
            if (mode.isVideoMode()) {
                if (id.needsPreviewTemplate() && DeviceUtils.allowsPreviewTemplate()) {
                    requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                } else {
                    requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                }
                cameraController.initRecordRequest(requestBuilder);
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                cameraController.applyRecordRequest(requestBuilder);
            } else {
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }

            // Only the subclass's preview surfaces become targets. Outputs configured in the
            // session but absent from this list receive no frames from the repeating request.
            List<Surface> surfaceList = getPreviewSurfaces();
            CameraLogger.logFileInfo("preview surface count: " + surfaceList.size());
            for (Surface surface : surfaceList) {
                requestBuilder.addTarget(surface);
            }

            // 切换镜头后重置缩放
            if (lastLensType != id.get() && id.needsZoomReset()) {
                PreviewFloatParam zoomParam = cameraController.getZoomParam();
                zoomParam.set(zoomParam.getRange().getLower());
            }

            cameraController.applyPreviewRequest(requestBuilder);
            // Reads the AF mode back from the builder, so the published mode matches what the
            // request actually carries.
            cameraController.getAfMode().set(toAfMode());//设置afMode

            if (captureSession != null) {//如果不为空,则重复请求配置
                CameraLogger.logFileInfo("start normal preview");
                captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, getCallbackHandler());
            }

            if (highSpeedSession != null) {
                CameraLogger.logFileInfo("start high preview");
                // A constrained high-speed session accepts only the request list from
                // createHighSpeedRequestList, submitted as a repeating burst.
                List<CaptureRequest> highSpeedList = highSpeedSession.createHighSpeedRequestList(requestBuilder.build());
                highSpeedSession.setRepeatingBurst(highSpeedList, captureCallback, getCallbackHandler());
            }

            // Updated only after the repeating request is submitted. A failed start leaves the
            // previous lens recorded, so the zoom reset runs again on the next attempt.
            lastLensType = id.get();
            CameraLogger.logFileInfo("start preview succeed");
            logConfig();
            cancelTimeout();//清理超时信息
            releaseCameraLock();
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logFileInfo("start preview failed e=" + e);
            openCameraFailed(DeviceStatus.StatusType.DEVICE_OPEN_FAILED_INNER_ERROR, true);
        }
    }

    /**
     * Maps the builder's CONTROL_AF_MODE to the app enum. Modes outside the five listed, such as
     * EDOF, give null. The int unboxing needs the key to be set, which createPreviewRequest always
     * does first.
     */
    public final PreviewAfMode.AfMode toAfMode() {
        int afMode = requestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
        switch (afMode) {
            case CaptureRequest.CONTROL_AF_MODE_OFF:
                return PreviewAfMode.AfMode.AF_OFF;
            case CaptureRequest.CONTROL_AF_MODE_AUTO:
                return PreviewAfMode.AfMode.AF_AUTO;
            case CaptureRequest.CONTROL_AF_MODE_MACRO:
                return PreviewAfMode.AfMode.AF_MACRO;
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                return PreviewAfMode.AfMode.AF_CONTINUE_VIDEO;
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                return PreviewAfMode.AfMode.AF_CONTINUE_PICTURE;
            default:
                return null;
        }
    }

    //重复拍摄获取信息
    @Override
    public void startRepeatingCapture() {//启动连续拍摄
        // The request carries the settings changed since the preview started.
        if (requestBuilder != null) cameraController.applyPreviewRequest(requestBuilder);
        setRepeatingCapture(getPreviewBuilder(), getCaptureCallback(), getCallbackHandler());
    }

    //停止重复拍摄
    public void stopRepeatingCapture() {
        CameraLogger.logVerbose("stop Repeating Capture ");
        try {
            if (!getPreviewStatus().isPreviewing()) {
                CameraLogger.logVerbose("current is not preview ing ,return ");
                return;
            }
            if (captureSession != null) {
                captureSession.stopRepeating();
                CameraLogger.logVerbose("stop Normal Repeating Capture---succeed");
            }

            if (highSpeedSession != null) {
                highSpeedSession.stopRepeating();
                CameraLogger.logVerbose("stop High Repeating Capture---succeed");
            }
        } catch (Exception e) {
            CameraLogger.logVerbose("stop Repeating Capture failed e=" + e);
        }
    }

    //单次拍摄
    public void setOnceCapture(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback captureCallback, Handler handler) {
        CameraLogger.logVerbose("set Once Capture");
        try {
            if (builder == null || captureCallback == null || handler == null) {
                CameraLogger.logVerbose("current is invalid parameter,return");
                return;
            }
            if (captureSession != null) {
                captureSession.capture(builder.build(), captureCallback, handler);
                CameraLogger.logVerbose("update normal once Capture---succeed");
            }
            if (highSpeedSession != null) {
                List<CaptureRequest> list = highSpeedSession.createHighSpeedRequestList(builder.build());
                highSpeedSession.captureBurst(list, captureCallback, handler);
                CameraLogger.logVerbose("update high once Capture---succeed");
            }
        } catch (Exception e) {
            CameraLogger.logFileInfo("set once Capture error e=" + e);
        }
    }

    //启动连续拍摄,  重复设置
    public void setRepeatingCapture(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback captureCallback, Handler handler) {
        CameraLogger.logVerbose("set Repeating Capture ");
        try {
            if (builder == null || captureCallback == null || handler == null) {
                CameraLogger.logVerbose("current is invalid parameter,return");
                return;
            }
            if (captureSession != null) {
                captureSession.setRepeatingRequest(builder.build(), captureCallback, handler);
                CameraLogger.logVerbose("set normal Repeating Capture---succeed");
            }
            if (highSpeedSession != null) {
                List<CaptureRequest> list = highSpeedSession.createHighSpeedRequestList(builder.build());
                highSpeedSession.setRepeatingBurst(list, this.captureCallback, getCallbackHandler());
                CameraLogger.logVerbose("set high Repeating Capture---succeed");
            }
        } catch (Exception e) {
            CameraLogger.logFileInfo("set Repeating Capture failed e=" + e);
        }
    }

    public Handler getHandler() {
        return cameraController.getHandler();
    }

    public Handler getCallbackHandler() {
        return cameraController.getCallbackHandler();
    }

    /**
     * Returns the live builder, not a copy. Changes made by callers show up in the next request
     * built from it.
     */
    public CaptureRequest.Builder getPreviewBuilder() {
        return requestBuilder;
    }

    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return captureCallback;
    }

    public FaceDetect getFaceDetect() {
        return cameraController.getFaceDetect();
    }

    public PreviewFlash getFlash() {
        return cameraController.getFlash();
    }

    public PreviewZoom getZoom() {
        return cameraController.getZoom();
    }

    public PreviewId getLensId() {
        return cameraController.getLensId();
    }

    public PreviewStatus getPreviewStatus() {
        return cameraController.getPreviewStatus();
    }

    public Surface getPreviewSurface() {
        return cameraController.getPreviewSurface();
    }

    public abstract List<Surface> getPreviewSurfaces();

    public PreviewSize getPreviewSize() {
        return cameraController.getPreviewSize();
    }

    /**
     * Device status, executor and the HDR, night, record and AF params come from the controller's
     * core object. The other getters come straight from the controller.
     */
    public DeviceStatus getDeviceStatus() {
        return cameraController.core.getDeviceStatus();
    }

    public Executor getCallbackExecutor() {
        return cameraController.core.getExecutor();
    }

    public FrameRateControl getHdrParam() {
        return cameraController.core.getHdrParam();
    }

    public LensControl getNightParam() {
        return cameraController.core.getNightParam();
    }

    public RecordFpsSizeConfig getRecordParam() {
        return cameraController.core.getRecordParam();
    }

    public RecorderSurface getAfParam() {
        return cameraController.core.getAfParam();
    }

    /**
     * Returns the region face bounds are measured against. A crop region set on the request is
     * returned unchanged. Otherwise the active array size is shifted to start at 0,0, for example
     * (8, 8, 4040, 3040) becomes (0, 0, 4032, 3032). Requires requestBuilder and characteristics
     * to be set.
     */
    public final Rect getActiveArea() {
        Rect activeArea = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        if (activeArea != null) {
            return activeArea;
        } else {
            activeArea = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        }
        activeArea.right -= activeArea.left;
        activeArea.left = 0;
        activeArea.bottom -= activeArea.top;
        activeArea.top = 0;
        return activeArea;
    }

    /**
     * Builds the transform from the -1000..1000 face space to preview pixels: flip y when
     * mirrored, rotate 180 (which together flip only x), scale by size/2000, then move the origin
     * to the centre. On a 1080×1920 preview, (-500, -500) maps to (270, 480), or to (810, 480)
     * when mirrored. The cached matrix is not rebuilt when only the preview size changes.
     */
    public void updateFaceMatrix() {
        boolean currentMirrored = getLensId().isMirrored();
        if (mirrored != currentMirrored || faceMatrix == null) {
            mirrored = currentMirrored;
            Matrix m = new Matrix();
            m.setScale(1.0F, mirrored ? -1.0F : 1.0F);
            int rotation = mirrored ? 180 : 0;
            m.postRotate(rotation);
            m.postScale((float) getPreviewSize().getWidth() / 2000.0F, (float) getPreviewSize().getHeight() / 2000.0F);
            m.postTranslate((float) getPreviewSize().getWidth() / 2.0F, (float) getPreviewSize().getHeight() / 2.0F);
            faceMatrix = m;
        }
    }

    /**
     * Normalises sensor bounds against the area into -1000..1000, clamped at both ends. With an
     * area 4000 wide, left 1000 gives 1000/3999 ≈ 0.25006, then 500 after scaling by 2000, then
     * -500 after subtracting 1000. Right 3000 gives 500 the same way. An area one pixel wide or
     * high divides by zero.
     */
    public final Rect mapFaceRect(Rect activeArea, Rect rect) {
        double left = (double) (rect.left - activeArea.left) / (double) (activeArea.width() - 1);
        double top = (double) (rect.top - activeArea.top) / (double) (activeArea.height() - 1);
        double right = (double) (rect.right - activeArea.left) / (double) (activeArea.width() - 1);
        double bottom = (double) (rect.bottom - activeArea.top) / (double) (activeArea.height() - 1);
        int l = Math.min(Math.max((int) (left * 2000.0) - 1000, -1000), 1000);
        int t = Math.min(Math.max((int) (top * 2000.0) - 1000, -1000), 1000);
        int r = Math.min(Math.max((int) (right * 2000.0) - 1000, -1000), 1000);
        int b = Math.min(Math.max((int) (bottom * 2000.0) - 1000, -1000), 1000);
        return new Rect(l, t, r, b);
    }

    /**
     * 关闭,会话,清除会话
     */
    public void closeSessions() {//关闭会话
        // Closes both session slots and nulls them. Either may be null, since closeSession ignores
        // null.
        CameraLogger.logFileInfo("closeCameraSession");
        closeSession(captureSession);
        closeSession(highSpeedSession);
        captureSession = null;
        highSpeedSession = null;
    }

    //关闭单个会话
    public final void closeSession(@Nullable CameraCaptureSession session) {
        if (session == null) {
            return;
        }
        try {
            // Exceptions from close are logged, not propagated, so closeDevice keeps going even
            // when a session fails to close.
            session.close();
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logFileInfo(session.getClass().getSimpleName() + "stopRepeating failed e=" + e);
        }
    }

    //关闭设备
    public void closeDevice() {//关闭设备操作
        DeviceStatus deviceStatus = getDeviceStatus();
        CameraLogger.logFileInfo("closeDevice, Current DeviceStatus=" + deviceStatus.get());
        if (deviceStatus.isClosed() || deviceStatus.isClosing()) {
            CameraLogger.logFileInfo("current is close or ing ,return");
            return;
        }
        prepareCamera();
        CameraLogger.logFileInfo("close device start");

        try {
            getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_STOP);
            closeSessions();//关闭会话
            getDeviceStatus().set(DeviceStatus.StatusType.DEVICE_CLOSE_ING);//设置设备状态为关闭中
            //开始关闭设备
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
                CameraLogger.logFileInfo("close device ,succeed");
            }
            getDeviceStatus().set(DeviceStatus.StatusType.DEVICE_CLOSE);
            CameraLogger.logFileInfo("close device finish");
        } catch (Exception e) {
            CameraLogger.logFileInfo("close device failed e=" + e.toString());
            getDeviceStatus().set(DeviceStatus.StatusType.DEVICE_CLOSE);
            getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_STOP);
        } finally {
            // Runs on every path past the early return: a lock is acquired if none is held, then
            // released, so the close never leaves the lock held.
            ensureCamera();
            releaseCameraLock();
        }
    }

    /**
     * Callback for the caller of createCameraSession. It fires once, when the first capture after
     * that session passes the preview-ready check in onCaptureCompleted.
     */
    public interface SessionListener {
        void onSessionReady();
    }

}
