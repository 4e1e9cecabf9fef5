/*
 * Declares the typed views and the bindable mMode LiveData of the camera_swtich_mode_dialog
 * layout, along with static factories that inflate that layout or bind an existing view to it. A
 * concrete subclass supplies setMode, and getMode returns mMode as it stands, which is null until
 * assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

public abstract class CameraSwitchModeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView label;

  @Bindable
  public LiveData<CameraConfig.CameraConfigEvent> mMode;

  public CameraSwitchModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout itemContainer, TextView label) {
    // The views arrive already located from the subclass's mapped binding array, and
    // _localFieldCount passes through unchanged to tell the base class how many observables the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.label = label;
  }

  public abstract void setMode(@Nullable LiveData<CameraConfig.CameraConfigEvent> mode);

  @Nullable
  public LiveData<CameraConfig.CameraConfigEvent> getMode() {
    return mMode;
  }

  @NonNull
  public static CameraSwitchModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component. Every inflate overload ends in
    // inflateInternal with the same layout id.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraSwitchModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is false the new view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraSwitchModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraSwitchModeDialogBinding>inflateInternal(inflater, R.layout.camera_swtich_mode_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraSwitchModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraSwitchModeDialogBinding>inflateInternal(inflater, R.layout.camera_swtich_mode_dialog, null, false, component);
  }

  /**
   * Intended for a view that has already been inflated. The cast in the component overload relies
   * on that view coming from camera_swtich_mode_dialog.
   */
  public static CameraSwitchModeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraSwitchModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraSwitchModeDialogBinding)bind(component, view, R.layout.camera_swtich_mode_dialog);
  }
}
