/*
 * Binds the camera_bottom_item_switch layout's icon, container and label to six bindable variables
 * describing one switch item. They are a click listener, a raw LiveData state, LiveData flags for
 * visibility and enabled, a nullable Boolean for on or off, and a pair joining a CameraOption with
 * a Boolean. The abstract setters leave to the concrete subclass how each value reaches the views,
 * and the getters return the public fields. All bind and inflate factories resolve through
 * ViewDataBinding with the single layout id, defaulting the binding component when none is given.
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

public abstract class CameraBottomItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView labelText;

  @Bindable
  public BaseBindingAdapter.ItemClickListener switchModel;

  /**
   * Declared as a raw LiveData, so any element type is accepted and there is no type checking of
   * what is read from it.
   */
  @Bindable
  public LiveData stateLive;

  @Bindable
  public LiveData<Boolean> visibleLive;

  /**
   * A boxed Boolean with three states, true, false and null; any code that unboxes it must deal
   * with null first or get a NullPointerException.
   */
  @Bindable
  public Boolean switchOn;

  @Bindable
  public LiveData<Boolean> enabledLive;

  /**
   * Couples a CameraOption with a Boolean in one value, so both change together through a single
   * setSwitchPair call; either element of the androidx Pair may be null.
   */
  @Bindable
  public Pair<CameraConfig.CameraOption, Boolean> switchPair;

  /**
   * Parameter names differ from the fields: icon goes to iconView, itemContain to itemContainer
   * and textView to labelText.
   */
  public CameraBottomItemSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ConstraintLayout itemContain, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = icon;
    this.itemContainer = itemContain;
    this.labelText = textView;
  }

  public abstract void setSwitchModel(@Nullable BaseBindingAdapter.ItemClickListener switchModel);

  @Nullable
  public BaseBindingAdapter.ItemClickListener getSwitchModel() {
    return switchModel;
  }

  public abstract void setStateLive(@Nullable LiveData stateLive);

  @Nullable
  public LiveData getStateLive() {
    return stateLive;
  }

  public abstract void setVisibleLive(@Nullable LiveData<Boolean> visibleLive);

  @Nullable
  public LiveData<Boolean> getVisibleLive() {
    return visibleLive;
  }

  public abstract void setSwitchOn(@Nullable Boolean switchOn);

  @Nullable
  public Boolean getSwitchOn() {
    return switchOn;
  }

  public abstract void setEnabledLive(@Nullable LiveData<Boolean> enabledLive);

  @Nullable
  public LiveData<Boolean> getEnabledLive() {
    return enabledLive;
  }

  public abstract void setSwitchPair(@Nullable Pair<CameraConfig.CameraOption, Boolean> switchPair);

  @Nullable
  public Pair<CameraConfig.CameraOption, Boolean> getSwitchPair() {
    return switchPair;
  }

  public static CameraBottomItemSwitchBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBottomItemSwitchBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from camera_bottom_item_switch.
    return (CameraBottomItemSwitchBinding)ViewDataBinding.bind(component, view, R.layout.camera_bottom_item_switch);
  }

  @NonNull
  public static CameraBottomItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraBottomItemSwitchBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBottomItemSwitchBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CameraBottomItemSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.camera_bottom_item_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraBottomItemSwitchBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attach, so the caller adds the returned root to a parent.
    return (CameraBottomItemSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.camera_bottom_item_switch, null, false, component);
  }
}
