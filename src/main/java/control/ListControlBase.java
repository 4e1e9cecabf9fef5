package control;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera parameter whose value is one of the values the camera supports.
 */
public class ListControlBase<T> extends ControlBase<T> {

    public List<T> values = new ArrayList<>();

    public List<T> getValues() {
        return values;
    }

    /** Takes the values the camera offers; a choice needs more than one. */
    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<>() : values;
        setEnabled(this.values.size() > 1);
    }

    /** Supported when the camera offers at least one value. */
    @Override
    public boolean isSupported() {
        return getValues() != null && !getValues().isEmpty();
    }
}
