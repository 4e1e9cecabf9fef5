/*
 * Abstract binding for the camera_param_item_2 layout, exposing the fps, resolution and slowTime
 * text views and one bindable CameraViewModel named param. A subclass supplies setParam and the
 * update logic. The inflate and bind overloads differ only in whether a parent and a component are
 * passed, and fall back to DataBindingUtil's default component.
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

import app.camera.binding.CameraViewModel;
import com.dorratec.stacam.R;

public abstract class CameraParamItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView fps;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final TextView slowTime;

  /**
   * Read back through getParam; only the subclass setter assigns it.
   */
  @Bindable
  public CameraViewModel param;

  public CameraParamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fps, TextView resolution, TextView slowTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fps = fps;
    this.resolution = resolution;
    this.slowTime = slowTime;
  }

  public abstract void setParam(@Nullable CameraViewModel param);

  @Nullable
  public CameraViewModel getParam() {
    return param;
  }

  @NonNull
  public static CameraParamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CameraParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate paths and both bind paths use this same layout id.
    return ViewDataBinding.<CameraParamItemBinding>inflateInternal(inflater, R.layout.camera_param_item_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached to a parent.
    return ViewDataBinding.<CameraParamItemBinding>inflateInternal(inflater, R.layout.camera_param_item_2, null, false, component);
  }

  public static CameraParamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraParamItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view instead of inflating a new one.
    return (CameraParamItemBinding)bind(component, view, R.layout.camera_param_item_2);
  }
}
