/*
 * Binds the me_feedback_detail_add_item layout, three image views and a linear container, to two
 * bindable variables: an edit action handler from FeedbackEditAddFragment and a Feedback.Extras
 * value. The abstract setters leave to the concrete subclass how each value reaches the views,
 * while the getters return the public fields. The factories resolve the binding through
 * ViewDataBinding with that single layout id, using the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.setup.feedback.FeedbackEditAddFragment;
import com.dorratec.stacam.R;

public abstract class FeedbackDetailAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout imageContainer;

  /**
   * Public, so assigning it directly bypasses setPickerHandler and whatever the subclass does
   * there; the same applies to extras.
   */
  @Bindable
  public FeedbackEditAddFragment.EditActionHandler pickerHandler;

  @Bindable
  public Feedback.Extras extras;

  /**
   * Parameter order is one, three, two; the names, not the positions, decide which field each view
   * lands in, so ivImageThree becomes imageThree though it comes second.
   */
  public FeedbackDetailAddItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImageOne, ImageView ivImageThree, ImageView ivImageTwo,
      LinearLayout llImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = ivImageOne;
    this.imageThree = ivImageThree;
    this.imageTwo = ivImageTwo;
    this.imageContainer = llImages;
  }

  public abstract void setPickerHandler(@Nullable FeedbackEditAddFragment.EditActionHandler pickerHandler);

  @Nullable
  public FeedbackEditAddFragment.EditActionHandler getPickerHandler() {
    return pickerHandler;
  }

  public abstract void setExtras(@Nullable Feedback.Extras extras);

  @Nullable
  public Feedback.Extras getExtras() {
    return extras;
  }

  public static FeedbackDetailAddItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackDetailAddItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result; valid only for views inflated from me_feedback_detail_add_item.
    return (FeedbackDetailAddItemBinding)ViewDataBinding.bind(component, view, R.layout.me_feedback_detail_add_item);
  }

  @NonNull
  public static FeedbackDetailAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackDetailAddItemBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackDetailAddItemBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FeedbackDetailAddItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.me_feedback_detail_add_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackDetailAddItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller attaches getRoot() itself.
    return (FeedbackDetailAddItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.me_feedback_detail_add_item, null, false, component);
  }
}
