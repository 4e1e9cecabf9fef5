package packet;

import java.nio.charset.StandardCharsets;

/**
 * A datagram as the remote-control sockets carry it: the peer's address and port and the packet
 * bytes.
 */
public class RawPacket {
    public String address;
    public int port;
    public byte[] data;

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getBytes() {
        return data;
    }

    /**
     * The peer a reply goes to: its address.
     */
    public String getTopic() {
        return address;
    }

    /**
     * The bytes one char a byte, for the text channel.
     */
    public String getText() {
        return data == null ? "" : new String(data, StandardCharsets.ISO_8859_1);
    }
}
