/*
 * Abstract data-binding holder for the base_load_empty_view layout, exposing its single bound view
 * as emptyView. The three public factories look up DataBindingUtil's default binding component and
 * pass it to a deprecated variant, which calls ViewDataBinding's bind or inflateInternal with this
 * layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class BaseLoadEmptyViewBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;

    /**
     * Called by a concrete subclass with the view it found for the empty state; the other
     * arguments go straight to ViewDataBinding.
     */
    public BaseLoadEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View vEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = vEmpty;
    }

    @Deprecated
    public static BaseLoadEmptyViewBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (BaseLoadEmptyViewBinding) bind(component, view, R.layout.base_load_empty_view);
    }

    @Deprecated
    @NonNull
    public static BaseLoadEmptyViewBinding inflateDefault(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (BaseLoadEmptyViewBinding) inflateInternal(layoutInflater, R.layout.base_load_empty_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BaseLoadEmptyViewBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseLoadEmptyViewBinding) inflateInternal(layoutInflater, R.layout.base_load_empty_view, root, attachToRoot, component);
    }

    public static BaseLoadEmptyViewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseLoadEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateDefault(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseLoadEmptyViewBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
