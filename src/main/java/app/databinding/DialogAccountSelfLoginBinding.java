/*
 * Abstract data-binding holder for the dialog_account_self_login_dark layout, exposing its title
 * text view as tvTitle. Each public factory fetches DataBindingUtil's default binding component
 * and delegates to a deprecated variant, which binds an existing view or inflates that layout
 * through ViewDataBinding and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class DialogAccountSelfLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * Used by a concrete subclass, which passes in the title view it located; the remaining
     * arguments go to ViewDataBinding unchanged.
     */
    public DialogAccountSelfLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @Deprecated
    public static DialogAccountSelfLoginBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (DialogAccountSelfLoginBinding) bind(component, view, R.layout.dialog_account_self_login_dark);
    }

    @Deprecated
    @NonNull
    public static DialogAccountSelfLoginBinding inflateDefault(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogAccountSelfLoginBinding) inflateInternal(layoutInflater, R.layout.dialog_account_self_login_dark, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogAccountSelfLoginBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike inflateDefault, the caller chooses the parent and whether the new root is
        // attached to it; with a null root, LayoutInflater has no parent to attach to, so
        // attachToRoot has no effect.
        return (DialogAccountSelfLoginBinding) inflateInternal(layoutInflater, R.layout.dialog_account_self_login_dark, root, attachToRoot, component);
    }

    public static DialogAccountSelfLoginBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAccountSelfLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateDefault(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAccountSelfLoginBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
