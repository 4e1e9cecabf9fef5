/*
 * Declares the abstract binding for the dialog_device_connect layout. It holds nine view
 * references covering a title bar, a scanning animation, a status image, a description, an
 * operation button and a device list. It also declares two bindable variables, a BLE device view
 * model and an action handler, which the concrete subclass must store and apply through
 * setViewModel and setHandler; the getters return the stored fields. Instances come from the
 * inflate overloads, which resolve to inflateInternal with this layout id, or from bind on an
 * inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.camplus.ui.connection.BleDeviceConnectDialog;
import com.dorratec.camplus.ui.widget.FocusKeepRecyclerView;
import com.dorratec.device.connection.BleDeviceViewModel;
import com.dorratec.stacam.R;

public abstract class DialogDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animDeviceScanning;

  @NonNull
  public final TextView btOperation;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final FocusKeepRecyclerView rcvDevice;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getViewModel. Because setViewModel is abstract, assigning this field and rebinding
   * are left to the subclass.
   */
  @Bindable
  public BleDeviceViewModel mViewModel;

  /**
   * Returned by getHandler. Like the view model, the subclass assigns it in setHandler.
   */
  @Bindable
  public BleDeviceConnectDialog.ActionHandler mHandler;

  /**
   * The subclass constructor passes these views in after mapping the layout. They are final, so
   * they stay fixed for the binding's lifetime.
   */
  public DialogDeviceConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animDeviceScanning, TextView btOperation, ConstraintLayout clTitle,
      ImageView ivLeft, ImageView ivRight, ImageView ivStatus, FocusKeepRecyclerView rcvDevice,
      TextView tvDescribe, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animDeviceScanning = animDeviceScanning;
    this.btOperation = btOperation;
    this.clTitle = clTitle;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivStatus = ivStatus;
    this.rcvDevice = rcvDevice;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable BleDeviceViewModel viewModel);

  @Nullable
  public BleDeviceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable BleDeviceConnectDialog.ActionHandler handler);

  @Nullable
  public BleDeviceConnectDialog.ActionHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must resolve to a subclass of it;
    // otherwise the cast throws ClassCastException.
    return (DialogDeviceConnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_device_connect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches getRoot() itself.
    return (DialogDeviceConnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_device_connect, null, false, component);
  }

  public static DialogDeviceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree inflated from dialog_device_connect instead of inflating a new
    // one.
    return (DialogDeviceConnectBinding)bind(component, view, R.layout.dialog_device_connect);
  }
}
