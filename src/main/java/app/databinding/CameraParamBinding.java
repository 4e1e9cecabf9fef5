/*
 * Base binding for the camera parameter layout, which groups an FPS entry with the lIso, lSec and
 * lWb views of type ParamValueView inside one ConstraintLayout. The FPS entry is itself an
 * included item binding. Two bindable variables, a menu click handler and the camera view model,
 * are stored by subclass setters and read back by the getters. The static methods inflate the
 * layout or bind an existing view through the data binding library, using the default component
 * when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.camera.binding.CameraViewModel;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.stacam.R;

public abstract class CameraParamBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clParams;
    /**
     * lFps is a nested binding rather than a view. Its views are reached through its own fields,
     * and its root through getRoot.
     */
    @NonNull
    public final CameraParamItemBinding lFps;
    @NonNull
    public final ParamValueView lIso;
    @NonNull
    public final ParamValueView lSec;
    @NonNull
    public final ParamValueView lWb;
    /**
     * Despite its name, uiState holds a click handler from the camera fragment, not a state
     * object.
     */
    @Bindable
    public CameraFragment.MenuClickHandler uiState;
    @Bindable
    public CameraViewModel paramsState;

    public CameraParamBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clParams, CameraParamItemBinding lFps, ParamValueView lIso, ParamValueView lSec, ParamValueView lWb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParams = clParams;
        this.lFps = lFps;
        this.lIso = lIso;
        this.lSec = lSec;
        this.lWb = lWb;
    }

    @NonNull
    public static CameraParamBinding inflateCameraParam(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateCameraParam(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraParamBinding inflateCameraParam(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached.
        return inflateCameraParam(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraParamBinding inflateCameraParam(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.camera_param_layout, null, false, component);
    }

    @NonNull
    @Deprecated
    public static CameraParamBinding inflateCameraParam(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout joins root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<CameraParamBinding>inflateInternal(inflater, R.layout.camera_param_layout, root, attachToRoot, component);
    }

    public static CameraParamBinding bindCameraParam(@NonNull View view) {
        return bindCameraParam(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraParamBinding bindCameraParam(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from camera_param_layout.
        return (CameraParamBinding) bind(component, view, R.layout.camera_param_layout);
    }

    @Nullable
    public CameraFragment.MenuClickHandler getUiState() {
        return this.uiState;
    }

    public abstract void setUiState(@Nullable CameraFragment.MenuClickHandler uiState);

    @Nullable
    public CameraViewModel getParamsState() {
        return this.paramsState;
    }

    public abstract void setParamsState(@Nullable CameraViewModel paramsState);
}
