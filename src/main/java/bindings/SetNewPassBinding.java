/*
 * Keeps six views as final non-null fields set once by the constructor, and three bindable
 * variables, the click handler, the account-security view model and the dark-mode flag, that the
 * abstract setters in a subclass supply. Each variable is null until its setter runs.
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
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.accountui.set.privacy.SetNewPassFragment;

/**
 * Binding base for set_private_set_new_pass_frag: the new password twice and submit.
 */
public abstract class SetNewPassBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final MePassView passInput;
    @NonNull
    public final MePassView confirmInput;
    @NonNull
    public final TextView submitButton;
    @Bindable
    public SetNewPassFragment.SetNewPassClickHandler mClickHandler;
    @Bindable
    public AccountSecurityViewModel mViewModel;
    /**
     * Boxed, so null before setDarkMode is called is kept apart from false.
     */
    @Bindable
    public Boolean mDarkMode;

    /**
     * passInput and confirmInput are both MePassView, and titleText, descriptionText and
     * submitButton are all TextView, so arguments must follow the parameter order; swapping two of
     * the same type compiles but stores each view under the wrong field.
     */
    public SetNewPassBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView titleText, TextView descriptionText, MePassView passInput, MePassView confirmInput, TextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.passInput = passInput;
        this.confirmInput = confirmInput;
        this.submitButton = submitButton;
    }

    public abstract void setClickHandler(@Nullable SetNewPassFragment.SetNewPassClickHandler clickHandler);

    public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

    public abstract void setDarkMode(@Nullable Boolean darkMode);
}
