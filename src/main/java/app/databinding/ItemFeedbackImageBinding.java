/*
 * Abstract data-binding holder for the item_feedback_image layout. It exposes only a delete button
 * and an image view and declares no bindable variables. Instances come from the inflate overloads,
 * which all end in ViewDataBinding.inflateInternal with this layout, or from bind for an existing
 * view. A concrete subclass supplies the rest of ViewDataBinding's abstract contract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class ItemFeedbackImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView image;

  /**
   * Both views are stored once, and _localFieldCount goes straight to ViewDataBinding.
   */
  public ItemFeedbackImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.image = image;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item view gets no layout parameters until something attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null; with a null root the view is returned
    // unattached.
    return (ItemFeedbackImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feedback_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFeedbackImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feedback_image, null, false, component);
  }

  public static ItemFeedbackImageBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_feedback_image, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackImageBinding) ViewDataBinding.bind(component, view, R.layout.item_feedback_image);
  }
}
