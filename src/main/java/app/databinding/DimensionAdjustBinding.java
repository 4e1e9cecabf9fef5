/*
 * Declares the binding for the view_adjust_dimension layout: four non-null views plus two bindable
 * variables, a DimensionAdjustView.ControlHandler and an ObservableBoolean, whose setters a
 * concrete subclass supplies. A subclass passes the views to the constructor, which stores them
 * under names different from its parameter names. The static inflate and bind overloads reach
 * inflateInternal or bind with this layout id, using the default component when none is given.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.widget.DimensionAdjustView;
import com.dorratec.stacam.R;

public abstract class DimensionAdjustBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout focusView;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final TextView valueText;

  /**
   * Both variables are null until set, and each getter returns its field unchanged.
   */
  @Bindable
  public DimensionAdjustView.ControlHandler adjustValue;

  @Bindable
  public ObservableBoolean visible;

  /**
   * The parameter order is what subclasses must follow: clRoot becomes focusView, ivAdd becomes
   * nextButton, ivReduce becomes previousButton and tvValue becomes valueText. Because the two
   * ImageViews share a type, swapping them would still compile but would store each button under
   * the other's field.
   */
  public DimensionAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivAdd, ImageView ivReduce, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = clRoot;
    this.nextButton = ivAdd;
    this.previousButton = ivReduce;
    this.valueText = tvValue;
  }

  public abstract void setAdjustValue(@Nullable DimensionAdjustView.ControlHandler adjustValue);

  @Nullable
  public DimensionAdjustView.ControlHandler getAdjustValue() {
    return adjustValue;
  }

  public abstract void setVisible(@Nullable ObservableBoolean visible);

  @Nullable
  public ObservableBoolean getVisible() {
    return visible;
  }

  @NonNull
  public static DimensionAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes to the four-argument overload with the default component; root and attachToRoot pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DimensionAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DimensionAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DimensionAdjustBinding>inflateInternal(inflater, R.layout.view_adjust_dimension, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DimensionAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is not attached anywhere.
    return ViewDataBinding.<DimensionAdjustBinding>inflateInternal(inflater, R.layout.view_adjust_dimension, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating a new one.
   */
  public static DimensionAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DimensionAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    return (DimensionAdjustBinding)bind(component, view, R.layout.view_adjust_dimension);
  }
}
