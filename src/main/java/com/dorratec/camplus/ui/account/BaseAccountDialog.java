/*
 * Routes the base binding dialog's layout and view-setup hooks to two abstract methods that each
 * sign-in dialog supplies.
 */
package com.dorratec.camplus.ui.account;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

/**
 * A sign-in dialog: its layout, bound once its view is made.
 */
public abstract class BaseAccountDialog extends BaseBindingDialogFragment {

    /**
     * Annotated so lint checks that implementations return a layout resource.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void initBinding(ViewDataBinding binding);

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        initBinding(binding);
    }
}
