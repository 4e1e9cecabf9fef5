/*
 * Starts remote rendering each time a value arrives. The value is ignored, so every item, null
 * included, triggers the same startRender call.
 */
package app.camera.binding;

import com.dorratec.camplus.ui.camera.main.RemoteFunction;

import functions.ConsumerAction;

/**
 * Call rendering functions upon receipt of data
 */
public final class RemoteRenderConsumer implements ConsumerAction {
    public final RemoteFunction remoteFunction;

    public RemoteRenderConsumer(RemoteFunction remoteFunction) {
        this.remoteFunction = remoteFunction;
    }

    @Override
    public final void accept(final Object t) {
        final RemoteFunction remoteFunction = this.remoteFunction;
        remoteFunction.startRender();
    }
}
