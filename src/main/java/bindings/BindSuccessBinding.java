/*
 * Keeps four views as final non-null fields set once by the constructor, and three bindable
 * variables, the click handler, the account-security view model and the phone flag, that the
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
import com.dorratec.accountui.set.privacy.BindSuccessFragment;

/**
 * Binding base for set_private_bind_success_frag: the bound phone and mail with their bind/change entries.
 */
public abstract class BindSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvEmail;
    @Bindable
    public BindSuccessFragment.BindSuccessClickHandler mClickHandler;
    @Bindable
    public AccountSecurityViewModel mViewModel;
    /**
     * Boxed, so null before setIsPhone is called is kept apart from false.
     */
    @Bindable
    public Boolean mIsPhone;

    /**
     * tvPhone and tvEmail share a type, so passing them in swapped order compiles but shows each
     * value in the other's view.
     */
    public BindSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, TextView tvPhone, TextView tvEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvPhone = tvPhone;
        this.tvEmail = tvEmail;
    }

    public abstract void setClickHandler(@Nullable BindSuccessFragment.BindSuccessClickHandler clickHandler);

    public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

    public abstract void setIsPhone(@Nullable Boolean isPhone);
}
