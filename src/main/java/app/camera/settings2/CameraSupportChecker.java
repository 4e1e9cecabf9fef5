/*
 * Answers which lenses, resolutions, capture modes, frame rates, delay intervals and slow-motion
 * multiples the camera can use, and applies lens and record-size changes. Support data comes from
 * a CameraSet: lens types from getPreviewId, and size cases and fps ranges from getRecordSize.
 * Most answers are lists of (enum value, Boolean) pairs, which the getCurParams methods re-filter
 * against one chosen combination. The checks are layered: the input and output rate checks feed
 * isFpsSupported, isRecordSupported adds the resolution check, and isCombinationSupported adds
 * fixed front-lens and 4K rules. The class has no fields, so each answer reflects the CameraSet at
 * call time.
 */
package app.camera.settings2;

import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.common.util.EnumValueUtils;

import app.capture.control.RecordFpsSizeConfig.FpsSizeCase;

import logging.Logger2;
import request.AfModeRequest;
import app.advert.StreamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Raw types and unchecked casts are needed because the pair-filtering methods map through raw
 * Function and IntFunction helper classes, so their streams carry Object elements.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CameraSupportChecker {
    /*根据传入的camera设置参数，获取相机支持的镜头。*/
    public List<CameraConfig.Lens> getSupportedLenses(CameraSet set) {
        // Each Lens is tested by its mLensType, so the result keeps Lens enum order and drops
        // lenses whose type the preview does not report.
        final List<PreviewId.LensType> types = set.getPreviewId().getValues();
        return Arrays.stream(CameraConfig.Lens.values()).filter(lens -> listHasLens(types, lens)).collect(Collectors.toList());
    }

    /*根据传入的camera设置参数，镜头参数，获取镜头支持的分辨率。*/
    public List<CameraConfig.Resolution> getSupportedResolutions(CameraSet set, @NonNull CameraConfig.Lens lens) {
        // Size cases for this lens's type; each Resolution is matched against them through
        // listHasResolution, and the result keeps enum order.
        final List<FpsSizeCase> cases = set.getRecordSize().getFpsSizes(getLensType(lens));
        return Arrays.stream(CameraConfig.Resolution.values()).filter(resolution -> listHasResolution(cases, resolution)).collect(Collectors.toList());
    }

    /*根据传入的camera设置参数，获取相机支持的捕捉模式。*/
    public List<Pair<CameraConfig.CaptureMode, Boolean>> getCaptureModeSupports(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, Boolean isSdr10OrHdr) {
        Logger2.i("getCaptureModeSupports prepare");
        // One pair per CaptureMode, so a mode that fails still appears, paired with false rather
        // than dropped.
        final List<Pair<CameraConfig.CaptureMode, Boolean>> pairs = Arrays.stream(CameraConfig.CaptureMode.values()).map(mode -> captureModeSupport(set, lens, resolution, isSdr10OrHdr, mode)).collect(Collectors.toList());
        Logger2.i("getCaptureModeSupports: %s", pairs);
        return pairs;
    }

    //慢动作模式需要当前镜头和分辨率支持慢动作帧率；isSdr10OrHdr为真时只有VIDEO模式受支持
    private Pair<CameraConfig.CaptureMode, Boolean> captureModeSupport(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, Boolean isSdr10OrHdr, CameraConfig.CaptureMode mode) {
        // Starts true, and each rule below can only clear it; the two rules are checked
        // independently.
        boolean multiSupport = true;
        if (mode == CameraConfig.CaptureMode.SLOW_MOTION
                && !isSlowSupported(set, lens, resolution))
            multiSupport = false;

        // A null flag counts as false. Example: with TRUE, SLOW_MOTION ends false here even when
        // 240 fps is listed, while VIDEO keeps the true it started with.
        if (isSdr10OrHdr != null && isSdr10OrHdr) {
            if (mode != CameraConfig.CaptureMode.VIDEO) {
                multiSupport = false;
            }
        }
        return Pair.create(mode, multiSupport);
    }

    @Nullable
    public Double getSlowCaptureFps(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution) {
        // 240 is tried before 120, so a lens listing both reports 240; null means neither rate is
        // listed and slow motion is unavailable.
        if (isInputFpsSupported(set, lens, resolution, 240.0)) {
            return Double.valueOf(240.0);
        }
        return isInputFpsSupported(set, lens, resolution, 120.0) ? Double.valueOf(120.0) : null;
    }

    // Same lookups as getSlowCaptureFps; true whenever 240 or 120 is listed for this lens and
    // size.
    public boolean isSlowSupported(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution) {
        return getSlowCaptureFps(set, lens, resolution) != null;
    }

    // Both halves must pass; the output half only needs a positive value, so the result mostly
    // rests on the input rate.
    public boolean isFpsSupported(CameraSet set, @NonNull CameraConfig.Lens lens, @NonNull CameraConfig.Resolution resolution, double inputFps, int outFps) {
        return isInputFpsSupported(set, lens, resolution, inputFps) && isOutFpsSupported(set, lens, resolution, outFps);
    }

    public boolean isInputFpsSupported(CameraSet set, @NonNull CameraConfig.Lens lens, @NonNull CameraConfig.Resolution resolution, double inputFps) {
        // Non-positive rates fail at once and rates below 30 pass with no lookup. Higher rates
        // must equal the upper bound of a range listed for this lens type and size, and a null
        // range list gives false. Example: with ranges [30,30] and [15,60], 60 passes, 90 fails,
        // and 24 passes even with no ranges at all.
        return inputFps > 0 && (inputFps < 30.0 || Optional
                .ofNullable(set.getRecordSize().getRanges(getLensType(lens), resolution.size))
                .map(fpsList -> listHasFps(inputFps, fpsList))
                .orElse(false));
    }

    public final boolean isOutFpsSupported(CameraSet set, @NonNull CameraConfig.Lens lens, @NonNull CameraConfig.Resolution resolution, int outFps) {
        // Only the sign is checked; the set, lens and resolution arguments play no part.
        return outFps > 0;
    }

    public boolean isRecordSupported(CameraSet set, @NonNull CameraConfig.Lens lens, @NonNull CameraConfig.Resolution resolution, double inputFps, int outFps) {
        // The resolution check runs first, so an unlisted size fails before any fps range is read.
        return isResolutionSupported(set, lens, resolution) && isFpsSupported(set, lens, resolution, inputFps, outFps);
    }

    public boolean isResolutionSupported(CameraSet set, @NonNull CameraConfig.Lens lens, @NonNull CameraConfig.Resolution resolution) {
        // The supported list is rebuilt from the set on every call, so each check repeats the size
        // lookup.
        return StreamUtils.stream(getSupportedResolutions(set, lens)).anyMatch(new ResolutionPredicate(resolution));
    }

    public final boolean isCombinationSupported(@NonNull CameraSet set, @NonNull CameraConfig.Lens lens, @NonNull CameraConfig.Resolution resolution, @NonNull CameraConfig.CaptureMode captureMode, @NonNull Double inputFps, @NonNull Integer outFps) {
        // Short-circuit order puts the two fixed rules ahead of the set lookups. Example: FRONT
        // with SLOW_MOTION, or Resolution_4K at 120 fps, returns false without querying the set.
        return isCaptureModeSupported(lens, captureMode) &&
                isResolutionFpsSupported(resolution, inputFps) &&
                isRecordSupported(set, lens, resolution, inputFps, outFps);
    }

    // Negation of isCombinationSupported, with the lens moved last to suit the lens filter lambda.
    private boolean isUnsupportedCombination(CameraSet set, CameraConfig.Resolution resolution, CameraConfig.CaptureMode captureMode, Double inputFps, Integer outFps, CameraConfig.Lens lens) {
        return !isCombinationSupported(set, lens, resolution, captureMode, inputFps, outFps);
    }

    public final boolean isCaptureModeSupported(@NonNull CameraConfig.Lens lens, @NonNull CameraConfig.CaptureMode captureMode) {
        // Only the FRONT plus SLOW_MOTION pairing is rejected; every other lens and mode pairing
        // passes.
        return !(lens == CameraConfig.Lens.FRONT && captureMode == CameraConfig.CaptureMode.SLOW_MOTION);
    }

    public final boolean isResolutionFpsSupported(@NonNull CameraConfig.Resolution resolution, @NonNull Double inputFps) {
        // 4K is capped at 60 fps inclusive: 60.0 passes, 60.01 fails; other resolutions have no
        // cap here.
        return !(resolution == CameraConfig.Resolution.Resolution_4K && inputFps > 60.0);
    }

    /*获取当前相机支持的镜头、分辨率、捕捉模式、帧率*/

    public List<Pair<CameraConfig.Lens, Boolean>> getLensSupports(CameraSet set) {
        // Lens types the preview currently reports; each lens's flag comes from listHasLensId
        // against this list.
        final List<PreviewId.LensType> curTypes = set.getPreviewId().getValues();
        List<Pair<CameraConfig.Lens, Boolean>> lensSupportList = EnumValueUtils.toSupportPairs(CameraConfig.Lens.values(), lens -> listHasLensId(curTypes, lens), new LensAlwaysTrue());

        Logger2.i("getLensSupports: %s, %s", curTypes, lensSupportList);


        return lensSupportList;
    }

    public List<Pair<CameraConfig.Resolution, Boolean>> getResolutionSupports(CameraSet set) {
        List<FpsSizeCase> curList = set.getRecordSize().getFpsSizeList();
        // A null list gives an empty result, not a list of false pairs, so callers see no
        // resolutions at all.
        if (curList == null) {
            return new ArrayList<>();
        }
        // Null cases and cases whose size matches no Resolution are dropped; a size listed twice
        // adds the same Resolution twice, which does not change the contains test below.
        final List<CameraConfig.Resolution> curResolutions = StreamUtils.stream(curList)
                .map(sizeCase -> Optional.ofNullable(sizeCase).flatMap(CameraSupportChecker::findResolutionBySize).orElse(null))
                .filter(Objects::nonNull).collect(Collectors.toList());
        // Pairs cover every Resolution in enum order, each true only if some current case maps to
        // it.
        List<Pair<CameraConfig.Resolution, Boolean>> resolutionPairs = Arrays.stream(CameraConfig.Resolution.values()).map(resolution -> resolutionSupportPair(curResolutions, resolution)).collect(Collectors.toList());
        Logger2.i("getResolutionSupports: %s", resolutionPairs);
        return resolutionPairs;
    }

    @Nullable
    public List<Pair<CameraConfig.CaptureMode, Boolean>> getCurParamsSupportCaptureMode(List<Pair<CameraConfig.CaptureMode, Boolean>> before, CameraConfig.Lens lens) {
        // A null input list is logged and returned as is.
        if (before != null) {
            // The raw map step leaves Object elements, so the filter casts back; the array cast
            // holds because CaptureModeArrayFactory allocates a real CaptureMode array. The array
            // holds only the modes this lens rejects, which is SLOW_MOTION for FRONT and nothing
            // otherwise.
            CameraConfig.CaptureMode[] captureModes = (CameraConfig.CaptureMode[]) StreamUtils.stream(before)
                    .map(new CaptureModeOfPair())
                    .filter(mode -> isCaptureModeUnsupported(lens, (CameraConfig.CaptureMode) mode))
                    .toArray(new CaptureModeArrayFactory());
            before = EnumValueUtils.updatePairs(before, true, captureModes);
        }
        Logger2.i("getCurParamsSupportCaptureMode: %s", before);
        return before;
    }

    @Nullable
    public List<Pair<CameraConfig.Lens, Boolean>> getCurParamsSupportLens(CameraSet set, List<Pair<CameraConfig.Lens, Boolean>> before, CameraConfig.Resolution resolution, CameraConfig.CaptureMode captureMode, Double inputFps, Integer outFps) {
        // Filtering runs only when both rates and the list are present; otherwise the list comes
        // back unchanged, possibly null.
        if (inputFps != null && outFps != null && before != null) {
            // Collects lenses that fail isCombinationSupported for the given resolution, mode and
            // rates; the cast holds because LensArrayFactory allocates a Lens array.
            CameraConfig.Lens[] lenses = (CameraConfig.Lens[]) StreamUtils.stream(before).map(new LensOfPair()).filter(lens -> isUnsupportedCombination(set, resolution, captureMode, inputFps, outFps, (CameraConfig.Lens) lens)).toArray(new LensArrayFactory());
            before = EnumValueUtils.updatePairs(before, true, lenses);
        }
        Logger2.i("getCurParamsSupportLens: %s", before);
        return before;
    }

    @Nullable
    public List<Pair<CameraConfig.Resolution, Boolean>> getCurParamsSupportResolution(CameraSet set, List<Pair<CameraConfig.Resolution, Boolean>> before, CameraConfig.Lens lens, CameraConfig.CaptureMode captureMode, Double inputFps, Integer outFps) {
        if (inputFps != null && outFps != null && before != null) {
            // Each resolution goes through isUnsupportedAtFps, which may swap in a different
            // slow-motion rate per resolution.
            CameraConfig.Resolution[] resolutions = (CameraConfig.Resolution[]) StreamUtils.stream(before)
                    .map(new ResolutionOfPair())
                    .filter(resolution -> isUnsupportedAtFps(inputFps, captureMode, set, lens, outFps, (CameraConfig.Resolution) resolution))
                    .toArray(new ResolutionArrayFactory());
            before = EnumValueUtils.updatePairs(before, true, resolutions);
        }
        Logger2.i("getCurParamsSupportResolution: %s", before);
        return before;
    }

    private boolean isUnsupportedAtFps(Double inputFps, CameraConfig.CaptureMode captureMode, CameraSet set, CameraConfig.Lens lens, Integer outFps, CameraConfig.Resolution resolution) {
        // Unboxing requires inputFps to be non-null, which the caller checks first.
        double finalInputFps = inputFps;

        // In slow motion the requested input rate is replaced by the best slow rate for this
        // resolution, since each size may list a different one. Example: inputFps 30 with 120
        // listed for 1080P tests 1080P at 120; with no slow rate the given 30 is kept.
        if (captureMode == CameraConfig.CaptureMode.SLOW_MOTION) {
            Double fps = getSlowCaptureFps(set, lens, resolution);
            if (fps != null) {
                finalInputFps = fps;
            }
        }
        return !isCombinationSupported(set, lens, resolution, captureMode, finalInputFps, outFps);
    }

    public List<Pair<CameraConfig.Fps, Boolean>> getNormalFpsSupports(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, Boolean isSdr10OrHdr) {
        // One pair per Fps value, in enum order.
        final List<Pair<CameraConfig.Fps, Boolean>> pairs = Arrays.stream(CameraConfig.Fps.values()).map(fps -> normalFpsSupport(set, lens, resolution, isSdr10OrHdr, fps)).collect(Collectors.toList());
        Logger2.i("getNormalFpsSupports: %s", pairs);
        return pairs;
    }

    private Pair<CameraConfig.Fps, Boolean> normalFpsSupport(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, Boolean isSdr10OrHdr, CameraConfig.Fps fps) {
        final int fpsInt = fps.times;
        // The same value serves as input and output rate, so values below 30 pass with no range
        // lookup. Example: 60 passes only if a range for this lens and size has upper bound 60.
        boolean multiSupport = isFpsSupported(set, lens, resolution, fpsInt, fpsInt);

        //纯sdr10模式或hdr模式下，高于30fps时不支持
        if (isSdr10OrHdr != null && isSdr10OrHdr && fps.times > 30) {
            multiSupport = false;
        }
        return Pair.create(fps, multiSupport);
    }

    public List<Pair<CameraConfig.DelayInterval, Boolean>> getDelayTimeSupports(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution) {
        List<Pair<CameraConfig.DelayInterval, Boolean>> supportPairs = EnumValueUtils.toSupportPairs(CameraConfig.DelayInterval.values(), new AlwaysTrueMapper(), interval -> isDelaySupported(set, lens, resolution, interval));
        Logger2.i("getDelayTimeSupports: %s", supportPairs);
        return supportPairs;
    }

    private Boolean isDelaySupported(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, CameraConfig.DelayInterval interval) {
        // Capture fps is checked as the input rate and play fps as the output rate, so an interval
        // capturing below 30 passes the input side without a lookup.
        return isFpsSupported(set, lens, resolution, interval.getCaptureFps(), interval.getPlayFps());
    }

    public List<Pair<CameraConfig.SlowTimes, Boolean>> getSlowSupports(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, Double slowCaptureFps) {
        Logger2.i("getSlowSupports, lens:%s, resolution:%s, mSlowCaptureFps:%s", lens, resolution, slowCaptureFps);
        // A null slow rate returns null rather than an empty list, so callers must handle null.
        if (slowCaptureFps == null)
            return null;
        // Copied into a primitive so the lambda below captures an effectively final double.
        double fps = slowCaptureFps;

        List<Pair<CameraConfig.SlowTimes, Boolean>> slowSupports = EnumValueUtils.toSupportPairs(CameraConfig.SlowTimes.values(), new SlowTimesAlwaysTrue(), times -> slowTimesSupported(set, lens, resolution, fps, times));
        Logger2.i("getSlowSupports: %s", slowSupports);
        return slowSupports;
    }

    private Boolean slowTimesSupported(CameraSet set, CameraConfig.Lens lens, CameraConfig.Resolution resolution, double fps, CameraConfig.SlowTimes times) {
        // Output rate comes from times.getPlayFps(fps); the output check only needs it positive,
        // so support turns on fps being listed and that play rate being above zero.
        return isFpsSupported(set, lens, resolution, fps, times.getPlayFps(fps));
    }

    // ---------------------------------------- 各种组件数据转换方法 ----------------------------------------

    //获取当前输出帧率
    public @Nullable Integer getRecordOutFps(CameraSet set) {
        // Output rate of the current record case; getRecordFps reads its input rate.
        return set.getRecordSize().get().getFps();
    }

    //获取当前输入帧率
    public @Nullable Double getRecordFps(CameraSet set) {
        return set.getRecordSize().get().getCapture();
    }

    /*获取lens信息*/
    public @Nullable CameraConfig.Lens getCurrentLens(CameraSet set) {
        // An unmatched preview type falls back to TELEPHOTO through findLensByType.
        return findLensByType(set.getPreviewId().get());
    }

    // Reads the stored field directly, so a null lens throws.
    public @NonNull PreviewId.LensType getLensType(CameraConfig.Lens lens) {
        return lens.mLensType;
    }

    //找不到对应镜头时返回TELEPHOTO
    public @Nullable CameraConfig.Lens findLensByType(PreviewId.LensType type) {
        // The first Lens whose mLensType equals the type wins; with no match the result is
        // TELEPHOTO.
        return Arrays.stream(CameraConfig.Lens.values())
                .filter(lens -> lensHasType(type, lens))
                .findFirst().orElse(CameraConfig.Lens.TELEPHOTO);
    }

    //获取分辨率信息
    public @Nullable CameraConfig.Resolution getCurrentResolution(CameraSet set) {
        FpsSizeCase sizeCase = set.getRecordSize().get();
        // Goes through findResolutionOrDefault, so an unknown size gives 720P.
        return findResolutionOrDefault(sizeCase);
    }

    //找不到对应分辨率时返回720P
    public @NonNull CameraConfig.Resolution findResolutionOrDefault(FpsSizeCase sizeCase) {
        // A null sizeCase skips the lookup and goes straight to the 720P default.
        return Optional.ofNullable(sizeCase)
                .flatMap(CameraSupportChecker::findResolutionBySize)
                .orElse(CameraConfig.Resolution.Resolution_720P);
    }

    public @NonNull FpsSizeCase toSizeCase(CameraConfig.Resolution resolution) {
        // Builds a case from the size alone; listHasResolution depends on FpsSizeCase.equals
        // matching such a case against listed ones.
        return new FpsSizeCase(resolution.size);
    }

    //生成分辨率及其是否受支持的键值对
    public static Pair<CameraConfig.Resolution, Boolean> resolutionSupportPair(List<CameraConfig.Resolution> curResolutions, CameraConfig.Resolution r) {
        // List.contains compares enum constants, so the flag is true only for an exact Resolution
        // match.
        return Pair.create(r, curResolutions.contains(r));
    }

    public static Pair<CameraConfig.Resolution, Boolean> resolutionPair(List<CameraConfig.Resolution> curResolutions, CameraConfig.Resolution r) {
        // Same result as resolutionSupportPair.
        return resolutionSupportPair(curResolutions, r);
    }

    //根据传入的尺寸查找对应的分辨率
    public static Optional<CameraConfig.Resolution> findResolutionForSize(FpsSizeCase sizeCase) {
        // Same result as findResolutionBySize.
        return findResolutionBySize(sizeCase);
    }

    public static Optional<CameraConfig.Resolution> findResolutionBySize(FpsSizeCase sizeCase) {
        // First Resolution whose size equals the case's size, in enum order; empty when none
        // matches.
        return Arrays.stream(CameraConfig.Resolution.values())
                .filter(resolution -> resolutionHasSize(sizeCase, resolution))
                .findFirst();
    }

    //判断传入的两个分辨率信息是否一致
    public static boolean sameResolution(CameraConfig.Resolution r1, CameraConfig.Resolution r) {
        // Enum constants compare by identity.
        return r == r1;
    }

    public static boolean isSameResolution(CameraConfig.Resolution r1, CameraConfig.Resolution r) {
        return r == r1;
    }

    //判断传入的帧率整数是否等于传入的帧率数
    public static boolean integerEqualsFps(double fps, Integer integer) {
        // The Integer is unboxed and widened to double, so 60 equals 60.0 but not 59.94.
        return integer == fps;
    }

    public static boolean fpsMatches(double fps, Integer integer) {
        return integerEqualsFps(fps, integer);
    }

    //判断传入的帧率范围中是否有上限等于传入的帧率
    public static @NonNull Boolean listHasFps(double fps, List<Range<Integer>> waitHasInts) {
        // Only upper bounds are compared. Example: ranges [30,60] and [120,120] match 60 and 120
        // but not 45, though 45 lies inside the first range.
        return StreamUtils.stream(waitHasInts).map(Range::getUpper).anyMatch(i -> integerEqualsFps(fps, i));
    }

    public static Boolean containsFps(double fps, List<Range<Integer>> waitHasInts) {
        return listHasFps(fps, waitHasInts);
    }

    //传入的分辨率waitHasRes，是否包含传入的分辨率信息
    private boolean listHasResolution(List<FpsSizeCase> waitHasRes, CameraConfig.Resolution resolution) {
        // Membership uses FpsSizeCase.equals against the case built by toSizeCase.
        return waitHasRes.contains(toSizeCase(resolution));
    }

    public static boolean lensHasType(PreviewId.LensType type, CameraConfig.Lens lens) {
        return lens.mLensType == type;
    }

    private boolean listHasLens(List<PreviewId.LensType> waitHasTypes, CameraConfig.Lens lens) {
        // Matches by lens type, so any Lens values sharing a type all match.
        return waitHasTypes.contains(getLensType(lens));
    }

    private Boolean listHasLensId(List<PreviewId.LensType> waitHasTypes, CameraConfig.Lens lens) {
        // Same test as listHasLens, boxed for use as a pair mapper.
        return waitHasTypes.contains(getLensType(lens));
    }

    public static boolean resolutionHasSize(FpsSizeCase sizeCase, CameraConfig.Resolution resolution) {
        // Objects.equals accepts a null size on either side.
        return Objects.equals(resolution.size, sizeCase.getSize());
    }

    private boolean isCaptureModeUnsupported(CameraConfig.Lens lens, CameraConfig.CaptureMode captureMode) {
        return !isCaptureModeSupported(lens, captureMode);
    }

    //从传入的键值对数据中获得模式
    public static CameraConfig.CaptureMode captureModeFromPair(Pair<CameraConfig.CaptureMode, Boolean> pair) {
        // Keeps the mode and drops the flag.
        return pair.first;
    }

    public static CameraConfig.CaptureMode captureModeOf(Pair<CameraConfig.CaptureMode, Boolean> pair) {
        return pair.first;
    }

    public static Boolean alwaysSupportedDelay(CameraConfig.DelayInterval delayInterval) {
        // True for every interval, whatever is passed.
        return true;
    }

    public static Boolean delaySupported(CameraConfig.DelayInterval delayInterval) {
        return true;
    }

    public static Boolean alwaysSupportedSlow(CameraConfig.SlowTimes slowTimes) {
        // True for every multiple, whatever is passed.
        return true;
    }

    public static Boolean slowSupported(CameraConfig.SlowTimes slowTimes) {
        return true;
    }

    public static boolean resolutionMatchesSize(FpsSizeCase r, CameraConfig.Resolution r1) {
        return resolutionHasSize(r, r1);
    }

    //判断lens的类型是否与传入的类型一致
    public static boolean lensMatchesType(PreviewId.LensType type, CameraConfig.Lens lens) {
        return lensHasType(type, lens);
    }


    //创建Lens类型的数组
    public static CameraConfig.Lens[] newLensArray(int count) {
        // Sized array for use as a Stream.toArray generator.
        return new CameraConfig.Lens[count];
    }

    //创建CaptureMode类型的数组
    public static CameraConfig.CaptureMode[] newCaptureModeArray(int count) {
        return new CameraConfig.CaptureMode[count];
    }

    //创建Resolution类型的数组
    public static CameraConfig.Resolution[] newResolutionArray(int count) {
        return new CameraConfig.Resolution[count];
    }

    public static Boolean alwaysSupportedLens(CameraConfig.Lens lens) {
        // True for every lens, whatever is passed.
        return true;
    }

    public static Boolean lensSupported(CameraConfig.Lens lens) {
        return true;
    }

    public static CameraConfig.Resolution resolutionOf(Pair<CameraConfig.Resolution, Boolean> it) {
        // Keeps the resolution and drops the flag.
        return it.first;
    }

    public static CameraConfig.Resolution resolutionFromPair(Pair<CameraConfig.Resolution, Boolean> pair) {
        return pair.first;
    }

    public static CameraConfig.Lens lensOf(Pair<CameraConfig.Lens, Boolean> it) {
        // Keeps the lens and drops the flag.
        return it.first;
    }

    public static CameraConfig.Lens lensFromPair(Pair<CameraConfig.Lens, Boolean> pair) {
        return pair.first;
    }

    public static CameraConfig.Resolution[] allocResolutionArray(int size) {
        return new CameraConfig.Resolution[size];
    }

    public static CameraConfig.Lens[] allocLensArray(int size) {
        return new CameraConfig.Lens[size];
    }

    public static CameraConfig.CaptureMode[] allocCaptureModeArray(int size) {
        return new CameraConfig.CaptureMode[size];
    }


    //设置镜头
    public void setCameraLens(CameraSet set, CameraConfig.Lens lens) {
        Logger2.i("setCameraLens, lens: %s", lens);
        // Sends a request carrying the lens type on every call, with no comparison against the
        // current lens.
        new AfModeRequest.AnalysisBuilder().setLensType(getLensType(lens)).send(set);
    }

    //设置输入帧率，输出帧率，分辨率
    public void setRecordSizeWithFps(CameraSet cameraSet, CameraConfig.Resolution value, double inFps, int outFps) {
        // The constructor takes size, then output rate, then input rate; swapping the last two
        // would record the rates reversed.
        applyRecordSize(cameraSet, new FpsSizeCase(value.size, outFps, inFps));
    }

    //执行改动命令，与当前设置相同时不发送
    public void applyRecordSize(CameraSet set, FpsSizeCase fpsSizeCase) {
        Logger2.i("setCameraRecordSize, size: %s, captureFps:%s, outFps:%s", fpsSizeCase.getSize(), fpsSizeCase.getCapture(), fpsSizeCase.getFps());
        // Skipped when FpsSizeCase.equals matches the current case, so repeated calls with the
        // same values send nothing.
        if (fpsSizeCase.equals(set.getRecordSize().get())) {
            return;
        }
        new AfModeRequest.AnalysisBuilder().setRecordSize(fpsSizeCase).send(set);
    }

}
