package com.zy.gpunodeslib;

/**
 * Keeps the camera editor that is open (one at a time) on the shared GPU environment.
 */
public class ZYCameraEditorUtils {
    public static ZYCameraEditor cameraEditor;

    public static void CreateGPUEnviroment() {
        ZYUtils.CreateGPUEnviroment();
    }

    public static void openCameraEditor(ZYCameraEditor editor) {
        cameraEditor = editor;
    }

    public static void closeCameraEditor(ZYCameraEditor editor) {
        if (cameraEditor == editor) cameraEditor = null;
    }
}
