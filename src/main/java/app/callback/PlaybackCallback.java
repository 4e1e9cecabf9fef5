/*
 * Playback state events, ready, pause, resume and stop, along with inherited error reporting.
 */
package app.callback;

public interface PlaybackCallback extends ErrorCallback {
    void onReady();

    void onPause();

    void onResume();

    void onStop();
}
