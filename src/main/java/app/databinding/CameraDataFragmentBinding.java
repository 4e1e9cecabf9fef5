/*
 * Holds typed references to the views of the camera data layout and three bindable values: a tip
 * dialog handler and two Boolean LiveData holders. Concrete subclasses provide the setters and the
 * binding logic. This class only stores the views given to its constructor and returns the stored
 * values from its getters. The static inflate and bind methods build an instance either by
 * inflating R.layout.fragment_camera_data or by attaching to a view already inflated from it. They
 * use the default binding component unless one is passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.set.CameraDataFragment;
import com.dorratec.camplus.ui.widget.DimensionAdjustGrayView;
import com.dorratec.camplus.ui.widget.DimensionAdjustView;
import com.dorratec.stacam.R;

/**
 * Every view field is final and set once in the constructor, so each reference stays the same for
 * the life of the binding.
 */
public abstract class CameraDataFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbGain;

  @NonNull
  public final CheckBox cbLut;

  @NonNull
  public final ConstraintLayout clAntiShake;

  @NonNull
  public final ConstraintLayout clAudioFormat;

  @NonNull
  public final ConstraintLayout clBitRate;

  @NonNull
  public final ConstraintLayout clColorSpace;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEcode;

  @NonNull
  public final ConstraintLayout clGain;

  @NonNull
  public final ConstraintLayout clLut;

  @NonNull
  public final ConstraintLayout clMic;

  @NonNull
  public final ConstraintLayout clSample;

  @NonNull
  public final ConstraintLayout clSelfieMirror;

  @NonNull
  public final ConstraintLayout clVolume;

  @NonNull
  public final DimensionAdjustView davAntiShake;

  @NonNull
  public final DimensionAdjustView davAudioFormat;

  @NonNull
  public final DimensionAdjustView davBitRate;

  @NonNull
  public final DimensionAdjustView davColorSpace;

  @NonNull
  public final DimensionAdjustView davEcode;

  /**
   * Typed as DimensionAdjustGrayView, unlike the other dav fields, which are DimensionAdjustView.
   */
  @NonNull
  public final DimensionAdjustGrayView davMic;

  @NonNull
  public final DimensionAdjustView davSample;

  /**
   * Despite its dav prefix, this field is a CheckBox.
   */
  @NonNull
  public final CheckBox davSelfieMirror;

  @NonNull
  public final DimensionAdjustView davVolume;

  @NonNull
  public final TextView tvAntiShake;

  @NonNull
  public final TextView tvAntiShakeDescribe;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioFormat;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvBitRateDescribe;

  @NonNull
  public final TextView tvColorSpace;

  @NonNull
  public final TextView tvEcode;

  @NonNull
  public final TextView tvEcodeDescribe;

  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvLut;

  @NonNull
  public final TextView tvLutDescribe;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvSelfieMirror;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVolume;

  @Bindable
  public CameraDataFragment.TipDialogHandler mCameraData;

  /**
   * Stores the LiveData holder itself, not its Boolean, so getRecordingState returns the holder,
   * or null before any value is stored.
   */
  @Bindable
  public LiveData<Boolean> mRecordingState;

  @Bindable
  public LiveData<Boolean> mFlashState;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass can track; every view argument is stored unchanged in the field of the same name.
   */
  public CameraDataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbGain, CheckBox cbLut, ConstraintLayout clAntiShake,
      ConstraintLayout clAudioFormat, ConstraintLayout clBitRate, ConstraintLayout clColorSpace,
      ConstraintLayout clContent, ConstraintLayout clEcode, ConstraintLayout clGain,
      ConstraintLayout clLut, ConstraintLayout clMic, ConstraintLayout clSample,
      ConstraintLayout clSelfieMirror, ConstraintLayout clVolume, DimensionAdjustView davAntiShake,
      DimensionAdjustView davAudioFormat, DimensionAdjustView davBitRate,
      DimensionAdjustView davColorSpace, DimensionAdjustView davEcode, DimensionAdjustGrayView davMic,
      DimensionAdjustView davSample, CheckBox davSelfieMirror, DimensionAdjustView davVolume,
      TextView tvAntiShake, TextView tvAntiShakeDescribe, TextView tvAudio, TextView tvAudioFormat,
      TextView tvBitRate, TextView tvBitRateDescribe, TextView tvColorSpace, TextView tvEcode,
      TextView tvEcodeDescribe, TextView tvGain, TextView tvLut, TextView tvLutDescribe,
      TextView tvMic, TextView tvSample, TextView tvSelfieMirror, TextView tvVideo,
      TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbGain = cbGain;
    this.cbLut = cbLut;
    this.clAntiShake = clAntiShake;
    this.clAudioFormat = clAudioFormat;
    this.clBitRate = clBitRate;
    this.clColorSpace = clColorSpace;
    this.clContent = clContent;
    this.clEcode = clEcode;
    this.clGain = clGain;
    this.clLut = clLut;
    this.clMic = clMic;
    this.clSample = clSample;
    this.clSelfieMirror = clSelfieMirror;
    this.clVolume = clVolume;
    this.davAntiShake = davAntiShake;
    this.davAudioFormat = davAudioFormat;
    this.davBitRate = davBitRate;
    this.davColorSpace = davColorSpace;
    this.davEcode = davEcode;
    this.davMic = davMic;
    this.davSample = davSample;
    this.davSelfieMirror = davSelfieMirror;
    this.davVolume = davVolume;
    this.tvAntiShake = tvAntiShake;
    this.tvAntiShakeDescribe = tvAntiShakeDescribe;
    this.tvAudio = tvAudio;
    this.tvAudioFormat = tvAudioFormat;
    this.tvBitRate = tvBitRate;
    this.tvBitRateDescribe = tvBitRateDescribe;
    this.tvColorSpace = tvColorSpace;
    this.tvEcode = tvEcode;
    this.tvEcodeDescribe = tvEcodeDescribe;
    this.tvGain = tvGain;
    this.tvLut = tvLut;
    this.tvLutDescribe = tvLutDescribe;
    this.tvMic = tvMic;
    this.tvSample = tvSample;
    this.tvSelfieMirror = tvSelfieMirror;
    this.tvVideo = tvVideo;
    this.tvVolume = tvVolume;
  }

  /**
   * Abstract: the concrete binding decides how a new handler is stored and what gets rebound.
   */
  public abstract void setCameraData(@Nullable CameraDataFragment.TipDialogHandler cameraData);

  @Nullable
  public CameraDataFragment.TipDialogHandler getCameraData() {
    return mCameraData;
  }

  public abstract void setRecordingState(@Nullable LiveData<Boolean> recordingState);

  @Nullable
  public LiveData<Boolean> getRecordingState() {
    return mRecordingState;
  }

  public abstract void setFlashState(@Nullable LiveData<Boolean> flashState);

  @Nullable
  public LiveData<Boolean> getFlashState() {
    return mFlashState;
  }

  @NonNull
  public static CameraDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it calls passes no parent and attachToRoot false,
    // so the inflated root is not added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated root is added to root, and
    // with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding built for it;
    // component is handed through unchanged.
    return ViewDataBinding.<CameraDataFragmentBinding>inflateInternal(inflater, R.layout.fragment_camera_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<CameraDataFragmentBinding>inflateInternal(inflater, R.layout.fragment_camera_data, null, false, component);
  }

  public static CameraDataFragmentBinding bind(@NonNull View view) {
    // view must be the root of a fragment_camera_data view tree; the lookup uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraDataFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given layout id and casts it to this type.
    return (CameraDataFragmentBinding)bind(component, view, R.layout.fragment_camera_data);
  }
}
