/*
 * Holds a registerAllExtensions hook whose empty body adds nothing to the given registry.
 */
package proto.types;

import com.google.protobuf.ExtensionRegistryLite;

public final class ColorProto {

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
