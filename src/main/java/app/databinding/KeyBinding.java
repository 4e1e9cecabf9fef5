/*
 * Exposes views of the key layout: text views named up, down, left, right, ok, cw, ccw, f1 and f2,
 * plus a ConstraintLayout Flow helper. It also holds a bindable KeyEventHandler in mCameraMode.
 * setCameraMode is abstract and getCameraMode returns the stored field. The static factories
 * inflate or bind the layout through the data binding library, using DataBindingUtil's default
 * component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.stacam.R;

public abstract class KeyBinding extends ViewDataBinding {
  /**
   * Stays null until assigned, and getCameraMode returns it as it is.
   */
  @Bindable
  public CameraActivity.KeyEventHandler mCameraMode;

  @NonNull
  public final TextView ccw;

  @NonNull
  public final TextView cw;

  @NonNull
  public final TextView down;

  /**
   * A Flow is a virtual helper that positions the views it references; it draws nothing of its
   * own.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView f1;

  @NonNull
  public final TextView f2;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView up;

  /**
   * The parameters put flow between f2 and left, which differs from the field order, so callers
   * must pass the views in this parameter order. Each view is stored once in its final field.
   */
  public KeyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ccw,
      TextView cw, TextView down, TextView f1, TextView f2, Flow flow, TextView left, TextView ok,
      TextView right, TextView up) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccw = ccw;
    this.cw = cw;
    this.down = down;
    this.f1 = f1;
    this.f2 = f2;
    this.flow = flow;
    this.left = left;
    this.ok = ok;
    this.right = right;
    this.up = up;
  }

  public abstract void setCameraMode(@Nullable CameraActivity.KeyEventHandler CameraMode);

  @Nullable
  public CameraActivity.KeyEventHandler getCameraMode() {
    return mCameraMode;
  }

  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Leads to the deprecated overload with the default component, which uses the given root and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for R.layout.key is not a
    // KeyBinding.
    return (KeyBinding)inflateInternal(inflater, R.layout.key, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (KeyBinding)inflateInternal(inflater, R.layout.key, null, false, component);
  }

  public static KeyBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static KeyBinding bindView(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from R.layout.key instead of inflating it again.
    return (KeyBinding)bind(component, view, R.layout.key);
  }
}
