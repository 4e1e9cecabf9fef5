package app.firmware;

import com.dorratec.device.internal.RetryPolicy;

import java.util.concurrent.TimeUnit;

import app.protocol.MessageBody;

import io.reactivex.Observable;

/**
 * Sends messages as they are built (their ids untouched) on a device connection, with callbacks:
 * a message sent without waiting succeeds once written, one that waits succeeds with its reply.
 * What the device sends back unasked is read from {@link #observeNotifications()}.
 */
public class DeviceClient {
    /** A reply is waited for 2 s, as for the device's other requests; the caller does its own resends. */
    public static final RetryPolicy POLICY = new RetryPolicy(2, TimeUnit.SECONDS, 0);

    public final DeviceConnection connection;

    public DeviceClient(DeviceConnection connection) {
        this.connection = connection;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends MessageBody> void send(T message, boolean expectResponse, Callback<T> callback) {
        if (expectResponse) {
            ((io.reactivex.Single<T>) connection.sendRequest((MessageBody) message, POLICY))
                    .subscribe(callback::onSuccess, callback::onError);
        } else {
            connection.writeCommand((MessageBody) message, POLICY)
                    .subscribe(() -> callback.onSuccess(message), callback::onError);
        }
    }

    public Observable<byte[]> observeNotifications() {
        return connection.observeNotifications();
    }

    public interface Callback<T> {
        void onError(Throwable throwable);

        void onSuccess(T response);
    }
}
