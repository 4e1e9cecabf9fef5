package app.protocol;

import com.dorratec.protocol.message.bl.otherevent.OtherEventHeader;
import com.dorratec.protocol.message.bl.otherevent.ThroughputBody;

/**
 * 测试吞吐性能指令.
 */
public class ThroughputTestRequest extends BleMessage<OtherEventHeader, ThroughputBody> {

	/**
	 * Instantiates a new throughput test request.
	 */
	public ThroughputTestRequest() {
		super(new OtherEventHeader(), new ThroughputBody());
	}

	/**
	 * Sets the loopback.
	 *
	 * @param loopback the new loopback
	 */
	public void setLoopback(boolean loopback) {
		// The four setters only configure the body; running state and counters are read back from
		// that same body.
		getBody().setLoopback(loopback);
	}

	/**
	 * Sets the packet size.
	 *
	 * @param packetSize the new packet size
	 */
	public void setPacketSize(int packetSize) {
		getBody().setPacketSize(packetSize);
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
	 * Sets the interval.
	 *
	 * @param interval the new interval
	 */
	public void setInterval(int interval) {
		getBody().setInterval(interval);
	}

	@Override
	public String getTag() {
		return "0x16|测试吞吐性能";
	}

	/**
	 * Gets the payload.
	 *
	 * @return the payload
	 */
	public byte[] getPayload() {
		return getBody().getPayload();
	}

	/**
	 * Checks if is running.
	 *
	 * @return true, if is running
	 */
	public boolean isRunning() {
		return getBody().isRunning();
	}

	/**
	 * Gets the sent.
	 *
	 * @return the sent
	 */
	public int getSent() {
		// Sent, received and error counts come straight from the body; no ratio or total is
		// derived here.
		return getBody().getSent();
	}

	/**
	 * Gets the received.
	 *
	 * @return the received
	 */
	public int getReceived() {
		return getBody().getReceived();
	}

	/**
	 * Gets the errors.
	 *
	 * @return the errors
	 */
	public int getErrors() {
		return getBody().getErrors();
	}

	/**
	 * Sets the payload.
	 *
	 * @param payload the new payload
	 */
	public void setPayload(byte[] payload) {
		// setPayload and getPayload both go through the body, so the body decides how the array is
		// held.
		getBody().setPayload(payload);
	}
}
