package control;

/**
 * A part a camera view registers and releases with its surface.
 */
public interface ControlComponent<T> {

    void release();
}
