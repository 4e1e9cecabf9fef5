package camera.params;

import android.opengl.EGLSurface;

/**
 * The output surface of a GL engine: a SurfaceTexture or Surface, the EGL window surface made for
 * it (null until the engine creates one), and whether releasing it also releases the surface.
 */
public class MediaRepository {
    public final Object surface;
    public final boolean releaseSurface;
    public EGLSurface eglSurface;

    public MediaRepository(Object surface, boolean releaseSurface, EGLSurface eglSurface) {
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        this.eglSurface = eglSurface;
    }
}
