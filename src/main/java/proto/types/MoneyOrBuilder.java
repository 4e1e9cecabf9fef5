/*
 * Reads an amount as whole units plus nanos, and its currency code as a String or as UTF-8 bytes.
 */
package proto.types;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MoneyOrBuilder extends MessageLiteOrBuilder {

  String getCurrencyCode();

  ByteString
      getCurrencyCodeBytes();

  long getUnits();

  int getNanos();
}
