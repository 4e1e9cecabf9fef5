package app.protocol;

import event.ExecuteFunctionBody;
import event.FunctionEvent2;
import java.util.List;

/**
 * 执行功能事件指令.
 */
public class ExecuteFunctionEvent extends BaseStatusMessage<ExecuteFunctionBody> {

	/**
	 * The Constant STATE_IDLE.
	 */
	public static final int STATE_IDLE = 0;

	/**
	 * The Constant STATE_ACTIVE.
	 */
	public static final int STATE_ACTIVE = 1;

	/**
	 * The Constant MODE_SHORT.
	 */
	public static final int MODE_SHORT = 16;

	/**
	 * The Constant MODE_LONG.
	 */
	public static final int MODE_LONG = 32;

	/**
	 * The Constant ENABLE_OFF.
	 */
	public static final int ENABLE_OFF = 0;

	/**
	 * The Constant ENABLE_ON.
	 */
	public static final int ENABLE_ON = 1;

	/**
	 * Instantiates a new execute function event.
	 */
	public ExecuteFunctionEvent() {
		super(new ExecuteFunctionBody());
	}

	/**
	 * Instantiates a new execute function event.
	 *
	 * @param impl the impl
	 */
	public ExecuteFunctionEvent(ExecuteFunctionEvent impl) {
		// Only the body is copied from the source event; the header is built anew by the
		// superclass constructor.
		super(new ExecuteFunctionBody(impl.getBody()));
	}

	@Override
	public String getTag() {
		return "0x1A|执行功能事件";
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public int getStatus() {
		return getBody().getStatus();
	}

	/**
	 * Gets the flags.
	 *
	 * @return the flags
	 */
	public int getFlags() {
		return getBody().getFlags();
	}

	/**
	 * Sets the event id.
	 *
	 * @param eventId the new event id
	 */
	public void setEventId(int eventId) {
		getBody().setEventId(eventId);
	}

	/**
	 * Adds the event.
	 *
	 * @param event the event
	 */
	public void addEvent(FunctionEvent2 event) {
		getBody().addEvent(event);
	}

	@Override
	public boolean isValid() {
		// Only STATE_ACTIVE counts as valid; STATE_IDLE or any other status does not.
		return getStatus() == STATE_ACTIVE;
	}

	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	public void setStatus(int status) {
		getBody().setStatus(status);
	}

	/**
	 * Sets the flags.
	 *
	 * @param flags the new flags
	 */
	public void setFlags(int flags) {
		// 按模式切换头部命令字
		if (flags == MODE_LONG) {
			getHeader().setCommand(0x3E24);
		}
		if (flags == MODE_SHORT) {
			getHeader().setCommand(0x3C24);
		}
		// Flags other than MODE_LONG and MODE_SHORT leave the header command as it was; the body
		// gets the flags either way.
		getBody().setFlags(flags);
	}

	/**
	 * Sets the timeout.
	 *
	 * @param timeout the new timeout
	 */
	public void setTimeout(int timeout) {
		getBody().setTimeout(timeout);
	}

	/**
	 * Sets the event index.
	 *
	 * @param id the new event index
	 */
	public void setEventIndex(int id) {
		// Accepts 1 through 32767 inclusive. Zero, negatives, and values of 32768 or more throw
		// before the body is touched.
		if (id < 1 || id > 32767) {
			throw new IllegalArgumentException("Id must be > 1 and < 32767. id=" + id);
		}
		getBody().setEventIndex(id);
	}


	/**
	 * Gets the event count.
	 *
	 * @return the event count
	 */
	public int getEventCount() {
		return getBody().getEventCount();
	}

	/**
	 * Gets the event id.
	 *
	 * @return the event id
	 */
	public int getEventId() {
		return getBody().getEventId();
	}

	/**
	 * Gets the event ids.
	 *
	 * @return the event ids
	 */
	public List<Integer> getEventIds() {
		return getBody().getEventIds();
	}

	/**
	 * Gets the events.
	 *
	 * @return the events
	 */
	public List<FunctionEvent2> getEvents() {
		return getBody().getEvents();
	}
}
