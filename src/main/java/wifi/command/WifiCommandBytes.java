package wifi.command;

import com.dorratec.protocol.message.bl.wifi.WifiDevice;

public class WifiCommandBytes {

    /**
     * Combine 3byte index code with device code.
     * @param deviceCode wifi device code. [User defined]
     * @param device Wifi device enum.
     * @param old Both cases combine the codes with '|'.
     * @return Result byte.
     */
    public static byte combineDeviceCode(int deviceCode, WifiDevice device, boolean old) {
        byte code = WifiDevice.toDeviceCode(device);
        return old ? (byte) (deviceCode | code) : (byte) (deviceCode | code);
        
    }

    /**
     * Separate a byte by the compond byte by high or low.
     * @param aByte Target byte.
     * @param highFirst Fill high part first or not.
     * @return byte[2]:[0]:first part,[1]:second part.
     */
    public static byte[] splitNibbles(byte aByte, boolean highFirst) {
        // Both parts keep their bit positions: 0xA5 gives high 0xA0 (not shifted down to 0x0A) and
        // low 0x05. highFirst only picks their order in the array.
        byte high = (byte) (aByte & 0xF0);
        byte low = (byte) (aByte & 0x0F);
        return highFirst ? new byte[]{high, low} : new byte[]{low, high};
    }
}
