/*
 * Binds the settings screen layout to two bindable variables: a back-action handler and a
 * loading-state LiveData. The layout's views are a close image, four navigation radio buttons in a
 * radio group, and a divider. The simple factory overloads pass the default component to
 * deprecated ones that inflate or bind the settings fragment layout. The variables are set through
 * abstract setters that a subclass implements and are read back through the getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.set.SettingFragment;
import com.dorratec.stacam.R;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RadioButton cameraDataRadio;

  @NonNull
  public final RadioButton cameraSettingRadio;

  @NonNull
  public final RadioButton deviceSettingRadio;

  @NonNull
  public final RadioButton userCenterRadio;

  @NonNull
  public final RadioGroup navigationGroup;

  @NonNull
  public final View dividerView;

  @Bindable
  public SettingFragment.BackActionHandler settingProxy;

  /**
   * Typed as read-only LiveData, so the binding can observe the loading state but has no way to
   * change it.
   */
  @Bindable
  public LiveData<Boolean> loadingState;

  /**
   * Assigns the eight views in the order given. The four RadioButton arguments share a type, so
   * the subclass must pass them in this exact order or buttons end up in the wrong fields.
   */
  public SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivClose, RadioButton rbCameraData,
      RadioButton rbCameraSetting, RadioButton rbDeviceSetting, RadioButton rbUserCenter,
      RadioGroup rgNavigation, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = clRoot;
    this.closeImage = ivClose;
    this.cameraDataRadio = rbCameraData;
    this.cameraSettingRadio = rbCameraSetting;
    this.deviceSettingRadio = rbDeviceSetting;
    this.userCenterRadio = rbUserCenter;
    this.navigationGroup = rgNavigation;
    this.dividerView = viewLine;
  }

  public abstract void setSettingProxy(@Nullable SettingFragment.BackActionHandler settingProxy);

  @Nullable
  public SettingFragment.BackActionHandler getSettingProxy() {
    return settingProxy;
  }

  public abstract void setLoadingState(@Nullable LiveData<Boolean> loadingState);

  /**
   * Returns null until a LiveData has been assigned.
   */
  @Nullable
  public LiveData<Boolean> getLoadingState() {
    return loadingState;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the inflated binding's type to SettingBinding.
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static SettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the settings fragment layout.
    return (SettingBinding)ViewDataBinding.<SettingBinding>bind(component, view, R.layout.fragment_setting);
  }
}
