package client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.zysocket.udp.interactive.UdpInteractiveException;

import config.InteractiveOptions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import packet.RawPacket;

/**
 * A UDP endpoint of the remote link. The receive channel listens on a port and emits each
 * datagram; the send channel emits each packet once it went out (from the receive channel's
 * socket when one is open, so the peer sees that port). Each received datagram is acknowledged
 * by its text; the same datagram again straight after from that address (a resend) is not
 * emitted, until that address is forgotten.
 */
public class InteractiveClient {
    public static final int ERROR_SEND = 10300;
    public static final int ERROR_SEND_CLOSED = 10301;
    public static final int ERROR_RECEIVE_BIND = 10400;
    public static final int ERROR_RECEIVE = 10401;
    public static final int ERROR_UNKNOWN = -1;

    public InteractiveOptions options = new InteractiveOptions();
    public final PublishSubject<RawPacket> sent = PublishSubject.create();
    private final PublishSubject<Throwable> sendFailures = PublishSubject.create();
    public final Map<String, String> acknowledged = new ConcurrentHashMap<>();
    @Nullable
    public volatile DatagramSocket socket;
    @Nullable
    public volatile String lastAddress;

    public void setOptions(InteractiveOptions options) {
        this.options = options;
    }

    public Observable<RawPacket> openSendChannel() {
        return sent.mergeWith(sendFailures.flatMap(e -> Observable.<RawPacket>error(e)));
    }

    /**
     * Listens on the port until disposed. A port that cannot be bound fails the channel at once.
     *
     * @param port    local port
     * @param timeout ms to wait for the first datagram, 0 waits for ever
     * @param count   datagrams to take before completing, -1 takes all
     * @param repeat  keep listening after a read fails
     */
    public Observable<RawPacket> openReceiveChannel(int port, int timeout, int count, boolean repeat) {
        return Observable.create(emitter -> {
            DatagramSocket s;
            try {
                s = new DatagramSocket(port);
                s.setSoTimeout(options.readTimeoutMs);
            } catch (IOException e) {
                emitter.onError(new UdpInteractiveException(e, null, ERROR_RECEIVE_BIND));
                return;
            }
            socket = s;
            emitter.setCancellable(() -> close(s));
            Thread reader = new Thread(() -> {
                long start = System.currentTimeMillis();
                int taken = 0;
                byte[] buffer = new byte[options.bufferSize];
                while (!emitter.isDisposed() && !s.isClosed() && (count < 0 || taken < count)) {
                    DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                    try {
                        s.receive(datagram);
                    } catch (SocketTimeoutException e) {
                        if (timeout > 0 && taken == 0 && System.currentTimeMillis() - start > timeout) {
                            emitter.onError(new UdpInteractiveException(e, null, ERROR_RECEIVE));
                            return;
                        }
                        continue;
                    } catch (IOException e) {
                        if (s.isClosed() || emitter.isDisposed()) {
                            break;
                        }
                        if (!repeat) {
                            emitter.onError(new UdpInteractiveException(e, null, ERROR_RECEIVE));
                            return;
                        }
                        continue;
                    }
                    RawPacket raw = new RawPacket();
                    raw.address = datagram.getAddress().getHostAddress();
                    raw.port = datagram.getPort();
                    raw.data = Arrays.copyOf(datagram.getData(), datagram.getLength());
                    lastAddress = raw.address;
                    if (raw.getText().equals(acknowledged.get(raw.address))) {
                        continue;
                    }
                    taken++;
                    emitter.onNext(raw);
                }
                emitter.onComplete();
            }, "udp-" + port);
            reader.setDaemon(true);
            reader.start();
        });
    }

    public void sendPacket(@NonNull RawPacket packet) {
        DatagramSocket s = socket;
        try {
            if (s == null || s.isClosed()) {
                try (DatagramSocket own = new DatagramSocket()) {
                    send(own, packet);
                }
            } else {
                send(s, packet);
            }
            sent.onNext(packet);
        } catch (IOException e) {
            sendFailures.onNext(new UdpInteractiveException(e, packet, ERROR_SEND));
        }
    }

    private static void send(DatagramSocket s, RawPacket packet) throws IOException {
        byte[] data = packet.getData();
        s.send(new DatagramPacket(data, data.length, InetAddress.getByName(packet.getAddress()), packet.getPort()));
    }

    /**
     * Acknowledges a datagram of the last sender by its text: a resend of it is not emitted.
     */
    public void sendText(String text) {
        String address = lastAddress;
        if (address != null) {
            acknowledged.put(address, text);
        }
    }

    /**
     * Forgets an address: its acknowledgements go.
     */
    public void sendCommand(String address) {
        acknowledged.remove(address);
    }

    private void close(DatagramSocket s) {
        if (socket == s) {
            socket = null;
        }
        s.close();
    }
}
