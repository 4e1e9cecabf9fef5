/*
 * Concrete binding for a camera settings screen, built on CameraSettingBinding. The constructor
 * maps the view tree into a 29-slot array, hands typed views to the parent and schedules a first
 * full rebind. Setters record dirty bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and pushes the volume-record LiveData value into the focus settings
 * of the check boxes and adjusters; on a full rebind it also installs two click listeners. Both
 * listeners carry this binding as their callback, and onClick forwards to the current
 * MonitoringHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorratec.stacam.R;
import callback.BindingClickListener;

public class CameraSettingBinding2 extends CameraSettingBinding implements BindingClickListener.ClickCallback {
  /**
   * No included layouts, so mapBindings has nothing extra to resolve.
   */
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  /**
   * Maps the ids of views that have no binding expressions to fixed slots 10 to 28 of the bindings
   * array. Slots 0 to 9 hold the views found through their layout tags.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.cl_content, 10);
    viewIdMap.put(R.id.tv_camera, 11);
    viewIdMap.put(R.id.vg_portrait_remote_control, 12);
    viewIdMap.put(R.id.n3, 13);
    viewIdMap.put(R.id.n1, 14);
    viewIdMap.put(R.id.n2, 15);
    viewIdMap.put(R.id.cl_portrait_shooting, 16);
    viewIdMap.put(R.id.tv_portrait_shooting, 17);
    viewIdMap.put(R.id.cl_volume_record, 18);
    viewIdMap.put(R.id.tv_volume_record, 19);
    viewIdMap.put(R.id.cl_shooting_voice, 20);
    viewIdMap.put(R.id.tv_shooting_voice, 21);
    viewIdMap.put(R.id.tv_countdown, 22);
    viewIdMap.put(R.id.cl_location, 23);
    viewIdMap.put(R.id.tv_location, 24);
    viewIdMap.put(R.id.tv_location_describe, 25);
    viewIdMap.put(R.id.tv_picture, 26);
    viewIdMap.put(R.id.iv_vip, 27);
    viewIdMap.put(R.id.tv_screen_monitoring, 28);
  }

  // views
  @NonNull
  public final android.widget.ScrollView contentScroll;

  // listeners
  @Nullable
  public final android.view.View.OnClickListener firstClickListener;
  /**
   * The two listeners differ only in the source id they carry, 1 and 2, which match the two cases
   * in onClick.
   */
  @Nullable
  public final android.view.View.OnClickListener secondClickListener;

  /**
   * mapBindings runs once with 29 slots, since the highest index used is 28; its result feeds the
   * array constructor.
   */
  public CameraSettingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
  }
  /**
   * The casts fix each slot's type; a view of a different class in a slot fails here with
   * ClassCastException. The 2 is the number of observable slots, and slot 1 is the one the
   * volume-record LiveData uses.
   */
  public CameraSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (android.widget.CheckBox) bindings[7]
      , (android.widget.CheckBox) bindings[1]
      , (android.widget.CheckBox) bindings[2]
      , (android.widget.CheckBox) bindings[4]
      , (android.widget.CheckBox) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
      , (com.dorratec.camplus.ui.widget.DimensionAdjustView) bindings[6]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[19]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      );
    // Clears the tags that mapBindings used to find these views, leaving each tag free. Only the
    // tagged views in slots 0 to 9 get this.
    this.locationCheckBox.setTag(null);
    this.portraitRemoteControlCheckBox.setTag(null);
    this.portraitShootingCheckBox.setTag(null);
    this.shootingVoiceCheckBox.setTag(null);
    this.volumeRecordCheckBox.setTag(null);
    this.countdownLayout.setTag(null);
    this.screenMonitoringLayout.setTag(null);
    this.countdownAdjustView.setTag(null);
    this.screenMonitoringMoreImage.setTag(null);
    this.contentScroll = (android.widget.ScrollView) bindings[0];
    this.contentScroll.setTag(null);
    // Stores this binding on the root view, so a later lookup on the same root returns this
    // instance.
    setRootTag(root);
    // listeners
    firstClickListener = new BindingClickListener(this, 1);
    secondClickListener = new BindingClickListener(this, 2);
    // Runs last, after both listeners exist, so the first pass (bit 0x8) installs non-null
    // listeners and reads the current LiveData state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit: it passes both the 0xa test and the 0x8 test in
        // executeBindings. Assigning rather than OR-ing also replaces the all-ones starting value
        // of mDirtyFlags.
        mDirtyFlags = 0x8L;
    }
    // Schedules a pending executeBindings pass rather than running it now.
    requestRebind();
  }

  /**
   * True while any dirty bit is set, that is, between a setter or invalidateAll and the next
   * executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Dispatches a variable id to its typed setter. Ids 31, 12 and 65 are this layout's variables;
   * any other id returns false, so the caller learns the layout has no such variable. The casts
   * throw if the value has the wrong type.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (31 == variableId) {
      setCountdownEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
    }
    else if (12 == variableId) {
      setHandler((com.dorratec.camplus.ui.camera.set.CameraSettingFragment.MonitoringHandler) variable);
    }
    else if (65 == variableId) {
      setVolumeRecordEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCountdownEnabled(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsPrime) {
    this.mCountdownEnabled = IsPrime;
  }
  @Override
  public void setHandler(@Nullable com.dorratec.camplus.ui.camera.set.CameraSettingFragment.MonitoringHandler ClickProxy) {
    this.mHandler = ClickProxy;
    synchronized(this) {
        // No mask in executeBindings tests 0x4. onClick reads mHandler at click time, so a
        // new proxy takes effect without a rebind.
        mDirtyFlags |= 0x4L;
    }
    // 12 is the same id setVariable uses for the handler, so observers of that property are
    // notified.
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setVolumeRecordEnabled(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ShowFocus) {
    // Registers the LiveData in observable slot 1 and drops any earlier one. A later change to its
    // value reaches onFieldChange with localFieldId 1 and sets 0x2 again; passing null removes the
    // registration.
    updateLiveDataRegistration(1, ShowFocus);
    this.mVolumeRecordEnabled = ShowFocus;
    synchronized(this) {
        // 0x2 falls inside the 0xa mask, so the next pass re-reads the value and updates the focus
        // settings, but it leaves the listeners untouched.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  /**
   * localFieldId is the observable slot: 0 and 1 go to their handlers, and any other slot returns
   * false and marks nothing dirty.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIsPrimeChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onShowFocusChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onIsPrimeChanged(androidx.lifecycle.LiveData<java.lang.Boolean> IsPrime, int fieldId) {
    // fieldId 0 is the id the library uses for a change of the whole value, which is what a
    // LiveData reports. Returning true makes the caller schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onShowFocusChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowFocus, int fieldId) {
    // Same rule for slot 1; its 0x2 bit is the one executeBindings tests through 0xa.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears it under the lock, so a setter that runs during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showFocusGetValue = null;
    boolean javaLangBooleanShowFocus = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> showFocus = mVolumeRecordEnabled;

    // 0xa is 0x2 | 0x8, so the value is read when the LiveData changes or is replaced, or on a
    // full rebind. Example: after invalidateAll, dirtyFlags is 0x8 and 0x8 & 0xa = 0x8, so it is
    // read; after setVolumeRecordEnabled alone, 0x2 & 0xa = 0x2.
    if ((dirtyFlags & 0xaL) != 0) {

        // With a null LiveData, or one holding no value yet, showFocusGetValue stays null and
        // safeUnbox turns it into false.
        if (showFocus != null) {
            // read showFocus.getValue()
            showFocusGetValue = showFocus.getValue();
        }

        // read safeUnbox(showFocus.getValue())
        javaLangBooleanShowFocus = androidx.databinding.ViewDataBinding.safeUnbox(showFocusGetValue);
    }
    // One boolean drives every view below: focusable-in-touch-mode on the check boxes, the
    // adjuster and the image, addStatesFromChildren on countdownLayout, and the adjuster's own
    // setShowFocus.
    if ((dirtyFlags & 0xaL) != 0) {

        this.locationCheckBox.setFocusableInTouchMode(javaLangBooleanShowFocus);
        this.portraitRemoteControlCheckBox.setFocusableInTouchMode(javaLangBooleanShowFocus);
        this.portraitShootingCheckBox.setFocusableInTouchMode(javaLangBooleanShowFocus);
        this.shootingVoiceCheckBox.setFocusableInTouchMode(javaLangBooleanShowFocus);
        this.volumeRecordCheckBox.setFocusableInTouchMode(javaLangBooleanShowFocus);
        this.countdownLayout.setAddStatesFromChildren(javaLangBooleanShowFocus);
        this.countdownAdjustView.setFocusableInTouchMode(javaLangBooleanShowFocus);
        this.countdownAdjustView.setShowFocus(javaLangBooleanShowFocus);
        this.screenMonitoringMoreImage.setFocusableInTouchMode(javaLangBooleanShowFocus);
    }
    // Only the full-rebind bit installs the listeners; the two listener objects are final, so one
    // install per full rebind is enough.
    if ((dirtyFlags & 0x8L) != 0) {

        this.screenMonitoringLayout.setOnClickListener(firstClickListener);
        this.screenMonitoringMoreImage.setOnClickListener(secondClickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    boolean callbackArg_01 = false;
    com.dorratec.camplus.ui.camera.set.CameraSettingFragment.MonitoringHandler androidDatabindingViewDataBindingSafeUnboxHandler = mHandler;

    // Both source ids take the same path. With no handler set the click is ignored; otherwise
    // showScreenMonitoring runs, whether the tap hit screenMonitoringLayout (id 1) or
    // screenMonitoringMoreImage (id 2).
    switch(sourceId) {
      case 1: {
        // clickProxy != null
        callbackArg_01 = (androidDatabindingViewDataBindingSafeUnboxHandler != null);
        // clickProxy.showScreenMonitoring()
        if (callbackArg_01) {
          androidDatabindingViewDataBindingSafeUnboxHandler.showScreenMonitoring();
        }
        break;
      }
      case 2: {
        // clickProxy != null
        callbackArg_01 = (androidDatabindingViewDataBindingSafeUnboxHandler != null);
        // clickProxy.showScreenMonitoring()
        if (callbackArg_01) {
          androidDatabindingViewDataBindingSafeUnboxHandler.showScreenMonitoring();
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isPrime
      flag 1 (0x2L): showFocus
      flag 2 (0x4L): clickProxy
      flag 3 (0x8L): null
    flag mapping end*/
}
