/*
 * Base binding for the camera bottom item layout without icon tint, holding an icon, its container
 * and a text view. Five bindable variables cover the selected state, a camera option paired with a
 * Boolean, a click listener, and two LiveData values for the title and the enabled state. A
 * subclass implements the setters. The static methods inflate the layout or bind an existing view,
 * using the default binding component when none is passed.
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
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.camera.adapter.BaseBindingAdapter;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

public abstract class CameraBottomItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout itemContain;
    @NonNull
    public final TextView textView;
    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    @Bindable
    public Boolean selected;
    /**
     * An androidx Pair is immutable, so a change means passing a new pair to setCameraSetting.
     */
    @Bindable
    public Pair<CameraConfig.CameraOption, Boolean> cameraSetting;
    @Bindable
    public BaseBindingAdapter.ItemClickListener cameraOption;
    /**
     * Declared as raw LiveData, so its value type is not checked at compile time.
     */
    @Bindable
    public LiveData liveTitle;
    /**
     * When a binding observes LiveData, the library does so only while a lifecycle owner is set
     * through setLifecycleOwner.
     */
    @Bindable
    public LiveData<Boolean> enabled;

    public CameraBottomItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ConstraintLayout itemContain, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.itemContain = itemContain;
        this.textView = textView;
    }

    @NonNull
    public static CameraBottomItemBinding2 inflateCameraBottomItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateCameraBottomItem(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraBottomItemBinding2 inflateCameraBottomItem(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller adds the root view itself.
        return inflateCameraBottomItem(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraBottomItemBinding2 inflateCameraBottomItem(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.camera_bottom_item_no_icon_tint, null, false, component);
    }

    @NonNull
    @Deprecated
    public static CameraBottomItemBinding2 inflateCameraBottomItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.<CameraBottomItemBinding2>inflateInternal(inflater, R.layout.camera_bottom_item_no_icon_tint, root, attachToRoot, component);
    }

    public static CameraBottomItemBinding2 bindCameraBottomItem(@NonNull View view) {
        return bindCameraBottomItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraBottomItemBinding2 bindCameraBottomItem(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding that bind returns. The view must have been inflated
        // from this same layout.
        return (CameraBottomItemBinding2) bind(component, view, R.layout.camera_bottom_item_no_icon_tint);
    }

    @Nullable
    public Boolean getSelected() {
        return this.selected;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Pair<CameraConfig.CameraOption, Boolean> getCameraSetting() {
        return this.cameraSetting;
    }

    public abstract void setCameraSetting(@Nullable Pair<CameraConfig.CameraOption, Boolean> cameraSetting);

    @Nullable
    public BaseBindingAdapter.ItemClickListener getCameraOption() {
        return this.cameraOption;
    }

    public abstract void setCameraOption(@Nullable BaseBindingAdapter.ItemClickListener cameraOption);

    @Nullable
    public LiveData getLiveTitle() {
        return this.liveTitle;
    }

    public abstract void setLiveTitle(@Nullable LiveData liveTitle);

    @Nullable
    public LiveData<Boolean> getEnabled() {
        return this.enabled;
    }

    public abstract void setEnabled(@Nullable LiveData<Boolean> enabled);
}
