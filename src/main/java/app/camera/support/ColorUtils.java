package app.camera.support;

import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Range;

/**
 * Manual white balance: the colour temperatures offered, and the camera's last colour correction
 * (gains and transform), which a manual colour temperature is built on.
 */
public class ColorUtils {

    public static final Range<Integer> colorTemperatureRange = new Range<>(2300, 7500);

    /** The last colour correction transform the camera reported. */
    public static ColorSpaceTransform colorTransform;
    /** True once the camera reported its colour correction since it was opened. */
    public static boolean inited;
    /** A manual white balance waits to be sent. */
    public static boolean pendingUpdate;
    /** A manual white balance is being sent. */
    public static boolean updating;

    public static boolean isInited() {
        return inited;
    }

    public static void setInitState(boolean state) {
        inited = state;
    }

    public static void setColorCorrectionAvailable(boolean available) {
        inited = available;
    }

    public static void setColorTransform(ColorSpaceTransform transform) {
        colorTransform = transform;
    }

    /**
     * The colour temperature whose white the camera's gains neutralise: the one in the range whose
     * blue/red balance (see {@link #whiteBlueToRed}) is closest to green-normalised 1/gain.
     */
    public static int toColorTemperature(RggbChannelVector gains) {
        float green = (gains.getGreenEven() + gains.getGreenOdd()) / 2f;
        double target = (green / gains.getBlue()) / (green / gains.getRed());
        int low = colorTemperatureRange.getLower();
        int high = colorTemperatureRange.getUpper();
        // The blue/red balance of white grows with the temperature.
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (whiteBlueToRed(mid) < target) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return Math.abs(whiteBlueToRed(low) - target) <= Math.abs(whiteBlueToRed(high) - target) ? low : high;
    }

    /** Blue over red of a black body's colour at this temperature (Tanner Helland's fit). */
    public static double whiteBlueToRed(int kelvin) {
        double t = kelvin / 100.0;
        double red = t <= 66 ? 255 : 329.698727446 * Math.pow(t - 60, -0.1332047592);
        double blue = t >= 66 ? 255 : t <= 19 ? 0 : 138.5177312231 * Math.log(t - 10) - 305.0447927307;
        red = Math.min(255, Math.max(1, red));
        blue = Math.min(255, Math.max(1, blue));
        return blue / red;
    }
}
