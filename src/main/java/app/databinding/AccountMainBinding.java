/*
 * Binds the fragment_account_main layout to its views and to two bindable variables, a click proxy
 * and a LoginViewModel. The inflate overloads all end in inflateInternal with that layout
 * resource. The bind overloads attach to a view already inflated from it. Both pass the default
 * binding component unless one is given. The concrete subclass implements the two abstract
 * setters, and the getters only read the @Bindable fields those setters write.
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

import login.LoginViewModel;

import com.dorratec.camplus.ui.account.AccountMainFragment;
import com.dorratec.stacam.R;

public abstract class AccountMainBinding extends ViewDataBinding {

    /**
     * Read by getClickProxy and written only by the subclass's setClickProxy, so it stays null
     * until that setter runs.
     */
    @Bindable
    public AccountMainFragment.MainActions mClickProxy;
    @Bindable
    public LoginViewModel mViewModel;
    @NonNull
    public final CheckBox agreeCheck;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes in the views it has already located in the inflated layout. Each is kept
     * in a final field, so the view set is fixed for the life of the binding.
     */
    public AccountMainBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgreeDorratec,
            ConstraintLayout rootLayout, TextView tvAgreeDorratec, TextView tvLogin, TextView tvRegister,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheck = cbAgreeDorratec;
        this.rootLayout = rootLayout;
        this.agreementText = tvAgreeDorratec;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickProxy(@Nullable AccountMainFragment.MainActions clickProxy);

    @Nullable
    public AccountMainFragment.MainActions getClickProxy() {
        return mClickProxy;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AccountMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component, so callers that never registered one still reach the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (AccountMainBinding) ViewDataBinding.<AccountMainBinding>inflateInternal(inflater, R.layout.fragment_account_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AccountMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AccountMainBinding) ViewDataBinding.<AccountMainBinding>inflateInternal(inflater, R.layout.fragment_account_main, null, false, component);
    }

    public static AccountMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (AccountMainBinding)bind(component, view, R.layout.fragment_account_main);
    }
}
