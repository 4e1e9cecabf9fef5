/*
 * Keeps seven views as final non-null fields set once by the constructor: the back button, title,
 * one TextView per platform and the status view. It also holds three bindable variables, the click
 * handler, the account-security view model and the phone flag, which the abstract setters in a
 * subclass supply and which stay null until set.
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
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.accountui.set.privacy.BindThirdFragment;
import com.dorratec.accountui.widget.StatusView;

/**
 * Binding base for set_private_bind_third_frag: one entry per third-party platform and the load status.
 */
public abstract class BindThirdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWechat;
    @NonNull
    public final TextView tvWeibo;
    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvFacebook;
    @NonNull
    public final StatusView statusView;
    @Bindable
    public BindThirdFragment.ThirdClickHandler mClickHandler;
    @Bindable
    public AccountSecurityViewModel mViewModel;
    /**
     * Boxed, so null before setIsPhone is called is kept apart from false.
     */
    @Bindable
    public Boolean mIsPhone;

    /**
     * The four platform entries are all TextView, so the order tvWechat, tvWeibo, tvQq, tvFacebook
     * must hold: swapping two compiles but binds each platform to the other's view.
     */
    public BindThirdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, TextView tvWechat, TextView tvWeibo, TextView tvQq, TextView tvFacebook, StatusView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
        this.tvWeibo = tvWeibo;
        this.tvQq = tvQq;
        this.tvFacebook = tvFacebook;
        this.statusView = statusView;
    }

    public abstract void setClickHandler(@Nullable BindThirdFragment.ThirdClickHandler clickHandler);

    public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

    public abstract void setIsPhone(@Nullable Boolean isPhone);
}
