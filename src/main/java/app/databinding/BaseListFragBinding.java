/*
 * Gives typed access to the views of the base_list_frag layout: a title bar with a left image and
 * center text, and a list container holding a swipe-to-refresh RecyclerView and a status view. The
 * bindView methods wrap a view that is already inflated, and the inflate methods create the view
 * tree first. Both paths end in the data binding library and return this abstract type, whose
 * concrete subclass supplies the bindings. Every overload without a component argument passes
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorratec.camplus.ui.common.view.StatusView;
import com.dorratec.stacam.R;

public abstract class BaseListFragBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView titleBarLeft;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusView status;

  @NonNull
  public final TextView titleBarCenter;

  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the
   * binding's lifetime. The argument names differ from the field names: for example, srlList
   * becomes refreshLayout and svStatus becomes status.
   */
  public BaseListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTitleBar, ImageView ivTitleBarLeft, LinearLayout llListContainer,
      RecyclerView rvList, SwipeRefreshLayout srlList, StatusView svStatus,
      TextView tvTitleBarCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = flTitleBar;
    this.titleBarLeft = ivTitleBarLeft;
    this.listContainer = llListContainer;
    this.list = rvList;
    this.refreshLayout = srlList;
    this.status = svStatus;
    this.titleBarCenter = tvTitleBarCenter;
  }

  public static BaseListFragBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BaseListFragBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding the library returns for this layout is not
    // a BaseListFragBinding.
    return (BaseListFragBinding)bind(component, view, R.layout.base_list_frag);
  }

  @NonNull
  public static BaseListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BaseListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's root and attachToRoot straight to inflateInternal, so whether the new
    // views join that parent is decided here.
    return (BaseListFragBinding)inflateInternal(inflater, R.layout.base_list_frag, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BaseListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument inflate with a null parent and attachToRoot false, so the new
    // root is not added to any ViewGroup and the caller must place it.
    return (BaseListFragBinding)inflateInternal(inflater, R.layout.base_list_frag, null, false, component);
  }
}
