/*
 * Adapts a ResultHandler to Consumer: each accepted value is cast to MessageEnvelope and passed to
 * handleResult with false.
 */
package app.dispatch;

import java.util.function.Consumer;

/**
 * 消息回调数据处理核心回调
 */
public final class ReplyForwarder implements Consumer {

    public final ResultHandler handler;

    public ReplyForwarder(ResultHandler resultHandler) {
        this.handler = resultHandler;
    }

    @Override
    public final void accept(Object envelope) {
        handler.handleResult((MessageEnvelope) envelope, false);
    }
}
