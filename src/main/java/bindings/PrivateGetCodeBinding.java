/*
 * Keeps six views as final non-null fields set once by the constructor, and four bindable
 * variables, the click handler, the account-security view model and the dark and lite flags, that
 * the abstract setters in a subclass supply. Each variable stays null until its setter is called.
 */
package bindings;

import account.viewmodel.AccountSecurityViewModel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountui.set.privacy.getcode.PrivateGetCodeFragment;

/**
 * Binding base for set_private_get_code_frag: the account, its code and submit.
 */
public abstract class PrivateGetCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final MeNameView accountInput;
    @NonNull
    public final MeGetCodeView codeInput;
    @NonNull
    public final TextView getCodeButton;
    @NonNull
    public final TextView submitButton;
    @Bindable
    public PrivateGetCodeFragment.GetCodeClickHandler mClickHandler;
    @Bindable
    public AccountSecurityViewModel mViewModel;
    /**
     * mDarkMode and mLiteMode are separate boxed flags set by separate setters, so each can be
     * null, true or false whatever the other holds.
     */
    @Bindable
    public Boolean mDarkMode;
    @Bindable
    public Boolean mLiteMode;

    /**
     * accountInput and codeInput differ in type and cannot be swapped, but getCodeButton and
     * submitButton are both TextView, so swapping those two compiles and binds each button under
     * the other's name.
     */
    public PrivateGetCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, MeNameView accountInput, MeGetCodeView codeInput, TextView getCodeButton, TextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.accountInput = accountInput;
        this.codeInput = codeInput;
        this.getCodeButton = getCodeButton;
        this.submitButton = submitButton;
    }

    public abstract void setClickHandler(@Nullable PrivateGetCodeFragment.GetCodeClickHandler clickHandler);

    public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

    public abstract void setDarkMode(@Nullable Boolean darkMode);

    public abstract void setLiteMode(@Nullable Boolean liteMode);
}
