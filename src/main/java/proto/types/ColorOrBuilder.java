/*
 * Read accessors for float color channels; hasAlpha tells whether the wrapped alpha value is set.
 */
package proto.types;

import com.google.protobuf.FloatValue;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ColorOrBuilder extends MessageLiteOrBuilder {

  float getRed();

  float getGreen();

  float getBlue();

  boolean hasAlpha();

  FloatValue getAlpha();
}
