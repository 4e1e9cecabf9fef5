/*
 * Declares the operations RemoteManager and RemoteFacade call on whichever transport
 * `createClient` builds for the current role: lifecycle, connection actions, event and status
 * sending, replies, port requests and listener registration.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PortResponseCallback;
import callback.ResponseCallback;
import callback.SessionConfig;

import com.dorratec.proto.ZYEnumDefine;

import java.util.List;
import java.util.function.Consumer;

import callback.MessageListener;
import state.StateCallback;

import message.DeviceInfo;
import message.EventMessage;
import message.Message2;
import model.StatusMessage;

import packet.AbstractPacket;
import packet.Packet5;

import peer.PeerInfo;
import peer.PeerListener;

import packet.RawPacket;

public interface RemoteTransport {
    void startServing();

    /**
     * `hasDevice` relies on this to gate `disconnect`, `write`, `read` and `sendMessage`.
     */
    boolean isConnected(@NonNull String address);

    void replyConnect(@NonNull String address, @NonNull ZYEnumDefine.ConnectAction action, @Nullable String reason);

    /**
     * `RemoteFacade.sendConfig` reaches this method, and `RemoteFacade.sendCommand` reaches
     * `sendConfig` below.
     */
    void setCallback(@Nullable PeerListener config);

    /**
     * RemoteManager calls it before replacing a client and in `release`.
     */
    void clear();

    void sendMessage(@NonNull String address, @NonNull StatusMessage message, @Nullable SessionConfig config);

    <T extends Message2, X extends AbstractPacket<T>>
    void reply(@NonNull MessageEnvelope<T, X> packet, @Nullable Consumer<X> extraData);

    /**
     * `getDevices` hands this list to its callers as is.
     */
    List<DeviceInfo> listConnections();

    void setSessionConfig(@Nullable SessionConfig config);

    void setCommandListener(@Nullable PeerInfo commandListener);

    void sendConfig(@Nullable PeerListener command);

    boolean isStarted();

    void setStateCallback(@Nullable StateCallback listener);

    void startClient();

    void stopClient();

    <T extends Message2, X extends AbstractPacket<T>>
    void replyError(@NonNull MessageEnvelope<T, X> msg, @Nullable Consumer<X> extraData);

    void updatePeerInfo(@Nullable PeerInfo peerInfo);

    /**
     * RemoteFacade passes PortConfig.PORT_SERVER as reqPort and the caller's port as respPort.
     */
    void sendToPort(int reqPort, int respPort, boolean async, @Nullable PortResponseCallback msg);

    void setMessageListener(@Nullable MessageListener msgListener);

    /**
     * `RemoteFacade.isReady` reports this value.
     */
    boolean isRunning();

    void send(@NonNull RawPacket message);

    /**
     * RemoteFacade passes `buildIn` as false, after stamping the read or write action on
     * `message`.
     */
    void sendEvent(@NonNull String address, @NonNull EventMessage message, boolean buildIn, @Nullable MessageListener listener);

    void startDiscovery();

    void stopDiscovery();

    void stop();

    void sendToPortForResult(int requestPort, int respPort, boolean async, @Nullable ResponseCallback resp);

    void sendEventForResult(@NonNull String hostIp, @NonNull EventMessage message, boolean buildIn, @Nullable MessageEnvelope<EventMessage, Packet5> envelope, @Nullable StateCallback callback);

    /**
     * Used by `cancelConnect` and `disconnect` with the cancel and disconnect actions.
     */
    void sendConnectAction(@NonNull String address, @NonNull ZYEnumDefine.ConnectAction action);

    /**
     * RemoteFacade calls this only after checking that the IP is non-empty and the port is not -1.
     */
    void connect(int requestPort, @NonNull String hostIp);
}
