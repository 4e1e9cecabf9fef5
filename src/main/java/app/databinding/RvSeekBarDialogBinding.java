/*
 * Holds the six views of the camera_rv_sb_dialog layout: a dismiss view, a container, a list, a
 * seek bar and two texts. The static inflate and bind factories all resolve that layout through
 * ViewDataBinding. The overloads without a component pass the default component from
 * DataBindingUtil, and the one-argument inflate ends in a detached inflate with no parent. No
 * variables are declared, so the fields are all that callers use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.stacam.R;

public abstract class RvSeekBarDialogBinding extends ViewDataBinding {
  @NonNull
  public final View dismissView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  public RvSeekBarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dismissView, ConstraintLayout layout, RecyclerView recyclerView, SeekBar seekBar,
      TextView progressText, TextView titleText) {
    // The view arguments are stored as given, with the caller choosing them by position.
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissView = dismissView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @NonNull
  public static RvSeekBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToParent
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvSeekBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvSeekBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // With attachToParent true the inflated layout is added to parent.
    return ViewDataBinding.<RvSeekBarDialogBinding>inflateInternal(inflater, R.layout.camera_rv_sb_dialog, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static RvSeekBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<RvSeekBarDialogBinding>inflateInternal(inflater, R.layout.camera_rv_sb_dialog, null, false, _bindingComponent);
  }

  public static RvSeekBarDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvSeekBarDialogBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on the view's layout being camera_rv_sb_dialog.
    return (RvSeekBarDialogBinding)bind(_bindingComponent, view, R.layout.camera_rv_sb_dialog);
  }
}
