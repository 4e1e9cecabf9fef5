/*
 * Declares the bindings for the dialog_prime_to_pay layout, exposing its ProgressBar and message
 * TextView as final fields that the constructor sets once. The static inflate overloads all finish
 * in ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that already
 * exists. Overloads that take no component pass DataBindingUtil's default one. Being abstract, the
 * class leaves the view lookup to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class PrimeToPayDialogBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvMessage;

    /**
     * A concrete subclass calls this after finding the two views; the local field count goes to
     * the base class unchanged.
     */
    public PrimeToPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar pbLoading, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static PrimeToPayDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrimeToPayDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PrimeToPayDialogBinding>inflateInternal(inflater, R.layout.dialog_prime_to_pay, root, attachToRoot, component);
    }

    @NonNull
    public static PrimeToPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrimeToPayDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // itself.
        return ViewDataBinding.<PrimeToPayDialogBinding>inflateInternal(inflater, R.layout.dialog_prime_to_pay, null, false, component);
    }

    public static PrimeToPayDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrimeToPayDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (PrimeToPayDialogBinding)bind(component, view, R.layout.dialog_prime_to_pay);
    }
}
