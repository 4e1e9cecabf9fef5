/*
 * Adapts a StateHandler to Consumer: each accepted value is cast to MessageEnvelope and passed to
 * handleState with false.
 */
package app.dispatch;

import java.util.function.Consumer;

/**
 * 消息回调状态处理核心回调
 */
public final class StateForwarder implements Consumer {

    public final StateHandler handler;

    public StateForwarder(StateHandler stateMiddleware) {
        this.handler = stateMiddleware;
    }

    @Override
    public final void accept(Object envelope) {
        handler.handleState((MessageEnvelope) envelope, false);
    }
}
