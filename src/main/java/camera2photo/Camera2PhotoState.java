/*
 * Camera state for photo mode. It reads its photo parameter, settings, metadata and status from
 * the params held by CameraState.
 */
package camera2photo;

import photo.PhotoMetadata;
import photo.PhotoParameter;
import photo.PhotoSettings;

import com.dorratec.android.StringFormatter;
import com.dorratec.camera.parameter.photo.PhotoStatus;

import camera.CameraState;
import app.camera.support.CameraLogger;

import v4.CameraOptions;

public class Camera2PhotoState extends CameraState {
  public Camera2PhotoState(Camera2PhotoBase base, CameraOptions options) {
    super(options, base);
  }

  @Override
  public PhotoParameter getPhotoParameter() {
    return params.getPhotoParameter();
  }

  @Override
  public void resetListener(boolean resetListener) {
    // Logs the flag, then passes it to setResetListener. When the flag is false, the photo status
    // is also set to PHOTO_STOP, so turning the listener off always leaves photo marked as
    // stopped.
    CameraLogger.logVerbose(StringFormatter.concat("resetListener add=", resetListener));
    setResetListener(resetListener);
    if (!resetListener) {
      getPhotoStatus().set(PhotoStatus.StatusType.PHOTO_STOP);
    }
  }

  public PhotoSettings getCameraSettings() {
    return params.getPhotoSettings();
  }

  public PhotoMetadata getMetadataProvider() {
    return params.getPhotoMetadata();
  }

  public PhotoStatus getPhotoStatus() {
    return params.getPhotoStatus();
  }

  public void setResetListener(boolean reset) {
  }
}
