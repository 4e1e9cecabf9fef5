package service;

import androidx.annotation.Nullable;

import peer.PeerListener;

/**
 * Holds the listener of the remote-control service for the whole process.
 */
public class RemoteService {

    public static class Holder {
        public static final RemoteService INSTANCE = new RemoteService();

        public static RemoteService getInstance() {
            return INSTANCE;
        }
    }

    @Nullable
    public PeerListener listener;

    public void setListener(@Nullable PeerListener listener) {
        this.listener = listener;
    }
}
