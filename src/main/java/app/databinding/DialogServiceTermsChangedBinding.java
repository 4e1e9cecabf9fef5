/*
 * Exposes the five text views of the dialog_service_terms_changed layout and a bindable terms
 * click proxy. The proxy is kept in mTerms and read through getTerms. setTerms is abstract, so the
 * concrete subclass decides how a value reaches the field and the views. The factory methods
 * inflate the layout or bind an existing view, using DataBindingUtil's default component when none
 * is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog;
import com.dorratec.stacam.R;

public abstract class DialogServiceTermsChangedBinding extends ViewDataBinding {
  /**
   * Holds the last proxy the concrete setTerms stored; it is null until assigned.
   */
  @Bindable
  public ServiceTermsChangedDialog.TermsClickProxy mTerms;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTermsLink;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument names do not match the fields: tvContent is stored as tvDescribe, tvContentLink
   * as tvTermsLink and tvReject as tvCancel. Callers therefore pass the views in the order agree,
   * content, link, reject, title.
   */
  public DialogServiceTermsChangedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAgree, TextView tvContent, TextView tvContentLink,
      TextView tvReject, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvDescribe = tvContent;
    this.tvTermsLink = tvContentLink;
    this.tvCancel = tvReject;
    this.tvTitle = tvTitle;
  }

  public abstract void setTerms(@Nullable ServiceTermsChangedDialog.TermsClickProxy Terms);

  @Nullable
  public ServiceTermsChangedDialog.TermsClickProxy getTerms() {
    // Returns the field as it is, with no fallback when no proxy has been set.
    return mTerms;
  }

  @NonNull
  public static DialogServiceTermsChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogServiceTermsChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogServiceTermsChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another type for this
    // layout.
    return (DialogServiceTermsChangedBinding)inflateInternal(inflater, R.layout.dialog_service_terms_changed, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogServiceTermsChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like inflate with a null root and attachToRoot false, leaving the new views
    // detached.
    return (DialogServiceTermsChangedBinding)inflateInternal(inflater, R.layout.dialog_service_terms_changed, null, false, component);
  }

  public static DialogServiceTermsChangedBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogServiceTermsChangedBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated from this layout instead of creating a new one.
    return (DialogServiceTermsChangedBinding)bind(component, view, R.layout.dialog_service_terms_changed);
  }
}
