package livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * Wraps a LiveData for observing.
 */
public class LiveDataUtil {

    /**
     * With distinct true, an observer only hears a value that differs from the one before
     * (equals), so setting the same value again does not fire it.
     */
    public static <T> LiveData<T> wrap(LiveData<T> source, boolean distinct) {
        return distinct ? Transformations.distinctUntilChanged(source) : source;
    }
}
