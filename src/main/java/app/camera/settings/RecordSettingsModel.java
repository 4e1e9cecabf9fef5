/*
 * Backs the record settings screen. Each option list is turned into labels, the saved choice is
 * found as an index into that list, and saving by index writes config3. For options handled by the
 * camera, saving also sends an AnalysisBuilder request. When the preview becomes ready, the
 * color-space list is rebuilt and the saved stabilize, use location, voice, codec and color space
 * are sent again in one request. Camera HDR and SDR10 listeners turn the reported values into the
 * hdrEnabled and sdr10Enabled flags. bitRates is filled only by getBitRateLabels, so that call has
 * to come before getBitRateIndex and saveBitRate.
 */
package app.camera.settings;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.android.MaskProvider;
import com.dorratec.android.RecordSource;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camplus.ui.camera.CameraConfig.AntiShake;
import com.dorratec.camplus.ui.camera.CameraConfig.AudioFormat;
import com.dorratec.camplus.ui.camera.CameraConfig.BitRate;
import com.dorratec.camplus.ui.camera.CameraConfig.ColorSpace;
import com.dorratec.camplus.ui.camera.CameraConfig.CountDown;
import com.dorratec.camplus.ui.camera.CameraConfig.ECode;
import com.dorratec.camplus.ui.camera.CameraConfig.Fps;
import com.dorratec.camplus.ui.camera.CameraConfig.Mic;
import com.dorratec.camplus.ui.camera.CameraConfig.Resolution;
import com.dorratec.camplus.ui.camera.CameraConfig.Sample;
import com.dorratec.camplus.ui.camera.CameraConfig.Volume;
import com.dorratec.camplus.ui.camera.CameraSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.util.math.BooleanParser;
import app.camera.support.DeviceUtils;

import camera.bitrate.BitRatePresets;
import camera.control.CameraStatusParam;

import compat.HdrBlacklist;

import request.AfModeRequest.AnalysisBuilder;

import logging.Logger2;

import static app.advert.StreamUtils.stream;
import static java.util.stream.Collectors.toList;

public class RecordSettingsModel extends CameraStatusParam {

    /**
     * recordSource and previewSource are both the camera set passed to attachListeners, and they
     * stay null until that call.
     */
    public RecordSource recordSource;
    public MaskProvider previewSource;

    /**
     * Null until getBitRateLabels fills it with the rates for the current resolution and fps.
     */
    public List<BitRate> bitRates;
    public final MutableLiveData<Boolean> hdrEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sdr10Enabled = new MutableLiveData<>();
    public final List<ECode> eCodes = BitRatePresets.codecs;
    public final List<Volume> volumes = BitRatePresets.volumes;
    public final List<AudioFormat> audioFormats = BitRatePresets.audioFormats;
    public final List<Sample> samples = BitRatePresets.sampleRates;
    public final List<Mic> mics = BitRatePresets.mics;
    public final List<CountDown> countDowns = BitRatePresets.countDownOptions;
    /**
     * Empty until refreshColorSpaces fills it, so until then a saved color space has no index.
     */
    public final List<ColorSpace> colorSpaces = new ArrayList<>();
    public final CameraSettings config3 = CameraSettings.SingletonHolder.getInstance();
    /**
     * Assigned after initDefaults runs in the constructor, and read by refreshColorSpaces.
     */
    public final boolean hasFeature;

    private void onHdrChanged(Long hdr, int key) {
        // HDR counts as enabled only for reported values 2, 3 or 4. For example, null or 1 gives
        // false. postValue lets the listener set the flag from any thread.
        final boolean enableHdr = hdr != null && (hdr == 2L || hdr == 3L || hdr == 4L);
        hdrEnabled.postValue(enableHdr);
        Logger2.info("call, 色彩空间 hdr observer , %s", "hdrValue:"+hdr+ "    enableHdr:"+ enableHdr);
    }

    private void onSdr10Changed(Integer sdr10r, int key) {
        // Only the value 2 marks SDR10 as enabled.
        final boolean enableSdr10 = sdr10r == 2;
        sdr10Enabled.postValue(enableSdr10);
        Logger2.info("call, 色彩空间 sdr10 observer , %s", "sdr10 value:"+sdr10r+"   enableSdr10:"+enableSdr10);
    }

    public RecordSettingsModel(CameraSet cameraSet) {
        super(cameraSet);
        // Sends the saved volume, or the first volume if none is saved, as soon as the model is
        // built.
        initDefaults();
        hasFeature = DeviceUtils.hasHdrFeature();
    }

    public final void initDefaults() {
        saveVolume(getVolumeIndex());
    }

    @Override public void attachListeners(CameraSet cameraSet) {
        recordSource = cameraSet;
        previewSource = cameraSet;
        this.cameraSet.getRecordHdr().addListener(this::onHdrChanged);
        this.cameraSet.getRecordSdr10().addListener(this::onSdr10Changed);
    }

    /**
     * Drops the stored bit rate for the current resolution and fps, so getBitRateIndex falls back
     * to index 2.
     */
    public void applyResolution() {
        Resolution resolution = config3.getResolution();
        Fps fps = currentFps();
        config3.clearBitRate(resolution, fps);
    }

    public int getStabilizeIndex() {
        int antiShake = config3.getAntiShake();
        // The saved anti-shake value is searched in the device's current stabilize values. For
        // example, with values [0,1,2] a saved 5 gives -1, which is raised to 0.
        int indexOf = recordSource.getRecordStabilize().getValues().indexOf(antiShake);
        return Math.max(indexOf, 0);
    }

    public int getSavedFlagIndex() {
        // Returns the stored audio format, which saveAudioFormat writes as a list index.
        return config3.getAudioFormat();
    }

    public int getSavedFpsIndex() {
        // Returns the stored use location, which saveUse writes.
        return config3.getUseLocation();
    }

    public int getBitRateIndex() {
        Resolution resolution = config3.getResolution();
        Fps fps = currentFps();
        BitRate bitRate = config3.getBitRate(resolution, fps);
        // With no stored rate, index 2 is the default. Otherwise the result is the rate's position
        // in bitRates, or -1 if that list lacks it.
        return bitRate == null ? 2 : bitRates.indexOf(bitRate);
    }

    public int getColorSpaceIndex() {
        ColorSpace colorSpace = config3.getColorSpace();
        return colorSpace == null ? 0 : colorSpaces.indexOf(colorSpace);
    }

    public int getCountDownIndex() {
        CountDown countdown = config3.getCountDown();
        return countdown == null ? 0 : countDowns.indexOf(countdown);
    }

    public int getECodeIndex() {
        ECode eCode = config3.getECode();
        return eCode == null ? 0 : eCodes.indexOf(eCode);
    }

    public int getSampleIndex() {
        Sample sample = config3.getSample();
        return sample == null ? 0 : samples.indexOf(sample);
    }

    public int getVolumeIndex() {
        Volume volume = config3.getVolumeLevel();
        return volume == null ? 0 : volumes.indexOf(volume);
    }

    public List<String> getCountDownLabels(Resources res) {
        // Each countdown's describe field is a string resource id, resolved through res.
        return stream(countDowns).map(c -> res.getString(c.describe)).collect(toList());
    }

    public List<String> getMicLabels() {
        return (List<String>) stream(audioFormats).map(new AudioFormatDescriber()).collect(toList());
    }

    public List<String> getColorSpaceLabels() {
        return (List<String>) stream(colorSpaces).map(new ColorSpaceDescriber()).collect(toList());
    }

    public List<String> getAntiShakeLabels(Resources res) {
        List<AntiShake> antiShakeList = new ArrayList<>();
        // The labels keep the device's stabilize value order, so label i matches saveStabilize(i)
        // and getStabilizeIndex.
        for (Integer integer : recordSource.getRecordStabilize().getValues()) {
            antiShakeList.add(AntiShake.getAntiShakeByValue(integer));
        }
        return stream(antiShakeList).map(c -> res.getString(c.describe)).collect(toList());
    }

    public List<String> getVolumeLabels() {
        return (List<String>) stream(volumes).map(new VolumeDescriber()).collect(toList());
    }

    public List<String> getBitRateLabels() {
        Fps fps = currentFps();
        // Has a side effect: bitRates is replaced here, and the saved index and saveBitRate read
        // that same list.
        bitRates = getBitRatesFor(fps);
        return (List<String>) stream(bitRates).map(new BitRateDescriber()).collect(toList());
    }

    public List<String> getECodeLabels() {
        return (List<String>) stream(eCodes).map(new ECodeDescriber()).collect(toList());
    }

    public List<String> getSampleLabels() {
        return (List<String>) stream(samples).map(new SampleDescriber()).collect(toList());
    }

    public final List<BitRate> getBitRatesFor(Fps fps) {
        // 1080P and 4K each have their own preset table, and every other resolution uses
        // bitRateOptionsForFps.
        switch (currentResolution()) {
        case Resolution_1080P: return BitRatePresets.bitRatesForFps(fps);
        case Resolution_4K: return BitRatePresets.bitRatesForFpsAlt(fps);
        default: return BitRatePresets.bitRateOptionsForFps(fps);
        }
    }

    public final Fps currentFps() {
        // Takes the larger of the record size's fps and capture values. For example, fps 30 and
        // capture 120 gives 120, which is passed to getFpsByTimes.
        int fps = (int) Math.max(recordSource.getRecordSize().get().getFps(),
                recordSource.getRecordSize().get().getCapture());
        Fps fpsEnum = Fps.getFpsByTimes(fps);
        return fpsEnum;
    }

    public final Resolution currentResolution() {
        return config3.getResolution();
    }

    public boolean isSavedFlagTwo() {
        return config3.isShootDirection();
    }

    public boolean isSavedFlagThree() {
        return config3.isSelfieMirror();
    }

    public boolean isSavedFlagFour() {
        return config3.isVolumeRecord();
    }

    public boolean isSavedFlagFive() {
        return config3.isGain();
    }

    public boolean isSavedFlagSix() {
        return config3.isShootLut();
    }

    public int getSavedFlagSeven() {
        return config3.getShootVoice();
    }

    public boolean isSavedFlagOne() {
        return config3.isEnableRemoteControlStatus();
    }

    public void saveBitRate(int index) {
        // The index refers to the list from the last getBitRateLabels call, and the rate is stored
        // against the current fps.
        BitRate bitRate = bitRates.get(index);
        config3.setBitRate(bitRate, currentFps());
    }

    public void saveAudioFormat(int i) {
        config3.setAudioFormat(i);
    }

    @SuppressLint("WrongConstant") public void saveColorSpace(int index) {
        ColorSpace colorSpace = colorSpaces.get(index);
        config3.setColorSpace(colorSpace);

        boolean isHdr8 = colorSpace == ColorSpace.SDR_8_Bit;
        boolean isSdr10 = colorSpace == ColorSpace.SDR_10_Bit;

        // SDR10 sends color space 2. SDR8 and HDR send 1, and for those the hdr field tells them
        // apart.
        int colorSpaceValue = isSdr10 ? 2 : 1;
        final int hdr = resolveHdrType(isHdr8, isSdr10);

        Logger2.info("call, 色彩空间 saveColorSpace , %s",
                "isHdr8:"+isHdr8+ "   isSdr10: "+ isSdr10 +"   hdr:"+hdr+"  color space:"+colorSpace);

        AnalysisBuilder builder = new AnalysisBuilder();
        builder.request.hdr = hdr;
        builder.request.colorSpace = colorSpaceValue;
        builder.send(cameraSet);
    }

    // 根据当前的色彩空间，和设备实际支持的hdr值选择，默认返回1。
    public final int resolveHdrType(boolean isHdr8, boolean isSdr10) {
        int hdr = 1;
        if (!isSdr10 && !isHdr8){ // 色彩空间为HDR时需要计算hdr值
            Set<Integer> hdrSet =
                    cameraSet.getRecordHdr().getTypes();
            if (hdrSet != null && hdrSet.size() != 0){
                boolean isHdrDefLegal = false;
                for (Integer integer : hdrSet) {
                    if (integer == 2){ // 优先使用值2
                        hdr = 2;
                        isHdrDefLegal = true;
                        break;
                    }
                }
                if (!isHdrDefLegal){
                    // Without a 2, the result depends on the Set's iteration order.
                    hdr = (int) hdrSet.toArray()[0];
                }
            }
        }
        return hdr;
    }

    public void saveCountDown(int index) {
        CountDown countdown = countDowns.get(index);
        config3.setCountDown(countdown);
    }

    public void saveECode(int index) {
        ECode eCode = eCodes.get(index);
        config3.setECode(eCode);
        // The request carries the codec's eCode field, not the enum.
        new AnalysisBuilder().eCode(eCode.eCode).send(cameraSet);
    }

    public void saveFlagOne(boolean isChecked) {
        config3.setEnableRemoteControlStatus(isChecked);
    }

    public void saveGain(boolean isChecked) {
        config3.setGain(isChecked);
    }

    public void saveLut(boolean isChecked) {
        config3.setShootLut(isChecked);
    }

    public void saveSelfieMirror(boolean isChecked) {
        config3.setSelfieMirror(isChecked);
    }

    public void savePortrait(boolean isChecked) {
        config3.setShootDirection(isChecked);
    }

    public void saveVolumeRecord(boolean volumeRecord) {
        config3.setVolumeRecord(volumeRecord);
    }

    public void saveSample(int index) {
        final Sample sample = samples.get(index);
        // The sample's value is both stored and sent as the request's sampleRate.
        config3.setSample(sample.value);
        AnalysisBuilder builder = new AnalysisBuilder();
        builder.request.sampleRate = sample.value;
        builder.send(cameraSet);
    }

    public void saveStabilize(int index) {
        List<Integer> stabilize = recordSource.getRecordStabilize().getValues();
        // An index past the end of the device's stabilize list saves and sends nothing.
        if (index >= stabilize.size()) {
            return;
        }
        Integer stabilizeIndex = stabilize.get(index);
        config3.setAntiShake(stabilizeIndex);

        new AnalysisBuilder()
                .stabilize(stabilizeIndex)
                .send(cameraSet);
    }

    public void saveUse(int use) {
        config3.setUseLocation(use);
        new AnalysisBuilder().useLocation(use).send(cameraSet);
    }

    public void saveVoice(int voice) {
        config3.setShootVoice(voice);
        new AnalysisBuilder()
                .shootVoice(voice)
                .send(cameraSet);
    }

    public void saveVolume(int index) {
        Volume volume = volumes.get(index);
        config3.setVolume(volume.value);
        AnalysisBuilder builder = new AnalysisBuilder();
        builder.request.volume = volume.value;
        // A zero volume sends audio state 1, and any other volume sends 2. Both send the volume
        // value.
        if (volume == Volume.VOLUME_0) {
            builder.audioState(1);
        } else {
            builder.audioState(2);
        }
        builder.send(cameraSet);
    }

    @Override public void onPreviewChanged(Boolean isOk) {
        // A null or false status sends nothing.
        if (!BooleanParser.unboxOrDefault(isOk, false)) {
            return;
        }
        // Rebuilt first, so the list matches the camera's current hdr types before the saved color
        // space is resent.
        refreshColorSpaces();
        AnalysisBuilder builder = new AnalysisBuilder();
        builder.stabilize(config3.getAntiShake());

        builder.useLocation(config3.getUseLocation());

        builder.shootVoice(config3.getShootVoice());

        builder.eCode(config3.getECode().eCode);

        final ColorSpace colorSpace = CameraSettings.SingletonHolder.getInstance().getColorSpace();
        // When no color space is saved, the hdr and colorSpace request fields keep the builder's
        // defaults.
        if (colorSpace != null) {
            boolean isHdr8 = colorSpace == ColorSpace.SDR_8_Bit;
            boolean isSdr10 = colorSpace == ColorSpace.SDR_10_Bit;
            int colorSpaceValue = isSdr10 ? 2 : 1;
            final int hdr = resolveHdrType(isHdr8, isSdr10);
            Logger2.info("call, 色彩空间 onPreviewChange , %s",
                    "isHdr8:"+isHdr8+ "   isSdr10: "+ isSdr10 +"   hdr:"+hdr+"  color space:"+colorSpace);

            builder.request.hdr = hdr;
            builder.request.colorSpace = colorSpaceValue;
        }
        builder.send(cameraSet);
    }

    /**
     * The list order sets the indices used by the labels and saveColorSpace: SDR 8 first, always,
     * then SDR 10, then HDR. SDR 10 needs supportsSdr10, or the manufacturer and model-prefix
     * check together with hasFeature, and it also needs HdrBlacklist not to block it. HDR needs
     * the camera to report at least one hdr type.
     */
    public final void refreshColorSpaces() {
        colorSpaces.clear();
        colorSpaces.add(ColorSpace.SDR_8_Bit);
        boolean hasSdr10Feature = DeviceUtils.supportsSdr10()
                || (DeviceUtils.manufacturer.equalsIgnoreCase("samsung")
                && Build.MODEL.startsWith("SM-S") && hasFeature);
        if (hasSdr10Feature && !HdrBlacklist.isBlocked()) {
            colorSpaces.add(ColorSpace.SDR_10_Bit);
        }
        Set<Integer> hdrSet = this.cameraSet.getRecordHdr().getTypes();
        if (hdrSet != null && hdrSet.size() > 0) {
            colorSpaces.add(ColorSpace.HDR);
        }
    }

    /**
     * Stabilization is offered only if some lens reports more than one stabilize value, because a
     * single value leaves nothing to choose.
     */
    public boolean isStabilizeAvailable() {
        for (PreviewId.LensType lens : this.cameraSet.getPreviewId().getValues()) {
            List<Integer> recordStabilizes = this.recordSource.getRecordStabilize().getStabilizeListForLens(lens);
            if (recordStabilizes != null && recordStabilizes.size() > 1) {
                return true;
            }
        }
        return false;
    }

    /** The selfie-mirror row of the record settings: shown only when the phone has a front lens. */
    public boolean isExtraSettingVisible() {
        return this.cameraSet.getPreviewId().getValues().contains(PreviewId.LensType.FRONT);
    }

    public boolean isStabilizeEnabled() {
        return this.recordSource.getRecordStabilize().isEnabled();
    }
}
