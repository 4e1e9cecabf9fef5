package proto.types;

import com.google.protobuf.ByteString;
import com.google.protobuf.n1_2;

public interface VersionInfoOrBuilder extends n1_2 {

  /**
   * Each string getter has a ByteString twin that exposes the same field as bytes.
   */
  String getId();

  ByteString
      getIdBytes();

  String getVersion();

  ByteString
      getVersionBytes();
}
