/*
 * Wraps a single hint item view, made of a close image and two text views, and carries the hint
 * being shown plus a handler for its actions as bindable variables. A caller inflates the item
 * from its layout resource through one of the inflate overloads, or binds a view that already
 * exists, and then supplies the hint and the handler through the abstract setters. The getters
 * simply return whatever the fields hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.widget.HintLayout;
import com.dorratec.stacam.R;

public abstract class HintItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView clickText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public HintLayout.Hint mHintItem;
    @Bindable
    public HintLayout.HintActionHandler mClickProxy;

    /**
     * _localFieldCount is passed through so the base class can size its observer slots. The three
     * view references are stored once.
     */
    public HintItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeImage, TextView clickText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.clickText = clickText;
        this.titleText = titleText;
    }

    public abstract void setClickProxy(@Nullable HintLayout.HintActionHandler clickProxy);

    /**
     * Returns mClickProxy directly, and null when no handler has been stored.
     */
    @Nullable
    public HintLayout.HintActionHandler getClickProxy() {
        return mClickProxy;
    }

    public abstract void setHintItem(@Nullable HintLayout.Hint hintItem);

    /**
     * Returns mHintItem directly, and null when no hint has been stored.
     */
    @Nullable
    public HintLayout.Hint getHintItem() {
        return mHintItem;
    }

    /**
     * Uses the default component. With attachToRoot false, root only provides layout parameters
     * for the inflated item.
     */
    @NonNull
    public static HintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates view_hint_item, so the fields match that layout's views.
        return ViewDataBinding.<HintItemBinding>inflateInternal(inflater, R.layout.view_hint_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, which suits items that are added to a container
     * later.
     */
    @NonNull
    public static HintItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HintItemBinding>inflateInternal(inflater, R.layout.view_hint_item, null, false, component);
    }

    public static HintItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HintItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds from the view_hint_item layout id, so the cast holds only for views inflated from
        // that layout.
        return (HintItemBinding)bind(component, view, R.layout.view_hint_item);
    }
}
