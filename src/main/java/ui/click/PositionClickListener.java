/*
 * Click listener that holds an item position fixed at construction and passes it, with the clicked
 * view, to a callback on each click.
 */
package ui.click;

import android.view.View;

import listener.ViewClickListener;

public final class PositionClickListener implements ViewClickListener {

    public final ClickCallback callback;
    public final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onViewClick(View v) {
        // callback is not null-checked, so it must be non-null.
        callback.onPositionClick(position, v);
    }

    public interface ClickCallback {

        void onPositionClick(int position, View view);
    }
}
