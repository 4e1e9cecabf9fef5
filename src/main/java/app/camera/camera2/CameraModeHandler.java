package app.camera.camera2;

/**
 * One capture mode of the camera session (video, photo, time-lapse...), run by Camera2Session.
 */
public interface CameraModeHandler {

    void startPreview();

    void stopPreview();

    /** Sends the repeating request again, so changed settings take effect. */
    void startRepeatingCapture();

    /** Stops the preview and closes the camera. */
    void destroy();
}
