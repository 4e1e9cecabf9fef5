package app.protocol;

import active.ActiveHeader;
import active.ActiveQueryBody;
import active.ActiveRequestParams;
import com.dorratec.protocol.message.bl.active.ActiveState;

/**
 * 查询激活状态指令.
 */
public class QueryActiveStateRequest extends BleMessage<ActiveHeader, ActiveQueryBody> {

	/**
	 * Instantiates a new query active state request.
	 */
	public QueryActiveStateRequest() {
		// Header and body are the activation types; every accessor here goes through the body,
		// never the header.
		super(new ActiveHeader(), new ActiveQueryBody());
	}

	@Override
	public String getTag() {
		return "0x13|查询激活状态";
	}

	/**
	 * Gets the status code.
	 *
	 * @return the status code
	 */
	public int getStatusCode() {
		return getBody().getStatusCode();
	}

	/**
	 * Gets the version.
	 *
	 * @return the version
	 */
	public int getVersion() {
		return getBody().getVersion();
	}

	/**
	 * Gets the data.
	 *
	 * @return the data
	 */
	public byte[] getData() {
		return getBody().getData();
	}

	/**
	 * Gets the active state.
	 *
	 * @return the active state
	 */
	public ActiveState getActiveState() {
		return getBody().getActiveState();
	}

	/**
	 * Gets the timeout.
	 *
	 * @return the timeout
	 */
	public int getTimeout() {
		return getBody().getTimeout();
	}

	/**
	 * Sets the request.
	 *
	 * @param req the new request
	 */
	public void setRequest(ActiveRequestParams req) {
		// Request parameters and the state, timeout and data getters share one body object, so
		// values written and values read come from the same instance.
		getBody().setRequest(req);
	}
}
