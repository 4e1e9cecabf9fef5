package app.binding;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * isInvisible and orInvisible keep the view's layout space (INVISIBLE); isVisible frees it (GONE).
 * orInvisible is the inverse of isInvisible.
 */
public class BindingAdapters {

    @BindingAdapter("isInvisible")
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("orInvisible")
    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
