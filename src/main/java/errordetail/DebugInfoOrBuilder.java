/*
 * Protobuf lite read accessors for a message with repeated stack entry strings and one detail
 * string. Each entry can be read as a whole list, by index, or as ByteString.
 */
package errordetail;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DebugInfoOrBuilder extends
    MessageLiteOrBuilder {

  List<String>
      getStackEntriesList();

  int getStackEntriesCount();

  String getStackEntries(int index);

  ByteString
      getStackEntriesBytes(int index);

  String getDetail();

  ByteString
      getDetailBytes();
}
