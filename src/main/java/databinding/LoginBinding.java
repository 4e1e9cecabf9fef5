/*
 * Abstract binding for the password login screen that keeps eight views, passed in by a concrete
 * subclass, and three bindable variables: a click handler, the account view model and a dark-theme
 * flag, each set through an abstract setter.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.accountui.account.LoginFragment;

/**
 * Binding base for me_account_login_frag: name and password inputs, the code switch, agreement check and the login, register and forgot-password buttons.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreementCheck;
    /**
     * Typed as CompoundButton, so any checkable toggle widget in the layout fits here.
     */
    @NonNull
    public final CompoundButton codeSwitch;
    @NonNull
    public final TextView forgetPassButton;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final MeNameView nameInput;
    @NonNull
    public final MePassView passInput;
    @NonNull
    public final TextView registerButton;
    @NonNull
    public final TextView titleText;
    /**
     * The three variables are public and start null; mDarkTheme is a boxed Boolean, so null is
     * distinct from false and readers must handle it.
     */
    @Bindable
    public LoginFragment.LoginClickHandler mHandler;
    @Bindable
    public AccountViewModel mViewModel;
    @Bindable
    public Boolean mDarkTheme;

    /**
     * Views arrive in alphabetical parameter order and are stored as final fields, so the binding
     * never swaps them.
     */
    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCheck, CompoundButton codeSwitch, TextView forgetPassButton, TextView loginButton, MeNameView nameInput, MePassView passInput, TextView registerButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheck = agreementCheck;
        this.codeSwitch = codeSwitch;
        this.forgetPassButton = forgetPassButton;
        this.loginButton = loginButton;
        this.nameInput = nameInput;
        this.passInput = passInput;
        this.registerButton = registerButton;
        this.titleText = titleText;
    }

    public abstract void setHandler(@Nullable LoginFragment.LoginClickHandler handler);

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);

    public abstract void setDarkTheme(@Nullable Boolean darkTheme);
}
