/*
 * Shows the cancellation web page in a JSWebView and listens for the page's outcome through a
 * JavaScript bridge named "appAndroid". When the page calls nativePage with a result code, the
 * bridge marks the account cancelled in the view model as needed, writes a success flag into the
 * activity result and finishes the activity. The WebView is paused and resumed with the fragment
 * and emptied and destroyed when the view goes away.
 */
package com.dorratec.accountui.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.accountui.R;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.component.widget.JSWebView;

import binding.AccountCancellationBinding;

import account.viewmodel.AccountViewModel;

public class AccountCancellationFragment extends BaseBindingFragment {

    public static final String URL_ARG = "url";

    public AccountCancellationBinding binding;
    public AccountViewModel viewModel;

    public static AccountCancellationFragment newInstance(String url) {
        // The URL is kept in the fragment arguments, which the framework restores when it
        // recreates the fragment.
        AccountCancellationFragment fragment = new AccountCancellationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_ARG, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_cancellation;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (AccountCancellationBinding) binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the method returns early: nothing is loaded and viewModel stays null.
        if (args == null) {
            return;
        }
        String url = args.getString(URL_ARG);

        binding.webView.setBackgroundColor(Color.WHITE);
        // The bridge is registered before loadUrl so the page's scripts can reach it as soon as
        // they run.
        binding.webView.addJsBridge(new CancellationBridge());
        // A plain WebViewClient makes link navigation stay inside this WebView instead of opening
        // an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(url);

        // Scoped to this fragment, not the activity; the bridge uses it only on the success codes.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseWebView();
    }

    public final void releaseWebView() {
        // 以下代码的作用是释放webview的内存
        if (binding != null) {
            // Loading an empty page and clearing history before destroy() releases the page
            // content held by the WebView.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();
            binding.webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * Exposed to page JavaScript under BRIDGE_NAME; its nativePage method is the only entry point.
     */
    public class CancellationBridge implements JSWebView.JsBridge {

        public static final String BRIDGE_NAME = "appAndroid";

        /**
         * 注销成功
         */
        public static final int ACTION_SUCCESS_A = 1;

        /**
         * 注销成功
         */
        public static final int ACTION_SUCCESS_B = 2;

        /**
         * 注销失败
         */
        public static final int ACTION_FAILURE = 3;

        @Override
        public String getName() {
            return BRIDGE_NAME;
        }

        @JavascriptInterface
        public void nativePage(int page) {
            // Called from page script, possibly after the fragment has detached, in which case
            // there is no activity and the call is ignored.
            Activity activity = getActivity();
            if (activity == null) return;

            Intent data = new Intent();
            // Codes 1 and 2 mark the account cancelled and set the flag true, and 3 sets it false;
            // any other code, for example 5, adds no flag but still finishes the activity.
            switch (page) {
                case ACTION_SUCCESS_A:
                case ACTION_SUCCESS_B:
                    viewModel.onAccountCancelled();
                    data.putExtra(AccountCancellationActivity.EXTRA_CANCELLATION_SUCCESS_KEY, true);
                    break;
                case ACTION_FAILURE:
                    data.putExtra(AccountCancellationActivity.EXTRA_CANCELLATION_SUCCESS_KEY, false);
                    break;
                default:
                    break;
            }
            // The result code is always RESULT_OK, so callers must read the extra to tell success
            // from failure.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
