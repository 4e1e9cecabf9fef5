/*
 * Holds a labelled bundle of named parameters, looked up by the ParamKeys strings, together with a
 * priority and a slot number. copyFrom moves only the label, priority and slot from one set to
 * another and leaves each set's values map untouched.
 */
package camera.params;

import java.util.HashMap;
import java.util.Map;

public class ParamSet {
    public Map<String, Object> values;
    public int priority;
    public int slot;
    public String label;

    /**
     * The label starts non-null and the map starts empty, so a fresh set can be read or copied
     * without null checks.
     */
    public ParamSet() {
        this.label = "";
        this.values = new HashMap<String, Object>(3);
    }

    public static class ParamKeys {
        public static final String THRESHOLDS = "thresholds";
        public static final String EDGE_STRENGTH = "edgeStrength";
        public static final String EDGE_COLOR = "edgeColor";
        public static final String COLOR = "color";
        public static final String R_COLOR = "r_color";
        public static final String G_COLOR = "g_color";
        public static final String B_COLOR = "b_color";
        public static final String A_COLOR = "a_color";
        public static final String GRAY_SCALE = "grayScale";
        public static final String QUAD_DIMENSION = "quadDimension";
        public static final String ALGORITHM_3D_LUT = "algorithm_3d_lut";
        public static final String INTENSITY = "intensity";
        public static final String ZEBRA_TYPE = "zebra_type";
    }

    /**
     * Copies label, priority and slot from paramSet2 into paramSet, but not the values map. If
     * either argument is null, nothing happens.
     */
    public static void copyFrom(ParamSet paramSet, ParamSet paramSet2) {
        if (paramSet2 != null) {
            if (paramSet != null) {
                paramSet.label = paramSet2.label;
                paramSet.priority = paramSet2.priority;
                paramSet.slot = paramSet2.slot;
            }
        }
    }

    /**
     * Returns null both when the key is absent and when null was stored under it.
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Overwrites any earlier value stored under the same key.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }
}
