package app.protocol;

import ccs.CcsBody;
import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;
import ccs.CcsMessageHeader;

/**
 * 消息基类.
 *
 * @param <B> the generic type
 */
public abstract class BaseCcsMessage<B extends CcsBody> extends BleMessage<CcsMessageHeader, B> {

	/**
	 * Instantiates a new base ccs message.
	 *
	 * @param body the body
	 */
	public BaseCcsMessage(B body) {
		super(new CcsMessageHeader(), body);
		getHeader().setType(25);
	}

	@Override
	public byte[] computeCheck(byte[] headerARRAY, byte[] bodyARRAY) {
		// 校验范围不含头部前四个字节
		int crc2 = CrcUtils.checksum(ByteArrays.concatBytes(ByteArrays.copySlice(headerARRAY, 4, headerARRAY.length - 4), bodyARRAY));
		// The CRC covers the header from byte 4 onward plus the body; an 8-byte header contributes
		// bytes 4 to 7. The result follows the body's byte order.
		return ByteOps.intToBytesOfWidth(crc2, 2, getBody().isBigEndian());
	}

}
