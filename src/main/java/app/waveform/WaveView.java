/*
 * Hosts the scope output in a transparent SurfaceView placed on top of its window. The view owns
 * one AlgorithmRenderer thread, started as soon as the view is built. Frames, the EGL share
 * context and release reach that thread through the Renderer returned by getRenderListener, while
 * surfaceChanged supplies the output Surface and its size. The set*Wave methods forward scope mode
 * and colors straight to the renderer's settings.
 */
package app.waveform;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.Renderer;

import camera.params.ParamSet;

import com.dorratec.renderengine.view.WaveType;
import com.zy.gpunodeslib.ResourcesUtils;

public class WaveView extends SurfaceView {
    public TextureListener textureListener;
    public AlgorithmRenderer renderer;
    public Renderer renderListener;
    /**
     * Applied to every frame that renderListener forwards, so a change takes effect from the next
     * draw call.
     */
    public float alpha = 1.0f;

    public WaveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so each view instance starts its own render thread.
     */
    public final void initView(Context context){
        setZOrderOnTop(true);
        getHolder().addCallback(surfaceCallback);
        getHolder().setFormat(PixelFormat.TRANSPARENT); // 透明背景

        ResourcesUtils.setEnablePrint(false);
        renderer = new AlgorithmRenderer(context);
        renderer.start();
        // Bridge handed to the frame producer: draw and setEglContext only queue work on the
        // render thread (or drop the frame), and release ends the thread.
        renderListener = new Renderer() {
            @Override
            public void draw(int textureIdRGB
                    , int textureIdOES, float[] inputMatrix
                    , int width, int height
                    , boolean isHistogramEnable, boolean isParadeEnable, boolean isVectorEnable
                    , ParamSet manager) {
                if(renderer != null) {
                    renderer.drawFrame(textureIdRGB, textureIdOES, inputMatrix, width, height, isHistogramEnable, isParadeEnable, isVectorEnable, manager, alpha);
                }
            }

            @Override
            public void setEglContext(EGLContext eglContext) {
                if(renderer != null) {
                    // Uses the Surface path, to match the Surface supplied by surfaceChanged.
                    renderer.updateShareContextForSurface(eglContext);
                }
            }

            @Override
            public void release() {
                if(renderer != null) {
                    renderer.destroy();
                }
            }
        };
    }

    /**
     * Only surfaceChanged feeds the renderer; the created and destroyed callbacks do nothing.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            if(renderer != null){
                Surface surface = holder.getSurface();
                // The Surface is installed only on the first call, while the size task below is
                // queued every time; both run on the render thread in this order.
                renderer.setSurfaceSize(surface, width, height);
                renderer.onSurfaceSizeChanged(width, height);
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        }
    };

    /**
     * 设置直方图、分量图显示参数配置
     */
    public void setHistogramWave(WaveType waveType, @ColorInt int intWaveColor
            , @ColorInt int[] histogramColors, @ColorInt int[] paradeColors, boolean fullRange){
        if(renderer != null) {
            renderer.setWaveConfig(waveType.value(), intWaveColor, histogramColors, paradeColors, fullRange);
        }
    }

    /**
     * 设置分量图显示参数配置
     */
    public void setParadeWave(WaveType waveType, @ColorInt int intWaveColor, @ColorInt int[] intColors){
        if(renderer != null) {
            renderer.setParadeConfig(waveType.value(), intWaveColor, intColors);
        }
    }

    /**
     * 设置矢量图显示参数配置
     */
    public void setVectorColors(@ColorInt int intWaveColor, @ColorInt int intVectorColor){
        if(renderer != null) {
            renderer.setVectorConfig(intWaveColor, intVectorColor);
        }
    }

    public Renderer getRenderListener() {
        return renderListener;
    }

    public void setTextureListener(TextureListener textureListener) {
        this.textureListener = textureListener;
    }

    public interface TextureListener {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

        void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

        boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

        void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);
    }
}
