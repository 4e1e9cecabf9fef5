/*
 * Declares the bindable state and view references for the camera line tab layout, plus the static
 * entry points that create it. A subclass constructor hands in the three views. The three bindable
 * fields are filled only through abstract setters that the subclass implements, and the getters
 * return whatever was last stored. Every inflate and bind overload ends in inflateInternal or bind
 * with the camera_line_tab layout, and uses the default binding component when none is given.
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

public abstract class CameraLineTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView label;

  @Bindable
  public LiveData dataSource;

  @Bindable
  public LiveData<Boolean> selected;

  @Bindable
  public CameraConfig.CameraOption config;

  public CameraLineTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout itemContain, TextView textView) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemContainer = itemContain;
    this.label = textView;
  }

  public abstract void setDataSource(@Nullable LiveData dataSource);

  public abstract void setSelected(@Nullable LiveData<Boolean> selected);

  public abstract void setConfig(@Nullable CameraConfig.CameraOption config);

  @Nullable
  public LiveData getDataSource() {
    return dataSource;
  }

  @Nullable
  public LiveData<Boolean> getSelected() {
    return selected;
  }

  @Nullable
  public CameraConfig.CameraOption getConfig() {
    return config;
  }

  @NonNull
  public static CameraLineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraLineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraLineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraLineTabBinding>inflateInternal(inflater, R.layout.camera_line_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraLineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraLineTabBinding>inflateInternal(inflater, R.layout.camera_line_tab, null, false, component);
  }

  public static CameraLineTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraLineTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from the camera_line_tab layout.
    return (CameraLineTabBinding)bind(component, view, R.layout.camera_line_tab);
  }
}
