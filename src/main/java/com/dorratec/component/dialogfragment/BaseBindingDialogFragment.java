package com.dorratec.component.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog whose content is the data binding of getLayoutId(). Every setup hook below gets the
 * binding once, in this order, before onViewCreated.
 */
public abstract class BaseBindingDialogFragment extends DialogFragment {

    public ViewDataBinding binding;

    /**
     * Subclasses name their layout through either getter.
     */
    @LayoutRes
    public int getLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    /**
     * When true the dialog draws no frame of its own, so the layout alone gives its look.
     */
    public boolean isDefaultStyleEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultStyleEnabled()) {
            setStyle(STYLE_NO_FRAME, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        onBindingCreated(binding);
        initView(binding);
        onBind(binding);
        onBindDataBinding(binding);
        bindDataBinding(binding);
        bindView(binding);
        onViewBound(binding);
        return binding.getRoot();
    }

    public void onBindingCreated(ViewDataBinding binding) {
    }

    public void initView(ViewDataBinding binding) {
    }

    public void onBind(ViewDataBinding binding) {
    }

    public void onBindDataBinding(ViewDataBinding binding) {
    }

    public void bindDataBinding(ViewDataBinding binding) {
    }

    public void bindView(ViewDataBinding binding) {
    }

    public void onViewBound(ViewDataBinding binding) {
    }

    /**
     * A dialog that is already added is not shown twice.
     */
    public void show(FragmentManager fragmentManager) {
        if (isAdded() || fragmentManager.isStateSaved()) {
            return;
        }
        show(fragmentManager, getClass().getName());
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager);
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
