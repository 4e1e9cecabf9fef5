/*
 * Declares the binding for the camera_line_item layout. It keeps final references to the layout's
 * container, two icons and three labels. It also has bindable slots for a click listener, a
 * selected flag and an item object, plus LiveData sources for a title, an enabled state and line
 * boxes. The setters are abstract, so a concrete subclass decides how each value is stored and
 * pushed into the views; the getters here only return the fields. The static inflate and bind
 * factories create or attach an instance through ViewDataBinding, using the default binding
 * component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

import app.camera.adapter.BaseBindingAdapter;

public abstract class CameraLineItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView switchIcon;

    @NonNull
    public final TextView firstLabel;

    /**
     * The bindable fields are public and non-final; each getter returns whatever was last stored,
     * which is null until something sets it.
     */
    @Bindable
    public BaseBindingAdapter.ItemClickListener lineState;

    @Bindable
    public androidx.lifecycle.LiveData titleLive;

    @NonNull
    public final TextView secondLabel;

    @Bindable
    public androidx.lifecycle.LiveData<java.util.List<androidx.core.util.Pair<com.dorratec.camplus.ui.camera.CameraConfig.LineBox, java.lang.Boolean>>> lineBoxes;

    @Bindable
    public java.lang.Boolean selected;

    @Bindable
    public androidx.lifecycle.LiveData<java.lang.Boolean> enabled;

    @Bindable
    public java.lang.Object item;

    @NonNull
    public final TextView centerLabel;

    /**
     * The arguments come in a different order from the field declarations, and each view is
     * matched to its field by name, for example itemContain to container and tv1 to firstLabel.
     * _localFieldCount goes to ViewDataBinding, which uses it to size the slots for observed
     * values.
     */
    public CameraLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemContain, ImageView ivSelected, ImageView ivSwitch, TextView tv1, TextView tv2, TextView tvCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = itemContain;
        this.selectedIcon = ivSelected;
        this.switchIcon = ivSwitch;
        this.firstLabel = tv1;
        this.secondLabel = tv2;
        this.centerLabel = tvCenter;
    }

    /**
     * Left abstract so the subclass supplies the storing and rebinding behaviour; getLineState
     * just reads the field back.
     */
    public abstract void setLineState(@Nullable BaseBindingAdapter.ItemClickListener lineState);

    @Nullable
    public BaseBindingAdapter.ItemClickListener getLineState() {
        return lineState;
    }

    public abstract void setTitleLive(@Nullable androidx.lifecycle.LiveData titleLive);

    @Nullable
    public androidx.lifecycle.LiveData getTitleLive() {
        return titleLive;
    }

    public abstract void setLineBoxes(@Nullable androidx.lifecycle.LiveData<java.util.List<androidx.core.util.Pair<com.dorratec.camplus.ui.camera.CameraConfig.LineBox, java.lang.Boolean>>> lineBoxes);

    @Nullable
    public androidx.lifecycle.LiveData<java.util.List<androidx.core.util.Pair<com.dorratec.camplus.ui.camera.CameraConfig.LineBox, java.lang.Boolean>>> getLineBoxes() {
        return lineBoxes;
    }

    public abstract void setSelected(@Nullable java.lang.Boolean selected);

    @Nullable
    public java.lang.Boolean getSelected() {
        return selected;
    }

    public abstract void setEnabled(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> enabled);

    @Nullable
    public androidx.lifecycle.LiveData<java.lang.Boolean> getEnabled() {
        return enabled;
    }

    public abstract void setItem(@Nullable java.lang.Object item);

    @Nullable
    public java.lang.Object getItem() {
        return item;
    }

    /**
     * Inflates with no parent and without attaching, using DataBindingUtil's default component.
     */
    @NonNull
    public static CameraLineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the root view gets no layout params from a
        // parent, and the caller must add it to a hierarchy itself.
        return ViewDataBinding.<CameraLineItemBinding>inflateInternal(inflater, R.layout.camera_line_item, null, false, component);
    }

    /**
     * Use this overload when a parent is known, so the inflated root can take layout params from
     * root and can optionally be attached to it.
     */
    @NonNull
    public static CameraLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CameraLineItemBinding>inflateInternal(inflater, R.layout.camera_line_item, root, attachToRoot, component);
    }

    /**
     * Wraps a view that is already inflated; ViewDataBinding.bind is given the camera_line_item
     * layout id and its result is cast to this type.
     */
    public static CameraLineItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraLineItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CameraLineItemBinding)ViewDataBinding.bind(component, view, R.layout.camera_line_item);
    }
}
