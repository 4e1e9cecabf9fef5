package app.camera.filter;

import androidx.arch.core.util.Function;

import com.dorratec.camplus.ui.camera.CameraConfig;

/**
 * Maps every line box to {@code false}.
 */
public final class LineBoxFilter implements Function<CameraConfig.LineBox, Object> {
    @Override
    public Object apply(CameraConfig.LineBox box) {
        return Boolean.FALSE;
    }
}
