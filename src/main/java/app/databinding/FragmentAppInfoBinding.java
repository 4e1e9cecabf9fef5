package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.AppInfoFragment;
import com.dorratec.stacam.R;

import app.storage.CacheViewModel;

public abstract class FragmentAppInfoBinding extends ViewDataBinding {
  @Bindable
  public CacheViewModel mVersion;

  @Bindable
  public AppInfoFragment.AppInfoClickProxy mInfo;

  @Nullable
  public final ImageView logo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @Nullable
  public final TextView copyright;

  @Nullable
  public final View divider;

  @NonNull
  public final TextView icp;

  @NonNull
  public final TextView updateCheck;

  /**
   * The arguments are sorted by name while the fields use other names. For example,
   * llServiceTerms, second in the list, ends up in serviceTerms, and viewDivider, last, ends up in
   * divider.
   */
  public FragmentAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, LinearLayout llServiceTerms, TextView tvAppName, TextView tvAppVersion,
      TextView tvCopyright, TextView tvIcp, TextView tvUpdateCheck, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = ivLogo;
    this.appName = tvAppName;
    this.appVersion = tvAppVersion;
    this.copyright = tvCopyright;
    this.divider = viewDivider;
    this.icp = tvIcp;
    this.updateCheck = tvUpdateCheck;
    // serviceTerms is declared further down, but as a final field it still has to be assigned here
    // in the constructor, like the others.
    this.serviceTerms = llServiceTerms;
  }

  public abstract void setVersion(@Nullable CacheViewModel Version);

  public abstract void setInfo(@Nullable AppInfoFragment.AppInfoClickProxy Info);

  @Nullable
  public CacheViewModel getVersion() {
    // Returns only what the concrete setVersion stored; nothing is computed here, and the result
    // is null if nothing was set.
    return mVersion;
  }

  @Nullable
  public AppInfoFragment.AppInfoClickProxy getInfo() {
    // Like getVersion, returns the stored proxy as it is.
    return mInfo;
  }

  @Nullable
  public final LinearLayout serviceTerms;

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding for this layout is not a
    // FragmentAppInfoBinding.
    return (FragmentAppInfoBinding)inflateInternal(inflater, R.layout.fragment_app_info, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is not attached anywhere
    // yet.
    return (FragmentAppInfoBinding)inflateInternal(inflater, R.layout.fragment_app_info, null, false, component);
  }

  public static FragmentAppInfoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAppInfoBinding bindView(@NonNull View view, @Nullable Object component) {
    return (FragmentAppInfoBinding)bind(component, view, R.layout.fragment_app_info);
  }
}
