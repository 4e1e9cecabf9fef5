/*
 * Declares integer constants from 0x301 to 0x317, skipping 0x307, 0x30a and 0x310, plus an
 * annotation that limits an int parameter or field to exactly these values.
 */
package app.capture.control;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IntConstants {
    int VALUE_0x301 = 0x301;
    int VALUE_0x302 = 0x302;
    int VALUE_0x303 = 0x303;
    int VALUE_0x304 = 0x304;
    int VALUE_0x305 = 0x305;
    int VALUE_0x306 = 0x306;
    int VALUE_0x308 = 0x308;
    int VALUE_0x309 = 0x309;
    int VALUE_0x30b = 0x30b;
    int VALUE_0x30c = 0x30c;
    int VALUE_0x30d = 0x30d;
    int VALUE_0x30e = 0x30e;
    int VALUE_0x30f = 0x30f;
    int VALUE_0x311 = 0x311;
    int VALUE_0x312 = 0x312;
    int VALUE_0x313 = 0x313;
    int VALUE_0x314 = 0x314;
    int VALUE_0x315 = 0x315;
    int VALUE_0x316 = 0x316;
    int VALUE_0x317 = 0x317;

    /**
     * Package-private and kept only in source, so code outside this package cannot apply it and
     * nothing checks it at run time.
     */
    @IntDef({VALUE_0x301, VALUE_0x302, VALUE_0x303, VALUE_0x304, VALUE_0x305, VALUE_0x306, VALUE_0x308, VALUE_0x309, VALUE_0x30b, VALUE_0x30c, VALUE_0x30d, VALUE_0x30e, VALUE_0x30f, VALUE_0x311, VALUE_0x312, VALUE_0x313, VALUE_0x314, VALUE_0x315, VALUE_0x316, VALUE_0x317})
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @interface IntConstantsMarker {
    }
}
