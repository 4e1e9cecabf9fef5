package app.protocol;

import ccs.CcsAvailableItems;
import com.dorratec.protocol.message.bl.ccs.CCSParams;
import com.dorratec.protocol.message.bl.ccs.CCSStatus;

/**
 * 获取CCS可用项指令.
 */
public class CcsAvailableItemsRequest extends BaseCcsMessage<CcsAvailableItems> {
	/**
	 * Instantiates a new ccs available items request.
	 */
	public CcsAvailableItemsRequest() {
		super(new CcsAvailableItems());
	}

	@Override
	public String getTag() {
		return "0x03|获取CCS可用项";
	}

	/**
	 * Gets the ccs params.
	 *
	 * @return the ccs params
	 */
	public CCSParams getCcsParams() {
		// Builds a fresh CCSParams on every call, pairing the body's status with its available
		// items.
		return new CCSParams(getStatus(), getBody().getItems());
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public CCSStatus getStatus() {
		return getBody().getStatus();
	}

	/**
	 * Sets the ccs id.
	 *
	 * @param ccsId the new ccs id
	 */
	public void setCcsId(short ccsId) {
		// The id is written into the body; the header keeps the type set by BaseCcsMessage.
		getBody().setCcsId(ccsId);
	}

	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	public void setStatus(CCSStatus status) {
		getBody().setStatus(status);
	}
}
