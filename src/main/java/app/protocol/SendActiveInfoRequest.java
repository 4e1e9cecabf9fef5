package app.protocol;

import active.ActiveHeader;
import active.ActiveInfo;
import active.ActiveSendBody;
import com.dorratec.protocol.message.bl.active.ActiveState;

/**
 * 发送激活信息指令.
 */
public class SendActiveInfoRequest extends BleMessage<ActiveHeader, ActiveSendBody> {

	/**
	 * Instantiates a new send active info request.
	 */
	public SendActiveInfoRequest() {
		// Uses the same activation header type as QueryActiveStateRequest but a send body.
		super(new ActiveHeader(), new ActiveSendBody());
	}

	@Override
	public String getTag() {
		return "0x14|发送激活信息";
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
	 * Sets the count.
	 *
	 * @param count the new count
	 */
	public void setCount(int count) {
		getBody().setCount(count);
	}

	/**
	 * Sets the info.
	 *
	 * @param info the new info
	 */
	public void setInfo(ActiveInfo info) {
		getBody().setInfo(info);
	}

	/**
	 * Sets the payload.
	 *
	 * @param payload the new payload
	 */
	public void setPayload(byte[] payload) {
		getBody().setPayload(payload);
	}

	/**
	 * Sets the active state.
	 *
	 * @param activeState the new active state
	 */
	public void setActiveState(ActiveState activeState) {
		// The outgoing fields and the active state all live in one body; no header field is
		// touched here.
		getBody().setActiveState(activeState);
	}

	/**
	 * Sets the timeout.
	 *
	 * @param timeout the new timeout
	 */
	public void setTimeout(int timeout) {
		getBody().setTimeout(timeout);
	}
}
