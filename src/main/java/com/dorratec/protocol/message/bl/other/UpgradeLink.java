package com.dorratec.protocol.message.bl.other;

/**
 * The link a module is upgraded over, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum UpgradeLink {
    NONE(0);

    public final int value;

    UpgradeLink(int value) {
        this.value = value;
    }

    public static UpgradeLink from(int value) {
        for (UpgradeLink item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
