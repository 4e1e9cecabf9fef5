/*
 * Base binding for the view_adjust_dimension_gray layout. It holds the root ConstraintLayout, the
 * add and reduce image buttons and the value text as final fields, plus two bindable variables: a
 * navigation callback and an ObservableBoolean enabled flag. Every bind and inflate overload ends
 * in ViewDataBinding.bind or inflateInternal with that layout id and casts the result to this
 * type. A concrete subclass supplies both setters and the binding logic.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.widget.DimensionAdjustGrayView;
import com.dorratec.stacam.R;

public abstract class AdjustDimensionGrayBinding extends ViewDataBinding {

    @Bindable
    public DimensionAdjustGrayView.NavigationCallback listener;

    @Bindable
    public ObservableBoolean enabled;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ImageView reduceButton;

    @NonNull
    public final TextView valueText;

    /**
     * A generated subclass calls this with the views it mapped from rootView. localFieldCount is
     * passed unchanged to ViewDataBinding, which uses it for its observed-field slots.
     */
    public AdjustDimensionGrayBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout rootLayout, ImageView addButton, ImageView reduceButton, TextView valueText) {
        super(bindingComponent, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.reduceButton = reduceButton;
        this.valueText = valueText;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless one was set through
     * DataBindingUtil.
     */
    public static AdjustDimensionGrayBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdjustDimensionGrayBinding bind(@NonNull View rootView, @Nullable Object bindingComponent) {
        return (AdjustDimensionGrayBinding) ViewDataBinding.bind(bindingComponent, rootView, R.layout.view_adjust_dimension_gray);
    }

    @NonNull
    public static AdjustDimensionGrayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdjustDimensionGrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdjustDimensionGrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AdjustDimensionGrayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_adjust_dimension_gray, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AdjustDimensionGrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root element gets no layout params from a container
        // and is not attached anywhere.
        return (AdjustDimensionGrayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_adjust_dimension_gray, null, false, bindingComponent);
    }

    @Nullable
    public DimensionAdjustGrayView.NavigationCallback getListener() {
        return listener;
    }

    /**
     * Implemented by the concrete subclass. getListener reads the public field directly, so it
     * returns null until a value is assigned.
     */
    public abstract void setListener(@Nullable DimensionAdjustGrayView.NavigationCallback listener);

    @Nullable
    public ObservableBoolean getEnabled() {
        return enabled;
    }

    /**
     * Null is allowed; getEnabled then returns null until another value is stored.
     */
    public abstract void setEnabled(@Nullable ObservableBoolean enabled);

}
