package proto.types;

import com.google.protobuf.h0_2;

public final class LatLngProto {

  /**
   * Does nothing: the registry argument is left as it was.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
