/*
 * Data binding adapters for TextView. Six attributes take a drawable resource id and place that
 * drawable on one side as a compound drawable, keeping the other three sides, and two more set
 * bold text and a text shadow. Each id-based adapter ignores ids of zero or below, loads the
 * drawable through ResourceUtil and calls the matching setter, which gives the drawable its
 * intrinsic size before it is attached. Left, top, right and bottom use absolute sides, while
 * start and end use the set that follows layout direction.
 */
package binding;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ResourceUtil;

public class TextViewBindings {

    @SuppressLint("ResourceType")
    @BindingAdapter(value = "drawableBottomId")
    public static void setDrawableBottomId(TextView view, @DrawableRes int id) {
        // A zero or negative id leaves the current drawable in place rather than clearing it.
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        setDrawableBottom(view, drawable);
    }

    public static void setDrawableBottom(TextView view, Drawable drawable) {
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // must be set first.
        setDrawableBounds(drawable);
        // The absolute array is ordered left, top, right, bottom, so only index 3 is replaced
        // here.
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawable);
    }


    @SuppressLint("ResourceType")
    @BindingAdapter(value = "drawableEndId")
    public static void setDrawableEndId(TextView view, @DrawableRes int id) {
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        setDrawableEnd(view, drawable);
    }

    public static void setDrawableEnd(TextView view, Drawable drawable) {
        setDrawableBounds(drawable);
        // The relative array is ordered start, top, end, bottom, and writing through the relative
        // setter keeps the end side correct in right-to-left layouts.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawable, drawables[3]);
    }

    @SuppressLint("ResourceType")
    @BindingAdapter(value = "drawableLeftId")
    public static void setDrawableLeftId(TextView view, @DrawableRes int id) {
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        setDrawableLeft(view, drawable);
    }

    public static void setDrawableLeft(TextView view, Drawable drawable) {
        setDrawableBounds(drawable);
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    @SuppressLint("ResourceType")
    @BindingAdapter(value = "drawableRightId")
    public static void setDrawableRightId(TextView view, @DrawableRes int id) {
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        setDrawableRight(view, drawable);
    }

    public static void setDrawableRight(TextView view, Drawable drawable) {
        setDrawableBounds(drawable);
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    @SuppressLint("ResourceType")
    @BindingAdapter(value = "drawableStartId")
    public static void setDrawableStartId(TextView view, @DrawableRes int id) {
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        setDrawableStart(view, drawable);
    }

    public static void setDrawableStart(TextView view, Drawable drawable) {
        setDrawableBounds(drawable);
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3]);
    }

    @SuppressLint("ResourceType")
    @BindingAdapter(value = "drawableTopId")
    public static void setDrawableTopId(TextView view, @DrawableRes int id) {
        if (id <= 0) {
            return;
        }
        Drawable drawable = ResourceUtil.getDrawable(view, id);
        setDrawableTop(view, drawable);
    }

    public static void setDrawableTop(TextView view, Drawable drawable) {
        setDrawableBounds(drawable);
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    public static void setDrawableBounds(Drawable drawable) {
        // A null drawable is passed on untouched, so any setter can also clear its side by passing
        // null.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @BindingAdapter(value = "textBold")
    public static void setTextBold(TextView view, boolean isBold) {
        if (isBold) {
            // Only the typeface is swapped; DEFAULT also replaces any custom font family, not just
            // the bold style.
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            view.setTypeface(Typeface.DEFAULT);
        }

    }


    @BindingAdapter(value = {"textShadow", "shadowColor"})
    public static void setTextShadow(TextView view, boolean isShowShadow, @ColorInt int shadowColor) {

        // When shown, the shadow radius is 2dp converted to pixels, and a radius of 0 removes the
        // shadow layer. Both offsets are zero, so the shadow spreads evenly around the glyphs.
        view.getPaint().setShadowLayer(isShowShadow ? DensityUtil.dp2px(2F) : 0F, 0F, 0F, shadowColor);
    }
}
