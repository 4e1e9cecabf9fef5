/*
 * Declares the typed binding for the gray camera parameters dialog layout, holding its list, title
 * and divider views and exposing static inflate and bind helpers. All inflate overloads reach
 * inflateInternal with R.layout.dialog_camera_params_gray, and no bindable variables are declared
 * here.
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

public abstract class DialogCameraParamsGrayBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View viewDivider;

    /**
     * Constructor parameters rvParams and tvTitle are stored in the fields recyclerView and title;
     * a subclass that maps the layout supplies the views.
     */
    public DialogCameraParamsGrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvParams, TextView tvTitle, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = rvParams;
        this.title = tvTitle;
        this.viewDivider = viewDivider;
    }

    /**
     * Inflates with the default component, no parent and no attachment, since the component
     * overload passes null and false.
     */
    @NonNull
    public static DialogCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot through unchanged, so layout params can come from the given
     * parent.
     */
    @NonNull
    public static DialogCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCameraParamsGrayBinding>inflateInternal(inflater, R.layout.dialog_camera_params_gray, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogCameraParamsGrayBinding>inflateInternal(inflater, R.layout.dialog_camera_params_gray, null, false, component);
    }

    /**
     * Binds an existing view; the cast assumes it was inflated from dialog_camera_params_gray.
     */
    public static DialogCameraParamsGrayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCameraParamsGrayBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (DialogCameraParamsGrayBinding)bind(component, view, R.layout.dialog_camera_params_gray);
    }
}
