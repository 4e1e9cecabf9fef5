/*
 * Hosts one web page whose address, optional fallback address, timeout and cache choice arrive as
 * intent extras set by the static start helpers. onCreate sets the layout, styles the title bar,
 * reads the extras into fields and then configures the web view, so readIntent must run before
 * setupWebView. The page client and the countdown task share url, defaultUrl and timeoutTask. When
 * the main page finishes without an error the countdown is cancelled; when it failed, or is still
 * loading when the countdown ends, the view loads the fallback address instead.
 */
package com.dorratec.accountcoreui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.common.util.StatusBarUtil;
import com.dorratec.common.util.TaskUtil;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.component.widget.JSWebView;

import base.BaseActivity;

import databinding.BaseSimpleWebViewBinding;

public class SimpleWebViewActivity extends BaseActivity {

    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String DEFAULT_URL_EXTRA = "DEFAULT_URL";
    public static final String TIMEOUT_EXTRA = "TIMEOUT";
    public static final String WEBVIEW_CACHE_EXTRA = "EXTRA_WEBVIEW_CACHE";
    /**
     * Defaults to true so caching stays on when the extra is absent; readIntent overwrites it from
     * the intent.
     */
    public boolean cacheEnabled = true;

    /**
     * readIntent turns a missing extra into "", so the TextUtils.equals checks in the page client
     * always compare against a non-null main address.
     */
    public String url;

    /**
     * May be null; then no countdown is scheduled and a failed main load is not replaced.
     */
    public String defaultUrl;

    /**
     * Zero or less means no countdown; start and startInNewTask set no timeout extra, so
     * readIntent reads 0 for them.
     */
    public long timeoutMillis;

    /**
     * Holds the running countdown, or null when none was scheduled or once the main page finished
     * without an error.
     */
    public TaskUtil.CountDownTask timeoutTask;

    /**
     * 打开网页
     *
     * @param context       page context
     * @param title         page title, nullable
     * @param startUrl      page url
     */
    //页面跳转（标题，url，context）
    public static void start(Activity context, String title, String startUrl) { 
        // Unlike the other helpers, this one sets no FLAG_ACTIVITY_NEW_TASK, so the page joins the
        // caller's task; with no fallback, timeout or cache extras, readIntent yields null, 0 and
        // true.
        Intent intent = new Intent();
        intent.setClass(context, SimpleWebViewActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(URL_EXTRA, startUrl);
        context.startActivity(intent);
    }

    /**
     * 在新的任务栈中打开网页
     *
     * @param context       page context
     * @param title         page title, nullable
     * @param startUrl      page url
     */
    public static void startInNewTask(Context context, String title, String startUrl) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(URL_EXTRA, startUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开网页指定默认网页
     *
     * @param context       page context
     * @param title         page title, nullable
     * @param startUrl      page url
     * @param defaultUrl    page default url
     */
    public static void startWithDefaultUrl(Context context, String title, String startUrl, String defaultUrl) {
        // With a timeout of 0, scheduleTimeout returns null, so the fallback is loaded only after
        // a reported load error and never after a delay.
        startWithTimeout(context, title, startUrl, defaultUrl, 0);
    }

    /**
     * 打开网页并指定加载超时，超时后加载默认网页
     *
     * @param context       page context
     * @param title         page title, nullable
     * @param startUrl      page url
     * @param defaultUrl    page default url
     * @param timeoutMillis timeout mills
     */
    public static void startWithTimeout(Context context, String title, String startUrl, String defaultUrl, long timeoutMillis) {
        startWithCache(context, title, startUrl, defaultUrl, timeoutMillis, true);
    }

    /**
     网页是否缓存
     cacheEnabled 缓存标签
     */
    public static void startWithCache(Context context, String title, String startUrl, String defaultUrl, long timeoutMillis, boolean cacheEnabled) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(URL_EXTRA, startUrl);
        intent.putExtra(DEFAULT_URL_EXTRA, defaultUrl);
        intent.putExtra(TIMEOUT_EXTRA, timeoutMillis);
        intent.putExtra(WEBVIEW_CACHE_EXTRA, cacheEnabled);
        // The flag is set even when the context is an Activity, so the page may open in a separate
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 在超时后重定向界面
     * @param webView
     */
    public final TaskUtil.CountDownTask scheduleTimeout(WebView webView) {
        // For example, a timeoutMillis of 0 or -1 returns null here, and onPageFinished later
        // passes that null to TaskUtil.cancelCountDown.
        if (timeoutMillis <= 0) {
            return null;
        }
        // The lambda captures this view, so the fallback check runs against the same instance when
        // the countdown ends.
        return TaskUtil.startCountDown(timeoutMillis, this, () -> reloadOnTimeout(webView));
    }

    private void reloadOnTimeout(WebView webView) {
        // The fallback is loaded only while the view still shows the main address with progress
        // below 100; if the page completed or the user moved elsewhere, the countdown does
        // nothing.
        if (TextUtils.equals(webView.getUrl(), url) && webView.getProgress() != 100) {
            webView.stopLoading();
            webView.loadUrl(defaultUrl);
        }
    }

    public View createContentView() {
        BaseSimpleWebViewBinding binding = BaseSimpleWebViewBinding.inflate(getLayoutInflater());
        binding.setBackListener(new WebViewBackListener());
        binding.setDarkMode(AccountConfig.isDarkMode());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupTitleBar and setupWebView look up views by id.
        setContentView(createContentView());
        setupTitleBar();
        readIntent();
        setupWebView();
    }

    /**
     * 创建webview页面加载管理，根据加载情况决定是否需要超时
     */
    @TargetApi(23)
    public final WebViewClient createPageClient() {
        return new WebViewClient() {
            // Set by the error callbacks for the main address and read when that address finishes;
            // it is reset before loading the fallback so a later finish of the main address does
            // not reload again.
            public boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after an error. A failed main load with a fallback
                // loads the fallback; any other finish of the main address cancels the countdown.
                if (TextUtils.equals(url, SimpleWebViewActivity.this.url)) {
                    if (loadFailed && defaultUrl != null) {
                        loadFailed = false;
                        view.loadUrl(defaultUrl);
                    } else {
                        TaskUtil.cancelCountDown(timeoutTask);
                        timeoutTask = null;
                    }
                } else if (TextUtils.equals(url, defaultUrl)) {
                    // Clearing history once the fallback has loaded keeps back navigation inside
                    // the view from returning to the failed main page.
                    view.clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only errors for the main address itself count; failing sub-resources at other
                // addresses leave the flag alone.
                if (TextUtils.equals(request.getUrl().toString(), url)) {
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The SSL callback carries no request, so it compares the view's current address
                // with the main address.
                if (TextUtils.equals(view.getUrl(), SimpleWebViewActivity.this.url)) {
                    loadFailed = true;
                }
            }
        };
    }

    //使用旧版错误回调的页面加载管理
    public final WebViewClient createLegacyPageClient() {
        // Same fallback logic as createPageClient, but it uses the older error callback, which
        // reports the failing address as a string.
        return new WebViewClient() {
            public boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.equals(url, SimpleWebViewActivity.this.url)) {
                    if (loadFailed && defaultUrl != null) {
                        loadFailed = false;
                        view.loadUrl(defaultUrl);
                    } else {
                        TaskUtil.cancelCountDown(timeoutTask);
                        timeoutTask = null;
                    }
                } else if (TextUtils.equals(url, defaultUrl)) {
                    view.clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (TextUtils.equals(failingUrl, SimpleWebViewActivity.this.url)) {
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (TextUtils.equals(view.getUrl(), SimpleWebViewActivity.this.url)) {
                    loadFailed = true;
                }
            }
        };
    }

    /**
     * Resulting defaults: url "", defaultUrl null, timeoutMillis 0, cacheEnabled true.
     */
    public final void readIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra(URL_EXTRA);
        url = url == null ? "" : url;
        defaultUrl = intent.getStringExtra(DEFAULT_URL_EXTRA);
        timeoutMillis = intent.getLongExtra(TIMEOUT_EXTRA, 0);
        cacheEnabled = intent.getBooleanExtra(WEBVIEW_CACHE_EXTRA, true);
    }

    //设置头部灰色或者白色
    public final void setupTitleBar() {
        TextView titleView = findViewById(R.id.tv_title);
        StatusBarUtil.setStatusBarColor(getWindow(),
                ResourceUtil.getColor(this, AccountConfig.isDarkMode() ? R.color.color_set_gray : R.color.com_color_white));
        StatusBarUtil.setLightStatusBar(getWindow(), !AccountConfig.isDarkMode());
        // A missing or empty title keeps the text the layout already shows.
        String title = getIntent().getStringExtra(TITLE_EXTRA);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public final void setupWebView() {
        JSWebView webView = findViewById(R.id.web);
        webView.getSettings().setCacheMode(this.cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // The load starts before the countdown is scheduled, so the timeout is measured from the
        // load request.
        webView.setWebViewClient(createPageClient());
        webView.loadUrl(url);
        // A countdown is scheduled only when a non-empty fallback address exists to switch to.
        if (!TextUtils.isEmpty(defaultUrl)) {
            this.timeoutTask = scheduleTimeout(webView);
        }
    }

    public class WebViewBackListener {

        public void onClick(View v) {
            ActivityCompat.finishAfterTransition(SimpleWebViewActivity.this);
        }

    }
}
