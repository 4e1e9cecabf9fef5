/*
 * Read accessors for a date held as separate year, month and day integers.
 */
package proto.types;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DateOrBuilder extends MessageLiteOrBuilder {

  int getYear();

  int getMonth();

  int getDay();
}
