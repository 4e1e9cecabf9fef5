/*
 * Source-retained annotation type that only groups the integer constants one to three. It leaves
 * nothing in compiled classes.
 */
package ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdOption {
    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
    int OPTION_THREE = 3;
}
