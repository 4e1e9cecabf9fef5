/*
 * Camera2PhotoBase subclass whose constructor installs a PreviewSizeSelector, built from the
 * options, as its camera state.
 */
package app.camera.preview;

import android.content.Context;

import camera2photo.Camera2PhotoBase;

import v4.CameraOptions;

public class CameraPreview extends Camera2PhotoBase {


    public CameraPreview(Context context, CameraOptions options) {
        super(context);


        setCameraState(new PreviewSizeSelector(this, options));
    }
}
