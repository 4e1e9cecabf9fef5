/*
 * Wraps the camera_guide_dialog layout, which exposes a single text view, hintView. The short
 * factories use the default binding component and delegate to the component-taking ones, which
 * inflate or bind that layout and cast the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class CameraGuideDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintView;

  public CameraGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The tv parameter is the layout's only bound view and is kept as hintView.
    this.hintView = tv;
  }

  @NonNull
  public static CameraGuideDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraGuideDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CameraGuideDialogBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraGuideDialogBinding inflateViewComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false inflates the layout detached, so the caller decides where
    // the root view goes.
    return (CameraGuideDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.camera_guide_dialog, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CameraGuideDialogBinding inflateViewAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CameraGuideDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.camera_guide_dialog, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static CameraGuideDialogBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses an existing view tree rather than inflating, and the cast assumes the view was
    // inflated from camera_guide_dialog.
    return (CameraGuideDialogBinding)bind(bindingComponent, view, R.layout.camera_guide_dialog);
  }
}
