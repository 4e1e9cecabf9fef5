/*
 * Keeps the layout's twelve views as final non-null fields, filled once by the constructor, and
 * three bindable variables that the abstract setters supply. The constructor first hands the
 * component, root and local field count to ViewDataBinding, then stores each view in parameter
 * order. The handler, view model and dark-theme flag stay null until their setters run, and those
 * setters are implemented in a subclass.
 */
package binding;

import account.viewmodel.AccountViewModel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountui.account.getcode.GetCodeFragment;

/**
 * Binding base for me_account_get_code_frag: account and code inputs, the phone/mail switch, agreement and subscribe checks and the next and login buttons.
 */
public abstract class GetCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final CheckBox cbShowCode;
    @NonNull
    public final MeNameView nameInput;
    @NonNull
    public final MeGetCodeView codeInput;
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final CheckBox subscribeCheck;
    @NonNull
    public final TextView tvSubscribe;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;
    @Bindable
    public GetCodeFragment.ClickHandler mHandler;
    @Bindable
    public AccountViewModel mViewModel;
    /**
     * Boxed, so null, which it holds until setDarkTheme is called, stays apart from false.
     */
    @Bindable
    public Boolean mDarkTheme;

    /**
     * Six arguments are TextView and three are CheckBox, so two arguments of the same type can
     * swap places without a compile error and bind the wrong view; the order must match the list,
     * for example tvNext, then tvLogin, then tvRegister.
     */
    public GetCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, CheckBox cbShowCode, MeNameView nameInput, MeGetCodeView codeInput, CheckBox agreementCheck, TextView tvAgreement, CheckBox subscribeCheck, TextView tvSubscribe, TextView tvNext, TextView tvLogin, TextView tvRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.cbShowCode = cbShowCode;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.agreementCheck = agreementCheck;
        this.tvAgreement = tvAgreement;
        this.subscribeCheck = subscribeCheck;
        this.tvSubscribe = tvSubscribe;
        this.tvNext = tvNext;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
    }

    /**
     * All three setters take nullable values.
     */
    public abstract void setHandler(@Nullable GetCodeFragment.ClickHandler handler);

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);

    public abstract void setDarkTheme(@Nullable Boolean darkTheme);
}
