/*
 * Wraps the load-more layout in a binding with no bound variables; its only recorded view is a
 * load-more widget. The static factories either inflate that layout or bind an existing view to
 * it. The simple overloads supply the default binding component to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.common.view.LoadMoreView;
import com.dorratec.stacam.R;

public abstract class BaseLoadMoreViewBinding extends ViewDataBinding {
  @NonNull
  public final LoadMoreView loadMoreView;

  /**
   * Keeps the single load-more view handed over by the subclass. The count of observed local
   * fields comes from the caller, not from this class.
   */
  public BaseLoadMoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreView lmvLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreView = lmvLoad;
  }

  @NonNull
  public static BaseLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.base_load_more_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the layout detached from any parent, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.base_load_more_view, null, false, component);
  }

  public static BaseLoadMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLoadMoreViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the load-more layout.
    return (BaseLoadMoreViewBinding)ViewDataBinding.bind(component, view, R.layout.base_load_more_view);
  }
}
