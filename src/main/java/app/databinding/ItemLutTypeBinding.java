/*
 * Holds the single text view of the item_lut_type layout and two layout variables for a type
 * index, one a nullable Integer and one an ObservableInt. The setters are abstract, so the
 * concrete subclass decides how each value reaches the text view; the getters return the stored
 * fields, which are null until set. Inflate and bind overloads create or wrap the item views.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class ItemLutTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * Both variables exist side by side; an ObservableInt carries its own change notifications,
   * while the Integer changes only through setTypeIndex.
   */
  @Bindable
  public Integer mTypeIndex;

  @Bindable
  public ObservableInt mTypeIndexObservable;

  public ItemLutTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = tvContent;
  }

  /**
   * The boxed Integer allows null, standing for an unset index.
   */
  public abstract void setTypeIndex(@Nullable Integer typeIndex);

  @Nullable
  public Integer getTypeIndex() {
    return mTypeIndex;
  }

  public abstract void setTypeIndexObservable(@Nullable ObservableInt typeIndexObservable);

  @Nullable
  public ObservableInt getTypeIndexObservable() {
    return mTypeIndexObservable;
  }

  @NonNull
  public static ItemLutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list items, this overload with the list's parent and attachToRoot false gives the item
    // proper layout params while leaving the list to add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches inflateInternal with the item_lut_type layout id.
    return ViewDataBinding.<ItemLutTypeBinding>inflateInternal(inflater, R.layout.item_lut_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLutTypeBinding>inflateInternal(inflater, R.layout.item_lut_type, null, false, component);
  }

  public static ItemLutTypeBinding bind(@NonNull View view) {
    // Wraps an item view already inflated from item_lut_type, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLutTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLutTypeBinding)bind(component, view, R.layout.item_lut_type);
  }
}
