/*
 * Abstract binding that holds the six views of a status overlay, captured once in the constructor,
 * and four bindable settings that a concrete subclass stores through the abstract setters. The
 * views are final and non-null, so callers can switch between the error, empty and loading layouts
 * directly, while the settings go through data binding's rebind cycle.
 */
package d4;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for base_status_view: the empty, error (text and retry) and loading states of a status overlay.
 */
public abstract class StatusViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout loadingLayout;
    /**
     * The four settings are plain public fields written by the setters below; in
     * BaseStatusViewBinding each setter also marks its own dirty bit and requests a rebind.
     */
    @Bindable
    public ObservableField<Drawable> mErrorImage;
    @Bindable
    public ObservableField<Drawable> mEmptyImage;
    @Bindable
    public ObservableField<Boolean> mViewClickable;
    @Bindable
    public ObservableField<Boolean> mShowButtonIfError;

    /**
     * The view arguments arrive in layout order from the subclass's mapped bindings array and are
     * kept for the life of the binding.
     */
    public StatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout statusLayout, LinearLayout errorLayout, TextView errorText, TextView retryButton, TextView emptyText, LinearLayout loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.retryButton = retryButton;
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
    }

    public abstract void setErrorImage(@Nullable ObservableField<Drawable> errorImage);

    public abstract void setEmptyImage(@Nullable ObservableField<Drawable> emptyImage);

    public abstract void setViewClickable(@Nullable ObservableField<Boolean> viewClickable);

    public abstract void setShowButtonIfError(@Nullable ObservableField<Boolean> showButtonIfError);
}
