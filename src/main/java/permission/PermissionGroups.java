/*
 * Fixed arrays of Android permission strings, grouped for single requests covering camera with
 * recording, storage, media, location, Wi-Fi, Bluetooth or notifications. Several groups pair the
 * older external-storage permissions, and others the Android 13 READ_MEDIA_* ones, with the same
 * camera, recording or location permissions. Several arrays hold the same single fine-location
 * permission under different names.
 */
package permission;

import android.Manifest;
import android.annotation.SuppressLint;

/**
 * Suppresses lint's InlinedApi warning, raised because constants such as READ_MEDIA_IMAGES,
 * NEARBY_WIFI_DEVICES, BLUETOOTH_SCAN and POST_NOTIFICATIONS belong to newer API levels; the
 * values are plain strings copied in at compile time.
 */
@SuppressLint("InlinedApi")
public class PermissionGroups {

    // 相机/录音/读取本地存储
    public static final String[] CAMERA_RECORD_STORAGE = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    // 相机/录音/读取图片/视频
    public static final String[] CAMERA_RECORD_MEDIA = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};

    // 读取音频
    public static final String[] READ_MEDIA_AUDIO = {
            Manifest.permission.READ_MEDIA_AUDIO};

    // 相机/录音/读取/写入 本地存储
    public static final String[] CAMERA_RECORD_STORAGE_WRITE = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 读取/写入本地存储
    public static final String[] STORAGE_READ_WRITE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 读取本地存储
    public static final String[] STORAGE_READ = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    // 读取图片/视频/音频读权限
    public static final String[] MEDIA_IMAGES_VIDEO_AUDIO = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};

    // 读取图片/视频读权限
    public static final String[] MEDIA_IMAGES_VIDEO = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};

    // 定位权限
    public static final String[] FINE_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION};

    // 精确/粗略定位权限
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    // wifi 相关的权限
    public static final String[] NEARBY_WIFI = {
            Manifest.permission.NEARBY_WIFI_DEVICES};

    // 读取/写入本地存储和定位
    public static final String[] STORAGE_LOCATION_RW = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    // 读取本地存储和定位
    public static final String[] STORAGE_FINE_LOCATION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // 读取图片/视频/音频和定位
    public static final String[] MEDIA_LOCATION = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    // 定位权限
    public static final String[] FINE_LOCATION_ONLY = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // Android 12 蓝牙权限
    public static final String[] BLUETOOTH_SCAN = new String[]{
            Manifest.permission.BLUETOOTH_SCAN
    };
    /**
     * Android 12 runtime permission needed to communicate with already paired Bluetooth devices.
     */
    public static final String[] BLUETOOTH_CONNECT = new String[]{
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Same single fine-location entry as FINE_LOCATION and FINE_LOCATION_ONLY, kept as its own
     * array.
     */
    public static final String[] FINE_LOCATION_SECOND = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Both Android 12 Bluetooth permissions, requested together in one call.
     */
    public static final String[] BLUETOOTH_SCAN_CONNECT = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Another separate array holding only fine location, identical in content to
     * FINE_LOCATION_SECOND.
     */
    public static final String[] FINE_LOCATION_THIRD = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Bluetooth scan and connect plus both fine and coarse location, for a single request covering
     * all four.
     */
    public static final String[] BLUETOOTH_ALL = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * POST_NOTIFICATIONS is a runtime permission from Android 13 on, so the app must request it
     * there before it can post notifications.
     */
    public static final String[] NOTIFICATIONS = new String[]{
            Manifest.permission.POST_NOTIFICATIONS
    };
}
