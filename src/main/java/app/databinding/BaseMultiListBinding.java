/*
 * Holds typed references to the views of one multi-list layout: a constraint group, two recycler
 * views, a tab bar and a view pager. It also offers static entry points that either inflate that
 * layout or attach to a view already inflated from it. Every inflate and bind overload ends in the
 * data binding library with the same layout resource, so any binding returned has these five
 * fields filled in by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseMultiListBinding extends ViewDataBinding {
  @NonNull
  public final Group tableGroup;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each view argument in its field by position, so callers must keep this order; the two
   * RecyclerView arguments have the same type and a swap would not be caught.
   */
  public BaseMultiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupTable, RecyclerView rvMain, RecyclerView rvSecond, TabLayout tbLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableGroup = groupTable;
    this.mainList = rvMain;
    this.secondList = rvSecond;
    this.tabLayout = tbLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseMultiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need the deprecated overload only when
    // they must pass a specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseMultiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseMultiListBinding>inflateInternal(inflater, com.dorratec.stacam.R.layout.base_multi_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static BaseMultiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseMultiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so no parent layout params are applied and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<BaseMultiListBinding>inflateInternal(inflater, com.dorratec.stacam.R.layout.base_multi_list_view, null, false, component);
  }

  public static BaseMultiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseMultiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, because the library chooses
    // the binding class from the layout id passed here.
    return (BaseMultiListBinding)bind(component, view, com.dorratec.stacam.R.layout.base_multi_list_view);
  }
}
