package app.protocol;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;
import app.usb.protocol.AbstractToggle;
import app.usb.protocol.UsbMessage;

/**
 * 消息基类.
 *
 * @param <B> the generic type
 */
public abstract class BaseUsbMessage<B extends AbstractToggle> extends BaseMessage<UsbMessage, B> implements Identifiable<Short> {

	/**
	 * Instantiates a new base usb message.
	 *
	 * @param body the body
	 */
	public BaseUsbMessage(B body) {
		super(new UsbMessage(), body);
	}

	@Override
	public boolean parse(byte[] bytes) {
		return super.parse(bytes);
	}

	/**
	 * Unlike BaseMessage, no trailing check bytes are appended. The body CRC goes into the
	 * header's packet id, and the total length counts only the body, so the body must be built
	 * first.
	 */
	@Override
	public byte[] toBytes() {
		// 1.构建消息体字节数组
		byte[] bodyBytes = getBody().toBytes();
		// 2.计算crc2校验和
		int crc2 = CrcUtils.checksum(bodyBytes);
		getHeader().setPacketId(crc2);
		// 3.设置消息总长度到头
		getHeader().setTotalLength(bodyBytes.length);
		// 4.拼接消息
		byte[] msgBytes = ByteArrays.concatBytes(getHeader().toBytes(), bodyBytes);
		return msgBytes;
	}

	@Override
	public boolean parseFrom(byte[] bytes) {
		// A fresh header is parsed so this message's own header and seqNo stay untouched. The
		// bytes are accepted only if the header validates, the seqNo matches, and header plus
		// payload fit.
		UsbMessage header2 = new UsbMessage();
		boolean isValid = header2.validate(bytes);
		boolean result = isValid && header2.seqNo == getHeader().getSeqNo()
				&& bytes.length >= header2.getHeaderLength() + header2.getPayloadLength();
		return result;
	}

	/**
	 * Compute check.
	 *
	 * @param headerARRAY the header array
	 * @param bodyARRAY   the body array
	 * @return the byte[]
	 */
	@Override
	public byte[] computeCheck(byte[] headerARRAY, byte[] bodyARRAY) {
		int crc2 = CrcUtils.checksum(bodyARRAY);
		return ByteOps.intToBytesOfWidth(crc2, 2, getBody().isEnabled());
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	@Override
	public Short getId() {
		// The int seqNo is narrowed to short; for example, 40000 becomes -25536.
		return (short) getHeader().getSeqNo();
	}

	/**
	 * Gets the leg id.
	 *
	 * @return the leg id
	 */
	@Deprecated
	public int getLegIdAbstract() {
		return getHeader().getSeqNo();
	}

	/**
	 * Ignored; each subclass supplies its tag through getTag.
	 */
	@Override
	public void setTag(String tag) {

	}

	/**
	 * Checks if is response.
	 *
	 * @return true, if is response
	 */
	public boolean isResponse() {
		return getHeader().isAckFlag();
	}

	/**
	 * Sets the response.
	 *
	 * @param response the new response
	 */
	public void setResponse(boolean response) {
		getHeader().setAckFlag(response);
	}

	@Override
	public void setId(Short id) {
		getHeader().setSeqNo(id);
	}

	/**
	 * Sets the leg id.
	 *
	 * @param id the new leg id
	 */
	@Deprecated
	public void setLegIdAbstract(int id) {
		getHeader().setSeqNo(id);
	}
}
