package app.camera.preview;

import android.util.ArrayMap;
import android.util.Size;

import com.dorratec.camera.parameter.preview.PreviewId.LensType;

import java.util.List;

import control.ControlBase;

/**
 * The preview's output size, with the sizes each lens offers for a preview surface.
 */
public class PreviewSize extends ControlBase<Size> {
    public final ArrayMap<LensType, List<Size>> lensSizes = new ArrayMap<>();

    public void setSupportedSizes(List<Size> sizes, LensType lensType) {
        lensSizes.put(lensType, sizes);
    }

    /** 0 while no size is set. */
    public int getWidth() {
        Size size = get();
        return size == null ? 0 : size.getWidth();
    }

    public int getHeight() {
        Size size = get();
        return size == null ? 0 : size.getHeight();
    }
}
