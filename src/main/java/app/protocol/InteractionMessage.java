package app.protocol;

import com.dorratec.protocol.constants.InteractCode;
import interact.InteractBody;
import interact.InteractHeader;

/**
 * 交互消息.
 */
public class InteractionMessage extends BleMessage<InteractHeader, InteractBody> implements Identifiable<Byte> {

	public String tag;

	/**
	 * Instantiates a new interaction message.
	 */
	public InteractionMessage() {
		super(new InteractHeader(), new InteractBody());
		// Every interaction message starts with flag false and header type 18.
		getHeader().setFlag(false);
		getHeader().setType(18);
	}

	@Override
	public boolean parseFrom(byte[] bytes) {
		// Parses into a separate instance so this message keeps its own fields. The bytes are
		// accepted only if they parse and carry the same legacy id.
		InteractionMessage other = new InteractionMessage();
		return other.parse(bytes) && getId().equals(other.getId());
	}

	@Override
	public String getTag() {
		// The tag is derived from the code on every call.
		return InteractCode.local(getCode());
	}

	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}

	@Deprecated
	public int getLegIdAbstract() {
		return getBody().getLegacyId();
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public int getCode() {
		return getBody().getCode();
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	@Override
	public Byte getId() {
		// The body's legacy id doubles as this message's Identifiable id.
		return getBody().getLegacyId();
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public int getValue() {
		return getBody().getValue();
	}

	/**
	 * Sets the leg id.
	 *
	 * @param id the new leg id
	 */
	@Deprecated
	public void setLegIdAbstract(byte id) {
		getBody().setLegacyId(id);
	}

	@Override
	public void setId(Byte id) {
		getBody().setLegacyId(id);
	}

	/**
	 * Sets the code.
	 *
	 * @param code the new code
	 */
	public void setCode(int code) {
		getBody().setCode(code);
	}

	/**
	 * Sets the value.
	 *
	 * @param value the new value
	 */
	public void setValue(int value) {
		getBody().setValue(value);
	}


}
