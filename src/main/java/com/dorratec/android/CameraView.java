/*
 * Hosts a TextureView whose SurfaceTexture the DisplayRender draws into, and hands the renderer's
 * own input surface to a Camera2Session built from the shared CameraOptions. Control runs from the
 * lifecycle (resume, pause, release) and from the renderer's onAvailable callback, which together
 * decide when the preview starts. applySettings splits each request three ways: marker points and
 * lock state stay on the mask, beauty strengths go to the settings and the beauty engine, and the
 * rest goes to the session. Recording moves RecordStatus through STOP or ERROR, PREPARE, START,
 * PREPARE_STOP and back to STOP, driven by VideoRecorder callbacks and the RecordTimer's ticks.
 * Most getters return live objects held by options, so observers see the camera's own values.
 */
package com.dorratec.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorratec.android.beauty.parameter.BeautyFilter;
import com.dorratec.android.mask.MaskController;
import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.android.mask.parameter.MaskGrid;
import com.dorratec.android.texture.parameter.TextureStatus;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewExposureTime;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewFloatParam;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWb;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewZoom;
import com.dorratec.camera.parameter.record.RecordStatus;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.renderengine.engine.IRenderEngine;
import com.dorratec.renderengine.engine.RenderEngineType;
import com.dorratec.renderengine.engine.faceunity.FaceUnityEngine;

import app.camera.camera2.Camera2Session;
import app.camera.param.MaskAnimation;
import app.camera.param.MaskVoiceParam;
import app.camera.param.ResolutionParam;
import app.camera.param.RotationParam;
import app.camera.param.TouchEventParam;
import app.camera.param.ZoomRangeParam;
import app.camera.preview.FaceDetect;
import app.capture.control.FrameRateControl;
import app.capture.control.RecordBitRateControl;
import app.capture.control.RecordFpsSizeConfig;
import app.capture.control.RecordMicControl;
import app.capture.control.RecordPathControl;
import app.capture.control.RecordSizeSelection;
import app.capture.control.RecordStabilizeConfig;
import app.capture.control.RecordTimer;
import app.effect.FalseColorThreshEffect;
import app.effect.FocusPeakingEffect;
import app.effect.HighlightClippingEffect;
import app.effect.Lut3dEffect;
import app.effect.SingleColorEffect;
import app.effect.ZebraEffect;
import camera.params.SurfaceOutput;
import control.ControlBase;
import control.ParamLiveData;
import engine.ZhiYunRenderEngine;
import media.player.MediaPlayer2;
import media.player.VideoProfile;
import recorder.VideoRecorder;
import request.AfModeRequest;
import settings.CheekSetting;
import settings.EyeBlackSetting;
import settings.EyeBrightSetting;
import settings.EyeSetting;
import settings.FrameRateSetting;
import settings.LightSetting;
import settings.LutSetting;
import settings.RosySetting;
import settings.SkinSetting;
import settings.SwitchSetting;
import settings.ToggleSetting;
import settings.ToothSetting;
import settings.WhiteSetting;
import v4.CameraOptions;

/**
 * The camera preview of the camera screen (fragment_camera's preview): a texture drawn by the
 * {@link DisplayRender}, fed by a {@link Camera2Session} over the options it holds, and the
 * {@link CameraSet} the screen's view models drive. The preview runs while the lifecycle given to
 * bindLifecycle is resumed; recording goes through a {@link VideoRecorder}.
 */
public class CameraView extends FrameLayout implements CameraSet, LifecycleEventObserver {
    /**
     * Shared with every Camera2Session this view creates; it carries the preview and recorder
     * surfaces plus the parameters the preview getters expose.
     */
    public final CameraOptions options;
    public final TextureView textureView;
    public final DisplayRender displayRender;
    /**
     * Null until the first resume and again after release; pause keeps it so the next resume
     * reuses it.
     */
    public Camera2Session session;
    /**
     * True between resume and pause; onPreviewSurface reads it to decide whether a new surface
     * should restart the preview right away.
     */
    public boolean resumed;

    public final TextureStatus textureStatus = new TextureStatus();
    public final ControlBase<Integer> textureOrientation = new ControlBase<>();
    public final MaskController mask = new MaskController(this);
    public final RecordStatus recordStatus = new RecordStatus();
    public final ControlBase<Long> recordArm = new ControlBase<>();
    /**
     * Ticks on the handler thread started in the constructor, not on the UI thread; start and stop
     * are called from startRecord's and stopRecord's paths.
     */
    public final RecordTimer recordTime;
    public final RecordPathControl recordPath = new RecordPathControl();
    public final RecordMicControl recordMic;
    public final ControlBase<Integer> recordSdr10 = new ControlBase<>();
    public final ControlBase<Integer> cameraApi = new ControlBase<>();
    public final RecordSizeSelection recordVolume = new RecordSizeSelection();
    public final RecordStabilizeConfig recordStabilize = new RecordStabilizeConfig();
    /**
     * Created on the first startRecord and reused for later recordings; only release clears it.
     */
    public VideoRecorder recorder;
    /** Taps and long presses on the preview, at the point touched. */
    public final GestureDetector gestures;

    public final CheekSetting beautyCheek = new CheekSetting();
    public final EyeSetting beautyEye = new EyeSetting();
    public final EyeBlackSetting beautyEyeBlack = new EyeBlackSetting();
    public final EyeBrightSetting beautyEyeBright = new EyeBrightSetting();
    public final LightSetting beautyLight = new LightSetting();
    public final LutSetting beautyLut = new LutSetting();
    public final FrameRateSetting beautyLutLimit = new FrameRateSetting();
    public final ToggleSetting beautyMirror = new ToggleSetting();
    public final RosySetting beautyRosy = new RosySetting();
    public final SkinSetting beautySkin = new SkinSetting();
    public final ToothSetting beautyTooth = new ToothSetting();
    public final SwitchSetting beautySwitch = new SwitchSetting(0);
    public final WhiteSetting beautyWhite = new WhiteSetting();
    public final BeautyFilter beautyFilter = new BeautyFilter();
    /**
     * The first of the two render engines; its params map is keyed by CameraConfig.Beauty names,
     * which applyBeauty fills.
     */
    public final FaceUnityEngine beautyEngine = new FaceUnityEngine();

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = new CameraOptions(context);
        recordMic = new RecordMicControl(context);
        HandlerThread timerThread = new HandlerThread("record-timer");
        timerThread.start();
        recordTime = new RecordTimer(new Handler(timerThread.getLooper()));
        // Each tick of a recording also samples the sound level (one level for both channels).
        recordTime.addListener((time, code) -> {
            // The field is read once into a local because this runs on the timer thread, and
            // release can null the field between the check and the getVolume call.
            VideoRecorder current = recorder;
            if (current != null) {
                int level = current.getVolume();
                recordVolume.setSize(level, level);
            }
        });
        // Starting values: SDR 10-bit off (0), camera2 as the API (2), and an orientation of 0
        // degrees, which startRecord passes into the VideoProfile.
        recordSdr10.value = 0;
        cameraApi.value = 2;
        textureOrientation.value = 0;
        displayRender = new DisplayRender(context, true, false);
        // The app's render engine hosts the LUT, which setLutEnabled turns on, and the assist
        // effects; the frame-effect choice turns one on.
        IRenderEngine engine = new ZhiYunRenderEngine();
        // The beauty engine goes before it, as PreviewTextureView.initBeautyEngines sets both up;
        // while the beauty switch is off only the app's engine draws.
        displayRender.setRenderEngines(new IRenderEngine[]{beautyEngine, engine});
        displayRender.setEngineCombinationMode(DisplayRender.EngineCombinationMode.SELECT_ENGINE_APPLY);
        // In SELECT_ENGINE_APPLY mode only this selected engine draws; applySettings switches to
        // ALL_ENGINE_APPLY when the beauty switch is on.
        displayRender.setSelectedEngineType(RenderEngineType.ZHI_YUN_ENGINE);
        engine.addEffect(new Lut3dEffect());
        engine.addEffect(new ZebraEffect());
        engine.addEffect(new HighlightClippingEffect());
        engine.addEffect(new FocusPeakingEffect());
        engine.addEffect(new FalseColorThreshEffect());
        engine.addEffect(new SingleColorEffect());
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Texture status runs SURFACE_INIT here, then SURFACE_CREATE in onPreviewSurface
                // once the renderer's input surface exists, then SURFACE_DESTROY.
                textureStatus.set(TextureStatus.StatusType.SURFACE_INIT);
                displayRender.onSurfaceTextureAvailable(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                displayRender.onSurfaceTextureSizeChanged(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                displayRender.onSurfaceTextureDestroyed();
                // Clears the camera's target so options no longer point at a surface fed by a
                // texture that is gone; the next onAvailable sets a new one.
                options.previewSurface().set(null);
                textureStatus.set(TextureStatus.StatusType.SURFACE_DESTROY);
                // Returning true tells TextureView to release the SurfaceTexture itself; nothing
                // is drawn into it after this.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        displayRender.setRenderListener(new DisplayRender.RenderListener() {
            @Override
            public boolean onDestroy(SurfaceOutput output) {
                return true;
            }

            @Override
            public void onFrame(SurfaceOutput output) {
            }

            @Override
            public void onSizeChanged(SurfaceOutput output, int width, int height) {
            }

            @Override
            public void onAvailable(SurfaceOutput output, int width, int height) {
                // Wraps the renderer's input SurfaceTexture in a Surface and posts the hand-off to
                // the view's UI thread, the same thread that runs the lifecycle callbacks, resume
                // and pause.
                post(() -> onPreviewSurface(new Surface((SurfaceTexture) output.getSurface())));
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view, so
                // taps and long presses can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                touchPoint(e, false);
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                touchPoint(e, true);
            }
        });
    }

    /** Each touch on the preview goes to the mask's listeners; a tap or long press also to its AE/AF marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every raw event is published before gesture detection, so mask listeners also see moves
        // and releases the detector does not report.
        mask.getMaskMotion().set(event);
        // If the detector does not consume the event, the default View handling gets it.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    void touchPoint(MotionEvent e, boolean longPressed) {
        // Skips touches before layout gives a size, which would divide by zero; a tap at (540,
        // 960) on a 1080x1920 view becomes the point (0.5, 0.5).
        if (getWidth() > 0 && getHeight() > 0) {
            mask.getMaskAeAf().touch(new PointF(e.getX() / getWidth(), e.getY() / getHeight()), longPressed);
        }
    }

    /**
     * The camera writes into the renderer's input surface; once it exists a resumed preview
     * (re)starts.
     */
    public void onPreviewSurface(Surface surface) {
        // The surface is stored before resume so startPreview finds it; if the view is not resumed
        // the surface waits for the next ON_RESUME.
        options.previewSurface().set(surface);
        textureStatus.set(TextureStatus.StatusType.SURFACE_CREATE);
        if (resumed) {
            resume();
        }
    }

    /** Runs the preview while the lifecycle is resumed and releases the camera when it ends. */
    public void bindLifecycle(Lifecycle lifecycle) {
        // An observer added to a lifecycle that is already resumed receives the catch-up events up
        // to ON_RESUME, so the preview starts at once.
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            resume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed first, so no later event reaches a released view.
            source.getLifecycle().removeObserver(this);
            release();
        }
    }

    /** Opens the camera (first time) and starts the preview. */
    public void resume() {
        // Set before the session exists, so a surface arriving later through onPreviewSurface
        // calls resume again; startPreview can therefore run more than once per resume.
        resumed = true;
        if (session == null) {
            session = new Camera2Session(getContext(), options);
        }
        session.startPreview();
    }

    /** Stops the preview; a recording in progress is stopped first. */
    public void pause() {
        resumed = false;
        // The recording is stopped before the session pauses; stopRecord acts only while the
        // status is START.
        if (recordStatus.get() == RecordStatus.StatusType.START) {
            stopRecord();
        }
        if (session != null) {
            session.pause();
        }
    }

    /**
     * Pauses first, so any recording is stopped and the preview halted, then frees the session,
     * the recorder and the timer; the nulled fields make a later resume or startRecord build new
     * ones.
     */
    public void release() {
        pause();
        if (session != null) {
            session.release();
            session = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recordTime.release();
    }

    /**
     * The view is its own CameraSet.
     */
    public CameraSet getCameraSet() {
        return this;
    }

    /**
     * The AE/AF markers a request moves or locks stay on the preview's mask; the rest goes to the
     * camera. A marker's point is where the camera focuses and meters; a locked marker locks focus
     * and exposure, an unlocked one lets them run again. The beauty switch and strengths go to
     * their settings, which report them back, and to the preview's beauty engine.
     */
    @Override
    public void applySettings(AfModeRequest request) {
        MaskAeAf aeAf = mask.getMaskAeAf();
        // Only points the request carries overwrite the mask's; a null point leaves the last one
        // in place.
        if (request.aePoint != null) aeAf.aePoint = request.aePoint;
        if (request.afPoint != null) aeAf.afPoint = request.afPoint;
        if (request.aeAfType != null) aeAf.set(request.aeAfType);
        // With no focus area named, the AE point doubles as one, and the request is changed in
        // place, so the session receives it too.
        if (request.focusArea == null) request.focusArea = request.aePoint;
        // The marker type sets the camera modes, overriding any the request carried: AF_LOCK or
        // AE_AF_LOCK gives AF_AUTO with AE_LOCK; AF_UNLOCK or AE_AF_UNLOCK gives continuous video
        // focus with AE_LOCK_CANCEL. Other types, or none, leave the modes as sent.
        if (request.aeAfType == MaskAeAf.AeAfType.AF_LOCK || request.aeAfType == MaskAeAf.AeAfType.AE_AF_LOCK) {
            request.afMode = PreviewAfMode.AfMode.AF_AUTO;
            request.aeMode = PreviewAeMode.AeMode.AE_LOCK;
        } else if (request.aeAfType == MaskAeAf.AeAfType.AF_UNLOCK || request.aeAfType == MaskAeAf.AeAfType.AE_AF_UNLOCK) {
            request.afMode = PreviewAfMode.AfMode.AF_CONTINUE_VIDEO;
            request.aeMode = PreviewAeMode.AeMode.AE_LOCK_CANCEL;
        }
        // UNSET marks a field the request leaves alone; otherwise the switch value also picks the
        // engine mode, all engines while enabled, the selected one otherwise.
        if (request.beautySwitch != AfModeRequest.UNSET) {
            beautySwitch.set(request.beautySwitch);
            displayRender.setEngineCombinationMode(beautySwitch.isEnabled()
                    ? DisplayRender.EngineCombinationMode.ALL_ENGINE_APPLY : DisplayRender.EngineCombinationMode.SELECT_ENGINE_APPLY);
        }
        applyBeauty(request.beautyExfoliating, beautySkin, CameraConfig.Beauty.EXFOLIATING);
        applyBeauty(request.beautyWhitening, beautyWhite, CameraConfig.Beauty.WHITENING);
        applyBeauty(request.beautyRuddy, beautyRosy, CameraConfig.Beauty.RUDDY);
        applyBeauty(request.beautyThinFace, beautyCheek, CameraConfig.Beauty.SHIN_FACE);
        applyBeauty(request.beautyEyesEnlarged, beautyEye, CameraConfig.Beauty.EYES_ENLARGED);
        applyBeauty(request.beautyEyeBright, beautyEyeBright, CameraConfig.Beauty.EYE_BRIGHT);
        applyBeauty(request.beautyPouch, beautyEyeBlack, CameraConfig.Beauty.POUCH_STRENGTH);
        applyBeauty(request.beautyToothWhiten, beautyTooth, CameraConfig.Beauty.TOOTH_WHITEN);
        applyBeauty(request.beautyLight, beautyLight, CameraConfig.Beauty.LIGHT);
        // Before the first resume there is no session: the mask and beauty parts still apply, but
        // the camera part of this request is not kept anywhere.
        if (session != null) {
            session.applySettings(request);
        }
    }

    /** A strength the request carries: the beauty engine draws with it and its setting reports it. */
    void applyBeauty(float value, ControlBase<Float> setting, CameraConfig.Beauty item) {
        // Each strength is compared with the UNSET sentinel on its own, so a request can change
        // one strength and leave the others.
        if (value != AfModeRequest.UNSET) {
            beautyEngine.params.put(item.name(), value);
            setting.set(value);
        }
    }

    /**
     * Records the chosen size and rates into the path RecordPathControl names. PREPARE, then START
     * once the recorder runs; ERROR when it can't.
     */
    @Override
    public void startRecord() {
        // Starts only from STOP or ERROR; while preparing, recording or stopping, a second call
        // does nothing.
        if (recordStatus.get() != RecordStatus.StatusType.STOP && recordStatus.get() != RecordStatus.StatusType.ERROR) {
            return;
        }
        recordStatus.set(RecordStatus.StatusType.PREPARE);
        RecordFpsSizeConfig.FpsSizeCase fpsSize = options.recordSize().get();
        Integer bitRate = options.videoBitrate().get();
        // A missing or non-positive bit rate falls back to the default for the chosen size and
        // frame rate.
        if (bitRate == null || bitRate <= 0) {
            bitRate = options.videoBitrate().getDefaultBitRate(fpsSize.getSize(), fpsSize.getFps());
        }
        // The encoder code is 2 when H.265 is chosen and 1 otherwise; a mic choice of null becomes
        // 0. The path control and record status go into the profile alongside the other values.
        VideoProfile profile = new VideoProfile(getContext(), fpsSize.getSize(), options.recorderSurface(),
                textureOrientation.get(), fpsSize.getFps(), fpsSize.getCapture(),
                bitRate, false, recordPath.get(), options.videoEncoder().get() == CameraConfig.ECode.E_CODE_H_265.eCode ? 2 : 1,
                recordMic.get() == null ? 0 : recordMic.get(),
                null, 1, recordPath, recordStatus, VideoProfile.DEFAULT_MIN_RECORD_TIME, VideoProfile.DEFAULT_SAMPLE_RATE);
        // The recorder is reused across recordings, reconfigured each time with the new profile.
        if (recorder == null) {
            recorder = new VideoRecorder();
        }
        // A failed configure leaves the status at ERROR, from which another startRecord may try
        // again.
        if (!recorder.configure(profile)) {
            recordStatus.set(RecordStatus.StatusType.ERROR);
            return;
        }
        if (options.recorderSurface().get() == null) {
            // Without a persistent surface the camera session takes the recorder's own surface.
            options.recorderSurface().set(recorder.getSurface());
        }
        // onStarted is the first point at which the status becomes START and the timer runs, which
        // in turn starts the volume sampling; onFinished sets ERROR.
        recorder.setPlaybackListener(new MediaPlayer2.PlaybackListener() {
            @Override
            public void onStarted() {
                recordStatus.set(RecordStatus.StatusType.START);
                recordTime.start();
            }

            @Override
            public void onFinished() {
                recordStatus.set(RecordStatus.StatusType.ERROR);
            }
        });
    }

    @Override
    public void stopRecord() {
        // Acts only with a recorder that has reached START.
        if (recorder == null || recordStatus.get() != RecordStatus.StatusType.START) {
            return;
        }
        // The timer stops at once, so ticks and volume sampling end before the recorder reports;
        // onBufferStart then sets STOP and onBufferEnd sets ERROR.
        recordStatus.set(RecordStatus.StatusType.PREPARE_STOP);
        recordTime.stop();
        recorder.setBufferListener(new MediaPlayer2.BufferListener() {
            @Override
            public void onBufferStart() {
                recordStatus.set(RecordStatus.StatusType.STOP);
            }

            @Override
            public void onBufferEnd() {
                recordStatus.set(RecordStatus.StatusType.ERROR);
            }
        });
    }

    /**
     * Getters backed by options return the object the camera session updates, not a copy made
     * here.
     */
    @Override
    public DeviceStatus getDeviceStatus() {
        return options.deviceStatus();
    }

    @Override
    public PreviewStatus getPreviewStatus() {
        return options.previewStatus();
    }

    @Override
    public TextureStatus getTextureStatus() {
        return textureStatus;
    }

    @Override
    public ControlBase<Integer> getTextureOrientation() {
        return textureOrientation;
    }

    @Override
    public PreviewId getPreviewId() {
        // The preview id is the lens id held by the options.
        return options.lensId();
    }

    @Override
    public PreviewAeMode getPreviewAeMode() {
        return options.aeMode();
    }

    @Override
    public ParamLiveData<Integer> getPreviewAe() {
        // Exposure compensation is the options' aeCompensation value.
        return options.aeCompensation();
    }

    @Override
    public PreviewIso getPreviewIso() {
        return options.iso();
    }

    @Override
    public PreviewExposureTime getPreviewSec() {
        // The shutter value is the options' exposure time.
        return options.exposureTime();
    }

    @Override
    public PreviewAfMode getPreviewAfMode() {
        return options.afMode();
    }

    @Override
    public PreviewFloatParam getPreviewAf() {
        return options.focusDistance();
    }

    @Override
    public PreviewZoom getPreviewWt() {
        // The wide-to-tele ratio is the options' zoom.
        return options.zoom();
    }

    @Override
    public PreviewWbMode getPreviewWbMode() {
        return options.wbMode();
    }

    @Override
    public PreviewWb getPreviewWb() {
        // White balance is the options' colour temperature.
        return options.colorTemperature();
    }

    @Override
    public PreviewFlash getPreviewFlash() {
        return options.flash();
    }

    /**
     * The mask getters delegate to the MaskController built with this view.
     */
    @Override
    public MaskAeAf getMaskAeAf() {
        return mask.getMaskAeAf();
    }

    @Override
    public MaskAnimation getMaskAnimation() {
        return mask.getMaskAnimation();
    }

    @Override
    public RotationParam getMaskDirection() {
        return mask.getMaskDirection();
    }

    @Override
    public ZoomRangeParam getMaskGesture() {
        return mask.getMaskGesture();
    }

    @Override
    public MaskGrid getMaskGrid() {
        return mask.getMaskGrid();
    }

    @Override
    public TouchEventParam getMaskMotion() {
        return mask.getMaskMotion();
    }

    @Override
    public ResolutionParam getMaskSize() {
        return mask.getMaskSize();
    }

    @Override
    public MaskVoiceParam getMaskVoice() {
        return mask.getMaskVoice();
    }

    /** The faces the camera finds in the preview. */
    public FaceDetect getPreviewFace() {
        return options.faceDetect();
    }

    /** The size the preview is shown at. */
    public Size getTextureSize() {
        // Reads 0 x 0 until the TextureView has been laid out.
        return new Size(textureView.getWidth(), textureView.getHeight());
    }

    /** The preview's current picture, scaled to the given size. */
    public Bitmap getPreviewBitmap(int width, int height) {
        // TextureView.getBitmap returns null while its surface texture is not available.
        return textureView.getBitmap(width, height);
    }

    @Override
    public RecordStatus getRecordStatus() {
        return recordStatus;
    }

    @Override
    public ControlBase<Long> getRecordArm() {
        return recordArm;
    }

    @Override
    public RecordTimer getRecordTime() {
        return recordTime;
    }

    @Override
    public RecordPathControl getRecordPath() {
        return recordPath;
    }

    @Override
    public RecordMicControl getRecordMic() {
        return recordMic;
    }

    @Override
    public FrameRateControl getRecordHdr() {
        // The HDR modes are the options' dynamic-range control.
        return options.dynamicRange();
    }

    @Override
    public RecordSizeSelection getRecordVolume() {
        return recordVolume;
    }

    @Override
    public ControlBase<Integer> getRecordSdr10() {
        return recordSdr10;
    }

    @Override
    public DisplayRender getDisplayRender() {
        return displayRender;
    }

    @Override
    public RecordBitRateControl getRecordBitRate() {
        // The bit rate control is the one startRecord reads, so a value set here is used by the
        // next recording.
        return options.videoBitrate();
    }

    @Override
    public ControlBase<Integer> getCameraApi() {
        return cameraApi;
    }

    @Override
    public RecordFpsSizeConfig getRecordSize() {
        // The size and frame-rate choice is the one startRecord reads for each new recording.
        return options.recordSize();
    }

    @Override
    public RecordStabilizeConfig getRecordStabilize() {
        return recordStabilize;
    }

    @Override
    public CheekSetting getBeautyCheek() {
        return beautyCheek;
    }

    @Override
    public EyeSetting getBeautyEye() {
        return beautyEye;
    }

    @Override
    public EyeBlackSetting getBeautyEyeBlack() {
        return beautyEyeBlack;
    }

    @Override
    public EyeBrightSetting getBeautyEyeBright() {
        return beautyEyeBright;
    }

    @Override
    public LightSetting getBeautyLight() {
        return beautyLight;
    }

    @Override
    public LutSetting getBeautyLut() {
        return beautyLut;
    }

    @Override
    public FrameRateSetting getBeautyLutLimit() {
        return beautyLutLimit;
    }

    @Override
    public ToggleSetting getBeautyMirror() {
        return beautyMirror;
    }

    @Override
    public RosySetting getBeautyRosy() {
        return beautyRosy;
    }

    @Override
    public SkinSetting getBeautySkin() {
        return beautySkin;
    }

    @Override
    public ToothSetting getBeautyTooth() {
        return beautyTooth;
    }

    @Override
    public SwitchSetting getBeautySwitch() {
        return beautySwitch;
    }

    @Override
    public WhiteSetting getBeautyWhite() {
        return beautyWhite;
    }

    @Override
    public BeautyFilter getBeautyFilter() {
        return beautyFilter;
    }
}
