/*
 * Keeps a device-connection dialog layout in step with a BleDeviceViewModel and an ActionHandler.
 * Setters and LiveData callbacks only OR bits into dirtyFlags under the object's lock and request
 * a rebind. executeBindings later snapshots and clears those bits and reads the view model's
 * showStatus and scanFailType LiveData. It registers them as local fields 1 and 0 so their changes
 * come back through onFieldChange, then pushes visibility, a status image and a description string
 * onto the views. Click listeners are attached on full invalidation and read the handler only at
 * click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdapters;
import callback.BindingClickListener;
import adapter.TextBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.camplus.ui.connection.BleDeviceConnectDialog;
import com.dorratec.camplus.ui.widget.FocusKeepRecyclerView;
import com.dorratec.device.connection.BleDeviceViewModel;
import com.dorratec.stacam.R;

/**
 * Implements ClickCallback so the four BindingClickListener fields can route clicks back into
 * onClick along with their source ids.
 */
public class BleDeviceConnectBinding extends DialogDeviceConnectBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.cl_title, 10);
        viewIdMap.put(com.dorratec.ui.R.id.tv_title, 11);
    }

    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ConstraintLayout clContent;

    @Nullable
    public final View.OnClickListener clickListener4;

    @Nullable
    public final View.OnClickListener clickListener2;

    @Nullable
    public final View.OnClickListener clickListener3;

    @Nullable
    public final View.OnClickListener clickListener1;

    /**
     * Holds all ones only until the constructor's invalidateAll replaces it with 0x10. Bits 0x1 to
     * 0x10 are inputs set by callbacks and setters; bits 0x20 and up are set only on
     * executeBindings' local copy, to record which derived branch applies.
     */
    public long dirtyFlags = -1L;

    public BleDeviceConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root, 1 to 9 are the bound views, and 10 and 11 are the id-mapped
        // title views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    public BleDeviceConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData registrations made in executeBindings:
        // 0 for scanFailType and 1 for showStatus.
        super(bindingComponent, root, 2, (LottieAnimationView) bindings[4], (TextView) bindings[8],
                (ConstraintLayout) bindings[10], (ImageView) bindings[1], (ImageView) bindings[3],
                (ImageView) bindings[6], (FocusKeepRecyclerView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[11]);
        // Once the views are held in fields, their binding tags have served their purpose, so they
        // are cleared.
        this.animDeviceScanning.setTag(null);
        this.btOperation.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivStatus.setTag(null);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.ivIcon = (ImageView) bindings[2];
        this.ivIcon.setTag(null);
        this.clContent = (ConstraintLayout) bindings[5];
        this.clContent.setTag(null);
        this.rcvDevice.setTag(null);
        this.tvDescribe.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that onClick switches on: 1 is close, 2 is help, and
        // 3 and 4 are retry.
        clickListener4 = new BindingClickListener(this, 4);
        clickListener2 = new BindingClickListener(this, 2);
        clickListener3 = new BindingClickListener(this, 3);
        clickListener1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x10 alone passes every mask test in
                // executeBindings (0x17, 0x16 and 0x10) and also leads to 0x800/0x2000 or
                // 0x1000/0x4000.
                dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 8 and 12 return false and leave both variables untouched.
        if (8 == variableId) {
            setViewModel((BleDeviceViewModel) variable);
        }
        else if (12 == variableId) {
            setHandler((BleDeviceConnectDialog.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BleDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x17 and 0x16, so a new view model re-reads showStatus, moves the
            // LiveData registration to the new model and redoes both visibility and content.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable BleDeviceConnectDialog.ActionHandler ClickProxy) {
        this.mHandler = ClickProxy;
        synchronized(this) {
            // executeBindings never reads 0x8. onClick fetches handler at click time, so
            // swapping the proxy needs no view update.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateLiveDataRegistration; unknown ids
        // return false, so nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onScanFailTypeChanged((MutableLiveData<BleDeviceViewModel.ScanFailType>) object, fieldId);
            case 1 :
                return onShowStatusChanged((MutableLiveData<BleDeviceViewModel.ShowStatus>) object, fieldId);
        }
        return false;
    }

    public final boolean onScanFailTypeChanged(MutableLiveData<BleDeviceViewModel.ScanFailType> scanFailType, int fieldId) {
        // Only fieldId 0 marks 0x1. That bit is in 0x17 but not in 0x16, so a scan-failure change
        // refreshes the status image and text without touching visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowStatusChanged(MutableLiveData<BleDeviceViewModel.ShowStatus> showStatus, int fieldId) {
        // 0x2 lies in 0x16, so a status change recomputes visibility as well as content.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A setter or callback that
            // fires during this pass sets bits on the cleared field and requests another pass, so
            // its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BleDeviceViewModel viewModel = this.mViewModel;
        boolean contentVisible = false;
        BleDeviceViewModel.ShowStatus showStatus;
        boolean scanning;
        boolean deviceList;
        boolean noDevice;
        boolean notScanning;

        // 0x17 covers scanFailType, showStatus, the view model and full invalidation; the handler
        // bit 0x8 is deliberately excluded.
        if ((dirtyFlags & 0x17L) != 0) {
            LiveData showStatusData;
            if (viewModel != null) {
                showStatusData = viewModel.getShowStatus();
            } else {
                showStatusData = null;
            }
            // Registering on every pass keeps the observer on the current view model's LiveData;
            // with a null view model, null is passed and showStatus stays null.
            updateLiveDataRegistration(1, showStatusData);
            if (showStatusData != null) {
                showStatus = (BleDeviceViewModel.ShowStatus) showStatusData.getValue();
            } else {
                showStatus = null;
            }
            // 0x16 omits 0x1. When only scanFailType changed, these booleans stay false, but they
            // are never applied, because the visibility block tests the same mask.
            long statusFlags = dirtyFlags & 0x16L;
            if (statusFlags != 0) {
                notScanning = showStatus != BleDeviceViewModel.ShowStatus.SHOW_STATE_SCANNING;
                scanning = showStatus == BleDeviceViewModel.ShowStatus.SHOW_STATE_SCANNING;
                deviceList = showStatus == BleDeviceViewModel.ShowStatus.SHOW_STATE_DEVICE_LIST;
            } else {
                deviceList = false;
                scanning = false;
                notScanning = false;
            }
            // Computed outside the 0x16 branch because the content block needs noDevice even when
            // only 0x1 is set.
            noDevice = showStatus == BleDeviceViewModel.ShowStatus.SHOW_STATE_NO_DEVICE;
            if (statusFlags != 0) {
                // 0x20 (any status other than no-device) is the condition that later lets failed
                // become true.
                if (noDevice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                // Chooses the content source. No-device uses fixed resources; any other status
                // needs scanFailType, with 0x800 covering the image and 0x2000 the text.
                if (noDevice) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            deviceList = false;
            noDevice = false;
            scanning = false;
            notScanning = false;
            showStatus = null;
        }
        boolean failed = (dirtyFlags & 0x20L) != 0
                && showStatus == BleDeviceViewModel.ShowStatus.SHOW_STATE_FAIL;
        Drawable statusDrawable;
        String describeText;
        if ((dirtyFlags & 0x2800L) != 0) {
            LiveData scanFailTypeData;
            if (viewModel != null) {
                scanFailTypeData = viewModel.getScanFailType();
            } else {
                scanFailTypeData = null;
            }
            updateLiveDataRegistration(0, scanFailTypeData);
            // A null view model or a null value compares unequal here, so locationUnable is false
            // and the Bluetooth image and text are chosen.
            boolean locationUnable = (scanFailTypeData != null
                    ? (BleDeviceViewModel.ScanFailType) scanFailTypeData.getValue() : null)
                    == BleDeviceViewModel.ScanFailType.FAIL_TYPE_LOCATION_UNABLE;
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= locationUnable ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= locationUnable ? 0x400L : 0x200L;
            }
            // Example: SHOW_STATE_FAIL with FAIL_TYPE_LOCATION_UNABLE gives
            // image_emptypage_location and device_location_unable; any other failure type, or
            // none, gives the Bluetooth pair.
            statusDrawable = (dirtyFlags & 0x800L) != 0
                    ? AppCompatResources.getDrawable(ivStatus.getContext(),
                    locationUnable ? R.drawable.image_emptypage_location : R.drawable.image_emptypage_bluetooth) : null;
            describeText = (dirtyFlags & 0x2000L) != 0
                    ? tvDescribe.getResources().getString(locationUnable ? R.string.device_location_unable : R.string.device_bluetooth_unable)
                    : null;
        } else {
            describeText = null;
            statusDrawable = null;
        }
        long visibilityFlags = dirtyFlags & 0x16L;
        if (visibilityFlags != 0) {
            // Only the no-device and failure states show the content block; every other status,
            // including null, hides it.
            contentVisible = noDevice || failed;
        }
        long contentFlags = dirtyFlags & 0x17L;
        if (contentFlags != 0) {
            if (noDevice) {
                statusDrawable = AppCompatResources.getDrawable(ivStatus.getContext(), R.drawable.image_emptypage_equipment);
                describeText = tvDescribe.getResources().getString(R.string.device_no_device_describe);
            }
        } else {
            // Null values here have no effect, since with contentFlags zero the views are not
            // updated below.
            describeText = null;
            statusDrawable = null;
        }
        if (visibilityFlags != 0) {
            // Trace for SHOW_STATE_SCANNING: the animation is visible, while ivStatus, tvDescribe,
            // the button, the list and the content block are all hidden.
            BindingAdapters.setVisible(this.animDeviceScanning, scanning);
            BindingAdapters.setVisible(this.btOperation, noDevice);
            BindingAdapters.setVisible(this.ivStatus, notScanning);
            BindingAdapters.setVisible(this.clContent, contentVisible);
            BindingAdapters.setVisible(this.rcvDevice, deviceList);
            BindingAdapters.setVisible(this.tvDescribe, notScanning);
        }
        // Listeners are attached only on full invalidation, at construction or through
        // invalidateAll; setHandler does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btOperation.setOnClickListener(clickListener4);
            this.ivLeft.setOnClickListener(clickListener1);
            this.ivRight.setOnClickListener(clickListener3);
            this.ivIcon.setOnClickListener(clickListener2);
        }
        if (contentFlags != 0) {
            // Tests contentFlags rather than 0x2800, so the no-device resources are applied too.
            // With a null view model this sets the Bluetooth image and text.
            ImageViewBindingAdapter.setImageDrawable(this.ivStatus, statusDrawable);
            TextBindingAdapter.setText(this.tvDescribe, describeText, null, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The handler is read at click time, so a click before setHandler, or after setting it to
        // null, does nothing. Ids 3 (ivRight) and 4 (btOperation) both call onRetryClick.
        switch(sourceId) {
            case 1: {
                BleDeviceConnectDialog.ActionHandler handler = this.mHandler;
                if (handler != null) {
                    handler.onCloseClick();
                }
                break;
            }
            case 2: {
                BleDeviceConnectDialog.ActionHandler handler = this.mHandler;
                if (handler != null) {
                    handler.onHelpClick();
                }
                break;
            }
            case 3: {
                BleDeviceConnectDialog.ActionHandler handler = this.mHandler;
                if (handler != null) {
                    handler.onRetryClick();
                }
                break;
            }
            case 4: {
                BleDeviceConnectDialog.ActionHandler handler = this.mHandler;
                if (handler != null) {
                    handler.onRetryClick();
                }
                break;
            }
        }
    }
}
