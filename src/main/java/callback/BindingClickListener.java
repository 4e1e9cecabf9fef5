package callback;

import android.view.View;

/**
 * The click listener a binding sets on a view: it calls back the binding with the source id of
 * the view, so one binding method serves every clickable view of a layout.
 */
public final class BindingClickListener implements View.OnClickListener {

    final ClickCallback mCallback;
    final int mSourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mCallback.onClick(mSourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
