/*
 * Declares the view references and bindable state for the update dialog layout, plus the static
 * ways to inflate or bind it. A subclass constructor supplies the two buttons, the checkbox, the
 * title text and the divider, and implements the three abstract setters. The getters only return
 * the stored fields. Every inflate and bind overload resolves to the update_dialog layout and
 * falls back to the default binding component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.ui.setup.update.UpdateDialog;
import com.dorratec.stacam.R;

public abstract class UpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox noMoreDevelopCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @Bindable
  public UpdateDialog.UpdateDialogClickProxy clickProxy;

  /**
   * This is a primitive, so it reads false until setNoMoreDevelop is called with true.
   */
  @Bindable
  public boolean noMoreDevelop;

  @Bindable
  public VersionInfo versionInfo;

  /**
   * The view parameters map one-to-one onto the final fields in order: cancel button, confirm
   * button, checkbox, title, divider.
   */
  public UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btUpdateCancel, Button btUpdateConfirm, CheckBox cbNoMoreDevelop, TextView tvTitle,
      View updateViewDivider) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btUpdateCancel;
    this.confirmButton = btUpdateConfirm;
    this.noMoreDevelopCheckBox = cbNoMoreDevelop;
    this.titleText = tvTitle;
    this.divider = updateViewDivider;
  }

  public abstract void setClickProxy(@Nullable UpdateDialog.UpdateDialogClickProxy clickProxy);

  public abstract void setNoMoreDevelop(boolean noMoreDevelop);

  public abstract void setVersionInfo(@Nullable VersionInfo versionInfo);

  @Nullable
  public UpdateDialog.UpdateDialogClickProxy getClickProxy() {
    return clickProxy;
  }

  public boolean isNoMoreDevelop() {
    return noMoreDevelop;
  }

  @Nullable
  public VersionInfo getVersionInfo() {
    return versionInfo;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdateDialogBinding>inflateInternal(inflater, R.layout.update_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpdateDialogBinding>inflateInternal(inflater, R.layout.update_dialog, null, false, component);
  }

  public static UpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpdateDialogBinding)bind(component, view, R.layout.update_dialog);
  }
}
