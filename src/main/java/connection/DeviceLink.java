package connection;

import com.dorratec.device.internal.CharacteristicWriter;
import com.dorratec.device.internal.RetryPolicy;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import app.firmware.BleUuids;
import app.firmware.DeviceConnection;
import app.framing.FrameBuffer;
import app.protocol.ExecuteFunctionEvent;
import app.protocol.Frame;
import app.protocol.MessageBody;
import app.protocol.MessageHeader;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The BLE link to one gimbal: writes encoded messages to the write characteristic, feeds the
 * notify characteristic's bytes to the frame parser, answers a request with the first frame its
 * message parses, and hands function events to the listener.
 */
public class DeviceLink implements DeviceConnection {
    public final RxBleDevice device;
    public final boolean autoConnect;
    public final BehaviorSubject<RxBleConnection> connection = BehaviorSubject.create();
    public final PublishSubject<byte[]> notifications = PublishSubject.create();
    public final PublishSubject<byte[]> frames = PublishSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Runnable onConnected;
    public byte[] key;
    public FrameBuffer parser;
    public DeviceListener listener;
    public boolean notifyEnabled = true;
    public boolean active = true;

    public DeviceLink(RxBleDevice device, boolean autoConnect) {
        this.device = device;
        this.autoConnect = autoConnect;
    }

    public void setOnConnected(Runnable onConnected) {
        this.onConnected = onConnected;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setParser(FrameBuffer parser) {
        this.parser = parser;
        parser.setListener(this::onFrame);
    }

    public Observable<RxBleConnection.RxBleConnectionState> disconnectionEvent() {
        return device.observeConnectionStateChanges()
                .filter(state -> state == RxBleConnection.RxBleConnectionState.DISCONNECTED);
    }

    public String getAddress() {
        return device.getMacAddress();
    }

    @Override
    public void connect() {
        disposables.add(device.establishConnection(autoConnect)
                .doOnNext(rxConnection -> {
                    connection.onNext(rxConnection);
                    CommandChannel.current = this;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                })
                .flatMap(rxConnection -> rxConnection.setupNotification(BleUuids.NOTIFY_CHARACTERISTIC_UUID))
                .doOnNext(stream -> onNotificationsReady())
                .flatMap(stream -> stream)
                .subscribe(this::onBytes, error -> disconnect()));
    }

    /**
     * With the notify characteristic on, the device can answer: the listener hears it is ready.
     */
    public void onNotificationsReady() {
        DeviceListener listener = this.listener;
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void disconnect() {
        disposables.clear();
        if (CommandChannel.current == this) {
            CommandChannel.current = null;
        }
    }

    /**
     * An unasked event comes whole in one notification, as observeKeyEvents reads the key
     * notifications: a function event goes to the listener and not to the parser, whose layout
     * (7-byte serial frames on most models) it does not follow.
     */
    public void onBytes(byte[] bytes) {
        if (notifyEnabled) {
            notifications.onNext(bytes);
        }
        if (dispatchEvent(bytes)) {
            return;
        }
        if (parser != null) {
            parser.feed(bytes);
        }
    }

    public boolean dispatchEvent(byte[] frame) {
        ExecuteFunctionEvent event = new ExecuteFunctionEvent();
        DeviceListener listener = this.listener;
        if (listener != null && event.parse(frame)) {
            listener.onFrame(event);
            return true;
        }
        return false;
    }

    public void onFrame(byte[] frame) {
        frames.onNext(frame);
        dispatchEvent(frame);
    }

    @Override
    public <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Completable writeCommand(T message, RetryPolicy options) {
        // An inactive link sends nothing.
        if (!active) {
            return Completable.error(new IllegalStateException("link inactive"));
        }
        return CharacteristicWriter.writeAsync(connection.firstOrError(), BleUuids.WRITE_CHARACTERISTIC_UUID, message.toBytes())
                .ignoreElement();
    }

    @Override
    public <T extends MessageBody<? extends MessageHeader, ? extends Frame>> Single<T> sendRequest(T message, RetryPolicy options) {
        // The reply is listened for before the write, so a fast answer is not missed. A frame is
        // the reply when the message accepts it as its own (parseFrom: same code or id); it is
        // then decoded into the message.
        return Single.defer(() -> {
            ConnectableObservable<T> reply = frames.filter(frame -> message.parseFrom(frame) && message.parse(frame))
                    .map(frame -> message).take(1).replay();
            Disposable listening = reply.connect();
            return writeCommand(message, options).andThen(reply.firstOrError()).doFinally(listening::dispose);
        }).timeout(options.timeout, options.unit).retry(options.retries);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    @Override
    public Observable<byte[]> observeNotifications() {
        return notifications;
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
