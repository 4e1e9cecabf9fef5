/*
 * Protobuf lite read accessors for an optional retry delay Duration; hasRetryDelay tells whether
 * it is set.
 */
package errordetail;

import com.google.protobuf.Duration;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RetryInfoOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasRetryDelay();

  Duration getRetryDelay();
}
