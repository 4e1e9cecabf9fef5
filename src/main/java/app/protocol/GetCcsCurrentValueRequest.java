package app.protocol;

import ccs.CcsCurrentValue;
import com.dorratec.protocol.message.bl.ccs.CCSParams;
import com.dorratec.protocol.message.bl.ccs.CCSStatus;

/**
 * 获取CCS当前值指令.
 */
public class GetCcsCurrentValueRequest extends BaseCcsMessage<CcsCurrentValue> {

	/**
	 * Instantiates a new gets the ccs current value request.
	 */
	public GetCcsCurrentValueRequest() {
		super(new CcsCurrentValue());
	}

	@Override
	public String getTag() {
		return "0x02|获取CCS当前值";
	}

	/**
	 * Gets the ccs params.
	 *
	 * @return the ccs params
	 */
	public CCSParams getCcsParams() {
		// Builds a new CCSParams on each call, pairing the body's status with its current value.
		return new CCSParams(getStatus(), getBody().getValue());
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
		// The id goes into the body; the header keeps the type set by BaseCcsMessage.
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
