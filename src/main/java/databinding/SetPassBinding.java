/*
 * Declares what a set-password binding exposes: the eight views from the layout, the three
 * bindable values, and abstract setters that a subclass implements to store each value and
 * schedule a rebind. The constructor only stores the views it is given, in parameter order.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.accountui.account.SetPassFragment;

/**
 * Binding base for me_acoount_set_pass_frag: the two password inputs and the agreement and subscribe checks.
 */
public abstract class SetPassBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final MePassView confirmPassInput;
    @NonNull
    public final MePassView passInput;
    /**
     * rootLayout is an inner container, not the inflated root passed as _root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CheckBox subscribeCheck;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvNext;
    /**
     * Written by the subclass's setters; assigning these fields directly raises no dirty bit, so
     * no rebind follows.
     */
    @Bindable
    public SetPassFragment.SetPassClickHandler mClickHandler;
    @Bindable
    public AccountConfig mConfig;
    @Bindable
    public AccountViewModel mViewModel;

    /**
     * Parameter order must match the subclass's casts from the binding array; the views are stored
     * as given, without checks.
     */
    public SetPassBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCheck, MePassView confirmPassInput, MePassView passInput, ConstraintLayout rootLayout, CheckBox subscribeCheck, TextView tvLogin, TextView tvTitle, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheck = agreementCheck;
        this.confirmPassInput = confirmPassInput;
        this.passInput = passInput;
        this.rootLayout = rootLayout;
        this.subscribeCheck = subscribeCheck;
        this.tvLogin = tvLogin;
        this.tvTitle = tvTitle;
        this.tvNext = tvNext;
    }

    public abstract void setClickHandler(@Nullable SetPassFragment.SetPassClickHandler clickHandler);

    public abstract void setConfig(@Nullable AccountConfig config);

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);
}
