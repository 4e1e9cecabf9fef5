/*
 * Gives typed access to the views of the camera_fps_dialog layout: three RecyclerView lists for
 * capture mode, resolution and parameters, each with a title TextView, plus an icon and a Space.
 * There are no bindable variables, so everything shown in the lists is set on the views from
 * outside this binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.stacam.R;

/**
 * Abstract; the static inflate and bind factories return an instance tied to
 * R.layout.camera_fps_dialog.
 */
public abstract class CameraFpsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delayIcon;

  @NonNull
  public final RecyclerView captureModeList;

  @NonNull
  public final RecyclerView paramsList;

  @NonNull
  public final RecyclerView resolutionList;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView captureModeTitle;

  @NonNull
  public final TextView paramsTitle;

  @NonNull
  public final TextView resolutionTitle;

  public CameraFpsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delayIcon, RecyclerView captureModeList, RecyclerView paramsList,
      RecyclerView resolutionList, Space spacer, TextView captureModeTitle, TextView paramsTitle,
      TextView resolutionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delayIcon = delayIcon;
    this.captureModeList = captureModeList;
    this.paramsList = paramsList;
    this.resolutionList = resolutionList;
    this.spacer = spacer;
    this.captureModeTitle = captureModeTitle;
    this.paramsTitle = paramsTitle;
    this.resolutionTitle = resolutionTitle;
  }

  /**
   * Inflates without a parent: the chain reaches inflateInternal with root null and attachToRoot
   * false, so the caller has to place the returned root view itself.
   */
  @NonNull
  public static CameraFpsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraFpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraFpsDialogBinding>inflateInternal(inflater, R.layout.camera_fps_dialog, null, false, component);
  }

  /**
   * Passes root and attachToRoot through unchanged and only fills in the default
   * DataBindingComponent.
   */
  @NonNull
  public static CameraFpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CameraFpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraFpsDialogBinding>inflateInternal(inflater, R.layout.camera_fps_dialog, root, attachToRoot, component);
  }

  /**
   * Works on a view tree that already exists; no inflation happens here, and the layout id used
   * for the lookup is camera_fps_dialog.
   */
  public static CameraFpsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static CameraFpsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraFpsDialogBinding)bind(component, view, R.layout.camera_fps_dialog);
  }
}
