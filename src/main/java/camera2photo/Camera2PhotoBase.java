/*
 * Camera2 setup for photo mode. It takes the CameraManager from the context and takes its surfaces
 * from a Camera2PhotoState. setCameraState must run before either surface getter, because the
 * getters read photoState, which only setCameraState assigns. The preview list holds one surface;
 * the output list holds the preview, capture and image reader surfaces, in that order.
 */
package camera2photo;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.Surface;

import app.camera.camera2.Camera2Base;
import camera.CameraState;
import app.camera.support.CameraLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Camera2PhotoBase extends Camera2Base {
  public Camera2PhotoState photoState;

  public Camera2PhotoBase(Context context) {
    CameraLogger.logVerbose("init Camera2PhotoBase  start");
    cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
  }

  @Override
  public List<Surface> getPreviewSurfaces() {
    return Collections.singletonList(photoState.getPreviewSurface());
  }

  @Override
  public List<Surface> getOutputSurfaces() {
    return Arrays.asList(photoState.getPreviewSurface(), photoState.getCaptureSurface(), photoState.getImageReaderSurface());
  }

  @Override
  public void setCameraState(CameraState cameraState) {
    super.setCameraState(cameraState);
    // The cast throws ClassCastException unless the state passed in is a Camera2PhotoState.
    photoState = (Camera2PhotoState) cameraState;
  }

  @Override
  public boolean isNormalSession() {
    return true;
  }
}
