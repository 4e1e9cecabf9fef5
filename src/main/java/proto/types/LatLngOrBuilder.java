package proto.types;

import com.google.protobuf.n1_2;

/**
 * Plain doubles, and this interface enforces no latitude or longitude range.
 */
public interface LatLngOrBuilder extends n1_2 {

  double getLatitude();

  double getLongitude();
}
