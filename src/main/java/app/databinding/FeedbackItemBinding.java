/*
 * Holds the three views of one me_feedback_item row plus two bindable values, the status message
 * and the deal status. The setters are abstract and left to a concrete subclass, while the getters
 * simply return the stored fields. The static factories inflate or bind the row layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.stacam.R;

public abstract class FeedbackItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goIcon;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  /**
   * Returned as is by getStatusMessage and may be null.
   */
  @Bindable
  public String statusMessage;

  /**
   * Returned as is by getDealStatus, and it is null by default.
   */
  @Bindable
  public FeedbackSet.DealStatus dealStatus;

  public FeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGo, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goIcon = ivGo;
    this.statusView = tvStatus;
    this.titleView = tvTitle;
  }

  /**
   * Declared here so callers holding the base type can set the value, while the concrete subclass
   * decides how the views react.
   */
  public abstract void setStatusMessage(@Nullable String statusMessage);

  @Nullable
  public String getStatusMessage() {
    return statusMessage;
  }

  public abstract void setDealStatus(@Nullable FeedbackSet.DealStatus dealStatus);

  @Nullable
  public FeedbackSet.DealStatus getDealStatus() {
    return dealStatus;
  }

  @NonNull
  public static FeedbackItemBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeedbackItemBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackItemBinding inflateViewComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Creates the row detached from any parent, using the given binding component.
    return (FeedbackItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.me_feedback_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FeedbackItemBinding inflateViewAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FeedbackItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.me_feedback_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FeedbackItemBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts whatever binding bind returns for this layout to the row type.
    return (FeedbackItemBinding)bind(bindingComponent, view, R.layout.me_feedback_item);
  }
}
