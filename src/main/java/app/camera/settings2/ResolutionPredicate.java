/*
 * Accepts a tested object only when it is the same Resolution instance given at construction,
 * compared with == after a cast.
 */
package app.camera.settings2;

import com.dorratec.camplus.ui.camera.CameraConfig.Resolution;

import java.util.function.Predicate;

public final class ResolutionPredicate implements Predicate {
    public final Resolution resolution;
    public ResolutionPredicate(Resolution resolution) {
        this.resolution = resolution;
    }

    @Override
    public final boolean test(Object it) {
        return (Resolution) it == resolution;
    }
}
