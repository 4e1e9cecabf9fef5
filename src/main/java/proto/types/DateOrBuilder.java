package proto.types;

import com.google.protobuf.n1_2;

/**
 * Year, month and day are plain ints, and this interface validates none of them.
 */
public interface DateOrBuilder extends n1_2 {

  int getYear();

  int getMonth();

  int getDay();
}
