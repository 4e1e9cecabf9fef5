/*
 * Runs a dedicated render thread that turns input frames into scope images (histogram, parade or
 * vector) and draws them, or the raw frame, onto a Surface or SurfaceTexture. The public entry
 * points used from other threads pack their work into a Runnable on taskQueue and then notify
 * lock. run() drains that queue in order on this thread. The engine, renderers and native process
 * environment are built by the first setup call that finds both an EGL share context and an output
 * target. They are released on the same thread after destroy() ends the loop. WaveSettings holds
 * the scope mode and colors; any thread can write them, and RenderTask reads them on every frame.
 */
package app.waveform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.ColorInt;

import camera.params.MediaRepository;
import camera.params.ParamSet;

import com.zy.gpunodeslib.ResourcesUtils;
import com.zy.gpunodeslib.ZYImageProcessTool;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import engine.EngineListener;

import gpu.GpuEngine;

import glutil.BitmapTextures;

import renderer.ExternalRenderer;
import renderer.FrameRenderer;


public class AlgorithmRenderer extends Thread {
    public final String tag = "AlgorithmRender";
    public EngineListener engine;
    public MediaRepository engineSurface;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public float[] textureMatrix = new float[16];
    public float[] viewMatrix = new float[16];
    public float[] projectionMatrix = new float[16];
    /**
     * Holds a copy of the last matrix passed to drawFrame, written on the caller's thread;
     * RenderTask works from its own cloned frameMatrix instead.
     */
    public volatile float[] inputMatrix = new float[16];
    /**
     * Written only inside tasks on the render thread; drawFrame reads them on the caller's thread
     * to drop frames while either is still 0.
     */
    public volatile int viewWidth, viewHeight;
    public EGLContext eglContext;
    /**
     * Producers add first and notify after. If a task is added after run() has found the queue
     * empty, the producer's synchronized block cannot enter until wait() releases the lock, so the
     * notify still wakes the thread.
     */
    public Queue<Runnable> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * Cleared by destroy(); run() checks it only after draining a batch, so tasks already queued
     * still run before exit.
     */
    public boolean running = true;
    public Object lock = new Object();
    public FrameRenderer frameRenderer;
    public ExternalRenderer externalRenderer;
    //示波器
    public long processEnvHandle = 0;
    /**
     * -1 means no oscilloscope texture is loaded; loading and releasing both use it as their
     * guard.
     */
    public int oscilloscopeTextureId = -1;
    /**
     * Size of the decoded oscilloscope bitmap; stays -1 if decoding returned null.
     */
    public int textureWidth = -1, textureHeight = -1;
    public Context appContext;

    //直方图、分量图、矢量图参数设置
    public WaveSettings settings = new WaveSettings();

    // 为 true 时直接绘制输入纹理，不做示波器处理
    public boolean externalMode = false;
    /**
     * Static, so every renderer in the process hands its read-back scopes to the same listener.
     */
    public static volatile BitmapListener bitmapListener;


    public interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public static void setBitmapListener(BitmapListener listener) {
        bitmapListener = listener;
    }

    /**
     * A null context is ignored; otherwise the application context is passed on.
     */
    public static void initResources(Context context) {
        if (context != null) {
            try {
                ResourcesUtils.InitResourcesUtils(context.getApplicationContext());
            } catch (UnsatisfiedLinkError e) {
                // Without the gpunodes_native library the scopes stay off; the app runs on.
                Log.e("AlgorithmRender", "initResources: " + e);
            }
        }
    }


    /**
     * Only the matrices are set here; GL setup waits until the share context and the output target
     * arrive as tasks. projectionMatrix is filled by each RenderTask.
     */
    public AlgorithmRenderer(Context context) {
        super();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(inputMatrix, 0);
    }


    /**
     * 通过texture初始化GLES200的环境
     */
    public final void setupEglForTexture(EGLContext eglContext, SurfaceTexture surfaceTexture) {
        // A missing input means the other half has not arrived yet; whichever of the context or
        // target tasks runs later calls setup again and finds both.
        if (eglContext == null || surfaceTexture == null) return;
        Log.i(tag, "AlgorithmRender initEGL  Call.");

        // engine doubles as the done flag: once set, later calls do nothing, so repeated context
        // or surface tasks never build a second environment.
        if (engine == null) {
            engine = new GpuEngine(eglContext);
            engineSurface = new MediaRepository(surfaceTexture, false, null);

            engine.e(engineSurface);
            engine.c(engineSurface);

            frameRenderer = new FrameRenderer();
            externalRenderer = new ExternalRenderer();

            // The native handle is nonzero only after this runs, and run() releases it at exit
            // only in that case.
            processEnvHandle = ZYImageProcessTool.createProcessEnviroment();

            // Blending stays enabled for all later draws on this context.
            GLES20.glEnable(GLES20.GL_BLEND);
            Log.e(tag, "AlgorithmRender initEGL  Success."
                    + "   processEnvironmentHandle: " + processEnvHandle + "  thraad id:" + Thread.currentThread().getId());
        }
    }

    /**
     * 通过surface初始化GLES200的环境
     */
    public final void setupEglForSurface(EGLContext eglContext, Surface surface) {
        // Same setup as setupEglForTexture but for a Surface; both test the same engine field, so
        // only the first one to finish takes effect.
        if (eglContext == null || surface == null) return;
        Log.i(tag, "AlgorithmRender initEGL  Call.");

        if (engine == null) {
            engine = new GpuEngine(eglContext);
            engineSurface = new MediaRepository(surface, false, null);

            engine.e(engineSurface);
            engine.c(engineSurface);

            frameRenderer = new FrameRenderer();
            externalRenderer = new ExternalRenderer();

            processEnvHandle = ZYImageProcessTool.createProcessEnviroment();

            GLES20.glEnable(GLES20.GL_BLEND);
            Log.e(tag, "AlgorithmRender initEGL  Success."
                    + "   processEnvironmentHandle: " + processEnvHandle + "  thraad id:" + Thread.currentThread().getId());
        }
    }


    @Deprecated
    public final void loadOscilloscopeTexture() {
        // Loads the vector background from assets only while oscilloscopeTextureId is below 0. An
        // exception thrown before the texture call leaves the id at -1 and is only logged.
        try {
            if (oscilloscopeTextureId < 0) {

                //初始化传入矢量图
                InputStream imgIn2 = appContext.getAssets().open("algorithm/oscilloscope_vector.png");
                Bitmap oscilloscopeBitmap = BitmapFactory.decodeStream(imgIn2);
                if (oscilloscopeBitmap != null) {
                    textureWidth = oscilloscopeBitmap.getWidth();
                    textureHeight = oscilloscopeBitmap.getHeight();
                }
                oscilloscopeTextureId = BitmapTextures.createTexture(oscilloscopeBitmap, -1, true);
                if (imgIn2 != null) {
                    imgIn2.close();
                }

                Log.i(tag, "create oscilloscopeTextureId: " + oscilloscopeTextureId);
            }
        } catch (Exception e) {
            Log.e(tag, "loadOscilloscopeTexture exception :" + e.toString());
        }
    }


    /**
     * 在渲染线程上更新视图宽高
     */
    public void onSurfaceSizeChanged(final int width, final int height) {
        Log.i(tag, "AlgorithmRender onSurfaceTextureSizeChanged");

        // Queued so the size changes between frames, never while a RenderTask on the render thread
        // is reading it.
        taskQueue.add(new Runnable() {
            @Override
            public void run() {
                viewWidth = width;
                viewHeight = height;
            }
        });

        synchronized (lock) {
            lock.notify();
        }
    }

    public void updateShareContext(final EGLContext shareContext) {
        // eglContext is assigned inside the task, so this check on the caller's thread sees null
        // until the task has run. Each call made before then queues its own task. Later tasks only
        // reassign eglContext, because setup finds engine already built.
        if (eglContext == null) {
            taskQueue.add(new Runnable() {
                @Override
                public void run() {
                    eglContext = shareContext;
                    setupEglForTexture(eglContext, surfaceTexture);
                }
            });
            synchronized (lock) {
                lock.notify();
            }
        }

        // Reflects the field at call time, before the queued task has necessarily run.
        Log.i(tag, "setEGLContext  (shareContext==null): " + (eglContext == null));
    }

    public void updateShareContextForSurface(final EGLContext shareContext) {
        // Surface-path twin of updateShareContext; WaveView calls this one.
        if (eglContext == null) {
            taskQueue.add(new Runnable() {
                @Override
                public void run() {
                    eglContext = shareContext;
                    setupEglForSurface(eglContext, surface);
                }
            });
            synchronized (lock) {
                lock.notify();
            }
        }

        Log.i(tag, "setEGLContext  (shareContext==null): " + (eglContext == null));
    }

    public void setSurfaceTextureSize(final SurfaceTexture texture, final int width, final int height) {
        // The field is set only when the task runs, so every call made before the first texture is
        // installed queues a task.
        if (surfaceTexture == null) {
            taskQueue.add(new Runnable() {
                @Override
                public void run() {
                    // Size and target are set together, then setup is retried in case the share
                    // context arrived first.
                    surfaceTexture = texture;
                    viewWidth = width;
                    viewHeight = height;
                    setupEglForTexture(eglContext, surfaceTexture);
                }
            });
            synchronized (lock) {
                lock.notify();
            }
        }

        Log.i(tag, "setSurface  (surfaceTexture==null): " + (surfaceTexture == null));
    }

    public void setSurfaceSize(final Surface surface, final int width, final int height) {
        // Only the first Surface is installed; later calls, such as from a repeated
        // surfaceChanged, queue nothing here and rely on onSurfaceSizeChanged for new sizes.
        if (this.surface == null) {
            taskQueue.add(new Runnable() {
                @Override
                public void run() {
                    // Qualified because the parameter named surface shadows the field.
                    AlgorithmRenderer.this.surface = surface;
                    viewWidth = width;
                    viewHeight = height;
                    setupEglForSurface(eglContext, AlgorithmRenderer.this.surface);
                }
            });
            synchronized (lock) {
                lock.notify();
            }
        }

        Log.i(tag, "setSurface  (surfaceTexture==null): " + (surfaceTexture == null));
    }

    public final void noop() {
        return;
    }

    /**
     * 设置直方图、分量图显示参数配置
     */
    public void setWaveConfig(int waveType, @ColorInt int intWaveColor, @ColorInt int[] histogramColors, @ColorInt int[] paradeColors, boolean fullRange) {
        // Each field is volatile and becomes visible to the render thread as soon as it is
        // written; the mode switch comes last.
        settings.waveType = waveType;
        settings.waveColor = intWaveColor;
        settings.histogramColors = histogramColors;
        settings.paradeColors = paradeColors;
        settings.fullRange = fullRange;
        //切换到直方图处理
        settings.setHistogramMode();
    }

    /**
     * 设置分量图显示参数配置
     */
    public void setParadeConfig(int waveType, @ColorInt int intWaveColor, @ColorInt int[] intColors) {
        // The parade process reads histogramColors, so the parade colors are stored there and
        // paradeColors keeps its old value.
        settings.waveType = waveType;
        settings.waveColor = intWaveColor;
        settings.histogramColors = intColors;

        //切换到分量图处理
        settings.setParadeMode();
    }

    /**
     * 设置矢量图显示参数配置
     */
    public void setVectorConfig(@ColorInt int oscillateColor, @ColorInt int intVectorColor) {
        // waveColor also serves as the clear color behind the drawn scope.
        settings.waveColor = oscillateColor;
        settings.vectorColor = intVectorColor;

        //切换到矢量图处理
        settings.setVectorMode();
    }

    @Override
    public void run() {
        // The renderer is built with no Runnable target, so Thread.run() does nothing here; the
        // work is the loop below.
        super.run();

        while (running) {
            try {
                // Waits only when nothing is queued, so tasks added before the thread started or
                // between batches run without a further notify.
                synchronized (lock) {
                    if (taskQueue.isEmpty()) {
                        lock.wait();
                    }
                }
                // Each pass drains the whole queue, so one wake-up can cover many tasks.
                while (!taskQueue.isEmpty()) {
                    Runnable task = taskQueue.poll();
                    if (task != null) {
                        task.run();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt just restarts the loop; only running turning false ends it.
                e.printStackTrace();
                Log.e(tag, "AlgorithmRender Exception: " + e.toString());
            }
        }

        // Cleanup runs on the render thread, where the setup tasks ran; each step is skipped if
        // its resource was never created.
        releaseOscilloscopeTexture();

        if (frameRenderer != null) {
            frameRenderer.f();
        }
        if (externalRenderer != null) {
            externalRenderer.f();
        }
        if (processEnvHandle != 0) {
            ZYImageProcessTool.releaseProcessEnviroment(processEnvHandle);
        }
        // The engine goes last, after everything that was created after it.
        if (engine != null) {
            engine.f(engineSurface);
            engine.release();
        }
    }

    /**
     * Deletes the texture on the calling thread and resets the id so loadOscilloscopeTexture can
     * load it again.
     */
    @Deprecated
    public final void releaseOscilloscopeTexture() {
        //释放矢量图资源
        if (oscilloscopeTextureId >= 0) {
            GLES20.glDeleteTextures(1, new int[]{oscilloscopeTextureId}, 0);
            oscilloscopeTextureId = -1;
        }
    }


    /**
     * 结束线程，释放资源。
     */
    public void destroy() {
        // The queued log task makes the queue non-empty, so run() will not wait again and sees
        // running == false once it has drained.
        running = false;
        taskQueue.add(new Runnable() {
            @Override
            public void run() {
                Log.i(tag, "destroy AlgorithmRender.  isWorking:" + running);
            }
        });
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Called once per frame on the producer's thread. Frames arriving before setup, with a
     * non-positive texture size, or before the view size is known are dropped without queueing
     * anything. textureId2 is the alternate source that RenderTask picks, and alpha is handed to
     * the scope process.
     */
    public void drawFrame(int textureId, int textureId2, float[] texMatrix, int texWidth, int texHeight, boolean isHistogramEnable, boolean isParadeEnable, boolean isVectorEnable, ParamSet bean, float alpha) {
        if (engine == null) {
            Log.i(tag, "AlgorithmRender draw  engineRuntimeEnvironment = null .");
            return;
        }

        if (texWidth <= 0 || texHeight <= 0 || textureMatrix == null) {
            Log.i(tag, "AlgorithmRender draw  textureWidth < 0 || textureHeight < 0 || texMatrix = null."
                    + "   textureWidth:" + texWidth + "   textureHeight:" + texHeight + "  (texMatrix==null):" + (textureMatrix == null));
            return;
        }

        if (viewWidth <= 0 || viewHeight <= 0) {
            Log.i(tag, "AlgorithmRender draw   viewWidth <=0 || viewHeight <=0.");
            return;
        }

        // The task captures the ids, size, flags, alpha and matrix now. The matrix is also copied
        // into the shared inputMatrix.
        RenderTask task = new RenderTask(this, alpha);
        task.histogramOn = isHistogramEnable;
        task.paradeOn = isParadeEnable;
        task.vectorOn = isVectorEnable;
        task.textureId = textureId;
        task.secondaryTextureId = textureId2;
        task.width = texWidth;
        task.height = texHeight;
        task.frameSource = bean;
        if (texMatrix != null) {
            System.arraycopy(texMatrix, 0, inputMatrix, 0, texMatrix.length);
            // The clone keeps this frame's matrix even if the caller reuses its array before the
            // task runs.
            task.frameMatrix = texMatrix.clone();
        }
        taskQueue.add(task);
        synchronized (lock) {
            lock.notify();
        }
    }


    /**
     * Per-frame inputs that drawFrame copies in; the class is non-static, so each request belongs
     * to its enclosing renderer.
     */
    public abstract class DrawRequest implements Runnable {
        public int textureId;
        public int secondaryTextureId;
        public int width;
        public int height;
        public ParamSet frameSource;
        public boolean histogramOn, paradeOn, vectorOn;
    }

    /**
     * Draws one frame on the render thread. It either runs the active scope on the input texture
     * or, in externalMode, draws the input directly, and it always ends with the engine call on
     * engineSurface.
     */
    public class RenderTask extends DrawRequest {
        private final float alpha;
        private float[] frameMatrix;

        private final AlgorithmRenderer owner;

        public RenderTask(AlgorithmRenderer owner, float alpha) {
            this.owner = owner;
            this.alpha = alpha;
        }

        @Override
        public void run() {
            // Viewport and matrices are reset on every frame because the view size may have
            // changed, and the previous frame left viewMatrix multiplied by a projection.
            GLES20.glViewport(0, 0, owner.viewWidth, owner.viewHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            Matrix.setIdentityM(owner.viewMatrix, 0);
            Matrix.setIdentityM(owner.projectionMatrix, 0);
            BitmapTextures.p(owner.projectionMatrix, 1,
                    owner.viewWidth, owner.viewHeight, this.width, this.height);

            // The SurfaceTexture path refreshes textureMatrix here; the Surface path sets it from
            // the task's matrix below. This is the outer field, the same array as
            // owner.textureMatrix.
            if (owner.surfaceTexture != null) {
                owner.surfaceTexture.getTransformMatrix(textureMatrix);
            }

            int targetId = textureId;
            // A negative id, or one equal to the second id, selects the second texture. For
            // example, (-1, 7) gives target 7 with useOES true, (3, 7) gives target 3 with useOES
            // false, and (7, 7) gives 7 with useOES true.
            boolean useOES = textureId < 0 || textureId == secondaryTextureId;
            if (useOES) {
                targetId = secondaryTextureId;
            }
            // On the Surface path, start from identity and apply the frame's own matrix only when
            // drawing the second texture.
            if (owner.surfaceTexture == null) {
                Matrix.setIdentityM(owner.textureMatrix, 0);
                if (useOES && frameMatrix != null) {
                    System.arraycopy(frameMatrix, 0, owner.textureMatrix, 0, frameMatrix.length);
                }
            }

            if (!owner.externalMode) {
                int[] results = null;
                //直方图
                if (owner.settings.histogramEnabled) {
                    // Each scope gets half the frame size, so 1920x1080 is processed as 960x540.
                    // The transform matrix goes along only for the second texture.
                    results = ZYImageProcessTool.histogramProcess(owner.processEnvHandle
                            , targetId, useOES, width / 2, height / 2, useOES ? owner.textureMatrix : null, 3, alpha
                            , owner.settings.waveType, owner.settings.waveColor, owner.settings.histogramColors
                            , owner.settings.paradeColors, owner.settings.fullRange);
                }

                //分量波形图
                if (owner.settings.paradeEnabled) {
                    // The three process calls are not exclusive here: if more than one flag is on,
                    // the last call's results are the ones drawn.
                    results = ZYImageProcessTool.paradeScopeProcess(owner.processEnvHandle
                            , targetId, useOES, width / 2, height / 2, useOES ? owner.textureMatrix : null, 3, alpha
                            , owner.settings.waveType, owner.settings.waveColor, owner.settings.histogramColors);
                }

                //矢量图
                if (owner.settings.vectorEnabled) {
                    // The vector scope takes its background image as an asset path rather than as
                    // a texture id.
                    results = ZYImageProcessTool.vectorScopeProcess(owner.processEnvHandle
                            , targetId, useOES, width / 2, height / 2, useOES ? owner.textureMatrix : null, 3, alpha,
                            owner.settings.waveColor, owner.settings.vectorColor, "algorithm/oscilloscope_vector.png");
                }

                // Read once, so a listener cleared on another thread partway through the frame
                // cannot be null at the call below.
                BitmapListener listener = bitmapListener;
                // With no scope enabled, results stays null and only the cleared frame remains.
                if (results != null) {
                    Matrix.setIdentityM(owner.projectionMatrix, 0);
                    // Resets the shared textureMatrix to identity for drawing the result.
                    Matrix.setIdentityM(owner.textureMatrix, 0);
                    // results[0] is drawn below as a texture id, and results[1] and results[2] go
                    // with the view size into this projection call. viewMatrix, identity since the
                    // start of the frame, then becomes that projection.
                    BitmapTextures.q(owner.projectionMatrix, 2,
                            results[1], results[2], owner.viewWidth, owner.viewHeight);
                    Matrix.multiplyMM(owner.viewMatrix, 0, owner.projectionMatrix, 0, owner.viewMatrix, 0);

                    if (owner.frameRenderer != null) {
                        GLES20.glViewport(0, 0, owner.viewWidth, owner.viewHeight);
                        //set render bg color
                        float red = Color.red(owner.settings.waveColor) / 255.0f;
                        float green = Color.green(owner.settings.waveColor) / 255.0f;
                        float blue = Color.blue(owner.settings.waveColor) / 255.0f;
                        float alpha2 = Color.alpha(owner.settings.waveColor) / 255.0f;
                        // Clears to premultiplied waveColor. For example, 0x80FF0000 has alpha
                        // 128/255 ≈ 0.502 and gives (0.502, 0, 0, 0.502), while the default
                        // 0xFF000000 clears to (0, 0, 0, 1).
                        GLES20.glClearColor(red * alpha2, green * alpha2, blue * alpha2, alpha2);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                        owner.frameRenderer.b(results[0], owner.textureMatrix, owner.viewMatrix);
                        if (listener != null) {
                            // The drawn scope is read back before the swap, bottom row first, as
                            // ZYCaptureSurface reads its frames.
                            ByteBuffer buf = ByteBuffer.allocate(owner.viewWidth * owner.viewHeight * 4);
                            // Four bytes per pixel, so a 1080x600 view needs 2,592,000 bytes, and
                            // the buffer is allocated anew on every frame while a listener is set.
                            GLES20.glReadPixels(0, 0, owner.viewWidth, owner.viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
                            // Puts the position back to 0, where copyPixelsFromBuffer starts
                            // reading.
                            buf.rewind();
                            // A new Bitmap is created on each frame and passed to the listener on
                            // the render thread.
                            Bitmap image = Bitmap.createBitmap(owner.viewWidth, owner.viewHeight, Bitmap.Config.ARGB_8888);
                            image.copyPixelsFromBuffer(buf);
                            listener.onBitmapReady(image);
                        }
                    }
                }

            } else {
                // viewMatrix becomes the projection set at the start of the frame; the flip below
                // is applied on top of it.
                Matrix.multiplyMM(owner.viewMatrix, 0, owner.projectionMatrix, 0, owner.viewMatrix, 0);
                GLES20.glViewport(0, 0, owner.viewWidth, owner.viewHeight);
                // invert x and y
                Matrix.scaleM(owner.viewMatrix, 0, -1, -1, 1);
                // The second texture goes to externalRenderer and the first to frameRenderer,
                // following useOES.
                if (useOES) {
                    owner.externalRenderer.b(targetId, owner.textureMatrix, owner.viewMatrix);

                } else {
                    owner.frameRenderer.b(targetId, owner.textureMatrix, owner.viewMatrix);

                }
            }

            // Runs after either branch, also when no scope result was drawn.
            owner.engine.d(owner.engineSurface);
        }
    }

    /**
     * Written by the set*Config methods on the caller's thread and read on every frame on the
     * render thread; each volatile field becomes visible on its own, not as a group.
     */
    public class WaveSettings {
        /**
         * Defaults select the histogram with waveType 1, an opaque black background and no custom
         * colors.
         */
        public volatile boolean histogramEnabled = true;
        public volatile boolean paradeEnabled = false;
        public volatile boolean vectorEnabled = false;
        public volatile int waveType = 1;
        public volatile int waveColor = 0xFF000000;
        /**
         * Arrays are stored by reference, so later changes to a caller's array reach the next
         * frame.
         */
        public volatile int[] histogramColors = null;
        public volatile int[] paradeColors = null;
        public volatile int vectorColor = 0xFF00FF00;
        public volatile boolean fullRange = false;

        /**
         * Each setter turns on one flag and clears the other two, so only one mode is active while
         * only these setters are used.
         */
        public void setHistogramMode() {
            histogramEnabled = true;
            paradeEnabled = false;
            vectorEnabled = false;
        }

        public void setParadeMode() {
            histogramEnabled = false;
            paradeEnabled = true;
            vectorEnabled = false;
        }

        public void setVectorMode() {
            histogramEnabled = false;
            paradeEnabled = false;
            vectorEnabled = true;
        }

    }
}
