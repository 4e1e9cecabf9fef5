/*
 * Shows the connected stabilizer's firmware, model, name and serial number from a
 * CameraBleViewModel, and sets label and line enabled state and value visibility from its
 * connected state. Two LiveData sources are observed as local fields 0 and 1. Their changes arrive
 * through onFieldChange and set bits 0x1 and 0x2 of mDirtyFlags, while setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings snapshots those bits and reads only the sources whose
 * bits are set. It then adds derived bits from 0x10 to 0x800 to choose between device values and
 * empty strings before applying text and enabled state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapter.TextBindingAdapter;
import app.binding.BindingAdapters;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.widget.NoFocusScrollerView;
import com.dorratec.device.Stabilizer;
import com.dorratec.protocol.constants.Model;
import com.dorratec.stacam.R;

public class CameraBleStatusBinding extends FragmentDeviceSettingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the content layout is found by id. The remaining slots, including the root in slot 0,
    // are filled by mapBindings from the layout's tagged views.
    sViewsWithIds.put(R.id.cl_content, 12);
  }

  /**
   * Bits: 0x1 means the stabilizer data changed, 0x2 the connection state changed, 0x4 the view
   * model was replaced, and 0x8 a full rebind was requested. The starting -1 is overwritten by
   * invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final NoFocusScrollerView scrollerView;

  public CameraBleStatusBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public CameraBleStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed local fields, matching registration slots 0 and 1 used in
    // executeBindings.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[3]
        , (View) bindings[9]
        , (View) bindings[6]
        );
    this.scrollerView = (NoFocusScrollerView) bindings[0];
    this.scrollerView.setTag(null);
    this.tvDeviceFirmware.setTag(null);
    this.tvDeviceFirmwareValue.setTag(null);
    this.tvDeviceModel.setTag(null);
    this.tvDeviceModelValue.setTag(null);
    this.tvDeviceName.setTag(null);
    this.tvDeviceNameValue.setTag(null);
    this.tvDeviceSn.setTag(null);
    this.tvDeviceSnValue.setTag(null);
    this.viewLineOne.setTag(null);
    this.viewLineThree.setTag(null);
    this.viewLineTwo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside both masks 0xd and 0xe, so a full rebind refreshes both the stabilizer
        // text and the connection state.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 75 is the only one accepted, and the same id is passed to notifyPropertyChanged
    // in setViewModel.
    if (75 == variableId) {
      setViewModel((CameraBleViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CameraBleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both 0xd and 0xe, so a new view model makes executeBindings re-read and
      // re-register both LiveData sources.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the slots given to updateLiveDataRegistration: 0 for the stabilizer and
    // 1 for the connection state. Any other slot returns false and requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onConnectedStabilizerChanged((LiveData<com.dorratec.device.Stabilizer>) object, fieldId);
      case 1 :
        return onConnectedStateChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onConnectedStabilizerChanged(LiveData<com.dorratec.device.Stabilizer> ViewModelMConnectedStabilizer, int fieldId) {
    // Only fieldId 0 sets the flag and returns true, which the caller treats as a request to
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onConnectedStateChanged(LiveData<Boolean> ViewModelMConnectedState, int fieldId) {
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
    // Snapshot and reset happen together under the lock, so a LiveData change during the bind sets
    // its bit again for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CameraBleViewModel viewModel = this.mViewModel;
    boolean viewModelConnectedStabilizerNull = false;
    Stabilizer viewModelConnectedStabilizerValue1 = null;
    boolean viewModelConnectedState = false;
    boolean viewModelConnectedStateNot = false;
    String viewModelConnectedStabilizerSerialNumber = null;
    String viewModelConnectedStabilizerDeviceName = null;
    String viewModelConnectedStabilizerFirmwareString = null;
    String viewModelConnectedStabilizerGetModelGetName = null;

    // 0xf covers all four input bits. 0xd holds the bits that affect the stabilizer text, and 0xe
    // holds those that affect the connection state.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        LiveData<Stabilizer> viewModelConnectedStabilizer1 = null;
        if (viewModel != null) {
          // read viewModel.mConnectedStabilizer
          viewModelConnectedStabilizer1 = viewModel.stabilizer;
        }
        // Registering again on each pass moves the observer to the LiveData of a newly set view
        // model, and a null LiveData leaves slot 0 unobserved.
        updateLiveDataRegistration(0, viewModelConnectedStabilizer1);

        if (viewModelConnectedStabilizer1 != null) {
          // read viewModel.mConnectedStabilizer.getValue()
          viewModelConnectedStabilizerValue1 = viewModelConnectedStabilizer1.getValue();
        }

        // read viewModel.mConnectedStabilizer.getValue() == null
        viewModelConnectedStabilizerNull = viewModelConnectedStabilizerValue1 == null;
        // Derived bits record which branch applies: 0x20, 0x80, 0x200 and 0x800 when there is no
        // stabilizer, and 0x10, 0x40, 0x100 and 0x400 when there is one. Only the second group
        // triggers the getter calls below. Example: setViewModel with a present stabilizer gives
        // 0x4 | 0x10 | 0x40 | 0x100 | 0x400 = 0x554.
        if (viewModelConnectedStabilizerNull) {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        LiveData<Boolean> viewModelMConnectedState = null;
        if (viewModel != null) {
          // read viewModel.mConnectedState
          viewModelMConnectedState = viewModel.connected;
        }
        updateLiveDataRegistration(1, viewModelMConnectedState);

        // safeUnbox turns a missing LiveData or a null value into false, so an unknown state is
        // shown like a disconnected one. The negation is what setInvisible receives below.
        viewModelConnectedState = ViewDataBinding.safeUnbox(viewModelMConnectedState != null ? viewModelMConnectedState.getValue() : null);
        viewModelConnectedStateNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelConnectedState));
      }
    }

    // These getter calls depend on derived bits that are set only in a pass that read the
    // stabilizer. A pass for the connection state alone therefore never calls the device getters.
    if ((dirtyFlags & 0x100L) != 0 && viewModelConnectedStabilizerValue1 != null) {
      viewModelConnectedStabilizerSerialNumber = viewModelConnectedStabilizerValue1.getSerialNumber();
    }
    if ((dirtyFlags & 0x400L) != 0 && viewModelConnectedStabilizerValue1 != null) {
      viewModelConnectedStabilizerDeviceName = viewModelConnectedStabilizerValue1.getName();
    }
    if ((dirtyFlags & 0x10L) != 0) {
      viewModelConnectedStabilizerFirmwareString = String.valueOf(viewModelConnectedStabilizerValue1 != null ? viewModelConnectedStabilizerValue1.getCachedFirmwareVersion() : null);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      Model viewModelConnectedStabilizerGetModel = null;
      if (viewModelConnectedStabilizerValue1 != null) {
        // read viewModel.mConnectedStabilizer.getValue().getModel()
        viewModelConnectedStabilizerGetModel = viewModelConnectedStabilizerValue1.getModel();
      }
      // A stabilizer whose getModel returns null leaves the model text null rather than empty.
      if (viewModelConnectedStabilizerGetModel != null) {
        viewModelConnectedStabilizerGetModelGetName = viewModelConnectedStabilizerGetModel.name();
      }
    }

    // With a null device, all four values become empty strings, replacing old device details on
    // screen. When the stabilizer bits are clean, the values are reset to null but not applied,
    // because the text updates below use the same 0xd mask.
    if ((dirtyFlags & 0xdL) != 0) {
      // no connected stabilizer: show empty values
      if (viewModelConnectedStabilizerNull) {
        viewModelConnectedStabilizerFirmwareString = "";
        viewModelConnectedStabilizerGetModelGetName = "";
        viewModelConnectedStabilizerSerialNumber = "";
        viewModelConnectedStabilizerDeviceName = "";
      }
    }
    else {
      viewModelConnectedStabilizerGetModelGetName = null;
      viewModelConnectedStabilizerFirmwareString = null;
      viewModelConnectedStabilizerSerialNumber = null;
      viewModelConnectedStabilizerDeviceName = null;
    }

    // Runs only when the connection state, the view model or a full rebind is pending. A
    // stabilizer-only change leaves enabled state and visibility untouched.
    if ((dirtyFlags & 0xeL) != 0) {
      this.tvDeviceFirmware.setEnabled(viewModelConnectedState);
      BindingAdapters.setInvisible(this.tvDeviceFirmwareValue, viewModelConnectedStateNot);
      this.tvDeviceModel.setEnabled(viewModelConnectedState);
      BindingAdapters.setInvisible(this.tvDeviceModelValue, viewModelConnectedStateNot);
      this.tvDeviceName.setEnabled(viewModelConnectedState);
      BindingAdapters.setInvisible(this.tvDeviceNameValue, viewModelConnectedStateNot);
      this.tvDeviceSn.setEnabled(viewModelConnectedState);
      BindingAdapters.setInvisible(this.tvDeviceSnValue, viewModelConnectedStateNot);
      this.viewLineOne.setEnabled(viewModelConnectedState);
      this.viewLineThree.setEnabled(viewModelConnectedState);
      this.viewLineTwo.setEnabled(viewModelConnectedState);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextBindingAdapter.setText(this.tvDeviceFirmwareValue, viewModelConnectedStabilizerFirmwareString,
          null, null);
      TextBindingAdapter.setText(this.tvDeviceModelValue, viewModelConnectedStabilizerGetModelGetName,
          null, null);
      TextBindingAdapter.setText(this.tvDeviceNameValue, viewModelConnectedStabilizerDeviceName,
          null, null);
      TextBindingAdapter.setText(this.tvDeviceSnValue, viewModelConnectedStabilizerSerialNumber,
          null, null);
    }
  }
}
