package callback;

import android.view.View;

/**
 * A view click listener for bindings: passes each click on to its owner with the source id it
 * was made with, so one owner can tell its views apart.
 */
public class BindingClickListener implements View.OnClickListener {

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /** The same callback, under the name some bindings implement. */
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
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
