package push;

import androidx.annotation.Nullable;

/**
 * Told when a video push fails; code -1 means it cannot be set up, any other code a failure a
 * restart may mend.
 */
public interface PushListener {
    void onError(@Nullable String message, @Nullable Throwable error, int errorCode);
}
