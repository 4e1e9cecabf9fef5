/*
 * Carries one batch of camera setting changes. Each field starts at a marker meaning unchanged,
 * and AnalysisBuilder's setters overwrite just the fields asked for. send passes the whole object
 * to CameraSet.applySettings. Many fields have a getter but no builder setter, and several builder
 * setters have no getter, so those values are written or read through the public fields. A builder
 * holds a single request, so setter calls after a send add to the values already there.
 */
package request;

import android.graphics.PointF;
import android.util.Size;

import com.dorratec.android.CameraSet;
import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.camera.parameter.camera.CameraMode;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewWbMode;

import app.capture.control.RecordFpsSizeConfig;
import settings.LutSetting;

/**
 * One change of camera settings, built with {@link AnalysisBuilder} and sent to a camera. Values
 * not set keep their markers (null, -1, or -100 for AE compensation and tint, which may be
 * negative) and leave the camera's value as it is.
 */
public class AfModeRequest {

    /**
     * The float and long fields hold this marker as -1.0f and -1L.
     */
    public static final int UNSET = -1;
    public static final int UNSET_SIGNED = -100;

    public int pictureFormat = UNSET;
    public Size pictureSize;
    public int pictureQuality = UNSET;
    public int timerDuration = UNSET;
    public int timerState = UNSET;
    /**
     * aeCompensation and tint start at UNSET_SIGNED, so a reader testing them against UNSET would
     * take an unchanged value for a real -100.
     */
    public int aeCompensation = UNSET_SIGNED;
    public PreviewAeMode.AeMode aeMode;
    /**
     * As a float this is -1f when unchanged, so readers compare with -1f.
     */
    public float focusDistance = UNSET;
    public PreviewAfMode.AfMode afMode;
    /**
     * Written only by setAfPoint, together with afPoint; the builder has no setter for it alone.
     */
    public PointF focusArea;
    /**
     * Set by setWb; getColorTemperature returns it unchanged.
     */
    public int colorTemperature = UNSET;
    public PreviewWbMode.WbMode wbMode;
    /**
     * Set by flashType; null keeps the current flash.
     */
    public PreviewFlash.FlashType flash;
    public int iso = UNSET;
    /**
     * Set by shutterSec; stays -1L when unchanged.
     */
    public long exposureTime = UNSET;
    /**
     * Set by setLensType.
     */
    public PreviewId.LensType lensId;
    /**
     * Set by setZoom; -1f when unchanged.
     */
    public float zoom = UNSET;
    /**
     * No builder setter writes this or the picture, timer, noise-reduction, audio-source,
     * time-lapse, story, tint, slow-motion, duration, dynamic-range, fps, camera-mode, hdr,
     * colour-space, sample-rate or volume fields, so they are set directly on the request.
     */
    public Size previewSize;
    public int noiseReduction = UNSET;
    /**
     * Set by eCode.
     */
    public int videoEncoder = UNSET;
    public int audioSource = UNSET;
    public RecordFpsSizeConfig.FpsSizeCase recordSize;
    public int timeLapseSpeed = UNSET;
    public int storyTemplate = UNSET;
    public int tint = UNSET_SIGNED;
    public int slowMotionSpeed = UNSET;
    /**
     * Set by stabilize.
     */
    public int stabilization = UNSET;
    /**
     * Set by AnalysisBuilder.setBitRate.
     */
    public int videoBitrate = UNSET;
    public int timeLapseInterval = UNSET;
    public long recordDuration = UNSET;
    public int dynamicRange = UNSET;
    public int recordFps = UNSET;
    public CameraMode.ModeType cameraMode;

    // Applied by the camera view rather than the capture session.
    public PointF aePoint;
    /**
     * setAfPoint stores the same PointF object here and in focusArea, so later changes to that
     * object show in both fields.
     */
    public PointF afPoint;
    public MaskAeAf.AeAfType aeAfType;
    /**
     * Set by setAfTrigger; it has no getter, so it is read from the field.
     */
    public int afTrigger = UNSET;
    public int hdr = UNSET;
    public int colorSpace = UNSET;
    public int sampleRate = UNSET;
    public int volume = UNSET;
    public int audioState = UNSET;
    /**
     * useLocation, shootVoice and selfieMirror are set by builder methods of the same name and
     * have no getters.
     */
    public int useLocation = UNSET;
    public int shootVoice = UNSET;
    public int selfieMirror = UNSET;
    public int beautySwitch = UNSET;
    /**
     * Each beauty level is a float that is -1f when unchanged; its setter stores the value as
     * given, with no range check.
     */
    public float beautyExfoliating = UNSET;
    public float beautyWhitening = UNSET;
    public float beautyRuddy = UNSET;
    public float beautyThinFace = UNSET;
    public float beautyEyesEnlarged = UNSET;
    public float beautyEyeBright = UNSET;
    public float beautyPouch = UNSET;
    public float beautyToothWhiten = UNSET;
    public float beautyLight = UNSET;
    /** Set through setLut: the LUT to record with, or null to record without one. */
    public boolean lutSet;
    /**
     * A null lut alone would mean both unchanged and record without a LUT; lutSet separates them,
     * so setLut(null) clears the LUT while never calling setLut leaves it alone.
     */
    public LutSetting.LutWrapper lut;

    /**
     * Getters return the raw field, markers included, so the caller checks for UNSET, UNSET_SIGNED
     * or null itself.
     */
    public int getPictureFormat() {
        return pictureFormat;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    public int getPictureQuality() {
        return pictureQuality;
    }

    public int getTimerDuration() {
        return timerDuration;
    }

    public int getTimerState() {
        return timerState;
    }

    /**
     * Compare this with UNSET_SIGNED, not UNSET.
     */
    public int getAeCompensation() {
        return aeCompensation;
    }

    public PreviewAeMode.AeMode getAeMode() {
        return aeMode;
    }

    public float getFocusDistance() {
        return focusDistance;
    }

    public PreviewAfMode.AfMode getAfMode() {
        return afMode;
    }

    public PointF getFocusArea() {
        return focusArea;
    }

    public int getColorTemperature() {
        return colorTemperature;
    }

    public PreviewWbMode.WbMode getWbMode() {
        return wbMode;
    }

    public PreviewFlash.FlashType getFlash() {
        return flash;
    }

    public int getIso() {
        return iso;
    }

    public long getExposureTime() {
        return exposureTime;
    }

    public PreviewId.LensType getLensId() {
        return lensId;
    }

    public float getZoom() {
        return zoom;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getNoiseReduction() {
        return noiseReduction;
    }

    public int getVideoEncoder() {
        return videoEncoder;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public RecordFpsSizeConfig.FpsSizeCase getRecordSize() {
        return recordSize;
    }

    public int getTimeLapseSpeed() {
        return timeLapseSpeed;
    }

    public int getStoryTemplate() {
        return storyTemplate;
    }

    /**
     * Compare this with UNSET_SIGNED, not UNSET.
     */
    public int getTint() {
        return tint;
    }

    public int getSlowMotionSpeed() {
        return slowMotionSpeed;
    }

    public int getStabilization() {
        return stabilization;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getTimeLapseInterval() {
        return timeLapseInterval;
    }

    public long getRecordDuration() {
        return recordDuration;
    }

    public int getDynamicRange() {
        return dynamicRange;
    }

    public int getRecordFps() {
        return recordFps;
    }

    public CameraMode.ModeType getCameraMode() {
        return cameraMode;
    }

    /**
     * Collects the changes of one request; send hands it to the camera.
     */
    public static class AnalysisBuilder {

        /**
         * Created with the builder and never replaced; every setter writes into it and returns the
         * builder for chaining.
         */
        public final AfModeRequest request = new AfModeRequest();

        /**
         * Sends the same request object each time, so values set before an earlier send are sent
         * again.
         */
        public void send(CameraSet cameraSet) {
            cameraSet.applySettings(request);
        }

        public AnalysisBuilder setAeMode(PreviewAeMode.AeMode aeMode) {
            request.aeMode = aeMode;
            return this;
        }

        /** Exposure compensation in steps. */
        public AnalysisBuilder aeCompensation(int aeCompensation) {
            request.aeCompensation = aeCompensation;
            return this;
        }

        public AnalysisBuilder setAfMode(PreviewAfMode.AfMode afMode) {
            request.afMode = afMode;
            return this;
        }

        /** Manual focus distance. */
        public AnalysisBuilder afValue(float focusDistance) {
            request.focusDistance = focusDistance;
            return this;
        }

        public AnalysisBuilder setAfTrigger(int afTrigger) {
            request.afTrigger = afTrigger;
            return this;
        }

        public AnalysisBuilder setIso(int iso) {
            request.iso = iso;
            return this;
        }

        /** Exposure time in nanoseconds. */
        public AnalysisBuilder shutterSec(long exposureTime) {
            request.exposureTime = exposureTime;
            return this;
        }

        /** Colour temperature in kelvin. */
        public AnalysisBuilder setWb(int colorTemperature) {
            request.colorTemperature = colorTemperature;
            return this;
        }

        public AnalysisBuilder setWbMode(PreviewWbMode.WbMode wbMode) {
            request.wbMode = wbMode;
            return this;
        }

        public AnalysisBuilder flashType(PreviewFlash.FlashType flash) {
            request.flash = flash;
            return this;
        }

        public AnalysisBuilder setZoom(float zoom) {
            request.zoom = zoom;
            return this;
        }

        public AnalysisBuilder setLensType(PreviewId.LensType lensType) {
            request.lensId = lensType;
            return this;
        }

        public AnalysisBuilder setRecordSize(RecordFpsSizeConfig.FpsSizeCase recordSize) {
            request.recordSize = recordSize;
            return this;
        }

        /** Video bit rate in bits per second. */
        public AnalysisBuilder setBitRate(int bitRate) {
            request.videoBitrate = bitRate;
            return this;
        }

        /** Video codec, a CameraConfig.ECode value. */
        public AnalysisBuilder eCode(int eCode) {
            request.videoEncoder = eCode;
            return this;
        }

        public AnalysisBuilder stabilize(int stabilization) {
            request.stabilization = stabilization;
            return this;
        }

        public AnalysisBuilder useLocation(int useLocation) {
            request.useLocation = useLocation;
            return this;
        }

        public AnalysisBuilder shootVoice(int shootVoice) {
            request.shootVoice = shootVoice;
            return this;
        }

        /** 1 records without sound, 2 with. */
        public AnalysisBuilder audioState(int audioState) {
            request.audioState = audioState;
            return this;
        }

        public AnalysisBuilder selfieMirror(int selfieMirror) {
            request.selfieMirror = selfieMirror;
            return this;
        }

        /** 1 on, 2 off. */
        public AnalysisBuilder beautySwitch(int beautySwitch) {
            request.beautySwitch = beautySwitch;
            return this;
        }

        public AnalysisBuilder beautyExfoliating(float value) {
            request.beautyExfoliating = value;
            return this;
        }

        public AnalysisBuilder beautyWhitening(float value) {
            request.beautyWhitening = value;
            return this;
        }

        public AnalysisBuilder beautyRuddy(float value) {
            request.beautyRuddy = value;
            return this;
        }

        public AnalysisBuilder beautyThinFace(float value) {
            request.beautyThinFace = value;
            return this;
        }

        public AnalysisBuilder beautyEyesEnlarged(float value) {
            request.beautyEyesEnlarged = value;
            return this;
        }

        public AnalysisBuilder beautyEyeBright(float value) {
            request.beautyEyeBright = value;
            return this;
        }

        public AnalysisBuilder beautyPouch(float value) {
            request.beautyPouch = value;
            return this;
        }

        public AnalysisBuilder beautyToothWhiten(float value) {
            request.beautyToothWhiten = value;
            return this;
        }

        public AnalysisBuilder beautyLight(float value) {
            request.beautyLight = value;
            return this;
        }

        public AnalysisBuilder setLut(LutSetting.LutWrapper lut) {
            // The flag is set even when lut is null, which is what makes null mean no LUT here.
            request.lutSet = true;
            request.lut = lut;
            return this;
        }

        /**
         * Sets only the AE point; focusArea is set only by setAfPoint.
         */
        public AnalysisBuilder setAePoint(PointF aePoint) {
            request.aePoint = aePoint;
            return this;
        }

        public AnalysisBuilder setAfPoint(PointF afPoint) {
            request.afPoint = afPoint;
            // The same PointF goes to focusArea as well, so one call sets both the AF point and
            // the focus area.
            request.focusArea = afPoint;
            return this;
        }

        public AnalysisBuilder setAeAfType(MaskAeAf.AeAfType aeAfType) {
            // Stored as given; null leaves the AE/AF type unchanged.
            request.aeAfType = aeAfType;
            return this;
        }
    }
}
