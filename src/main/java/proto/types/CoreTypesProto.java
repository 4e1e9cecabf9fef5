package proto.types;

import com.google.protobuf.h0_2;

public final class CoreTypesProto {

  /**
   * The body is empty, so the given registry is left unchanged.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
