/*
 * Concrete, empty subclass of CameraController that CameraStatusController takes as its
 * controller.
 */
package app.camera.control;

import base.CameraController;

public class BaseCameraController extends CameraController{
}
