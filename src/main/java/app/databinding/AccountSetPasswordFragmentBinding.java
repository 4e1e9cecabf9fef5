/*
 * Gives typed access to the views of the fragment_account_set_password layout and to three
 * bindable variables: a set-password click handler, an account view model and a login view model.
 * Every static factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with that
 * one layout id. When the caller passes no component, DataBindingUtil's default component is used,
 * and the result is cast to this abstract type. The setters are abstract, so what assigning a
 * variable does to the views lives in the concrete subclass; the getters only return the public
 * fields.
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

import account.viewmodel.AccountViewModel;
import login.LoginViewModel;

import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.camplus.ui.account.AccountSetPasswordFragment;
import com.dorratec.stacam.R;

/**
 * Abstract: the factories return a subclass that the data binding library resolves for this
 * layout. The view fields are final and fixed once the constructor has run.
 */
public abstract class AccountSetPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MePassView firstPassView;

  @NonNull
  public final MePassView secondPassView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView registerTitle;

  /**
   * Public and writable, so assigning this field directly skips setPasswordFragment and any
   * rebinding the subclass ties to it; the same holds for accountModel and loginModel.
   */
  @Bindable
  public AccountSetPasswordFragment.SetPasswordClickHandler passwordFragment;

  @Bindable
  public AccountViewModel accountModel;

  @Bindable
  public LoginViewModel loginModel;

  /**
   * Parameter names (cbAgreeDorratec, clRoot, mpvPassFirst and so on) differ from the field names.
   * The assignments below are the only pairing between them.
   */
  public AccountSetPasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAgreeDorratec, ConstraintLayout clRoot,
      MePassView mpvPassFirst, MePassView mpvPassSecond, TextView tvAgreeDorratec,
      TextView tvLoginTitle, TextView tvRegister, TextView tvRegisterTitle) {
    // Java requires the super call first; the local field count passed through sizes the base
    // class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = cbAgreeDorratec;
    this.rootLayout = clRoot;
    this.firstPassView = mpvPassFirst;
    this.secondPassView = mpvPassSecond;
    this.agreeText = tvAgreeDorratec;
    this.loginTitle = tvLoginTitle;
    this.registerText = tvRegister;
    this.registerTitle = tvRegisterTitle;
  }

  public abstract void setPasswordFragment(@Nullable AccountSetPasswordFragment.SetPasswordClickHandler passwordFragment);

  @Nullable
  public AccountSetPasswordFragment.SetPasswordClickHandler getPasswordFragment() {
    return passwordFragment;
  }

  public abstract void setAccountModel(@Nullable AccountViewModel accountModel);

  @Nullable
  public AccountViewModel getAccountModel() {
    return accountModel;
  }

  public abstract void setLoginModel(@Nullable LoginViewModel loginModel);

  @Nullable
  public LoginViewModel getLoginModel() {
    return loginModel;
  }

  /**
   * Wraps a view that is already inflated, using the default binding component.
   */
  public static AccountSetPasswordFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountSetPasswordFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (AccountSetPasswordFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_account_set_password);
  }

  @NonNull
  public static AccountSetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // applied until the caller adds it to a container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountSetPasswordFragmentBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the parent lets the root take layout params from it even when attachToRoot is
    // false.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountSetPasswordFragmentBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (AccountSetPasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_set_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccountSetPasswordFragmentBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflateWithRootAndComponent with a null root and attachToRoot false.
    return (AccountSetPasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_set_password, null, false, component);
  }
}
