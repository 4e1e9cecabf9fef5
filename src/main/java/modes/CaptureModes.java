/*
 * Source-only int constants naming an idle state as 0 and an active state as 1.
 */
package modes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CaptureModes {

    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
}
