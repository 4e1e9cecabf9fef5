/*
 * Holds typed references to the views of the fragment_agree_private layout, plus one bindable
 * click-handler variable for AgreePrivateFragment. Callers get an instance from inflate, which
 * creates the view tree, or from bind, which wraps a view that already exists; both use the same
 * layout resource. The constructor only stores the views it is given. setAgreeProxy is abstract,
 * so a handler reaches the layout only through a subclass that implements it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.terms.AgreePrivateFragment;
import com.dorratec.stacam.R;

/**
 * Abstract, so the static factories below return a subclass that implements setAgreeProxy.
 */
public abstract class AgreePrivateBinding extends ViewDataBinding {
  /**
   * Five groups follow, one each for camera, device, location, microphone and storage, and each
   * group has an icon, a title and a description. Every view field is final and is set once in the
   * constructor.
   */
  @NonNull
  public final ImageView permissionCameraIcon;

  @NonNull
  public final ImageView permissionDeviceIcon;

  @NonNull
  public final ImageView permissionLocationIcon;

  @NonNull
  public final ImageView permissionMicrophoneIcon;

  @NonNull
  public final ImageView permissionStorageIcon;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView permissionCameraText;

  @NonNull
  public final TextView permissionCameraDescText;

  @NonNull
  public final TextView permissionDeviceText;

  @NonNull
  public final TextView permissionDeviceDescText;

  @NonNull
  public final TextView permissionLocationText;

  @NonNull
  public final TextView permissionLocationDescText;

  @NonNull
  public final TextView permissionMicrophoneText;

  @NonNull
  public final TextView permissionMicrophoneDescText;

  @NonNull
  public final TextView permissionStorageText;

  @NonNull
  public final TextView permissionStorageDescText;

  @NonNull
  public final TextView rejectText;

  @NonNull
  public final TextView termsDescText;

  @NonNull
  public final TextView termsIntroduceText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public AgreePrivateFragment.AgreeFragmentClickHandler mAgreeProxy;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * objects. The view arguments arrive in the same order as the fields and are stored without
   * checks.
   */
  public AgreePrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView permissionCameraIcon, ImageView permissionDeviceIcon,
      ImageView permissionLocationIcon, ImageView permissionMicrophoneIcon,
      ImageView permissionStorageIcon, ScrollView contentScroll, TextView agreeText,
      TextView permissionCameraText, TextView permissionCameraDescText,
      TextView permissionDeviceText, TextView permissionDeviceDescText,
      TextView permissionLocationText, TextView permissionLocationDescText,
      TextView permissionMicrophoneText, TextView permissionMicrophoneDescText,
      TextView permissionStorageText, TextView permissionStorageDescText, TextView rejectText,
      TextView termsDescText, TextView termsIntroduceText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionCameraIcon = permissionCameraIcon;
    this.permissionDeviceIcon = permissionDeviceIcon;
    this.permissionLocationIcon = permissionLocationIcon;
    this.permissionMicrophoneIcon = permissionMicrophoneIcon;
    this.permissionStorageIcon = permissionStorageIcon;
    this.contentScroll = contentScroll;
    this.agreeText = agreeText;
    this.permissionCameraText = permissionCameraText;
    this.permissionCameraDescText = permissionCameraDescText;
    this.permissionDeviceText = permissionDeviceText;
    this.permissionDeviceDescText = permissionDeviceDescText;
    this.permissionLocationText = permissionLocationText;
    this.permissionLocationDescText = permissionLocationDescText;
    this.permissionMicrophoneText = permissionMicrophoneText;
    this.permissionMicrophoneDescText = permissionMicrophoneDescText;
    this.permissionStorageText = permissionStorageText;
    this.permissionStorageDescText = permissionStorageDescText;
    this.rejectText = rejectText;
    this.termsDescText = termsDescText;
    this.termsIntroduceText = termsIntroduceText;
    this.titleText = titleText;
  }

  /**
   * Abstract: the subclass decides how a new handler is stored and whether it triggers a rebind.
   */
  public abstract void setAgreeProxy(
      @Nullable AgreePrivateFragment.AgreeFragmentClickHandler agreeProxy);

  @Nullable
  public AgreePrivateFragment.AgreeFragmentClickHandler getAgreeProxy() {
    return mAgreeProxy;
  }

  /**
   * Creates a detached view tree: the chain ends in inflateInternal with a null parent,
   * attachToRoot false and the default binding component.
   */
  @NonNull
  public static AgreePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AgreePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgreePrivateBinding>inflateInternal(inflater, R.layout.fragment_agree_private, null, false, component);
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root. With false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static AgreePrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AgreePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgreePrivateBinding>inflateInternal(inflater, R.layout.fragment_agree_private, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_agree_private rather than creating one. The cast
   * at the end assumes the view came from that layout.
   */
  public static AgreePrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static AgreePrivateBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgreePrivateBinding)bind(component, view, R.layout.fragment_agree_private);
  }
}
