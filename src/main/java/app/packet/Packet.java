/*
 * Contract for a protocol packet that can be parsed from bytes, serialized, cleared, cloned and
 * asked whether it is a receiver.
 */
package app.packet;

import androidx.annotation.NonNull;

import com.dorratec.remoteprotocol.constant.HeadCode;

import app.protocol.Payload;

public interface Packet {
    HeadCode getHeadCode();

    boolean parse(byte[] bytes);

    void clear();

    byte[] toBytes();

    boolean isReceiver();

    int getLength();

    Payload getPayload();

    @NonNull
    Packet clone();
}
