/*
 * Holds typed references to the views of the fragment_camera_setting layout, plus three bindable
 * variables: a monitoring handler and two LiveData<Boolean> flags for volume recording and
 * countdown. The static inflate and bind factories all route into ViewDataBinding, through either
 * inflateInternal or bind, with that layout id, and cast the result to this type. The setters for
 * the variables are abstract, so a concrete subclass supplies them. The getters only read the
 * m-prefixed fields, which stay null until a setter writes them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.set.CameraSettingFragment;
import com.dorratec.camplus.ui.widget.DimensionAdjustView;
import com.dorratec.stacam.R;

public abstract class CameraSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox locationCheckBox;

  @NonNull
  public final CheckBox portraitRemoteControlCheckBox;

  @NonNull
  public final CheckBox portraitShootingCheckBox;

  @NonNull
  public final CheckBox shootingVoiceCheckBox;

  @NonNull
  public final CheckBox volumeRecordCheckBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final ConstraintLayout portraitShootingLayout;

  @NonNull
  public final ConstraintLayout screenMonitoringLayout;

  @NonNull
  public final ConstraintLayout shootingVoiceLayout;

  @NonNull
  public final ConstraintLayout volumeRecordLayout;

  @NonNull
  public final DimensionAdjustView countdownAdjustView;

  @NonNull
  public final ImageView screenMonitoringMoreImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView firstHint;

  @NonNull
  public final TextView secondHint;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final TextView countdownTitle;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView locationDescribe;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final TextView portraitShootingTitle;

  @NonNull
  public final TextView screenMonitoringTitle;

  @NonNull
  public final TextView shootingVoiceTitle;

  @NonNull
  public final TextView volumeRecordTitle;

  @NonNull
  public final ConstraintLayout portraitRemoteControlLayout;

  /**
   * Read back by getHandler. It stays null until the concrete setHandler stores a value, so
   * callers of the getter must handle null.
   */
  @Bindable
  public CameraSettingFragment.MonitoringHandler mHandler;

  /**
   * Held as LiveData rather than a plain Boolean so the concrete binding can observe it.
   * getVolumeRecordEnabled returns the object last set, not its current value.
   */
  @Bindable
  public LiveData<Boolean> mVolumeRecordEnabled;

  /**
   * Follows the same contract as mVolumeRecordEnabled and is read back through
   * getCountdownEnabled.
   */
  @Bindable
  public LiveData<Boolean> mCountdownEnabled;

  /**
   * Arguments are matched by position, so the caller must pass each view in exactly this order.
   * Each one is stored in a public final field, so the references stay fixed for the life of the
   * binding.
   */
  public CameraSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLocation, CheckBox cbPortraitRemoteControl,
      CheckBox cbPortraitShooting, CheckBox cbShootingVoice,
      CheckBox cbVolumeRecord, ConstraintLayout clContent,
      ConstraintLayout clCountdown, ConstraintLayout clLocation,
      ConstraintLayout clPortraitShooting, ConstraintLayout clScreenMonitoring,
      ConstraintLayout clShootingVoice, ConstraintLayout clVolumeRecord,
      DimensionAdjustView davCountdown, ImageView ivScreenMonitoringMore,
      ImageView ivVip, TextView n1, TextView n2, ImageView n3,
      TextView tvCamera, TextView tvCountdown, TextView tvLocation,
      TextView tvLocationDescribe, TextView tvPicture, TextView tvPortraitShooting,
      TextView tvScreenMonitoring, TextView tvShootingVoice, TextView tvVolumeRecord,
      ConstraintLayout vgPortraitRemoteControl) {
    // The base class receives the binding component, the root view and the number of observable
    // local fields that the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationCheckBox = cbLocation;
    this.portraitRemoteControlCheckBox = cbPortraitRemoteControl;
    this.portraitShootingCheckBox = cbPortraitShooting;
    this.shootingVoiceCheckBox = cbShootingVoice;
    this.volumeRecordCheckBox = cbVolumeRecord;
    this.contentLayout = clContent;
    this.countdownLayout = clCountdown;
    this.locationLayout = clLocation;
    this.portraitShootingLayout = clPortraitShooting;
    this.screenMonitoringLayout = clScreenMonitoring;
    this.shootingVoiceLayout = clShootingVoice;
    this.volumeRecordLayout = clVolumeRecord;
    this.countdownAdjustView = davCountdown;
    this.screenMonitoringMoreImage = ivScreenMonitoringMore;
    this.vipImage = ivVip;
    // n1, n2 and n3 become firstHint, secondHint and helpImage. n3 is an ImageView, while the
    // other two are TextViews.
    this.firstHint = n1;
    this.secondHint = n2;
    this.helpImage = n3;
    this.cameraTitle = tvCamera;
    this.countdownTitle = tvCountdown;
    this.locationTitle = tvLocation;
    this.locationDescribe = tvLocationDescribe;
    this.pictureTitle = tvPicture;
    this.portraitShootingTitle = tvPortraitShooting;
    this.screenMonitoringTitle = tvScreenMonitoring;
    this.shootingVoiceTitle = tvShootingVoice;
    this.volumeRecordTitle = tvVolumeRecord;
    this.portraitRemoteControlLayout = vgPortraitRemoteControl;
  }

  /**
   * Abstract, so the concrete binding controls how a new handler leads to a rebind. getHandler
   * reads mHandler, so the implementation has to write that field for the getter to reflect it.
   */
  public abstract void setHandler(@Nullable CameraSettingFragment.MonitoringHandler handler);

  @Nullable
  public CameraSettingFragment.MonitoringHandler getHandler() {
    return mHandler;
  }

  /**
   * Takes the LiveData object itself, which may be null. getVolumeRecordEnabled returns that same
   * reference.
   */
  public abstract void setVolumeRecordEnabled(@Nullable LiveData<Boolean> volumeRecordEnabled);

  @Nullable
  public LiveData<Boolean> getVolumeRecordEnabled() {
    return mVolumeRecordEnabled;
  }

  public abstract void setCountdownEnabled(@Nullable LiveData<Boolean> countdownEnabled);

  @Nullable
  public LiveData<Boolean> getCountdownEnabled() {
    return mCountdownEnabled;
  }

  /**
   * Uses the default binding component and no parent view, so the inflated root is not attached
   * anywhere.
   */
  @NonNull
  public static CameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the layout is added to root. When it is false, root only supplies
   * layout parameters for the inflated root.
   */
  @NonNull
  public static CameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_camera_setting and returns the binding typed as this
    // class.
    return ViewDataBinding.<CameraSettingBinding>inflateInternal(inflater, R.layout.fragment_camera_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent supplies layout parameters to the
    // inflated root.
    return ViewDataBinding.<CameraSettingBinding>inflateInternal(inflater, R.layout.fragment_camera_setting, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_camera_setting, using the default
   * component.
   */
  public static CameraSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed to the base bind ties the view to this layout. The cast assumes the
    // returned binding is of this class.
    return (CameraSettingBinding)bind(component, view, R.layout.fragment_camera_setting);
  }
}
