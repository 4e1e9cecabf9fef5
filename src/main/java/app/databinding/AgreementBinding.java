/*
 * Abstract binding for the agreement screen layout. It holds seven views from that layout, plus a
 * click-handler variable and a boxed agreed flag whose setters a concrete subclass must supply.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout resource. When the caller passes no binding component, the default one is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.terms.AgreementActivity;
import com.dorratec.camplus.ui.splash.terms.ScrollWebView;
import com.dorratec.stacam.R;

public abstract class AgreementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView rejectText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollWebView webView;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Read back by getViewModel. It stays null until something assigns it, normally a subclass
   * implementation of setViewModel.
   */
  @Bindable
  public AgreementActivity.ActivityClickHandler mViewModel;

  /**
   * Boxed, so it can hold null as well as true or false; getAgreed returns it exactly as stored.
   */
  @Bindable
  public Boolean mAgreed;

  /**
   * Parameter order differs from field order: the title layout comes first and the web view last.
   * Each view is stored as given, and _localFieldCount goes to ViewDataBinding as the number of
   * observed-field slots.
   */
  public AgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, Guideline guidelineVertical, ImageView ivBack, TextView tvAgree,
      TextView tvReject, TextView tvTitle, ScrollWebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = clTitle;
    this.guidelineVertical = guidelineVertical;
    this.backIcon = ivBack;
    this.agreeText = tvAgree;
    this.rejectText = tvReject;
    this.titleText = tvTitle;
    this.webView = web;
  }

  public abstract void setViewModel(@Nullable AgreementActivity.ActivityClickHandler viewModel);

  @Nullable
  public AgreementActivity.ActivityClickHandler getViewModel() {
    return mViewModel;
  }

  public abstract void setAgreed(@Nullable Boolean agreed);

  @Nullable
  public Boolean getAgreed() {
    return mAgreed;
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component-taking overload, using
    // the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both remaining inflate overloads end here with the agreement layout resource and pass the
    // parent and attach flag through unchanged.
    return ViewDataBinding.<AgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  public static AgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of inflating one; the layout resource
    // tells the library which binding to build for that view.
    return ViewDataBinding.<AgreementBinding>bind(component, view, R.layout.activity_agreement);
  }

  @Deprecated
  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }
}
