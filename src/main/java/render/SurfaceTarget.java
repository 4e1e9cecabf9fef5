package render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import androidx.annotation.Nullable;

import renderer.FrameRenderer;

/**
 * A surface that the display render draws each frame into besides the screen, such as a video
 * push's encoder input, at the size given.
 */
public class SurfaceTarget {
    public final Surface surface;
    public final boolean mirror;
    @Nullable
    public final float[] transform;
    public int width;
    public int height;
    /** The window surface the frames go into, made with the render's context at the first frame. */
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public SurfaceTarget(Surface surface, boolean mirror, @Nullable float[] transform) {
        this.surface = surface;
        this.mirror = mirror;
        this.transform = transform;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Draws the frame's texture over the whole target (mirrored if asked) and hands it on with the
     * frame's time. Runs on the render's thread; the caller makes its own surface current again.
     */
    public void draw(EGLDisplay display, EGLConfig config, EGLContext context, FrameRenderer renderer,
                     int texture, float[] texMatrix, long timestampNs) {
        if (surface == null) {
            return;
        }
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, new int[]{EGL14.EGL_NONE}, 0);
        }
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
        GLES20.glViewport(0, 0, width, height);
        float[] mvp = new float[16];
        if (transform != null) {
            System.arraycopy(transform, 0, mvp, 0, 16);
        } else {
            Matrix.setIdentityM(mvp, 0);
        }
        if (mirror) {
            Matrix.scaleM(mvp, 0, -1f, 1f, 1f);
        }
        renderer.b(texture, texMatrix, mvp);
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, timestampNs);
        EGL14.eglSwapBuffers(display, eglSurface);
    }

    /** Lets go of the window surface; a later frame makes a new one. */
    public void release(EGLDisplay display) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
