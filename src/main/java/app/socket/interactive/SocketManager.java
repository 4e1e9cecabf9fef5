/*
 * Drives a socket client and reports to a ListenerRegistry. start opens the client's send channel
 * and then its receive channel. Each channel sets a started flag when it subscribes and a
 * completed flag when it completes, and listeners get onStart or onFinish once both channels reach
 * that step. startSession instead runs a separate InteractiveSession whose listener relays into
 * the same registry.
 */
package app.socket.interactive;

import androidx.annotation.Nullable;

import com.dorratec.zysocket.udp.interactive.UdpInteractiveException;

import org.jetbrains.annotations.NotNull;
import client.InteractiveClient;
import client.ResultObserver;
import config.InteractiveOptions;
import io.reactivex.disposables.Disposable;
import packet.RawPacket;

import java.util.Arrays;

public class SocketManager {
    public final ListenerRegistry listeners = new ListenerRegistry();
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public InteractiveClient client;
    public InteractiveSession session;
    /**
     * One byte per channel, index 0 for the send channel and 1 for the receive channel; a byte
     * becomes 1 once that channel has subscribed.
     */
    public final byte[] startedFlags = new byte[2];
    /**
     * Same layout as startedFlags, set as each channel completes.
     */
    public final byte[] completedFlags = new byte[2];

    public SocketManager() {

    }

    public static SocketManager create() {
        SocketManager manager = new SocketManager();
        return manager;
    }

    /**
     * Text goes out through each of the direct client and the session that exists; if neither
     * exists, nothing is sent.
     */
    public void sendText(String message) {
        if (client != null) {
            client.sendText(message);
        }
        if (session != null) {
            session.sendText(message);
        }
    }

    public void sendCommand(String command) {
        if (client != null) {
            client.sendCommand(command);
        }
        if (session != null) {
            session.sendCommand(command);
        }
    }

    /**
     * Shares this manager's lock with sendPacketToSession, so the two never run at the same time.
     */
    public synchronized void sendPacket(RawPacket packet) {
        if (client == null) {
            return;
        }
        client.sendPacket(packet);
    }

    public synchronized void sendPacketToSession(RawPacket packet) {
        if (session == null) {
            return;
        }
        session.sendPacket(packet);
    }

    /**
     * The listener is set before connect and fetchPackets, so callbacks that arrive early are
     * forwarded too. Messages that reach it are echoed through sendText and always
     * reported as consumed.
     */
    public void startSession(int count) {
        // The earlier session is released first, so its subscriptions stop and it no longer calls
        // into the registry.
        if (session != null) {
            session.release();
        }
        session = new InteractiveSession();
        session.setListener(new SocketListener() {
            @Override
            public void onError(@Nullable String message, @Nullable Throwable throwable, int code) {
                listeners.logErrors(message, throwable, code);
            }

            @Override
            public boolean onInterceptMessage(RawPacket message) {
                // The text is echoed through this manager's sendText, which also reaches the
                // direct client if one is open, before registry dispatch.
                sendText(message.getText());
                listeners.dispatchMessage(message);
                return true;
            }

            @Override
            public void onConnected() {
                listeners.notifyReady();
            }
        });
        session.connect();
        session.fetchPackets(count);
    }

    public final void setCompletedFlag(int idx) {
        completedFlags[idx] = 1;
        int sum = completedFlags[0] + completedFlags[1];
        // Fires only when both bytes are 1. Completing index 0 alone gives a sum of 1 and nothing
        // happens; completing index 1 afterwards gives 2, and onFinish goes out. The flags stay
        // set until reset.
        if (sum == 2) {
            listeners.notifyFinished();
        }
    }

    public final void setStartedFlag(int idx) {
        startedFlags[idx] = 1;
        int sum = startedFlags[0] + startedFlags[1];
        // The same rule applies to starts: onStart goes out when the second channel subscribes,
        // whichever one that is.
        if (sum == 2) {
            listeners.notifyStart();
        }
    }

    public final void subscribeRecords(int count) {
        if (client == null) {
            return;
        }
        client.openReceiveChannel(count, 0, -1, true).subscribe(new ResultObserver<RawPacket>() {
            @Override
            public void onNext(@NotNull RawPacket value) {
                // Worker listeners see the packet before its text is echoed back, and the echo
                // happens whether or not one of them consumed it.
                listeners.dispatchMessageWorker(value);
                sendText(value.getText());
            }

            @Override
            public void onComplete() {
                setCompletedFlag(1);
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                disposables.add(d);
                setStartedFlag(1);
            }

            @Override
            public void onInteractiveError(@NotNull UdpInteractiveException e) {
                int code = e.getErrorCode();
                listeners.logErrors("接收数据异常", e, code);
            }
        });
    }

    public final void subscribeStatus() {
        // Creates the client that subscribeRecords needs, replacing any earlier one.
        client = new InteractiveClient();
        client.setOptions(new InteractiveOptions());
        client.openSendChannel().subscribe(new ResultObserver<RawPacket>() {
            @Override
            public void onNext(@NotNull RawPacket value) {
                // Each value on the send channel is announced through notifyIdle, which calls
                // onDisconnected on the listeners.
                listeners.notifyIdle();
            }

            @Override
            public void onComplete() {
                setCompletedFlag(0);
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                disposables.add(d);
                setStartedFlag(0);
            }

            @Override
            public void onInteractiveError(@NotNull UdpInteractiveException e) {
                int errorCode = e.getErrorCode();
                listeners.logErrors("发送数据异常", e, errorCode);
            }
        });
    }

    public void start(int count) {
        // Order matters: subscribeStatus creates the client, and subscribeRecords returns early
        // without one.
        subscribeStatus();
        subscribeRecords(count);
    }

    public void stop() {
        reset();
        clearThreadSafeListeners();
        clearListeners();
    }

    public void addListener(SocketListener listener) {
        listeners.addListener(listener);
    }

    public void addThreadSafeListener(SocketListener listener) {
        listeners.addThreadSafeListener(listener);
    }

    public void clearListeners() {
        listeners.clearListeners();
    }

    public void clearThreadSafeListeners() {
        listeners.clearThreadSafeListeners();
    }

    public void removeListener(SocketListener listener) {
        listeners.removeListener(listener);
    }

    public void removeThreadSafeListener(SocketListener listener) {
        listeners.removeThreadSafeListener(listener);
    }

    public void reset() {
        disposables.clear();
        if (session != null) {
            session.release();
        }
        if (client != null) {
            client = null;
        }
        // Zeroed flags let a later start fire onStart and onFinish again.
        Arrays.fill(startedFlags, (byte) 0);
        Arrays.fill(completedFlags, (byte) 0);
    }
}
