/*
 * Exposes the views of the me_feedback_detail_frag layout: a title bar, a row of three image views
 * and a StatusView. It also holds four bindable variables: the action handler from
 * FeedbackDetailFragment, a FeedbackSet deal status, the Feedback record and a PagingRequestHelper
 * load status. The setters are abstract, so storing a value and refreshing the views happen in a
 * subclass, while the getters return whatever the fields hold (null until set). Every inflate and
 * bind factory targets the same layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.common.view.StatusView;
import com.dorratec.camplus.ui.setup.feedback.FeedbackDetailFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.stacam.R;

/**
 * Abstract; the factories return a subclass that implements the four setters.
 */
public abstract class FeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final ImageView imageOneView;

  @NonNull
  public final ImageView imageThreeView;

  @NonNull
  public final ImageView imageTwoView;

  @NonNull
  public final ImageView titleBarLeftIcon;

  @NonNull
  public final ImageView titleBarRightIcon;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView titleBarCenterText;

  @Bindable
  public FeedbackDetailFragment.DetailActionHandler mFeedbackProxy;

  @Bindable
  public FeedbackSet.DealStatus mDealStatus;

  @Bindable
  public Feedback mFeedback;

  @Bindable
  public PagingRequestHelper.Status mLoadStatus;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the nine views are stored in argument
   * order.
   */
  public FeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout titleBarLayout, ImageView imageOneView, ImageView imageThreeView,
      ImageView imageTwoView, ImageView titleBarLeftIcon, ImageView titleBarRightIcon,
      LinearLayout imagesLayout, StatusView statusView, TextView titleBarCenterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarLayout = titleBarLayout;
    this.imageOneView = imageOneView;
    this.imageThreeView = imageThreeView;
    this.imageTwoView = imageTwoView;
    this.titleBarLeftIcon = titleBarLeftIcon;
    this.titleBarRightIcon = titleBarRightIcon;
    this.imagesLayout = imagesLayout;
    this.statusView = statusView;
    this.titleBarCenterText = titleBarCenterText;
  }

  public abstract void setFeedbackProxy(
      @Nullable FeedbackDetailFragment.DetailActionHandler feedbackProxy);

  @Nullable
  public FeedbackDetailFragment.DetailActionHandler getFeedbackProxy() {
    return mFeedbackProxy;
  }

  public abstract void setDealStatus(@Nullable FeedbackSet.DealStatus dealStatus);

  @Nullable
  public FeedbackSet.DealStatus getDealStatus() {
    return mDealStatus;
  }

  public abstract void setFeedback(@Nullable Feedback feedback);

  @Nullable
  public Feedback getFeedback() {
    return mFeedback;
  }

  public abstract void setLoadStatus(@Nullable PagingRequestHelper.Status loadStatus);

  @Nullable
  public PagingRequestHelper.Status getLoadStatus() {
    return mLoadStatus;
  }

  /**
   * Detached inflation: no parent, attachToRoot false and the default component, so the caller
   * attaches the returned root.
   */
  @NonNull
  public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackDetailBinding>inflateInternal(inflater, R.layout.me_feedback_detail_frag, null, false, component);
  }

  /**
   * Passing a container with attachToRoot false gives the root that container's layout parameters
   * without adding it to the container.
   */
  @NonNull
  public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackDetailBinding>inflateInternal(inflater, R.layout.me_feedback_detail_frag, root, attachToRoot, component);
  }

  public static FeedbackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FeedbackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackDetailBinding)bind(component, view, R.layout.me_feedback_detail_frag);
  }
}
