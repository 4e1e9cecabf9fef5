package com.dorratec.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;

/**
 * The permission groups the app asks for, each with the runtime permissions it needs on this
 * Android version (none where the version grants it without asking).
 */
@SuppressLint("InlinedApi")
public enum Permission {
    CAMERA(Manifest.permission.CAMERA),
    SMALL_CAMERA(Manifest.permission.CAMERA),
    CAMERA_GROUP(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
    MIC(Manifest.permission.RECORD_AUDIO),
    RECORD(Manifest.permission.RECORD_AUDIO),
    STORAGE(media(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)),
    STORAGE_READ(Manifest.permission.READ_EXTERNAL_STORAGE),
    STORAGE_WRITE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    STORAGE_IMAGE(Build.VERSION.SDK_INT >= 33 ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}),
    VIDEO_AND_IMAGES_STORAGE(media(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)),
    PERMISSION_PHONE(Manifest.permission.READ_PHONE_STATE),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    NEARBY_DEVICE(bluetooth(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    BLUETOOTH_GROUP(bluetooth(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    BLUETOOTH_SCAN(bluetooth(new String[]{Manifest.permission.BLUETOOTH_SCAN}, Manifest.permission.ACCESS_FINE_LOCATION)),
    BLUETOOTH_CONNECT(bluetooth(new String[]{Manifest.permission.BLUETOOTH_CONNECT})),
    NOTIFICATION(Build.VERSION.SDK_INT >= 33 ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0]),
    CAMERA_NORMAL(Manifest.permission.CAMERA),
    PHONE(Manifest.permission.READ_PHONE_STATE),
    MEDIA_AUDIO(media(Manifest.permission.READ_MEDIA_AUDIO)),
    MEDIA_IMAGES(media(Manifest.permission.READ_MEDIA_IMAGES)),
    MEDIA_VIDEO(media(Manifest.permission.READ_MEDIA_VIDEO)),
    BOND(bluetooth(new String[]{Manifest.permission.BLUETOOTH_CONNECT}));

    public final String[] PERMISSIONS;

    Permission(String... permissions) {
        PERMISSIONS = permissions;
    }

    /**
     * From API 33 the given media permissions, before it reading and writing storage.
     */
    private static String[] media(String... fromTiramisu) {
        return Build.VERSION.SDK_INT >= 33 ? fromTiramisu
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * From API 31 the Bluetooth permissions, before it the given (location) ones.
     */
    private static String[] bluetooth(String[] fromS, String... before) {
        return Build.VERSION.SDK_INT >= 31 ? fromS : before;
    }

    /**
     * The group of that name, or null.
     */
    public static Permission nameOf(String name) {
        for (Permission permission : values()) {
            if (permission.name().equals(name)) {
                return permission;
            }
        }
        return null;
    }
}
