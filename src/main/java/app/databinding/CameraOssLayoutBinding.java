/*
 * Base binding for the camera_oss_layout layout. It exposes the oscilloscope performance view, a
 * Layer named vvBg and left and right VolumeView widgets as final fields. It also holds two
 * bindable variables, a MenuClickHandler and a CameraViewModel, whose setters a concrete subclass
 * implements. Every bind and inflate overload ends in ViewDataBinding with this layout id and
 * casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.camera.binding.CameraViewModel;

import com.dorratec.android.common.view.VolumeView;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.renderengine.view.ZYPerformanceView;
import com.dorratec.stacam.R;

public abstract class CameraOssLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ZYPerformanceView oscilloscope;

    @NonNull
    public final Layer vvBg;

    @NonNull
    public final VolumeView vvLeft;

    @NonNull
    public final VolumeView vvRight;

    @Bindable
    public CameraFragment.MenuClickHandler listener;

    @Bindable
    public CameraViewModel model;

    /**
     * Called by the generated subclass with the views it mapped from rootView; localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    public CameraOssLayoutBinding(Object bindingComponent, View rootView, int localFieldCount, ZYPerformanceView oscilloscope, Layer vvBg, VolumeView vvLeft, VolumeView vvRight) {
        super(bindingComponent, rootView, localFieldCount);
        this.oscilloscope = oscilloscope;
        this.vvBg = vvBg;
        this.vvLeft = vvLeft;
        this.vvRight = vvRight;
    }

    /**
     * Binds an already inflated view of this layout using the default DataBindingComponent, which
     * is null unless one was set.
     */
    public static CameraOssLayoutBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraOssLayoutBinding bind(@NonNull View rootView, @Nullable Object bindingComponent) {
        return (CameraOssLayoutBinding) ViewDataBinding.bind(bindingComponent, rootView, R.layout.camera_oss_layout);
    }

    @NonNull
    public static CameraOssLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraOssLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload; with attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraOssLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CameraOssLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_oss_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CameraOssLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the root element's layout params are not generated from any
        // container.
        return (CameraOssLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_oss_layout, null, false, bindingComponent);
    }

    @Nullable
    public CameraFragment.MenuClickHandler getListener() {
        return listener;
    }

    /**
     * Abstract, so the concrete binding decides what a new handler triggers. getListener returns
     * whatever the field holds, which is null before any assignment.
     */
    public abstract void setListener(@Nullable CameraFragment.MenuClickHandler listener);

    @Nullable
    public CameraViewModel getModel() {
        return model;
    }

    /**
     * Same contract as setListener, applied to the CameraViewModel variable.
     */
    public abstract void setModel(@Nullable CameraViewModel model);

}
