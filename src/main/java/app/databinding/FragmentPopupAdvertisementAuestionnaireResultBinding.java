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

/**
 * View holder for fragment_popup_advertisement_auestionnaire_result, with one image and three text
 * views. There are no bindable variables, so callers set content on the views directly.
 */
public abstract class FragmentPopupAdvertisementAuestionnaireResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored by position. The three TextViews share a type, so swapping them still
   * compiles but binds the wrong text.
   */
  public FragmentPopupAdvertisementAuestionnaireResultBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivWechat, TextView tvDescribe, TextView tvSave,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wechatImage = ivWechat;
    this.describeText = tvDescribe;
    this.saveText = tvSave;
    this.titleText = tvTitle;
  }

  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends up here, always with the same layout id.
    return ViewDataBinding.<FragmentPopupAdvertisementAuestionnaireResultBinding>inflateInternal(inflater, R.layout.fragment_popup_advertisement_auestionnaire_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupAdvertisementAuestionnaireResultBinding>inflateInternal(inflater, R.layout.fragment_popup_advertisement_auestionnaire_result, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated
   * fragment_popup_advertisement_auestionnaire_result.
   */
  public static FragmentPopupAdvertisementAuestionnaireResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupAdvertisementAuestionnaireResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPopupAdvertisementAuestionnaireResultBinding)bind(component, view, R.layout.fragment_popup_advertisement_auestionnaire_result);
  }
}
