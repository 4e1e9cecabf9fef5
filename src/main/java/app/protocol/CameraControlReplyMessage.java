/*
 * Reply message for camera control, built on BaseCcsMessage; its getters pass through to the body
 * for a result code, a nested LocalInteractMessage and a CCSStatus.
 */
package app.protocol;

import camera.CameraReplyBody;
import com.dorratec.protocol.message.bl.ccs.CCSStatus;

public class CameraControlReplyMessage extends BaseCcsMessage<CameraReplyBody> {

    public CameraControlReplyMessage() {
        super(new CameraReplyBody());
    }

    @Override
    public String getTag() {
        return "0x04|相机控制应答指令";
    }

    public int getCode() {
        return getBody().getCode();
    }

    public LocalInteractMessage getCameraInfo() {
        return getBody().getInteractMessage();
    }

    public CCSStatus getCameraStatus() {
        return getBody().getStatus();
    }
}
