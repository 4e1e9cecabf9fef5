/*
 * Holds the views and bindable variables of the camera_fps_item layout: a container, a text view,
 * a click listener, two LiveData sources and an option/flag pair. All static bind and inflate
 * overloads go to the data binding library with the camera_fps_item layout ID. When no binding
 * component is passed, they use the default one from DataBindingUtil. The setters are abstract, so
 * a concrete subclass decides how a new value reaches the views. Each getter returns the field
 * exactly as last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.camera.adapter.BaseBindingAdapter;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

public abstract class CameraFpsItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final TextView fpsText;
    /**
     * These fields are written by the subclass setters and read back unchanged by the getters
     * below; none is set at construction, so each starts out null.
     */
    @Bindable
    public BaseBindingAdapter.ItemClickListener mFpsOption;
    /**
     * Uses the raw LiveData type, so whatever element type is bound as the text is not checked
     * here.
     */
    @Bindable
    public LiveData mTextLive;
    @Bindable
    public LiveData<Boolean> mEnabledLive;
    @Bindable
    public Pair<CameraConfig.CameraOption, Boolean> mFpsSelection;

    public CameraFpsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout itemContain, TextView textView) {
        // The base class receives the component, the root and how many observed local fields it
        // must track; this constructor only stores the two views.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContain;
        this.fpsText = textView;
    }

    public static CameraFpsItemBinding bind(@NonNull View view) {
        // getDefaultComponent may return null when no default component was registered, and the
        // two-argument overload accepts that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraFpsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated camera_fps_item layout; the base lookup's
        // result is cast to this type.
        return (CameraFpsItemBinding) bind(component, view, R.layout.camera_fps_item);
    }

    @NonNull
    public static CameraFpsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraFpsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root only supplies layout parameters when attachToRoot is false,
        // and the inflated view is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraFpsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CameraFpsItemBinding) ViewDataBinding.<CameraFpsItemBinding>inflateInternal(inflater, R.layout.camera_fps_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CameraFpsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CameraFpsItemBinding) ViewDataBinding.<CameraFpsItemBinding>inflateInternal(inflater, R.layout.camera_fps_item, null, false, component);
    }

    public abstract void setFpsOption(@Nullable BaseBindingAdapter.ItemClickListener fpsOption);

    @Nullable
    public BaseBindingAdapter.ItemClickListener getFpsOption() {
        return mFpsOption;
    }

    public abstract void setTextLive(@Nullable LiveData textLive);

    @Nullable
    public LiveData getTextLive() {
        return mTextLive;
    }

    public abstract void setEnabledLive(@Nullable LiveData<Boolean> enabledLive);

    @Nullable
    public LiveData<Boolean> getEnabledLive() {
        return mEnabledLive;
    }

    public abstract void setFpsSelection(
            @Nullable Pair<CameraConfig.CameraOption, Boolean> fpsSelection);

    @Nullable
    public Pair<CameraConfig.CameraOption, Boolean> getFpsSelection() {
        return mFpsSelection;
    }
}
