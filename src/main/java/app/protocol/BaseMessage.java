package app.protocol;

import app.bytes.ByteArrays;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 负责消息头和消息身体的初始管理，对外暴露API，提供基础方法的默认实现，抽象方法供子类实现.
 *
 * @param <H> the header type
 * @param <B> the body type
 */
public abstract class BaseMessage<H extends MessageHeader, B extends Frame> implements MessageBody<H, B> {

	/**
	 * Message-level flag, separate from any enabled flag the body keeps.
	 */
	public boolean enabled;

	public H header;

	public B body;

	public long timestamp;

	/**
	 * Instantiates a new base message.
	 *
	 * @param header the header
	 * @param body   the body
	 */
	public BaseMessage(H header, B body) {
		super();
		this.header = header;
		this.body = body;
	}

	@Override
	public boolean parse(byte[] bytes) {
		// Any exception from validation or slicing is printed and turned into false instead of
		// propagating.
		try {
			if (header.validate(bytes)) {
				int hLen = getHeaderLength();
				int dLen = getPayloadLength();
				// Input must hold at least header plus payload; the 2 trailing check bytes are not
				// required here.
				if (bytes == null || bytes.length < hLen + dLen) {
					return false;
				}
				return body.matches(ByteArrays.copySlice(bytes, hLen, dLen));
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * The body is serialized first because the header's total length depends on it. That length
	 * counts the body plus 2 check bytes, so a 10-byte body gives 12.
	 */
	@Override
	public byte[] toBytes() {
		// 1.构建消息体字节数组
		byte[] bodyBytes = body.toBytes();
		// 2.设置消息总长度到头
		header.setTotalLength(bodyBytes.length + 2);
		// 3.构建头部字节数组
		byte[] headerBytes = header.toBytes();
		// 4.计算校验和
		byte[] checkBytes = computeCheck(headerBytes, bodyBytes);
		// 5.拼接消息数组
		byte[] msgBytes = ByteArrays.concatBytes(headerBytes, bodyBytes, checkBytes);
		return msgBytes;
	}

	/**
	 * Compute check.
	 *
	 * @param headerARRAY the header array
	 * @param bodyARRAY   the body array
	 * @return the byte[]
	 */
	public abstract byte[] computeCheck(byte[] headerARRAY, byte[] bodyARRAY);

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void clear() {
		getBody().clear();
		getHeader().clear();
	}

	@Override
	public void updateTimestamp() {
		timestamp = System.currentTimeMillis();
	}

	/**
	 * Sets the enabled.
	 *
	 * @param enabled the new enabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean tryParse(ByteBuffer buffer) {
		// The header is matched before the body; on success the 2 check bytes are read past, so
		// the position ends after the whole frame.
		int start = buffer.position();
		if (matchHeader(buffer) && matchBody(buffer) && buffer.remaining() >= 2) {
			// check
			buffer.getShort();
			return true;
		} else {
			((Buffer) buffer).position(start);
			return false;
		}
	}

	/**
	 * Restore mark.
	 *
	 * @param buffer the buffer
	 */
	public final void restoreMark(ByteBuffer buffer) {
		// Leaves the position unchanged and keeps the earlier mark. Buffer.reset throws
		// InvalidMarkException if no mark is set. The casts to Buffer bind to Buffer's own
		// methods, so Java 8 runtimes find them.
		int pos = buffer.position();
		((Buffer) buffer).reset();
		((Buffer) buffer).position(pos);
	}

	/**
	 * Checks if is valid.
	 *
	 * @return true, if is valid
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * Gets the age.
	 *
	 * @return the age
	 */
	@Override
	public long getAge() {
		// timestamp stays 0 until updateTimestamp runs, so the age is then the full epoch time in
		// milliseconds.
		return System.currentTimeMillis() - timestamp;
	}

	/**
	 * Gets the payload length.
	 *
	 * @return the payload length
	 */
	public final int getPayloadLength() {
		return getHeader().getPayloadLength();
	}

	/**
	 * Gets the header length.
	 *
	 * @return the header length
	 */
	public final int getHeaderLength() {
		return getHeader().getHeaderLength();
	}

	/**
	 * Match body.
	 *
	 * @param buffer the buffer
	 * @return true, if successful
	 */
	public final boolean matchBody(ByteBuffer buffer) {
		// With too few bytes, returns false without moving the position. On a mismatch, goes back
		// to the body start. On a match, the payload stays consumed.
		if (buffer.remaining() >= getPayloadLength()) {
			((Buffer) buffer).mark();
			byte[] bodyBytes = new byte[getPayloadLength()];
			buffer.get(bodyBytes);
			if (body.matches(bodyBytes)) {
				restoreMark(buffer);
				return true;
			} else {
				((Buffer) buffer).reset();
				return false;
			}
		}
		return false;
	}

	/**
	 * Match header.
	 *
	 * @param buffer the buffer
	 * @return true, if successful
	 */
	public final boolean matchHeader(ByteBuffer buffer) {
		// A short buffer or a mismatch leaves the position at the header start; a match leaves the
		// header consumed.
		if (buffer.remaining() >= getHeaderLength()) {
			((Buffer) buffer).mark();
			byte[] headerBytes = new byte[getHeaderLength()];
			buffer.get(headerBytes);
			if (header.validate(headerBytes)) {
				restoreMark(buffer);
				return true;
			} else {
				((Buffer) buffer).reset();
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean parseFrom(byte[] bytes) {
		return parse(bytes);
	}

	@Override
	public B getBody() {
		return body;
	}

	/**
	 * 消息头长度 + 负载长度 + 2字节校验.
	 *
	 * @return the length
	 */
	@Override
	public int getLength() {
		// Example: a 6-byte header and an 8-byte payload give 16.
		return getHeaderLength() + getPayloadLength() + 2;
	}

	@Override
	public void setHeader(H header) {
		this.header = header;
	}

	@Override
	public H getHeader() {
		return header;
	}

	@Override
	public void setBody(B body) {
		this.body = body;
	}
}
