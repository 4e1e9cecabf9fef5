/*
 * Keeps a list of supported frame-rate values for each lens and swaps the active list in when a
 * lens is selected. The control counts as supported only when that list has entries. Each raw
 * value falls into a type by fixed sets: 2, then 4 or 8, then powers of two from 16 to 2048.
 * findValue and getTypes read only the active list, so new values from putLensValues need a
 * selectLens call before they take effect.
 */
package app.capture.control;

import android.util.ArrayMap;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import com.dorratec.camera.parameter.preview.PreviewId;

import control.ListControlBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the supported values per lens type; the current list follows the selected lens.
 */
public class FrameRateControl extends ListControlBase<Long> {
    /**
     * Replaced wholesale by selectLens, and may become null there.
     */
    public List<Long> values = new ArrayList<>();
    /**
     * Keyed by lens; storing a list again for the same lens replaces the old one, and the list is
     * kept by reference.
     */
    public final ArrayMap<PreviewId.LensType, List<Long>> valuesByLens = new ArrayMap<>(10);
    public boolean enabled = false;
    public final static int VALUE_4 = 4;
    public final static int VALUE_3 = 3;
    public final static int VALUE_2 = 2;
    public final static int VALUE_1 = 1;

    public FrameRateControl() {
        this.value = 0L;
    }

    public static boolean isTypeFour(long value) {
        return value == 16 || value == 32 || value == 64 || value == 128 || value == 256 || value == 512 || value == 1024 || value == 2048;
    }

    public static boolean isTypeThree(long value) {
        return value == 4 || value == 8;
    }

    public static boolean isTypeTwo(long value) {
        return value == 2;
    }

    // 2 -> VALUE_2, 4/8 -> VALUE_3, 16..2048 -> VALUE_4, anything else -> 0
    public static int typeOf(long value) {
        if (isTypeTwo(value)) {
            return VALUE_2;
        }
        if (isTypeThree(value)) {
            return VALUE_3;
        }
        if (isTypeFour(value)) {
            return VALUE_4;
        }
        return 0;
    }

    @Override
    public List<Long> getValues() {
        return values;
    }

    public void putLensValues(List<Long> value, PreviewId.LensType lensType) {
        if (value != null && lensType != null) {
            valuesByLens.put(lensType, value);
        }
    }

    /**
     * Returns the first value in list order whose type matches; with type 0 that is the first
     * unclassified value, e.g. list [30, 8] gives 30 for type 0 and 8 for type 3.
     */
    public long findValue(int type) {
        List<Long> values = getValues();
        if (values != null) {
            for (long value : values) {
                if (type == typeOf(value)) {
                    return value;
                }
            }
        }
        // Reached on a null list or no match, e.g. type 4 with list [2, 8].
        return 1;
    }

    /**
     * Collects only types 2, 3 and 4; values of no known type add nothing, so an empty or null
     * list yields an empty set.
     */
    public Set<Integer> getTypes() {
        Set<Integer> types = new HashSet<>();
        List<Long> values = getValues();
        if (values != null) {
            for (Long value : values) {
                if (isTypeTwo(value)) {
                    types.add(VALUE_2);
                }
                if (isTypeThree(value)) {
                    types.add(VALUE_3);
                }
                if (isTypeFour(value)) {
                    types.add(VALUE_4);
                }
            }
        }
        return types;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * A lens with no stored list leaves values null and the control unsupported.
     */
    public void selectLens(PreviewId.LensType lensType) {
        List<Long> value = valuesByLens.get(lensType);
        this.values = value;
        this.setSupported(value != null && !value.isEmpty());
    }

    @IntDef({VALUE_1, VALUE_2, VALUE_3, VALUE_4})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface FrameRateMarker {
    }
}
