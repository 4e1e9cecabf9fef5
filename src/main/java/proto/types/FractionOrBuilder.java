/*
 * Read accessors for a fraction stored as a long numerator and denominator.
 */
package proto.types;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FractionOrBuilder extends MessageLiteOrBuilder {

  long getNumerator();

  long getDenominator();
}
