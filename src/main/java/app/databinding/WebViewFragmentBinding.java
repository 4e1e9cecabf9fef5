/*
 * Declares the typed views and two bindable variables, a BaseWebViewFragment.ClickProxy presenter
 * and an AppStateViewModel, for the base_fragment_webview layout. It also provides static
 * factories that inflate that layout or bind an already-inflated view to it. A concrete subclass
 * implements the two abstract setters, and the getters return mPresenter and mViewModel as they
 * stand, which are null until assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.common.view.StatusView;
import com.dorratec.camplus.ui.web.BaseWebViewFragment;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.stacam.R;
import ui.state.AppStateViewModel;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final JSWebView webView;

  @Bindable
  public BaseWebViewFragment.ClickProxy mPresenter;

  @Bindable
  public AppStateViewModel mViewModel;

  public WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout frameLayout, StatusView statusView, JSWebView webView) {
    // The four views arrive from the subclass's mapped binding array, and _localFieldCount passes
    // through unchanged to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.frameLayout = frameLayout;
    this.statusView = statusView;
    this.webView = webView;
  }

  public abstract void setPresenter(@Nullable BaseWebViewFragment.ClickProxy presenter);

  @Nullable
  public BaseWebViewFragment.ClickProxy getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable AppStateViewModel viewModel);

  @Nullable
  public AppStateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component. Every inflate overload ends in
    // inflateInternal with R.layout.base_fragment_webview.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, as in the one-argument form. When attachToRoot is false the new view is
    // not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, R.layout.base_fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, R.layout.base_fragment_webview, null, false, component);
  }

  /**
   * Intended for a view that has already been inflated. The cast in the component overload relies
   * on that view coming from base_fragment_webview.
   */
  public static WebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebViewFragmentBinding)bind(component, view, R.layout.base_fragment_webview);
  }
}
