/*
 * Holds typed references to the dialog_connection_waiting layout's close icon, progress bar and
 * message label, with no bindable variables. The constructor stores the three views once the base
 * class is set up. Every static factory routes through ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with that layout id, using DataBindingUtil's default component
 * when the caller gives none.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class ConnectionWaitingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  /**
   * Parameter names equal the field names, so the this. qualifier below is required; without it
   * each assignment would write the parameter onto itself and leave the final fields unassigned.
   */
  public ConnectionWaitingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ProgressBar loadingBar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
  }

  public static ConnectionWaitingDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectionWaitingDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from dialog_connection_waiting; the library's result is cast to this
    // type.
    return (ConnectionWaitingDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_connection_waiting);
  }

  @NonNull
  public static ConnectionWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConnectionWaitingDialogBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the parent so the root's layout params resolve against it, whether or not it is
    // attached.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectionWaitingDialogBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ConnectionWaitingDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_connection_waiting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConnectionWaitingDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's XML layout params are not applied until the caller adds it to a
    // container.
    return (ConnectionWaitingDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_connection_waiting, null, false, component);
  }
}
