package app.render;

import android.opengl.EGLContext;

import camera.params.ParamSet;

/**
 * Contract for drawing a texture, using a transform matrix, a size, flip and mirror flags and
 * camera parameters, with an EGL context supplied beforehand, and for releasing it.
 */
public interface Renderer {
    void draw(
            int texId, int texType,
            float[] matrix, int width, int height,
            boolean flipX, boolean flipY,
            boolean mirror,
            ParamSet cameraParams);

    void setEglContext(EGLContext eglContext);

    void release();
}
