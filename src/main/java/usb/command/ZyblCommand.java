/*
 * Wraps a MessageBody payload behind a one-byte command type. Encoding puts the type byte first,
 * and decoding passes the remaining bytes to the payload only when the type is ZYBL. A payload
 * must be set before either call.
 */
package usb.command;

import com.dorratec.protocol.message.usb.command.CmdType;

import app.bytes.ByteArrays;
import app.protocol.MessageBody;

public class ZyblCommand<T extends MessageBody> extends Command  {

	public T data;

	@Override
	public boolean matches(byte[] reply) {
		setType(CmdType.toType(reply[0]));
		// Because && short-circuits, the payload parses only when the type byte decodes to ZYBL.
		return getType() == CmdType.ZYBL && this.data.parse(ByteArrays.copySlice(reply, 1, reply.length - 1));
	}

	@Override
	public byte[] toBytes() {
		return ByteArrays.concatBytes(
				new byte[]{(byte) CmdType.toValue(getType())},
				data.toBytes()
		);
	}

	@Override
	public void clear() {
		if (data != null) {
			data.clear();
		}
	}

	public T getPayload() {
		return data;
	}

	public void setPayload(T data) {
		this.data = data;
	}
}
