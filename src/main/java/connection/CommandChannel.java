/*
 * Forwards each DeviceConnection call to the static current DeviceLink, which DeviceLink.connect
 * sets on connecting and DeviceLink.disconnect clears. The writes, requests and notification
 * stream are deferred, so the link is looked up only at subscription and a missing or inactive
 * channel arrives as a stream error; setNotifyEnabled looks it up at once and throws.
 */
package connection;

import com.dorratec.device.internal.RetryPolicy;

import app.firmware.DeviceConnection;
import app.protocol.Frame;
import app.protocol.MessageBody;
import app.protocol.MessageHeader;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The channel wrapped (USB-framed) messages travel on: the BLE link connected last, with an
 * active flag of its own that debug mode switches.
 */
public class CommandChannel implements DeviceConnection {
    /**
     * Shared by every channel instance; volatile so a link set on one thread is seen by reads on
     * another.
     */
    public static volatile DeviceLink current;
    public DeviceListener listener;
    public boolean active = true;

    public static CommandChannel create() {
        return new CommandChannel();
    }

    /**
     * Throws IllegalStateException when this channel is inactive or no link is current.
     */
    public final DeviceConnection link() {
        DeviceLink link = current;
        if (!active || link == null) {
            throw new IllegalStateException("no command channel");
        }
        return link;
    }

    @Override
    public void connect() {
        // The link itself is connected by its Stabilizer, and becomes current when it connects.
    }

    @Override
    public void disconnect() {
        // Only marks this channel inactive; the current link stays connected and later calls
        // through link() fail.
        active = false;
    }

    @Override
    public <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Completable writeCommand(T message, RetryPolicy options) {
        return Completable.defer(() -> link().writeCommand(message, options));
    }

    @Override
    public <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Single<T> sendRequest(T message, RetryPolicy options) {
        return Single.defer(() -> link().sendRequest(message, options));
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        link().setNotifyEnabled(enabled);
    }

    @Override
    public Observable<byte[]> observeNotifications() {
        return Observable.defer(() -> link().observeNotifications());
    }

    @Override
    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }
}
