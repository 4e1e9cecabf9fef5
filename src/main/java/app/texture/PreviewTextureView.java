/*
 * Shows the camera preview drawn by a DisplayRender and resizes itself to the frame's aspect
 * ratio. Construction sets up the renderer and its beauty engines, then registers control
 * components under integer keys that callers fetch with getComponent. When the renderer's output
 * becomes available, its SurfaceTexture and a Surface over it are kept for getSurface and
 * getTextureSurface. A new size from the size config component sets the buffer size and starts a
 * 150 ms animation whose values feed onMeasure. Destroying the system surface releases the Surface
 * and every registered component.
 */
package app.texture;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.animation.LinearInterpolator;

import camera.params.SurfaceOutput;

import com.dorratec.android.texture.parameter.TextureStatus;
import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.renderengine.engine.IRenderEngine;
import com.dorratec.renderengine.engine.RenderEngineType;
import com.dorratec.renderengine.engine.faceunity.FaceUnityEngine;

import app.capture.FrameRateConfig;
import app.capture.PreviewSizeConfig;
import app.capture.PreviewSizeState;
import app.capture.DisplayRecorder;
import app.capture.ZeroIntConfig;

import control.ControlBase;
import control.ControlComponent;

import engine.ZhiYunRenderEngine;

import app.camera.support.CameraLogger;

public class PreviewTextureView extends TextureView implements RenderView<DisplayRender> {
    /**
     * getComponent looks types up here and returns null for a key that was never registered.
     */
    public final SparseArray<ControlComponent<?>> components = new SparseArray<>();
    public Handler mainHandler;
    public DisplayMetrics displayMetrics;

    public DisplayRender renderer;

    /**
     * Because lastFpsTime starts at 0, the very first rendered frame already passes the one-second
     * check and publishes a count of 1.
     */
    public int frameCount;
    public long lastFpsTime;
    /**
     * The src fields hold the renderer's output size. The target fields are the measured size
     * onMeasure applies, and 0 in either makes it fall back to the default measure.
     */
    public int srcWidth, srcHeight, targetWidth, targetHeight;
    /**
     * The last size received from the size config, reused by onConfigurationChanged to redo the
     * fit for the new orientation.
     */
    public Size textureSize;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public TextureStatus textureStatus;
    public PreviewSizeState sizeParams;
    public ValueAnimator sizeAnimator;
    public FrameRateConfig frameCounter;

    public PreviewTextureView(Context context) {
        super(context);
        init(context, 0);
    }

    public PreviewTextureView(Context context, int beautyMode) {
        super(context);
        init(context, beautyMode);
    }

    /**
     * initRender must run before initComponents, which hands renderer to DisplayRecorder. The
     * surface listener reads textureStatus only when a callback fires, after init has returned.
     */
    public final void init(Context context, int beautyMode) {
        initRender(context, beautyMode);
        mainHandler = new Handler(Looper.getMainLooper());
        displayMetrics = getResources().getDisplayMetrics();
        initComponents();
    }

    public final void initRender(Context context, int beautyMode) {
        CameraLogger.logVerbose("init texture zy beautyMode=" + beautyMode);
        renderer = new DisplayRender(context, true, false);
        initBeautyEngines(beautyMode);

        setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                CameraLogger.logVerbose("System  Available width=" + width + ",height=" + height);
                textureStatus.set(TextureStatus.StatusType.SURFACE_INIT);
                renderer.onSurfaceTextureAvailable(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                CameraLogger.logVerbose("System size changed width=" + width + ",height=" + height);
                renderer.onSurfaceTextureSizeChanged(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                CameraLogger.logVerbose("System Destroyed");
                renderer.setRenderListener(null);
                renderer.onSurfaceTextureDestroyed();
                textureStatus.set(TextureStatus.StatusType.SURFACE_DESTROY);
                // The Surface is released and cleared so getSurface returns null afterwards and
                // onAvailable does not release it a second time.
                if (PreviewTextureView.this.surface != null) {
                    PreviewTextureView.this.surface.release();
                    PreviewTextureView.this.surface = null;
                }
                releaseComponents();
                // Returning true lets TextureView release the SurfaceTexture itself after this
                // call.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        renderer.setRenderListener(renderListener);

    }

    public final void initComponents() {
        // textureStatus, frameCounter and sizeParams are also kept in fields because this class
        // updates them directly; the integer keys are the types callers pass to getComponent.
        registerComponent(5, textureStatus = new TextureStatus());
        registerComponent(11, frameCounter = new FrameRateConfig());
        registerComponent(9, new ZeroIntConfig());
        registerComponent(10, new DisplayRecorder(renderer));
        registerComponent(6, sizeParams = new PreviewSizeState());
        PreviewSizeConfig sizeConfig = new PreviewSizeConfig();
        registerComponent(8, sizeConfig);
        sizeConfig.addListener((size, integer) -> onTextureDataChanged(size, integer));
    }

    public final DisplayRender.RenderListener renderListener = new DisplayRender.RenderListener() {
        @Override
        public boolean onDestroy(SurfaceOutput surfaceTexture) {
            CameraLogger.logVerbose("DisplayRender  onDestroy");
            return true;
        }

        @Override
        public void onFrame(SurfaceOutput surfaceTexture) {
            // Publishes the number of frames rendered during the last second
            frameCount++;
            // frameCount is incremented before the check, so the current frame is included. For
            // example, 30 frames since the last publish give set(30), and counting restarts at 0.
            if (SystemClock.elapsedRealtimeNanos() - lastFpsTime >= 1000000000) {
                lastFpsTime = SystemClock.elapsedRealtimeNanos();
                frameCounter.set(frameCount);
                frameCount = 0;
            }
        }

        @Override
        public void onSizeChanged(SurfaceOutput surfaceTexture, int width, int height) {
            CameraLogger.logVerbose("DisplayRender size changed width=" + width + ",height=" + height);
        }

        @Override
        public void onAvailable(SurfaceOutput output, int width, int height) {
            CameraLogger.logVerbose("DisplayRender  Available width=" + width + ",height=" + height);
            // These dimensions are what startSizeAnimation later fits the view into.
            srcWidth = width;
            srcHeight = height;
            // The output's surface is cast to SurfaceTexture; any other type would throw
            // ClassCastException here.
            surfaceTexture = (SurfaceTexture) output.getSurface();
            // The previous Surface is released before a new one replaces it, so repeated
            // availability leaves one live Surface.
            if (surface != null) surface.release();
            surface = new Surface(surfaceTexture);
            applyTextSize(width, height);
            textureStatus.set(TextureStatus.StatusType.SURFACE_CREATE);
        }

    };


    /**
     * Mode 1 selects FaceUnity only and mode 2 the DorraTec engine only. Mode 3 applies both
     * together. Any other value installs no engines.
     */
    public final void initBeautyEngines(int beautyMode) {
        CameraLogger.logVerbose("initBeautyRender beautyMode=" + beautyMode);
        // Modes 1 and 2 use SELECT_ENGINE_APPLY with the matching selected type. Mode 3 sets
        // ALL_ENGINE_APPLY and leaves the selected type as it was.
        if (1 == beautyMode) {
            renderer.setRenderEngines(new IRenderEngine[]{new FaceUnityEngine()});
            renderer.setEngineCombinationMode(DisplayRender.EngineCombinationMode.SELECT_ENGINE_APPLY);
            renderer.setSelectedEngineType(RenderEngineType.FACE_UNITY_ENGINE);
        } else if (2 == beautyMode) {
            renderer.setRenderEngines(new IRenderEngine[]{new ZhiYunRenderEngine()});
            renderer.setEngineCombinationMode(DisplayRender.EngineCombinationMode.SELECT_ENGINE_APPLY);
            renderer.setSelectedEngineType(RenderEngineType.ZHI_YUN_ENGINE);
        } else if (3 == beautyMode) {
            renderer.setRenderEngines(new IRenderEngine[]{new FaceUnityEngine(), new ZhiYunRenderEngine()});
            renderer.setEngineCombinationMode(DisplayRender.EngineCombinationMode.ALL_ENGINE_APPLY);
        } else {
            renderer.setRenderEngines(new IRenderEngine[0]);
        }
    }


    public final void registerComponent(int type, ControlBase<?> o) {
        // SparseArray.append still sorts correctly when keys arrive out of order, as they do here;
        // registering an existing key replaces its component.
        components.append(type, o);
    }


    private void onTextureDataChanged(Size size, int source) {
        CameraLogger.logVerbose("texture data change =" + size);
        // A size arriving before the renderer output is available is dropped, and textureSize
        // keeps its old value.
        if (surfaceTexture == null) return;
        textureSize = size;
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        // The animation is started through mainHandler, so the animator and the layout request run
        // on the main thread whatever thread delivered the size.
        mainHandler.post(() -> startSizeAnimation(size));
    }

    private void applySize(Size size) {
        startSizeAnimation(size);
    }


    // Animates the view towards the frame's aspect ratio, fitted to the source size for the current orientation
    public final void startSizeAnimation(Size size) {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int newW, newH;
        CameraLogger.logVerbose("changeAnimator start ," + "landscape = " + isLandscape);
        // Orients the source size. For example, a 1920x1080 source gives newW 1920 and newH 1080
        // in landscape, but 1080 and 1920 in portrait.
        if (isLandscape) {
            newW = Math.max(srcWidth, srcHeight);
            newH = Math.min(srcWidth, srcHeight);
        } else {
            newW = Math.min(srcWidth, srcHeight);
            newH = Math.max(srcWidth, srcHeight);
        }
        CameraLogger.logVerbose("changeAnimator newW=" + newW + ",newH=" + newH);
        // Both source dimensions stay 0 until onAvailable, and size is null when no texture size
        // was ever received, so these calls leave the view as it is.
        if (newW == 0 || newH == 0 || size == null) {
            CameraLogger.logVerbose("change animator failed newW or newH =null,return");
            return;
        }

        // With size 1920x1080 the ratio is about 1.778. In landscape with newH 1080 the target
        // becomes 1920x1080; in portrait with newW 1080 it becomes 1080x1920, because height is
        // width times the same ratio.
        double aspectRatio = size.getWidth() * 1.0f / size.getHeight();
        if (isLandscape) {
            targetWidth = (int) (newH * aspectRatio);
            targetHeight = newH;
        } else {
            targetWidth = newW;
            targetHeight = (int) (newW * aspectRatio);
        }
        CameraLogger.logVerbose("changeAnimator mTargetWidth=" + targetWidth + ",mTargetHeight=" + targetHeight + ",aspectRatio=" + aspectRatio);
        // The enabled flag records the orientation for onAnimationUpdate: width is animated in
        // landscape and height in portrait.
        sizeParams.setEnabled(isLandscape);
        // Any running animator is cancelled so two animators never write the target fields at
        // once.
        if (sizeAnimator != null) sizeAnimator.cancel();
        if (isLandscape) {
            // The animation starts from the size last published to sizeParams and runs to the new
            // target in that one dimension.
            sizeAnimator = ValueAnimator.ofInt(sizeParams.getWidth(), targetWidth);
        } else {
            sizeAnimator = ValueAnimator.ofInt(sizeParams.getHeight(), targetHeight);
        }

        sizeAnimator.addUpdateListener(animation -> postAnimationUpdate(animation));
        sizeAnimator.setDuration(150);
        sizeAnimator.setInterpolator(new LinearInterpolator());
        sizeAnimator.start();
    }

    public final void postAnimationUpdate(ValueAnimator animation) {
        mainHandler.post(() -> onAnimationUpdate(animation));
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        if (sizeParams.isEnabled()) {
            // Only the animated dimension changes. The other keeps the target set in
            // startSizeAnimation, and requestLayout then makes onMeasure apply both.
            targetWidth = (Integer) animation.getAnimatedValue();
        } else {
            targetHeight = (Integer) animation.getAnimatedValue();
        }
        applyTextSize(targetWidth, targetHeight);
        requestLayout();
    }

    public final void releaseComponents() {
        CameraLogger.logVerbose("release  onDestroy");
        // Every registered component is released, including textureStatus right after it was set
        // to SURFACE_DESTROY.
        for (int i = 0; i < components.size(); i++) {
            ControlComponent<?> component = components.valueAt(i);
            component.release();
        }
    }

    public final void applyTextSize(int width, int height) {
        CameraLogger.logVerbose("setTextSize width=" + width + ",height=" + height);
        // This published size is the starting point of the next size animation.
        sizeParams.set(new Size(width, height));
    }

    @Override
    public Bitmap getSnapshot(int width, int height) {
        CameraLogger.logVerbose("get Snapshot width=" + width + ",height=" + height);
        // Non-positive dimensions return null before any bitmap is allocated.
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = createSnapshotBitmap(width, height);
        // TextureView.getBitmap draws the current content into the given bitmap, scaled to its
        // size, and may return null when no surface is available.
        return getBitmap(bitmap);
    }

    public final Bitmap createSnapshotBitmap(int width, int height) {
        // Passing displayMetrics gives the snapshot the display's density.
        return Bitmap.createBitmap(displayMetrics, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public ControlComponent<?> getComponent(int type) {
        return components.get(type);
    }


    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public SurfaceTexture getTextureSurface() {
        return surfaceTexture;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CameraLogger.logVerbose("onConfigurationChanged orientation=" + newConfig.orientation + ",mSrcH=" + srcHeight + ",mSrcW=" + srcWidth);
        // Redoes the fit with the last texture size; if none was received yet, startSizeAnimation
        // returns without change.
        startSizeAnimation(textureSize);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CameraLogger.logVerbose("onMeasure mTargetWidth=" + targetWidth + ",mTargetHeight=" + targetHeight);
        // Once both targets are set, the view takes exactly that size and ignores the parent's
        // measure specs.
        if (targetWidth > 0 && targetHeight > 0) {
            setMeasuredDimension(targetWidth, targetHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    @Override
    public void onAttachedToWindow() {
        CameraLogger.logVerbose(" TextureZy onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        CameraLogger.logVerbose(" TextureZy onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public TextureView getView() {
        return this;
    }

    @Override
    public DisplayRender getRender() {
        return renderer;
    }
}
