/*
 * Camera state that turns on custom preview size selection and supplies selectPreviewSize, reading
 * the current preview size, view size and sensor orientation from inherited state. When the
 * current size has to be replaced, chooseOptimalSize picks one for the view's aspect ratio and the
 * orientation, and that size is stored. When the current size is kept, notifyChanged re-announces
 * it without changing it.
 */
package app.camera.preview;

import android.util.Size;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.camera.support.CameraLogger;

import camera2photo.Camera2PhotoState;

import v4.CameraOptions;

public class PreviewSizeSelector extends Camera2PhotoState {

    public PreviewSizeSelector(CameraPreview preview, CameraOptions options) {
        super(preview,options);
        setCustomPreviewSizeSelection(true);
    }

    // Keeps the current size only when it is offered and has a 4:3 or 16:9 ratio.
    public final void selectPreviewSize(List<Size> previewSizes) {
        Size selected = getPreviewSize().get();
        CameraLogger.logVerbose("current select previewSize=" + selected);
        Size baseViewSize = getViewSize().get();
        // Multiplying by 1.0 forces floating-point division, so a 1920x1080 view gives about
        // 1.7778.
        double screenRatio = baseViewSize.getWidth() * 1.0 / baseViewSize.getHeight();
        int sensorOrientation = getCameraInfo().getSensorOrientation();

        if (!previewSizes.contains(selected)) {
            selected = chooseOptimalSize(previewSizes, screenRatio, sensorOrientation);
            getPreviewSize().set(selected);
            return;
        }

        // US symbols force a dot as the decimal separator, so 1440x1080 formats as 1.3333 in every
        // locale.
        DecimalFormat format = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
        String ratio = format.format(selected.getWidth() * 1.0 / selected.getHeight());
        if (ratio.equals("1.3333") || ratio.equals("1.7778")) {
            getPreviewSize().notifyChanged();
            return;
        }
        selected = chooseOptimalSize(previewSizes, screenRatio, sensorOrientation);
        getPreviewSize().set(selected);
    }
}
