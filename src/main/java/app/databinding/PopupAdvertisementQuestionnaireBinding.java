/*
 * Declares the binding type for the activity_popup_advertisement_questionnaire layout. Its only
 * exposed view is a FragmentContainerView, and it has no bindable variables. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. bind casts the binding found
 * for an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dorratec.stacam.R;

public abstract class PopupAdvertisementQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged, and the container view is stored
   * as given.
   */
  public PopupAdvertisementQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static PopupAdvertisementQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupAdvertisementQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and reaches the deprecated four-argument form, so callers
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAdvertisementQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAdvertisementQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_popup_advertisement_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupAdvertisementQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<PopupAdvertisementQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_popup_advertisement_questionnaire, null, false, component);
  }

  public static PopupAdvertisementQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAdvertisementQuestionnaireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from the questionnaire layout.
    return (PopupAdvertisementQuestionnaireBinding)bind(component, view, R.layout.activity_popup_advertisement_questionnaire);
  }
}
