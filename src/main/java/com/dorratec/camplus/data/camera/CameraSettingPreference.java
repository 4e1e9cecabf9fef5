/*
 * Stores camera, video and on-screen aid settings through static save and get pairs that all pass
 * the file name NAME to the PreferenceHelper helpers, the same name the static block opens with
 * getSharedPreferences. Each getter passes a fallback, usually an id, value or color taken from
 * CameraConfig or a model enum, for when the key has never been written. Some values are encoded
 * before storage: LutParam as JSON, monochrome and peak focus models as color ints, zebra line
 * style as a float, and bit rate under one key per resolution and fps pair. reset removes a chosen
 * group of keys, and the short overloads near the end let most setters skip the context and file
 * arguments.
 */
package com.dorratec.camplus.data.camera;

import android.content.Context;
import android.text.TextUtils;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.ImageReaderType;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.PeakFocusModel;
import com.dorratec.camplus.ui.camera.model.ZebraParams;
import com.dorratec.common.util.gson.GsonUtils;

import logging.Logger2;

import appcontext.AppContextHolder;
import appbase.PreferenceHelper;

public class CameraSettingPreference extends PreferenceHelper {
    public static final String CAPTURE_MODE = "capture_mode";
    public static final String RESOLUTION = "resolution";
    public static final String FPS = "fps";
    public static final String SLOW_TIMES = "slow_times";
    public static final String DELAY_INTERVAL = "delay_interval";
    public static final String LENS = "lens";
    public static final String BEAUTY_VALUES = "beauty_values";
    public static final String LINE_BOX = "line_box";
    private static final String ZEBRA_LINE_STYLE = "zebra_line_style";
    private static final String ZEBRA_THRESHOLD = "zebra_Threshold";
    private static final String MONOCHROME_MODEL = "monochrome_model";
    private static final String HIGH_LIGHT_THRESHOLD = "high_light_threshold";
    private static final String PEAK_FOCUS_MODEL = "peak_focus_model";
    private static final String PEAK_FOCUS_THRESHOLD = "peak_focus_threshold";
    private static final String LUT_PARAM = "lut_param";
    public static final String BEAUTY_SWITCH = "beauty_switch";
    public static final String LINE_SWITCH = "line_switch";
    public static final String SCALE_BOX = "scale_box";
    public static final String SAFE_BOX = "safe_box";
    public static final String WB_CAMERA_PARAM = "wb_camera_param";
    public static final String ISO_CAMERA_PARAM = "iso_camera_param";
    public static final String SEC_CAMERA_PARAM = "sec_camera_param";
    public static final String FRAME_EFFECT = "frame_effect";
    public static final String OSCILLOSCOPE = "oscilloscope";
    public static final String SELFIE_MIRROR = "camera_photo_record_selfie_mirror";
    public static final String COLOR_SPACE = "camera_setting_color_space";
    private static final String REMOTE_CONTROL_ENABLE = "remote_control_enable"; // 启用遥控器(默认false)
    private static final String VIDEO_MIC = "video_mic";
    private static final String VIDEO_LOCATION = "video_location"; // 视频地理位置(拍摄地)
    private static final String VIDEO_AUDIO_FORMAT = "video_audio_format";
    private static final String VIDEO_SAMPLE = "video_sample";
    private static final String VIDEO_E_CODE = "video_e_code"; // 视频编码(默认H265)
    private static final String VIDEO_VOLUME = "video_volume"; // 音量音量大小(默认10)
    private static final String NAME = "camera_setting_preference";
    private static final String VIDEO_GAIN = "video_gain"; // 正负音增益(默认开)
    /**
     * Format template, not a stored key by itself: each %s is filled with the string form of the
     * resolution and fps arguments, so every resolution and fps combination keeps its own bit rate
     * entry.
     */
    private static final String VIDEO_BIT_RATE = "video_bit_rate_resolution_%s_fps_%s";
    private static final String VIDEO_COUNT_DOWN = "video_cut_down"; // 录制倒计时
    private static final String SHOOTING_VOLUME_RECORD = "shooting_volume_record"; // 音量录制（默认开启）
    private static final String SHOOTING_VOICE = "shooting_voice"; //录制语音提示（默认关闭）
    private static final String SHOOTING_LUT = "shooting_lut";//（默认开）
    private static final String SHOOTING_ANTI_SHAKE = "shooting_anti_shake"; // 防抖（默认关）
    private static final String SHOOTING_DIRECTION_PORTRAIT = "shooting_direction_portrait"; // 拍摄方向（默认横屏）

    static {
        // Runs once, when the class is first loaded, and passes every entry currently in the
        // preference file to Logger2 under "user_save_params". Because it calls AppContextHolder
        // at load time, the holder must already have its application before any member of this
        // class is first used.
        Logger2.put("user_save_params", AppContextHolder.getInstance().getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE).getAll());
    }

    /**
     * Removes the listed keys, so capture mode, resolution, fps, slow times, delay interval, lens
     * and the white balance, ISO and SEC params fall back to their getter defaults. Display aids,
     * audio and overlay settings are left as they are.
     */
    public static void reset() {
        remove(getContext(), NAME, VIDEO_BIT_RATE);
        remove(getContext(), NAME, LENS);
        remove(getContext(), NAME, CAPTURE_MODE);
        remove(getContext(), NAME, RESOLUTION);
        remove(getContext(), NAME, FPS);
        remove(getContext(), NAME, SLOW_TIMES);
        remove(getContext(), NAME, DELAY_INTERVAL);
        remove(getContext(), NAME, WB_CAMERA_PARAM);
        remove(getContext(), NAME, ISO_CAMERA_PARAM);
        remove(getContext(), NAME, SEC_CAMERA_PARAM);
    }

    /**
     * Looked up again on every call, so each accessor uses whatever context the holder has at that
     * moment rather than a cached one.
     */
    private static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    //region video setting
    public static void saveMic(int mic) {
        saveInt(getContext(), NAME, VIDEO_MIC, mic);
    }

    public static int getMic() {
        // With no saved value, this returns the type code of the internal microphone.
        return getInt(getContext(), NAME, VIDEO_MIC, CameraConfig.Mic.MIC_INTERNAL.type);
    }

    public static void saveUseLocation(boolean useLocation) {
        saveBoolean(getContext(), NAME, VIDEO_LOCATION, useLocation);
    }

    public static boolean getUseLocation() {
        return getBoolean(getContext(), NAME, VIDEO_LOCATION, false);
    }

    public static void saveAudioFormat(int format) {
        saveInt(getContext(), NAME, VIDEO_AUDIO_FORMAT, format);
    }

    public static int getAudioFormat() {
        return getInt(getContext(), NAME, VIDEO_AUDIO_FORMAT, CameraConfig.AudioFormat.Audio_Format_AAC.value);
    }

    public static void saveSample(int sample) {
        saveInt(getContext(), NAME, VIDEO_SAMPLE, sample);
    }

    public static int getSample() {
        return getInt(getContext(), NAME, VIDEO_SAMPLE, CameraConfig.Sample.SAMPLE_48.value);
    }

    public static void saveECode(int eCode) {
        saveInt(getContext(), NAME, VIDEO_E_CODE, eCode);
    }

    public static int getECode() {
        return getInt(getContext(), NAME, VIDEO_E_CODE, CameraConfig.ECode.E_CODE_H_265.eCode);
    }

    public static void saveVolume(int volume) {
        saveInt(getContext(), NAME, VIDEO_VOLUME, volume);
    }

    public static int getVolume() {
        return getInt(getContext(), NAME, VIDEO_VOLUME, CameraConfig.Volume.VOLUME_10.value);
    }

    public static void saveGain(boolean gain) {
        saveBoolean(getContext(), NAME, VIDEO_GAIN, gain);
    }

    public static boolean getGain() {
        return getBoolean(getContext(), NAME, VIDEO_GAIN, true);
    }

    public static void saveCountDown(int countDown) {
        saveInt(getContext(), NAME, VIDEO_COUNT_DOWN, countDown);
    }

    public static int getCountDown() {
        // 0 is returned until a countdown has been saved.
        return getInt(getContext(), NAME, VIDEO_COUNT_DOWN, 0);
    }

    public static void saveVolumeRecord(boolean volumeRecord) {
        saveBoolean(getContext(), NAME, SHOOTING_VOLUME_RECORD, volumeRecord);
    }

    public static boolean getVolumeRecord() {
        return getBoolean(getContext(), NAME, SHOOTING_VOLUME_RECORD, true);
    }

    public static void saveShootVoice(boolean VoiceRecord) {
        saveBoolean(getContext(), NAME, SHOOTING_VOICE, VoiceRecord);
    }

    public static boolean getShootVoice() {
        return getBoolean(getContext(), NAME, SHOOTING_VOICE, false);
    }

    public static void saveShootLut(boolean shootLut) {
        saveBoolean(getContext(), NAME, SHOOTING_LUT, shootLut);
    }

    public static boolean getShootLut() {
        return getBoolean(getContext(), NAME, SHOOTING_LUT, true);
    }

    /**
     * Anti-shake is stored as an int, not a boolean like the other shooting toggles; the getter
     * returns 0 when unset.
     */
    public static void saveAntiShake(int antiShake) {
        saveInt(getContext(), NAME, SHOOTING_ANTI_SHAKE, antiShake);
    }

    public static int getAntiShake() {
        return getInt(getContext(), NAME, SHOOTING_ANTI_SHAKE, 0);
    }

    /**
     * true is written under the portrait key, so a true value means portrait; the getter returns
     * false, which is landscape, when nothing is saved.
     */
    public static void saveShootDirection(boolean shootDirection) {
        saveBoolean(getContext(), NAME, SHOOTING_DIRECTION_PORTRAIT, shootDirection);
    }

    public static boolean getShootDirection() {
        return getBoolean(getContext(), NAME, SHOOTING_DIRECTION_PORTRAIT, false);
    }

    public static void saveSelfieMirror(boolean selfieMirror) {
        saveBoolean(getContext(), NAME, SELFIE_MIRROR, selfieMirror);
    }

    public static boolean getSelfieMirror() {
        return getBoolean(getContext(), NAME, SELFIE_MIRROR, false);
    }

    /**
     * Color space is kept as a plain int whose meaning is left to callers; the getter returns 0
     * when unset.
     */
    public static void saveColorSpace(int color) {
        saveInt(getContext(), NAME, COLOR_SPACE, color);
    }

    public static int getColorSpace() {
        return getInt(getContext(), NAME, COLOR_SPACE, 0);
    }

    /**
     * The key is built from resolution and fps, so saving a rate for one pair leaves the rates for
     * every other pair unchanged.
     */
    public static void saveBitRate(CameraConfig.Resolution resolution, CameraConfig.Fps fps, long bitRate) {
        String key = String.format(VIDEO_BIT_RATE, resolution, fps);
        saveLong(getContext(), NAME, key, bitRate);
    }

    public static long getBitRate(CameraConfig.Resolution resolution, CameraConfig.Fps fps) {
        String BIT_RATE = String.format(VIDEO_BIT_RATE, resolution, fps);
        // -1 marks "no bit rate chosen for this pair"; callers must treat it as a sentinel and not
        // as a real rate.
        return getLong(getContext(), NAME, BIT_RATE, -1);
    }

    public static void clearBitRate(CameraConfig.Resolution resolution, CameraConfig.Fps fps) {
        String key = String.format(VIDEO_BIT_RATE, resolution, fps);
        // Writes -1 instead of removing the key, so afterwards getBitRate gives the same -1 it
        // gives for a pair that was never saved.
        saveLong(getContext(), NAME, key, -1);
    }

    /**
     * Uses the short saveInt overload, which writes to the same file as the four-argument calls
     * above.
     */
    public static void setCaptureMode(int value) {
        saveInt(CAPTURE_MODE, value);
    }

    public static int getCaptureMode() {
        return getInt(CAPTURE_MODE, CameraConfig.CaptureMode.VIDEO.id);
    }

    public static void setResolution(int value) {
        saveInt(RESOLUTION, value);
    }

    public static int getResolution() {
        // Falls back to the 1080P id when no resolution is stored; the fps and slow-motion getters
        // below follow the same pattern with their own enum ids.
        return getInt(RESOLUTION, CameraConfig.Resolution.Resolution_1080P.id);
    }

    public static void setFps(int value) {
        saveInt(FPS, value);
    }

    public static int getFps() {
        return getInt(FPS, CameraConfig.Fps.FPS_30.id);
    }

    public static void setSlowTimes(int value) {
        saveInt(SLOW_TIMES, value);
    }

    public static int getSlowTimes() {
        return getInt(SLOW_TIMES, CameraConfig.SlowTimes.SLOW_2X.id);
    }

    public static void setDelayInterval(int interval) {
        saveInt(DELAY_INTERVAL, interval);
    }

    public static int getDelayInterval() {
        // Default interval is the id of CameraConfig.DelayInterval.I_HALF.
        return getInt(DELAY_INTERVAL, CameraConfig.DelayInterval.I_HALF.id);
    }

    public static void setLens(int value) {
        saveInt(LENS, value);
    }

    public static int getLens() {
        return getInt(LENS, CameraConfig.Lens.WIDE_ANGLE.id);
    }

    public static void setBeautyValues(String value) {
        saveString(BEAUTY_VALUES, value);
    }

    /**
     * No fallback is passed, so what comes back for a missing key is whatever the three-argument
     * helper returns.
     */
    public static String getBeautyValues() {
        return getString(BEAUTY_VALUES);
    }

    public static void setFrameEffect(int value) {
        saveInt(FRAME_EFFECT, value);
    }

    public static int getFrameEffect() {
        // -1 is returned until a frame effect id has been saved, so callers can tell an unset
        // effect from any saved id.
        return getInt(FRAME_EFFECT, -1);
    }

    /**
     * Uses the four-argument helper directly; the value lands in the same NAME file as the
     * short-overload setters.
     */
    public static void setBeautySwitch(boolean value) {
        saveBoolean(getContext(), NAME, BEAUTY_SWITCH, value);
    }

    public static boolean isBeautySwitch() {
        return getBoolean(getContext(), NAME, BEAUTY_SWITCH, false);
    }

    /**
     * The line switch is kept as a string, not a boolean, and is read back unchanged by
     * getLineSwitch.
     */
    public static void setLineSwitch(String value) {
        saveString(LINE_SWITCH, value);
    }

    public static String getLineSwitch() {
        return getString(LINE_SWITCH);
    }

    public static void setLineBox(int value) {
        saveInt(LINE_BOX, value);
    }

    public static int getLineBox() {
        // Returns the NONE id when no line box is stored; the safe box and scale box getters below
        // do the same with their own NONE ids.
        return getInt(LINE_BOX, CameraConfig.LineBox.NONE.id);
    }

    public static void setSafeBox(int value) {
        saveInt(SAFE_BOX, value);
    }

    public static int getSafeBox() {
        return getInt(SAFE_BOX, CameraConfig.SafeBox.NONE.id);
    }

    public static void setScaleBox(int value) {
        saveInt(SCALE_BOX, value);
    }

    public static int getScaleBox() {
        return getInt(SCALE_BOX, CameraConfig.ScaleBox.NONE.id);
    }

    /**
     * White balance, ISO and SEC params are saved as raw strings, and any encoding inside them is
     * up to the caller; reset clears all three.
     */
    public static void setWbCameraParam(String value) {
        saveString(WB_CAMERA_PARAM, value);
    }

    public static String getWbCameraParam() {
        return getString(WB_CAMERA_PARAM);
    }

    public static void setISOCameraParam(String value) {
        saveString(ISO_CAMERA_PARAM, value);
    }

    public static String getISOCameraParam() {
        return getString(ISO_CAMERA_PARAM);
    }

    public static void setSECCameraParam(String value) {
        saveString(SEC_CAMERA_PARAM, value);
    }

    public static String getSECCameraParam() {
        return getString(SEC_CAMERA_PARAM);
    }

    public static void setOscilloscope(int value) {
        saveInt(OSCILLOSCOPE, value);
    }

    public static int getOscilloscope() {
        // Stored as an ImageReaderType code, with the histogram code as the default.
        return getInt(OSCILLOSCOPE, ImageReaderType.HISTOGRAM.getCode());
    }

    public static void saveMonochromeModel(MonochromeModel monochromeModel) {
        // Only the model's color int is saved, and the getter returns that int rather than a
        // MonochromeModel, so callers must map it back; a null model throws a NullPointerException
        // here.
        saveInt(getContext(), NAME, MONOCHROME_MODEL, monochromeModel.getColor());
    }

    public static int getMonochromeModel() {
        return getInt(getContext(), NAME, MONOCHROME_MODEL, MonochromeModel.RED.getColor());
    }

    public static void saveZebraLineStyle(ZebraParams.LineStyle lineStyle) {
        // Saves the line style's quad dimension float; reading it back yields that float,
        // defaulting to the moderate style's value.
        saveFloat(getContext(), NAME, ZEBRA_LINE_STYLE, lineStyle.getQuadDimension());
    }

    public static float getZebraTLineStyle() {
        return getFloat(getContext(), NAME, ZEBRA_LINE_STYLE, ZebraParams.LineStyle.LINE_STYLE_MODERATE.getQuadDimension());
    }

    /**
     * Threshold stored as a float with a default of 0.6f, the same default the high-light
     * threshold uses.
     */
    public static void saveZebraThreshold(float lutParam) {
        saveFloat(getContext(), NAME, ZEBRA_THRESHOLD, lutParam);
    }

    public static float getZebraThreshold() {
        return getFloat(getContext(), NAME, ZEBRA_THRESHOLD, 0.6f);
    }

    public static void saveHighLightThreshold(float highLight) {
        saveFloat(getContext(), NAME, HIGH_LIGHT_THRESHOLD, highLight);
    }

    public static float getHighLightThreshold() {
        return getFloat(getContext(), NAME, HIGH_LIGHT_THRESHOLD, 0.6f);
    }

    public static void savePeakFocusModel(PeakFocusModel peakFocusModel) {
        // As with the monochrome model, only the color int is kept; the default is the green
        // model's color.
        saveInt(getContext(), NAME, PEAK_FOCUS_MODEL, peakFocusModel.getColor());
    }

    public static int getPeakFocusModel() {
        return getInt(getContext(), NAME, PEAK_FOCUS_MODEL, PeakFocusModel.GREEN.getColor());
    }

    public static void savePeakFocusThreshold(float lutParam) {
        saveFloat(getContext(), NAME, PEAK_FOCUS_THRESHOLD, lutParam);
    }

    public static float getPeakFocusThreshold() {
        // The peak focus threshold defaults to 0.9f, higher than the 0.6f zebra and high-light
        // defaults.
        return getFloat(getContext(), NAME, PEAK_FOCUS_THRESHOLD, 0.9f);
    }

    public static void saveLutParam(LutParam lutParam) {
        // Serialized to JSON with GsonUtils so the whole LutParam object fits in one string entry.
        String json = GsonUtils.toJson(LutParam.class, lutParam);
        saveString(getContext(), NAME, LUT_PARAM, json);
    }

    public static LutParam getLutParam() {
        // Reads with an empty-string fallback; a value that was never saved, or was saved empty,
        // gives "", which returns null instead of being parsed, so callers must check for null.
        String json = getString(getContext(), NAME, LUT_PARAM, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(LutParam.class, json);
    }

    /**
     * Short form that fills in the context and the NAME file; the capture-mode, resolution and
     * other int accessors rely on it.
     */
    public static int getInt(String key, int defValue) {
        return getInt(getContext(), NAME, key, defValue);
    }

    /**
     * Same store as saveInt(Context, NAME, ...).
     */
    public static void saveInt(String key, int value) {
        saveInt(getContext(), NAME, key, value);
    }

    /**
     * Short form of the three-argument string getter, again bound to the NAME file.
     */
    public static String getString(String key) {
        return getString(getContext(), NAME, key);
    }

    /**
     * Short form of the string setter; the beauty values, line switch and camera param setters go
     * through it.
     */
    public static void saveString(String key, String value) {
        saveString(getContext(), NAME, key, value);
    }

    public static void saveEnableRemoteControlStatus(boolean enable) {
        saveBoolean(getContext(), NAME, REMOTE_CONTROL_ENABLE, enable);
    }

    public static boolean getEnableRemoteControlStatus() {
        // Returns false until the remote control flag has been saved.
        return getBoolean(getContext(), NAME, REMOTE_CONTROL_ENABLE, false);
    }
}
