package proto.types;

import com.google.protobuf.h0_2;

public final class FractionProto {

  /**
   * The body is empty, so calling it leaves the registry unchanged.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
