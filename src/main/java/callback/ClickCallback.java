package callback;

import android.view.View;

import binding.Callback;

/**
 * Forwards a view's click to its binding with the source id of the view, so one binding method
 * serves every clickable view of a layout. Long clicks are not consumed.
 */
public final class ClickCallback implements Callback {

    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    @Override
    public boolean onLongClick() {
        return false;
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
