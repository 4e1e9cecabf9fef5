package proto.types;

import com.google.protobuf.h0_2;

public final class AdditionalTypesProto {

  /**
   * Registers nothing, since the method body is empty.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
