package com.dorratec.protocol.message.bl.file;

/**
 * Files the stabilizer keeps: the SUPPORT capability file, the module list, and path shots and points.
 */
public enum FileType {
    SUPPORT,
    MODULES,
    PATHSHOT,
    PATHPOINT;

    /**
     * The code is the constant's position; any other code gives SUPPORT.
     */
    public static FileType from(int code) {
        FileType[] all = values();
        return code >= 0 && code < all.length ? all[code] : SUPPORT;
    }
}
