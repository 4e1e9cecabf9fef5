/*
 * Data binding adapter that turns off a RecyclerView's item animations when closeAnim is true.
 */
package binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewBindings {

    @BindingAdapter(value = "closeAnim")
    public static void disableItemAnimation(RecyclerView view, boolean disable) {
        // A false value leaves the animator as it is, so setting closeAnim back to false does not
        // restore the earlier durations.
        if (view == null || !disable) return;
        // Zero durations make add, change, move and remove updates apply at once; the cast below
        // requires the animator to be a SimpleItemAnimator.
        view.getItemAnimator().setAddDuration(0);
        view.getItemAnimator().setChangeDuration(0);
        view.getItemAnimator().setMoveDuration(0);
        view.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)view.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
