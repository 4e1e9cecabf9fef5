package com.dorratec.camplus.ui.web;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.camplus.R;
import com.dorratec.component.fragment.BaseBindingFragment;

import app.databinding.WebViewPageBinding;
import ui.state.AppStateViewModel;

/**
 * A page of web content with a back button and a retry action for a failed load.
 */
public class BaseWebViewFragment extends BaseBindingFragment {
    public WebViewPageBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_webview;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        binding = (WebViewPageBinding) dataBinding;
        binding.setPresenter(new ClickProxy());
        binding.setViewModel(new ViewModelProvider(this).get(AppStateViewModel.class));
    }

    public class ClickProxy {
        public void retry() {
            binding.webView.reload();
        }

        /** Steps back in the page history first; with none left the host goes back. */
        public void back() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
