/*
 * Sets up an EGL window surface on an Android Surface, such as an encoder input, with a context
 * shared with the current GL context, then swaps frames to it and can read them back as pixels or
 * a Bitmap. captureSurfaceWithSurface builds the object on the GPU thread, and the constructor
 * makes the bindings that were current on entry current again. Drawing into it takes makeCurrent,
 * with saveCurrentRenderState before and restoreRenderState after to return to the previous
 * bindings. With a null Surface nothing EGL-related is created and the EGL methods do nothing.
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
import android.view.Surface;

import java.nio.ByteBuffer;

public class ZYCaptureSurface {
    /**
     * Hand-off slot, written by the runnable on the GPU thread and then read and cleared by
     * captureSurfaceWithSurface under the class lock.
     */
    private static ZYCaptureSurface tmpCaptureSurface;
    private Surface mSurface;

    private EGLDisplay mEGLDisplay;
    private EGLContext mEGLContext;
    private EGLSurface mEGLSurface;
    /**
     * The EGL_RECORDABLE_ANDROID attribute, which asks for a config whose surfaces a video
     * encoder's input can take.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Bindings that restoreRenderState returns to.
     */
    private EGLDisplay mSavedEglDisplay;
    private EGLSurface mSavedEglDrawSurface;
    private EGLSurface mSavedEglReadSurface;
    private EGLContext mSavedEglContext;
    private long firtTimestamp;
    /**
     * When true, frames carry the timestamp passed to updateRecordWithTime; when false,
     * System.nanoTime() at the time of the call.
     */
    public boolean _presentRealTime;
    private int width;
    private int height;
    /**
     * gpuThreadRelease clears this, so updateRecordWithTime returns early from then on.
     */
    private boolean started;
    /**
     * When set, each updateRecordWithTime call reads the frame back and delivers it in the form
     * that readType() picks.
     */
    public ZYRecordSurface.ImageReadingListener readingListener;

    public ZYCaptureSurface(Surface surface) {
        super();
        this.mSurface = null;
        this.mEGLDisplay = null;
        this.mEGLContext = null;
        this.mEGLSurface = null;
        this.mSavedEglDisplay = null;
        this.mSavedEglDrawSurface = null;
        this.mSavedEglReadSurface = null;
        this.mSavedEglContext = null;
        this.firtTimestamp = 0;
        this._presentRealTime = true;
        this.width = 0;
        this.height = 0;
        started = true;
        this.readingListener = null;
        ResourcesUtils.pprintln("ZYCaptureSurface", "create ZYCaptureSurface...");
        if (surface != null) {
            this.mSurface = surface;
            // Captured before eglSetup, which passes the context current on entry as the share
            // context, and bound again right after it.
            this.mSavedEglDisplay = EGL14.eglGetCurrentDisplay();
            this.mSavedEglDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            this.mSavedEglReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            this.mSavedEglContext = EGL14.eglGetCurrentContext();
            this.eglSetup();
            if (!EGL14.eglMakeCurrent(this.mSavedEglDisplay, this.mSavedEglDrawSurface, this.mSavedEglReadSurface, this.mSavedEglContext)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
        }
    }

    /**
     * Returns null when no GPU core exists. The object is built in waitGPUEvent and read from
     * tmpCaptureSurface right after, so this relies on the runnable having run before waitGPUEvent
     * returns; synchronized keeps two callers from sharing the slot.
     */
    public static synchronized ZYCaptureSurface captureSurfaceWithSurface(final Surface surface) {
        ZYGPUCore gpuCore = ZYUtils.gpuCore;
        if (gpuCore == null) {
            return null;
        }
        gpuCore.waitGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYCaptureSurface.tmpCaptureSurface = new ZYCaptureSurface(surface);
            }
        });
        ZYCaptureSurface capture = ZYCaptureSurface.tmpCaptureSurface;
        ZYCaptureSurface.tmpCaptureSurface = null;
        return capture;
    }

    private void eglSetup() {
        if (this.mSurface == null) {
            return;
        }
        // 0 is EGL_DEFAULT_DISPLAY.
        this.mEGLDisplay = EGL14.eglGetDisplay(0);
        if (this.mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[]{2, 0};
        int[] surfaceType = new int[]{0, 0};
        // The major version is written into version[0] and the minor into surfaceType[1]; under
        // EGL, initializing an already initialized display is allowed.
        if (!EGL14.eglInitialize(this.mEGLDisplay, version, 0, surfaceType, 1)) {
            this.mEGLDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attribList = new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[]{null} ;
        int[] numConfigs = new int[]{0};
        // Only one config slot is offered, so the first match is the one used.
        if (!EGL14.eglChooseConfig(this.mEGLDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
            throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
        }

        int attrib_list[] = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // Passing the current context as the share context lets this context use the textures and
        // buffers created in it.
        this.mEGLContext = EGL14.eglCreateContext(this.mEGLDisplay, configs[0], EGL14.eglGetCurrentContext(), attrib_list, 0);
        if (this.mEGLContext == null || this.mEGLContext.equals(EGL14.EGL_NO_CONTEXT)) {
            throw new RuntimeException("null context");
        }
        int[] surfaceAttribs = new int[]{EGL14.EGL_NONE};
        // Frames drawn here reach the Surface's consumer on eglSwapBuffers.
        this.mEGLSurface = EGL14.eglCreateWindowSurface(this.mEGLDisplay, configs[0], this.mSurface, surfaceAttribs, 0);
        if (this.mEGLSurface == null || this.mEGLSurface.equals(EGL14.EGL_NO_SURFACE)) {
            throw new RuntimeException("surface was null");
        }
    }

    private boolean isReady() {
        // True when a read listener or a Surface is set; false only when both are null.
        return ((this.readingListener == null) && (this.mSurface == null)) == false;
    }

    private void setPresentationTime(long time) {
        if (this.mSurface != null) {
            // Applies to the next eglSwapBuffers on this surface; the value is in nanoseconds.
            EGLExt.eglPresentationTimeANDROID(this.mEGLDisplay, this.mEGLSurface, time);
        }
    }

    public boolean swapBuffers() {
        if (this.mSurface != null) {
            return EGL14.eglSwapBuffers(this.mEGLDisplay, this.mEGLSurface);
        }
        // With no Surface there is nothing to swap, so the call reports success.
        return true;
    }

    private void updateRecordWithTime(float timestamp, int width, int height) {
        if (started == false) {
            return;
        }
        this.width = width;
        this.height = height;
        // Converts seconds to nanoseconds: 1.5f becomes 1,500,000,000.
        long time = (long) (timestamp * 1000000000f);
        ResourcesUtils.pprintln("ZYCaptureSurface", "--------capture width=" + width + " height=" + height + " timestamp=" + time);

        if (this._presentRealTime) {
            setPresentationTime(time);
        } else {
            setPresentationTime(System.nanoTime());
        }
        this.swapBuffers();

        // Read-back happens after the swap on every call while a listener is set; a readType other
        // than 1, 2 or 3 delivers nothing.
        if (this.readingListener != null) {
            // Four bytes per RGBA pixel, so a 1280x720 frame allocates 3,686,400 bytes afresh each
            // call.
            ByteBuffer buf = ByteBuffer.allocate(width * height * 4);
            // Reads from the currently bound read surface starting at the bottom-left corner, as
            // glReadPixels does, so the first row in buf is the bottom row.
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
            // Rewound so that the listener and copyPixelsFromBuffer both start at byte 0.
            buf.rewind();
            // read types: 2 = buffer, 1 = bitmap, 3 = bitmap and buffer
            if(this.readingListener.readType() == 2){
                this.readingListener.readDonePixels(buf, width, height);
            }else if(this.readingListener.readType() == 1){
                Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                image.copyPixelsFromBuffer(buf);
                this.readingListener.readDoneBitmap(image, width, height);
            }else if(this.readingListener.readType() == 3){
                // For type 3 the Bitmap is filled before buf is handed over, so both callbacks
                // carry the same frame.
                Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                image.copyPixelsFromBuffer(buf);
                this.readingListener.readDonePixels(buf, width, height);
                this.readingListener.readDoneBitmap(image, width, height);
            }
        }
    }

    public Surface getSurface() {
        return this.mSurface;
    }

    /**
     * Must run on the GPU thread. Makes its own context current before destroying it, then binds
     * the context that was current before again; the default display, shared with the GPU core,
     * stays initialized. This object releases the Surface it was given. Afterwards mSurface is
     * null, so the other methods do nothing.
     */
    public void gpuThreadRelease() {
        this.started = false;
        if (this.mSurface != null) {
            // Captures the bindings current at this call, which the eglMakeCurrent after the
            // destroys binds again.
            this.saveCurrentRenderState();
            this.makeCurrent();
            this.mSurface.release();
            this.mSurface = null;
            EGL14.eglDestroySurface(this.mEGLDisplay, this.mEGLSurface);
            EGL14.eglDestroyContext(this.mEGLDisplay, this.mEGLContext);
            EGL14.eglMakeCurrent(this.mEGLDisplay, this.mSavedEglDrawSurface, this.mSavedEglReadSurface, this.mSavedEglContext);
            this.mEGLDisplay = null;
            this.mEGLContext = null;
            this.mEGLSurface = null;
            this.mSavedEglDisplay = null;
            this.mSavedEglDrawSurface = null;
            this.mSavedEglReadSurface = null;
            this.mSavedEglContext = null;
        }
    }

    /**
     * Binds this object's context with its window surface for both drawing and reading, and throws
     * if EGL refuses.
     */
    public void makeCurrent() {
        if (this.mSurface != null) {
            if (!EGL14.eglMakeCurrent(this.mEGLDisplay, this.mEGLSurface, this.mEGLSurface, this.mEGLContext)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
        }
    }

    /**
     * Does nothing when no GPU core exists; otherwise gpuThreadRelease runs on the GL thread
     * through waitGLEvent.
     */
    public void release() {
        if (ZYUtils.gpuCore != null) {
            ZYUtils.waitGLEvent(new Runnable() {
                @Override
                public void run() {
                    ZYCaptureSurface.this.gpuThreadRelease();
                }
            });
        }
    }

    /**
     * Binds what the constructor or the last saveCurrentRenderState captured, and throws if EGL
     * refuses.
     */
    public void restoreRenderState() {
        if (this.mSurface != null) {
            if (!EGL14.eglMakeCurrent(this.mSavedEglDisplay, this.mSavedEglDrawSurface, this.mSavedEglReadSurface, this.mSavedEglContext)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
        }
    }

    /**
     * Skipped when no Surface is set, so the saved fields then keep their earlier values.
     */
    public void saveCurrentRenderState() {
        if (this.mSurface != null) {
            this.mSavedEglDisplay = EGL14.eglGetCurrentDisplay();
            this.mSavedEglDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            this.mSavedEglReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            this.mSavedEglContext = EGL14.eglGetCurrentContext();
        }
    }
}
