/*
 * Declares the binding for the fragment_account_forget_password layout. It holds six non-null
 * views and two bindable variables, an AccountViewModel and an
 * AccountForgetPasswordFragment.ForgetPasswordActions handler, whose setters a concrete subclass
 * implements. A subclass hands the views to the constructor, and the static inflate and bind
 * overloads create or wrap a layout instance through ViewDataBinding, using the default component
 * unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.camplus.ui.account.AccountForgetPasswordFragment;
import com.dorratec.stacam.R;

import account.viewmodel.AccountViewModel;

public abstract class ForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox phoneSwitch;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MeNameView accountInput;

  @NonNull
  public final MeGetCodeView codeInput;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final TextView titleView;

  /**
   * viewModel and clickHandler are set independently; each getter returns its own field, which is
   * null until assigned.
   */
  @Bindable
  public AccountViewModel viewModel;

  @Bindable
  public AccountForgetPasswordFragment.ForgetPasswordActions clickHandler;

  /**
   * The argument order maps layout names to field names: cbChange to phoneSwitch, clRoot to
   * contentLayout, mnvName to accountInput, mpvGetCode to codeInput, tvNext to nextView and
   * tvTitle to titleView. The two TextViews share a type, so passing them swapped would compile
   * but store each view under the other's field.
   */
  public ForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChange, ConstraintLayout clRoot, MeNameView mnvName, MeGetCodeView mpvGetCode,
      TextView tvNext, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneSwitch = cbChange;
    this.contentLayout = clRoot;
    this.accountInput = mnvName;
    this.codeInput = mpvGetCode;
    this.nextView = tvNext;
    this.titleView = tvTitle;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickHandler(
      @Nullable AccountForgetPasswordFragment.ForgetPasswordActions clickHandler);

  @Nullable
  public AccountForgetPasswordFragment.ForgetPasswordActions getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, leaving root and
    // attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_account_forget_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached and gets no layout params from
    // a parent.
    return ViewDataBinding.<ForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_account_forget_password, null, false, component);
  }

  public static ForgetPasswordBinding bind(@NonNull View view) {
    // Delegates to bind(View, Object), which casts the result of ViewDataBinding's bind to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForgetPasswordBinding)bind(component, view, R.layout.fragment_account_forget_password);
  }
}
