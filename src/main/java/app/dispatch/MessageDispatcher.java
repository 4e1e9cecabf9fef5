/*
 * Decodes raw packets into typed message envelopes and sends each to either a per-call callback or
 * the registered listener. dispatchTo reads the packet bytes and lets MessageTypes choose both the
 * protocol type and the command-packet variant. It shows the raw packet to the optional
 * interceptor, then decodes the bytes with the parser class tied to that type. Delivery happens
 * only after a successful decode: a non-null callback takes the envelope and the listener is
 * skipped; otherwise the matching listener method runs. dispatch is the listener-only form.
 * interceptor and listener are plain fields, so the setters can swap them between packets.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.remoteprotocol.constant.ProtoType;

import connection.ConnectionManager;

import java.util.function.Consumer;

import app.packet.CommandPacket;
import app.packet.ReceiverPacket;
import app.packet.SenderPacket;

import packet.RawPacket;

import packet.AbstractPacket;
import packet.Packet1;
import packet.Packet2;
import packet.Packet4;
import packet.Packet5;

import message.Message2;

import codec.MessageTypes;

import callback.MessageInterceptor;
import callback.MessageListener;

/**
 * 消息分发器
 */
public class MessageDispatcher {
    public final ConnectionManager manager = new DuplicateFilter();
    @Nullable
    public MessageInterceptor interceptor;
    @Nullable
    public MessageListener listener;

    /**
     * 分发非请求响应包
     *
     * @param packet 数据包
     */
    public void dispatch(@NonNull RawPacket packet) {
        // With a null callback, every decoded message goes to the listener, if one is set.
        dispatchTo(packet, null);
    }

    /**
     * 分发消息({@link #dispatch})
     *
     * @param packet   数据包
     * @param callback 请求响应回调(null 时交给监听器)
     * @param <T>      响应数据类型
     * @param <X>      数据解析器类型
     */
    public <T extends Message2, X extends AbstractPacket<T>> void dispatchTo(@NonNull RawPacket packet,
                                                                            @Nullable Consumer<MessageEnvelope<T, X>> callback) {
        byte[] bytes = packet.getBytes();
        ProtoType type = MessageTypes.getProtoType(bytes);
        CommandPacket cmdPacket;
        // The sender test runs first, so bytes that match both tests get a SenderPacket; bytes
        // that match neither get a plain CommandPacket.
        if (MessageTypes.isSenderPacket(bytes)) {
            cmdPacket = new SenderPacket();
        } else if (MessageTypes.isReceiverPacket(bytes)) {
            cmdPacket = new ReceiverPacket(null);
        } else {
            cmdPacket = new CommandPacket();
        }

        // The interceptor sees every packet before decoding, including packets whose type falls to
        // default and packets that fail to decode.
        if (interceptor != null) {
            interceptor.intercept(packet);
        }
        // EVENT and STATE_INFO share the Packet5 parser and differ only in which listener method
        // is called.
        switch (type) {
            case EVENT: {
                Packet5 eventPacket = new Packet5(cmdPacket);
                // A failed decode drops the packet without notifying the callback or the listener.
                if (eventPacket.decode(bytes)) {
                    MessageEnvelope envelope = new MessageEnvelope<>(eventPacket, packet);
                    if (callback != null) {
                        // Unchecked cast: the caller's T and X are never checked against the
                        // parser actually built. The break skips the listener, so each packet
                        // reaches at most one receiver.
                        callback.accept((MessageEnvelope<T, X>) envelope);
                        break;
                    }
                    if (listener != null) {
                        listener.onEvent(envelope);
                    }
                }
                break;
            }
            case STATE_INFO: {
                Packet5 stateInfoPacket = new Packet5(cmdPacket);
                if (stateInfoPacket.decode(bytes)) {
                    MessageEnvelope envelope = new MessageEnvelope<>(stateInfoPacket, packet);
                    if (callback != null) {
                        callback.accept((MessageEnvelope<T, X>) envelope);
                        break;
                    }
                    if (listener != null) {
                        listener.onStateInfo(envelope);
                    }
                }
                break;
            }
            case DEVICE_INFO: {
                Packet2 deviceInfoPacket = new Packet2(cmdPacket);
                if (deviceInfoPacket.decode(bytes)) {
                    MessageEnvelope envelope = new MessageEnvelope<>(deviceInfoPacket, packet);
                    if (callback != null) {
                        callback.accept((MessageEnvelope<T, X>) envelope);
                        break;
                    }
                    if (listener != null) {
                        listener.onDeviceInfo(envelope);
                    }
                }
                break;
            }
            case CONNECT: {
                // CONNECT decodes with Packet1, DEVICE_INFO above with Packet2 and HEARTBEAT below
                // with Packet4.
                Packet1 connectPacket = new Packet1(cmdPacket);
                if (connectPacket.decode(bytes)) {
                    MessageEnvelope envelope = new MessageEnvelope<>(connectPacket, packet);
                    if (callback != null) {
                        callback.accept((MessageEnvelope<T, X>) envelope);
                        break;
                    }
                    if (listener != null) {
                        listener.onConnect(envelope);
                    }
                }
                break;
            }
            case HEARTBEAT: {
                Packet4 heartbeatPacket = new Packet4(cmdPacket);
                // Unlike the other cases, the envelope is built before decoding, but it is still
                // handed on only when decode succeeds.
                MessageEnvelope messageEnvelope = new MessageEnvelope<>(heartbeatPacket, packet);
                if (heartbeatPacket.decode(bytes)) {
                    if (callback != null) {
                        callback.accept((MessageEnvelope<T, X>) messageEnvelope);
                        break;
                    }
                    if (listener != null) {
                        listener.onHeartbeat(messageEnvelope);
                    }
                }
                break;
            }
            // Every other protocol type is dropped silently once the interceptor has seen it.
            default:
                break;
        }
    }

    /**
     * 设置消息监听器
     */
    public void setListener(MessageListener listener) {
        // The new listener applies to the next dispatch; null turns listener delivery off.
        this.listener = listener;
    }

    /**
     * 设置消息拦截器
     */
    public void setInterceptor(MessageInterceptor interceptor) {
        // Null disables interception, because dispatchTo checks for it before calling.
        this.interceptor = interceptor;
    }
}
