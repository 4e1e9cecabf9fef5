/*
 * Read accessors for a time of day as hours, minutes, seconds and nanos.
 */
package proto.types;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TimeOfDayOrBuilder extends MessageLiteOrBuilder {

  int getHours();

  int getMinutes();

  int getSeconds();

  int getNanos();
}
