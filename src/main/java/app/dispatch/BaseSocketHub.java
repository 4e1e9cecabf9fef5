/*
 * Keeps per-address socket state and the send and receive plumbing built on it. `connections` maps
 * an address to its live Connection, `portByAddress` maps it to the port replies go to, and
 * `pendingDisposables` maps it to Rx subscriptions; each map is emptied by its own method.
 * Received RawPackets reach SocketListeners registered on `requestQueue`. A listener whose
 * address, header type and proto type match through `RemoteUtils.verifyMessage` hands the packet
 * to `callbackDispatcher` and removes itself. Replies clone the received packet, let the caller
 * edit the copy, encode it and send it to the stored port of the envelope's topic address.
 */
package app.dispatch;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.common.util.CollectionStreams;
import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.zysocket.util.SocketUtil;

import header.HeaderCache;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import log.Logger;

import message.Packet1Payload;
import message.Packet4Payload;
import message.DeviceInfo;
import message.Message2;

import app.util.math.IntParser;

import packet.AbstractPacket;
import packet.Packet1;

import packet.RawPacket;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.socket.interactive.SocketListener;
import app.socket.interactive.SocketManager;

/**
 * 维护多个连接的基类
 * 
 * 1. 封装接收底层消息后对应的处理方式
 * 2. 对外暴露相关发送方法。
 * 3. 维护多个连接
 */
public abstract class BaseSocketHub extends RemoteDelegate {
    public final Context context;

    // 回调抽象的消息
    public final MessageDispatcher callbackDispatcher = new MessageDispatcher();
    /**
     * Local port, -1 until `initPort` sets it; after that `initPort` leaves it unchanged.
     */
    public int port = -1;
    /**
     * Rx subscriptions grouped by address, so `disposeFor` can cancel one peer's work and
     * `disposeAllSubscriptions` can cancel all of it.
     */
    public final Map<String, CompositeDisposable> pendingDisposables = new HashMap<>();
    /**
     * Port to reply to for each address, filled by `putPort`; `getPort` reads it and answers -1
     * for an address not stored here.
     */
    public final Map<String, Integer> portByAddress = new HashMap<>();


    /**
     * Live connections by address: `isConnected`, `refreshHeartbeat` and `listConnections` read
     * it, while `closeConnection` and `closeAll` remove from it.
     */
    public final ConcurrentMap<String, Connection> connections = new ConcurrentHashMap<>();
    /**
     * Holds the SocketListeners that are offered every received packet; `clear` stops it.
     */
    public final SocketManager requestQueue;

    public BaseSocketHub(Context context) {
        this.context = context;
        requestQueue = new SocketManager();
    }

    public SocketManager getRequestQueue() {
        return requestQueue;
    }

    /**
     * Each connection is closed and its address is sent to the request queue through `closeEntry`
     * before the map is emptied.
     */
    public void closeAll() {
        CollectionStreams.of(connections.entrySet()).forEach(this::closeEntry);
        connections.clear();
    }

    /**
     * `CompositeDisposable.clear` disposes what it holds but keeps the container usable. The entry
     * is then dropped, so the next `addDisposable` for this address makes a fresh one. An unknown
     * address does nothing.
     */
    public void disposeFor(@NonNull String address) {
        CompositeDisposable disposable = pendingDisposables.get(address);

        if (disposable != null) {
            disposable.clear();
            pendingDisposables.remove(address);
        }
    }

    public void removePort(String address) {
        portByAddress.remove(address);
    }


    /**
     * The request queue is given the address even when no connection was stored for it.
     */
    public void closeConnection(String address) {
        Connection connection = connections.remove(address);
        if (connection != null) {
            connection.close();
        }

        getRequestQueue().sendCommand(address);
    }

    /**
     * Does nothing for an unknown address. One timestamp goes both to the Connection and to its
     * packet's payload, with the payload's heartbeat state left as it was.
     */
    public void refreshHeartbeat(String address) {
        Connection connection = connections.get(address);
        if (connection == null) {
            return;
        }

        // 重新开始计时心跳
        Logger.debug("更新心跳--------开始计时");
        long currentTime = System.currentTimeMillis();
        connection.setHeartbeatTime(currentTime);

        // 更新最后的心跳位置
        Packet4Payload socketConnectionData = connection.getPacket().getData();
        socketConnectionData.updateHeartbeat(socketConnectionData.getHeartbeatState(), currentTime);
    }

    /**
     * Subclasses that override must call this. It resets the shared header cache, the port table
     * and both dispatcher hooks, then stops the request queue; connections and subscriptions are
     * left to `closeAll` and `disposeAllSubscriptions`.
     */
    @CallSuper
    @Override
    public void clear() {
        HeaderCache.clear();
        clearPorts();

        callbackDispatcher.setInterceptor(null);
        callbackDispatcher.setListener(null);
        requestQueue.stop();
    }

    /**
     * With port -1 and an empty address, port becomes `PortConfig.PORT_CLIENT`. With an address
     * `SocketUtil.getPort` can read, port takes that value; if it throws `IllegalStateException`,
     * the error is logged and `PORT_CLIENT` is used.
     */
    public void initPort(String address) {
        // 端口只在未初始化时获取
        if (port == -1) {
            if(TextUtils.isEmpty(address)){
                port = PortConfig.PORT_CLIENT;
            }else {
                try {
                    port = SocketUtil.getPort(address);
                } catch (IllegalStateException e) {
                    Logger.error(e);
                    port = PortConfig.PORT_CLIENT;

                }
            }
        }
    }

    public void putPort(String address, int foundPort) {
        portByAddress.put(address, foundPort);
    }

    /**
     * Does what `disposeFor` does, for every address at once.
     */
    public void disposeAllSubscriptions() {
        // 订阅作用域管理
        CollectionStreams.of(pendingDisposables.values()).forEach(CompositeDisposable::clear);
        pendingDisposables.clear();
    }

    public void clearPorts() {
        portByAddress.clear();
    }

    /**
     * The CompositeDisposable for an address is made on first use and reused by later calls with the same address.
     */
    public void addDisposable(@NonNull String address, Disposable disposable) {
        CompositeDisposable disposables = pendingDisposables.get(address);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            pendingDisposables.put(address, disposables);
        }

        disposables.add(disposable);
    }

    /**
     * Only fills the action and device info into a new Packet1; nothing is sent here.
     */
    @NonNull
    public Packet1 buildConnectMessage(@NonNull DeviceInfo serverDeviceInfo, @NonNull ZYEnumDefine.ConnectAction action) {
        Packet1 connectMessage = new Packet1();
        Packet1Payload connectMessageData = connectMessage.data;
        connectMessageData.setAction(action);
        connectMessageData.setDeviceInfo(serverDeviceInfo);
        return connectMessage;
    }

    @NonNull
    public RawPacket buildPacket(@NonNull String address, int port, @NonNull byte[] bytes) {
        RawPacket raw = new RawPacket();
        raw.address = address;
        raw.port = port;
        raw.data = bytes;
        return raw;
    }

    /**
     * One-shot listener: the first packet from `address` that `verifyMessage` matches against
     * `packet` is dispatched to `callback`, consumed by returning true, and the listener
     * unregisters itself. Packets that don't match return false and leave it registered. The
     * returned listener lets the caller remove it before any match.
     */
    public <T extends Message2, X extends AbstractPacket<T>>
    SocketListener addListener(@NonNull String address, @NonNull X packet, @Nullable Consumer<MessageEnvelope<T, X>> callback) {
        // 添加message监听，收到匹配的消息后即移除
        SocketListener socketListener = new SocketListener() {
            @Override
            public boolean onInterceptMessageWorker(@NonNull RawPacket message) {
                if (RemoteUtils.verifyMessage(address, packet, message)) {
                    // 准备向上层传递接收到的消息
                    callbackDispatcher.dispatchTo(message, callback);
                    // 移除socket层的监听
                    requestQueue.removeThreadSafeListener(this);
                    return true;
                }

                return false;
            }
        };
        requestQueue.addThreadSafeListener(socketListener);
        return socketListener;
    }

    /**
     * `holder[0]` keeps the listener so `unregisterListener` can find it when the stream ends. A
     * match dispatches to `consumer` and completes the emitter without emitting any item.
     */
    private <T extends Message2, X extends AbstractPacket<T>>
    void enqueueRequest(SocketListener[] holder, String address, X packet, Consumer<MessageEnvelope<T, X>> consumer, ObservableEmitter<Object> emitter) throws Exception {

        // 添加message监听
        holder[0] = new SocketListener() {
            @Override
            public boolean onInterceptMessageWorker(@NonNull RawPacket message) {
                if (RemoteUtils.verifyMessage(address, packet, message)) {
                    callbackDispatcher.dispatchTo(message, consumer);
                    requestQueue.removeThreadSafeListener(this);
                    emitter.onComplete();
                    return true;
                }

                return false;
            }
        };
        requestQueue.addThreadSafeListener(holder[0]);
    }

    /**
     * Runs from `doFinally`, so the listener is removed on completion, error or dispose; after a
     * match it has already removed itself, so this is a second removal.
     */
    private void unregisterListener(SocketListener[] holder) throws Exception {
        // socket监听注销
        requestQueue.removeThreadSafeListener(holder[0]);
    }

    /**
     * 封装的请求/响应通讯
     */
    public <T extends Message2, X extends AbstractPacket<T>>
    Observable<Object> request(@NonNull String address, @NonNull X packet, @Nullable Consumer<MessageEnvelope<T, X>> consumer) {
        // 保存监听，以便结束时注销
        final SocketListener[] holder = new SocketListener[1];

        // Nothing is registered until subscription. The Observable emits no items and completes on
        // the first matching packet; disposing it before then removes the listener through
        // `doFinally`.
        return Observable.create(emitter -> enqueueRequest(holder, address, packet, consumer, emitter))
                .doFinally(() -> unregisterListener(holder));
    }

    /**
     * True only for a stored connection that is not expired; an expired one stays in the map until
     * it is closed.
     */
    @Override
    public boolean isConnected(@NonNull String address) {
        Connection connection = connections.get(address);
        return connection != null && !connection.isExpired();
    }

    /**
     * Snapshot of every stored connection's DeviceInfo, expired connections included.
     */
    @Override
    public List<DeviceInfo> listConnections() {
        return CollectionStreams.of(connections.values())
                .map(Connection::getDeviceInfo)
                .collect(Collectors.toList());
    }

    /**
     * Logs a warning and answers -1 when the address has no stored port; `reply` and `replyError`
     * stop on that -1.
     */
    public int getPort(@NonNull String address) {
        Integer port1 = portByAddress.get(address);
        if (port1 == null) {
            Logger.warn("没有该发送地址的端口：%s", address);
        }

        return IntParser.unboxOrDefault(port1, -1);
    }

    /**
     * The envelope's topic serves as the address. The received packet is cloned so `writer` edits
     * a copy, which is then encoded and sent to the stored port; the only precondition is that a
     * port is stored.
     */
    @Override
    public <T extends Message2, X extends AbstractPacket<T>> void reply(@NonNull MessageEnvelope<T, X> packet, @Nullable Consumer<X> writer) {
        String address = packet.getTopic();
        int port1 = getPort(address);
        if (port1 == -1) {
            return;
        }

        X respData = (X) packet.getParser().clone();

        if (writer != null) {
            writer.accept(respData);
        }

        respData.copyHeaderCode(respData);

        send(buildPacket(packet.getTopic(), port1, respData.encode()));
        Logger.debug("reply message to:%s,port:%s", packet.getTopic(), port1);
    }

    /**
     * Follows the same steps as `reply`, but first needs `isConnected`. It sets the error code
     * after `writer` runs, so `writer` cannot change that code.
     */
    @Override
    public <T extends Message2, X extends AbstractPacket<T>> void replyError(@NonNull MessageEnvelope<T, X> packet, @Nullable Consumer<X> writer) {
        String address = packet.getTopic();
        if (!isConnected(address)) {
            return;
        }

        int port1 = getPort(address);
        if (port1 == -1) {
            return;
        }

        X respData = (X) packet.getParser().clone();
        if (writer != null) {
            writer.accept(respData);
        }

        respData.copyHeaderCode(respData);
        respData.getData().setErrorCode(ZYEnumDefine.ErrorCode.ErrorCodePara);

        send(buildPacket(address, port1, respData.encode()));
        Logger.debug("reply error message to:%s,port:%s", packet.getTopic(), port1);
    }

    /**
     * Helper for `closeAll`: closes the connection, then passes the key to the request queue.
     */
    private void closeEntry(Map.Entry<String, Connection> iter) {
        iter.getValue().close();
        getRequestQueue().sendCommand(iter.getKey());
    }
}
