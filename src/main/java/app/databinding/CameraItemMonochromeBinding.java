/*
 * Abstract data-binding holder for the camera_item_monochrome layout. It keeps final references to
 * the icon, container and label views, plus @Bindable fields that a concrete subclass fills
 * through the abstract setters. Callers get an instance from the static inflate or bind factories.
 * These pass the layout id and a binding component to ViewDataBinding and cast the result to this
 * type. Getters only read the last value stored in each field, while the three views are fixed
 * once the constructor runs.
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
import com.dorratec.camplus.ui.camera.model.MonochromeParams;
import com.dorratec.stacam.R;

/**
 * No bindable field is initialised here, so every getter returns null until the matching field has
 * been assigned.
 */
public abstract class CameraItemMonochromeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView label;

  @Bindable
  public BaseBindingAdapter.ItemClickListener mItem;

  /**
   * Raw LiveData with no type argument, so callers of getDataState must cast the emitted value
   * themselves.
   */
  @Bindable
  public LiveData mDataState;

  @Bindable
  public LiveData<Boolean> mEnabledState;

  @Bindable
  public Boolean mChecked;

  @Bindable
  public LiveData<Boolean> mSelectedState;

  @Bindable
  public LiveData<MonochromeParams> mCameraState;

  /**
   * The whole pair may be null, since setModePair accepts a nullable argument.
   */
  @Bindable
  public Pair<CameraConfig.CameraOption, Boolean> mModePair;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observed
   * fields from it; the three views are stored once and never reassigned.
   */
  public CameraItemMonochromeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout itemContainer, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.label = label;
  }

  /**
   * Abstract, so the concrete subclass decides how the value reaches mItem; getItem only reads
   * that field.
   */
  public abstract void setItem(@Nullable BaseBindingAdapter.ItemClickListener item);

  @Nullable
  public BaseBindingAdapter.ItemClickListener getItem() {
    return mItem;
  }

  public abstract void setDataState(@Nullable LiveData dataState);

  @Nullable
  public LiveData getDataState() {
    return mDataState;
  }

  public abstract void setEnabledState(@Nullable LiveData<Boolean> enabledState);

  @Nullable
  public LiveData<Boolean> getEnabledState() {
    return mEnabledState;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setSelectedState(@Nullable LiveData<Boolean> selectedState);

  @Nullable
  public LiveData<Boolean> getSelectedState() {
    return mSelectedState;
  }

  public abstract void setCameraState(@Nullable LiveData<MonochromeParams> cameraState);

  @Nullable
  public LiveData<MonochromeParams> getCameraState() {
    return mCameraState;
  }

  public abstract void setModePair(@Nullable Pair<CameraConfig.CameraOption, Boolean> modePair);

  @Nullable
  public Pair<CameraConfig.CameraOption, Boolean> getModePair() {
    return mModePair;
  }

  @NonNull
  public static CameraItemMonochromeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, so all four inflate
    // overloads end at inflateInternal with R.layout.camera_item_monochrome.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraItemMonochromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraItemMonochromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // unattached; the cast assumes the layout's binding class is this type.
    return (CameraItemMonochromeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_item_monochrome, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraItemMonochromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view gets no parent layout parameters and
    // the caller must add it to a hierarchy.
    return (CameraItemMonochromeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_item_monochrome, null, false, component);
  }

  public static CameraItemMonochromeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from camera_item_monochrome instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraItemMonochromeBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraItemMonochromeBinding) ViewDataBinding.bind(component, view, R.layout.camera_item_monochrome);
  }
}
