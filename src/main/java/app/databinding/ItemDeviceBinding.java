/*
 * Declares the views and the single bindable DeviceInfo of the item_device layout. The layout
 * holds a device layout with the device name, and a state layout with a connecting progress bar
 * and state text. The setter is abstract, so a concrete subclass has to store the DeviceInfo and
 * refresh the views, while getDeviceViewModel returns the stored field. Inflation and bind go
 * through the item_device resource and use DataBindingUtil's default component when the caller
 * gives none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;
import model.DeviceInfo;

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final ConstraintLayout deviceLayout;

  @NonNull
  public final ProgressBar connectingProgress;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView stateText;

  /**
   * Null until a DeviceInfo is set, so callers of the getter must handle null.
   */
  @Bindable
  public DeviceInfo mDeviceViewModel;

  public ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout stateLayout, ConstraintLayout deviceLayout, ProgressBar connectingProgress,
      TextView deviceName, TextView stateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
    this.deviceLayout = deviceLayout;
    this.connectingProgress = connectingProgress;
    this.deviceName = deviceName;
    this.stateText = stateText;
  }

  public abstract void setDeviceViewModel(@Nullable DeviceInfo deviceViewModel);

  @Nullable
  public DeviceInfo getDeviceViewModel() {
    return mDeviceViewModel;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, null, false, bindingComponent);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the layout params come from the parent
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root as soon as it is created.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, bindingComponent);
  }

  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from item_device.
    return (ItemDeviceBinding)bind(bindingComponent, view, R.layout.item_device);
  }
}
