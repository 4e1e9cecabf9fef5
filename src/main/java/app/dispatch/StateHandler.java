/*
 * Builds on BaseSocketHub, whose requestQueue, callbackDispatcher, connections map and per-address
 * port map it uses. startServing must run first, since it installs the dispatch listener,
 * registers the receiver and binds the local port. Incoming datagrams go from receiver to
 * callbackDispatcher to the listener built in listen. Outgoing packets all pass through sendTo,
 * which needs a recorded port for the address. Pending connect requests live in requests and
 * paired peers in connections; both are written from the receive path and from replyConnect.
 */
package app.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.MessageListener;
import callback.PortResponseCallback;
import callback.ResponseCallback;
import callback.SessionConfig;

import com.dorratec.proto.ZYEnumDefine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.Logger;

import message.DeviceInfo;
import message.EventMessage;
import message.Packet1Payload;
import model.StatusMessage;

import app.packet.CommandPacket;
import app.socket.interactive.SocketListener;

import packet.Packet1;
import packet.Packet5;
import packet.RawPacket;

import peer.PeerInfo;
import peer.PeerListener;

import state.StateCallback;

/**
 * Server side of the remote link: a socket hub on {@link PortConfig#PORT_SERVER}, served from
 * startServing on. Each datagram that is no repeat (DuplicateFilter) and that no waiting request
 * takes is dispatched by type: connect packets drive pairing (a request only between
 * startDiscovery and stopDiscovery, or while a peer is paired, so that it is refused), events go
 * to the state callback (paired peers only) and the message listener, heartbeats keep a pairing
 * alive. The port each peer sent from is where answers go.
 */
public class StateHandler extends BaseSocketHub {
    /**
     * The port asked for at construction; port may change once startServing binds the socket.
     */
    public final int localPort;
    /**
     * Connect requests awaiting an answer, keyed by sender address; replyConnect removes the entry
     * and pairs with its device info.
     */
    public final Map<String, DeviceInfo> requests = new ConcurrentHashMap<>();
    @Nullable
    public volatile PeerInfo peerInfo;
    @Nullable
    public volatile MessageListener messageListener;
    @Nullable
    public SessionConfig sessionConfig;
    @Nullable
    public volatile StateCallback stateCallback;
    @Nullable
    public PeerListener peerListener;
    /**
     * Gates incoming connect requests: while false and no peer is paired, handleState drops them.
     */
    public volatile boolean discovering;
    /**
     * Keeps startServing from running twice; stopClient and clear reset it.
     */
    public volatile boolean serving;

    /** Takes every datagram the waiting requests leave. */
    public final SocketListener receiver = new SocketListener() {
        @Override
        public boolean onInterceptMessageWorker(@NonNull RawPacket message) {
            // A datagram that a waiting request accepts is consumed here and is never dispatched.
            if (callbackDispatcher.manager.intercept(message)) {
                return true;
            }
            // Recording the sender's port before dispatch lets sendTo answer this very packet at
            // the port it came from.
            putPort(message.getAddress(), message.getPort());
            callbackDispatcher.dispatch(message);
            return true;
        }

        @Override
        public void onError(String message, Throwable throwable, int code) {
            Logger.warn("remote socket %s: %s (%s)", localPort, message, code);
        }
    };

    public StateHandler(Context context) {
        this(context, PortConfig.PORT_SERVER);
    }

    protected StateHandler(Context context, int localPort) {
        super(context);
        this.localPort = localPort;
        // Until startServing binds the socket, port is the requested one.
        this.port = localPort;
    }

    /**
     * Routes the decoded packets; set again on each start since clear drops it.
     */
    private void listen() {
        callbackDispatcher.setListener(new MessageListener() {
            @Override
            public void onEvent(MessageEnvelope envelope) {
                // Copied into a local so a concurrent clear, which nulls the field, cannot cause a
                // null call between the check and the call.
                StateCallback callback = stateCallback;
                // Only paired addresses reach the state callback; the message listener below hears
                // every sender.
                if (callback != null && isConnected(envelope.getTopic())) {
                    callback.onState(envelope);
                }
                MessageListener listener = messageListener;
                if (listener != null) {
                    listener.onEvent(envelope);
                }
            }

            @Override
            public void onStateInfo(MessageEnvelope envelope) {
                // State info takes the same route as an event.
                onEvent(envelope);
            }

            @Override
            public void onDeviceInfo(MessageEnvelope envelope) {
                MessageListener listener = messageListener;
                if (listener != null) {
                    listener.onDeviceInfo(envelope);
                }
            }

            @Override
            public void onConnect(MessageEnvelope envelope) {
                handleState(envelope, false);
            }

            @Override
            public void onHeartbeat(MessageEnvelope envelope) {
                // Each heartbeat refreshes the sender's pairing before the listener hears it.
                refreshHeartbeat(envelope.getTopic());
                MessageListener listener = messageListener;
                if (listener != null) {
                    listener.onHeartbeat(envelope);
                }
            }
        });
    }

    @Override
    public synchronized void startServing() {
        if (serving) {
            return;
        }
        serving = true;
        listen();
        // Removing first keeps a restart after stopClient from registering the receiver a second
        // time.
        requestQueue.removeListener(receiver);
        requestQueue.addListener(receiver);
        requestQueue.start(localPort);
        // Once a socket exists, port takes its actual local port, the one peers see; with no
        // socket the earlier value stays.
        java.net.DatagramSocket bound = requestQueue.client == null ? null : requestQueue.client.socket;
        if (bound != null) {
            port = bound.getLocalPort();
        }
    }

    /**
     * A pairing step of a peer: no action is a connect request; agree pairs, cancel withdraws the
     * request, anything else unpairs. A step that timed out goes to the pairing listener as such.
     */
    public void handleState(@NonNull MessageEnvelope<Packet1Payload, Packet1> envelope, boolean timedOut) {
        Packet1Payload payload = envelope.getParser().getData();
        String address = envelope.getTopic();
        ZYEnumDefine.ConnectAction action = payload.getAction();
        // Read once so the whole step uses the same listener even if updatePeerInfo swaps it
        // meanwhile.
        PeerInfo listener = peerInfo;
        // A timed-out step changes neither requests nor connections.
        if (timedOut) {
            if (listener != null) {
                listener.onActionTimeout(envelope, action);
            }
            return;
        }
        // A packet without device info still records the peer, with an empty DeviceInfo.
        DeviceInfo device = payload.getDeviceInfo() == null ? new DeviceInfo() : payload.getDeviceInfo();
        if (action == null) {
            // Example: with discovery stopped and no paired peer, a request is dropped unheard;
            // with one paired peer it is kept so the listener can refuse it.
            if (!discovering && connections.isEmpty()) {
                return;
            }
            // A repeat request from the same address replaces the earlier device info.
            requests.put(address, device);
            if (listener != null) {
                listener.onConnectRequest(envelope);
            }
            return;
        }
        switch (action) {
            case ConnectActionAgree:
                // The peer agreeing is how this side's own connect request ends in a pairing; an
                // existing Connection for the address is replaced, which restarts its heartbeat
                // clock.
                connections.put(address, new Connection(device));
                if (listener != null) {
                    listener.onConnectAgreeReply(envelope);
                }
                break;
            case ConnectActionCanecl:
                requests.remove(address);
                if (listener != null) {
                    listener.onConnectCancel(envelope);
                }
                break;
            default:
                // Any other action both drops a pending request and unpairs the address.
                requests.remove(address);
                closeConnection(address);
                if (listener != null) {
                    listener.onDisconnect(envelope);
                }
                break;
        }
    }

    /**
     * Agree pairs the requesting peer; reject and disconnect drop it. The answer carries this
     * device's info.
     */
    @Override
    public void replyConnect(@NonNull String address, @NonNull ZYEnumDefine.ConnectAction action, @Nullable String reason) {
        // Removed whatever the action, so each request is answered once; an agree with no stored
        // request still pairs, with an empty DeviceInfo.
        DeviceInfo peer = requests.remove(address);
        if (action == ZYEnumDefine.ConnectAction.ConnectActionAgree) {
            connections.put(address, new Connection(peer != null ? peer : new DeviceInfo()));
        } else {
            Connection connection = connections.remove(address);
            if (connection != null) {
                // Closing makes any holder of this Connection see it expired at once.
                connection.close();
            }
        }
        Packet1 packet = buildConnectMessage(RemoteUtils.buildDeviceInfo(context), action);
        packet.getData().setReason(reason);
        // Sent only if a port is known for the address; see sendTo.
        sendTo(address, packet.encode());
    }

    @Override
    public void setCallback(@Nullable PeerListener config) {
        peerListener = config;
    }

    @Override
    public void clear() {
        // Closes the paired connections before the hub itself is cleared.
        closeAll();
        super.clear();
        // Resetting serving lets a later startServing run again; the listeners dropped below must
        // be set anew, while listen reinstalls the dispatch listener on its own.
        serving = false;
        discovering = false;
        requests.clear();
        peerInfo = null;
        messageListener = null;
        stateCallback = null;
    }

    @Override
    public void sendMessage(@NonNull String address, @NonNull StatusMessage message, @Nullable SessionConfig config) {
        sendTo(address, message.toBytes());
    }

    @Override
    public void setSessionConfig(@Nullable SessionConfig config) {
        sessionConfig = config;
    }

    @Override
    public void setCommandListener(@Nullable PeerInfo commandListener) {
        peerInfo = commandListener;
    }

    @Override
    public void sendConfig(@Nullable PeerListener command) {
        peerListener = command;
    }

    @Override
    public boolean isStarted() {
        return serving;
    }

    @Override
    public void setStateCallback(@Nullable StateCallback listener) {
        stateCallback = listener;
    }

    @Override
    public void startClient() {
        startServing();
    }

    @Override
    public synchronized void stopClient() {
        discovering = false;
        serving = false;
        // Pairings and pending requests stay; only the queue is reset, and a later start serves
        // again.
        requestQueue.reset();
    }

    @Override
    public void updatePeerInfo(@Nullable PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    @Override
    public void sendToPort(int reqPort, int respPort, boolean async, @Nullable PortResponseCallback msg) {
        // The ports and callback are not used: this only starts serving and accepting requests.
        startDiscovery();
    }

    @Override
    public void setMessageListener(@Nullable MessageListener msgListener) {
        messageListener = msgListener;
    }

    @Override
    public boolean isRunning() {
        return discovering;
    }

    @Override
    public void send(@NonNull RawPacket message) {
        requestQueue.sendPacket(message);
    }

    @Override
    public void sendEvent(@NonNull String address, @NonNull EventMessage message, boolean buildIn, @Nullable MessageListener listener) {
        // The listener is not passed on, so the event goes out without anything waiting for an
        // answer.
        sendEventForResult(address, message, buildIn, null, null);
    }

    @Override
    public void startDiscovery() {
        startServing();
        discovering = true;
    }

    @Override
    public void stopDiscovery() {
        discovering = false;
    }

    /**
     * Ends the exchanges this side still waits on; pairing and the paired peers go on.
     */
    @Override
    public void stop() {
        disposeAllSubscriptions();
    }

    /**
     * Starts waiting for peers and tells the callback once it does.
     */
    @Override
    public void sendToPortForResult(int requestPort, int respPort, boolean async, @Nullable ResponseCallback resp) {
        // The callback is told right away, before any peer has answered.
        startDiscovery();
        if (resp != null) {
            resp.onComplete();
        }
    }

    @Override
    public void sendEventForResult(@NonNull String hostIp, @NonNull EventMessage message, boolean buildIn, @Nullable MessageEnvelope<EventMessage, Packet5> envelope, @Nullable StateCallback callback) {
        // Each event is wrapped with a fresh CommandPacket; the envelope and callback are not
        // used.
        sendTo(hostIp, new Packet5(new CommandPacket(), message).encode());
    }

    @Override
    public void sendConnectAction(@NonNull String address, @NonNull ZYEnumDefine.ConnectAction action) {
        replyConnect(address, action, null);
    }

    /**
     * Sends a connect request with this device's info to a peer.
     */
    @Override
    public void connect(int requestPort, @NonNull String hostIp) {
        // Recording the port first is what lets sendTo reach hostIp; requestPort is where the
        // request goes.
        putPort(hostIp, requestPort);
        Packet1 packet = new Packet1();
        packet.getData().setDeviceInfo(RemoteUtils.buildDeviceInfo(context));
        sendTo(hostIp, packet.encode());
    }

    private void sendTo(String address, byte[] bytes) {
        int peerPort = getPort(address);
        // -1 means no port was recorded for the address, either from a received datagram or from
        // connect; the packet is then dropped without notice.
        if (peerPort == -1) {
            return;
        }
        send(buildPacket(address, peerPort, bytes));
    }
}
