package app.protocol;

import ccs.CcsParamsBody;
import com.dorratec.protocol.message.bl.ccs.CCSParams;
import com.dorratec.protocol.message.bl.ccs.CCSStatus;

/**
 * 设置CCS参数指令.
 */
public class SetCcsParamsRequest extends BaseCcsMessage<CcsParamsBody> {

	/**
	 * Instantiates a new sets the ccs params request.
	 */
	public SetCcsParamsRequest() {
		super(new CcsParamsBody());
	}

	@Override
	public String getTag() {
		return "0x01|设置CCS参数";
	}

	/**
	 * Gets the ccs params.
	 *
	 * @return the ccs params
	 */
	public CCSParams getCcsParams() {
		// A new CCSParams is created on each call from the body's status and params.
		return new CCSParams(getStatus(), getBody().getParams());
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
	 * Sets the ccs params.
	 *
	 * @param ccsId the ccs id
	 * @param value the value
	 */
	public void setCcsParams(short ccsId, String value) {
		// Id and value are set together in one body call; the header keeps the type from
		// BaseCcsMessage.
		getBody().setCcsParams(ccsId, value);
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
