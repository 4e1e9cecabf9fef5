/*
 * Wraps EasyPermissionHelp for Bluetooth. Each request method builds a helper for one Bluetooth
 * Permission value, with an optional denial message, and shows it on the given FragmentManager.
 * The enable methods fire the system ACTION_REQUEST_ENABLE prompt. The requestBluetoothEnable pair
 * chains the two steps: it asks for the connect permission first and starts the enable prompt from
 * the permission callback, so the caller's onActivityResult receives the outcome under its
 * requestCode.
 */
package com.dorratec.permission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import permission.PermissionListener;

/**
 * 蓝牙权限
 */
public class BluetoothPermissionHelper {

    /**
     * 申请蓝牙连接权限，回调时请求开启蓝牙
     */
    public static void requestBluetoothEnable(FragmentActivity activity, int requestCode) {
        // The activity's support FragmentManager hosts the helper fragment. No denial message is
        // passed, so the helper falls back to the default text for BLUETOOTH_CONNECT when it asks.
        requestBluetoothConnect(activity.getSupportFragmentManager(), null, () -> startBluetoothEnableActivity(activity, requestCode));
    }

    /**
     * 申请蓝牙连接权限，回调时请求开启蓝牙
     */
    public static void requestBluetoothEnable(Fragment fragment, int requestCode) {
        // The child FragmentManager lets the helper fragment live and die with this fragment. The
        // enable prompt is started from the fragment, so the fragment's own onActivityResult
        // receives the answer.
        requestBluetoothConnect(fragment.getChildFragmentManager(), null, () -> startBluetoothEnableFragment(fragment, requestCode));
    }

    public static void startBluetoothEnableActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The system shows its own enable dialog, and whether the user agreed arrives only through
        // onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startBluetoothEnableFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Started from the fragment rather than its activity, so the fragment receives the result
        // for requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 直接请求开启蓝牙，不申请权限
     */
    public static void enableBluetooth(FragmentActivity activity, int requestCode) {
        startBluetoothEnableActivity(activity, requestCode);
    }

    /**
     * 直接请求开启蓝牙，不申请权限
     */
    public static void enableBluetooth(Fragment fragment, int requestCode) {
        startBluetoothEnableFragment(fragment, requestCode);
    }

    /**
     * 直接请求开启蓝牙，不申请权限
     */
    public static void startBluetoothEnable(FragmentActivity activity, int requestCode) {
        startBluetoothEnableActivity(activity, requestCode);
    }

    /**
     * 直接请求开启蓝牙，不申请权限
     */
    public static void startBluetoothEnable(Fragment fragment, int requestCode) {
        startBluetoothEnableFragment(fragment, requestCode);
    }


    /**
     * 申请蓝牙权限组
     *
     * @param fragmentManager fragment manager
     * @param dialogMessage   拒绝后弹窗提示
     * @param callback        callback
     */
    public static void requestBluetoothGroup(FragmentManager fragmentManager, @Nullable String tipDialogMessage, @Nullable String dialogMessage, PermissionListener callback) {
        new EasyPermissionHelp.Builder(Permission.BLUETOOTH_GROUP, dialogMessage).setCallback(callback).show(fragmentManager);
    }

    /**
     * 申请蓝牙连接权限
     *
     * @param fragmentManager  fragment manager
     * @param tipDialogMessage 拒绝后弹窗提示
     * @param callback         callback
     */
    public static void requestBluetoothConnect(FragmentManager fragmentManager, @Nullable String tipDialogMessage, PermissionListener callback) {
        new EasyPermissionHelp.Builder(Permission.BLUETOOTH_CONNECT, tipDialogMessage).setCallback(callback).show(fragmentManager);
    }

    /**
     * 申请蓝牙扫描权限
     *
     * @param fragmentManager  fragment manager
     * @param tipDialogMessage Android 12 以下拒绝后弹窗提示
     * @param dialogMessage    Android 12 及以上拒绝后弹窗提示
     * @param callback         callback
     */
    public static void requestBluetoothScan(FragmentManager fragmentManager, @Nullable String tipDialogMessage, @Nullable String dialogMessage, PermissionListener callback) {
        String message = tipDialogMessage;
        // BLUETOOTH_SCAN is a runtime permission from Android 12 (S) on, so dialogMessage is used
        // there and tipDialogMessage below it. A null pick lets the helper use its default text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            message = dialogMessage;
        }
        new EasyPermissionHelp.Builder(Permission.BLUETOOTH_SCAN, message).setCallback(callback).show(fragmentManager);
    }


}
