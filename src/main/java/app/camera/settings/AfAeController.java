/*
 * Keeps the preview's auto-exposure and autofocus points and lock flags in step between the camera
 * mask canvas, the camera mode parameters and the settings panel. attachListeners wires the camera
 * callbacks. AF/AE mode changes set the lock flags, and canvas point moves store the point.
 * Preview touches run the tap/long-press state machine in onTouchPoint, which ends in an
 * AfModeRequest. Points are kept as normalized PanelPositions tagged with the orientation they
 * were taken in, and are rotated by 90 degrees when read out for the other orientation. syncState
 * refreshes support flags and points once the preview surface is configured.
 */
package app.camera.settings;

import android.graphics.PointF;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.remote.LockedPoint;
import app.remote.PanelPosition;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataLogic;
import app.util.ui.LiveDataUtils;

import camera.control.CameraStatusParam;
import log.Logger;
import request.AfModeRequest;

import com.dorratec.android.CameraSet;
import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;

public class AfAeController extends CameraStatusParam {

    /**
     * Combined lock flag, recomputed in setAeLock and setAfLock from the camera's AF and AE mode
     * parameters rather than from the flag passed in.
     */
    public final MutableLiveData<Boolean> aeAfLocked = new MutableLiveData<>(false);

    /**
     * Emitted only for lock changes reported by the camera (fromCanvas true); a local
     * setAfLock(..., false) changes afLocked without touching these.
     */
    public final MutableLiveData<Boolean> aeLockLive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> afLockLive = new MutableLiveData<>(false);

    // 对外暴露的实时属性
    public final MutableLiveData<Boolean> aePointSupportLive = new MutableLiveData<>();
    public final MutableLiveData<PanelPosition> aePointLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> afSupportLive = new MutableLiveData<>();
    public final MutableLiveData<PanelPosition> afPointLive = new MutableLiveData<>();

    /**
     * Default to the preview centre in landscape frame until a point is set; the point-state
     * suppliers read these fields directly, not the live values.
     */
    public PanelPosition aePointNormalized = new PanelPosition(.5f, .5f, true);
    public PanelPosition afPointNormalized = new PanelPosition(.5f, .5f, true);

    /**
     * Read through isLandScreen, where an unset value counts as portrait.
     */
    public final LiveData<Boolean> landScreen;

    public boolean aeLocked;
    public boolean afLocked;

    public boolean isAePointEnabled() {
        return aePointEnabled;
    }
    public boolean isAfPointEnabled() {
        return afPointEnabled;
    }

    /**
     * Set only by setAeSupported and setAfSupported; afPointEnabled gates all touch handling in
     * onTouchPoint, and both flags gate point sync in syncState.
     */
    public boolean aePointEnabled;
    public boolean afPointEnabled;

    public final LiveData<LockedPoint> afPointState;
    public final LiveData<LockedPoint> aePointState;

    /**
     * Chooses the mask state to request from the mask's current state and the press type, records
     * the new AF point and lock locally, then sends the point to the camera; with AF points
     * unsupported the touch is ignored.
     */
    public void onTouchPoint(PanelPosition normalized, boolean longPressed) {
        if (afPointEnabled) {
            MaskAeAf.AeAfType afStatus = cameraSet.getMaskAeAf().get();
            // A mask with no state yet is treated as hidden, so a long press on it is rejected and
            // a tap shows the point.
            if (afStatus == null) {
                afStatus = MaskAeAf.AeAfType.AE_AF_HIDE;
            }
            MaskAeAf.AeAfType targetAfStatus = null;

            switch (afStatus) {
                case AF_LOCK:
                case AE_AF_LOCK:
                    // A locked point must first be unlocked by a tap; returning here leaves the
                    // local point and lock unchanged and sends nothing.
                    if (longPressed) {
                        Logger.error("锁定状态下只能先解锁！");
                        return;
                    }
                    targetAfStatus = MaskAeAf.AeAfType.AF_UNLOCK;
                    break;
                case AF_HIDE:
                case AE_AF_RESET:
                case AE_AF_HIDE:
                    if (longPressed) {
                        Logger.error("隐藏的时候要先显示！");
                        return;
                    }

                    targetAfStatus = MaskAeAf.AeAfType.AF_SHOW;
                    break;
                // 下面的都为非锁定状态
                default:
                    // For a visible, unlocked point a long press locks it at the new place and a
                    // tap just moves it.
                    targetAfStatus = longPressed ? MaskAeAf.AeAfType.AF_LOCK : MaskAeAf.AeAfType.AF_SHOW;
                    break;
            }

            // The lock flag is stored without emitting afLockLive, which follows only when the
            // camera reports its AF mode through onAfModeChanged; the point, by contrast, is
            // emitted at once.
            setAfLock(longPressed, false);
            setAfPoint(normalized.getX(), normalized.getY(), normalized.isLandscape(), true);
            sendAfPoint(normalized, targetAfStatus);
        }
    }

    public void onPointTouched(PanelPosition normalized, boolean longPressed) {
    }

    public AfAeController(CameraSet cameraSet, LiveData<Boolean> landScreen) {
        super(cameraSet);
        this.landScreen = landScreen;

        // Each state is built from a supplier that reads the plain fields, with the point and lock
        // live values as sources; each setter assigns its field before setting the live value, so
        // the supplier sees the new value.
        afPointState = LiveDataLogic.combineSupplierDefault(null, this::getAfPointState,
                afPointLive, afLockLive);
        aePointState = LiveDataLogic.combineSupplierDefault(null, this::getAePointState,
                aePointLive, aeLockLive);

    }

    private LockedPoint getAePointState() {
        PanelPosition ae = aePointNormalized;
        if (ae == null) return null;

        // A portrait point is turned into landscape frame, so the LockedPoint is always
        // landscape-relative: portrait (0.2, 0.3) becomes (0.3, 0.8).
        PointF point = new PointF(ae.getX(), ae.getY());
        if (!ae.isLandscape()) {
            point = rotatePointCw(point);
        }
        return new LockedPoint(point.x, point.y, aeLocked);
    }

    private LockedPoint getAfPointState() {
        PanelPosition af = afPointNormalized;
        if (af == null) return null;
        PointF point = new PointF(af.getX(), af.getY());
        if (!af.isLandscape()) {
            point = rotatePointCw(point);
        }
        return new LockedPoint(point.x, point.y, afLocked);
    }

    /**
     * AF/AE mode listeners drive the lock flags, while the mask callbacks feed canvas-side point
     * moves and raw touches back into this controller.
     */
    @Override
    public void attachListeners(CameraSet cameraSet) {
        cameraSet.getPreviewAfMode().addListener(this::onAfModeChanged);
        cameraSet.getPreviewAeMode().addListener(this::onAeModeChanged);
        this.cameraSet.getMaskAeAf().setOnAePointChanged(this::onAePointTouched);
        this.cameraSet.getMaskAeAf().setOnAfPointChanged(this::onAfPointTouched);
        this.cameraSet.getMaskAeAf().setOnPointTouched(this::onPreviewTouched);
    }

    /**
     * Turns a normalized point 90 degrees clockwise, (x, y) to (y, 1 - x); rotatePointCcw is its
     * inverse, taking (0.3, 0.8) back to (0.2, 0.3).
     */
    public final PointF rotatePointCw(PointF point) {
        if (point == null) return null;
        // 顺时针90
        return new PointF(point.y, 1 - point.x);
    }

    public final PointF rotatePointCcw(PointF point) {
        if (point == null) return null;
        // 逆时针90
        return new PointF(1 - point.y, point.x);
    }

    /**
     * Only continuous video focus counts as unlocked; every other AF mode, including the AF_AUTO
     * that lockAf(true) requests, marks AF as locked.
     */
    private void onAfModeChanged(PreviewAfMode.AfMode afMode, int time) {
        switch (afMode) {
            case AF_CONTINUE_VIDEO:
                setAfLock(false, true);
                break;
            default:
                setAfLock(true, true);
                // 变成非自动，说明被锁定
                break;
        }
    }

    /**
     * Only AE_LOCK_CANCEL counts as unlocked; any other AE mode marks exposure as locked.
     */
    private void onAeModeChanged(PreviewAeMode.AeMode aeMode, int time) {
        switch (aeMode) {
            case AE_LOCK_CANCEL:
                setAeLock(false, true);
                break;
            default:
                setAeLock(true, true);
                break;
        }
    }

    /**
     * Canvas touches carry no orientation, so they are tagged with the current screen orientation
     * before entering the touch state machine.
     */
    private void onPreviewTouched(PointF normalized, boolean longPressed) {
        onTouchPoint(new PanelPosition(normalized.x, normalized.y, isLandScreen()), longPressed);
    }

    // ================ 接受canvas新状态 -> 回写内部值，更新panel； ===============
    private void onAePointTouched(PointF canvasPoint) {
        // Canvas-moved points are taken as being in the current screen orientation and are emitted
        // to the panel.
        setAePointF(canvasPoint, isLandScreen());
    }

    private void onAfPointTouched(PointF canvasPoint) {
        setAfPointF(canvasPoint, isLandScreen());
    }


    /**********
     * 收到锁定， 丢请求给canvas
     */
    public void lockAf(boolean isLocked) {
        // Only a request is sent; afLocked and afLockLive change when the camera reports the new
        // mode back through onAfModeChanged.
        new AfModeRequest.AnalysisBuilder()
                .setAfMode(isLocked ? PreviewAfMode.AfMode.AF_AUTO : PreviewAfMode.AfMode.AF_CONTINUE_VIDEO)
                .send(cameraSet);
    }

    public void lockAe(boolean isLocked) {
        // Same pattern for exposure: AE_LOCK or AE_LOCK_CANCEL is requested, and the flags follow
        // later through onAeModeChanged.
        new AfModeRequest.AnalysisBuilder()
                .setAeMode(isLocked ? PreviewAeMode.AeMode.AE_LOCK : PreviewAeMode.AeMode.AE_LOCK_CANCEL)
                .send(cameraSet);
    }

    @Override
    public void onPreviewingChanged(@Nullable Boolean configured) {
        // A null flag counts as not configured, so no sync happens.
        if (BooleanParser.unboxOrDefault(configured, false)) {
            //预览Surface配置成功后，才需要去同步预览状态
            syncState();
        }
    }

    public LiveData<Boolean> getAeLockLive() {
        return aeLockLive;
    }

    public LiveData<Boolean> getAfLockLive() {
        return afLockLive;
    }

    /**
     * Last AE point as the mask holds it; syncState treats it as being in the current screen
     * orientation.
     */
    public final PointF getAeLastPoint() {
        return cameraSet.getMaskAeAf().getAePoint();
    }

    public final PointF getAfLastPoint() {
        return cameraSet.getMaskAeAf().getAfPoint();
    }

    /**
     * Converts a stored point into the current screen's frame. When the orientations differ, a
     * portrait point is rotated clockwise for a landscape screen, and a landscape point
     * counter-clockwise for a portrait one. For example, portrait (0.2, 0.3) on a landscape screen
     * becomes (0.3, 0.8). Null stays null.
     */
    public final PointF toLandPoint(PanelPosition panelPosition) {
        if (panelPosition == null) {
            return null;
        }

        PointF point = new PointF(panelPosition.getX(), panelPosition.getY());
        if (panelPosition.isLandscape() != isLandScreen()) {

            if (isLandScreen()) {
                point = rotatePointCw(point);
            } else {
                point = rotatePointCcw(point);
            }
        }
        return point;
    }



    /**
     * Sends two requests with no point, the unlock before the hide.
     */
    public void resetAeAf() {
        sendAePoint(null, MaskAeAf.AeAfType.AE_AF_UNLOCK);
        sendAePoint(null, MaskAeAf.AeAfType.AE_AF_HIDE);
    }

    /**
     * aeLocked is always updated, aeLockLive only for camera-originated changes; aeAfLocked
     * ignores isLocked and is recomputed from the camera's AF and AE mode parameters.
     */
    public final void setAeLock(boolean isLocked, boolean fromCanvas) {
        aeLocked = isLocked;
        if(fromCanvas) {
            LiveDataUtils.setValueIfChanged(aeLockLive, isLocked);
        }

        LiveDataUtils.setValueIfChanged(aeAfLocked,
                cameraSet.getPreviewAfMode().isLocked() || cameraSet.getPreviewAeMode().isLocked());
    }

    public final void setAeSupported(boolean supported) {
        aePointEnabled = supported;

        LiveDataUtils.setValueIfChanged(aePointSupportLive, supported);
    }

    public final void setAfSupported(boolean supported) {
        afPointEnabled = supported;

        LiveDataUtils.setValueIfChanged(afSupportLive, supported);
    }

    public final void setAePoint(float x, float y, boolean isLandinscape, boolean fromCanvas) {
        Logger.debug("setAePoint %s, %s, land: %s", x, y, isLandinscape);

        // The stored point is replaced before it is emitted, so aePointState's supplier reads the
        // new point; with fromCanvas false nothing is emitted.
        aePointNormalized = new PanelPosition(x, y, isLandinscape);

        if(fromCanvas) {
            LiveDataUtils.setValueIfChanged(aePointLive, aePointNormalized);
        }
    }

    public final void setAePointF(PointF point, boolean isLandinscape) {
        // A null point is ignored, which keeps the previous point when the mask has none.
        if (point != null) {
            setAePoint(point.x, point.y, isLandinscape, true);
        }
    }

    public final void setAfLock(boolean locked, boolean fromCanvas) {
        afLocked = locked;
        if(fromCanvas) {
            LiveDataUtils.setValueIfChanged(afLockLive, locked);
        }
        LiveDataUtils.setValueIfChanged(aeAfLocked,
                cameraSet.getPreviewAfMode().isLocked() || cameraSet.getPreviewAeMode().isLocked());
    }

    public final void setAfPoint(float x, float y, boolean isLandscape, boolean fromCanvas) {
        Logger.debug("setAfPoint %s, %s, land: %s", x, y, isLandscape);

        afPointNormalized = new PanelPosition(x, y, isLandscape);
        if(fromCanvas) {
            LiveDataUtils.setValueIfChanged(afPointLive, afPointNormalized);
        }
    }

    public final void setAfPointF(PointF pointF, boolean isLandscape) {
        if (pointF != null) {
            setAfPoint(pointF.x, pointF.y, isLandscape, true);
        }
    }

    public final void sendAePoint(PanelPosition point, MaskAeAf.AeAfType aeAfType) {
        // The point is rotated into the current screen frame before sending; a null point gives a
        // request with a null AE point, as resetAeAf uses.
        PointF pointF = toLandPoint(point);
        new AfModeRequest.AnalysisBuilder()
                .setAePoint(pointF)
                .setAeAfType(aeAfType)
                .send(cameraSet);
    }

    public final void sendAfPoint(PanelPosition point, MaskAeAf.AeAfType aeAfType) {
        PointF pointF = toLandPoint(point);
        new AfModeRequest.AnalysisBuilder()
                .setAfPoint(pointF)
                .setAeAfType(aeAfType)
                .send(cameraSet);
    }

    public final void syncState() {
        // Support flags are refreshed first because the point sync below is gated on them; points
        // come from the mask and are tagged with the current screen orientation.
        setAeSupported(isAeEnabled());
        setAfSupported(isAfEnabled());
        if (aePointEnabled) {
            setAePointF(getAeLastPoint(), isLandScreen());
        }
        if (afPointEnabled) {
            setAfPointF(getAfLastPoint(), isLandScreen());
        }
    }

    public final boolean isAeEnabled() {
        return cameraSet.getPreviewAe().isSupported();
    }

    public final boolean isAfEnabled() {
        return cameraSet.getPreviewAf().isSupported();
    }

    public final boolean isLandScreen() {
        // An unset landScreen value counts as portrait.
        return BooleanParser.unboxOrDefault(landScreen.getValue(), false);
    }
}
