package proto.types;

import com.google.protobuf.h0_2;

public final class DateProto {

  /**
   * The body is empty, so calling it registers nothing at all.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
