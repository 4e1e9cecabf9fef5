/*
 * Exposes a back image, a FrameLayout container and a JSWebView from the
 * fragment_popup_advertisement_questionnaire layout, plus a bindable questionnaire click proxy
 * kept in mQuestionnaire. setQuestionnaire is abstract and getQuestionnaire returns the field. The
 * inflate and bindView factories go through the data binding library, use DataBindingUtil's
 * default component when none is given, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.ad.PopupAdvertisementQuestionnaireFragment;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.stacam.R;

public abstract class FragmentPopupAdvertisementQuestionnaireBinding extends ViewDataBinding {
  /**
   * Stays null until a value is stored, and getQuestionnaire returns it unchanged.
   */
  @Bindable
  public PopupAdvertisementQuestionnaireFragment.QuestionnaireClickProxy mQuestionnaire;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final JSWebView web;

  /**
   * The frameLayout argument becomes the container field, while back and web keep their names.
   */
  public FragmentPopupAdvertisementQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, FrameLayout frameLayout, JSWebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.container = frameLayout;
    this.web = web;
  }

  public abstract void setQuestionnaire(
      @Nullable PopupAdvertisementQuestionnaireFragment.QuestionnaireClickProxy Questionnaire);

  @Nullable
  public PopupAdvertisementQuestionnaireFragment.QuestionnaireClickProxy getQuestionnaire() {
    return mQuestionnaire;
  }

  @NonNull
  public static FragmentPopupAdvertisementQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A short overload; the deprecated variant it reaches inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupAdvertisementQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPopupAdvertisementQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root serves as the parent for inflation. When attachToRoot is false, the new views stay
    // detached from it.
    return (FragmentPopupAdvertisementQuestionnaireBinding)inflateInternal(inflater, R.layout.fragment_popup_advertisement_questionnaire, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPopupAdvertisementQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Throws ClassCastException from the cast if the binding for the layout is of another type.
    return (FragmentPopupAdvertisementQuestionnaireBinding)inflateInternal(inflater, R.layout.fragment_popup_advertisement_questionnaire, null, false, component);
  }

  public static FragmentPopupAdvertisementQuestionnaireBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPopupAdvertisementQuestionnaireBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating the layout again, then casts the
    // result to this type.
    return (FragmentPopupAdvertisementQuestionnaireBinding)bind(component, view, R.layout.fragment_popup_advertisement_questionnaire);
  }
}
