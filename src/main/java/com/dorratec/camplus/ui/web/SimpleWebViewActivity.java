/*
 * Shows one URL in a full-screen WebView under a title bar, with an optional load timeout and a
 * choice of cache mode. Callers launch it through start or startWithOptions, which pack the URL,
 * title, timeout and cache flag into intent extras. After binding, readIntent copies those extras
 * into fields, and setupViews configures the WebView before sending the URL through loadUrl.
 * loadUrl and stopLoading share mTimeoutTask, so at most one countdown is tracked at a time; it is
 * cleared when a page finishes, when the timeout fires, or when the back action runs.
 */
package com.dorratec.camplus.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.common.util.TaskUtil;

import base.BaseBindingActivity;
import logging.Logger2;
import helper.ActivityStyler;
import app.databinding.SimpleWebViewBinding;

/**
 * Simple WebView Activity
 */
public class SimpleWebViewActivity extends BaseBindingActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TIMEOUT = "timeout";
    public static final String EXTRA_ENABLE_CACHE = "enable_cache";

    /**
     * Assigned in onViewBound, so every method that touches views must run after binding.
     */
    public SimpleWebViewBinding mBinding;
    public String mUrl;
    public String mTitle;
    /**
     * Zero or less means no countdown is started for a load.
     */
    public long mTimeout = 0;
    public boolean mEnableCache = false;
    public TaskUtil.CountDownTask mTimeoutTask;


    public static void start(Activity activity, String url, String title) {
        startWithOptions(activity, url, title, 0, false);
    }

    /**
     * Default start passes timeout 0 and cache false, giving no countdown and no cache use.
     */
    public static void startWithOptions(Activity activity, String url, String title,
                                        long timeout, Boolean cacheEnable) {
        Intent intent = new Intent(activity, SimpleWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(EXTRA_ENABLE_CACHE, cacheEnable);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_webview;
    }

    @Override
    public void onViewBound(ViewDataBinding vb, Bundle savedInstanceState) {
        mBinding = (SimpleWebViewBinding) vb;
        mBinding.setViewState(new BackClickListener());

        // readIntent must run before setupViews, which reads mTitle, mEnableCache and mUrl.
        readIntent();
        setupViews();
    }

    /**
     * Runs when the countdown ends before onPageFinished has cancelled it, and stops the load in
     * progress.
     */
    private void onTimeout() {
        Logger2.error("Timeout");
        stopLoading();
    }

    /**
     * Returns null when no timeout was requested.
     */
    public final TaskUtil.CountDownTask createTimeoutTask() {
        // For example, a timeout of 0 or -5 returns null, and TaskUtil.cancel is later called with
        // that null.
        if (mTimeout <= 0) {
            return null;
        }
        return TaskUtil.startCountDown(mTimeout, this, SimpleWebViewActivity.this::onTimeout);
    }

    public final void readIntent() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(EXTRA_URL);
        // On a missing URL the remaining extras are not read, so title, timeout and cache keep
        // their defaults.
        if (mUrl == null) {
            Logger2.error("url is null");
            return;
        }
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mTimeout = intent.getLongExtra(EXTRA_TIMEOUT, 0);
        mEnableCache = intent.getBooleanExtra(EXTRA_ENABLE_CACHE, false);
    }

    public final void setupViews() {
        ActivityStyler.apply(this, mBinding.clTitle);
        mBinding.tvTitle.setText(mTitle == null ? "" : mTitle);
        final WebSettings webSettings = mBinding.webView.getSettings();
        // LOAD_NO_CACHE skips the cache and always loads from the network; LOAD_DEFAULT lets the
        // WebView use cached content.
        webSettings.setCacheMode(mEnableCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title is used only when the caller gave no title, whether null or
                // empty.
                if (TextUtils.isEmpty(mTitle)) {
                    String title = view.getTitle();
                    Logger2.debug("onPageFinished: title = %s", title);
                    if (!TextUtils.isEmpty(title)) {
                        mBinding.tvTitle.setText(title);
                    }

                }
                // A finished page, even one that failed to load, ends the countdown so onTimeout
                // cannot stop it afterwards.
                TaskUtil.cancel(mTimeoutTask);
                mTimeoutTask = null;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors are only logged; the countdown keeps running until onPageFinished or the
                // timeout.
                Logger2.error("onReceivedError: request { %s }, error { %s }", request, error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The WebViewClient default cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
                Logger2.error("onReceivedSslError: error { %s }", error);
            }
        });

        // 统一由 loadUrl 加载.
        loadUrl(mUrl);
    }


    public final void loadUrl(String url) {
        // Stopping first cancels any earlier countdown before a new one replaces it in
        // mTimeoutTask.
        stopLoading();
        mUrl = url;
        mBinding.webView.loadUrl(mUrl);
        // The countdown starts only after loadUrl has been issued.
        mTimeoutTask = createTimeoutTask();
    }

    public final void stopLoading() {
        mBinding.webView.stopLoading();
        TaskUtil.cancel(mTimeoutTask);
        mTimeoutTask = null;
    }

    public class BackClickListener {
        public void onClick(View v) {
            // Cancelling the countdown before finish keeps onTimeout from running on a closed
            // screen.
            stopLoading();
            finish();
        }
    }
}
