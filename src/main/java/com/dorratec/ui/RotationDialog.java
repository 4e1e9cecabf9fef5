/*
 * Rotates and resizes a dialog's content view so it matches a device or caller-set orientation.
 * The view's unrotated size is measured once after layout, and the rotation is applied from that.
 * Rotation comes from setRotation or, when enableObserving was called before the view is created,
 * from the orientation LiveData in DeviceViewModel. The window is styled, and measuring is posted,
 * in onActivityCreated.
 */
package com.dorratec.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.viewmodel.DeviceViewModel;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

public abstract class RotationDialog extends BaseBindingDialogFragment {
    public DeviceViewModel deviceViewModel;
    public int rotation = 0;
    public boolean rotationSet = false;
    public boolean observeEnabled = false;
    public int width = 0;
    public int height = 0;

    /**
     * Caches the laid-out size, then applies the stored rotation. Any rotation set or received
     * before this point takes effect here.
     */
    private void measureView() {
        if (getView() != null) {
            this.width = getView().getWidth();
            this.height = getView().getHeight();
            applyRotation(this.rotation);
        }
    }

    /**
     * If the view is not measured yet, the applyRotation call below does nothing, and the posted
     * measureView applies the stored degrees later.
     */
    private void onRotationChanged(Integer num) {
        postMeasure();
        // DeviceViewModel reports quarter turns; the rotation is kept in degrees.
        applyRotation(this.rotation = num * 90);
    }

    /**
     * Measures only while width is unset, so the first real size is kept. Posting defers the read
     * until after layout, when getWidth is non-zero.
     */
    public final void postMeasure() {
        if (getView() != null && this.width <= 0) {
            getView().post(() -> measureView());
        }
    }

    /**
     * Example: width 1000, height 600, i = 0, not rotating. This gives -90 degrees and a 600x1000
     * window, with offset 300 - 500 = -200. The view is moved -200 on x and +200 on y. Values
     * other than 0, 90, 180 and 270 leave 0 degrees and no offset.
     */
    public void applyRotation(int i) {
        // Without an explicit rotation source the view is always rotated
        boolean rotate = true;
        if ((this.observeEnabled || this.rotationSet) && !DensityUtil.isLandscape(getContext())) {
            rotate = false;
        }
        // Does nothing until measureView has stored a positive size.
        if (this.width > 0 && this.height > 0 && getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 17;
            float degrees = 0.0f;
            int offset = 0;
            if (i == 0 || i == 180) {
                degrees = rotate ? 0 : -90;
                attributes.width = rotate ? this.width : this.height;
                attributes.height = rotate ? this.height : this.width;
                offset = rotate ? 0 : (attributes.width / 2) - (attributes.height / 2);
            } else if (i == 90 || i == 270) {
                degrees = rotate ? 90 : 0;
                attributes.width = rotate ? this.height : this.width;
                attributes.height = rotate ? this.width : this.height;
                offset = rotate ? (attributes.width / 2) - (attributes.height / 2) : 0;
            }
            window.setAttributes(attributes);
            View view = getView();
            view.setRotation(degrees);
            // The view keeps its measured size; only the window swaps dimensions around it.
            view.getLayoutParams().width = this.width;
            view.getLayoutParams().height = this.height;
            view.setLayoutParams(view.getLayoutParams());
            view.setTranslationX(offset);
            view.setTranslationY(-offset);
        }
    }

    /**
     * Only stores the value; it is applied at the next applyRotation, such as the one in
     * measureView.
     */
    public void setRotation(int i) {
        this.rotationSet = true;
        this.rotation = i;
    }

    /**
     * Centers the window, gives it a transparent background and sets FLAG_FULLSCREEN.
     */
    public final void styleWindow(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 17;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().requestLayout();
            getDialog().getWindow().setFlags(1024, 1024);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        styleWindow(getDialog());
        postMeasure();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must run before onViewCreated, which reads deviceViewModel when observing is enabled.
        this.deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (this.observeEnabled) {
            this.deviceViewModel.orientation.observe(getViewLifecycleOwner(), integer -> onRotationChanged(integer));
        }
    }

    /**
     * Has effect only if called before onViewCreated.
     */
    public void enableObserving() {
        this.observeEnabled = true;
    }

    public ViewModelProvider getActivityViewModelProvider() {
        FragmentActivity requireActivity = requireActivity();
        return new ViewModelProvider(requireActivity);
    }
}
