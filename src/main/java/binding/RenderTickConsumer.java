package binding;

import com.dorratec.camplus.ui.camera.main.RemoteFunction;

import io.reactivex.functions.Consumer;

/**
 * Restarts the push with the preview at its new size.
 */
public final class RenderTickConsumer implements Consumer<Integer> {
    public final RemoteFunction function;

    public RenderTickConsumer(RemoteFunction function) {
        this.function = function;
    }

    @Override
    public void accept(Integer value) {
        RemoteFunction.refreshRender(function, value);
    }
}
