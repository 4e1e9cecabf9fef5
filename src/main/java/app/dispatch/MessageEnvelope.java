/*
 * Pairs a decoded parser with the topic of the packet it came from. Both fields are final, and the
 * two constructors differ only in whether the topic is read from a RawPacket or passed in
 * directly.
 */
package app.dispatch;

import androidx.annotation.NonNull;

import packet.RawPacket;

import packet.AbstractPacket;

import message.Message2;

/**
 * 消息数据包装
 */
public class MessageEnvelope<R extends Message2, T extends AbstractPacket<R>> {
    public final T parser;
    public final String topic;

    /**
     * 消息包装数据
     *
     * @param parser    解析后的对象
     * @param rawPacket 原始数据包
     */
    public MessageEnvelope(@NonNull T parser, @NonNull RawPacket rawPacket) {
        this.parser = parser;
        // Only the topic is kept; the raw packet itself is not stored in the envelope.
        this.topic = rawPacket.getTopic();
    }

    /**
     * 消息包装数据
     *
     * @param parser 解析后的对象
     * @param topic  数据包主题
     */
    public MessageEnvelope(@NonNull T parser, @NonNull String topic) {
        this.parser = parser;
        this.topic = topic;
    }

    /**
     * 获取数据包主题
     */
    public String getTopic() {
        return topic;
    }

    /**
     * 获取消息对应的数据解析器
     */
    public T getParser() {
        return parser;
    }
}
