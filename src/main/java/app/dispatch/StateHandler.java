package app.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.packet.CommandPacket;

import callback.MessageListener;
import callback.PortResponseCallback;
import callback.ResponseCallback;
import callback.SessionConfig;

import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.remoteprotocol.constant.ProtoType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import log.Logger;

import message.DeviceInfo;
import message.EventMessage;
import message.Message2;
import message.Packet1Payload;
import model.StatusMessage;

import packet.AbstractPacket;
import packet.Packet1;
import packet.Packet5;
import packet.RawPacket;

import peer.PeerInfo;
import peer.PeerListener;

import state.StateCallback;

/**
 * Server side of the remote link: a UDP socket on {@link PortConfig#PORT_SERVER} that takes
 * connect packets from peers, answers them and exchanges events with the paired ones. Peers are
 * keyed by address; the port each one sent from is where answers go.
 */
public class StateHandler implements RemoteTransport {
    public final Context context;
    public final int localPort;
    public final Map<String, Integer> portByAddress = new ConcurrentHashMap<>();
    public final Map<String, DeviceInfo> requests = new ConcurrentHashMap<>();
    public final Map<String, DeviceInfo> connections = new ConcurrentHashMap<>();
    @Nullable
    public volatile DatagramSocket socket;
    @Nullable
    public volatile PeerInfo peerInfo;
    @Nullable
    public volatile MessageListener messageListener;
    @Nullable
    public SessionConfig sessionConfig;
    @Nullable
    public StateCallback stateCallback;
    @Nullable
    public PeerListener peerListener;
    public volatile boolean discovering;

    public StateHandler(Context context) {
        this(context, PortConfig.PORT_SERVER);
    }

    protected StateHandler(Context context, int localPort) {
        this.context = context;
        this.localPort = localPort;
        startServing();
    }

    @Override
    public synchronized void startServing() {
        if (socket != null) {
            return;
        }
        try {
            DatagramSocket s = new DatagramSocket(localPort);
            socket = s;
            Thread reader = new Thread(() -> readLoop(s), "remote-" + localPort);
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    private void readLoop(DatagramSocket s) {
        byte[] buffer = new byte[64 * 1024];
        while (!s.isClosed()) {
            DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(datagram);
            } catch (IOException e) {
                return;
            }
            RawPacket raw = new RawPacket();
            raw.address = datagram.getAddress().getHostAddress();
            raw.port = datagram.getPort();
            raw.data = java.util.Arrays.copyOf(datagram.getData(), datagram.getLength());
            onPacket(raw);
        }
    }

    /**
     * Connect packets drive pairing; events go to the message listener. Anything else, or a packet
     * that does not decode, is dropped.
     */
    public void onPacket(@NonNull RawPacket raw) {
        byte[] bytes = raw.getBytes();
        int typeAt = new CommandPacket().getLength() + 4;
        if (bytes == null || bytes.length < typeAt + 2) {
            return;
        }
        ProtoType type = ProtoType.from(((bytes[typeAt] & 0xff) << 8) | (bytes[typeAt + 1] & 0xff));
        String address = raw.getTopic();
        if (type == ProtoType.CONNECT) {
            Packet1 packet = new Packet1();
            if (!packet.decode(bytes)) {
                return;
            }
            portByAddress.put(address, raw.getPort());
            onConnect(new MessageEnvelope<>(packet, raw));
        } else if (type == ProtoType.EVENT) {
            Packet5 packet = new Packet5(new CommandPacket());
            if (!packet.decode(bytes)) {
                return;
            }
            MessageEnvelope<EventMessage, Packet5> envelope = new MessageEnvelope<>(packet, raw);
            StateCallback callback = stateCallback;
            if (callback != null && isConnected(address)) {
                callback.onState(envelope);
            }
            MessageListener listener = messageListener;
            if (listener != null) {
                listener.onEvent(envelope);
            }
        }
    }

    private void onConnect(MessageEnvelope<Packet1Payload, Packet1> envelope) {
        Packet1Payload payload = envelope.getParser().getData();
        String address = envelope.getTopic();
        ZYEnumDefine.ConnectAction action = payload.getAction();
        PeerInfo listener = peerInfo;
        if (action == null) {
            requests.put(address, payload.getDeviceInfo() == null ? new DeviceInfo() : payload.getDeviceInfo());
            if (listener != null) {
                listener.onConnectRequest(envelope);
            }
            return;
        }
        switch (action) {
            case ConnectActionAgree:
                connections.put(address, payload.getDeviceInfo() == null ? new DeviceInfo() : payload.getDeviceInfo());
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
                requests.remove(address);
                connections.remove(address);
                if (listener != null) {
                    listener.onDisconnect(envelope);
                }
                break;
        }
    }

    @Override
    public boolean isConnected(@NonNull String address) {
        return connections.containsKey(address);
    }

    /**
     * Agree pairs the requesting peer; reject and disconnect drop it. The answer carries this
     * device's info.
     */
    @Override
    public void replyConnect(@NonNull String address, @NonNull ZYEnumDefine.ConnectAction action, @Nullable String reason) {
        DeviceInfo peer = requests.remove(address);
        if (action == ZYEnumDefine.ConnectAction.ConnectActionAgree) {
            connections.put(address, peer != null ? peer : new DeviceInfo());
        } else {
            connections.remove(address);
        }
        Packet1 packet = new Packet1();
        packet.getData().setAction(action);
        packet.getData().setDeviceInfo(RemoteUtils.buildDeviceInfo(context));
        packet.getData().setReason(reason);
        sendTo(address, packet.encode());
    }

    @Override
    public void setCallback(@Nullable PeerListener config) {
        peerListener = config;
    }

    @Override
    public void clear() {
        stopClient();
        requests.clear();
        connections.clear();
        portByAddress.clear();
        peerInfo = null;
        messageListener = null;
    }

    @Override
    public void sendMessage(@NonNull String address, @NonNull StatusMessage message, @Nullable SessionConfig config) {
        sendTo(address, message.toBytes());
    }

    @Override
    public <T extends Message2, X extends AbstractPacket<T>> void reply(@NonNull MessageEnvelope<T, X> packet, @Nullable Consumer<X> extraData) {
        X resp = (X) packet.getParser().clone();
        if (extraData != null) {
            extraData.accept(resp);
        }
        sendTo(packet.getTopic(), resp.encode());
    }

    @Override
    public List<DeviceInfo> listConnections() {
        return new ArrayList<>(connections.values());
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
        return socket != null;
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
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    @Override
    public <T extends Message2, X extends AbstractPacket<T>> void replyError(@NonNull MessageEnvelope<T, X> msg, @Nullable Consumer<X> extraData) {
        if (isConnected(msg.getTopic())) {
            reply(msg, extraData);
        }
    }

    @Override
    public void updatePeerInfo(@Nullable PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    @Override
    public void sendToPort(int reqPort, int respPort, boolean async, @Nullable PortResponseCallback msg) {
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
        DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        try {
            byte[] data = message.getData();
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName(message.getAddress()), message.getPort()));
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    @Override
    public void sendEvent(@NonNull String address, @NonNull EventMessage message, boolean buildIn, @Nullable MessageListener listener) {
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
     * Starts waiting for peers and tells the callback once it does.
     */
    @Override
    public void sendToPortForResult(int requestPort, int respPort, boolean async, @Nullable ResponseCallback resp) {
        startDiscovery();
        if (resp != null) {
            resp.onComplete();
        }
    }

    @Override
    public void sendEventForResult(@NonNull String hostIp, @NonNull EventMessage message, boolean buildIn, @Nullable MessageEnvelope<EventMessage, Packet5> envelope, @Nullable StateCallback callback) {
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
        portByAddress.put(hostIp, requestPort);
        Packet1 packet = new Packet1();
        packet.getData().setDeviceInfo(RemoteUtils.buildDeviceInfo(context));
        sendTo(hostIp, packet.encode());
    }

    private void sendTo(String address, byte[] bytes) {
        Integer port = portByAddress.get(address);
        if (port == null) {
            Logger.warn("没有该发送地址的端口：%s", address);
            return;
        }
        RawPacket raw = new RawPacket();
        raw.address = address;
        raw.port = port;
        raw.data = bytes;
        send(raw);
    }
}
