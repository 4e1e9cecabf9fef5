/*
 * Holds the camera screen's settings behind one shared instance. Most getters and setters pass
 * straight to static methods of CameraSettingPreference: enums are stored as their integer id or
 * code and looked up again when read. Beauty values, line switches and the ISO, shutter and
 * white-balance params are stored as JSON strings through toJson and fromJson. When parsing yields
 * null, a default list or a fresh param takes its place. Light, zoom, exposureParam and
 * integerParam live only in fields of the instance and are never written to preferences. Bit rate
 * is stored per resolution and fps pair, with presets used when nothing is stored.
 */
package com.dorratec.camplus.ui.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.dorratec.camplus.data.camera.CameraSettingPreference;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamNotSave;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;
import com.dorratec.camplus.ui.camera.model.ImageReaderType;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.PeakFocusModel;
import com.dorratec.camplus.ui.camera.model.ZebraParams;
import com.dorratec.common.util.EnumValueUtils;

import app.camera.filter.LineBoxFilter;
import camera.bitrate.BitRatePresets;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CameraSettings {

    /**
     * A single Gson used by both toJson and fromJson, so every JSON-backed setting is written and
     * read with the same configuration.
     */
    public final Gson gson = new Gson();

    /**
     * Holder idiom: the instance is built when this class is first initialized, which the JVM does
     * once under its class-init lock, so getInstance needs no synchronization of its own.
     */
    public static class SingletonHolder {
        public static final CameraSettings instance = new CameraSettings();

        public static CameraSettings getInstance() {
            return SingletonHolder.instance;
        }
    }


    /**
     * Public, so extra instances can be made; they read and write the same preferences but keep
     * their own light, zoom and param fields.
     */
    public CameraSettings() {
    }

    public static CameraSettings getInstance() {
        return CameraSettings.SingletonHolder.getInstance();
    }


    /**
     * One pair per Beauty constant, in enum order, each given 0.5 by the lambda. getBeautyValues
     * returns this same list object when nothing is stored, so changes a caller makes to the
     * returned list show up in later calls.
     */
    public final List<Pair<CameraConfig.Beauty, Float>> defaultBeautyValues
            = EnumValueUtils.toPairList(CameraConfig.Beauty.values(), null, beauty -> .5f);
    /**
     * Built by a field initializer that calls an instance method during construction; that works
     * because createLineSwitchList reads only static data.
     */
    public final List<Pair<CameraConfig.LineBox, Boolean>> defaultLineSwitch
            = createLineSwitchList();

    /**
     * The fields from here to integerParam are held in memory only, so they start from these
     * values in each new instance and are not cleared by reset.
     */
    public CameraConfig.Light light = CameraConfig.Light.OFF;
    public float zoomValue = 1.0F;
    /**
     * Starts as a CameraParamNotSave; setExposureParam replaces it and nothing here persists it.
     */
    public CameraParamSaved<Float> exposureParam = new CameraParamNotSave<>();
    public CameraParamSaved<Integer> integerParam = new CameraParamNotSave<>();

    /**
     * Clears only what CameraSettingPreference stores; the in-memory fields above keep their
     * current values.
     */
    public void reset() {
        CameraSettingPreference.reset();
    }

    /**
     * fromKey matches the stored integer against the id of each Resolution through
     * getResolutionId; what it returns for an unknown id is decided inside EnumValueUtils.
     */
    public CameraConfig.Resolution getResolution() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getResolution(),
                CameraConfig.Resolution::values, CameraSettings::getResolutionId);
    }

    public void setResolution(CameraConfig.Resolution resolution) {
        CameraSettingPreference.setResolution(resolution.id);
    }

    /**
     * Static id extractors like this one exist so they can be passed as method references to
     * fromKey; the other enum getters follow the same pattern.
     */
    public static Integer getResolutionId(CameraConfig.Resolution resolution) {
        return resolution.id;
    }

    public CameraConfig.CaptureMode getCaptureMode() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getCaptureMode(),
                CameraConfig.CaptureMode::values, CameraSettings::getCaptureModeId
        );
    }

    public static Integer getCaptureModeId(CameraConfig.CaptureMode captureMode) {
        return captureMode.id;
    }

    public void setCaptureMode(CameraConfig.CaptureMode captureMode) {
        CameraSettingPreference.setCaptureMode(captureMode.id);
    }

    public CameraConfig.Lens getLens() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getLens(),
                CameraConfig.Lens::values, CameraSettings::getLensId);
    }

    public static Integer getLensId(CameraConfig.Lens cameraId) {
        return cameraId.id;
    }

    public void setLens(CameraConfig.Lens lens) {
        CameraSettingPreference.setLens(lens.id);
    }

    public CameraConfig.Fps getFps() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getFps(),
                CameraConfig.Fps::values, CameraSettings::getFpsId);
    }

    public void setFps(CameraConfig.Fps fps) {
        CameraSettingPreference.setFps(fps.id);
    }

    public static Integer getFpsId(CameraConfig.Fps fps) {
        return fps.id;
    }

    public boolean isVolumeRecord() {
        return CameraSettingPreference.getVolumeRecord();
    }

    public void setVolumeRecord(boolean volumeRecord) {
        CameraSettingPreference.saveVolumeRecord(volumeRecord);
    }

    public int getAudioFormat() {
        return CameraSettingPreference.getAudioFormat();
    }

    public void setAudioFormat(int format) {
        CameraSettingPreference.saveAudioFormat(format);
    }

    public int getAntiShake() {
        return CameraSettingPreference.getAntiShake();
    }

    public void setAntiShake(int antiShake) {
        CameraSettingPreference.saveAntiShake(antiShake);
    }

    public CameraConfig.DelayInterval getDelayInterval() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getDelayInterval(),
                CameraConfig.DelayInterval::values, CameraSettings::getDelayIntervalId);
    }

    public void setDelayInterval(CameraConfig.DelayInterval delayInterval) {
        CameraSettingPreference.setDelayInterval(delayInterval.id);
    }

    public static Integer getDelayIntervalId(CameraConfig.DelayInterval delayInterval) {
        return delayInterval.id;
    }

    /**
     * Parses the stored JSON with a TypeToken so Gson knows the element type of the list; a null
     * result falls back to the shared defaults.
     */
    public List<Pair<CameraConfig.Beauty, Float>> getBeautyValues() {
        List<Pair<CameraConfig.Beauty, Float>> values = fromJson(
                CameraSettingPreference.getBeautyValues(),
                new TypeToken<List<Pair<CameraConfig.Beauty, Float>>>() {
                }
        );
        if (null == values) {
            values = defaultBeautyValues;
        }
        // pad a stored list that is shorter than the current beauty set with defaults
        if (values != null && values.size() < defaultBeautyValues.size()) {
            // Appends by index, so stored entries are assumed to follow Beauty.values() order. For
            // example, a stored list of 3 with 5 beauty constants gets default entries 3 and 4
            // added, each 0.5.
            for (int i = values.size(); i < defaultBeautyValues.size(); i++) {
                values.add(defaultBeautyValues.get(i));
            }
        }
        return values;
    }

    public void setBeautyValues(List<Pair<CameraConfig.Beauty, Float>> beautyValues) {
        CameraSettingPreference.setBeautyValues(toJson(beautyValues));
    }

    /**
     * Ignores its argument and returns the same 0.5 that defaultBeautyValues gives every constant.
     */
    public static Float getDefaultBeautyValue(CameraConfig.Beauty beauty) {
        return 0.5F;
    }

    /**
     * Because the parsed value goes through normalizeParam, callers always receive a non-null
     * param, even when nothing has been stored.
     */
    public CameraParamSaved<CameraConfig.ISO> getIsoCameraParam() {
        return normalizeParam(fromJson(
                CameraSettingPreference.getISOCameraParam(),
                new TypeToken<CameraParamSaved<CameraConfig.ISO>>() {
                }
        ));
    }

    public void setIsoCameraParam(CameraParamSaved<CameraConfig.ISO> isoCameraParam) {
        CameraSettingPreference.setISOCameraParam(toJson(isoCameraParam));
    }

    public CameraParamSaved<CameraConfig.SEC> getSecCameraParam() {
        return normalizeParam(fromJson(
                CameraSettingPreference.getSECCameraParam(),
                new TypeToken<CameraParamSaved<CameraConfig.SEC>>() {
                }
        ));

    }

    public void setSecCameraParam(CameraParamSaved<CameraConfig.SEC> secCameraParam) {
        CameraSettingPreference.setSECCameraParam(toJson(secCameraParam));
    }

    /**
     * White balance is stored as a plain Integer value rather than an enum, but it is normalized
     * the same way as ISO and shutter.
     */
    public CameraParamSaved<Integer> getWbCameraParam() {
        return normalizeParam(fromJson(
                CameraSettingPreference.getWbCameraParam(),
                new TypeToken<CameraParamSaved<Integer>>() {
                }
        ));
    }

    public void setWbCameraParam(CameraParamSaved<Integer> wbCameraParam) {
        CameraSettingPreference.setWbCameraParam(toJson(wbCameraParam));
    }

    public void setEnableRemoteControlStatus(boolean enable) {
        CameraSettingPreference.saveEnableRemoteControlStatus(enable);
    }

    public boolean isEnableRemoteControlStatus() {
        return CameraSettingPreference.getEnableRemoteControlStatus();
    }

    /**
     * Stored as the raw eCode value; the lookup back to an enum constant happens in
     * ECode.getECodeByValue.
     */
    public CameraConfig.ECode getECode() {
        return CameraConfig.ECode.getECodeByValue(
                CameraSettingPreference.getECode());
    }

    public void setECode(CameraConfig.ECode eCode) {
        CameraSettingPreference.saveECode(eCode.eCode);
    }

    public CameraConfig.CountDown getCountDown() {
        return CameraConfig.CountDown.getCountDownByValue(CameraSettingPreference.getCountDown());
    }

    public void setCountDown(CameraConfig.CountDown countDown) {
        CameraSettingPreference.saveCountDown(countDown.value);
    }

    public void setVolume(int volume) {
        CameraSettingPreference.saveVolume(volume);
    }

    public boolean isSelfieMirror() {
        return CameraSettingPreference.getSelfieMirror();
    }

    public void setSelfieMirror(boolean selfieMirror) {
        CameraSettingPreference.saveSelfieMirror(selfieMirror);
    }

    public boolean isShootLut() {
        return CameraSettingPreference.getShootLut();
    }

    public void setShootLut(boolean shootLut) {
        CameraSettingPreference.saveShootLut(shootLut);
    }

    public void setSample(int sample) {
        CameraSettingPreference.saveSample(sample);
    }

    /**
     * Reads resolution and fps from preferences on each call, so it follows the most recent
     * setResolution and setFps.
     */
    public CameraConfig.BitRate getCurrentBitRate() {
        return getBitRate(getResolution(), getFps());
    }

    /**
     * A stored value of -1 means no bit rate is saved for this resolution and fps pair. For
     * example, 1080P with nothing stored returns defaultBitRateForFps(fps). A resolution other
     * than the three cases falls out of the switch and passes -1 to getBitRateByValue.
     */
    public CameraConfig.BitRate getBitRate(CameraConfig.Resolution resolution, CameraConfig.Fps fps) {
        long bitRate = CameraSettingPreference.getBitRate(resolution, fps);
        // nothing stored yet: fall back to the preset for this resolution
        if (bitRate == -1) {
            switch (resolution) {
                case Resolution_720P: {
                    return BitRatePresets.lowBitRateForFps(fps);
                }
                case Resolution_1080P: {
                    return BitRatePresets.defaultBitRateForFps(fps);
                }
                case Resolution_4K: {
                    return BitRatePresets.altBitRateForFps(fps);
                }
            }
        }
        return CameraConfig.BitRate.getBitRateByValue(bitRate);
    }

    /**
     * Keys the saved value by the currently stored resolution rather than a parameter, so
     * setResolution has to be called first for the value to land under the new resolution.
     */
    public void setBitRate(CameraConfig.BitRate bitRate, CameraConfig.Fps fps) {
        CameraSettingPreference.saveBitRate(getResolution(), fps, bitRate.bitRate);
    }

    /**
     * Unlike setBitRate, takes the resolution explicitly, so any resolution and fps pair can be
     * cleared.
     */
    public void clearBitRate(CameraConfig.Resolution resolution, CameraConfig.Fps fps) {
        CameraSettingPreference.clearBitRate(resolution, fps);
    }

    public CameraConfig.Volume getVolumeLevel() {
        return CameraConfig.Volume.getVolumeByValue(
                CameraSettingPreference.getVolume()
        );
    }

    public CameraConfig.Mic getMic() {
        return CameraConfig.Mic.getMicByValue(CameraSettingPreference.getMic());
    }

    public void setMic(int mic) {
        CameraSettingPreference.saveMic(mic);
    }

    public CameraConfig.Sample getSample() {
        return CameraConfig.Sample.getSampleByValue(CameraSettingPreference.getSample());
    }

    /**
     * Returns the in-memory field; the light state is never read from or written to preferences.
     */
    public CameraConfig.Light getLight() {
        return light;
    }

    public void setLight(CameraConfig.Light light) {
        this.light = light;
    }

    public float getZoomValue() {
        return this.zoomValue;
    }

    public void setZoomValue(float zoomValue) {
        this.zoomValue = zoomValue;
    }

    public CameraConfig.LineBox getLineBox() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getLineBox(),
                CameraConfig.LineBox::values, CameraSettings::getLineBoxId
        );
    }

    public void setLineBox(CameraConfig.LineBox lineBox) {
        CameraSettingPreference.setLineBox(lineBox.id);
    }

    public static Integer getLineBoxId(CameraConfig.LineBox lineBox) {
        return lineBox.id;
    }

    public CameraConfig.SafeBox getSafeBox() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getSafeBox(),
                CameraConfig.SafeBox::values, CameraSettings::getSafeBoxId
        );
    }

    public void setSafeBox(CameraConfig.SafeBox safeBox) {
        CameraSettingPreference.setSafeBox(safeBox.id);
    }

    public static Integer getSafeBoxId(CameraConfig.SafeBox safeBox) {
        return safeBox.id;
    }

    public CameraConfig.ScaleBox getScaleBox() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getScaleBox(),
                CameraConfig.ScaleBox::values, CameraSettings::getScaleBoxId
        );
    }

    public void setScaleBox(CameraConfig.ScaleBox scaleBox) {
        CameraSettingPreference.setScaleBox(scaleBox.id);
    }

    public static Integer getScaleBoxId(CameraConfig.ScaleBox scaleBox) {
        return scaleBox.id;
    }

    public CameraConfig.SlowTimes getSlowTimes() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getSlowTimes(),
                CameraConfig.SlowTimes::values, CameraSettings::getSlowTimesId);
    }

    public void setSlowTimes(CameraConfig.SlowTimes slowTimes) {
        CameraSettingPreference.setSlowTimes(slowTimes.id);
    }

    public static Integer getSlowTimesId(CameraConfig.SlowTimes slowTimes) {
        return slowTimes.id;
    }

    /**
     * Unlike getBeautyValues, a stored list is returned unchanged and is not padded, so it keeps
     * its stored length even if LineBox gains constants.
     */
    public List<Pair<CameraConfig.LineBox, Boolean>> getLineSwitch() {
        List<Pair<CameraConfig.LineBox, Boolean>> lineSwitch = fromJson(
                CameraSettingPreference.getLineSwitch(),
                new TypeToken<List<Pair<CameraConfig.LineBox, Boolean>>>() {
                });
        if (null == lineSwitch) {
            return defaultLineSwitch;
        }
        return lineSwitch;
    }

    public void setLineSwitch(List<Pair<CameraConfig.LineBox, Boolean>> items) {
        CameraSettingPreference.setLineSwitch(toJson(items));
    }

    /**
     * Builds a new list on each call: one pair per LineBox, valued by getLineBoxSwitch, with a new
     * LineBoxFilter passed as the third argument to toPairList.
     */
    public List<Pair<CameraConfig.LineBox, Boolean>> createLineSwitchList() {
        return EnumValueUtils.toPairList(CameraConfig.LineBox.values(),
                CameraSettings::getLineBoxSwitch,
                new LineBoxFilter()
        );
    }

    @SuppressWarnings("unused")
    public static Boolean lineBoxSwitchDisabled(CameraConfig.LineBox lineBox) {
        return Boolean.FALSE;
    }

    @SuppressWarnings("unused")
    public static Boolean lineBoxSwitchOff(CameraConfig.LineBox lineBox) {
        return Boolean.FALSE;
    }

    /**
     * The default on/off state of each line box comes from the isSwitch field of its enum
     * constant.
     */
    public static Boolean getLineBoxSwitch(CameraConfig.LineBox lineBox) {
        return lineBox.isSwitch;
    }

    public boolean isGain() {
        return CameraSettingPreference.getGain();
    }

    public void setGain(boolean gain) {
        CameraSettingPreference.saveGain(gain);
    }

    public float getPeakFocusThreshold() {
        return CameraSettingPreference.getPeakFocusThreshold();
    }

    public void setPeakFocusThreshold(float peakFocusValue) {
        CameraSettingPreference.savePeakFocusThreshold(peakFocusValue);
    }

    public float getHighLightThreshold() {
        return CameraSettingPreference.getHighLightThreshold();
    }

    public void setHighLightThreshold(float threshold) {
        CameraSettingPreference.saveHighLightThreshold(threshold);
    }

    public float getZebraThreshold() {
        return CameraSettingPreference.getZebraThreshold();
    }

    public void setZebraThreshold(float threshold) {
        CameraSettingPreference.saveZebraThreshold(threshold);
    }

    public PeakFocusModel getPeakFocusModel() {
        return PeakFocusModel.getPeakFocusModelByValue(CameraSettingPreference.getPeakFocusModel());
    }

    public void setPeakFocusModel(PeakFocusModel peakFocusModel) {
        CameraSettingPreference.savePeakFocusModel(peakFocusModel);
    }

    public ZebraParams.LineStyle getZebraLineStyle() {
        return ZebraParams.LineStyle.getLineStyleByValue(CameraSettingPreference.getZebraTLineStyle());
    }

    public void setZebraLineStyle(ZebraParams.LineStyle style) {
        CameraSettingPreference.saveZebraLineStyle(style);
    }

    /**
     * Gson serializes by reflection, so the JSON shape follows the fields of the stored classes.
     */
    public final <T> String toJson(T object) {
        return gson.toJson(object);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can build, for
     * example, a List of Pair rather than untyped maps. A null json string makes Gson return null,
     * which the callers above turn into defaults.
     */
    public final <T> T fromJson(String json, TypeToken<T> tParamTypeToken) {
        return gson.fromJson(json, tParamTypeToken.getType());
    }

    public MonochromeModel getMonochromeModel() {
        return MonochromeModel.get(CameraSettingPreference.getMonochromeModel());
    }

    public void setMonochromeModel(MonochromeModel model) {
        CameraSettingPreference.saveMonochromeModel(model);
    }

    // 4 = on, 5 = off
    public int getShootVoice() {
        return CameraSettingPreference.getShootVoice() ? 4 : 5;
    }

    // 1 = on, 2 = off
    public int getUseLocation() {
        return CameraSettingPreference.getUseLocation() ? 1 : 2;
    }

    /**
     * Only code 4 stores true; every other value, including 5 or 0, stores false.
     */
    public void setShootVoice(int code) {
        CameraSettingPreference.saveShootVoice(4 == code);
    }

    /**
     * Only code 1 stores true; 2 and any other value store false.
     */
    public void setUseLocation(int code) {
        CameraSettingPreference.saveUseLocation(1 == code);
    }

    /**
     * Replaces the in-memory field only; unlike the ISO, shutter and white-balance params,
     * exposure is not written to preferences.
     */
    public void setExposureParam(CameraParamSaved<Float> exposureParam) {
        this.exposureParam = exposureParam;
    }

    public CameraParamSaved<Float> getExposureParam() {
        return this.exposureParam;
    }

    public boolean isShootDirection() {
        return CameraSettingPreference.getShootDirection();
    }

    public void setShootDirection(boolean portraitShoot) {
        CameraSettingPreference.saveShootDirection(portraitShoot);
    }

    public LutParam getLutParam() {
        return CameraSettingPreference.getLutParam();
    }

    public void setLutParam(LutParam lutParam) {
        CameraSettingPreference.saveLutParam(lutParam);
    }

    public boolean isBeautySwitch() {
        return CameraSettingPreference.isBeautySwitch();
    }

    public void setBeautySwitch(boolean isOpen) {
        CameraSettingPreference.setBeautySwitch(isOpen);
    }

    /**
     * Stored as the ImageReaderType code and matched back through getCode, the same way enum ids
     * are handled elsewhere.
     */
    public ImageReaderType getOscilloscope() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getOscilloscope(),
                ImageReaderType::values, ImageReaderType::getCode);
    }

    public void setOscilloscope(ImageReaderType value) {
        CameraSettingPreference.setOscilloscope(value.getCode());
    }

    public CameraConfig.ColorSpace getColorSpace() {
        return CameraConfig.ColorSpace.getColorSpaceByValue(CameraSettingPreference.getColorSpace());
    }

    public void setColorSpace(CameraConfig.ColorSpace colorSpace) {
        CameraSettingPreference.saveColorSpace(colorSpace.value);
    }

    public CameraConfig.FrameEffect getFrameEffect() {
        return EnumValueUtils.fromKey(CameraSettingPreference.getFrameEffect(),
                CameraConfig.FrameEffect::values, CameraSettings::getFrameEffectId
        );
    }

    public void setFrameEffect(CameraConfig.FrameEffect frameEffect) {
        // A null frame effect is stored as -1, so passing null clears the choice; what
        // getFrameEffect returns for -1 depends on fromKey and the FrameEffect ids.
        int id = null == frameEffect ? -1 : frameEffect.id;
        CameraSettingPreference.setFrameEffect(id);
    }

    public static Integer getFrameEffectId(CameraConfig.FrameEffect frameEffect) {
        return frameEffect.id;
    }

    // a stored param without auto mode, or manual without a value, is replaced by a fresh one
    @NonNull
    public final <T> CameraParamSaved<T> normalizeParam(@Nullable CameraParamSaved<T> param) {
        // Worked cases: a param with autoMode OFF and value null is dropped; autoMode OFF with
        // value 200 is kept; any non-null auto mode other than OFF is kept even without a value.
        if (null != param) {
            AutoMode autoMode = param.getAutoMode();
            if (null == autoMode
                    || (autoMode == AutoMode.OFF && null == param.getValue())) {
                param = null;
            }
        }
        // Covers both a null input and a param dropped above, so the result is never null, as the
        // NonNull annotation promises.
        if (null == param) {
            param = new CameraParamSaved<>();
        }
        return param;
    }
}
