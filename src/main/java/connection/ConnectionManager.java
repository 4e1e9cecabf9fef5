package connection;

import androidx.annotation.NonNull;

import packet.RawPacket;

/**
 * Decides, before a received packet is dispatched, whether it is to be dropped (true).
 */
public interface ConnectionManager {
    boolean intercept(@NonNull RawPacket packet);
}
