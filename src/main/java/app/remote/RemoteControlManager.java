/*
 * Manages pairing with a single remote peer through the RemoteController singleton, and publishes
 * the link state to listeners and LiveData. The PeerInfo callback takes the first connect request
 * that arrives while no device name is pending and nothing is connected, records its address and
 * device, and rejects requests from any other address. An agree reply from the recorded address
 * stops broadcasting and marks the link up; a disconnect, cancel or timeout from that address
 * marks it down. onRemoteSwitchChanged and applyRemoteEnable turn the feature on or off by
 * starting or stopping broadcast and waiting. updateConnection is the only place that changes
 * connected, notifies ConnectListeners and refreshes the LiveData.
 */
package app.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.proto.ZYEnumDefine;

import camera.control.ParamCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import connection.ConnectListener;
import connection.RemoteInfo;

import packet.Packet1;

import app.dispatch.MessageEnvelope;
import app.dispatch.RemoteController;

import message.Packet1Payload;
import message.DeviceInfo;
import message.EventMessage;

import callback.ResponseCallback;

import peer.PeerInfo;

import app.util.math.BooleanParser;
import app.util.ui.LiveDataUtils;
import app.util.ui.SingleEventLiveData;

import logging.Logger2;

public class RemoteControlManager implements RemoteInfo, ParamCallback {
    public static final long CONNECT_TIMEOUT_MS = 9000L;
    public String deviceId;
    public DeviceInfo connectedDevice;
    public final List<ConnectListener> listeners = new ArrayList<>();
    public boolean connected = false;
    public final MutableLiveData<Boolean> connectedLive = new MutableLiveData<>(connected);
    /**
     * Holds the name of the device whose connect request is pending; a non-empty value blocks
     * further requests from being taken, and updateConnection resets it to null.
     */
    public final SingleEventLiveData<String> deviceNameLive = new SingleEventLiveData<>();
    public String connectedAddress = null;
    @NonNull
    public final EventMessage commandSender = new EventMessage();

    /**
     * Set when onRemoteSwitchChanged shuts RemoteController down to wait, and cleared after the
     * matching stopWaiting, so each of the two runs once per switch change.
     */
    public boolean waitingForConnect = false;


    public final PeerInfo connectCallback = new PeerInfo() {

        @Override
        public void onConnectRequest(@NonNull MessageEnvelope<Packet1Payload, Packet1> receiveData) {
            Packet1Payload dataType = (Packet1Payload) receiveData.getParser().getData();
            // A request that carries no payload is ignored, with no reply.
            if (dataType == null) return;
            // The sender's topic becomes connectedAddress, which the other callbacks compare
            // against before they act.
            if (TextUtils.isEmpty(deviceNameLive.getValue()) && !isConnected()) {
                connectedAddress = receiveData.getTopic();
                connectedDevice = dataType.getDeviceInfo();
                deviceId = connectedDevice.getId();
                LiveDataUtils.setValueOnMainThread(deviceNameLive, dataType.getDeviceInfo().getName());

                Logger2.debug("ConnectCallback connect address:%s", receiveData.getTopic());
            } else {
                // A repeat request from the recorded address is only logged, so a retry does not
                // reject the peer being paired; when no address is recorded, equals is false and
                // the request is rejected.
                if (!receiveData.getTopic().equals(connectedAddress)) {
                    // Only one remote may be connected at a time
                    RemoteController.getInstance().rejectConnect(receiveData.getTopic(), "ConnectLimit");
                    Logger2.debug("ConnectCallback rejectConnect another address :%s", receiveData.getTopic());
                }else {
                    Logger2.debug("ConnectCallback same address :%s", receiveData.getTopic());
                }
            }
        }


        @Override
        public void onDisconnect(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
            Logger2.debug("ConnectCallback onDisConnect connect address:%s", receiveData.getTopic());
            // Events from any other address are ignored, so a rejected peer cannot tear down the
            // current link.
            if (receiveData.getTopic().equals(connectedAddress))
                updateConnection(false);
        }

        @Override
        public void onConnectAgreeReply(@NonNull MessageEnvelope<Packet1Payload, Packet1> receiveData) {
            Logger2.debug("ConnectCallback onConnectAgreeReply connect address %s", receiveData.getTopic());
            if (receiveData.getTopic().equals(connectedAddress)) {
                // The isConnected check turns a repeated agree reply into a no-op.
                if (!isConnected()) {
                    stopBroadcast();
                    updateConnection(true);
                }
            }
        }

        @Override
        public void onConnectCancel(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
            Logger2.debug("ConnectCallback onConnectCancel address:%s", receiveData.getTopic());
            if (receiveData.getTopic().equals(connectedAddress))
                updateConnection(false);
        }

        @Override
        public void onActionTimeout(MessageEnvelope<Packet1Payload, Packet1> receiveData, ZYEnumDefine.ConnectAction action) {
            Logger2.debug("ConnectCallback onActionTimeout connect address " + receiveData.getTopic()+action);
            if (receiveData.getTopic().equals(connectedAddress))
                updateConnection(false);
        }
    };


    public RemoteControlManager() {
        // Pairing starts in the constructor, so the callback is live before any call to
        // onRemoteSwitchChanged.
        RemoteController.getInstance().startPairing(connectCallback);
    }

    public void rejectRemoteConnect() {
        Logger2.debug("Remote rejectConnect");
        // Rejects the recorded address first and only then clears it through
        // updateConnection(false); reversing the two would reject a null address.
        RemoteController.getInstance().rejectConnect(connectedAddress, "UserReject");
        updateConnection(false);
    }

    public final void unregisterCallback() {
        RemoteController.getInstance().updatePeerInfo(connectCallback);
    }

    public final MutableLiveData<Boolean> remoteEnabledLive= new MutableLiveData<>();


    public void setRemoteEnabled(boolean enabled) {
        if (getRemoteEnabledLive() != null) {
            // Skips the post when the value already matches, reading null as false, so setting
            // false on a fresh manager does nothing.
            if (enabled == BooleanParser.unboxOrDefault(getRemoteEnabledLive().getValue(), false)) return;
            LiveDataUtils.setValueOnMainThread(remoteEnabledLive, enabled);
        }
    }


    public final void startBroadcast() {
        // Makes the request only when RemoteController reports not connected, and its completion
        // callback does nothing.
        if (!RemoteController.getInstance().isConnected()) {
            RemoteController.getInstance().request(0, new ResponseCallback() {
                @Override
                public void onComplete() {
                }
            });
            Logger2.debug("Remote start isBroad:%s", RemoteController.getInstance().isConnected());
        }
    }

    public final void stopBroadcast() {
        // Closes only while RemoteController reports connected, so a second call does nothing.
        if (RemoteController.getInstance().isConnected()) {
            RemoteController.getInstance().close();
            Logger2.debug("Remote stop isBroad:%s", RemoteController.getInstance().isConnected());
        }
    }

    private static void notifyListener(boolean connect, ConnectListener l) {
        l.onConnectChanged(connect);
    }

    public final void registerCallback() {

        RemoteController.getInstance().startPairing(connectCallback);
    }

    public void acceptRemoteConnect() {
        Logger2.debug("Remote agreeConnect");
        RemoteController.getInstance().agreeConnect(connectedAddress);

    }

    public final void forEachListener(Consumer<ConnectListener> consumer) {
        // Runs the consumer on each listener in the order the listeners were added.
        listeners.forEach(consumer);
    }


    public void applyRemoteEnable(boolean enabled, boolean isVip) {
        // Enabled and VIP while connected stops broadcast; enabled and VIP while not connected
        // starts it; any other combination stops broadcast and drops the link.
        if (enabled && isVip) {
            if (isConnected()) {
                stopBroadcast();
            } else {
                startBroadcast();
            }
        } else {
            stopBroadcast();
            disconnectRemote();
        }
    }

    public void onRemoteSwitchChanged(boolean enabled, boolean isVip) {
        // Enabling without VIP returns before anything changes; disabling goes ahead whatever
        // isVip is.
        if (enabled && !isVip) return;
        Logger2.info("是否远程连接 " + enabled + " 是否是会员: " + isVip);

        if (enabled) {
            // Uses the stored remoteEnabledLive value rather than the enabled argument, so
            // broadcast starts only if setRemoteEnabled(true) was called before; a null value
            // counts as false, which stops broadcast and disconnects.
            applyRemoteEnable(BooleanParser.unboxOrDefault(remoteEnabledLive.getValue(), false), isVip);
            if (!waitingForConnect) {
                RemoteController.getInstance().shutdown();
                waitingForConnect = true;
                Logger2.debug("remote waitConnect");
            }
            registerCallback();
        } else {
            stopBroadcast();
            // A recorded address with no link up is a pending request, so it is rejected instead
            // of disconnected.
            if (!TextUtils.isEmpty(connectedAddress)) {
                if (isConnected()) {
                    disconnectRemote();
                } else {
                    rejectRemoteConnect();
                }
            }
            if (waitingForConnect) {
                RemoteController.getInstance().stopWaiting();
                // Reports the link down even when no address was recorded, so listeners and
                // LiveData end in the disconnected state.
                updateConnection(false);
                waitingForConnect = false;
                Logger2.debug("remote stopConnect");
            }
            unregisterCallback();

        }

    }

    /**
     * The helpers built on this manager stop hearing of the link, and pairing requests no longer
     * reach it.
     */
    public void release() {
        clearConnectListeners();
        RemoteController.getInstance().startPairing(null);
    }

    public void disconnectRemote() {
        // With no recorded address there is nothing to disconnect, so the call does nothing and no
        // listener is told.
        if (!TextUtils.isEmpty(connectedAddress)) {
            Logger2.debug("Remote disconnect%s", connectedAddress);

            RemoteController.getInstance().disconnect(connectedAddress);
            updateConnection(false);
        }
    }

    public LiveData<Boolean> getConnectedLiveData() {
        return connectedLive;
    }

    public LiveData<Boolean> getRemoteEnabledLive() {
        return remoteEnabledLive;
    }

    public final void updateConnection(boolean connect) {
        // Dropping the link clears the address, id and device before listeners run, so their
        // callbacks see getAddress and getDevice return null.
        if (!connect) {
            connectedAddress = null;
            deviceId = null;
            connectedDevice = null;
        }
        // Listeners hear only real transitions; for example, two calls with false in a row notify
        // them once.
        if (connected != connect) {
            connected = connect;
            Logger2.debug("notifyConnect: %s", connect);
            forEachListener(new BooleanConsumer(connect));
        }
        LiveDataUtils.setValueIfChanged(connectedLive, connected);
        // The pending device name is cleared on every call, connect or not, which lets the name
        // condition in onConnectRequest pass again.
        LiveDataUtils.setValueOnMainThread(deviceNameLive, null);
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void addConnectListener(ConnectListener l) {
        listeners.add(l);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    @NonNull
    public EventMessage getCommandSender() {
        return commandSender;
    }

    @Override
    public DeviceInfo getDevice() {
        return connectedDevice;
    }

    @Override
    public void removeConnectListener(ConnectListener l) {
        listeners.remove(l);
    }

    @Override
    public String getAddress() {
        return connectedAddress;
    }

    @Override
    public void clearConnectListeners() {
        listeners.clear();
    }
}
