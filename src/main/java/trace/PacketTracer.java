package trace;

import com.dorratec.device.internal.Logger;

import app.bytes.ByteArrays;

/**
 * Logs the packets an operation sends and receives, and its errors, tagged with the direction.
 */
public final class PacketTracer {

    public static void traceBytes(Object operation, byte[] bytes, String direction) {
        Logger.log("%s %s %s", direction, operation, ByteArrays.toHexString(bytes));
    }

    public static void traceError(Object operation, Throwable error, String direction) {
        Logger.log("%s %s %s", direction, operation, error);
    }
}
