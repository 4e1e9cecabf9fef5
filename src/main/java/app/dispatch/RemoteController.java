/*
 * Exposes one process-wide controller that forwards pairing, connection, event and configuration
 * requests to the inherited client. Nearly every public method first asks isClientMissing() and
 * returns silently, or returns false, when it reports true, so calls made before a client exists
 * or after it is released do nothing. Device-directed sends also require hasDevice(deviceId).
 * attach and detach keep a count of users under the instance lock. The client is released when
 * that count reaches zero and is created again on the next attach when a mode is set.
 */
package app.dispatch;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.proto.ZYEnumDefine;

import message.EventMessage;

import callback.ResponseCallback;
import callback.SessionConfig;

import peer.PeerInfo;

import state.StateCallback;

import packet.Packet5;

/**
 * 远程控制端
 */
public class RemoteController extends RemoteManager {

    /**
     * 控制器单例创建持有者
     */
    @SuppressLint("StaticFieldLeak")
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM does once and
         * thread-safely on first access; the public constructor still allows separate instances.
         */
        public static final RemoteController instance = new RemoteController();

        public static RemoteController getInstance() {
            return instance;
        }
    }

    // Remote screens attached (attach/detach)
    public int users;

    public RemoteController() {
        super();
    }

    /**
     * 获取单例
     */
    public static RemoteController getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 主动停止
     */
    public void shutdown() {
        if (isClientMissing()) {
            return;
        }
        client.stop();
    }

    /**
     * 发现配对
     */
    public void startPairing(@Nullable PeerInfo peerInfo) {
        if (isClientMissing()) {
            return;
        }
        client.setCommandListener(peerInfo);
    }

    /**
     * 同意连接请求
     */
    public void agreeConnect(@NonNull String deviceId) {
        if (isClientMissing()) {
            return;
        }
        // Replies without the hasDevice check that disconnect applies; rejectConnect below does
        // the same.
        client.replyConnect(deviceId, ZYEnumDefine.ConnectAction.ConnectActionAgree, null);
    }

    /**
     * 主动请求数据
     */
    public void request(int cmd, ResponseCallback callback) {
        if (isClientMissing()) {
            return;
        }
        // Always targets the server port; the command, the false flag and the callback go to the
        // client unchanged.
        client.sendToPortForResult(PortConfig.PORT_SERVER, cmd, false, callback);
    }

    /**
     * 断开连接
     */
    public void disconnect(@NonNull String deviceId) {
        if (isClientMissing()) {
            return;
        }
        // Devices that hasDevice does not report are ignored, so no disconnect reply is sent for
        // them.
        if (hasDevice(deviceId)) {
            client.replyConnect(deviceId, ZYEnumDefine.ConnectAction.ConnectActionDisconnect, null);
        }
    }

    /**
     * 检测当前连接状态
     */
    public boolean isConnected() {
        if (isClientMissing()) {
            return false;
        }
        // Returns false when there is no client instead of asking it.
        return client.isRunning();
    }

    /**
     * 发送事件通知
     */
    public void sendNotification(@NonNull String deviceId, @NonNull EventMessage event) {
        if (isClientMissing()) {
            return;
        }
        if (hasDevice(deviceId)) {
            // Overwrites any event type the caller set on this same object. It is sent with false
            // and no callback, while read and write pass true and their envelope.
            event.setEventType(ZYEnumDefine.EventTypeAction.EventTypeActionNoti);
            client.sendEventForResult(deviceId, event, false, null, null);
        }
    }

    /**
     * 拒绝连接
     */
    public void rejectConnect(@NonNull String deviceId, @NonNull String reason) {
        if (isClientMissing()) {
            return;
        }
        client.replyConnect(deviceId, ZYEnumDefine.ConnectAction.ConnectActionReject, reason);
    }

    /**
     * 更改配对信息
     */
    public void updatePeerInfo(@Nullable PeerInfo peerInfo) {
        if (isClientMissing()) {
            return;
        }
        client.updatePeerInfo(peerInfo);
    }

    /**
     * 发送读取事件
     */
    public void read(@NonNull String deviceId, @NonNull MessageEnvelope<EventMessage, Packet5> callback, @NonNull EventMessage eventMessage) {
        if (isClientMissing()) {
            return;
        }
        if (hasDevice(deviceId)) {
            // Mutates the caller's message to the read type before sending, as write does with the
            // write type.
            eventMessage.setEventType(ZYEnumDefine.EventTypeAction.EventTypeActionRead);
            client.sendEventForResult(deviceId, eventMessage, true, callback, null);
        }
    }

    /**
     * 发送写入事件
     */
    public void write(@NonNull String deviceId, @NonNull MessageEnvelope<EventMessage, Packet5> callback, @NonNull EventMessage eventMessage) {
        if (isClientMissing()) {
            return;
        }
        if (hasDevice(deviceId)) {
            eventMessage.setEventType(ZYEnumDefine.EventTypeAction.EventTypeActionWrite);
            client.sendEventForResult(deviceId, eventMessage, true, callback, null);
        }
    }

    /**
     * 设置会话配置
     */
    public void setConfig(@Nullable SessionConfig config) {
        if (isClientMissing()) {
            return;
        }
        client.setSessionConfig(config);
    }

    /**
     * 监听设备状态通知回调
     */
    public void setStateListener(@Nullable StateCallback stateCallback) {
        if (isClientMissing()) {
            return;
        }
        client.setStateCallback(stateCallback);
    }

    /**
     * 开启连接
     */
    public void open() {
        if (isClientMissing()) {
            return;
        }
        // Opening starts discovery; close and stopWaiting both call stopDiscovery, so they have
        // the same effect here.
        client.startDiscovery();
    }

    /**
     * A user of the controller (a remote screen) comes: a client released by the last user is
     * made again in the mode init chose.
     */
    public synchronized void attach() {
        // The count rises even when a client already exists, so each attach needs one matching
        // detach before the release can happen.
        users++;
        // While mode is still null, only the count changes and no client is created.
        if (isClientMissing() && mode != null) {
            createClient();
        }
    }

    /**
     * A user leaves; the last one releases the client.
     */
    public synchronized void detach() {
        // The users > 0 guard turns an extra detach at zero into a no-op instead of driving the
        // count negative. For example, two attaches followed by three detaches release once, on
        // the second detach.
        if (users > 0 && --users == 0) {
            release();
        }
    }

    /**
     * 停止等待连接
     */
    public void stopWaiting() {
        if (isClientMissing()) {
            return;
        }
        client.stopDiscovery();
    }

    /**
     * 转发：把收到的请求（已填写的数据）回给发送方
     */
    public void forward(@NonNull MessageEnvelope envelope) {
        // Has no isClientMissing guard of its own; the envelope goes straight to the inherited
        // sendRequest.
        sendRequest(envelope);
    }

    /**
     * 关闭连接
     */
    public void close() {
        if (isClientMissing()) {
            return;
        }
        client.stopDiscovery();
    }
}
