/*
 * Declares the views of the dialog_connection_help layout and a bindable close handler, and offers
 * static inflate and bind factories for that layout. The non-deprecated factories supply
 * DataBindingUtil's default component and call the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_connection_help and cast the result
 * to this type. Storing the handler is left to the subclass through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.connection.ConnectionHelpDialog;
import com.dorratec.stacam.R;

public abstract class ConnectionHelpDialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewDivider;
    /**
     * getEventHandler returns this field as is, and it is null until a handler is stored.
     */
    @Bindable
    public ConnectionHelpDialog.CloseHandler mEventHandler;

    /**
     * The views arrive in this parameter order, and the tvTile argument becomes tvTitle, so
     * callers must pass the title view in that position. _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public ConnectionHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clRoot, LinearLayout llContent, ScrollView svContent, TextView tvConfirm,
        TextView tvContent, TextView tvTile, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.llContent = llContent;
        this.svContent = svContent;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTile;
        this.viewDivider = viewDivider;
    }

    /**
     * Implemented by the subclass. getEventHandler only reads mEventHandler.
     */
    public abstract void setEventHandler(@Nullable ConnectionHelpDialog.CloseHandler eventHandler);

    @Nullable
    public ConnectionHelpDialog.CloseHandler getEventHandler() {
        return mEventHandler;
    }

    @NonNull
    public static ConnectionHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the two-argument deprecated overload.
     */
    @NonNull
    public static ConnectionHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConnectionHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated view detached. The cast throws
        // ClassCastException if the returned binding is of another type.
        return (ConnectionHelpDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_connection_help, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ConnectionHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ConnectionHelpDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_connection_help, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout, using the default component.
     */
    public static ConnectionHelpDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConnectionHelpDialogBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ConnectionHelpDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_connection_help);
    }
}
