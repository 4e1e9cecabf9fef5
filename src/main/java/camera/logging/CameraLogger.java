/*
 * Formats camera state read from a CameraSet into text or values and hands it to Logger2 under
 * keys from CameraLogKeys. The class keeps no state of its own, so each static method can be
 * called alone and in any order. The methods that read many getters catch any exception, still
 * store the text built so far, and then pass the exception to Logger2.logException, so the stored
 * entry shows how far formatting got.
 */
package camera.logging;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.record.RecordStatus;

import app.capture.control.RecordFpsSizeConfig;

import logging.Logger2;

import java.util.List;

public class CameraLogger {

    public static void setCameraPermission(boolean b) {
        Logger2.putBoolean(CameraLogKeys.permissionKey, b);
    }

    /**
     * cameraSet.lens:{wide:,ultra:,front:}
     */
    public static void logFirstLensInfo(CameraSet cameraSet) {
        // Any exception, including one from a null cameraSet or from inside buildLensInfo, is
        // caught and logged, so this method does not throw to its caller.
        try {
            List<PreviewId.LensType> lensTypeList = cameraSet.getPreviewId().getValues();
            // Only WIDE, FRONT and SUPER_WIDE lenses get an entry, each under its own key; any
            // other lens type in the list is skipped here.
            for (PreviewId.LensType lensType : lensTypeList) {
                if (lensType == PreviewId.LensType.WIDE) {
                    Logger2.putString(CameraLogKeys.firstWideKey, buildLensInfo(cameraSet, lensType));
                }
                if (lensType == PreviewId.LensType.FRONT) {
                    Logger2.putString(CameraLogKeys.firstFrontKey, buildLensInfo(cameraSet, lensType));
                }
                if (lensType == PreviewId.LensType.SUPER_WIDE) {
                    Logger2.putString(CameraLogKeys.firstSuperWideKey, buildLensInfo(cameraSet, lensType));
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

    }

    /**
     * Describes the resolutions and fps ranges of one lens.
     *
     * @param lensType Lens type.
     */
    public static String buildLensInfo(CameraSet cameraSet, PreviewId.LensType lensType) {
        // Called per lens by logFirstLensInfo; this method catches nothing, so a null cameraSet or
        // record-size config throws to the caller.
        StringBuilder sb = new StringBuilder().append("lensType:").append(lensType);
        RecordFpsSizeConfig fpsSizes = cameraSet.getRecordSize();
        List<RecordFpsSizeConfig.FpsSizeCase> list = fpsSizes.getFpsSizes(lensType);
        // A null list is appended as the text "null", and the fps section below is then left out.
        sb.append(",resolutionList:").append(list);
        if (null != list) {
            sb.append(",fpsRangeList:");
            for (RecordFpsSizeConfig.FpsSizeCase fpsSize : list) {
                // One bracketed group per size, in list order, holding the ranges reported for
                // that size; two sizes give "[...][...]".
                sb.append("[").append(fpsSizes.getRangesForSize(fpsSize.getSize())).append("]");
            }
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Log current parameter.
     */
    public static void logCurrentParameters(CameraSet cameraSet) {
        StringBuilder sb = new StringBuilder().append("CurrentCameraInfo{");
        try {
            RecordFpsSizeConfig size = cameraSet.getRecordSize();
            // The getters run left to right, so if one throws, the builder holds every label and
            // value before it. The first six labels are Chinese for lens, resolution, AF mode, AE
            // mode, flash and white balance.
            sb.append("镜头:").append(cameraSet.getPreviewId().get())
                    .append(",分辨率:").append(size.get())
                    .append(",AF模式:").append(cameraSet.getPreviewAfMode().get())
                    .append(",AE模式:").append(cameraSet.getPreviewAeMode().get())
                    .append(",闪光灯:").append(cameraSet.getPreviewFlash().get())
                    .append(",白平衡:").append(cameraSet.getPreviewWbMode().get())
                    .append(",WT:").append(cameraSet.getPreviewWt().get())
                    .append(",AE:").append(cameraSet.getPreviewAe().get())
                    .append(",AF:").append(cameraSet.getPreviewAf().get())
                    .append(",ISO:").append(cameraSet.getPreviewIso().get())
                    .append(",SEC:").append(cameraSet.getPreviewSec().get())
                    .append(",WB:").append(cameraSet.getPreviewWb().get());
            Logger2.putValue(CameraLogKeys.currentParameterKey, sb);
        } catch (Exception e) {
            // Stores the partial text, then reports the exception, so an entry is written on both
            // paths.
            Logger2.putValue(CameraLogKeys.currentParameterKey, sb);
            Logger2.logException(e);

        }
    }


    public static void logRecordSize(CameraSet cameraSet) {
        // A null cameraSet returns early and leaves recordSizeKey untouched.
        if (cameraSet == null) {
            return;
        }
        Logger2.putValue(CameraLogKeys.recordSizeKey, cameraSet.getRecordSize().get());
    }

    /**
     * Each of the three status methods stores the given enum value as is under its own key,
     * without a null check.
     */
    public static void logPreviewStatus(PreviewStatus.StatusType statusType) {
        Logger2.putValue(CameraLogKeys.previewStatusKey, statusType);
    }

    public static void logDeviceStatus(DeviceStatus.StatusType status) {
        Logger2.putValue(CameraLogKeys.deviceStatusKey, status);
    }

    public static void logRecordStatus(RecordStatus.StatusType status) {
        Logger2.putValue(CameraLogKeys.recordStatusKey, status);
    }

    public static void logOtherParameters(CameraSet cameraSet) {
        StringBuilder sb = new StringBuilder().append("other{");
        try {
            // The entry starts with the camera API value, then the full lens list, before the
            // per-lens groups.
            sb.append("Api:").append(cameraSet.getCameraApi().get());
            List<PreviewId.LensType> lensTypeList = cameraSet.getPreviewId().getValues();
            sb.append(",lens:").append(lensTypeList);
            // There is one "[...]" group per lens, in getValues() order. ISO and SEC log that
            // lens's option lists, while the others log its value.
            for (PreviewId.LensType lensType : lensTypeList) {
                sb.append("[")
                        .append(",WT:").append(cameraSet.getPreviewWt().getLensValue(lensType))
                        .append(",AE:").append(cameraSet.getPreviewAe().getLensValue(lensType))
                        .append(",AF:").append(cameraSet.getPreviewAf().getLensValue(lensType))
                        .append(",ISO:").append(cameraSet.getPreviewIso().getLensOptions(lensType))
                        .append(",SEC:").append(cameraSet.getPreviewSec().getLensOptions(lensType))
                        .append(",WB:").append(cameraSet.getPreviewWb().getLensValue(lensType))
                        .append("]");
            }
            // The closing brace is appended only on success, so an entry without it means a getter
            // threw partway.
            sb.append("}");
            Logger2.putValue(CameraLogKeys.firstOtherKey, sb);
        } catch (Exception e) {
            // Stores the partial text under the same key before logging the exception.
            Logger2.putValue(CameraLogKeys.firstOtherKey, sb);
            Logger2.logException(e);
        }
    }
}
