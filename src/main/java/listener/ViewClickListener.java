package listener;

import android.os.SystemClock;
import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A click listener that drops a click on a view coming less than MIN_INTERVAL ms after the last
 * one it let through on that view, so a double tap does not act twice.
 */
public interface ViewClickListener extends View.OnClickListener {

    long MIN_INTERVAL = 500L;

    /** Time of the last click let through, by view. */
    Map<View, Long> LAST_CLICKS = Collections.synchronizedMap(new WeakHashMap<>());

    void onViewClick(View v);

    @Override
    default void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(v);
        if (last != null && now - last < MIN_INTERVAL) return;
        LAST_CLICKS.put(v, now);
        onViewClick(v);
    }
}
