package proto.types;

import com.google.protobuf.FloatValue;
import com.google.protobuf.n1_2;

public interface ColorOrBuilder extends n1_2 {

  /**
   * Colour components are plain floats, and this interface checks no range.
   */
  float getRed();

  float getGreen();

  float getBlue();

  /**
   * Check hasAlpha before relying on getAlpha, since alpha may be unset.
   */
  boolean hasAlpha();

  FloatValue getAlpha();
}
