/*
 * Holds selectable camera option lists and maps a frame rate to bit-rate choices. Three pairs of
 * switch methods each return a four-entry ascending bit-rate list together with a preset that is
 * always the third entry of that same list. In each pair, FPS_60, FPS_120 and FPS_240 are matched
 * explicitly and every other Fps falls to a default branch. Each RANGE constant equals its upper
 * bound minus its lower one.
 */
package camera.bitrate;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BitRatePresets {

    /**
     * SCALE_RANGE is MAX_SCALE minus MIN_SCALE computed in float, 1.0f - 0.6f giving 0.39999998f,
     * and PERCENT_RANGE is MAX_PERCENT minus MIN_PERCENT, 100 - 80 = 20.
     */
    public static final float MIN_SCALE = 0.6f;
    public static final float SCALE_RANGE = 0.39999998f;
    public static final int MIN_PERCENT = 80;
    public static final int MAX_PERCENT = 100;
    public static final int PERCENT_RANGE = 20;
    public static final float DEFAULT_SCALE = 0.6f;
    public static final float MAX_SCALE = 1.0f;

    /**
     * The ALT_ values repeat the first group: ALT_SCALE_RANGE is 1.0f - ALT_MIN_SCALE and
     * ALT_PERCENT_RANGE is 100 - 80.
     */
    public static final float ALT_MIN_SCALE = 0.6f;
    public static final float ALT_SCALE_RANGE = 0.39999998f;
    public static final int ALT_MIN_PERCENT = 80;
    public static final int ALT_MAX_PERCENT = 100;
    public static final int ALT_PERCENT_RANGE = 20;

    /**
     * LOW_SCALE_RANGE is LOW_MAX_SCALE minus LOW_MIN_SCALE in float, 0.9f - 0.3f giving
     * 0.59999996f; LOW_PERCENT_RANGE is 90 - 70 = 20, and LOW_UPPER_SCALE equals LOW_MAX_SCALE.
     */
    public static final float LOW_MIN_SCALE = 0.3f;
    public static final float LOW_MAX_SCALE = 0.9f;
    public static final float LOW_UPPER_SCALE = 0.9f;
    public static final float LOW_SCALE_RANGE = 0.59999996f;
    public static final int LOW_MIN_PERCENT = 70;
    public static final int LOW_MAX_PERCENT = 90;
    public static final int LOW_PERCENT_RANGE = 20;
    public static final float LOW_DEFAULT_SCALE = 0.6f;
    public static final float LOW_FULL_SCALE = 1.0f;

    /**
     * Arrays.asList lists are fixed-size: set works, but add or remove throws
     * UnsupportedOperationException. The fields are public and not final, and the switch methods
     * read them at call time, so reassigning one changes what every later caller receives.
     */
    public static List<CameraConfig.BitRate> defaultBitRates = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_4M,
            CameraConfig.BitRate.BIT_RATE_8M,
            CameraConfig.BitRate.BIT_RATE_12M,
            CameraConfig.BitRate.BIT_RATE_16M
    );

    /**
     * Same entries as bitRatesStandard but a separate list, so a set on one does not change the
     * other; bitRateOptionsForFps returns it for FPS_60.
     */
    public static List<CameraConfig.BitRate> bitRatesMid = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_8M,
            CameraConfig.BitRate.BIT_RATE_16M,
            CameraConfig.BitRate.BIT_RATE_24M,
            CameraConfig.BitRate.BIT_RATE_32M
    );

    /**
     * Returned by bitRateOptionsForFps for FPS_120; it has the same entries as bitRatesFps60 and
     * bitRatesLowFps.
     */
    public static List<CameraConfig.BitRate> bitRatesHigh = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_16M,
            CameraConfig.BitRate.BIT_RATE_32M,
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M
    );

    /**
     * Returned by bitRateOptionsForFps for FPS_240; it has the same entries as bitRatesFps120.
     */
    public static List<CameraConfig.BitRate> bitRatesUltra = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_32M,
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M,
            CameraConfig.BitRate.BIT_RATE_80M
    );

    /**
     * Default list of bitRatesForFps for any Fps other than the three matched;
     * defaultBitRateForFps pairs it with BIT_RATE_24M.
     */
    public static List<CameraConfig.BitRate> bitRatesStandard = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_8M,
            CameraConfig.BitRate.BIT_RATE_16M,
            CameraConfig.BitRate.BIT_RATE_24M,
            CameraConfig.BitRate.BIT_RATE_32M
    );

    public static List<CameraConfig.BitRate> bitRatesFps60 = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_16M,
            CameraConfig.BitRate.BIT_RATE_32M,
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M
    );

    public static List<CameraConfig.BitRate> bitRatesFps120 = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_32M,
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M,
            CameraConfig.BitRate.BIT_RATE_80M
    );

    /**
     * Returned by bitRatesForFps for FPS_240; it has the same entries as bitRatesHighFpsAlt.
     */
    public static List<CameraConfig.BitRate> bitRatesFps240 = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M,
            CameraConfig.BitRate.BIT_RATE_80M,
            CameraConfig.BitRate.BIT_RATE_88M
    );

    /**
     * Default list of bitRatesForFpsAlt; altBitRateForFps pairs it with BIT_RATE_48M.
     */
    public static List<CameraConfig.BitRate> bitRatesLowFps = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_16M,
            CameraConfig.BitRate.BIT_RATE_32M,
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M
    );

    /**
     * The only list containing BIT_RATE_72M, which altBitRateForFps returns for FPS_60.
     */
    public static List<CameraConfig.BitRate> bitRatesFps60Alt = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M,
            CameraConfig.BitRate.BIT_RATE_72M,
            CameraConfig.BitRate.BIT_RATE_80M
    );

    public static List<CameraConfig.BitRate> bitRatesHighFpsAlt = Arrays.asList(
            CameraConfig.BitRate.BIT_RATE_48M,
            CameraConfig.BitRate.BIT_RATE_64M,
            CameraConfig.BitRate.BIT_RATE_80M,
            CameraConfig.BitRate.BIT_RATE_88M
    );

    public static List<CameraConfig.ECode> codecs = Arrays.asList(
            CameraConfig.ECode.E_CODE_H_264,
            CameraConfig.ECode.E_CODE_H_265
    );

    /**
     * Eleven entries in ascending order, so VOLUME_n sits at index n.
     */
    public static List<CameraConfig.Volume> volumes = Arrays.asList(
            CameraConfig.Volume.VOLUME_0,
            CameraConfig.Volume.VOLUME_1,
            CameraConfig.Volume.VOLUME_2,
            CameraConfig.Volume.VOLUME_3,
            CameraConfig.Volume.VOLUME_4,
            CameraConfig.Volume.VOLUME_5,
            CameraConfig.Volume.VOLUME_6,
            CameraConfig.Volume.VOLUME_7,
            CameraConfig.Volume.VOLUME_8,
            CameraConfig.Volume.VOLUME_9,
            CameraConfig.Volume.VOLUME_10
    );

    /**
     * Collections.singletonList is immutable, so unlike the Arrays.asList lists, set throws here
     * too.
     */
    public static List<CameraConfig.AudioFormat> audioFormats = Collections.singletonList(
            CameraConfig.AudioFormat.Audio_Format_AAC
    );

    public static List<CameraConfig.Sample> sampleRates = Arrays.asList(
            CameraConfig.Sample.SAMPLE_48,
            CameraConfig.Sample.SAMPLE_44
    );

    public static List<CameraConfig.Mic> mics = Arrays.asList(
            CameraConfig.Mic.MIC_INTERNAL,
            CameraConfig.Mic.MIC_OUTSIDE,
            CameraConfig.Mic.MIC_BLUETOOTH
    );

    public static List<CameraConfig.CountDown> countDownOptions = Arrays.asList(
            CameraConfig.CountDown.COUNT_DOWN_CLOSE,
            CameraConfig.CountDown.COUNT_DOWN_3S,
            CameraConfig.CountDown.COUNT_DOWN_5S,
            CameraConfig.CountDown.COUNT_DOWN_7S
    );

    /**
     * Switching on a null fps throws NullPointerException, as in every method below. Example:
     * FPS_120 gives 32M through 80M, and any Fps besides the three listed gets bitRatesStandard.
     */
    public static List<CameraConfig.BitRate> bitRatesForFps(CameraConfig.Fps fps) {
        switch (fps) {
            case FPS_60:
                return bitRatesFps60;
            case FPS_120:
                return bitRatesFps120;
            case FPS_240:
                return bitRatesFps240;
            default:
                return bitRatesStandard;
        }
    }

    /**
     * Each preset is the third entry of the list bitRatesForFps returns for the same fps, for
     * example 48M from 16M, 32M, 48M, 64M for FPS_60; keep both switches in step when editing.
     */
    public static CameraConfig.BitRate defaultBitRateForFps(CameraConfig.Fps fps) {
        switch (fps) {
            case FPS_60:
                return CameraConfig.BitRate.BIT_RATE_48M;
            case FPS_120:
                return CameraConfig.BitRate.BIT_RATE_64M;
            case FPS_240:
                return CameraConfig.BitRate.BIT_RATE_80M;
            default:
                return CameraConfig.BitRate.BIT_RATE_24M;
        }
    }

    /**
     * FPS_120 and FPS_240 share one list here, whereas bitRatesForFps gives them different lists.
     */
    public static List<CameraConfig.BitRate> bitRatesForFpsAlt(CameraConfig.Fps fps) {
        switch (fps) {
            case FPS_60:
                return bitRatesFps60Alt;
            case FPS_120:
            case FPS_240:
                return bitRatesHighFpsAlt;
            default:
                return bitRatesLowFps;
        }
    }

    /**
     * Paired with bitRatesForFpsAlt: FPS_60 gives 72M from 48M, 64M, 72M, 80M; FPS_120 and FPS_240
     * give 80M; others give 48M, each the third entry of its list.
     */
    public static CameraConfig.BitRate altBitRateForFps(CameraConfig.Fps fps) {
        switch (fps) {
            case FPS_60:
                return CameraConfig.BitRate.BIT_RATE_72M;
            case FPS_120:
            case FPS_240:
                return CameraConfig.BitRate.BIT_RATE_80M;
            default:
                return CameraConfig.BitRate.BIT_RATE_48M;
        }
    }

    /**
     * A further grouping: FPS_60 gets 8M to 32M, FPS_120 16M to 64M, FPS_240 32M to 80M, and any
     * other Fps 4M to 16M.
     */
    public static List<CameraConfig.BitRate> bitRateOptionsForFps(CameraConfig.Fps fps) {
        switch (fps) {
            case FPS_60:
                return bitRatesMid;
            case FPS_240:
                return bitRatesUltra;
            case FPS_120:
                return bitRatesHigh;
            default:
                return defaultBitRates;
        }
    }

    /**
     * Paired with bitRateOptionsForFps, each result is the third entry of the matching list, for
     * example 12M from 4M, 8M, 12M, 16M in the default case.
     */
    public static CameraConfig.BitRate lowBitRateForFps(CameraConfig.Fps fps) {
        switch (fps) {
            case FPS_60:
                return CameraConfig.BitRate.BIT_RATE_24M;
            case FPS_120:
                return CameraConfig.BitRate.BIT_RATE_48M;
            case FPS_240:
                return CameraConfig.BitRate.BIT_RATE_64M;
            default:
                return CameraConfig.BitRate.BIT_RATE_12M;
        }
    }
}
