package control;

import android.util.Range;

/**
 * A camera parameter with a numeric range the camera supports; values set are kept inside it.
 */
public class ParamLiveData<T extends Comparable<? super T>> extends ControlBase<T> {

    public Range<T> range;

    public Range<T> getRange() {
        return range;
    }

    public void setRange(Range<T> range) {
        this.range = range;
    }

    /** Supported when the camera gave a range. */
    @Override
    public boolean isSupported() {
        return range != null;
    }

    /** A value outside the range is clamped to its nearest bound. */
    @Override
    public void set(T t) {
        super.set(t == null || range == null ? t : range.clamp(t));
    }
}
