/*
 * Wraps the account registration layout so a fragment can use its two checkboxes, name and code
 * entry widgets and text views as typed fields. It also lets the fragment pass the layout a click
 * handler, an account view model and a login view model. Instances come from the inflate
 * overloads, which build the view tree from the layout resource, or from bind, which uses a tree
 * that already exists; both end in the data binding base class. The class is abstract, so what it
 * returns is always a concrete subclass that implements the three setters.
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
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.camplus.ui.account.AccountRegisterFragment;
import com.dorratec.stacam.R;

public abstract class AccountRegisterBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final CheckBox changeCheckBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MeNameView nameView;
    @NonNull
    public final MeGetCodeView getCodeView;
    @NonNull
    public final TextView agreeText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public AccountRegisterFragment.RegisterClickHandler mClickProxy;
    @Bindable
    public AccountViewModel mViewModel;
    @Bindable
    public LoginViewModel mPresenter;

    public AccountRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox agreeCheckBox, CheckBox changeCheckBox, ConstraintLayout rootLayout,
        MeNameView nameView, MeGetCodeView getCodeView, TextView agreeText, TextView loginText,
        TextView nextText, TextView titleText) {
        // _localFieldCount tells the base class how many observable fields it must track for this
        // layout; the view references are then stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.changeCheckBox = changeCheckBox;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.getCodeView = getCodeView;
        this.agreeText = agreeText;
        this.loginText = loginText;
        this.nextText = nextText;
        this.titleText = titleText;
    }

    public abstract void setClickProxy(@Nullable AccountRegisterFragment.RegisterClickHandler clickProxy);

    /**
     * Returns the field as it stands, which is null until a value has been stored there.
     */
    @Nullable
    public AccountRegisterFragment.RegisterClickHandler getClickProxy() {
        return mClickProxy;
    }

    public abstract void setViewModel(@Nullable
        AccountViewModel viewModel);

    @Nullable
    public AccountViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(@Nullable LoginViewModel presenter);

    @Nullable
    public LoginViewModel getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the library's default component. When attachToRoot is true the new view is added to
     * root; when it is false, root only supplies layout parameters for the new view.
     */
    @NonNull
    public static AccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates fragment_account_register, so the view fields above match that layout's
        // views.
        return ViewDataBinding.<AccountRegisterBinding>inflateInternal(inflater, R.layout.fragment_account_register, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no parent layout
     * parameters until a container adds it.
     */
    @NonNull
    public static AccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AccountRegisterBinding>inflateInternal(inflater, R.layout.fragment_account_register, null, false, component);
    }

    /**
     * For a view tree that was already inflated elsewhere from the same registration layout.
     */
    public static AccountRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind works from the fragment_account_register layout id, and the cast holds
        // only for views inflated from that layout.
        return (AccountRegisterBinding)bind(component, view, R.layout.fragment_account_register);
    }
}
