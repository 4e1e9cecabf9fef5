package engine;

import camera.params.MediaRepository;

/**
 * A GL engine driving output surfaces: e creates the EGL surface, c makes it current, d presents
 * it, f releases it; release ends the engine.
 */
public interface EngineListener {
    void e(MediaRepository surface);

    void c(MediaRepository surface);

    void d(MediaRepository surface);

    void f(MediaRepository surface);

    void release();
}
