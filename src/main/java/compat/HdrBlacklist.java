package compat;

/**
 * Phones whose 10-bit SDR recording is known to be broken, where the record settings don't offer
 * it. None is known here, so no phone is blocked.
 */
public final class HdrBlacklist {

    private HdrBlacklist() {
    }

    public static boolean isBlocked() {
        return false;
    }
}
