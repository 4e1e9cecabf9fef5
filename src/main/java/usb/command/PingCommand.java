/*
 * Builds and reads ping frames. Each frame is a command-type byte, then a byte with the sender in
 * the high nibble and the answer in the low nibble, then seconds and a sub-second part as two
 * 32-bit fields. Their byte order follows the inherited isEnabled toggle. Decoding fills the same
 * fields that encoding sends.
 */
package usb.command;

import com.dorratec.protocol.message.usb.command.CmdType;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;

/**
 * Ping 命令：携带发送方/应答标志及时间戳
 */
public class PingCommand extends Command {

	public byte sender;
	public byte answer;

	public int sec;
	public int usec;

	@Override
	public boolean matches(byte[] reply) {
		try {
			// Any reply too short for the full frame throws, is caught and returns false, and
			// fields read before the throw keep their new values.
			setType(CmdType.toType(reply[0]));
			int pos = 1;
			if (getType() == CmdType.PING) {
				byte senderAnswer = reply[pos++];
				// For example, the byte 0x21 gives sender 2 and answer 1, which isAnswered reports
				// as true.
				this.sender = (byte) ((0xf0 & senderAnswer) >>> 4);
				this.answer = (byte) (0xf & senderAnswer);
				this.sec = ByteOps.packInt32Ordered(reply[pos++],
						reply[pos++], reply[pos++], reply[pos++], isEnabled());
				this.usec = ByteOps.packInt32Ordered(reply[pos++],
						reply[pos++], reply[pos++], reply[pos++], isEnabled());
				return true;
			} else {
				return false;
			}
		} catch (Exception ignored) {
			return false;
		}
	}

	@Override
	public byte[] toBytes() {
		long nanos = System.nanoTime();
		// Both values come from System.nanoTime, and the second one is the nanosecond remainder;
		// for example, 3,000,000,500 ns gives sec 3 and usec 500.
		sec = (int) (nanos / 1000000000);
		usec = (int) (nanos % 1000000000);
		sender = 16;
		answer = 2;
		byte b1 = ByteOps.combineOrdered(sender, answer, isEnabled());
		byte b2 = (byte) CmdType.toValue(getType());
		byte[] b3 = ByteOps.int32ToBytes(sec, isEnabled());
		byte[] b4 = ByteOps.int32ToBytes(usec, isEnabled());
		// The type byte comes first and the sender/answer byte second, the same order matches
		// reads them in.
		return ByteArrays.concatBytes(new byte[]{b2}, new byte[]{b1}, b3, b4);
	}


	@Override
	public void clear() {
		this.sender = 0;
		this.answer = 0;
		this.sec = 0;
		this.usec = 0;
	}

	public int getSec() {
		return sec;
	}

	public int getUsec() {
		return usec;
	}

	public boolean isAnswered() {
		return answer == 1;
	}

	@Override
	public String toString() {
		return "Ping{" +
				"sender=" + sender +
				", answer=" + answer +
				", sec=" + sec +
				", usec=" + usec +
				'}';
	}
}
