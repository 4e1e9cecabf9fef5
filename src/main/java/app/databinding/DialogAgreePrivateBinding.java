/*
 * Binds the privacy-agreement dialog layout to its agree, cancel and content text views and to one
 * bindable click-handler variable. The factory methods inflate the dialog layout or bind an
 * existing view, with the simple overloads passing the default component to the deprecated ones.
 * The handler is set through an abstract setter that a subclass implements and is read back
 * through the getter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.dialog.AgreePrivateDialog;
import com.dorratec.stacam.R;

public abstract class DialogAgreePrivateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * Receives the dialog's taps. It holds null until something assigns it.
   */
  @Bindable
  public AgreePrivateDialog.AgreeClickHandler agreeDialog;

  /**
   * Stores the three text views passed in by the subclass, in order. All three have the same type,
   * so swapped arguments would bind the wrong views. The handler is left unset.
   */
  public DialogAgreePrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgree, TextView tvCancel, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  public abstract void setAgreeDialog(
      @Nullable AgreePrivateDialog.AgreeClickHandler agreeDialog);

  @Nullable
  public AgreePrivateDialog.AgreeClickHandler getAgreeDialog() {
    // Returns the stored field, or null if nothing has been stored yet.
    return agreeDialog;
  }

  @NonNull
  public static DialogAgreePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAgreePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgreePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to supply layout parameters, and the caller adds
    // the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agree_private, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAgreePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agree_private, null, false, component);
  }

  public static DialogAgreePrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreePrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the dialog layout.
    return (DialogAgreePrivateBinding)ViewDataBinding.bind(component, view, R.layout.dialog_agree_private);
  }
}
