package app.proto;

import com.google.protobuf.h0_2;

public final class ProtoWriter {

    /**
     * Returns without touching the writer, so calls leave its output unchanged.
     */
    public static void write(h0_2 writer) {
    }
}
