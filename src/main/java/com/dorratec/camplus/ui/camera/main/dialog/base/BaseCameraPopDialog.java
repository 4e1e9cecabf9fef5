/*
 * Popup dialog that shares the outer layout camera_pop_dialog, with each subclass's content layout
 * inflated into that layout's container. During binding setup, triangleParams is applied to the
 * outer binding when it is non-null, before the content is inflated. It must therefore be set
 * before onBindingCreated runs to take effect.
 */
package com.dorratec.camplus.ui.camera.main.dialog.base;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;

import ui.layout.ConstraintBiasHelper;

import app.databinding.CameraPopDialogBinding;

public abstract class BaseCameraPopDialog extends BaseCameraDialog {
    public ConstraintBiasHelper triangleParams = new ConstraintBiasHelper();
    public ViewDataBinding contentBinding;

    @Override
    public int getLayoutId() {
        return R.layout.camera_pop_dialog;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);

        CameraPopDialogBinding commonBinding = (CameraPopDialogBinding) binding;
        ConstraintBiasHelper triangleParams = this.triangleParams;
        if (triangleParams != null) {
            triangleParams.apply(commonBinding);
        }


        // attachToParent is true, so the content view is added to container; its lifecycle owner
        // is the fragment itself, not the view lifecycle.
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), commonBinding.container, true);
        contentBinding.setLifecycleOwner(this);
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public ConstraintBiasHelper getTriangleParams() {
        return triangleParams;
    }

    public void setTriangleParams(ConstraintBiasHelper triangleParams) {
        this.triangleParams = triangleParams;
    }
}
