/*
 * A WebView that turns off cache use for the pages it loads and forwards every scroll change to
 * one optional listener, which can be set with setOnCustomScrollChangeListener.
 */
package com.dorratec.camplus.ui.splash.terms;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.dorratec.component.widget.JSWebView;

public class ScrollWebView extends JSWebView {

    public interface ScrollListener {
        void onCustomScrollChanged(int x, int y, int oldX, int oldY);
    }

    public ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context, null);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        configureCache();
    }

    public final void configureCache() {
        WebSettings settings = getSettings();
        // LOAD_NO_CACHE makes every load fetch the page again instead of reusing cached content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, and the listener then receives the same coordinates.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onCustomScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept, so a new call replaces the old one and null turns forwarding off.
     */
    public void setOnCustomScrollChangeListener(ScrollListener scrollInterface) {
        this.scrollListener = scrollInterface;
    }
}
