/*
 * Wraps one InteractiveClient for a single session: connect creates the client and opens its send
 * channel, and fetchPackets opens a receive channel on that same client. Both subscriptions
 * collect in one CompositeDisposable, which release clears. Callbacks go to a single
 * SocketListener, which may consume each received packet. Call connect before fetchPackets or any
 * send, since each of those does nothing while the client is null.
 */
package app.socket.interactive;

import com.dorratec.zysocket.udp.interactive.UdpInteractiveException;
import com.dorratec.zysocket.util.ErrorDispatcher;

import org.jetbrains.annotations.NotNull;
import client.InteractiveClient;
import client.ResultObserver;
import config.InteractiveOptions;
import io.reactivex.disposables.Disposable;
import packet.RawPacket;
import io.reactivex.schedulers.Schedulers;

public class InteractiveSession {

    /**
     * Holds the subscriptions of both channels so that release can dispose them together; clear
     * leaves the container usable for a later connect.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The one listener for connection, packet and error callbacks; every use checks it for null,
     * so it may be left unset.
     */
    public SocketListener observer;
    /**
     * Null until connect and again after release; the send and fetch methods do nothing while it
     * is null.
     */
    public InteractiveClient client;

    public InteractiveSession() {
    }

    public void sendText(String message) {
        if (client != null) {
            client.sendText(message);
        }
    }

    public void sendCommand(String command) {
        if (client != null) {
            client.sendCommand(command);
        }
    }

    public void sendPacket(RawPacket packet) {
        if (client != null) {
            client.sendPacket(packet);
        }
    }

    public void fetchPackets(int count) {
        if (client == null) {
            return;
        }
        // Callbacks are moved onto RxJava's io scheduler, so the listener's onInterceptMessage
        // runs on a background thread, not the caller's.
        client.openReceiveChannel(count, 0, -1, true)
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<RawPacket>() {
                    @Override
                    public void onNext(@NotNull RawPacket value) {
                        boolean consumed = false;
                        if (observer != null) {
                            consumed = observer.onInterceptMessage(value);
                        }

                        // A packet the listener consumed was sent back by the listener (as
                        // SocketManager's does); any other packet's text is sent back here.
                        if (!consumed && client != null) {
                            client.sendText(value.getText());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onInteractiveError(@NotNull UdpInteractiveException e) {
                        // Receive error codes are remapped before dispatch: 10401 becomes 10601,
                        // and a code outside the three listed cases, such as 10500, passes through
                        // unchanged.
                        int errorCode = e.getErrorCode();
                        int code;
                        switch (errorCode) {
                            case 10400:
                                code = 10600;
                                break;
                            case 10401:
                                code = 10601;
                                break;
                            case 10403:
                                code = 10602;
                                break;
                            default:
                                code = errorCode;
                        }
                        // The remapped code and the current listener go to
                        // ErrorDispatcher.dispatch, together with a fixed message string.
                        ErrorDispatcher.dispatch("接收数据异常", e, code, observer);
                    }
                });
    }

    public void connect() {
        // Each call builds a new client with a new InteractiveOptions, replacing any client from
        // an earlier connect.
        client = new InteractiveClient();
        client.setOptions(new InteractiveOptions());
        client.openSendChannel().subscribe(new ResultObserver<RawPacket>() {
            @Override
            public void onNext(@NotNull RawPacket value) {
                if (observer != null) {
                    // Each value from the send channel is reported to the listener as onConnected.
                    observer.onConnected();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onInteractiveError(@NotNull UdpInteractiveException e) {
                int errorCode = e.getErrorCode();
                int code;
                // Send errors use their own table: 10300 becomes 10500, 10302 becomes 10502, and
                // any other code is passed on as is.
                switch (errorCode) {
                    case 10300:
                        code = 10500;
                        break;
                    case 10301:
                        code = 10501;
                        break;
                    case 10302:
                        code = 10502;
                        break;
                    default:
                        code = errorCode;
                }
                ErrorDispatcher.dispatch("发送数据异常", e, code, observer);
            }
        });
    }

    public void setListener(SocketListener listener) {
        this.observer = listener;
    }

    /**
     * Subscriptions are disposed before the listener is detached, so the channels stop calling
     * into the old listener. The client is then dropped, and sends are ignored until connect runs
     * again.
     */
    public void release() {
        disposables.clear();
        setListener(null);
        if (client != null) {
            client = null;
        }
    }
}
