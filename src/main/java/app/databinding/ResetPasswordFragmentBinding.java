/*
 * Declares the views of the fragment_account_reset_password layout, including two MePassView
 * fields, along with a bindable view model field and a bindable click handler field. It also
 * offers static inflate and bind factories for that layout. The non-deprecated factories supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * inflate or bind through ViewDataBinding and cast the result to this type. The setters are
 * abstract, and the getters only read the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import account.viewmodel.AccountViewModel;
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.camplus.ui.account.AccountResetPasswordFragment;
import com.dorratec.stacam.R;

public abstract class ResetPasswordFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final MePassView passFirst;
    @NonNull
    public final MePassView passSecond;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;
    /**
     * Both bindable fields are public and start null. setViewModel and setHandler are left to the
     * subclass.
     */
    @Bindable
    public AccountViewModel mViewModel;
    @Bindable
    public AccountResetPasswordFragment.ResetClickHandler mHandler;

    /**
     * passFirst takes mpvPassFirst and passSecond takes mpvPassSecond, so swapping those arguments
     * swaps the two fields. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    public ResetPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clRoot, MePassView mpvPassFirst, MePassView mpvPassSecond, TextView tvConfirm,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.passFirst = mpvPassFirst;
        this.passSecond = mpvPassSecond;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);

    @Nullable
    public AccountViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHandler(@Nullable AccountResetPasswordFragment.ResetClickHandler handler);

    @Nullable
    public AccountResetPasswordFragment.ResetClickHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the two-argument deprecated overload.
     */
    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the view detached. The cast throws
        // ClassCastException if the returned binding is of another type.
        return (ResetPasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_reset_password, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ResetPasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_reset_password, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout, using the default component.
     */
    public static ResetPasswordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResetPasswordFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ResetPasswordFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_account_reset_password);
    }
}
