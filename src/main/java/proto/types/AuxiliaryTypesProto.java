package proto.types;

import com.google.protobuf.h0_2;

public final class AuxiliaryTypesProto {

  /**
   * The body is empty, so the registry passed in is untouched.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
