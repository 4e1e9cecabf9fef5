package callback;

import android.view.View;

/**
 * A view click listener for bindings: passes each click on to its owner with the source id it
 * was made with, so one owner can tell its views apart.
 */
public class BindingClickListener implements View.OnClickListener {

    /**
     * The owner of the listener. Bindings name their click method in several ways; each default
     * hands the click on to the next name, so the one method a binding overrides gets it.
     */
    public interface Listener {
        default void _internalCallbackOnFavoriteClick(int sourceId, View callbackArg_0) {
            onClickCallback(sourceId, callbackArg_0);
        }

        default void onClickCallback(int sourceId, View callbackArg_0) {
            _internalCallbackOnClick(sourceId, callbackArg_0);
        }

        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            onClick(sourceId, callbackArg_0);
        }

        default void onClick(int sourceId, View callbackArg_0) {
            handleClick(sourceId, callbackArg_0);
        }

        default void handleClick(int sourceId, View callbackArg_0) {
            onBindingClick(sourceId, callbackArg_0);
        }

        default void onBindingClick(int sourceId, View callbackArg_0) {
        }
    }

    /** The same owner, under the name some bindings implement. */
    public interface ClickCallback extends Listener {
    }

    public final Listener mListener;
    public final int mSourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnFavoriteClick(mSourceId, callbackArg_0);
    }
}
