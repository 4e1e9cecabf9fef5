/*
 * Base for data-binding dialogs that set up their own window: onStart calls applyWindowAttributes,
 * which reads overridable getters for animation, dim, size, gravity, offsets and background, so
 * subclasses change placement by overriding those getters instead of touching the window. show and
 * onDismiss run the optional showAction and dismissAction callbacks. show also sets focusability
 * and keeps the dialog's system UI flags in step with the activity's. A MutableLiveData<Boolean>
 * can close the dialog: hideDialog writes false to it, and the observer added in onBindingCreated
 * dismisses when false arrives. Each setter has to run before the lifecycle step that reads its
 * value.
 */
package com.dorratec.camplus.ui.camera.main.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.R;
import com.dorratec.common.util.StatusBarUtil;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

import java.util.Objects;

import app.util.ui.LiveDataLogic;
import app.util.ui.LiveDataUtils;

public abstract class BaseBindingDialog extends BaseBindingDialogFragment {

    /**
     * Nullable placement overrides; null falls back to offset 0 and Gravity.CENTER in the getters
     * below. They are read in applyWindowAttributes on each onStart, so a later change takes
     * effect only at the next start.
     */
    public Integer xPositionOffset;
    public Integer yPositionOffset;
    public Integer windowGravity;

    /**
     * Observed only if set before onBindingCreated runs; a false value then dismisses the dialog.
     */
    @Nullable
    public MutableLiveData<Boolean> showDialogLiveData;

    /**
     * true (the default) clears FLAG_NOT_FOCUSABLE so the window can take focus and key input;
     * false adds the flag.
     */
    public boolean clearNotFocusable = true;

    /** Run when the dialog is shown and when it is dismissed (see doOnShow, doOnDismiss). */
    @Nullable
    public Runnable showAction;
    @Nullable
    public Runnable dismissAction;

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so the requireDialog call in
        // applyWindowAttributes succeeds.
        applyWindowAttributes();
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager);
        if (showAction != null) {
            showAction.run();
        }
        // getDialog can be null at this point, so both it and its window are checked;
        // applyWindowAttributes applies the same focus-flag choice again on every onStart.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                if (isClearNotFocusable()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                window.getDecorView().setOnSystemUiVisibilityChangeListener(this::syncSystemUiVisibility);
            }

        }
    }

    private void syncSystemUiVisibility(int visibility) {
        // Acts only when the navigation bar has become visible (HIDE_NAVIGATION bit clear): the
        // dialog then copies the activity's decor flags, so it hides whatever bars the activity
        // hides. If the bit is set, nothing changes.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            getDialog().getWindow().getDecorView()
                    .setSystemUiVisibility(getActivity().getWindow().getDecorView()
                            .getSystemUiVisibility());
        }
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {

        if (showDialogLiveData != null) {
            LiveDataLogic.mirrorLiveDataWithFlag(
                            showDialogLiveData,
                            true)
                    .observe(getViewLifecycleOwner(), this::onShowDialogChanged);
        }
        // Full-width dialogs, such as the bottom and screen subclasses, hide the status bar.
        if (getWindowWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            StatusBarUtil.hideStatusBar(this);
        }

    }

    private void onShowDialogChanged(Boolean show) {
        // Only false acts; true is ignored, because opening the dialog is left to show.
        if (!show) {
            dismissIfShowing();
        }
    }

    @StyleRes
    public int getDialogAnimation() {
        return R.style.DialogAnimationsFade;
    }

    public float getDimAmount() {
        return 0.0f;
    }

    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        // Subclasses that override this, such as the bottom dialog, make windowGravity have no
        // effect.
        return windowGravity != null ? windowGravity : Gravity.CENTER;
    }

    public void setWindowGravity(Integer windowGravity) {
        this.windowGravity = windowGravity;
    }

    public int getXPositionOffset() {
        return xPositionOffset != null ? xPositionOffset : 0;
    }

    public void setXPositionOffset(Integer xPositionOffset) {
        this.xPositionOffset = xPositionOffset;
    }

    public int getYPositionOffset() {
        return yPositionOffset != null ? yPositionOffset : 0;
    }

    public void setYPositionOffset(Integer yPositionOffset) {
        this.yPositionOffset = yPositionOffset;
    }

    @Nullable
    public Drawable getWindowBackground() {
        return null;
    }

    public void applyWindowAttributes() {
        Window window = requireDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = getDimAmount();
            layoutParams.windowAnimations = getDialogAnimation();

            int xOffset = getXPositionOffset();
            int yOffset = getYPositionOffset();

            // Cutout insets are read from the root insets of the activity's window, not the
            // dialog's.
            Window window1 = requireActivity().getWindow();
            DisplayCutout displayCutout = window1.getDecorView()
                    .getRootWindowInsets()
                    .getDisplayCutout();
            if (displayCutout != null) {
                // The test needs the full LEFT or TOP mask. With Gravity.TOP|Gravity.LEFT, an x
                // offset of 20 and a left cutout inset of 80 give x = 100. CENTER and BOTTOM share
                // only the axis bit with these masks, so they add no inset.
                if ((getGravity() & Gravity.LEFT) == Gravity.LEFT) {
                    xOffset += displayCutout.getSafeInsetLeft();
                }
                if ((getGravity() & Gravity.TOP) == Gravity.TOP) {
                    yOffset += displayCutout.getSafeInsetTop();
                }
            }
            layoutParams.x = xOffset;
            layoutParams.y = yOffset;
            layoutParams.gravity = getGravity();

            window.setAttributes(layoutParams);

            // setLayout runs after setAttributes, so the width and height come from getWindowWidth
            // and getWindowHeight.
            window.setLayout(
                    getWindowWidth(),
                    getWindowHeight()
            );
            window.setNavigationBarColor(Color.TRANSPARENT);
            // A null result from getWindowBackground leaves the window with no background
            // drawable.
            window.setBackgroundDrawable(getWindowBackground());

            if (isClearNotFocusable()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    public boolean isClearNotFocusable() {
        return this.clearNotFocusable;
    }

    public void setClearNotFocusable(boolean clear) {
        this.clearNotFocusable = clear;
    }

    public void doOnShow(Runnable action) {
        this.showAction = action;
    }

    public void doOnDismiss(Runnable action) {
        this.dismissAction = action;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    public void setShowDialogLiveData(MutableLiveData<Boolean> dialogLiveData) {
        this.showDialogLiveData = dialogLiveData;
    }

    public void hideDialog() {
        // Does not dismiss directly: it writes false only if the value differs, and the observer
        // from onBindingCreated then closes the dialog.
        LiveDataUtils.setValueIfChanged(showDialogLiveData, false);
    }

    public void dismissIfShowing() {
        // isAdded is checked first, so getDialog is not queried on a detached fragment;
        // requireNonNull throws if an added fragment has no dialog.
        if (isAdded() && Objects.requireNonNull(getDialog()).isShowing()) {
            dismiss();
        }
    }
}
