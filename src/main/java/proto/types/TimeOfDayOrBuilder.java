package proto.types;

import com.google.protobuf.n1_2;

public interface TimeOfDayOrBuilder extends n1_2 {

  /**
   * Each part is a separate int, and nothing here checks its range.
   */
  int getHours();

  int getMinutes();

  int getSeconds();

  int getNanos();
}
