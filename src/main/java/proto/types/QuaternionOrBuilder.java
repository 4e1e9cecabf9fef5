/*
 * Read accessors for the four double components x, y, z and w.
 */
package proto.types;

import com.google.protobuf.MessageLiteOrBuilder;

public interface QuaternionOrBuilder extends MessageLiteOrBuilder {

  double getX();

  double getY();

  double getZ();

  double getW();
}
