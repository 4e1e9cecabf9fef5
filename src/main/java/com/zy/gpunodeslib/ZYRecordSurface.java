/*
 * Wraps an Android Surface in its own EGL display, context and window surface so GPU output can be
 * pushed into it with presentation timestamps. The constructors save the caller's current EGL
 * binding and build the EGL objects in eglSetup, sharing the render core's context. They are
 * normally run on the GPU thread through recordSurfaceWithRenderAndSurface. Frames enter in one of
 * two ways. updateRecordWithTime swaps after the caller has drawn into this surface.
 * recordCameraTexture and recordFramebuffer copy GPU content into framebuffers, which go to
 * listeners and/or the native recorder. mStartRecord, mSkipInterval, the tick-mode flags and the
 * shared mRecordFrameCount decide which frames canRecord lets through, and release queues
 * gpuThreadRelease to tear everything down.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Only getSurface, setPresentationTime, makeCurrent and swapBuffers are marked as overrides of the
 * EglRecordSurface interface; everything else is this class's own API.
 */
public class ZYRecordSurface implements ZYGPUCore.EglRecordSurface{

    /**
     * Static slot that carries the instance built inside the GPU-thread runnable back to
     * recordSurfaceWithRenderAndSurface, which clears it again before returning.
     */
    static ZYRecordSurface kRecordSurface = null;
    private ZYGPUCore _render = null;
    private Surface mSurface = null;
    private int backgroundColor = 0;
    private int contentMode = 0;

    private EGLDisplay mEGLDisplay = null;
    private EGLContext mEGLContext = null;
    private EGLSurface mEGLSurface = null;

    /**
     * EGL binding captured before eglSetup or by saveCurrentRenderState; restoreRenderState
     * rebinds it once and then clears it.
     */
    private EGLDisplay mSavedEglDisplay = null;
    private EGLSurface mSavedEglDrawSurface = null;
    private EGLSurface mSavedEglReadSurface = null;
    private EGLContext mSavedEglContext = null;

    /**
     * Starts true; while false, setPresentationTime, makeCurrent and swapBuffers do nothing and
     * canRecord returns false.
     */
    public boolean mStartRecord = true;

    /**
     * Incremented by every record path and by skipFrame, reset to 0 by startRecord; canRecord
     * compares it against mSkipInterval.
     */
    private int mRecordFrameCount = 0;
    private int mSkipInterval = 0;

    /**
     * width and height are set by setOutputSize but overwritten on every updateRecordWithTime
     * call; sWidth and sHeight change only through setOutputSize and act as the target size for
     * framebuffer copies.
     */
    private int width = 0;
    private int height = 0;
    public int sWidth = 0;
    public  int sHeight = 0;

    /**
     * Explicit copy size from setFramebufferRecordSize or setRecordSize; when both are positive it
     * takes priority over full-size mode and over sWidth/sHeight.
     */
    private int mRecordFramebufferWidth = 0;
    private int mRecordFramebufferHeight = 0;

    @Override
    public Surface getSurface() {
        return mSurface;
    }
    public int getBackgroundColor() {
        return backgroundColor;
    }
    public int getContentMode() {
        return contentMode;
    }
    public int getHeight() {
        return height;
    }
    public int getSurfaceHeight() {
        return sHeight;
    }
    public int getSurfaceWidth() {
        return sWidth;
    }
    /**
     * Receives a duplicate of each recorded framebuffer plus its time; the code releases that
     * duplicate after the callback returns.
     */
    public interface RecordFrameBufferListener {
        void surfaceDidReceivedFrameBuffer(ZYFramebuffer fb, float time);
    }

    /**
     * The scale method is asked for the source size before an image is built, so 0.5 on 1280x720
     * yields a 640x360 image.
     */
    public interface RecordZYImageListener {

        void surfaceDidReceivedZYImage(ZYImage image, float time);
        float recordImageScaleForSize(int width, int height);
    }
    public interface RecordBitmapListener {

        void surfaceDidReceivedBitmap(Bitmap image, float time);
        float recordBitmapScaleForSize(int width, int height);
    }
    public interface RecordRuntimeListener {

        boolean hasAvailableFrame();
    }
    public int getWidth() {
        return width;
    }
    /**
     * Set to the nanoTime of the first frame accepted by updateRecordWithTime and reset to 0 by
     * startRecord.
     */
    private long firtTimestamp = 0;
    /**
     * When true, updateRecordWithTime stamps frames with the caller's time converted to
     * nanoseconds; when false, with System.nanoTime().
     */
    public boolean _presentRealTime = true;
    private boolean mRecordFullFramebuffer = false;
    private boolean mIsRecordFramebuffer = false;
    private boolean mIsRecordSurface = true;

    /**
     * Owned here: replaced on every framebuffer-mode frame, with the old one released first;
     * listeners only ever receive duplicates of it.
     */
    private ZYFramebuffer mLastFramebuffer = null;

    private boolean mRecordTickMode = false;  //每次需要手动调用记录
    /**
     * Set once a frame is recorded in tick mode; canRecord stays false until resumeTickRecord
     * clears it.
     */
    private boolean mTickModeRecordReceived = false;

    public RecordRuntimeListener runtimeListener = null;
    public RecordFrameBufferListener recordFrameBufferListener = null;
    public RecordZYImageListener recordZYImageListener = null;
    public RecordBitmapListener recordBitmapListener = null;
    public String bitmapDebugRoot = null;

    /**
     * Returns the owned framebuffer without duplicating it, so it stays valid only until the next
     * recorded frame or releaseRecordFramebuffer releases it.
     */
    public ZYFramebuffer getRecordFramebuffer() {
        return mLastFramebuffer;
    }

    public ZYRecordSurface(Surface surf) {
        if (surf == null)
            throw new NullPointerException();
        ResourcesUtils.pprintln("ZYRecordSurface", "create ZYRecordSurface...");
        if (ZYUtils.gpuCore != null) {
            _render = ZYUtils.gpuCore;
            // Making the global core current first means eglSetup creates its context sharing with
            // the core, so the core's textures are usable here.
            _render.makeCurrent();
        }

        mSurface = surf;
        // Captured after the core's makeCurrent, so the saved binding is the core's own surface
        // and context.
        mSavedEglDisplay = EGL14.eglGetCurrentDisplay();
        mSavedEglDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        mSavedEglReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        mSavedEglContext = EGL14.eglGetCurrentContext();

        eglSetup();
        ZYGPUCore core = ZYUtils.gpuCore;
        if (core != null) {
            // eglSetup makes nothing current, so the core is bound again to leave the calling
            // thread in the render core's state.
            core.makeCurrent();
        }
    }

    /**
     * Same as the other constructor but with an explicit core; with a null core the new context
     * shares with whatever context is current on the thread.
     */
    public ZYRecordSurface(ZYGPUCore core, Surface surf) {
        if (surf == null)
            throw new NullPointerException();
        ResourcesUtils.pprintln("ZYRecordSurface", "create ZYRecordSurface...");
        if (core != null) {
            _render = core;
            _render.makeCurrent();
        }

        mSurface = surf;
        mSavedEglDisplay = EGL14.eglGetCurrentDisplay();
        mSavedEglDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        mSavedEglReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        mSavedEglContext = EGL14.eglGetCurrentContext();

        eglSetup();
        ZYGPUCore core_ = _render;
        if (core_ != null) {
            core_.makeCurrent();
        }
    }
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;//视频录像才会用到。
    /**
     * Any failure throws RuntimeException, so a half-built instance is never returned from the
     * constructors.
     */
    private void eglSetup() {
        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor into version[1].
        if (!EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
            mEGLDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        // Configure EGL for recording and OpenGL ES 2.0, 24-bit RGB.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID,1,
                EGL14.EGL_NONE
        };

        EGLConfig [] configs = new EGLConfig[1];
        int [] numConfigs = new int[1];
        // At most one config is requested, and the first match is used for both the context and
        // the window surface.
        if (!EGL14.eglChooseConfig(mEGLDisplay, attribs,0, configs,0, 1,
                numConfigs,0)) {
            throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
        }

// Configure context for OpenGL ES 2.0.
        int[] attrib_list = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // The third argument shares objects with the context current at this moment; that is why
        // both constructors make the render core current before calling eglSetup.
        mEGLContext = EGL14.eglCreateContext(mEGLDisplay,configs[0], EGL14.eglGetCurrentContext(),attrib_list,0);

        if (mEGLContext == null)
            throw new RuntimeException("null context");

        // Create a window surface, and attach it to the Surface we received.
        int[] surfaceAttribs = {
                EGL14.EGL_NONE
        };
        // Binds the EGL window surface to mSurface, so every swap on it delivers a frame to that
        // Surface's consumer.
        mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay,configs[0], mSurface,surfaceAttribs,0);
        if (mEGLSurface == null || mEGLSurface == EGL14.EGL_NO_SURFACE)
            throw new RuntimeException("surface was null");
    }

    /**
     * Returns null when neither an explicit nor a global core exists. The constructor runs as a
     * GPU event, and the static is read after waitGPUEvent returns. A non-null result is started
     * with startRecord, and the static is cleared so no instance stays referenced.
     */
    public static ZYRecordSurface recordSurfaceWithRenderAndSurface(ZYGPUCore render, Surface surf) {
        if (ZYUtils.gpuCore == null && render == null) {
            return null;
        }
        if (render == null) {
            ZYUtils.gpuCore.waitGPUEvent(new Runnable() {
                @Override
                public void run() {
                    kRecordSurface = new ZYRecordSurface(surf);
                }
            });
        } else {
            render.waitGPUEvent(new Runnable() {
                @Override
                public void run() {
                    kRecordSurface = new ZYRecordSurface(render, surf);
                }
            });
        }
        ZYRecordSurface ret = kRecordSurface;
        if (ret != null) {
            ret.startRecord();
        }
        kRecordSurface = null;
        return ret;
    }

    /**
     * 返回录像Surface是否可用。
     *
     * <p>当录像源无输出图像帧的时候，可以根据实际情况丢弃视频录像帧（比如加速渲染）。</p>
     */
    public boolean canRecord() {
        // Example with mSkipInterval 1: count 0 records, count 1 gives 1 % 2 = 1 and is refused,
        // count 2 records, and so on, so every second call after the first is dropped.
        if (!mStartRecord) {
            return false;
        }
        if (mSkipInterval > 0) {
            if (mRecordFrameCount > 0 && (mRecordFrameCount % (mSkipInterval +1)) != 0) {
                return false;
            }
        }
        // Equivalent to: tick mode is off, or no frame has been recorded since the last
        // resumeTickRecord.
        return !mRecordTickMode || (mRecordTickMode && !mTickModeRecordReceived);
    }

    /**
     * Swaps and stamps with the current time only when canRecord allows, then counts the frame.
     */
    private void updateRecord() {
        if (!canRecord()) {
            return;
        }
        swapBuffers();
        setPresentationTime(System.nanoTime());
        ++mRecordFrameCount;
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////EncodeInputSurface//////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setPresentationTime(long nsecs) {
        // nsecs is in nanoseconds; a failed call is only logged, and the frame is still submitted
        // by the following swap.
        if (!mStartRecord) {
            return;
        }
        if (mEGLSurface != null) {
            if (!EGLExt.eglPresentationTimeANDROID(mEGLDisplay, mEGLSurface, nsecs)) {
                ResourcesUtils.pprintln("ZYRecordSurface", "eglPresentationTime failed! time=" + nsecs);
            }
        }
    }

    @Override
    public void makeCurrent() {
        if (!mStartRecord) {
            return;
        }
        if (mEGLSurface != null) {
            // Binds this surface for both drawing and reading with this instance's own context; a
            // failure is logged, not thrown.
            if (!EGL14.eglMakeCurrent(mEGLDisplay,mEGLSurface,mEGLSurface,mEGLContext)) {
                ResourcesUtils.expprint("ZYRecordSurface","Exception: eglMakeCurrent failed!");
            }
        }
    }

    @Override
    public boolean swapBuffers() {
        if (!mStartRecord) {
            return false;
        }
        if (mEGLSurface != null) {
            // Returns false when recording is stopped or after gpuThreadRelease has cleared the
            // surface.
            return EGL14.eglSwapBuffers(mEGLDisplay,mEGLSurface);
        }
        return false;
    }

    /**
     * Teardown is queued to the owning core's GPU thread, or else to the global GL queue, so
     * release returns before it runs; only when no core exists does it run on the caller's thread.
     */
    public void  release() {
        ZYGPUCore core = _render;
        if (null != core) {
            core.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    gpuThreadRelease();
                }
            });
        } else if (ZYUtils.gpuCore != null) {
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    gpuThreadRelease();
                }
            });
        } else {
            gpuThreadRelease();
        }
    }

    /**
     * The EGL and Surface steps are guarded by null checks on fields this method clears, so a
     * second call skips them.
     */
    public void gpuThreadRelease() {
        ResourcesUtils.pprintln("ZYRecordSurface", "release ZYRecordSurface...");
        if (mEGLSurface != null) {
            // Unbinds first so the surface and context are not current when destroyed.
            EGL14.eglMakeCurrent(mEGLDisplay,EGL14.EGL_NO_SURFACE,EGL14.EGL_NO_SURFACE,EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mEGLDisplay,mEGLSurface);
            EGL14.eglDestroyContext(mEGLDisplay,mEGLContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mEGLDisplay);
            mEGLDisplay = null;
            mEGLContext = null;
            mEGLSurface = null;
        }
        mSavedEglDisplay = null;
        mSavedEglDrawSurface = null;
        mSavedEglReadSurface = null;
        mSavedEglContext = null;

        // Only the drain and runtime listeners are cleared; the framebuffer, image, bitmap and
        // reading listeners keep their references.
        listener = null;
        runtimeListener = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        if (_render != null) {
            // The unbind above left the thread with no current context, so the core is bound again
            // before the reference is dropped.
            _render.makeCurrent();
            _render = null;
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    public void setContentMode(int contentMode) {
        this.contentMode = contentMode;
    }
    public boolean isRecordFramebuffer() {
        return mIsRecordFramebuffer;
    }
    public boolean isRecordSurface() {
        return mIsRecordSurface;
    }
    /**
     * 设置录像过程的跳帧间隔。
     *
     * <p>用于加速渲染过程。例如跳帧间隔设置为1， 则第1次，第3次，第5次 ... 的渲染会被丢弃。</p>
     *
     * @param skipInterval 间隔帧数， 如果小于或等于0，则忽略不跳帧。
     */
    public void setSkipInterval(int skipInterval) {
        // Any value ≤ 0 turns skipping off.
        mSkipInterval = skipInterval > 0 ? skipInterval : 0;
    }

    /**
     * 跳帧处理，不处理当前帧。
     */
    public void skipFrame() {
        // Advances the counter without swapping, so canRecord's modulus moves on as if a frame had
        // been recorded.
        ++mRecordFrameCount;
    }
    /*
    * 关闭录制
    * */
    public void stopRecord(){
        mStartRecord = false;
    }
    public void startRecord(){
        // Resets the counter so skip-interval counting starts again from a recorded frame, and
        // clears the tick flag so the first frame is accepted.
        firtTimestamp = 0;
        mStartRecord = true;
        mTickModeRecordReceived = false;
        mRecordFrameCount = 0;
    }
    public void restoreRenderState() {
        // Rebinds only when a draw surface was saved; the fields are then cleared, so a second
        // call only rebinds the core.
        if (mSavedEglDrawSurface != null) {
            if (!EGL14.eglMakeCurrent(
                    mSavedEglDisplay, mSavedEglDrawSurface,
                    mSavedEglReadSurface, mSavedEglContext)) {
                ResourcesUtils.expprint("ZYRecordSurface","Exception: restoreRenderState eglMakeCurrent failed!");
            }
        }
        mSavedEglDisplay = null;
        mSavedEglDrawSurface = null;
        mSavedEglReadSurface = null;
        mSavedEglContext = null;
        if (_render != null) {
            // When a core is present, its makeCurrent runs last, so the core's binding is what
            // stays current.
            _render.makeCurrent();
        }
    }
    public void releaseRecordFramebuffer() {
        if (mLastFramebuffer != null) {
            mLastFramebuffer.release();
            mLastFramebuffer = null;
        }
    }

    /**
     * Runs without checking canRecord and counts the frame in every case. texId must be valid in a
     * context shared with this thread. If an image or bitmap listener is set, texId must also
     * remain valid until the queued image event runs.
     */
    public void recordCameraTexture(int texId, int width, int height, float[] matrix, int rotate,float time) {
        if (isRecordFramebuffer()) {
            if (mLastFramebuffer != null) {
                mLastFramebuffer.release();
                mLastFramebuffer = null;
            }
            // Tick mode is marked only on the framebuffer branch; the surface-only branch leaves
            // the flag untouched.
            if (mRecordTickMode) {
                mTickModeRecordReceived = true;
            }
            if (recordFrameBufferListener != null) {
                long fbid;
                // Size priority: explicit record size, then the source size in full mode, then the
                // output size with its orientation matched to the source, then the source size.
                if (mRecordFramebufferWidth > 0 && mRecordFramebufferHeight > 0) {
                    fbid = ZYNativeLib.ZYCopyTextureToFramebufferWithRotation(texId, mRecordFramebufferWidth, mRecordFramebufferHeight, matrix, rotate);
                } else if (mRecordFullFramebuffer) {
                    fbid = ZYNativeLib.ZYCopyTextureToFramebufferWithRotation(texId, width, height, matrix, rotate);
                } else {
                    if (sWidth > 0 && sHeight > 0) {
                        int tw = sWidth;
                        int th = sHeight;

                        // switch width and height if necessary
                        if ((tw > th && width < height) || tw < th && width > height) {
                            int temp = th;
                            th = tw;
                            tw = temp;
                        }

                        fbid = ZYNativeLib.ZYCopyTextureToFramebufferWithRotation(texId, tw, th, matrix, rotate);
                    } else {
                        fbid = ZYNativeLib.ZYCopyTextureToFramebufferWithRotation(texId, width, height, matrix, rotate);
                    }
                }
                // mLastFramebuffer takes the native handle; the listener is called synchronously
                // on a duplicate that is released as soon as it returns.
                mLastFramebuffer = new ZYFramebuffer(fbid);
                ZYFramebuffer dstfb = mLastFramebuffer.duplicate();
                recordFrameBufferListener.surfaceDidReceivedFrameBuffer(dstfb, time);
                dstfb.release();
            }
            if (isRecordSurface()) {
                // The surface copy is always made at the source size, separate from the listener
                // copy, and freed right after the native call consumes it.
                long fbid = ZYNativeLib.ZYCopyTextureToFramebufferWithRotation(texId, width, height, matrix, rotate);
                nativeRecordSurfaceRecordFramebuffer(this, fbid, time);
                ZYNativeLib.ZYRelease(fbid);
            }
            if (recordZYImageListener != null || recordBitmapListener != null) {
                ZYUtils.queueOnceGLEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The image listener's scale wins when both listeners are set; both
                        // listeners then receive the same image, built at that scale.
                        float scale = 1.0f;
                        if (recordZYImageListener != null) {
                            scale = recordZYImageListener.recordImageScaleForSize(width, height);
                        } else if (recordBitmapListener != null) {
                            scale = recordBitmapListener.recordBitmapScaleForSize(width, height);
                        }
                        int w = (int) (width * scale);
                        int h = (int) (height * scale);
                        // matrix != null tells the native side whether a transform is supplied.
                        long nativep = ZYImage.nativeCreateZYImageWithTexture(texId, matrix != null, w, h, matrix, 0);
                        final ZYImage image = new ZYImage(nativep);
                        ZYUtils.queueConsumeGLEvent(new Runnable() {
                            @Override
                            public void run() {
                                if (recordZYImageListener != null) {
                                    recordZYImageListener.surfaceDidReceivedZYImage(image, time);
                                }
                                if (recordBitmapListener != null) {
                                    Bitmap bitm = image.getBitmap();
                                    recordBitmapListener.surfaceDidReceivedBitmap(bitm, time);
                                }
                                // Released after both callbacks, so listeners must not keep the
                                // image or rely on it afterwards.
                                image.release();
                            }
                        });
                    }
                });
            }
        } else {
            if (isRecordSurface()) {
                long fbid = ZYNativeLib.ZYCopyTextureToFramebufferWithRotation(texId, width, height, matrix, rotate);
                nativeRecordSurfaceRecordFramebuffer(this, fbid, time);
                ZYNativeLib.ZYRelease(fbid);
            }
        }
        ++mRecordFrameCount;
    }

    /**
     * Returns on null input without counting. It runs without checking canRecord. Listener
     * callbacks are queued rather than called inline, each on its own duplicate.
     */
    public void recordFramebuffer(ZYFramebuffer framebuffer) {
        if (framebuffer == null) {
            return;
        }

        if (isRecordFramebuffer()) {
            if (mRecordTickMode) {
                mTickModeRecordReceived = true;
            }
            if (mLastFramebuffer != null) {
                mLastFramebuffer.release();
                mLastFramebuffer = null;
            }
            // Example: with no explicit size, output 1280x720 and a 1920x1080 frame, the last
            // branch copies to 1280x720; a matching 1280x720 frame is only duplicated. No
            // orientation swap is applied here.
            if (mRecordFramebufferWidth > 0 && mRecordFramebufferHeight > 0) {
                if (mRecordFramebufferWidth == framebuffer.width() && mRecordFramebufferHeight == framebuffer.height()) {
                    mLastFramebuffer = framebuffer.duplicate();
                } else {
                    long fbid = ZYNativeLib.ZYCopyFramebuffer(framebuffer.getNativeFramebuffer(), mRecordFramebufferWidth, mRecordFramebufferHeight);
                    mLastFramebuffer = new ZYFramebuffer(fbid);
                }
            } else if (mRecordFullFramebuffer || sWidth == 0 || sHeight == 0
                    || (framebuffer.width() == sWidth && framebuffer.height() == sHeight)) {
                mLastFramebuffer = framebuffer.duplicate();
            } else {
                long fbid = ZYNativeLib.ZYCopyFramebuffer(framebuffer.getNativeFramebuffer(), sWidth, sHeight);
                mLastFramebuffer = new ZYFramebuffer(fbid);
            }
            // Seconds since an arbitrary origin, taken once so every listener for this frame sees
            // the same time.
            final float time = System.nanoTime() / 1000000000.0f;
            if (recordFrameBufferListener != null && mLastFramebuffer != null) {
                final ZYFramebuffer dstfb = mLastFramebuffer.duplicate();
                ZYUtils.queueGLEvent(new Runnable() {
                    @Override
                    public void run() {
                        recordFrameBufferListener.surfaceDidReceivedFrameBuffer(dstfb, time);
                        dstfb.release();
                    }
                });
            }
            if (recordZYImageListener != null && mLastFramebuffer != null) {
                final ZYFramebuffer dstfb = mLastFramebuffer.duplicate();
                ZYUtils.queueConsumeGLEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The image is created from the duplicate, which can then be released; the
                        // callback is deferred again to a later consume event.
                        final ZYImage image = new ZYImage(dstfb);
                        dstfb.release();
                        // ZYImage render finished
                        ZYUtils.queueConsumeGLEvent(new Runnable() {
                            @Override
                            public void run() {
                                recordZYImageListener.surfaceDidReceivedZYImage(image, time);
                                image.release();
                            }
                        });
                    }
                });
            }
            if (recordBitmapListener != null && mLastFramebuffer != null) {
                final ZYFramebuffer dstfb = mLastFramebuffer.duplicate();
                ZYUtils.queueConsumeGLEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is handed to the listener as is, and nothing here recycles
                        // it.
                        Bitmap bitmap = dstfb.readBitmap(null);
                        dstfb.release();
                        recordBitmapListener.surfaceDidReceivedBitmap(bitmap, time);
                    }
                });
            }
        }
        if (isRecordSurface()) {
            // Captured at submit time, not when the queued event runs. The event uses the caller's
            // framebuffer directly, so it must remain valid until then.
            final long time = System.nanoTime();
            ZYUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    nativeRecordSurfaceRecordFramebuffer(ZYRecordSurface.this, framebuffer.getNativeFramebuffer(), time / 1000000000.0f);
                }
            });
        }
        mRecordFrameCount++;
    }

    /**
     * Same fields as setRecordSize; pass 0 for either value to fall back to full-size or
     * output-size behaviour.
     */
    public void setFramebufferRecordSize(int width, int height) {
        mRecordFramebufferWidth = width;
        mRecordFramebufferHeight = height;
    }

    /**
     * Copies use the source size whenever no explicit record size is set.
     */
    public void setFullFramebufferRecord(boolean fullFramebufferRecord) {
        mRecordFullFramebuffer = fullFramebufferRecord;
    }

    public void setIsRecordFramebuffer(boolean isRecordFramebuffer) {
        mIsRecordFramebuffer = isRecordFramebuffer;
    }

    public void setIsRecordSurface(boolean isRecordSurface) {
        mIsRecordSurface = isRecordSurface;
    }

    /**
     * Sets both pairs; width and height are later overwritten by updateRecordWithTime, while
     * sWidth and sHeight keep these values.
     */
    public void setOutputSize(int sWidth, int sHeight) {
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.width = sWidth;
        this.height = sHeight;
    }

    public void setRecordBitmapListener(RecordBitmapListener recordBitmapListener) {
        this.recordBitmapListener = recordBitmapListener;
    }

    public void setRecordFramebufferListener(RecordFrameBufferListener listener) {
        recordFrameBufferListener = listener;
    }

    /**
     * Writes the same fields as setFramebufferRecordSize.
     */
    public void setRecordSize(int width, int height) {
        mRecordFramebufferWidth = width;
        mRecordFramebufferHeight = height;
    }

    /**
     * 将录像设置成手动触发模式。
     * <p>调用开始录像之后，需手动触发{@link #resumeTickRecord()}之后才能记录下一帧。</p>
     *
     * @param aMode 是否为手动模式。
     */
    public void setRecordTickMode(boolean aMode) {
        mRecordTickMode = aMode;
    }

    /**
     * 继续录像。
     *
     * <p>如果当前为录像手动模式{@link #setRecordTickMode(boolean)}，
     * 调用开始录像之后，需手动调用此方法才能记录下一帧。</p>
     */
    public void resumeTickRecord() {
        mTickModeRecordReceived = false;
    }

    public void setRecordZYImageListener(RecordZYImageListener recordZYImageListener) {
        this.recordZYImageListener = recordZYImageListener;
    }

    public void setRuntimeListener(RecordRuntimeListener runtimeListener) {
        this.runtimeListener = runtimeListener;
    }

    public void saveCurrentRenderState() {
        mSavedEglDisplay = EGL14.eglGetCurrentDisplay();
        mSavedEglDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        mSavedEglReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        mSavedEglContext = EGL14.eglGetCurrentContext();
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////EncodeDrainSurface//////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public interface EncodeDrainListener {
        void  drain();
    }

    public EncodeDrainListener listener = null;

    public interface ImageReadingListener {
        int  ReadNone = 0;
        int  ReadBitmap = 1;
        int  ReadRGBAPixels = 2;
        int  ReadAll = 3;

        int  readType();
        void readDonePixels(ByteBuffer pixels, int width, int height);
        void readDoneBitmap(Bitmap bitmap, int width, int height);
    }

    public ImageReadingListener readingListener = null;

    /**
     * The caller draws into this surface first; this method then stamps and swaps it. width and
     * height are stored even when the frame is refused, so getWidth and getHeight follow the
     * latest call.
     */
    public void updateRecordWithTime(float time, int width, int height) {
        this.width = width;
        this.height = height;
        if (!canRecord()) {
            return;
        }
        if (firtTimestamp == 0) {
            firtTimestamp = System.nanoTime();
        }

        if(listener != null){
            // The drain listener runs before the swap, so it can pull pending output before a new
            // frame is queued.
            listener.drain();
        }

        // Only logs; the frame is still stamped and swapped.
        if (runtimeListener != null && !runtimeListener.hasAvailableFrame()) {
            ResourcesUtils.pprintln("ZYRecordSurface", "------WARNING: record has not available video frame input, drop frame.");
        }

        double drainTime = System.nanoTime() / 1000000000.0;
        // time is in seconds, so 1.5 becomes 1500000000 ns.
        long timestamp = (long)(time * 1000000000L); //时间戳 1s = 10^9ns 所以乘10^9
        ResourcesUtils.pprintln("ZYRecordSurface", "timestamp=" + timestamp);
        if (_presentRealTime) {
            setPresentationTime(timestamp);
        } else {
            setPresentationTime(System.nanoTime());
        }

        if (mRecordTickMode) {
            mTickModeRecordReceived = true;
        }

        if(readingListener != null) {
            // Four bytes per RGBA pixel, so 1280x720 allocates 3686400 bytes, newly on each frame.
            // The read happens before the swap, which is when the back buffer still holds the
            // drawn frame.
            ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
            GLES20.glReadPixels(0, 0,
                    width, height, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, buffer);
            buffer.rewind();
            if(readingListener.readType() == ImageReadingListener.ReadRGBAPixels) {
                readingListener.readDonePixels(buffer,width, height);
            }else if(readingListener.readType() == ImageReadingListener.ReadBitmap) {
                Bitmap bitmapReaded = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
                bitmapReaded.copyPixelsFromBuffer(buffer);
                readingListener.readDoneBitmap(bitmapReaded,width,height);

            } else if(readingListener.readType() == ImageReadingListener.ReadAll) {
                Bitmap bitmapReaded = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
                bitmapReaded.copyPixelsFromBuffer(buffer);
                // copyPixelsFromBuffer advanced the position, so the buffer is rewound before the
                // same pixels go to readDonePixels.
                buffer.rewind();
                readingListener.readDonePixels(buffer,width, height);
                readingListener.readDoneBitmap(bitmapReaded,width,height);
            }
        }
        // A failed swap is only logged; the frame is still counted.
        if (!swapBuffers()) {
            ResourcesUtils.pprintln("ZYRecordSurface", "swapbuffer failed! time=" + time);
        }
        double swapTime = System.nanoTime() / 1000000000.0;
        ResourcesUtils.pprintln("ZYRecordSurface", "-------- swapBuffers time=" + (swapTime - drainTime));
        ++mRecordFrameCount;
    }

    /**
     * Hands a native framebuffer handle and its time in seconds to the native recorder for this
     * instance.
     */
    private static native void nativeRecordSurfaceRecordFramebuffer(ZYRecordSurface surface, long framebuffer, float time);
    /**
     * An existing file is deleted and replaced. The PNG format ignores the quality argument. I/O
     * errors are printed and not rethrown.
     */
    private void saveBitmap(Bitmap b, String strFileName) {
        File file = new File(strFileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.d("bitmap", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
