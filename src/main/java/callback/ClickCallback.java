package callback;

import android.view.View;

import listener.ViewClickListener;

/**
 * A second view click listener for bindings, for owners that also use a
 * {@link BindingClickListener}: its clicks enter the owner's chain of click methods at
 * _internalCallbackOnClick, so an owner can route the two kinds of listener to two methods.
 * Like every {@link ViewClickListener}, it drops a second tap that comes too fast.
 */
public class ClickCallback implements ViewClickListener, binding.Callback {

    /**
     * The owner. Its defaults go _internalCallbackOnClick, onClick, handleClick, onBindingClick,
     * onClickCallback, so the first of these a binding overrides gets the click.
     */
    public interface Listener extends BindingClickListener.Listener {
        @Override
        default void onBindingClick(int sourceId, View callbackArg_0) {
            onClickCallback(sourceId, callbackArg_0);
        }

        @Override
        default void onClickCallback(int sourceId, View callbackArg_0) {
        }
    }

    /** The same owner, under the name some bindings implement. */
    public interface Handler extends Listener {
    }

    public final Listener mListener;
    public final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onViewClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    @Override
    public void onClick(View v) {
        ViewClickListener.super.onClick(v);
    }

    /** A binding click listener takes no long clicks. */
    @Override
    public boolean onLongClick() {
        return false;
    }
}
