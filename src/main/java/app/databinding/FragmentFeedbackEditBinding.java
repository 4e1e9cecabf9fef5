/*
 * Abstract data-binding holder for the fragment_feedback_edit form. It keeps final references to
 * the contact, title and device-title editors and the two scrolling content editors. It also holds
 * the image list, the scroll container, the title bar, and text views for advice type, appearance
 * rate, commit, device model, device version and the bar title. Only two @Bindable variables
 * exist, a FeedbackViewModel and an EditClickHandler, each written through an abstract setter and
 * read back by its getter. The static inflate and bind factories resolve the layout and binding
 * component, then cast the ViewDataBinding result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.feedback.FeedbackEditFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackViewModel;
import com.dorratec.camplus.ui.setup.feedback.view.AddImageRecyclerView;
import com.dorratec.camplus.ui.setup.feedback.view.ScrollEditText;
import com.dorratec.stacam.R;

/**
 * Fields here are only view handles and bound variables; reading or changing the entered text goes
 * through the views themselves.
 */
public abstract class FragmentFeedbackEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactEdit;

  /**
   * Typed as ScrollEditText rather than EditText, as is deviceContentEdit, so callers can use its
   * own methods without a cast.
   */
  @NonNull
  public final ScrollEditText contentEdit;

  @NonNull
  public final ScrollEditText deviceContentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final EditText deviceTitleEdit;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView titleBarLeft;

  @NonNull
  public final AddImageRecyclerView imagesList;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView adviceTypeText;

  @NonNull
  public final TextView appearRateText;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextView deviceModelText;

  @NonNull
  public final TextView deviceVersionText;

  @NonNull
  public final TextView titleBarCenterText;

  @Bindable
  public FeedbackViewModel mViewModel;

  @Bindable
  public FeedbackEditFragment.EditClickHandler mHandler;

  /**
   * Fifteen views arrive in a fixed order, including six TextView parameters in a row; reordering
   * those would still compile but bind the wrong views.
   */
  public FragmentFeedbackEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactEdit, ScrollEditText contentEdit, ScrollEditText deviceContentEdit,
      EditText titleEdit, EditText deviceTitleEdit, FrameLayout titleBar, ImageView titleBarLeft,
      AddImageRecyclerView imagesList, ScrollView contentScroll, TextView adviceTypeText,
      TextView appearRateText, TextView commitText, TextView deviceModelText,
      TextView deviceVersionText, TextView titleBarCenterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.deviceContentEdit = deviceContentEdit;
    this.titleEdit = titleEdit;
    this.deviceTitleEdit = deviceTitleEdit;
    this.titleBar = titleBar;
    this.titleBarLeft = titleBarLeft;
    this.imagesList = imagesList;
    this.contentScroll = contentScroll;
    this.adviceTypeText = adviceTypeText;
    this.appearRateText = appearRateText;
    this.commitText = commitText;
    this.deviceModelText = deviceModelText;
    this.deviceVersionText = deviceVersionText;
    this.titleBarCenterText = titleBarCenterText;
  }

  /**
   * The only route for a view model into this binding; getViewModel returns null until mViewModel
   * has been assigned.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable FeedbackEditFragment.EditClickHandler handler);

  @Nullable
  public FeedbackEditFragment.EditClickHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentFeedbackEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFeedbackEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller must attach the returned root view.
    return (FragmentFeedbackEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_edit, null, false, component);
  }

  public static FragmentFeedbackEditBinding bind(@NonNull View view) {
    // Binds an existing fragment_feedback_edit hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout extends this type.
    return (FragmentFeedbackEditBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feedback_edit);
  }
}
