/*
 * Holds typed references to the five views of the camera_params_dialog layout: a divider, a frame
 * container, a RuleView, a title label and a switch image. It has no bindable fields or setters,
 * so after construction its only job is locating views. All factory methods converge on
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with that layout id, using
 * DataBindingUtil's default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.widget.RuleView;
import com.dorratec.stacam.R;

public abstract class CameraParamsDialogBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RuleView ruleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView switchView;

  /**
   * Short parameter names map to descriptive fields: divider to dividerView, fl to container, rv
   * to ruleView, tv to titleText and vSwitch to switchView.
   */
  public CameraParamsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout fl, RuleView rv, TextView tv, ImageView vSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = divider;
    this.container = fl;
    this.ruleView = rv;
    this.titleText = tv;
    this.switchView = vSwitch;
  }

  public static CameraParamsDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraParamsDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the view was inflated from camera_params_dialog.
    return (CameraParamsDialogBinding)ViewDataBinding.bind(component, view, R.layout.camera_params_dialog);
  }

  @NonNull
  public static CameraParamsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraParamsDialogBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root take its layout params from it even when attachToRoot is
    // false.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraParamsDialogBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CameraParamsDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.camera_params_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraParamsDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false; the caller attaches getRoot() itself.
    return (CameraParamsDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.camera_params_dialog, null, false, component);
  }
}
