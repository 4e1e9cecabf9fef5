package com.dorratec.renderengine.business.display;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorratec.renderengine.business.display.param.ZebraLineType;
import com.dorratec.renderengine.business.display.record.Direction;
import com.dorratec.renderengine.business.display.record.ExtraEffect;
import com.dorratec.renderengine.engine.IRenderEngine;
import com.dorratec.renderengine.engine.RenderEngineType;
import com.dorratec.renderengine.engine.faceunity.FaceUnityEngine;

import java.io.File;

import app.render.Renderer;
import camera.params.ParamSet;
import camera.params.SurfaceOutput;
import render.EffectInterface;
import renderer.ExternalRenderer;
import renderer.FrameRenderer;
import v4.CameraOptions;

/**
 * The camera preview pipeline. When the display surface arrives it makes an EGL context on its own
 * thread, and hands the listener an OES input texture for the camera. Each camera frame runs
 * through the effects of the selected engines, goes to the analysis renderer, and is presented;
 * the render targets (a video push) get it too.
 */
public class DisplayRender {
    public enum EngineCombinationMode {
        SELECT_ENGINE_APPLY,
        ALL_ENGINE_APPLY
    }

    /**
     * Surface events of the pipeline. It is also a Renderer that draws nothing, so a listener of
     * either kind fits the renderer slot.
     */
    public interface RenderListener extends Renderer {
        boolean onDestroy(SurfaceOutput output);

        void onFrame(SurfaceOutput output);

        void onSizeChanged(SurfaceOutput output, int width, int height);

        void onAvailable(SurfaceOutput output, int width, int height);

        @Override
        default void draw(int texId, int texType, float[] matrix, int width, int height,
                          boolean flipX, boolean flipY, boolean mirror, ParamSet cameraParams) {
        }

        @Override
        default void setEglContext(EGLContext eglContext) {
        }

        @Override
        default void release() {
        }
    }

    public final Context context;
    public final boolean oesInput;
    public final boolean mirror;
    public final ParamSet params = new ParamSet();
    /** The LUT effect's own parameters: its strength is not false colour's. */
    public final ParamSet lutParams = new ParamSet();
    public final float[] matrix = new float[16];
    public RenderListener renderListener;
    public Renderer analysisRenderer;
    public IRenderEngine[] engines = new IRenderEngine[0];
    public EngineCombinationMode combinationMode = EngineCombinationMode.ALL_ENGINE_APPLY;
    public RenderEngineType selectedEngineType;
    public boolean paused;
    public boolean analysisEnabled;
    /** The id of the assist effect the last setter configured (zebra 116...); 0 for none. */
    public int selectedEffect;
    public boolean lutEnabled;
    public int width;
    public int height;

    private HandlerThread glThread;
    private Handler glHandler;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig eglConfig;
    private FrameRenderer targetRenderer;
    private FrameRenderer externalTargetRenderer;
    private int inputTexture;
    private SurfaceTexture inputSurface;
    private SurfaceOutput displayOutput;
    private SurfaceOutput inputOutput;

    /** Surfaces fed beside the screen (a video push's encoder input). */
    public final java.util.List<render.SurfaceTarget> renderTargets = new java.util.concurrent.CopyOnWriteArrayList<>();

    public DisplayRender(Context context, boolean oesInput, boolean mirror) {
        this.context = context;
        this.oesInput = oesInput;
        this.mirror = mirror;
    }

    public void addRenderTarget(render.SurfaceTarget target, Runnable onAdded) {
        renderTargets.add(target);
        if (onAdded != null) onAdded.run();
    }

    /** The target's window surface goes on the render's thread, after any frame being drawn. */
    public void removeRenderTarget(render.SurfaceTarget target) {
        renderTargets.remove(target);
        Handler handler = glHandler;
        if (handler != null) handler.post(() -> target.release(eglDisplay));
    }

    /** The effect applied to recorded frames, and its data (a LUT's table). */
    public ExtraEffect extraEffect;
    public float[] extraEffectData;
    public boolean portrait;
    /** The encoder input a recording feeds, and the camera options it records with. */
    public render.SurfaceTarget recordTarget;
    public CameraOptions recordOptions;
    public Direction recordDirection;

    public void applyEffect(ExtraEffect effect, float[] data) {
        extraEffect = effect;
        extraEffectData = data;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /** The recording's target, at the size it was given. */
    public void prepareRecord(render.SurfaceTarget target, CameraOptions options) {
        recordTarget = target;
        recordOptions = options;
    }

    /** The encoder input is fed each frame like the other targets, with the extra effect given. */
    public void startRecord(render.SurfaceTarget target, ExtraEffect effect, float[] data, Direction direction) {
        applyEffect(effect, data);
        recordDirection = direction;
        if (!renderTargets.contains(target)) addRenderTarget(target, null);
    }

    public void stopRecord(render.SurfaceTarget target) {
        if (target != null) removeRenderTarget(target);
        if (target == recordTarget) recordTarget = null;
    }

    public void setRenderListener(RenderListener listener) {
        renderListener = listener;
    }

    /** The analysis renderer (the scope shown) receives every frame while it is set. */
    public void setRenderListener(Renderer renderer) {
        analysisRenderer = renderer;
        if (renderer != null && eglContext != EGL14.EGL_NO_CONTEXT) renderer.setEglContext(eglContext);
    }

    public void setRenderEngines(IRenderEngine[] engines) {
        for (IRenderEngine engine : this.engines) engine.stop();
        this.engines = engines;
        for (IRenderEngine engine : engines) engine.initialize(context);
    }

    public void setEngineCombinationMode(EngineCombinationMode mode) {
        combinationMode = mode;
    }

    public void setSelectedEngineType(RenderEngineType type) {
        selectedEngineType = type;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setAnalysisEnabled(boolean enabled) {
        analysisEnabled = enabled;
        selectEffect(selectedEffect);
    }

    /** While analysis is enabled the effect of this id is drawn, and no other; 0 draws none. The LUT (117) follows lutEnabled. */
    public void selectEffect(int id) {
        selectedEffect = id;
        for (IRenderEngine engine : engines) {
            if (engine.getEffects() == null) continue;
            for (EffectInterface effect : engine.getEffects()) effect.setEnabled(effect.getId() == 117 ? lutEnabled : analysisEnabled && effect.getId() == id);
        }
    }

    public void setLutEnabled(boolean enabled) {
        lutEnabled = enabled;
        selectEffect(selectedEffect);
    }

    public void setPeakFocus(float opacity, int color) {
        putParam(ParamSet.ParamKeys.EDGE_STRENGTH, opacity);
        putParam(ParamSet.ParamKeys.EDGE_COLOR, color);
        selectEffect(110); // focus peaking
    }

    public void setThreshold(float threshold) {
        putParam(ParamSet.ParamKeys.THRESHOLDS, threshold);
        selectEffect(109); // highlight clipping
    }

    public void setIntensity(float intensity) {
        putParam(ParamSet.ParamKeys.INTENSITY, intensity);
        selectEffect(111); // false colour
    }

    public void setZebra(float threshold, float maxWhiteRate, ZebraLineType type) {
        putParam(ParamSet.ParamKeys.THRESHOLDS, threshold);
        putParam(ParamSet.ParamKeys.ZEBRA_TYPE, type.value());
        selectEffect(116); // zebra
    }

    public void setColor(int color) {
        putParam(ParamSet.ParamKeys.COLOR, color);
        selectEffect(112); // single colour
    }

    /** A LUT stored at 100 (a new one) is drawn at full strength, 1.0, as the seek bar shows it. */
    public void setLut(File file, float opacity) {
        lutParams.put(ParamSet.ParamKeys.ALGORITHM_3D_LUT, file.getAbsolutePath());
        lutParams.put(ParamSet.ParamKeys.INTENSITY, Math.min(opacity, 1f));
        putParam(ParamSet.ParamKeys.ALGORITHM_3D_LUT, file.getAbsolutePath());
    }

    /** Every effect of every engine gets the changed parameters; the LUT gets its own. */
    private void putParam(String key, Object value) {
        params.put(key, value);
        for (IRenderEngine engine : engines) {
            if (engine.getEffects() == null) continue;
            for (EffectInterface effect : engine.getEffects()) effect.setParams(effect.getId() == 117 ? lutParams : params);
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.width = width;
        this.height = height;
        displayOutput = new SurfaceOutput(surface);
        glThread = new HandlerThread("DisplayRender");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        glHandler.post(() -> setUp(surface));
    }

    public void onSurfaceTextureSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (renderListener != null && inputOutput != null) renderListener.onSizeChanged(inputOutput, width, height);
    }

    public void onSurfaceTextureDestroyed() {
        if (glHandler == null) return;
        glHandler.post(this::tearDown);
        glThread.quitSafely();
        glHandler = null;
    }

    private void setUp(SurfaceTexture surface) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0);
        eglConfig = configs[0];
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        inputTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexture);
        inputSurface = new SurfaceTexture(inputTexture);
        inputSurface.setOnFrameAvailableListener(texture -> {
            Handler handler = glHandler;
            if (handler != null) handler.post(this::drawFrame);
        });
        inputOutput = new SurfaceOutput(inputSurface);
        for (IRenderEngine engine : engines) {
            if (engine.getEffects() == null) continue;
            for (EffectInterface effect : engine.getEffects()) effect.setup(context);
        }
        if (analysisRenderer != null) analysisRenderer.setEglContext(eglContext);
        if (renderListener != null) renderListener.onAvailable(inputOutput, width, height);
    }

    /** Draws the latest camera frame; returns the texture presented. */
    public int drawFrame() {
        if (inputSurface == null) return -1;
        inputSurface.updateTexImage();
        inputSurface.getTransformMatrix(matrix);
        if (paused) return -1;
        int texture = inputTexture;
        for (IRenderEngine engine : selectedEngines()) {
            if (engine.getEffects() == null) continue;
            for (EffectInterface effect : engine.getEffects()) {
                if (!effect.isAvailable()) continue;
                int out = effect.processTexture(texture, texture == inputTexture, width, height, matrix, GLES20.GL_RGBA, 1f);
                if (out > 0) texture = out;
            }
        }
        if (analysisRenderer != null) {
            // The frame's texture, then the camera's OES texture: the same id means the frame is the OES one.
            analysisRenderer.draw(texture, inputTexture,
                    matrix, width, height, mirror, false, texture == inputTexture, params);
        }
        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        if (!renderTargets.isEmpty()) drawTargets(texture);
        if (renderListener != null) renderListener.onFrame(displayOutput);
        return texture;
    }

    /** Each render target gets the frame presented, then the screen's surface is current again. */
    private void drawTargets(int texture) {
        FrameRenderer renderer;
        if (texture == inputTexture) {
            if (externalTargetRenderer == null) externalTargetRenderer = new ExternalRenderer();
            renderer = externalTargetRenderer;
        } else {
            if (targetRenderer == null) targetRenderer = new FrameRenderer();
            renderer = targetRenderer;
        }
        long timestamp = inputSurface.getTimestamp();
        for (render.SurfaceTarget target : renderTargets) {
            target.draw(eglDisplay, eglConfig, eglContext, renderer, texture, matrix, timestamp);
        }
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    private IRenderEngine[] selectedEngines() {
        if (combinationMode == EngineCombinationMode.ALL_ENGINE_APPLY || selectedEngineType == null) return engines;
        for (IRenderEngine engine : engines) {
            boolean faceUnity = engine instanceof FaceUnityEngine;
            if (faceUnity == (selectedEngineType == RenderEngineType.FACE_UNITY_ENGINE)) {
                return new IRenderEngine[]{engine};
            }
        }
        return new IRenderEngine[0];
    }

    private void tearDown() {
        if (renderListener != null && inputOutput != null) renderListener.onDestroy(inputOutput);
        if (analysisRenderer != null) analysisRenderer.release();
        for (render.SurfaceTarget target : renderTargets) target.release(eglDisplay);
        if (targetRenderer != null) targetRenderer.f();
        if (externalTargetRenderer != null) externalTargetRenderer.f();
        targetRenderer = null;
        externalTargetRenderer = null;
        if (inputSurface != null) inputSurface.release();
        inputSurface = null;
        GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);
        eglContext = EGL14.EGL_NO_CONTEXT;
    }
}
