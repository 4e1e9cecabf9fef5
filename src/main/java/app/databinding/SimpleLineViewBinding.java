/*
 * Holds typed references to the three views of the simple_line_view layout: a start text, an end
 * text and an end image. It declares no layout variables, so the binding only exposes views, and
 * its inflate and bind overloads all resolve to that one layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class SimpleLineViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView startText;

  /**
   * Arguments come in the order image, end text, start text; the two TextViews share a type, so
   * swapping them would compile but wire each text to the other field.
   */
  public SimpleLineViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnd, TextView tvEnd, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endImage = ivEnd;
    this.endText = tvEnd;
    this.startText = tvStart;
  }

  @NonNull
  public static SimpleLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, so the caller must add the returned
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches inflateInternal with the simple_line_view layout id.
    return ViewDataBinding.<SimpleLineViewBinding>inflateInternal(inflater, R.layout.simple_line_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SimpleLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleLineViewBinding>inflateInternal(inflater, R.layout.simple_line_view, null, false, component);
  }

  public static SimpleLineViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleLineViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed; the view must come
    // from simple_line_view.
    return (SimpleLineViewBinding)bind(component, view, R.layout.simple_line_view);
  }
}
