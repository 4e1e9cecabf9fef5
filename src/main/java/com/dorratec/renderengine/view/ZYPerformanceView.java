/*
 * Shows waveform, parade and vectorscope output in a transparent TextureView backed by an
 * AlgorithmRenderer, which every constructor creates and starts. Frames reach it through the
 * Renderer returned by getRenderListener, which forwards each draw to the engine together with the
 * current scale. Surface events go first to an optional SurfaceTextureCallback and then to the
 * engine, which gets the surface when it becomes available and is destroyed along with it.
 */
package com.dorratec.renderengine.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.Renderer;
import app.waveform.AlgorithmRenderer;
import camera.params.ParamSet;

import com.zy.gpunodeslib.ResourcesUtils;

@Deprecated
public class ZYPerformanceView extends TextureView {
    public AlgorithmRenderer renderEngine;
    public Renderer renderListener;
    /**
     * Read on every draw call and passed to drawFrame, so a change takes effect from the next
     * frame.
     */
    public float scale = 1f;
    /**
     * Optional observer that is told about each surface event before the engine handles it.
     */
    public SurfaceTextureCallback textureListener;

    public interface SurfaceTextureCallback {
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

        boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

        void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

        void onSurfaceTextureUpdated(SurfaceTexture surface);
    }

    public ZYPerformanceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZYPerformanceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZYPerformanceView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Instance field initializers run before this is called from the constructors, so
     * surfaceListener is already assigned when it is registered here.
     */
    public final void init(Context context) {
        setSurfaceTextureListener(surfaceListener);
        // A non-opaque view lets the content behind it show through wherever the renderer leaves
        // pixels transparent.
        setOpaque(false);
        ResourcesUtils.setEnablePrint(false);
        renderEngine = new AlgorithmRenderer(context);
        // The engine starts before any surface exists and receives one later, in
        // onSurfaceTextureAvailable.
        renderEngine.start();
        // 这个是绘制相关东东
        renderListener = new Renderer() {
            @Override
            public void draw(int frameTextureId, int frameTexturePixels, float[] matrix,
                             int videoWidth, int videoHeight, boolean isHorizontalSwap,
                             boolean isVerticalSwap, boolean isOes, ParamSet params) {
                if (renderEngine != null) {
                    renderEngine.drawFrame(frameTextureId, frameTexturePixels, matrix, videoWidth
                            , videoHeight, isHorizontalSwap, isVerticalSwap, isOes, params, scale);
                }
            }

            @Override
            public void setEglContext(EGLContext eglContext) {
                if (renderEngine != null) {
                    renderEngine.updateShareContext(eglContext);
                }
            }

            @Override
            public void release() {
                // Both release and surface destruction end in destroy, so the engine is torn down
                // by whichever of the two comes first.
                if (renderEngine != null) {
                    renderEngine.destroy();
                }
            }
        };
    }

    // 设置波形参数
    public void showHistogram(WaveType type, @ColorInt int color, @ColorInt int[] colors, @ColorInt int[] dims, boolean bold) {
        // The engine receives the enum's integer code, not the enum itself; for example,
        // WaveType.RGBPacked is sent as 6.
        if (renderEngine != null) renderEngine.setWaveConfig(type.value(),color,colors,dims,bold);
    }

    // 设置分色波形参数
    public void showWaveform(WaveType type,@ColorInt int dots,@ColorInt int[] colors) {
        if (renderEngine != null) renderEngine.setParadeConfig(type.value(),dots,colors);
    }

    // 设置矢量图参数
    public void showVectorscope(@ColorInt int colors,@ColorInt int dots) {
        if (renderEngine != null) renderEngine.setVectorConfig(colors,dots);
    }

    // 获取渲染回调
    public Renderer getRenderListener() {
        return renderListener;
    }

    public SurfaceTextureListener surfaceListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width,
                                              int height) {
            if (textureListener != null) {
                textureListener.onSurfaceTextureAvailable(surface,width,height);
            }
            if (renderEngine != null) {
                // The surface object is handed to the engine only here; later size changes reach
                // it through onSurfaceSizeChanged, with dimensions only.
                renderEngine.setSurfaceTextureSize(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width,
                                                int height) {
            if (textureListener != null) {
                textureListener.onSurfaceTextureSizeChanged(surface,width,height);
            }
            if (renderEngine != null) {
                renderEngine.onSurfaceSizeChanged(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            if (textureListener != null) {
                textureListener.onSurfaceTextureDestroyed(surface);
            }
            // The renderer draws only into the first SurfaceTexture, so it is ended with it.
            if (renderEngine != null) {
                renderEngine.destroy();
            }
            // Returning true tells TextureView that the SurfaceTexture may be released, so nothing
            // may draw into it afterwards.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            // Only the external callback hears about content updates; the engine is not told.
            if (textureListener != null) {
                textureListener.onSurfaceTextureUpdated(surface);
            }
        }
    };

    public void setTextureListener(SurfaceTextureCallback textureListener) {
        this.textureListener = textureListener;
    }
}
