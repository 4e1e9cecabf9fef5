/*
 * Declares the binding type for the camera_pop_dialog layout. It holds a root ConstraintLayout, a
 * FrameLayout container and four edge views, plus two nullable Integer values whose setters are
 * left abstract. Every static inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. bind looks up the binding for an existing view and casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class CameraPopDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View downView;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  @NonNull
  public final View upView;

  @Bindable
  public Integer primaryValue;

  @Bindable
  public Integer secondaryValue;

  /**
   * Parameters are stored under different names: flContainer becomes container, and viewDown,
   * viewLeft, viewRight and viewUp become downView, leftView, rightView and upView. A subclass
   * must pass views in this order.
   */
  public CameraPopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, FrameLayout flContainer, View viewDown, View viewLeft,
      View viewRight, View viewUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.container = flContainer;
    this.downView = viewDown;
    this.leftView = viewLeft;
    this.rightView = viewRight;
    this.upView = viewUp;
  }

  /**
   * Declared abstract here. getPrimaryValue reads the field directly, so it returns null until the
   * field is assigned.
   */
  public abstract void setPrimaryValue(@Nullable Integer primaryValue);

  @Nullable
  public Integer getPrimaryValue() {
    return primaryValue;
  }

  public abstract void setSecondaryValue(@Nullable Integer secondaryValue);

  @Nullable
  public Integer getSecondaryValue() {
    return secondaryValue;
  }

  @NonNull
  public static CameraPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot set
    // to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraPopDialogBinding>inflateInternal(inflater, R.layout.camera_pop_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraPopDialogBinding>inflateInternal(inflater, R.layout.camera_pop_dialog, null, false, component);
  }

  /**
   * Uses the default binding component. The cast in the overload below expects a view inflated
   * from camera_pop_dialog.
   */
  public static CameraPopDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraPopDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CameraPopDialogBinding)bind(component, view, R.layout.camera_pop_dialog);
  }
}
