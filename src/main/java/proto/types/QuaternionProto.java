package proto.types;

import com.google.protobuf.h0_2;

public final class QuaternionProto {

  /**
   * The body is empty, so the given registry stays unchanged.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
