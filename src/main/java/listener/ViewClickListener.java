package listener;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A click listener that drops a click coming less than MIN_INTERVAL ms after the last one it let
 * through (any view's), so a double tap does not act twice.
 */
public interface ViewClickListener extends View.OnClickListener {

    long MIN_INTERVAL = 500L;

    /** Time of the last click let through, shared by all these listeners. */
    AtomicLong LAST_CLICK = new AtomicLong();

    void onViewClick(View v);

    @Override
    default void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        long last = LAST_CLICK.get();
        if (last != 0L && now - last < MIN_INTERVAL) return;
        LAST_CLICK.set(now);
        onViewClick(v);
    }
}
