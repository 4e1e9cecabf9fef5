/*
 * Declares the bindings for the activity_simple_webview layout: a title bar ConstraintLayout
 * holding a back icon and title text, plus a JSWebView. Besides the views, it carries one bindable
 * property, a SimpleWebViewActivity.BackClickListener held in mViewState. getViewState returns
 * that field as is, and setViewState is left to a concrete subclass. Inflation and binding go
 * through ViewDataBinding with the layout id and default to DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.web.SimpleWebViewActivity;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.stacam.R;

public abstract class SimpleWebViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final JSWebView webView;
    @Bindable
    public SimpleWebViewActivity.BackClickListener mViewState;

    public SimpleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTitle,
        ImageView ivBack, TextView tvTitle, JSWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    /**
     * The concrete binding decides how the listener is stored and whether a rebind follows.
     */
    public abstract void setViewState(@Nullable SimpleWebViewActivity.BackClickListener viewState);

    @Nullable
    public SimpleWebViewActivity.BackClickListener getViewState() {
        return mViewState;
    }

    @NonNull
    public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimpleWebViewBinding>inflateInternal(inflater, R.layout.activity_simple_webview, root, attachToRoot, component);
    }

    @NonNull
    public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and attachToRoot false, so the root comes back unattached.
        return ViewDataBinding.<SimpleWebViewBinding>inflateInternal(inflater, R.layout.activity_simple_webview, null, false, component);
    }

    public static SimpleWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from activity_simple_webview.
        return (SimpleWebViewBinding)bind(component, view, R.layout.activity_simple_webview);
    }
}
