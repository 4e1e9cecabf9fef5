package control;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera parameter whose value is one of the values the camera supports.
 */
public class ListControlBase<T> extends ControlBase<T> {

    public List<T> supportedValues = new ArrayList<>();

    public List<T> getSupportedValues() {
        return supportedValues;
    }

    public void setSupportedValues(List<T> values) {
        supportedValues = values == null ? new ArrayList<>() : values;
        setEnabled(supportedValues.size() > 1);
    }

    public boolean isSupported(T t) {
        return getSupportedValues() != null && getSupportedValues().contains(t);
    }
}
