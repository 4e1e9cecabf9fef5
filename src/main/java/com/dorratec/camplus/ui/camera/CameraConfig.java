/*
 * Gathers the camera screen's option tables as enums and fixed arrays, each constant pairing a
 * stored id or value with its label, a string or drawable resource, and sometimes a size, rate or
 * line type. CameraOption gives an implementing enum a label and an optional icon so one list can
 * show it, and CameraConfigEvent gives Lens and CaptureMode their switch-mode text and icon. Most
 * lookups scan values() and return a default constant on no match; BitRate returns null instead.
 * The two manual focus arrays run in step, index 3 giving 0.3 and 30, and ISO constants hold
 * mutable, shared fields.
 */
package com.dorratec.camplus.ui.camera;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.core.content.ContextCompat;

import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.widget.AuxiliaryLineView;

import app.capture.control.RecordFpsSizeConfig;

/**
 * The choices the camera screen offers (lens, size, frame rate, mode, bit rate, audio, guides,
 * effects...). Enums stored in the preferences are stored by their id (or value), so ids stay fixed.
 */
public class CameraConfig {

    /** Manual focus stops, from near (0) to far (1). */
    public static final Float[] MF_VALUES = {0f, .1f, .2f, .3f, .4f, .5f, .6f, .7f, .8f, .9f, 1f};
    /** Manual focus progress stops, in percent of the slider. */
    public static final Float[] MF_PROGRESS_VALUES = {0f, 10f, 20f, 30f, 40f, 50f, 60f, 70f, 80f, 90f, 100f};
    /** White balance stops in kelvin. */
    public static final int[] c = {2300, 2800, 3200, 3600, 4000, 4400, 4800, 5200, 5600, 6000, 6500, 7000, 7500};

    /** A label the camera screen shows, e.g. a line tab. */
    public interface CameraSetting {
        /**
         * Returns the text a list row or tab shows; enums with fixed text, such as Resolution, Fps
         * and SEC, return it without reading the context.
         */
        String getString(Context context);
    }

    /** An option of a camera list: a label and, for some, an icon. */
    public interface CameraOption extends CameraSetting {
        /**
         * Turns the default resource 0 into a null icon rather than a lookup of an id that does
         * not exist, so options that keep the default show no icon.
         */
        default Drawable getDrawable(Context context) {
            int res = getDrawableRes();
            return res == 0 ? null : ContextCompat.getDrawable(context, res);
        }

        /**
         * Zero means no icon; in this class only Lens and CaptureMode override it.
         */
        default int getDrawableRes() {
            return 0;
        }
    }

    /** The lens or capture mode the switch-mode dialog announces. */
    public interface CameraConfigEvent {
        /**
         * Both implementors return the same resource as their list label, so the announcement and
         * the list read alike.
         */
        int getModeStringRes();

        int getModeDrawableRes();
    }

    /**
     * Lenses in the order the list shows them; id equals the ordinal today, but it is given as a
     * literal so that reordering the constants leaves stored ids unchanged.
     */
    public enum Lens implements CameraOption, CameraConfigEvent {
        WIDE_ANGLE(0, PreviewId.LensType.WIDE, R.string.camera_lens_wide, R.drawable.icon_camera_lens_wide),
        SUPER_WIDE(1, PreviewId.LensType.SUPER_WIDE, R.string.camera_lens_super_wide, R.drawable.icon_camera_lens_super_wide),
        TELEPHOTO(2, PreviewId.LensType.TELEPHOTO, R.string.camera_lens_telephoto, R.drawable.icon_camera_lens_telephoto),
        FRONT(3, PreviewId.LensType.FRONT, R.string.camera_lens_front, R.drawable.icon_camera_lens_front),
        AUTO(4, PreviewId.LensType.AUTO, R.string.camera_lens_auto, R.drawable.icon_camera_lens_auto);

        public final int id;
        /**
         * The library lens type this option selects; each constant maps to the type of the same
         * name, AUTO included.
         */
        public final PreviewId.LensType mLensType;
        public final int stringRes;
        public final int drawableRes;

        Lens(int id, PreviewId.LensType lensType, int stringRes, int drawableRes) {
            this.id = id;
            this.mLensType = lensType;
            this.stringRes = stringRes;
            this.drawableRes = drawableRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }

        @Override
        public int getDrawableRes() {
            return drawableRes;
        }

        /**
         * The mode text and icon reuse stringRes and drawableRes, so a lens looks the same in the
         * switch-mode dialog as in its list.
         */
        @Override
        public int getModeStringRes() {
            return stringRes;
        }

        @Override
        public int getModeDrawableRes() {
            return drawableRes;
        }
    }

    /**
     * Recording sizes; size comes from the recorder's constants, and the label is fixed text that
     * needs no resources.
     */
    public enum Resolution implements CameraOption {
        Resolution_720P(0, RecordFpsSizeConfig.SIZE_HD, "720P"),
        Resolution_1080P(1, RecordFpsSizeConfig.SIZE_FULL_HD, "1080P"),
        Resolution_4K(2, RecordFpsSizeConfig.SIZE_4K, "4K");

        public final int id;
        public final Size size;
        public final String str;

        Resolution(int id, Size size, String str) {
            this.id = id;
            this.size = size;
            this.str = str;
        }

        /**
         * Returns the fixed text such as "4K" and ignores the context.
         */
        @Override
        public String getString(Context context) {
            return str;
        }
    }

    /**
     * Capture rates; id is the stored value and times is the rate in frames per second, which also
     * serves as the label.
     */
    public enum Fps implements CameraOption {
        FPS_24(0, 24),
        FPS_25(1, 25),
        FPS_30(2, 30),
        FPS_48(3, 48),
        FPS_50(4, 50),
        FPS_60(5, 60),
        FPS_120(6, 120),
        FPS_240(7, 240);

        public final int id;
        public final int times;

        Fps(int id, int times) {
            this.id = id;
            this.times = times;
        }

        /** The rate with exactly these frames per second, else 30 fps. */
        public static Fps getFpsByTimes(int times) {
            // Linear scan over all eight rates; an unsupported rate such as 29 matches none and
            // yields FPS_30, so this lookup never returns null.
            for (Fps fps : values()) {
                if (fps.times == times) {
                    return fps;
                }
            }
            return FPS_30;
        }

        @Override
        public String getString(Context context) {
            return String.valueOf(times);
        }
    }

    /**
     * Capture modes stored by id; every mode shares one countdown drawable, because
     * countDownDrawableRes is set by its field initializer rather than by the constructor.
     */
    public enum CaptureMode implements CameraOption, CameraConfigEvent {
        VIDEO(0, R.string.camera_mode_video, R.drawable.icon_camera_mode_video, R.string.camera_mode_video_param),
        SLOW_MOTION(1, R.string.camera_mode_slow_motion, R.drawable.icon_camera_mode_slow_motion,
                R.string.camera_mode_slow_motion_param),
        TIME_LAPSE(2, R.string.camera_mode_time_lapse, R.drawable.icon_camera_mode_time_lapse,
                R.string.camera_mode_time_lapse_param);

        public final int id;
        public final int stringRes;
        public final int drawableRes;
        /** Title of the mode's own parameter row (frame rate, speed or interval). */
        public final int timeStringRes;
        /** Shown on the record button during the countdown. */
        public final int countDownDrawableRes = R.drawable.icon_camera_countdown;

        CaptureMode(int id, int stringRes, int drawableRes, int timeStringRes) {
            this.id = id;
            this.stringRes = stringRes;
            this.drawableRes = drawableRes;
            this.timeStringRes = timeStringRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }

        @Override
        public int getDrawableRes() {
            return drawableRes;
        }

        @Override
        public int getModeStringRes() {
            return stringRes;
        }

        @Override
        public int getModeDrawableRes() {
            return drawableRes;
        }
    }

    /** Slow motion: played at capture fps divided by times. */
    public enum SlowTimes implements CameraOption {
        /**
         * Slow-down factors; id is stored, and times divides the capture rate to give the playback
         * rate.
         */
        SLOW_2X(0, 2),
        SLOW_4X(1, 4),
        SLOW_8X(2, 8);

        public final int id;
        public final int times;

        SlowTimes(int id, int times) {
            this.id = id;
            this.times = times;
        }

        /**
         * The cast truncates toward zero: 120 fps at SLOW_4X plays at 30, while 25 fps at SLOW_2X
         * gives 12.5 and becomes 12.
         */
        public int getPlayFps(double captureFps) {
            return (int) (captureFps / times);
        }

        @Override
        public String getString(Context context) {
            // Label such as "4X", built from the factor.
            return times + "X";
        }
    }

    /** Time-lapse: one frame each times seconds, played at 30 fps. */
    public enum DelayInterval implements CameraOption {
        /**
         * Intervals in seconds; times is a float so that half a second fits, and strTime is the
         * label.
         */
        I_HALF(0, .5f, "0.5s"),
        I_1S(1, 1, "1s"),
        I_2S(2, 2, "2s"),
        I_5S(3, 5, "5s"),
        I_10S(4, 10, "10s"),
        I_30S(5, 30, "30s");

        public static final int PLAY_FPS = 30;

        public final int id;
        public final float times;
        public final String strTime;

        DelayInterval(int id, float times, String strTime) {
            this.id = id;
            this.times = times;
            this.strTime = strTime;
        }

        /**
         * The reciprocal of the interval: I_HALF gives 2.0 frames per second and I_30S about
         * 0.033. Played at PLAY_FPS, I_1S turns 30 seconds of real time into one second of video.
         */
        public double getCaptureFps() {
            return 1.0 / times;
        }

        /**
         * The same for every interval, unlike SlowTimes, whose playback rate depends on the
         * capture rate.
         */
        public int getPlayFps() {
            return PLAY_FPS;
        }

        @Override
        public String getString(Context context) {
            return strTime;
        }
    }

    /**
     * Encoder bit rates; the constructor derives both the number and the label from one megabit
     * count.
     */
    public enum BitRate implements CameraOption {
        BIT_RATE_4M(4), BIT_RATE_8M(8), BIT_RATE_12M(12), BIT_RATE_16M(16), BIT_RATE_24M(24),
        BIT_RATE_32M(32), BIT_RATE_48M(48), BIT_RATE_64M(64), BIT_RATE_72M(72), BIT_RATE_80M(80),
        BIT_RATE_88M(88);

        /** Bits per second. */
        public final int bitRate;
        public final String describe;

        BitRate(int megabits) {
            // Decimal megabits: 88 gives 88,000,000 bits per second, well under the int maximum of
            // about 2.147 billion, so no constant overflows.
            this.bitRate = megabits * 1000 * 1000;
            this.describe = megabits + "Mbps";
        }

        /** The preset of this many bits per second, else null. */
        public static BitRate getBitRateByValue(long bitRate) {
            // Each int field is widened to long for the comparison; a rate such as 10,000,000
            // matches no preset, so the method returns null, and callers must check for it.
            for (BitRate b : values()) {
                if (b.bitRate == bitRate) {
                    return b;
                }
            }
            return null;
        }

        @Override
        public String getString(Context context) {
            return describe;
        }
    }

    /**
     * Video codecs stored by eCode, with describe as the label.
     */
    public enum ECode {
        E_CODE_H_264(0, "H.264"),
        E_CODE_H_265(1, "H.265");

        public final int eCode;
        public final String describe;

        ECode(int eCode, String describe) {
            this.eCode = eCode;
            this.describe = describe;
        }

        public static ECode getECodeByValue(int eCode) {
            for (ECode e : values()) {
                if (e.eCode == eCode) {
                    return e;
                }
            }
            // An unknown code falls back to H.265, which is the last constant, not the first.
            return E_CODE_H_265;
        }
    }

    /**
     * Only AAC is offered, and no lookup is defined, so value and describe are read directly.
     */
    public enum AudioFormat {
        Audio_Format_AAC(0, "AAC");

        public final int value;
        public final String describe;

        AudioFormat(int value, String describe) {
            this.value = value;
            this.describe = describe;
        }
    }

    /**
     * Sample rates; value is the rate in hertz, e.g. 44100, and describe its label.
     */
    public enum Sample {
        SAMPLE_48(48000, "48kHz"),
        SAMPLE_44(44100, "44.1kHz");

        public final int value;
        public final String describe;

        Sample(int value, String describe) {
            this.value = value;
            this.describe = describe;
        }

        public static Sample getSampleByValue(int value) {
            for (Sample s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            // Any rate other than 48000 or 44100, such as 32000, falls back to SAMPLE_48.
            return SAMPLE_48;
        }
    }

    /**
     * Levels 0 to 10, where value equals the ordinal and describe is the same number as text.
     */
    public enum Volume {
        VOLUME_0(0), VOLUME_1(1), VOLUME_2(2), VOLUME_3(3), VOLUME_4(4), VOLUME_5(5),
        VOLUME_6(6), VOLUME_7(7), VOLUME_8(8), VOLUME_9(9), VOLUME_10(10);

        public final int value;
        public final String describe;

        Volume(int value) {
            this.value = value;
            this.describe = String.valueOf(value);
        }

        public static Volume getVolumeByValue(int value) {
            for (Volume v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            // An unknown level such as 11 or -1 yields VOLUME_10, the loudest step.
            return VOLUME_10;
        }
    }

    public enum ColorSpace {
        SDR_8_Bit(0, "SDR 8-bit"),
        SDR_10_Bit(1, "SDR 10-bit"),
        HDR(2, "HDR");

        public final int value;
        public final String describe;

        ColorSpace(int value, String describe) {
            this.value = value;
            this.describe = describe;
        }

        public static ColorSpace getColorSpaceByValue(int value) {
            for (ColorSpace c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            // Unknown values fall back to SDR_8_Bit.
            return SDR_8_Bit;
        }
    }

    /** Seconds before recording starts. */
    public enum CountDown {
        /**
         * value is the delay in seconds, with 0 for no delay; describe holds a string resource id,
         * not text.
         */
        COUNT_DOWN_CLOSE(0, R.string.camera_count_down_close),
        COUNT_DOWN_3S(3, R.string.camera_count_down_3s),
        COUNT_DOWN_5S(5, R.string.camera_count_down_5s),
        COUNT_DOWN_7S(7, R.string.camera_count_down_7s);

        public final int value;
        public final int describe;

        CountDown(int value, int describe) {
            this.value = value;
            this.describe = describe;
        }

        public static CountDown getCountDownByValue(int value) {
            for (CountDown c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            // A delay that is not offered, such as 4, yields COUNT_DOWN_CLOSE, the zero-second
            // entry.
            return COUNT_DOWN_CLOSE;
        }
    }

    /** Stabilisation modes, by the value the camera lists. */
    public enum AntiShake {
        ANTI_SHAKE_OFF(0, R.string.camera_anti_shake_off),
        ANTI_SHAKE_ON(1, R.string.camera_anti_shake_on);

        public final int value;
        public final int describe;

        AntiShake(int value, int describe) {
            this.value = value;
            this.describe = describe;
        }

        public static AntiShake getAntiShakeByValue(int value) {
            for (AntiShake a : values()) {
                if (a.value == value) {
                    return a;
                }
            }
            // Unknown values give ANTI_SHAKE_OFF.
            return ANTI_SHAKE_OFF;
        }
    }

    /** Microphones, by the type the recorder is given. */
    public enum Mic {
        /**
         * type is not the ordinal: the internal mic is 5 and the outside mic is 1, so a stored
         * type must go through getMicByValue, never values()[type].
         */
        MIC_INTERNAL(5, R.string.camera_mic_internal),
        MIC_OUTSIDE(1, R.string.camera_mic_outside),
        MIC_BLUETOOTH(3, R.string.camera_mic_bluetooth);

        public final int type;
        public final int describe;

        Mic(int type, int describe) {
            this.type = type;
            this.describe = describe;
        }

        public static Mic getMicByValue(int type) {
            for (Mic m : values()) {
                if (m.type == type) {
                    return m;
                }
            }
            // Unknown types fall back to MIC_INTERNAL.
            return MIC_INTERNAL;
        }
    }

    /**
     * On and off states; one getString picks the label by comparing with ON.
     */
    public enum Light implements CameraOption {
        OFF(0), ON(1);

        public final int id;

        Light(int id) {
            this.id = id;
        }

        @Override
        public String getString(Context context) {
            return context.getString(this == ON ? R.string.camera_light_on : R.string.camera_light_off);
        }
    }

    /** ISO presets; the first and last stand for the device's own minimum and maximum. */
    public enum ISO implements CameraOption {
        /**
         * ISO_MIN and ISO_MAX start as 0 and Integer.MAX_VALUE, with labels "0" and "2147483647",
         * until setTimes and setStr replace them.
         */
        ISO_MIN(0), ISO_50(50), ISO_100(100), ISO_200(200), ISO_400(400), ISO_800(800),
        ISO_1600(1600), ISO_3200(3200), ISO_6400(6400), ISO_MAX(Integer.MAX_VALUE);

        /**
         * Not final: each enum constant is a single shared instance, so a change made through
         * setTimes or setStr is seen by every later reader of that constant.
         */
        public int times;
        public String str;

        ISO(int times) {
            this.times = times;
            this.str = String.valueOf(times);
        }

        /**
         * Changes only the number; str keeps its old text, so setStr has to be called as well for
         * the label to match.
         */
        public void setTimes(int times) {
            this.times = times;
        }

        public void setStr(String str) {
            this.str = str;
        }

        @Override
        public String getString(Context context) {
            return str;
        }
    }

    /** Shutter speeds; times in seconds. */
    public enum SEC implements CameraOption {
        /**
         * Listed from the shortest exposure to the longest; times is the exposure in seconds, e.g.
         * SEC_8000 is 0.000125, and str is the shutter label.
         */
        SEC_8000(1 / 8000.0, "1/8000"), SEC_4000(1 / 4000.0, "1/4000"), SEC_2000(1 / 2000.0, "1/2000"),
        SEC_1000(1 / 1000.0, "1/1000"), SEC_500(1 / 500.0, "1/500"), SEC_250(1 / 250.0, "1/250"),
        SEC_125(1 / 125.0, "1/125"), SEC_100(1 / 100.0, "1/100"), SEC_60(1 / 60.0, "1/60"),
        SEC_50(1 / 50.0, "1/50"), SEC_30(1 / 30.0, "1/30"), SEC_15(1 / 15.0, "1/15"),
        /**
         * SEC_1 marks one whole second with a double quote, the usual seconds sign.
         */
        SEC_8(1 / 8.0, "1/8"), SEC_4(1 / 4.0, "1/4"), SEC_2(1 / 2.0, "1/2"), SEC_1(1, "1\"");

        public final double times;
        public final String str;

        SEC(double times, String str) {
            this.times = times;
            this.str = str;
        }

        @Override
        public String getString(Context context) {
            return str;
        }
    }

    /** Face retouch items; OFF turns retouching off. */
    public enum Beauty implements CameraOption {
        /**
         * Declaration order matters: index is the ordinal, so OFF is 0 and LIGHT is 9, and
         * inserting or moving a constant shifts the index of every constant after it.
         */
        OFF(R.string.camera_beauty_off),
        EXFOLIATING(R.string.camera_beauty_exfoliating),
        WHITENING(R.string.camera_beauty_whitening),
        RUDDY(R.string.camera_beauty_ruddy),
        SHIN_FACE(R.string.camera_beauty_shin_face),
        EYES_ENLARGED(R.string.camera_beauty_eyes_enlarged),
        EYE_BRIGHT(R.string.camera_beauty_eye_bright),
        POUCH_STRENGTH(R.string.camera_beauty_pouch_strength),
        TOOTH_WHITEN(R.string.camera_beauty_tooth_whiten),
        LIGHT(R.string.camera_beauty_light);

        /** Position in the beauty value list, which follows values() order. */
        public final int index = ordinal();
        public final int stringRes;

        Beauty(int stringRes) {
            this.stringRes = stringRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }
    }

    /**
     * Exposure aids on the preview, stored by id; code is the adapter's view type, SET opens their
     * settings.
     */
    public enum FrameEffect implements CameraOption {
        /**
         * The constructor copies its single number into both id and code, so the two are always
         * equal; SET, at 5, is a list entry rather than an effect.
         */
        ZEBRA(0, R.string.camera_effect_zebra),
        HIGHLIGHT(1, R.string.camera_effect_highlight),
        PEAK_FOCUS(2, R.string.camera_effect_peak_focus),
        COLOR(3, R.string.camera_effect_color),
        MONOCHROME(4, R.string.camera_effect_monochrome),
        SET(5, R.string.camera_effect_set);

        public final int id;
        public final int code;
        public final int stringRes;

        FrameEffect(int code, int stringRes) {
            this.id = code;
            this.code = code;
            this.stringRes = stringRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }
    }

    /** The tabs of the line dialog. */
    public enum LineType implements CameraOption {
        /**
         * Tab order follows declaration order, and each tab is labelled by its stringRes only.
         */
        LINE(R.string.camera_line_type_line),
        SAFE(R.string.camera_line_type_safe),
        SCALE(R.string.camera_line_type_scale);

        public final int stringRes;

        LineType(int stringRes) {
            this.stringRes = stringRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }
    }

    /**
     * Grids (raw x column cells) and, with isSwitch, the lines toggled on their own.
     */
    public enum LineBox implements CameraOption {
        /**
         * NONE has a null line type and zero cells; the grids set raw and column with isSwitch
         * false, and the switch entries keep zero cells with isSwitch true.
         */
        NONE(0, 0, 0, false, null, R.string.camera_box_none),
        GRID_3X3(1, 3, 3, false, AuxiliaryLineView.AuxiliaryLineType.GRID, R.string.camera_line_grid_3x3),
        GRID_4X4(2, 4, 4, false, AuxiliaryLineView.AuxiliaryLineType.GRID, R.string.camera_line_grid_4x4),
        CENTER_POINT(3, 0, 0, true, AuxiliaryLineView.AuxiliaryLineType.CENTER_POINT, R.string.camera_line_center_point),
        DIAGONAL(4, 0, 0, true, AuxiliaryLineView.AuxiliaryLineType.DIAGONAL, R.string.camera_line_diagonal),
        FIBONACCI(5, 0, 0, true, AuxiliaryLineView.AuxiliaryLineType.FIBONACCI, R.string.camera_line_fibonacci),
        GRADIENTER(6, 0, 0, true, AuxiliaryLineView.AuxiliaryLineType.GRADIENTER, R.string.camera_line_gradienter);

        public final int id;
        public final int raw;
        public final int column;
        public final boolean isSwitch;
        /**
         * Null only for NONE, so code reading it must check before use.
         */
        public final AuxiliaryLineView.AuxiliaryLineType auxiliaryLineType;
        public final int stringRes;

        LineBox(int id, int raw, int column, boolean isSwitch,
                AuxiliaryLineView.AuxiliaryLineType auxiliaryLineType, int stringRes) {
            this.id = id;
            this.raw = raw;
            this.column = column;
            this.isSwitch = isSwitch;
            this.auxiliaryLineType = auxiliaryLineType;
            this.stringRes = stringRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }
    }

    /** Safe-area frames; value is the kept share of width and height. */
    public enum SafeBox implements CameraOption {
        /**
         * SAFE_90 on a 1920x1080 preview keeps 1728 by 972; NONE has the value 0 and uses the
         * shared none label.
         */
        NONE(0, 0f, R.string.camera_box_none), SAFE_80(1, .8f, R.string.camera_safe_80),
        SAFE_90(2, .9f, R.string.camera_safe_90), SAFE_95(3, .95f, R.string.camera_safe_95);

        public final int id;
        public final float value;
        public final int stringRes;

        SafeBox(int id, float value, int stringRes) {
            this.id = id;
            this.value = value;
            this.stringRes = stringRes;
        }

        @Override
        public String getString(Context context) {
            return context.getString(stringRes);
        }
    }

    /** Frame crops; value is width / height, stringRes2 the ratio and stringRes its name. */
    public enum ScaleBox implements CameraOption {
        /**
         * Values are width over height: SCALE_16_9 is about 1.778 and SCALE_4_3 about 1.333, while
         * NONE uses 0 and the same none string for both labels.
         */
        NONE(0, 0f, R.string.camera_box_none, R.string.camera_box_none),
        SCALE_1_1(1, 1f, R.string.camera_scale_1_1, R.string.camera_scale_1_1_name),
        SCALE_4_3(2, 4f / 3, R.string.camera_scale_4_3, R.string.camera_scale_4_3_name),
        SCALE_16_9(3, 16f / 9, R.string.camera_scale_16_9, R.string.camera_scale_16_9_name),
        SCALE_235_1(4, 2.35f, R.string.camera_scale_235_1, R.string.camera_scale_235_1_name);

        public final int id;
        public final float value;
        public final int stringRes2;
        public final int stringRes;

        ScaleBox(int id, float value, int stringRes2, int stringRes) {
            this.id = id;
            this.value = value;
            this.stringRes2 = stringRes2;
            this.stringRes = stringRes;
        }

        /**
         * Shows the ratio text from stringRes2, not the name held in stringRes.
         */
        @Override
        public String getString(Context context) {
            return context.getString(stringRes2);
        }
    }

    /** Why a connection to the gimbal failed; getHint() is what the screen shows. */
    public enum Exception {
        /**
         * Inside CameraConfig this enum's name shadows java.lang.Exception, so code in this class
         * has to write the full name to refer to the standard type.
         */
        CONNECT_FAILED(R.string.camera_connect_failed),
        CONNECT_TIMEOUT(R.string.camera_connect_timeout);

        public final Hint hint;

        Exception(int textRes) {
            // Each constant builds its Hint once, in the constructor, so getHint returns the same
            // object every time.
            this.hint = new Hint(textRes);
        }

        public Hint getHint() {
            return hint;
        }

        /**
         * Wraps the message's string resource id; the text field and getText give the same value.
         */
        public static final class Hint {
            public final int text;

            public Hint(int text) {
                this.text = text;
            }

            public int getText() {
                return text;
            }
        }
    }
}
