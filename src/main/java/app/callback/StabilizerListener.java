/*
 * Stabilizer connection events; only status changes are optional, and a failure also carries its
 * cause.
 */
package app.callback;

import com.dorratec.device.Stabilizer;

public interface StabilizerListener {
    void onConnected(Stabilizer s);
    default void onStatusChanged(Stabilizer s) {}
    void onDisconnected(Stabilizer s);

    void onConnectionFailed(Throwable throwable, Stabilizer s);
}
