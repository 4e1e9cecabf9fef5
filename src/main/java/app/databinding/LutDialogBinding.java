/*
 * Declares the binding type for the dialog_lut layout. It exposes the switch and reload images, a
 * seek bar, a progress bar and progress text, two RecyclerViews and a name label. It carries two
 * bindable variables, lutItem of type LutDialog.ActionHandler and lutCategory of type
 * CameraViewModel, whose setters are abstract and whose getters return the stored fields. The
 * static inflate overloads all reach ViewDataBinding.inflateInternal with dialog_lut, and bind
 * casts the binding found for an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.binding.CameraViewModel;
import com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog;
import com.dorratec.stacam.R;

public abstract class LutDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lutSwitchView;

  @NonNull
  public final ImageView reloadView;

  @NonNull
  public final AppCompatSeekBar lutSeekBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView lutNameText;

  @Bindable
  public LutDialog.ActionHandler lutItem;

  @Bindable
  public CameraViewModel lutCategory;

  /**
   * Views arrive in this order and are stored under new names: ivLutSwitch as lutSwitchView,
   * pbLoading as loadingBar, progressValue as progressText, rvContent as contentList, rvType as
   * typeList and tvLutName as lutNameText. A subclass must pass them in the same order.
   */
  public LutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLutSwitch, ImageView ivReload, AppCompatSeekBar lutSeekBar,
      ProgressBar pbLoading, TextView progressValue, RecyclerView rvContent,
      RecyclerView rvType, TextView tvLutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lutSwitchView = ivLutSwitch;
    this.reloadView = ivReload;
    this.lutSeekBar = lutSeekBar;
    this.loadingBar = pbLoading;
    this.progressText = progressValue;
    this.contentList = rvContent;
    this.typeList = rvType;
    this.lutNameText = tvLutName;
  }

  /**
   * Declared abstract here. getLutItem reads the field directly, so it returns null until the
   * field is assigned.
   */
  public abstract void setLutItem(@Nullable LutDialog.ActionHandler lutItem);

  @Nullable
  public LutDialog.ActionHandler getLutItem() {
    return lutItem;
  }

  public abstract void setLutCategory(@Nullable CameraViewModel lutCategory);

  @Nullable
  public CameraViewModel getLutCategory() {
    return lutCategory;
  }

  @NonNull
  public static LutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view is not attached, the same as root null with
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload below with the same layout id, so both
    // lines must change together.
    return ViewDataBinding.<LutDialogBinding>inflateInternal(inflater, R.layout.dialog_lut, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LutDialogBinding>inflateInternal(inflater, R.layout.dialog_lut, null, false, component);
  }

  public static LutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LutDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from dialog_lut.
    return (LutDialogBinding)bind(component, view, R.layout.dialog_lut);
  }
}
