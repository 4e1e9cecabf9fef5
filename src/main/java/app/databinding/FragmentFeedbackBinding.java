/*
 * Binding for the feedback screen layout that exposes the title bar's left icon and two bindable
 * variables: a click handler and the feedback view model. The abstract setters are left to a
 * subclass that stores each value and requests a rebind, and the getters return whatever that
 * setter last stored. All inflate and bind overloads route to the fragment_feedback layout, using
 * DataBindingUtil's default component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.feedback.FeedbackFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackViewModel;
import com.dorratec.stacam.R;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleLeft;

  /**
   * Null until setListener runs; assigning the field directly skips the rebind that the setter is
   * meant to request.
   */
  @Bindable
  public FeedbackFragment.FeedbackClickHandler mListener;

  @Bindable
  public FeedbackViewModel mFeedbackState;

  /**
   * Only the left title icon is passed in; the base class keeps the root, and _localFieldCount
   * sizes its table of observed variables.
   */
  public FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleLeft = ivTitleLeft;
  }

  public abstract void setListener(@Nullable FeedbackFragment.FeedbackClickHandler listener);

  @Nullable
  public FeedbackFragment.FeedbackClickHandler getListener() {
    return mListener;
  }

  public abstract void setFeedbackState(@Nullable FeedbackViewModel feedbackState);

  @Nullable
  public FeedbackViewModel getFeedbackState() {
    return mFeedbackState;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Behaves like the public overloads, but uses the binding component the caller chooses; a null
    // component is forwarded unchanged.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
