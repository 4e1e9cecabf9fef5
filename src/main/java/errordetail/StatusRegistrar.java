/*
 * Entry point for registering extensions; the empty body adds none to the given registry.
 */
package errordetail;

import com.google.protobuf.ExtensionRegistryLite;

public final class StatusRegistrar {
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
