/*
 * Base binding for the status layout, which holds a loading progress bar, an empty-state text and
 * an error block, all inside one FrameLayout. The error block has its own text and a TextView used
 * as a button. Two bindable ObservableField<Drawable> variables, for the error and empty
 * drawables, are set by a subclass and read by the getters. The static methods inflate view_status
 * or bind an existing view, using the default component when none is passed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class ViewStatusBinding extends ViewDataBinding {
    /**
     * A TextView, not a Button, despite its bt prefix.
     */
    @NonNull
    public final TextView btError;
    @NonNull
    public final FrameLayout flStatus;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvError;
    /**
     * ObservableField holders, so the drawable can change later through set without handing the
     * binding a new holder.
     */
    @Bindable
    public ObservableField<Drawable> errorDrawable;
    @Bindable
    public ObservableField<Drawable> emptyDrawable;

    public ViewStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btError, FrameLayout flStatus, LinearLayout llError, ProgressBar pbLoading, TextView tvEmpty, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btError = btError;
        this.flStatus = flStatus;
        this.llError = llError;
        this.pbLoading = pbLoading;
        this.tvEmpty = tvEmpty;
        this.tvError = tvError;
    }

    @NonNull
    public static ViewStatusBinding inflateViewStatus(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached.
        return inflateViewStatus(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewStatusBinding inflateViewStatus(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewStatus(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewStatusBinding inflateViewStatus(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_status, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ViewStatusBinding inflateViewStatus(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ViewStatusBinding>inflateInternal(inflater, R.layout.view_status, root, attachToRoot, component);
    }

    public static ViewStatusBinding bindViewStatus(@NonNull View view) {
        return bindViewStatus(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewStatusBinding bindViewStatus(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from view_status.
        return  bind(component, view, R.layout.view_status);
    }

    @Nullable
    public ObservableField<Drawable> getErrorDrawable() {
        return this.errorDrawable;
    }

    public abstract void setErrorDrawable(@Nullable ObservableField<Drawable> errorDrawable);

    @Nullable
    public ObservableField<Drawable> getEmptyDrawable() {
        return this.emptyDrawable;
    }

    /**
     * Either field may be null. The getters return whatever holder was last stored.
     */
    public abstract void setEmptyDrawable(@Nullable ObservableField<Drawable> emptyDrawable);
}
