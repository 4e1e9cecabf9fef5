/*
 * Holds the auxiliary layout's views as final fields, set once by the constructor from views a
 * concrete binding has already looked up. The camera view model is its one bindable variable, and
 * the subclass decides how setting it updates those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.camera.binding.CameraViewModel;
import com.dorratec.camplus.ui.widget.AuxiliaryLineView;
import com.dorratec.camplus.ui.widget.TrackView;

/**
 * Binding base for camera_auxiliary_layout: the auxiliary line view, four overlay images, the
 * smart tracking icon and the track view over the preview, driven by the camera view model.
 */
public abstract class AuxiliaryLayout extends ViewDataBinding {
    @NonNull
    public final AuxiliaryLineView auxiliaryLineView;
    @NonNull
    public final ImageView ivOverlay1;
    @NonNull
    public final ImageView ivOverlay2;
    @NonNull
    public final ImageView ivOverlay3;
    @NonNull
    public final ImageView ivOverlay4;
    @NonNull
    public final ImageView smartTracking;
    @NonNull
    public final TrackView trackView;
    /**
     * Null until setViewModel is called; the fragment's binding passes its params model here when
     * params changes or a full rebind runs.
     */
    @Bindable
    public CameraViewModel viewModel;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which takes it as the number of
     * observable slots the subclass may register.
     */
    public AuxiliaryLayout(Object _bindingComponent, View _root, int _localFieldCount,
            AuxiliaryLineView auxiliaryLineView, ImageView ivOverlay1, ImageView ivOverlay2,
            ImageView ivOverlay3, ImageView ivOverlay4, ImageView smartTracking, TrackView trackView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auxiliaryLineView = auxiliaryLineView;
        this.ivOverlay1 = ivOverlay1;
        this.ivOverlay2 = ivOverlay2;
        this.ivOverlay3 = ivOverlay3;
        this.ivOverlay4 = ivOverlay4;
        this.smartTracking = smartTracking;
        this.trackView = trackView;
    }

    public abstract void setViewModel(@Nullable CameraViewModel viewModel);
}
