/*
 * Declares the bindings for the camera_rv_dialog layout, exposing a RecyclerView and a title
 * TextView as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. bind casts what the base bind returns for a view that already exists. Overloads
 * without a component pass DataBindingUtil's default component. The class is abstract, so a
 * concrete subclass locates the views and hands them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.stacam.R;

public abstract class CameraRvDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvTitle;

    /**
     * Called by the concrete subclass with views it has already located; _localFieldCount is
     * passed to the base class as the number of observed fields.
     */
    public CameraRvDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvList, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CameraRvDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraRvDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CameraRvDialogBinding>inflateInternal(inflater, R.layout.camera_rv_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static CameraRvDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraRvDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root comes back unattached.
        return ViewDataBinding.<CameraRvDialogBinding>inflateInternal(inflater, R.layout.camera_rv_dialog, null, false, component);
    }

    public static CameraRvDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraRvDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (CameraRvDialogBinding)bind(component, view, R.layout.camera_rv_dialog);
    }
}
