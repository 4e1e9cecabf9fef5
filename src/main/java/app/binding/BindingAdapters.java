package app.binding;

import android.view.View;

import androidx.databinding.BindingAdapter;

import binding.Callback;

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

    /** The tag that marks the one highlighted item of a focus-keeping list. */
    public static final String TAG_ACTIVATED = "activated";

    /** Alpha of a control that is shown disabled. */
    public static final float DISABLED_ALPHA = 0.3f;

    /** VISIBLE for true, GONE for false or null. */
    public static int toVisibility(Boolean visible) {
        return Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE;
    }

    /** GONE while hidden is true, VISIBLE for false or null. */
    public static void setVisibility(View view, Boolean hidden) {
        view.setVisibility(Boolean.TRUE.equals(hidden) ? View.GONE : View.VISIBLE);
    }

    public static float enabledAlpha(boolean enabled) {
        return enabled ? 1.0f : DISABLED_ALPHA;
    }

    public static void setSelected(View view, Boolean selected) {
        view.setSelected(Boolean.TRUE.equals(selected));
    }

    /** The views of an item are shown selected while its dialog is open. */
    public static void applyShowDialog(View view, Boolean showDialog) {
        setSelected(view, showDialog);
    }

    /** Clicks and long clicks go to the callback; a null callback removes both listeners. */
    public static void setClickCallback(View view, Callback callback) {
        if (callback == null) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            return;
        }
        view.setOnClickListener(callback::onClick);
        view.setOnLongClickListener(v -> callback.onLongClick());
    }

    /** Marks the view as the list's highlighted item, lit while focus is shown. */
    public static void markActivated(View view, boolean showFocus) {
        view.setTag(TAG_ACTIVATED);
        view.setActivated(showFocus);
    }

    public static void clearActivated(View view) {
        view.setTag(null);
        view.setActivated(false);
    }

    /** A recycled item loses its highlight and its focus. */
    public static void clearFocusState(View view) {
        if (TAG_ACTIVATED.equals(view.getTag())) {
            clearActivated(view);
        }
        view.clearFocus();
    }

    public static void requestFocus(View view) {
        if (view != null) {
            view.requestFocus();
        }
    }

    public static void clearFocus(View view) {
        view.clearFocus();
    }
}
