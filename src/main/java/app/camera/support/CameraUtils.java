/*
 * Discovers the device's cameras, maps them onto LensType roles and answers video encoder
 * capability questions. processCameraIds chooses between a simple front/back scan and
 * processCamera2Ids. processCamera2Ids filters back cameras through addPhysicalLensIfSupported,
 * splits logical multi-cameras from physical ones and expands the first logical camera into its
 * sub-cameras. It then hands the set to addRealLenses, which sorts by equivalent focal length and
 * assigns roles by count. Every path writes through addLens, which stores ids and focal length on
 * the shared LensType object and refuses a role already in the list, so each role is filled at
 * most once per scan. The MediaCodecList helpers check MIME types, sizes and frame rates against
 * platform encoders, while chooseOptimalSize and findFpsRange pick values from supported lists.
 */
package app.camera.support;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import com.dorratec.camera.parameter.preview.PreviewId.LensType;

import common.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import media.player.VideoProfile;

public class CameraUtils {
    /**
     * Describes one camera for lens selection. characteristics is null for entries made by
     * processCamera1Ids and collectBaseCameraIds, which also use a placeholder focal of 1.0 and
     * the BGGR filter.
     */
    public static class CameraIdInfo {
        public int physicalId;

        public int logicId;
        //物理参数
        public CameraCharacteristics characteristics;
        //滤镜
        public int bayerFilter;
        //等效焦距
        public float equivalentFocal;

        public CameraIdInfo(int physicalId, int logicId, float f, int bayerFilter, CameraCharacteristics
                characteristics) {
            this.physicalId = physicalId;
            this.logicId = logicId;
            this.equivalentFocal = f;
            this.bayerFilter = bayerFilter;
            this.characteristics = characteristics;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            CameraUtils.CameraIdInfo that = (CameraUtils.CameraIdInfo) o;
            // Equality and hashCode use only physicalId. List contains checks therefore treat a
            // sub-camera of a logical camera and a standalone camera with the same physical id as
            // one entry, whatever their logicId or focal.
            return physicalId == that.physicalId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(physicalId);
        }

        @Override
        public String toString() {
            return "CameraIdInfo{" +
                    "physical=" + physicalId +
                    "," + "logic=" + logicId +
                    ", focal=" + equivalentFocal +
                    ", bayer=" + bayerFilter +
                    '}';
        }
    }

    //按编码器支持情况过滤帧率范围
    public static List<Range<Integer>> filterFrameRateRanges(Size size, List<Range<Integer>> list) {
        // Ranges are grouped by upper bound in first-seen order: [15,30],[30,30],[60,60] gives 30
        // -> two ranges and 60 -> one. Each group is checked against every AVC or HEVC encoder at
        // the given size. Once any encoder supports a frame rate, its whole group is added and the
        // key removed, so no group is added twice. Results follow encoder order, then key order.
        List<Range<Integer>> availableRanges = new ArrayList<>();
        LinkedHashMap<Integer, List<Range<Integer>>> frameRateRangeMap = new LinkedHashMap<>();
        for (Range<Integer> range : list) {
            List<Range<Integer>> ranges = frameRateRangeMap.get(range.getUpper());
            if (ranges != null) {
                ranges.add(range);
            } else {
                ranges = new ArrayList<>();
                ranges.add(range);
                frameRateRangeMap.put(range.getUpper(), ranges);
            }
        }
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (codecInfo.isEncoder() && codecInfo.getSupportedTypes() != null) {
                for (String type : codecInfo.getSupportedTypes()) {
                    if (type.equals("video/avc") || type.equals("video/hevc")) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities =
                                codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                        Iterator<Integer> iterator = frameRateRangeMap.keySet().iterator();
                        while (iterator.hasNext()) {
                            int frameRate = iterator.next();
                            //是否支持
                            if (isVideoSizeAndRateSupported(videoCapabilities,
                                    size.getWidth(), size.getHeight(), frameRate)) {
                                availableRanges.addAll(frameRateRangeMap.get(frameRate));
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            // Stops scanning encoders as soon as every group has been accepted.
            if (frameRateRangeMap.isEmpty()) {
                break;
            }
        }
        return availableRanges;
    }

    //等效焦距 = 全画幅对角线(43.27mm) / 传感器对角线 * 焦距，保留两位小数
    public static Float calcEquivalentFocal(SizeF physicalSize, float focal) {
        // Example: a 6.4 x 4.8 mm sensor has an 8.0 mm diagonal. With focal 4.0, 43.27 / 8.0 * 4.0
        // = 21.635; times 100 rounds to 2164, and divided by 100 gives 21.64.
        double widthSquare = Math.pow(physicalSize.getWidth(), 2.0);
        return Math.round(43.27 / Math.sqrt(Math.pow(physicalSize.getHeight(), 2.0) + widthSquare) * focal * 100.0) / 100.0F;
    }

    public static String lensFacingName(int facing) {
        // LENS_FACING_EXTERNAL and any other value map to Unknown; the result is only used in log
        // text here.
        if (CameraMetadata.LENS_FACING_BACK == facing) {
            return "Back";
        } else if (CameraMetadata.LENS_FACING_FRONT == facing) {
            return "Front";
        }
        return "Unknown";
    }

    public static void processCamera1Ids(List<LensType> lensTypeList) {
        Objects.requireNonNull(lensTypeList);
        // The list is cleared first and addLens refuses duplicate roles, so only the first back
        // camera by index becomes WIDE and the first front one becomes FRONT. The camera index
        // serves as both logical and physical id.
        lensTypeList.clear();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        CameraLogger.logVerbose("processCamera1Id numberOfCameras=" + numberOfCameras);

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            CameraLogger.logVerbose("processCamera1Id id =" + i + ",face=" + cameraInfo.facing);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                addLens(LensType.WIDE, lensTypeList, new CameraIdInfo(i, i, 1.0f, CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_BGGR, null));
            }
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                addLens(LensType.FRONT, lensTypeList, new CameraIdInfo(i, i, 1.0f, CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_BGGR, null));
            }
        }
    }

    /**
     * 获取camera id 信息
     */
    public static void processCameraIds(CameraManager manager,List<LensType> lenList) {
        // DeviceUtils.isLegacyDevice decides between the simple front/back scan and the
        // multi-camera analysis.
        if (DeviceUtils.isLegacyDevice()) {
            collectBaseCameraIds(manager, lenList);
        } else {
            processCamera2Ids(manager,lenList);
        }
    }

    //处理多摄
    public static void processCamera2Ids(CameraManager cameraManager, List<LensType> list) {
        Objects.requireNonNull(list);
        // Cleared so that roles from a previous scan do not block addLens.
        list.clear();
        List<CameraIdInfo> allCameraInfos = new ArrayList<>();
        List<CameraIdInfo> logicCameraInfos = new ArrayList<>();
        List<CameraIdInfo> phyCameraInfos = new ArrayList<>();


        try {
            String cameraIds[] = cameraManager.getCameraIdList();
            CameraLogger.logVerbose("cameraIdArray size=" + cameraIds.length);
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = null;
                try {
                    characteristics = cameraManager.getCameraCharacteristics(id);
                } catch (Exception e) {
                    e.printStackTrace();
                    CameraLogger.logVerbose("get characteristics failed,e=" + e);
                    // A camera whose characteristics cannot be read is skipped, and the rest are
                    // still processed.
                    continue;
                }
                // Ids must be numeric. A NumberFormatException lands in the outer catch, which
                // falls back to collectBaseCameraIds.
                int cameraId = Integer.parseInt(id);
                int face = characteristics.get(CameraCharacteristics.LENS_FACING);
                CameraLogger.logVerbose("id=" + cameraId + "，face=" + lensFacingName(face));
                if (face == CameraMetadata.LENS_FACING_FRONT) {
                        // Front cameras skip the capability filter and are added directly, so only
                        // the first front id gets FRONT.
                        addLens(LensType.FRONT, list,
                                buildCameraIdInfo(cameraId, cameraId, characteristics));

                }
                if (CameraMetadata.LENS_FACING_BACK == face) {//后置摄像头
                    // Back cameras go through the exclusion, colour and preview-size checks first;
                    // only the survivors are classified below.
                    addPhysicalLensIfSupported(buildCameraIdInfo(cameraId, cameraId, characteristics),allCameraInfos, characteristics);
                }
            }//end for
            CameraLogger.logVerbose("allLensList = " + allCameraInfos);
            for (CameraIdInfo item : allCameraInfos) {
                // Entries with the LOGICAL_MULTI_CAMERA capability count as logical; all others
                // count as physical.
                if (isLogicalCamera(item)) {
                    logicCameraInfos.add(item);
                } else {
                    phyCameraInfos.add(item);
                }
            }
            CameraLogger.logVerbose("logicList = " + logicCameraInfos);//逻辑
            CameraLogger.logVerbose("physicalList = " + phyCameraInfos);//物理
            // With no usable back camera at all, none of the three branches runs and the list
            // holds at most FRONT.
            if (logicCameraInfos.isEmpty() && !phyCameraInfos.isEmpty()) {
                // 第一类 只有物理摄像头
                CameraLogger.logVerbose("first-----------------");
                addRealLenses(phyCameraInfos, list);
            } else if (!logicCameraInfos.isEmpty() && phyCameraInfos.isEmpty()) {
                // 第二类 只有逻辑摄像头情况 不为空 物理为空
                CameraLogger.logVerbose("second-----------------");

                // Only the first logical camera is expanded; any further logical cameras are
                // ignored.
                CameraIdInfo theLogicalLens = logicCameraInfos.get(0);
                List<CameraIdInfo> logicPhysicalList = new ArrayList<>();

                for (String id : theLogicalLens.characteristics.getPhysicalCameraIds()) {
                    CameraCharacteristics characteristics = cameraManager.
                            getCameraCharacteristics(id);
                    // Sub-cameras are built with the logical camera's id as logicId, so addLens
                    // later marks their roles as composed.
                    addPhysicalLensIfSupported(buildCameraIdInfo(Integer.parseInt(id),
                            theLogicalLens.logicId, characteristics), logicPhysicalList, characteristics);
                }//end for
                CameraLogger.logVerbose("logicPhysicalList="+logicPhysicalList);

                addRealLenses(logicPhysicalList, list);
                // 缩放下限小于1时添加自动镜头
                Range<Float> wtRange = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    wtRange = theLogicalLens.characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
                }
                // The logical camera itself becomes AUTO when it can zoom below 1x, for example
                // with a range of 0.6 to 10. The range is only read on Android R and later, so
                // older devices never get AUTO.
                if (wtRange != null && wtRange.getLower() < 1) {
                    addLens(LensType.AUTO, list, theLogicalLens);
                }
            } else if (!logicCameraInfos.isEmpty() && !phyCameraInfos.isEmpty()) {
                // 第三类 逻辑和具体物理都有
                CameraLogger.logVerbose("three-----------------");

                CameraIdInfo theLogicalLens = logicCameraInfos.get(0);
                List<CameraIdInfo> logicPhysicalList = new ArrayList<>();

                for (String id : theLogicalLens.characteristics.getPhysicalCameraIds()) {
                    CameraCharacteristics characteristics = cameraManager.
                            getCameraCharacteristics(id);
                    addPhysicalLensIfSupported(buildCameraIdInfo(Integer.parseInt(id),
                            theLogicalLens.logicId, characteristics), logicPhysicalList, characteristics);
                }//end for
                // Because equality is by physicalId, a standalone entry already in phyCameraInfos
                // wins over a sub-camera entry with the same id.
                for (CameraIdInfo lensId : logicPhysicalList) {
                    if (!phyCameraInfos.contains(lensId)) {
                        phyCameraInfos.add(lensId);
                    }
                }
                CameraLogger.logVerbose("physicalList="+phyCameraInfos);
                addRealLenses(phyCameraInfos, list);
                // 缩放下限小于1时添加自动镜头
                Range<Float> wtRange = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    wtRange = theLogicalLens.characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
                }
                CameraLogger.logVerbose("wtRange="+wtRange);

                if (wtRange != null && wtRange.getLower() < 1) {
                    addLens(LensType.AUTO, list, theLogicalLens);
                }
            }
        }//end try
        catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("process Camera2 Id failed e=" + e);
            // collectBaseCameraIds clears the list again, so any roles added before the failure
            // are dropped.
            collectBaseCameraIds(cameraManager, list);
        }
    }

    public static void addRealLenses(List<CameraIdInfo> cameraInfoList, List<LensType> lensTypeList) {
        if (cameraInfoList.isEmpty()) {
            CameraLogger.logVerbose("addRealLens failed,cameraInfoList is empty,return");
            return;
        }
        // Sorting mutates the caller's list. The int cast truncates the difference, so focals less
        // than 1 apart, such as 13.2 and 13.9, compare equal and keep their input order because
        // Collections.sort is stable.
        Collections.sort(cameraInfoList, (o1, o2) -> (int)(o1.equivalentFocal - o2.equivalentFocal));
        CameraLogger.logVerbose("addRealLens after sort cameraInfoList="
                + cameraInfoList);
        int lensSize = cameraInfoList.size();
        CameraLogger.logVerbose("lensSize=" + lensSize);
        // Roles are assigned by position after sorting. For example, focals 26, 13, 77 sort to 13,
        // 26, 77 and become SUPER_WIDE, WIDE, TELEPHOTO. A single camera is always WIDE, and
        // entries past the fourth get no role.
        if (lensSize == 1) {
            addLens(LensType.WIDE, lensTypeList, cameraInfoList.get(0));
        }//end if
        else if (lensSize == 2) {
            addLens(LensType.SUPER_WIDE, lensTypeList, cameraInfoList.get(0));
            addLens(LensType.WIDE, lensTypeList, cameraInfoList.get(1));
        }//end else if
        else if (lensSize == 3) {
            addLens(LensType.SUPER_WIDE, lensTypeList, cameraInfoList.get(0));
            addLens(LensType.WIDE, lensTypeList, cameraInfoList.get(1));
            addLens(LensType.TELEPHOTO, lensTypeList, cameraInfoList.get(2));
        }//end else if
        else if (lensSize >= 4) {
            addLens(LensType.SUPER_WIDE, lensTypeList, cameraInfoList.get(0));
            addLens(LensType.WIDE, lensTypeList, cameraInfoList.get(1));
            addLens(LensType.TELEPHOTO, lensTypeList, cameraInfoList.get(2));
            addLens(LensType.SUPER_TELEPHOTO, lensTypeList, cameraInfoList.get(3));
        }
    }

    public static boolean isLogicalCamera(CameraIdInfo feature) {
        // Needs non-null characteristics, so it suits only entries built from Camera2 metadata.
        int ints[] = feature.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        for (int anInt : ints) {
            if (CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA == anInt) {
                CameraLogger.logVerbose("Logic camera Id ="+feature);
                return true;
            }
        }
        return false;
    }

    public static CameraIdInfo buildCameraIdInfo(int physicalId,
                                                 int logicId,CameraCharacteristics characteristics) {
        CameraLogger.logVerbose("calculateFOV physical================" + physicalId+"，logic="+logicId);
        SizeF physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        CameraLogger.logVerbose("physicalSize="+physicalSize.toString());
        float[] focals = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        Size pixelArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        CameraLogger.logVerbose("pixelArraySize="+pixelArraySize);
        Integer bayer = characteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
        if (null != bayer) {
            CameraLogger.logVerbose("bayer=" + bayer);
        } else {
            // -1 marks a missing arrangement. It matches neither MONO nor NIR, so such cameras
            // pass the colour check in addPhysicalLensIfSupported.
            bayer = -1;
        }

        // The last listed focal length is used both for the field-of-view log line and for the
        // equivalent focal.
        float focal = focals[focals.length - 1];
        CameraLogger.logVerbose("focal="+focal);
        // The horizontal and vertical angles are computed only for logging; the returned info
        // keeps just the equivalent focal.
        double fovL = 2.0d * Math.atan(physicalSize.getWidth() / (2.0f * focal));
        double angleFOV = 2.0d * Math.atan(physicalSize.getHeight() / (2.0f * focal));
        float eqFocal = calcEquivalentFocal(physicalSize, focal);

        CameraLogger.logVerbose("horizontalFOV =" + Math.toDegrees(fovL) + ",verticalFOV=" + Math.toDegrees(angleFOV) + " equivalentFocal=" + eqFocal);
        return new CameraIdInfo(physicalId, logicId, eqFocal, bayer, characteristics);
    }

    public static boolean isEncoderSupported(String mime, int width, int height, int frameRate) {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfoArray = codecList.getCodecInfos();

        for (MediaCodecInfo codecInfo : codecInfoArray) {
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            if (types == null) {
                continue;
            }
            for (String type : types) {
                // The MIME match here is case-sensitive, unlike in findEncoderInfo. The first
                // encoder that accepts the size and rate yields true, and encoders without video
                // capabilities are skipped.
                if (type.equals(mime)) {
                    MediaCodecInfo.VideoCapabilities videoCap =
                            codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                    if (videoCap != null && isVideoSizeAndRateSupported(videoCap,
                            width, height, frameRate)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isHevcEncoderAvailable() {
        MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] infos = list.getCodecInfos();

        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()) {
                continue;
            }
            // Looks at the codec name rather than its supported types, across ALL_CODECS, and the
            // match is case-sensitive on lower-case hevc.
            if (info.getName().contains("hevc")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isVideoSizeAndRateSupported(
            MediaCodecInfo.VideoCapabilities videoCap, int width, int height, int frameRate) {
        // When the size itself is accepted, the answer is the combined size-and-rate check.
        // Otherwise width, height and rate are each tested against their own range, so a width and
        // height that are each in range pass even if isSizeSupported rejected the pair.
        if (videoCap.isSizeSupported(width, height)) {
            return videoCap.areSizeAndRateSupported(width, height, frameRate);
        }
        return videoCap.getSupportedWidths().contains(width)
                && videoCap.getSupportedHeights().contains(height)
                && videoCap.getSupportedFrameRates().contains(frameRate);
    }

    public static void logMaxBitrate(String mimeType) {

        CameraLogger.logVerbose("maxBitrate mime=" + mimeType);
        // Logs only the first matching encoder from findEncoderInfo, once for each type it
        // supports.
        MediaCodecInfo mediaCodecInfo = findEncoderInfo(mimeType);
        if (mediaCodecInfo == null) {
            CameraLogger.logVerbose("mediaCodecInfo == null");
            return;
        }
        for (String type : mediaCodecInfo.getSupportedTypes()) {
            CameraLogger.logVerbose("supportedType=" + type);
            CameraLogger.logVerbose("video bitrateRange = "
                    + mediaCodecInfo.getCapabilitiesForType(type).getVideoCapabilities().getBitrateRange().toString());
        }
    }

    public static MediaCodecInfo findEncoderInfo(String targetType) {
        // Walks the codec list by index and returns the first encoder whose type matches ignoring
        // case, or null if none does.
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codeInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codeInfo.isEncoder()) {
                continue;
            }

            String[] types = codeInfo.getSupportedTypes();
            for (String t : types) {
                if (t.equalsIgnoreCase(targetType)) {
                    return codeInfo;
                }
            }
        }
        return null;
    }

    public static int compareByEquivalentFocal(CameraIdInfo o1, CameraIdInfo o2) {
        // Same truncating comparison as the sort in addRealLenses: the result is 0 whenever the
        // focals differ by less than 1.
        return (int) (o1.equivalentFocal - o2.equivalentFocal);
    }

    public static Range<Integer> findFpsRange(int fps, List<Range<Integer>> list, boolean log) {
        if (list == null)
            return null;
        // The first range in list order that matches wins. Example with fps 30 and list
        // [15,30],[30,30]: log true asks for a fixed range and returns [30,30]; log false asks for
        // a lower bound below 30 and returns [15,30].
        for (Range<Integer> r : list) {
            if (r.getUpper() == fps && r.getLower() == fps && log) {
                return r;
            }
            if (r.getUpper() == fps && r.getLower() < fps && !log) {
                return r;
            }
        }
        return null;
    }

    /**
     * 1. 比例接近的尺寸中取最接近目标高度值 2. 没有则取比例最接近的尺寸
     */
    public static Size chooseOptimalSize(List<Size> supportedSize, double targetRatio, int targetHeight) {
        // Null or empty input returns null.
        if (null == supportedSize || supportedSize.isEmpty()) {
            return null;
        }
        CameraLogger.logVerbose("calOptimalSize targetRatio =" + targetRatio + ",targetHeight=" + targetHeight);
        final double RATE = 0.05;
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Size size : supportedSize) {
            double ratio = (double) size.getWidth() / size.getHeight();
            // Pass one keeps only sizes whose width/height ratio is within 0.05 of the target and
            // picks the one whose height is closest to targetHeight. Ties keep the earlier size
            // because the comparison is strict.
            if (Math.abs(ratio - targetRatio) > RATE) {
                continue;
            }
            if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
                minDiff = Math.abs(size.getHeight() - targetHeight);
                CameraLogger.logVerbose("supported optimalSize=" + size + ", minDiff=" + minDiff);
                optimalSize = size;
            }
        }
        // minDiff is still Double.MAX_VALUE here, since pass one never updated it. Example: a 16/9
        // target with only 1440x1080 and 640x480 (both 1.333) finds nothing in pass one, and pass
        // two picks 1440x1080, the first with the smallest ratio gap.
        if (optimalSize == null) {
            CameraLogger.logVerbose("getClosestSize targetRatio=" + targetRatio);
            for (Size size : supportedSize) {
                double ratio = (double) size.getWidth() / size.getHeight();
                if (Math.abs(ratio - targetRatio) < minDiff) {
                    minDiff = Math.abs(ratio - targetRatio);
                    optimalSize = size;
                }
            }
        }
        CameraLogger.logVerbose(" calOptimalSize final size: " + optimalSize);
        return optimalSize;
    }

    public static boolean isHighFrameRateSupported(VideoProfile videoProfile) {
        try {
            // Returns true at once unless fps equals captureRate and both are 60, so fps 120 or
            // fps 30 skip the encoder check.
            if (videoProfile.fps != videoProfile.captureRate
                    || videoProfile.fps != 60) {
                return true;
            }
            String mimeType = "video/avc";
            // videoEncodeFormat 2 selects HEVC; any other value selects AVC.
            if (videoProfile.videoEncodeFormat == 2) {
                mimeType = "video/hevc";
            }
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecInfoArray = codecList.getCodecInfos();

            for (MediaCodecInfo codecInfo : codecInfoArray) {
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                String[] types = codecInfo.getSupportedTypes();
                for (String t : types) {
                    // The first encoder with the MIME type decides the result. If none has it, or
                    // anything throws, the method returns true.
                    if (t.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                        return capabilities.getVideoCapabilities().areSizeAndRateSupported(videoProfile.videoSize.getWidth(),
                                videoProfile.videoSize.getHeight(), videoProfile.fps);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //检查是否需要合并到物理摄像头
    public static void addPhysicalLensIfSupported(CameraIdInfo cameraIdInfo,List<CameraIdInfo> cameraIdInfoList,
                                   CameraCharacteristics characteristics){
        // Checks run in this order: excluded id, monochrome or NIR sensor, missing stream map, no
        // SurfaceTexture output sizes, and no output exactly equal to Constants.SIZE_FULL_HD. Any
        // failure leaves the list unchanged.
        if (DeviceUtils.isExcludedCamera(cameraIdInfo.physicalId)) {
            return;
        }
        StreamConfigurationMap configs =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (cameraIdInfo.bayerFilter == CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_MONO
                || cameraIdInfo.bayerFilter == CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_NIR) {
            CameraLogger.logVerbose("not a color lens="+cameraIdInfo);
            return;
        }
        if (configs == null) {
            CameraLogger.logVerbose(" can not open ,invalid id=" + cameraIdInfo);
            return ;
        }
        Size[] allSizes = configs.getOutputSizes(SurfaceTexture.class);
        if (allSizes == null || allSizes.length == 0) {
            CameraLogger.logVerbose(" not have preview size ,invalid id=" + cameraIdInfo);
            return;
        }
        boolean isExist = false;
        for (Size size : allSizes) {
            if (size.equals(Constants.SIZE_FULL_HD)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            CameraLogger.logVerbose(" not have 1080P size ,invalid id=" + cameraIdInfo);
            return ;
        }
        // Entries with a physicalId already in the list are dropped, so the first entry for an id
        // stays.
        if (!cameraIdInfoList.contains(cameraIdInfo)) {
            cameraIdInfoList.add(cameraIdInfo);
        }
    }

    public static void collectBaseCameraIds(CameraManager cameraManager, List<LensType> lensTypeList) {
        //取出后置和前置摄像头 作为摄像头
        CameraLogger.logVerbose("base CameraId ------");
        // Clears the list and assigns only FRONT and WIDE, with placeholder focal 1.0, BGGR and
        // null characteristics; the first camera of each facing takes the role.
        lensTypeList.clear();
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                int intId = Integer.parseInt(id);
                int face = characteristics.get(CameraCharacteristics.LENS_FACING);
                CameraLogger.logVerbose("baseCameraId cameraId=" + id + ",face=" + lensFacingName(face));
                if (face == CameraMetadata.LENS_FACING_FRONT) {//前置摄像头
                    CameraIdInfo cameraIdInfo = new CameraIdInfo(intId, intId, 1.0f, CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_BGGR, null);
                    addLens(LensType.FRONT, lensTypeList, cameraIdInfo);
                }
                if (CameraMetadata.LENS_FACING_BACK == face) {//后置摄像头
                    CameraIdInfo cameraIdInfo = new CameraIdInfo(intId, intId, 1.0f, CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_BGGR, null);
                    addLens(LensType.WIDE, lensTypeList, cameraIdInfo);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop but keeps the roles added before it.
            CameraLogger.logVerbose("baseCameraId failed ="+e);
        }
    }
    public static boolean addLens(LensType lensType, List<LensType> list, CameraIdInfo cameraIdInfo) {
        // Each role appears once per list. The ids and focal are written onto the shared LensType
        // object, so they hold for every list that contains it. mCompose is true for a sub-camera,
        // such as physical 2 under logical 0. A refused call leaves those fields as they were.
        if (!list.contains(lensType)) {
            CameraLogger.logVerbose("addLens succeed!lensType="+lensType+",cameraIdInfo="+cameraIdInfo);
            lensType.mLogicId = cameraIdInfo.logicId;
            lensType.mPhysicalId = cameraIdInfo.physicalId;
            lensType.mCompose = lensType.mPhysicalId != lensType.mLogicId;
            lensType.mEquivalentFocal = cameraIdInfo.equivalentFocal;
            list.add(lensType);
            return true;
        }
        CameraLogger.logVerbose("addLens failed!lensType="+lensType+",cameraIdInfo="+cameraIdInfo);

        return false;
    }

    /**
     * 镜头在列表里面时将其移除
     */
    public static boolean removeLens(LensType lensType, List<LensType> list,int start,boolean isMultiCamera ) {
        // Removes one occurrence and reports whether the role was present; the fields addLens
        // stored on it are left as they are.
        if( list.contains(lensType) ) {
            list.remove(lensType);
            return true;
        }
        return false;
    }
}
