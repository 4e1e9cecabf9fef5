/*
 * Data binding adapters for general View properties: two visibility toggles, animated show and
 * hide, background by resource id, a ConstraintLayout aspect ratio, top and bottom margins in dp,
 * and a click listener. Adapters that change layout params write them back with setLayoutParams,
 * which requests a new layout pass.
 */
package binding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ResourceUtil;

import listener.ViewClickListener;

public class ViewBindings {

    @BindingAdapter(value = "isGone")
    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = "isInvisible")
    public static void setVisibleOrInvisible(View view, boolean visible) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE above.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = "animVisible")
    public static void setAnimVisible(View view, Animation anim) {
        // A non-null animation both plays and shows the view, while null stops any running
        // animation and hides the view at once with no exit animation.
        if (anim != null) {
            view.startAnimation(anim);
            view.setVisibility(View.VISIBLE);
        } else {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = "animInVisible")
    public static void setAnimInVisible(View view, Animation anim) {
        if (anim != null) {
            view.startAnimation(anim);
            view.setVisibility(View.VISIBLE);
        } else {
            view.clearAnimation();
            // Same as animVisible except that hiding keeps the view's space.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("ResourceType")
    @BindingAdapter(value = "backgroundId")
    public static void setBackgroundById(View view, @DrawableRes int id) {
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        view.setBackground(drawable);
    }

    @BindingAdapter(value = "dimensRatio")
    public static void setDimensionRatio(View me, String ratio) {
        ViewParent parent = me.getParent();
        // The ratio only has meaning inside a ConstraintLayout, so other parents leave the params
        // untouched.
        if (!(parent instanceof ConstraintLayout)) return;
        // ratio must not be null. It is accepted when it contains ':' or '/', for example 16:9 or
        // 16/9, and a string with neither is ignored.
        int index = ratio.indexOf(':');
        if (index < 0) {
            index = ratio.indexOf('/');
        }
        if (index < 0) return;
        // 再次赋值
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) me.getLayoutParams();
        // The whole string is stored exactly as given, including any prefix before the numbers.
        params.dimensionRatio = ratio;
        me.setLayoutParams(params);
    }

    @BindingAdapter(
            value = {"layout_marginTop", "layout_marginBottom"},
            requireAll = false
    )
    public static void setLayoutMargins(View view, int topMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Values are in dp. With requireAll false, an attribute left out arrives as 0, so
        // layout_marginTop="8" alone sets top to dp2px(8) and resets bottom to 0.
        params.topMargin = DensityUtil.dp2px(topMargin);
        params.bottomMargin = DensityUtil.dp2px(bottomMargin);
        view.setLayoutParams(params);
    }

    @BindingAdapter(value = {"setOnPreventFastClickListener"}, requireAll = false)
    public static void setPreventFastClickListener(View view, ViewClickListener clickListener) {
        // ViewClickListener is set as a plain click listener, and this adapter adds no filtering
        // of its own.
        view.setOnClickListener(clickListener);
    }
}
