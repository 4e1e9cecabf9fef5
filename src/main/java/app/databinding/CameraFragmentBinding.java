/*
 * Exposes every view of the camera screen layout as a typed final field, along with five bindable
 * view-model and handler variables that the layout's expressions read. Subclasses supply the
 * setters for those variables, while the getters here just return the stored fields. The static
 * inflate and bind overloads all resolve to one layout resource, either inflating it fresh or
 * attaching to an existing view. The single constructor receives every view in a fixed order and
 * assigns each to its field once, so the view references never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.android.CameraView;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.widget.HintLayout;
import com.dorratec.camplus.ui.widget.SwitchTextView;
import com.dorratec.common.viewmodel.DeviceViewModel;
import app.camera.binding.CameraViewModel;
import app.remote.RemoteViewModel;
import appstate.AppStateViewModel;

public abstract class CameraFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton albumButton;

  @NonNull
  public final LottieAnimationView actionAnimation;

  @NonNull
  public final ImageButton auxiliaryLineButton;

  @NonNull
  public final ImageButton beautifyButton;

  @NonNull
  public final ImageButton bluetoothButton;

  @NonNull
  public final ImageButton capturingTimeGuideButton;

  @NonNull
  public final RadioGroup histogramRadioGroup;

  /**
   * Two included layouts below are exposed as their own binding objects rather than plain views,
   * so their inner views are reached through them.
   */
  @NonNull
  public final AuxiliaryLayout auxiliaryLayout;

  /**
   * A nested binding for an included layout; its own variables are set through this object, not
   * through this outer binding.
   */
  @NonNull
  public final CameraOssLayoutBinding ossLayout;

  @NonNull
  public final CameraParamBinding paramsLayout;

  @NonNull
  public final SwitchTextView capturingTimeSwitch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout touchLayout;

  @NonNull
  public final ImageButton cleanButton;

  @NonNull
  public final ImageButton frameEffectButton;

  /**
   * The guideline fields act as anchors for constraint positions; they take no part in the binding
   * logic here.
   */
  @NonNull
  public final Guideline bottomCenterGuide;

  @NonNull
  public final Guideline leftCenterGuide;

  @NonNull
  public final Guideline rightCenterGuide;

  @NonNull
  public final Guideline secondTopCenterGuide;

  @NonNull
  public final Guideline topCenterGuide;

  /**
   * Each Group toggles the visibility of all the views it references together, so hiding a group
   * hides every one of its member views at once.
   */
  @NonNull
  public final Group cleanBottomOtherGroup;

  @NonNull
  public final Group cleanTopGroup;

  @NonNull
  public final Group ossAndParamsGroup;

  @NonNull
  public final Group trackingGuideGroup;

  @NonNull
  public final View guideBackground;

  @NonNull
  public final View hintLayoutPlaceholder;

  @NonNull
  public final HintLayout exceptionHintLayout;

  @NonNull
  public final ImageView capturingImage;

  @NonNull
  public final ImageView capturingTimeGuideImage;

  @NonNull
  public final ImageView trackingGuideAnimator;

  @NonNull
  public final ImageView trackingGuideOneImage;

  @NonNull
  public final ImageButton lensButton;

  @NonNull
  public final ImageButton lightButton;

  @NonNull
  public final View lightAreaView;

  @NonNull
  public final ImageButton lutButton;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final ImageView phonePowerImage;

  @NonNull
  public final CameraView previewView;

  @NonNull
  public final ImageView remoteControlImage;

  @NonNull
  public final View remoteTouchForeground;

  @NonNull
  public final RelativeLayout capturingTimeGuideLayout;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageView standbyModeImage;

  @NonNull
  public final ImageView standbyPowerImage;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final View paramDialogOutsideView;

  @NonNull
  public final View trackingGuideHolder;

  @NonNull
  public final TextView capturingTimeGuideText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final TextView trackingGuideText;

  @NonNull
  public final View histogramAreaView;

  @NonNull
  public final View trackingGuideView;

  @NonNull
  public final TextView zoomText;

  /**
   * The bindable fields are public, but assigning one directly skips whatever the subclass setter
   * does to notify observers and schedule a rebind, so the setters below should be used.
   */
  @Bindable
  public CameraViewModel params;

  @Bindable
  public DeviceViewModel deviceViewModel;

  @Bindable
  public CameraFragment.MenuClickHandler handler;

  @Bindable
  public RemoteViewModel cameraState;

  @Bindable
  public CameraBleViewModel bleViewModel;

  /**
   * Parameter names differ from field names in several places, such as ablum for albumButton, mf
   * for modeText and set for settingsButton. Only the position decides which field a view lands
   * in, so any subclass call must match this order exactly.
   */
  public CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ablum, LottieAnimationView action, ImageButton auxiliaryLine,
      ImageButton beautify, ImageButton bluetooth,
      ImageButton btnCapturingTimeGuide, RadioGroup camRgHistogram,
      AuxiliaryLayout cameraAuxiliaryLayout, CameraOssLayoutBinding cameraOssLayout,
      CameraParamBinding cameraParamsLayout, SwitchTextView capturingTime,
      ConstraintLayout clLayout, ConstraintLayout clTouch, ImageButton clean,
      ImageButton frameEffect, Guideline glBottomCenter, Guideline glLeftCenter,
      Guideline glRightCenter, Guideline glSecondTopCenter, Guideline glTopCenter,
      Group groupCleanBottomOther, Group groupCleanTop, Group groupOssAndParams,
      Group groupTrackingGuide, View guideBg, View hintLayoutPlaceHolder,
      HintLayout hlException, ImageView ivCapturing, ImageView ivCapturingTimeGuide,
      ImageView ivTrackingGuideAnimator, ImageView ivTrackingGuideOne, ImageButton lens,
      ImageButton light, View lightArea, ImageButton lut, TextView mf,
      ImageView phonePower, CameraView preview, ImageView remoteCtrl,
      View remoteTouchFg, RelativeLayout rlCapturingTimeGuide,
      ImageButton set, ImageView stbMode, ImageView stbPower,
      ImageView store, View touchCameraParamDialogOutside, View trackingGuideHolder,
      TextView tvCapturingTimeGuide, TextView tvCountdown, TextView tvLock,
      TextView tvTrackingGuide, View viewHistogramArea, View viewTrackingGuide,
      TextView zoom) {
    // Sets up the base binding first, using the component, the root view and the count of
    // observable local fields the subclass will register, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.albumButton = ablum;
    this.actionAnimation = action;
    this.auxiliaryLineButton = auxiliaryLine;
    this.beautifyButton = beautify;
    this.bluetoothButton = bluetooth;
    this.capturingTimeGuideButton = btnCapturingTimeGuide;
    this.histogramRadioGroup = camRgHistogram;
    this.auxiliaryLayout = cameraAuxiliaryLayout;
    this.ossLayout = cameraOssLayout;
    this.paramsLayout = cameraParamsLayout;
    this.capturingTimeSwitch = capturingTime;
    this.rootLayout = clLayout;
    this.touchLayout = clTouch;
    this.cleanButton = clean;
    this.frameEffectButton = frameEffect;
    this.bottomCenterGuide = glBottomCenter;
    this.leftCenterGuide = glLeftCenter;
    this.rightCenterGuide = glRightCenter;
    this.secondTopCenterGuide = glSecondTopCenter;
    this.topCenterGuide = glTopCenter;
    this.cleanBottomOtherGroup = groupCleanBottomOther;
    this.cleanTopGroup = groupCleanTop;
    this.ossAndParamsGroup = groupOssAndParams;
    this.trackingGuideGroup = groupTrackingGuide;
    this.guideBackground = guideBg;
    this.hintLayoutPlaceholder = hintLayoutPlaceHolder;
    this.exceptionHintLayout = hlException;
    this.capturingImage = ivCapturing;
    this.capturingTimeGuideImage = ivCapturingTimeGuide;
    this.trackingGuideAnimator = ivTrackingGuideAnimator;
    this.trackingGuideOneImage = ivTrackingGuideOne;
    this.lensButton = lens;
    this.lightButton = light;
    this.lightAreaView = lightArea;
    this.lutButton = lut;
    this.modeText = mf;
    this.phonePowerImage = phonePower;
    // The camera preview surface is held like any other view; this binding does not start, stop or
    // configure it.
    this.previewView = preview;
    this.remoteControlImage = remoteCtrl;
    this.remoteTouchForeground = remoteTouchFg;
    this.capturingTimeGuideLayout = rlCapturingTimeGuide;
    this.settingsButton = set;
    this.standbyModeImage = stbMode;
    this.standbyPowerImage = stbPower;
    this.storeImage = store;
    this.paramDialogOutsideView = touchCameraParamDialogOutside;
    this.trackingGuideHolder = trackingGuideHolder;
    this.capturingTimeGuideText = tvCapturingTimeGuide;
    this.countdownText = tvCountdown;
    this.lockText = tvLock;
    this.trackingGuideText = tvTrackingGuide;
    this.histogramAreaView = viewHistogramArea;
    this.trackingGuideView = viewTrackingGuide;
    this.zoomText = zoom;
  }

  /**
   * Declared abstract so the concrete binding can store the value, notify listeners and request a
   * rebind of the expressions that depend on it.
   */
  public abstract void setParams(@Nullable CameraViewModel params);

  /** Not a layout variable; kept for the fragment's helpers. */
  @Nullable
  public AppStateViewModel appStateViewModel;

  public void setAppStateViewModel(@Nullable AppStateViewModel appStateViewModel) {
    // Only stores the reference; any view that depends on it is not refreshed by this call.
    this.appStateViewModel = appStateViewModel;
  }

  @Nullable
  public CameraViewModel getParams() {
    // Returns the last value stored in the field, which can be null before the fragment assigns a
    // view model.
    return params;
  }

  public abstract void setDeviceViewModel(@Nullable DeviceViewModel deviceViewModel);

  @Nullable
  public DeviceViewModel getDeviceViewModel() {
    return deviceViewModel;
  }

  public abstract void setHandler(@Nullable CameraFragment.MenuClickHandler handler);

  @Nullable
  public CameraFragment.MenuClickHandler getHandler() {
    return handler;
  }

  public abstract void setCameraState(@Nullable RemoteViewModel cameraState);

  @Nullable
  public RemoteViewModel getCameraState() {
    return cameraState;
  }

  public abstract void setBleViewModel(@Nullable CameraBleViewModel bleViewModel);

  @Nullable
  public CameraBleViewModel getBleViewModel() {
    return bleViewModel;
  }

  /**
   * Uses the default binding component; pass a parent and attachToRoot false to get correct layout
   * params without adding the view to the parent.
   */
  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload names the same camera screen layout, so the returned object is always
    // the binding for that layout.
    return ViewDataBinding.<CameraFragmentBinding>inflateInternal(inflater, com.dorratec.stacam.R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container; the caller must
    // attach it and supply them.
    return ViewDataBinding.<CameraFragmentBinding>inflateInternal(inflater, com.dorratec.stacam.R.layout.fragment_camera, null, false, component);
  }

  public static CameraFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the camera layout; the cast holds only for a view
    // inflated from that same layout.
    return (CameraFragmentBinding)bind(component, view, com.dorratec.stacam.R.layout.fragment_camera);
  }
}
