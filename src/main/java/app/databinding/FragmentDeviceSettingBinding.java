/*
 * Abstract binding base for the fragment_device_setting layout. It holds references to a content
 * container, four label/value TextView pairs (firmware, model, name and serial) and three divider
 * views, plus a bindable CameraBleViewModel. Every inflate overload ends in inflateInternal with
 * the same layout id, and bind goes through ViewDataBinding.bind. The overloads without a
 * component use DataBindingUtil's default component. setViewModel is abstract, while getViewModel
 * simply returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.stacam.R;

public abstract class FragmentDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvDeviceFirmware;

  @NonNull
  public final TextView tvDeviceFirmwareValue;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceModelValue;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameValue;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceSnValue;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  @Bindable
  public CameraBleViewModel mViewModel;

  public FragmentDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, TextView tvDeviceFirmware, TextView tvDeviceFirmwareValue,
      TextView tvDeviceModel, TextView tvDeviceModelValue, TextView tvDeviceName,
      TextView tvDeviceNameValue, TextView tvDeviceSn, TextView tvDeviceSnValue, View viewLineOne,
      View viewLineThree, View viewLineTwo) {
    // _localFieldCount tells the base class how many observable fields the concrete binding will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvDeviceFirmware = tvDeviceFirmware;
    this.tvDeviceFirmwareValue = tvDeviceFirmwareValue;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceModelValue = tvDeviceModelValue;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameValue = tvDeviceNameValue;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceSnValue = tvDeviceSnValue;
    this.viewLineOne = viewLineOne;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
  }

  public abstract void setViewModel(@Nullable CameraBleViewModel viewModel);

  @Nullable
  public CameraBleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through, so the inflated root's layout params are resolved
    // against the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceSettingBinding>inflateInternal(inflater, R.layout.fragment_device_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached, and
    // LayoutInflater does not apply the root's layout_ attributes.
    return ViewDataBinding.<FragmentDeviceSettingBinding>inflateInternal(inflater, R.layout.fragment_device_setting, null, false, component);
  }

  public static FragmentDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick the binding for this layout; the cast holds
    // only for views inflated from fragment_device_setting.
    return (FragmentDeviceSettingBinding)bind(component, view, R.layout.fragment_device_setting);
  }
}
