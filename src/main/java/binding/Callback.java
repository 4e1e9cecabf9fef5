package binding;

import android.view.View;

/**
 * A click and long-click handler that a binding sets on a view through
 * BindingAdapters.setClickCallback.
 */
public interface Callback {

    void onClick(View view);

    boolean onLongClick();
}
