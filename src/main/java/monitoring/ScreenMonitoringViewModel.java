/*
 * Converts between the dialog's slider positions and the threshold levels held in the shared
 * CameraSettings instance. It also hands out the saved focus colour, zebra line style and
 * monochrome model. The to-level methods only convert and write nothing back to the settings.
 */
package monitoring;

import androidx.lifecycle.ViewModel;

import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.PeakFocusModel;
import com.dorratec.camplus.ui.camera.model.ZebraParams;

/**
 * The screen-monitoring dialog's starting values, read from the saved camera settings. Its sliders
 * show percents; a level is the percent as a fraction (90 % is 0.9).
 */
public class ScreenMonitoringViewModel extends ViewModel {

    public final CameraSettings settings = CameraSettings.SingletonHolder.getInstance();

    public float toFocusLevel(int progress) {
        return progress / 100f;
    }

    public float toZebraLevel(int progress) {
        return progress / 100f;
    }

    public float toHighlightLevel(int progress) {
        return progress / 100f;
    }

    public int getFocusLevelProgress() {
        // Rounding rather than truncating means a level of 0.456 shows as 46, and a level of 0.9
        // shows as 90.
        return Math.round(settings.getPeakFocusThreshold() * 100);
    }

    public int getZebraProgress() {
        return Math.round(settings.getZebraThreshold() * 100);
    }

    public int getHighlightProgress() {
        return Math.round(settings.getHighLightThreshold() * 100);
    }

    public PeakFocusModel getFocusColor() {
        return settings.getPeakFocusModel();
    }

    public ZebraParams.LineStyle getLineStyle() {
        return settings.getZebraLineStyle();
    }

    public MonochromeModel getMonochromeModel() {
        return settings.getMonochromeModel();
    }
}
