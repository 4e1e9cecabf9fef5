package proto.types;

import com.google.protobuf.ByteString;
import com.google.protobuf.n1_2;

public interface MoneyOrBuilder extends n1_2 {

  String getCurrencyCode();

  ByteString
      getCurrencyCodeBytes();

  /**
   * The amount is units plus nanos billionths: units 1, nanos 500000000 gives 1.5.
   */
  long getUnits();

  int getNanos();
}
