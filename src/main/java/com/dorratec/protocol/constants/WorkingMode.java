package com.dorratec.protocol.constants;

/**
 * Gimbal working modes (lock, pan follow, follow) as the working-mode register and the SUPPORT file's "gimbalMode" give them.
 */
public enum WorkingMode {
    L(0),
    PF(1),
    F(2),
    POV(3),
    GO(4),
    THREE_DIMENSION(5);

    public final int code;

    WorkingMode(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives L.
     */
    public static WorkingMode from(int code) {
        for (WorkingMode item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return L;
    }
}
