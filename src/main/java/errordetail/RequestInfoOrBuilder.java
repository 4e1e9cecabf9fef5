/*
 * Protobuf lite read accessors for a request id and a serving data string, each also readable as
 * ByteString.
 */
package errordetail;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RequestInfoOrBuilder extends
    MessageLiteOrBuilder {

  String getRequestId();

  ByteString
      getRequestIdBytes();

  String getServingData();

  ByteString
      getServingDataBytes();
}
