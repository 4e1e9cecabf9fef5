/*
 * Keeps one DeviceInfo and redraws the device row from it. setDeviceViewModel and invalidateAll
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits, reads the stabilizer, connection state and readiness, and pushes the name
 * and visibility values through BindingAdapters and TextBindingAdapter. Bit 0x1 means the model
 * changed and 0x2 means everything is invalid. Higher bits are set only inside executeBindings, to
 * choose which values to read. No observable fields are tracked, so only those two calls lead to a
 * redraw.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import model.DeviceInfo;
import adapter.TextBindingAdapter;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.connection.BleDevice;

/**
 * Binds a DeviceInfo to the device row: the stabilizer name, a spinner while connecting, and
 * either a status icon or the state text depending on connection and readiness.
 */
public class DeviceStatusBinding extends ItemDeviceBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = null;
    VIEW_IDS = new SparseIntArray();
    // Only cl_state is mapped by id, into slot 5 of six; slots 0 to 4 hold the root layout, name,
    // state text, progress bar and status icon that the constructor casts.
    VIEW_IDS.put(com.dorratec.stacam.R.id.cl_state, 5);
  }

  // views
  @NonNull
  public final ImageView ivStatus;

  public DeviceStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }

  public DeviceStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0], (ProgressBar) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
    );
    // Clears the tags that mapBindings used to locate these views.
    this.deviceLayout.setTag(null);
    this.ivStatus = (ImageView) bindings[4];
    this.ivStatus.setTag(null);
    this.connectingProgress.setTag(null);
    this.deviceName.setTag(null);
    this.stateText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first binding pass draws the row even if no model has been
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, leaving only bit 0x2, which falls inside the 0x3 mask that
        // executeBindings checks.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 17, the same id setDeviceViewModel reports, is handled; any other id returns false
    // so the caller knows nothing was applied.
    if (17 == variableId) {
      setDeviceViewModel((DeviceInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceViewModel(@Nullable DeviceInfo Device) {
    this.mDeviceViewModel = Device;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear under the lock, so a model set while binding adds fresh bits and is
        // drawn on the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DeviceInfo deviceViewModel = this.mDeviceViewModel;
    long deviceDirtyFlags = dirtyFlags & 0x3L;
    String deviceStabilizerDisplayName;
    boolean deviceStateConnecting;
    boolean deviceStateUnconnected;
    boolean deviceStateConnected;

    if (deviceDirtyFlags != 0) {
        Stabilizer deviceViewModelStabilizer;
        BleDevice.State deviceState;
        if (deviceViewModel != null) {
            // read deviceViewModel.stabilizer
            deviceViewModelStabilizer = deviceViewModel.stabilizer;
            // read deviceViewModel.state
            deviceState = deviceViewModel.state;
        } else {
            deviceViewModelStabilizer = null;
            deviceState = null;
        }
        // read deviceViewModel.stabilizer.displayName
        deviceStabilizerDisplayName = deviceViewModelStabilizer != null ? deviceViewModelStabilizer.getName() : null;
        deviceStateConnecting = deviceState == BleDevice.State.CONNECTING;
        deviceStateUnconnected = deviceState == BleDevice.State.UNCONNECTED;
        deviceStateConnected = deviceState == BleDevice.State.CONNECTED;
        // UNCONNECTED sets 0x8; any other state, null included, sets 0x4, which is required later
        // for readiness to count.
        if (deviceDirtyFlags != 0) {
            if (deviceStateUnconnected) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if (deviceStateConnected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0x80 and 0x20 are set only when connected, so the 0xa0 check below calls isReady only
        // for a connected device.
        if ((dirtyFlags & 0x3L) != 0) {
            if (deviceStateConnected) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    } else {
        deviceStateUnconnected = false;
        deviceStateConnected = false;
        deviceStabilizerDisplayName = null;
        deviceStateConnecting = false;
    }

    boolean deviceViewModelReady;
    boolean ivStatusVisible;
    if ((dirtyFlags & 0xa0L) != 0) {
        // read deviceViewModel.ready
        if (deviceViewModel != null) {
            deviceViewModelReady = deviceViewModel.isReady();
        } else {
            deviceViewModelReady = false;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            ivStatusVisible = !deviceViewModelReady;
        } else {
            ivStatusVisible = false;
        }
    } else {
        deviceViewModelReady = false;
        ivStatusVisible = false;
    }
    // Readiness only counts when connected: for CONNECTING with a model that reports ready, this
    // forces it back to false.
    if ((dirtyFlags & 0x4L) == 0 || !deviceStateConnected) {
        deviceViewModelReady = false;
    }
    long bindingDirtyFlags = dirtyFlags & 0x3L;
    if (bindingDirtyFlags == 0 || !deviceStateConnected) {
        ivStatusVisible = false;
    }
    // state text is shown when unconnected, or when connected and ready
    boolean stateTextVisible = bindingDirtyFlags != 0 ? (deviceStateUnconnected ? true : deviceViewModelReady) : false;
    // Example: CONNECTED and not ready sets 0x4, 0x20 and 0x80, so the icon shows while the
    // spinner and state text hide. A null model or null state hides all three and sets the name to
    // null.
    if (bindingDirtyFlags != 0) {
        BindingAdapters.setVisible(this.ivStatus, ivStatusVisible);
        BindingAdapters.setVisible(this.connectingProgress, deviceStateConnecting);
        TextBindingAdapter.setText(this.deviceName, deviceStabilizerDisplayName, null, null);
        BindingAdapters.setVisible(this.stateText, stateTextVisible);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
