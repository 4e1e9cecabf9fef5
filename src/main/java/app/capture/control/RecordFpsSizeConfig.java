/*
 * Tracks the selected recording size and frame rate, plus what each lens supports. Callers
 * register per-lens case lists and size-to-fps-range maps, then selectLens copies one lens's
 * entries into the current fields. get falls back to the first supported case when the current
 * size is not offered by that lens. The drop-frame checks report true when no supported fps range
 * can be found for a size and rate.
 */
package app.capture.control;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;

import androidx.annotation.RestrictTo;

import com.dorratec.camera.parameter.preview.PreviewId.LensType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.camera.support.CameraLogger;
import app.camera.support.CameraUtils;
import control.ControlBase;

public class RecordFpsSizeConfig extends ControlBase<RecordFpsSizeConfig.FpsSizeCase> {

    public static final int FPS_24 = 24;
    public static final int FPS_25 = 25;
    public static final int FPS_30 = 30;
    public static final int FPS_60 = 60;
    public static final int FPS_120 = 120;
    public static final int FPS_240 = 240;
    public static final int SIZE_1280 = 1280;
    public static final int SIZE_1920 = 1920;
    public static final int SIZE_2560 = 2560;
    public static final int SIZE_3840 = 3840;
    public static final int SIZE_7680 = 7680;
    public static final int SIZE_720 = 720;
    public static final int SIZE_1080 = 1080;
    public static final int SIZE_1440 = 1440;
    public static final int SIZE_2160 = 2160;
    public static final int SIZE_4320 = 4320;

    public static final Size SIZE_HD = new Size(SIZE_1280, SIZE_720);
    public static final Size SIZE_FULL_HD = new Size(SIZE_1920, SIZE_1080);
    public static final Size SIZE_QHD = new Size(SIZE_2560, SIZE_1440);
    public static final Size SIZE_4K = new Size(SIZE_3840, SIZE_2160);
    public static final Size SIZE_8K = new Size(SIZE_7680, SIZE_4320);

    public static boolean isFullHd(Size size) {
        return (size.getWidth() == SIZE_1920 && size.getHeight() == SIZE_1080);
    }

    public static boolean isQhd(Size size) {
        return (size.getWidth() == SIZE_2560 && size.getHeight() == SIZE_1440);
    }

    public static boolean is4K(Size size) {
        return (size.getWidth() == SIZE_3840 && size.getHeight() == SIZE_2160);
    }

    public static boolean isHd(Size size) {
        return (size.getWidth() == SIZE_1280 && size.getHeight() == SIZE_720);
    }

    public static boolean is8K(Size size) {
        return (size.getWidth() == SIZE_7680 && size.getHeight() == SIZE_4320);
    }

    /**
     * Per-lens registries filled by addRecordSizeList and addSizeRangeMap; a later call for the
     * same lens replaces the earlier entry.
     */
    public final ArrayMap<LensType, List<FpsSizeCase>> lensFpsSizes = new ArrayMap<>(10);
    public final ArrayMap<LensType, ArrayMap<Size, List<Range<Integer>>>> lensSizeRanges = new ArrayMap<>(10);
    /**
     * Current lens's entries; selectLens can set both to null when the lens was never registered,
     * and the readers below check for that.
     */
    public List<FpsSizeCase> fpsSizeCases = new ArrayList<>();
    public ArrayMap<Size, List<Range<Integer>>> sizeRanges = new ArrayMap<>();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RecordFpsSizeConfig(Context context) {
        // Defaults to 1920x1080 at 30 fps with a capture rate of 30.
        value = new FpsSizeCase(SIZE_FULL_HD);
    }

    public boolean isDropFrame(Size size, int fps) {
        CameraLogger.logVerbose("isDropFrame fps=" + fps + ",size=" + size);
        // Rates of 30 or less never count as dropping frames, with no lookup; for example 24 fps
        // at 4K returns false.
        if (fps <= FPS_30) {
            return false;
        }
        // Above 30, the check uses the selected lens's ranges, not a lens given by the caller.
        return isDropFrameLow(size, fps);
    }

    public boolean isDropFrameForLens(LensType lensType, Size size, int fps) {
        CameraLogger.logVerbose("isDropFrame fps=" + fps + ",size=" + size);
        List<Range<Integer>> rangeList = getRanges(lensType, size);
        // Reads lensSizeRanges directly, so it does not depend on selectLens. A second lookup with
        // the flag set to true runs only when the first finds nothing, and a drop is reported only
        // if both return null.
        Range<Integer> closestRange = CameraUtils.findFpsRange(fps, rangeList, false);
        if (closestRange == null) {
            closestRange = CameraUtils.findFpsRange(fps, rangeList, true);
        }
        CameraLogger.logVerbose("isDropFrame ? =" + (closestRange == null));
        return closestRange == null;
    }

    public boolean isDropFrameLow(Size size, int fps) {
        CameraLogger.logVerbose("isDropFrameLow fps=" + fps + ",size=" + size);
        List<Range<Integer>> rangeList = getRangesForSize(size);
        Range<Integer> closestRange = CameraUtils.findFpsRange(fps, rangeList, false);
        if (closestRange == null) {
            closestRange = CameraUtils.findFpsRange(fps, rangeList, true);
        }
        CameraLogger.logVerbose("isDropFrame ? =" + (closestRange == null));
        return closestRange == null;
    }

    public boolean isFpsEqualCapture() {
        // The int fps is widened to double, so 30 and 30.0 compare equal; a case of 30 fps with
        // capture 120.0 is below capture.
        return value.getFps() == value.getCapture();
    }

    public boolean isFpsBelowCapture() {
        return value.getFps() < value.getCapture();
    }

    public boolean isFpsAboveCapture() {
        return value.getFps() > value.getCapture();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(FpsSizeCase fpsSizeCase) {
        CameraLogger.logVerbose("set record fpsSize =" + fpsSizeCase);
        super.set(fpsSizeCase);
    }

    public void selectLens(LensType lensType) {
        // The value is not reset here; get performs the fallback later.
        fpsSizeCases = lensFpsSizes.get(lensType);
        sizeRanges = lensSizeRanges.get(lensType);
    }

    public void addRecordSizeList(List<FpsSizeCase> supportFpsSize, LensType lensType) {
        CameraLogger.logVerbose("addRecordSizeList ,supportFpsSize=" + supportFpsSize);
        lensFpsSizes.put(lensType, supportFpsSize);
    }

    public void addSizeRangeMap(ArrayMap<Size, List<Range<Integer>>> sizeListArrayMap, LensType lensType) {
        // The loop only logs; the map is stored as given.
        for (Map.Entry<?, ?> entry : sizeListArrayMap.entrySet()) {
            CameraLogger.logVerbose("Size =" + entry.getKey() + ",sizeRangeList=" + entry.getValue());
        }
        lensSizeRanges.put(lensType, sizeListArrayMap);
    }

    public final boolean containsCurrentFpsSize() {
        if (fpsSizeCases == null) return false;
        for (FpsSizeCase s : fpsSizeCases) {
            // Matches on size alone, so a current 1920x1080 at 60 fps counts as contained when the
            // list holds 1920x1080 at 30.
            if (s.getSize().equals(value.getSize())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public FpsSizeCase get() {
        // When the current size is not offered, the first case of the selected lens replaces it
        // and observers are notified. A null or empty list leaves the old value in place.
        if (value == null || !containsCurrentFpsSize()) {
            if (fpsSizeCases != null && !fpsSizeCases.isEmpty()) {
                value = fpsSizeCases.get(0);
                notifyChanged();
            }
        }
        return value;
    }

    public List<Range<Integer>> getRangesForSize(Size size) {
        if (size != null && sizeRanges != null) {
            // Lookup needs an equal Size key; an unlisted size gives null.
            return sizeRanges.get(size);
        }
        return null;
    }

    public List<Range<Integer>> getRanges(LensType lensType, Size size) {
        if (lensType != null && size != null) {
            ArrayMap<Size, List<Range<Integer>>> sizeListArrayMap = lensSizeRanges.get(lensType);
            if (sizeListArrayMap != null) {
                return sizeListArrayMap.get(size);
            }
        }
        return null;
    }

    public List<FpsSizeCase> getFpsSizeList() {
        return this.fpsSizeCases;
    }

    public List<FpsSizeCase> getFpsSizes(LensType name) {
        if (name == null) return null;
        return lensFpsSizes.get(name);
    }

    public boolean isCurrent4K() {
        // Reads the stored value directly, so unlike get it applies no fallback.
        return is4K(value.getSize());
    }

    public boolean isCurrent60Fps() {
        return value.getFps() == FPS_60;
    }


    /**
     * One recording option: a frame size, a frame rate, and a capture rate kept as a double.
     */
    public static class FpsSizeCase {

        public final Size mSize;
        public int mFps;
        public double mCapture;

        public FpsSizeCase(Size size) {
            mSize = size;
            mFps = FPS_30;
            // Capture rate defaults to the frame rate, so the case counts as equal to capture.
            mCapture = mFps;
        }

        public FpsSizeCase(Size size, int fps, double capture) {
            mSize = size;
            mFps = fps;
            mCapture = capture;
        }

        public double getCapture() {
            return mCapture;
        }

        public int getFps() {
            return mFps;
        }

        public Size getSize() {
            return mSize;
        }

        @Deprecated
        public void setFpsCapture(int fps, double capture) {
            CameraLogger.logVerbose("setSelectFpsCapture fps=" + fps + ",capture=" + capture);
            // Returns early on unchanged input; otherwise it mutates the case in place without
            // notifying any observer.
            if (fps == mFps && capture == mCapture) {
                CameraLogger.logVerbose("same fps and capture ,return");
                return;
            }
            mFps = fps;
            mCapture = capture;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            FpsSizeCase that = (FpsSizeCase) o;
            return mFps == that.mFps &&
                    Double.compare(that.mCapture, mCapture) == 0 &&
                    Objects.equals(mSize, that.mSize);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mSize, mFps, mCapture);
        }

        @Override
        public String toString() {
            return "FpsSizeCase{" +
                    "mSize=" + mSize +
                    ", mFps=" + mFps +
                    ", mCapture=" + mCapture +
                    '}';
        }
    }

}
