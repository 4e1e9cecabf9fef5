/*
 * Protobuf lite read accessors for a locale and a message string, each also readable as
 * ByteString.
 */
package errordetail;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LocalizedMessageOrBuilder extends
    MessageLiteOrBuilder {

  String getLocale();

  ByteString
      getLocaleBytes();

  String getMessage();

  ByteString
      getMessageBytes();
}
