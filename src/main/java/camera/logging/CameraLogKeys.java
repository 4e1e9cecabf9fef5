/*
 * Holds the string keys, implicitly public static final constants, under which CameraLogger passes
 * camera permission, per-lens capabilities, current parameters, record size and status values to
 * Logger2.
 */
package camera.logging;

public interface CameraLogKeys {
    String permissionKey = "camera_permission";
    String firstWideKey = "camera_first_wide";
    String firstFrontKey = "camera_first_front";
    String firstSuperWideKey = "camera_first_super_wide";
    String firstOtherKey = "camera_first_other";
    String currentParameterKey = "camera_current_parameter";
    String recordSizeKey = "camera_record_size";
    String previewStatusKey = "camera_preview_status";
    String deviceStatusKey = "camera_device_status";
    String recordStatusKey = "camera_record_status";
    String userSaveParamsKey = "user_save_params";
    String appInfoKey = "app_info";
}
