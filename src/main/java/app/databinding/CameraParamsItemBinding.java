/*
 * Binds one row of the item_camera_params layout, a ConstraintLayout holding a TextView, to three
 * variables: a plain Integer index, an ObservableInt index and an ObservableBoolean enabled flag.
 * Each variable has an abstract setter for a subclass and a getter that returns the stored field,
 * which is null until set. inflate creates the row and bind wraps an existing one.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class CameraParamsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView paramsText;

  /**
   * A plain Integer cannot report its own changes, unlike mParamIndexObservable, so a new index
   * reaches the binding only through another setParamIndex call.
   */
  @Bindable
  public Integer mParamIndex;

  /**
   * ObservableInt and ObservableBoolean can notify listeners when their value changes. Whether the
   * binding listens depends on how the subclass implements the setters.
   */
  @Bindable
  public ObservableInt mParamIndexObservable;

  @Bindable
  public ObservableBoolean mParamEnabled;

  /**
   * Only the two view references are stored here; the three bindable fields start out null.
   */
  public CameraParamsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, TextView paramsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.paramsText = paramsText;
  }

  public abstract void setParamIndex(@Nullable Integer paramIndex);

  @Nullable
  public Integer getParamIndex() {
    return mParamIndex;
  }

  public abstract void setParamIndexObservable(@Nullable ObservableInt paramIndexObservable);

  @Nullable
  public ObservableInt getParamIndexObservable() {
    return mParamIndexObservable;
  }

  public abstract void setParamEnabled(@Nullable ObservableBoolean paramEnabled);

  @Nullable
  public ObservableBoolean getParamEnabled() {
    return mParamEnabled;
  }

  /**
   * Inflates a detached row: no parent, attachToRoot false, default component.
   */
  @NonNull
  public static CameraParamsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraParamsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraParamsItemBinding>inflateInternal(inflater, R.layout.item_camera_params, null, false, component);
  }

  /**
   * Passing a parent with attachToRoot false gives the row that parent's layout parameters without
   * adding it to the parent.
   */
  @NonNull
  public static CameraParamsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraParamsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraParamsItemBinding>inflateInternal(inflater, R.layout.item_camera_params, root, attachToRoot, component);
  }

  /**
   * Wraps a row view that is already inflated; the cast inside assumes it came from
   * item_camera_params.
   */
  public static CameraParamsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static CameraParamsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraParamsItemBinding)bind(component, view, R.layout.item_camera_params);
  }
}
