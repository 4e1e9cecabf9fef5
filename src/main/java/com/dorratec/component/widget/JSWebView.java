package com.dorratec.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose pages run JavaScript and can call the app through bridges. A bridge's public
 * methods marked @JavascriptInterface appear to page scripts as window.&lt;getName()&gt;.
 */
public class JSWebView extends WebView {

    public interface JsBridge {
        String getName();
    }

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Must come before loadUrl: a bridge reaches only pages loaded after it was added.
     */
    @SuppressLint("JavascriptInterface")
    public void addJsBridge(JsBridge bridge) {
        addJavascriptInterface(bridge, bridge.getName());
    }
}
