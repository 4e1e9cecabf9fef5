package proto.types;

import com.google.protobuf.h0_2;

public final class MoneyProto {

  /**
   * The body is empty, so no extensions are added to the registry.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
