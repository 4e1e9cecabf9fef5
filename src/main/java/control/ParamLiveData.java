package control;

import android.util.ArrayMap;
import android.util.Range;

import com.dorratec.camera.parameter.preview.PreviewId;

/**
 * A camera parameter with a numeric range the camera supports; values set are kept inside it.
 */
public class ParamLiveData<T extends Comparable<? super T>> extends ControlBase<T> {

    public Range<T> range;
    /** The range each lens offers, kept when the camera reads that lens. */
    public final ArrayMap<PreviewId.LensType, Range<T>> lensRanges = new ArrayMap<>();

    public Range<T> getRange() {
        return range;
    }

    public void setRange(Range<T> range) {
        this.range = range;
    }

    public Range<T> getLensValue(PreviewId.LensType lensType) {
        return lensRanges.get(lensType);
    }

    public Range<T> getLensOptions(PreviewId.LensType lensType) {
        return lensRanges.get(lensType);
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
