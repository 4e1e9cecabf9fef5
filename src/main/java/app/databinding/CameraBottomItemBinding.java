/*
 * Abstract binding for the camera bottom item layout, holding the icon, container and title views
 * plus six bindable variables. The setters are abstract, so a subclass stores the values and
 * drives rebinding, while the getters only return the stored fields. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.camera_bottom_item, and
 * the forms without a component fill in DataBindingUtil's default one.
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
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.camera.adapter.BaseBindingAdapter;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

public abstract class CameraBottomItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @Bindable
  public BaseBindingAdapter.ItemClickListener item;

  /**
   * label is a raw LiveData, so its value type is not checked here.
   */
  @Bindable
  public LiveData label;

  @Bindable
  public LiveData<Boolean> selected;

  /**
   * checked is a plain Boolean rather than LiveData, so it changes only through setChecked.
   */
  @Bindable
  public Boolean checked;

  @Bindable
  public LiveData<Boolean> visible;

  @Bindable
  public Pair<CameraConfig.CameraOption, Boolean> setting;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass may register.
   */
  public CameraBottomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  public abstract void setItem(@Nullable BaseBindingAdapter.ItemClickListener item);

  @Nullable
  public BaseBindingAdapter.ItemClickListener getItem() {
    return item;
  }

  public abstract void setLabel(@Nullable LiveData label);

  @Nullable
  public LiveData getLabel() {
    return label;
  }

  public abstract void setSelected(@Nullable LiveData<Boolean> selected);

  @Nullable
  public LiveData<Boolean> getSelected() {
    return selected;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  public abstract void setVisible(@Nullable LiveData<Boolean> visible);

  @Nullable
  public LiveData<Boolean> getVisible() {
    return visible;
  }

  public abstract void setSetting(@Nullable Pair<CameraConfig.CameraOption, Boolean> setting);

  @Nullable
  public Pair<CameraConfig.CameraOption, Boolean> getSetting() {
    return setting;
  }

  @NonNull
  public static CameraBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CameraBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast to this type is
    // unchecked, hence the suppression.
    return ViewDataBinding.<CameraBottomItemBinding>inflateInternal(inflater, R.layout.camera_bottom_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraBottomItemBinding>inflateInternal(inflater, R.layout.camera_bottom_item, null, false, component);
  }

  public static CameraBottomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBottomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one; the component may be null.
    return (CameraBottomItemBinding)bind(component, view, R.layout.camera_bottom_item);
  }
}
