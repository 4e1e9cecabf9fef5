package app.protocol;

import com.dorratec.protocol.message.bl.wifi.device.CameraBrand;
import wifi.CameraBrandBody;

/**
 * 相机品牌信息.
 */
public class CameraBrandRequest extends WifiMessage<CameraBrandBody> {

	/**
	 * Instantiates a new camera brand request.
	 */
	public CameraBrandRequest() {
		super(new CameraBrandBody());
	}

	/**
	 * Gets the brand.
	 *
	 * @return the brand
	 */
	public CameraBrand getBrand() {
		return getBody().getBrand();
	}

	/**
	 * Sets the brand.
	 *
	 * @param brand the new brand
	 */
	public void setBrand(CameraBrand brand) {
		getBody().setBrand(brand);
	}

	/**
	 * Sets the brand enabled.
	 *
	 * @param enabled the new enabled
	 */
	public void setBrandEnabled(boolean enabled) {
		// Sets the body's enabled flag, which is separate from the message-level flag that
		// BaseMessage.setEnabled writes.
		getBody().setEnabled(enabled);
	}
}
