/*
 * Declares the typed binding for the account manager screen layout. It holds final references to
 * the layout's views and a bindable click variable, and offers static inflate and bind entry
 * points. Every inflate overload ends in inflateInternal with R.layout.activity_account_manager,
 * and bind casts the result of the base bind lookup. A concrete subclass supplies setClick and the
 * actual binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.account.AccountManagerActivity;
import com.dorratec.stacam.R;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {

    @NonNull
    public final TextView clvBindAccount;

    @NonNull
    public final TextView clvModifyPassword;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final TextView tvCloseAccount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewTitle;


    /**
     * Actions object that the layout's click handlers call; it stays null until setClick runs, and
     * the handlers read it at click time.
     */
    @Bindable
    public AccountManagerActivity.ManagerActions click;

    /**
     * Receives views the subclass has already located; _localFieldCount is passed through as the
     * number of observable slots the base class tracks.
     */
    public ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView clvBindAccount, TextView clvModifyPassword, ImageView ivLeft,
        TextView tvCloseAccount, TextView tvTitle, View viewDivider, View viewDivider1,
        View viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clvBindAccount = clvBindAccount;
        this.clvModifyPassword = clvModifyPassword;
        this.ivLeft = ivLeft;
        this.tvCloseAccount = tvCloseAccount;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
        this.viewDivider1 = viewDivider1;
        this.viewTitle = viewTitle;
    }

    /**
     * Abstract so the implementing class can also mark the binding dirty and request a rebind, not
     * just store the field.
     */
    public abstract void setClick(@Nullable AccountManagerActivity.ManagerActions click);

    @Nullable
    public AccountManagerActivity.ManagerActions getClick() {
        return click;
    }

    /**
     * Uses the default binding component; like the component overload, it inflates with no parent
     * and does not attach.
     */
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast in the component overload assumes the view came
     * from activity_account_manager.
     */
    public static ActivityAccountManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
    }
}
