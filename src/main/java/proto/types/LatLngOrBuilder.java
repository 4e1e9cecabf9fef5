/*
 * Read accessors for a coordinate pair held as double latitude and longitude.
 */
package proto.types;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LatLngOrBuilder extends MessageLiteOrBuilder {

  double getLatitude();

  double getLongitude();
}
