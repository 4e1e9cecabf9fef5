/*
 * Holds reverse switches for pitch, roll and yaw and converts them to and from an int bit mask:
 * pitch is bit 0, roll is bit 1 and yaw is bit 2.
 */
package app.device;

public class ReverseFlags {
    public boolean pitch;
    public boolean roll;
    public boolean yaw;

    public ReverseFlags() {
    }

    public ReverseFlags(boolean pitch, boolean roll, boolean yaw) {
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
    }

    public static boolean isBitSet(int flag, int bitIndex) {
        int bit = 1 << bitIndex;
        // The comparison with the mask is true exactly when that one bit is set in flag.
        return (flag & bit) == bit;
    }

    public static ReverseFlags fromBits(int flag) {
        final ReverseFlags flags = new ReverseFlags();
        // Bits above 2 are ignored; for example, 5 (binary 101) sets pitch and yaw and leaves roll
        // false.
        flags.pitch = isBitSet(flag, 0);
        flags.roll = isBitSet(flag, 1);
        flags.yaw = isBitSet(flag, 2);
        return flags;
    }

    public static int toBits(ReverseFlags flags) {
        int ret = 0;
        // Each flag adds its own bit, so roll plus yaw gives 0x02 + 0x04 = 6, which fromBits turns
        // back into the same flags.
        if (flags.pitch) ret += 0x01;
        if (flags.roll) ret += 0x02;
        if (flags.yaw) ret += 0x04;
        return ret;
    }

    public boolean isPitch() {
        return pitch;
    }

    public boolean isRoll() {
        return roll;
    }

    public boolean isYaw() {
        return yaw;
    }

    public void setPitch(boolean pitch) {
        this.pitch = pitch;
    }

    public void copyFrom(ReverseFlags reverse) {
        setPitch(reverse.pitch);
        setRoll(reverse.roll);
        setYaw(reverse.yaw);
    }

    public void setRoll(boolean roll) {
        this.roll = roll;
    }

    public void setYaw(boolean yaw) {
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "Reverse{" +
                "pitch=" + pitch +
                ", roll=" + roll +
                ", yaw=" + yaw +
                '}';
    }
}
