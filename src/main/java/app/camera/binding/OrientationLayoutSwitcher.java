/*
 * Switches a ConstraintLayout between two constraint arrangements and requests the matching
 * activity orientation. The constructor captures the layout's current constraints and those of a
 * second layout resource, and sets every known view in both sets to ignore visibility, so applying
 * a set moves views without changing whether they are shown. switchOrientation first asks the
 * activity for the orientation and then applies the landscape set (the layout as first captured)
 * or the portrait set.
 */
package app.camera.binding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import logging.Logger2;

import java.util.Arrays;

public class OrientationLayoutSwitcher {
    /**
     * Holds the layout as it was when this object was created, which applyConstraints uses for
     * landscape.
     */
    public final ConstraintSet currentSet = new ConstraintSet(); // 当前状态的ConstrainSet
    public final ConstraintSet layoutSet = new ConstraintSet(); // 另一种布局的ConstrainSet
    public final ConstraintLayout layout;

    public OrientationLayoutSwitcher(ConstraintLayout layout, @LayoutRes int layoutId) {
        this.layout = layout;
        currentSet.clone(layout);
        // Captured before any switch, so the layout as inflated is what landscape later restores.
        applyVisibilityToAll(currentSet);
        layoutSet.clone(getContext(), layoutId);
        applyVisibilityToAll(layoutSet);
    }

    public static void applyVisibilityModeCopy(ConstraintSet constraintSet, int id) {
        // VISIBILITY_MODE_IGNORE makes applyTo leave each view's visibility as it is, so
        // visibility set elsewhere survives a switch.
        constraintSet.setVisibilityMode(id, ConstraintSet.VISIBILITY_MODE_IGNORE);
    }

    public static void applyVisibilityMode(ConstraintSet constraintSet, int id) {
        constraintSet.setVisibilityMode(id, ConstraintSet.VISIBILITY_MODE_IGNORE);
    }

    public final void applyVisibilityToAll(ConstraintSet set) {
        Arrays.stream(set.getKnownIds()).forEach(it -> applyVisibilityMode(set, it));
    }

    public final Activity getActivity() {
        // Requires the layout's context to be the Activity itself, since it is cast directly.
        return (Activity) layout.getContext();
    }

    public final Context getContext() {
        return layout.getContext();
    }

    /**
     * 切换屏幕方向
     *
     * @param landscape 是否横屏
     */
    public void switchOrientation(boolean landscape) {
        Logger2.info("切换屏幕方向, switchScreen to landscape: %s", landscape);
        setOrientation(landscape, getActivity());
        applyConstraints(landscape);
    }

    /**
     * 应用横竖屏约束集合
     *
     * @param landscape 是否横屏
     */
    public final void applyConstraints(boolean landscape) {
        if (landscape) {
            currentSet.applyTo(layout);
        } else {
            layoutSet.applyTo(layout);
        }
    }

    /**
     * 设置屏幕方向为横竖屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public final void setOrientation(boolean landscape, Activity activity) {
        int oldOrientation = activity.getRequestedOrientation();
        // Requests a change only when the orientation differs, so asking for landscape while
        // already locked to landscape does nothing.
        if (landscape && oldOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!landscape && oldOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
