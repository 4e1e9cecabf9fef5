/*
 * Read accessors for an id and a version, each as a String or as its UTF-8 bytes.
 */
package proto.types;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VersionInfoOrBuilder extends MessageLiteOrBuilder {

  String getId();

  ByteString
      getIdBytes();

  String getVersion();

  ByteString
      getVersionBytes();
}
