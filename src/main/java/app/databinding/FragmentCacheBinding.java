/*
 * Abstract base binding for the fragment_cache layout. It holds four TextViews and two bindable
 * variables, a CacheViewModel and a CacheClearActions handler, whose setters a concrete subclass
 * implements. The static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * bind with the fragment_cache layout id, using DataBindingUtil's default component when the
 * caller passes none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.storage.CacheViewModel;
import com.dorratec.camplus.ui.setup.CacheFragment;
import com.dorratec.stacam.R;

public abstract class FragmentCacheBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLut;

  @NonNull
  public final TextView tvLutTitle;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvOthersTitle;

  @Bindable
  public app.storage.CacheViewModel mCacheViewModel;

  @Bindable
  public CacheFragment.CacheClearActions mCacheHandler;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and is the number of observable fields
   * the subclass tracks.
   */
  public FragmentCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLut, TextView tvLutTitle, TextView tvOthers, TextView tvOthersTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLut = tvLut;
    this.tvLutTitle = tvLutTitle;
    this.tvOthers = tvOthers;
    this.tvOthersTitle = tvOthersTitle;
  }

  public abstract void setCacheViewModel(@Nullable CacheViewModel cacheViewModel);

  @Nullable
  public CacheViewModel getCacheViewModel() {
    return mCacheViewModel;
  }

  public abstract void setCacheHandler(@Nullable CacheFragment.CacheClearActions cacheHandler);

  @Nullable
  public CacheFragment.CacheClearActions getCacheHandler() {
    return mCacheHandler;
  }

  @NonNull
  public static FragmentCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to inflate(inflater, component), which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_cache and returns its binding, cast to this type.
    return ViewDataBinding.<FragmentCacheBinding>inflateInternal(inflater, R.layout.fragment_cache, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCacheBinding>inflateInternal(inflater, R.layout.fragment_cache, null, false, component);
  }

  public static FragmentCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated fragment_cache view and casts it.
    return (FragmentCacheBinding)bind(component, view, R.layout.fragment_cache);
  }
}
