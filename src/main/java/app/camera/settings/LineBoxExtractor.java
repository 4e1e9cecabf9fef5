/*
 * A raw Function that returns a Pair's first element as a LineBox. selectLineBox passes it to
 * mapPairs.
 */
package app.camera.settings;

import androidx.arch.core.util.Function;
import androidx.core.util.Pair;

import com.dorratec.camplus.ui.camera.CameraConfig;

public final class LineBoxExtractor implements Function {
    @Override
    public final Object apply(Object object) {
        return (CameraConfig.LineBox) ((Pair) object).first;
    }
}
