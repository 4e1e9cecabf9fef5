/*
 * Protobuf lite read accessors for a status: an integer code, a message string or its bytes, and a
 * list of Any details.
 */
package errordetail;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface StatusOrBuilder extends
    MessageLiteOrBuilder {

  int getCode();

  String getMessage();

  ByteString
      getMessageBytes();

  List<Any>
      getDetailsList();

  Any getDetails(int index);

  int getDetailsCount();
}
