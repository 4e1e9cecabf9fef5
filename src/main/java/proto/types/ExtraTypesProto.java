package proto.types;

import com.google.protobuf.h0_2;

public final class ExtraTypesProto {

  /**
   * No extensions are registered. The given registry stays exactly as passed.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
