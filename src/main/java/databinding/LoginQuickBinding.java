/*
 * Abstract binding for the code-login screen. It keeps nine views handed in by a concrete subclass
 * and three bindable variables, the click handler, the account configuration and the account view
 * model, each with an abstract setter.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountui.account.LoginQuickFragment;

/**
 * Binding base for me_account_login_quick_frag: phone and code inputs, the agreement check and the text buttons.
 */
public abstract class LoginQuickBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreementCheck;
    /**
     * The code entry field is a MeGetCodeView while the phone field is a MeNameView, the same
     * widget type the password login uses for its name input.
     */
    @NonNull
    public final MeGetCodeView codeInput;
    @NonNull
    public final MeNameView nameInput;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPassLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    public LoginQuickFragment.ClickHandler mClickHandler;
    /**
     * The three variables are public and start null; the setters below take null too.
     */
    @Bindable
    public AccountConfig mConfig;
    @Bindable
    public AccountViewModel mViewModel;

    /**
     * The nine views arrive in alphabetical parameter order and are kept as final fields for the
     * binding's lifetime.
     */
    public LoginQuickBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCheck, MeGetCodeView codeInput, MeNameView nameInput, TextView tvGetCode, TextView tvHint, TextView tvNext, TextView tvPassLogin, TextView tvRegister, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheck = agreementCheck;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.tvGetCode = tvGetCode;
        this.tvHint = tvHint;
        this.tvNext = tvNext;
        this.tvPassLogin = tvPassLogin;
        this.tvRegister = tvRegister;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickHandler(@Nullable LoginQuickFragment.ClickHandler clickHandler);

    public abstract void setConfig(@Nullable AccountConfig config);

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);
}
