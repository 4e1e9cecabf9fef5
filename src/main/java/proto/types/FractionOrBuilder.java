package proto.types;

import com.google.protobuf.n1_2;

public interface FractionOrBuilder extends n1_2 {

  long getNumerator();

  /**
   * Callers must check for a zero denominator before dividing numerator by it.
   */
  long getDenominator();
}
