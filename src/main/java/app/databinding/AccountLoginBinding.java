/*
 * Binds the login screen layout to its views and to three bindable variables: a click-action
 * handler, an account view model and a login view model. Static inflate and bind methods create an
 * instance for the login fragment layout. Each simple overload passes the default binding
 * component to a deprecated overload that does the real work. The view fields are fixed at
 * construction. The three variables are assigned through abstract setters that a concrete subclass
 * implements, and are read back through plain getters.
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

import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.camplus.ui.account.AccountLoginFragment;
import com.dorratec.stacam.R;

import account.viewmodel.AccountViewModel;
import login.LoginViewModel;

public abstract class AccountLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final CheckBox phoneSwitch;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MeNameView accountInput;

  @NonNull
  public final MePassView passwordInput;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView forgetPassText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView loginTitleText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView zyTipText;

  @Bindable
  public AccountLoginFragment.LoginActions clickProxy;

  @Bindable
  public AccountViewModel userInfo;

  @Bindable
  public LoginViewModel viewModel;

  /**
   * Receives the views from a subclass and stores each one in its final field, in the order given.
   * Two arguments share the CheckBox type and seven share TextView, so swapping arguments would
   * put views in the wrong fields without any error. The bound variables are not touched here, so
   * they start out null.
   */
  public AccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreeDorratec, CheckBox cbChange, ConstraintLayout clRoot, MeNameView mnvName,
      MePassView mpvPass, TextView tvAgreeDorratec, TextView tvForgetPass, TextView tvLogin,
      TextView tvLoginTitle, TextView tvRegister, TextView tvZyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheck = cbAgreeDorratec;
    this.phoneSwitch = cbChange;
    this.contentLayout = clRoot;
    this.accountInput = mnvName;
    this.passwordInput = mpvPass;
    this.agreementText = tvAgreeDorratec;
    this.forgetPassText = tvForgetPass;
    this.loginText = tvLogin;
    this.loginTitleText = tvLoginTitle;
    this.registerText = tvRegister;
    this.zyTipText = tvZyTip;
  }

  public abstract void setClickProxy(@Nullable AccountLoginFragment.LoginActions clickProxy);

  /**
   * Only reads the field, so it returns null until a value has been stored in it.
   */
  @Nullable
  public AccountLoginFragment.LoginActions getClickProxy() {
    return clickProxy;
  }

  public abstract void setUserInfo(@Nullable AccountViewModel userInfo);

  @Nullable
  public AccountViewModel getUserInfo() {
    return userInfo;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates the login layout with no parent and leaves it unattached, using the default binding
   * component.
   */
  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation of the login fragment layout. With attachToRoot true, the inflated
   * tree is also added to root.
   */
  @Deprecated
  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_login, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The cast assumes the view came from the login fragment
   * layout.
   */
  public static AccountLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountLoginBinding)ViewDataBinding.bind(component, view, R.layout.fragment_account_login);
  }
}
