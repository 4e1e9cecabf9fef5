/*
 * Wraps one EGL display, config and GLES 2 context and binds that context to window surfaces held
 * in MediaRepository objects. The constructor initializes the default display and takes the first
 * RGBA8888 ES2 config. e creates a repository's window surface once, c makes that surface and the
 * context current, d presents a drawn frame, and f destroys the surface and, when the repository
 * asks, releases the Surface or SurfaceTexture behind it. release detaches the context before
 * destroying it and terminating the display.
 */
package gpu;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.view.Surface;

import camera.params.MediaRepository;
import engine.EngineListener;

/**
 * An EGL14 context (GLES 2, RGBA8888) shared with the given one, drawing into window surfaces.
 */
public class GpuEngine implements EngineListener {
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;

    public GpuEngine(EGLContext shared) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version[0] receives the major and version[1] the minor EGL version.
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for, so configs[0] is the first match EGL returns for these
        // attributes.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // EGL_NO_CONTEXT for a null argument creates a standalone context; otherwise textures and
        // programs made in the shared context can be used here.
        context = EGL14.eglCreateContext(display, config, shared == null ? EGL14.EGL_NO_CONTEXT : shared,
                contextAttributes, 0);
    }

    @Override
    public void e(MediaRepository surface) {
        // The null check keeps an existing surface on repeated calls; only a Surface or a
        // SurfaceTexture can back a window surface here, so other objects are left without one.
        if (surface.eglSurface == null && (surface.surface instanceof Surface || surface.surface instanceof SurfaceTexture)) {
            surface.eglSurface = EGL14.eglCreateWindowSurface(display, config, surface.surface,
                    new int[]{EGL14.EGL_NONE}, 0);
        }
    }

    @Override
    public void c(MediaRepository surface) {
        // The same surface is used for drawing and reading.
        EGL14.eglMakeCurrent(display, surface.eglSurface, surface.eglSurface, context);
    }

    @Override
    public void d(MediaRepository surface) {
        EGL14.eglSwapBuffers(display, surface.eglSurface);
    }

    @Override
    public void f(MediaRepository surface) {
        if (surface.eglSurface != null) EGL14.eglDestroySurface(display, surface.eglSurface);
        surface.eglSurface = null;
        // releaseSurface decides ownership: only when it is set does this engine release the
        // object it was given.
        if (surface.releaseSurface && surface.surface instanceof Surface) ((Surface) surface.surface).release();
        if (surface.releaseSurface && surface.surface instanceof SurfaceTexture) ((SurfaceTexture) surface.surface).release();
    }

    @Override
    public void release() {
        // Unbinding first lets the context be destroyed at once rather than when it stops being
        // current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
    }
}
