package proto.types;

import com.google.protobuf.h0_2;

public final class TimeOfDayProto {

  /**
   * Does nothing: the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(h0_2 registry) {
  }
}
