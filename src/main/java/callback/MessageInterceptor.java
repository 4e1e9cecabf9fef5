package callback;

import androidx.annotation.NonNull;

import packet.RawPacket;

/**
 * Sees every received packet before it is decoded and dispatched.
 */
public interface MessageInterceptor {
    void intercept(@NonNull RawPacket packet);
}
