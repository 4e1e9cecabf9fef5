/*
 * Holds the item_camera_params_gray layout's container and text view, plus three bindable
 * variables: a nullable Integer tint color, an ObservableInt direction and an ObservableBoolean
 * selection flag. Static bind and inflate overloads default the binding component and resolve the
 * layout by its resource ID. The three setters are abstract, so a concrete subclass stores each
 * value and turns it into view state. The getters return the fields as last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class ItemCameraParamsGrayBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView paramsText;
    /**
     * Boxed Integer, so null is a possible value distinct from any color.
     */
    @Bindable
    public Integer mTintColor;
    /**
     * Observable holders rather than plain values, so a subclass can listen for changes inside
     * them as well as for replacement of the holder.
     */
    @Bindable
    public ObservableInt mDirection;
    @Bindable
    public ObservableBoolean mSelected;

    public ItemCameraParamsGrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clItem, TextView tvParams) {
        // The base class gets the component, root and count of observed local fields; this
        // constructor only keeps the two views.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = clItem;
        this.paramsText = tvParams;
    }

    public static ItemCameraParamsGrayBinding bind(@NonNull View view) {
        // getDefaultComponent may return null when none is registered; the two-argument overload
        // accepts that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraParamsGrayBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated item_camera_params_gray layout; the lookup
        // result is cast to this type.
        return (ItemCameraParamsGrayBinding) bind(component, view, R.layout.item_camera_params_gray);
    }

    @NonNull
    public static ItemCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root only lends layout parameters when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCameraParamsGrayBinding) ViewDataBinding.<ItemCameraParamsGrayBinding>inflateInternal(inflater, R.layout.item_camera_params_gray, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCameraParamsGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemCameraParamsGrayBinding) ViewDataBinding.<ItemCameraParamsGrayBinding>inflateInternal(inflater, R.layout.item_camera_params_gray, null, false, component);
    }

    public abstract void setTintColor(@Nullable Integer tintColor);

    @Nullable
    public Integer getTintColor() {
        return mTintColor;
    }

    public abstract void setDirection(@Nullable ObservableInt direction);

    @Nullable
    public ObservableInt getDirection() {
        return mDirection;
    }

    /**
     * The name matches View.setSelected, but the parameter type differs, so this overloads the
     * view method rather than replacing it.
     */
    public abstract void setSelected(@Nullable ObservableBoolean selected);

    @Nullable
    public ObservableBoolean getSelected() {
        return mSelected;
    }
}
