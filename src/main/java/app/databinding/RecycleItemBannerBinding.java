/*
 * Abstract data-binding holder for the recycle_item_banner layout. Its only exposed view is the
 * banner image, and it declares no bindable variables. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, while bind wraps a view that already
 * exists; both cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class RecycleItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banner;

  /**
   * The single view is fixed for the life of the binding.
   */
  public RecycleItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static RecycleItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a RecyclerView parent only lends layout parameters, and the list
    // attaches the item itself later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecycleItemBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecycleItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecycleItemBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_banner, null, false, component);
  }

  public static RecycleItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for recycle_item_banner extends this type.
    return (RecycleItemBannerBinding) ViewDataBinding.bind(component, view, R.layout.recycle_item_banner);
  }
}
