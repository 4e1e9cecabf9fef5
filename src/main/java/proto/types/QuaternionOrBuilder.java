package proto.types;

import com.google.protobuf.n1_2;

/**
 * The four components are plain doubles, and no normalisation is enforced here.
 */
public interface QuaternionOrBuilder extends n1_2 {

  double getX();

  double getY();

  double getZ();

  double getW();
}
