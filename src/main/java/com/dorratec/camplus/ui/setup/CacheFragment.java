/*
 * Shows the sizes of two caches, the LUT cache and the rest, and clears either one after the user
 * confirms. The activity-scoped CacheViewModel is fetched in onAttach, then bound and told to
 * refresh its sizes in onViewCreated. A tap goes from CacheClearActions to showClearConfirm, which
 * checks the stored size and opens a confirm dialog. On confirm it runs the clear callback and
 * then shows the done toast.
 */
package com.dorratec.camplus.ui.setup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import app.databinding.FragmentCacheBinding;
import app.storage.CacheViewModel;
import app.account.nav.ViewModelUtils;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;

import callback.DialogCallback;

public class CacheFragment extends BaseBindingFragment {
    public FragmentCacheBinding binding;
    public CacheViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cache;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FragmentCacheBinding) binding;
        this.binding.setCacheHandler(new CacheClearActions());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fetched in onAttach so it is set before onViewCreated binds it and before any click
        // handler can run.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), CacheViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setCacheViewModel(viewModel);
        // Sizes are recomputed each time a new view is created.
        viewModel.refreshSizes();
    }

    private void onClearConfirmed(DialogCallback callback, DialogFragment dialog) {
        // The clear runs before the done toast, and the toast does not wait on any result from the
        // clear.
        callback.onClick(dialog);
        showToast(R.string.setup_cache_clear_done);
    }

    public final void showClearConfirm(LiveData<Pair<Long, String>> data, DialogCallback callback, final @StringRes int title) {
        // Only the pair's first value is read. If no value has been posted yet, or the first value
        // is, for example, 0, the no-cache toast is shown and no dialog opens.
        if (data.getValue() == null || data.getValue().first <= 0) {
            showToast(R.string.setup_cache_no_cache);
            return;
        }
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = getContext().getString(title);
        builder.setNegativeButton(getContext().getString(R.string.cancel), true, CacheFragment::ignoreDialog)
                .setPositiveButton(getContext().getString(R.string.confirm), df -> onClearConfirmed(callback, df))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Cancel handler that adds nothing to what the dialog does on its own.
     */
    public static void ignoreDialog(DialogFragment dialog) {

    }

    public final void showToast(final @StringRes int strRes) {
        ToastUtil.show(getContext().getString(strRes));
    }

    /**
     * Handlers bound to the layout with setCacheHandler; each one pairs a size LiveData with its
     * clear call and confirm title.
     */
    public class CacheClearActions {
        public void onClearLutClick() {
            showClearConfirm(viewModel.lutSize,
                    dialog -> clearLutCache(dialog), R.string.setup_cache_clear_lut_confirm);
        }

        public void onClearOthersClick() {
            showClearConfirm(viewModel.cacheSize,
                    dialog -> clearOtherCache(dialog), R.string.setup_cache_clear_others_confirm);
        }

        private void clearLutCache(DialogFragment dialog) {
            viewModel.clearLut();
        }

        private void clearOtherCache(DialogFragment dialog) {
            viewModel.clearCache();
        }
    }
}
