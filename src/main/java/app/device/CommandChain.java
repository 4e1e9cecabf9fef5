/*
 * Collects commands and turns the parameters of the first four into one hex string, with the last
 * one added coming first. ByteOps encodes each parameter as two bytes, ByteArrays joins them, and
 * each byte is printed as an uppercase hex pair.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;

public class CommandChain {

    public List<Command> commands;

    public CommandChain() {
        commands = new ArrayList<>(4);
    }

    public void addCommand(Command command) {
        commands.add(command);
    }

    public void clearCommands() {
        commands.clear();
    }

    public String toHexString() {
        String result = "";
        // With fewer than four commands the result is an empty string, and commands past index 3
        // are never encoded.
        if (commands.size() < 4) {
            return result;
        }
        // The order is reversed, so the command at index 3 leads the output and index 0 ends it.
        byte[] hex = ByteArrays.concatBytes(
                encodeCommand(3),
                encodeCommand(2),
                encodeCommand(1),
                encodeCommand(0));
        StringBuilder hexString = new StringBuilder();
        for (byte item : hex) {
            // The mask keeps negative bytes in 0..255 so that %02X prints exactly two digits; for
            // example, byte -1 prints as FF.
            int number = item & 0xff;
            String tmp = String.format("%02X", number);
            hexString.append(tmp);
        }
        // the leading hex digit is dropped
        return hexString.deleteCharAt(0).toString();
    }

    public final byte[] encodeCommand(int index) {
        Command command = commands.get(index);
        // Only the parameter is encoded, as a two-byte value, and the command code plays no part.
        byte[] bytes = ByteOps.intToBytesOfWidth(command.getValue(), 2, true);
        return bytes;
    }

}
