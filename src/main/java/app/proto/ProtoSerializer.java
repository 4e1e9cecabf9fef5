/*
 * Offers a static write entry point that takes a protobuf extension registry; its body is empty.
 */
package app.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoSerializer {
    public static void write(ExtensionRegistryLite writer) {}
}
