/*
 * Base fragment that inflates its layout as a data binding and passes it to nine empty hooks in a
 * fixed order, so a subclass overrides whichever hook names it uses. getLayoutId must name a real
 * layout. By default it defers to getLayoutResId, which returns 0, so a subclass overriding
 * neither getter has no layout to inflate.
 */
package com.dorratec.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the data binding of getLayoutId(). The binding follows the view
 * lifecycle, and every setup hook below gets it once, in this order, before onViewCreated.
 */
public abstract class BaseBindingFragment extends Fragment {

    /**
     * Subclasses name their layout through either getter.
     */
    @LayoutRes
    public int getLayoutId() {
        return getLayoutResId();
    }

    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Ties the binding's LiveData observation to the view lifecycle, so updates stop when the
        // view is destroyed even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Each hook receives the same binding, and every hook has run before the root is returned.
        onBindingInflated(binding);
        onBindingCreated(binding);
        initBinding(binding);
        setupBinding(binding);
        bindView(binding);
        bindViews(binding);
        initView(binding);
        onViewBound(binding);
        onBindingReady(binding);
        return binding.getRoot();
    }

    public void onBindingInflated(ViewDataBinding binding) {
    }

    public void onBindingCreated(ViewDataBinding binding) {
    }

    public void initBinding(ViewDataBinding binding) {
    }

    public void setupBinding(ViewDataBinding binding) {
    }

    public void bindView(ViewDataBinding binding) {
    }

    public void bindViews(ViewDataBinding binding) {
    }

    public void initView(ViewDataBinding binding) {
    }

    public void onViewBound(ViewDataBinding binding) {
    }

    public void onBindingReady(ViewDataBinding binding) {
    }
}
