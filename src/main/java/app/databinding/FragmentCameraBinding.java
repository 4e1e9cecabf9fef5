/*
 * Keeps one dirty mask: bits 0x1 to 0x10 for the five variable setters, 0x20 for a full rebind,
 * and 0x40 upward for ten LiveData slots. Setters and onFieldChange set bits and request a rebind;
 * executeBindings takes and clears the mask and reruns only the blocks whose mask overlaps it.
 * Each LiveData is bound to a numbered slot through updateLiveDataRegistration, so its changes
 * come back through onFieldChange with that slot number, provided a lifecycle owner is set. The
 * three included bindings are contained in this one: invalidation, pending checks, the lifecycle
 * owner and execution are passed on to them, and they run only after this binding has handed them
 * its current handler and view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.binding.BindingAdapters;
import app.data.AppSettings;
import app.camera.binding.CameraViewModel;
import app.camera.settings.AfAeController;
import app.remote.RemoteViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.android.CameraView;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.widget.HintLayout;
import com.dorratec.camplus.ui.widget.SwitchTextView;
import com.dorratec.common.viewmodel.DeviceViewModel;
import com.dorratec.protocol.constants.WorkingMode;
import com.dorratec.stacam.R;

/**
 * Binding for fragment_camera: maps its views and the three included layouts (auxiliary lines,
 * OSS and camera parameters) and keeps the variables; the fragment drives the views itself, except
 * that the clean-screen levels show and hide the groups and the clean button here, and the status
 * icons (gimbal battery and mode, phone battery, storage) show their values.
 */
public class FragmentCameraBinding extends CameraFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource ids of the views that have ids, keyed to their bindings-array indices; mapBindings
     * reads it to fill the array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized like the bindings array: 55 slots with the root at 0. The three includes hang off
        // the root (index 0) and fill indices 8, 9 and 10, which is why the id map below skips
        // those.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // The included layouts are direct children of the root.
        sIncludes.setIncludes(0,
                new String[]{"camera_auxiliary_layout", "camera_oss_layout", "camera_param_layout"},
                new int[]{8, 9, 10},
                new int[]{R.layout.camera_auxiliary_layout, R.layout.camera_oss_layout, R.layout.camera_param_layout});
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its index in the bindings array, and so to its position among the
        // constructor's arguments: indices 1 to 7 and 11 to 54.
        sViewsWithIds.put(R.id.ablum, 1);
        sViewsWithIds.put(R.id.action, 2);
        sViewsWithIds.put(R.id.auxiliary_line, 3);
        sViewsWithIds.put(R.id.beautify, 4);
        sViewsWithIds.put(R.id.bluetooth, 5);
        sViewsWithIds.put(R.id.btn_capturing_time_guide, 6);
        sViewsWithIds.put(R.id.cam_rg_histogram, 7);
        sViewsWithIds.put(R.id.capturing_time, 11);
        sViewsWithIds.put(R.id.cl_layout, 12);
        sViewsWithIds.put(R.id.cl_touch, 13);
        sViewsWithIds.put(R.id.clean, 14);
        sViewsWithIds.put(R.id.frame_effect, 15);
        sViewsWithIds.put(R.id.gl_bottom_center, 16);
        sViewsWithIds.put(R.id.gl_left_center, 17);
        sViewsWithIds.put(R.id.gl_right_center, 18);
        sViewsWithIds.put(R.id.gl_second_top_center, 19);
        sViewsWithIds.put(R.id.gl_top_center, 20);
        sViewsWithIds.put(R.id.group_clean_bottom_other, 21);
        sViewsWithIds.put(R.id.group_clean_top, 22);
        sViewsWithIds.put(R.id.group_oss_and_params, 23);
        sViewsWithIds.put(R.id.group_tracking_guide, 24);
        sViewsWithIds.put(R.id.guide_bg, 25);
        sViewsWithIds.put(R.id.hint_layout_place_holder, 26);
        sViewsWithIds.put(R.id.hl_exception, 27);
        sViewsWithIds.put(R.id.iv_capturing, 28);
        sViewsWithIds.put(R.id.iv_capturing_time_guide, 29);
        sViewsWithIds.put(R.id.iv_tracking_guide_animator, 30);
        sViewsWithIds.put(R.id.iv_tracking_guide_one, 31);
        sViewsWithIds.put(R.id.lens, 32);
        sViewsWithIds.put(R.id.light, 33);
        sViewsWithIds.put(R.id.light_area, 34);
        sViewsWithIds.put(R.id.lut, 35);
        sViewsWithIds.put(R.id.mf, 36);
        sViewsWithIds.put(R.id.phone_power, 37);
        sViewsWithIds.put(R.id.preview, 38);
        sViewsWithIds.put(R.id.remote_ctrl, 39);
        sViewsWithIds.put(R.id.remote_touch_fg, 40);
        sViewsWithIds.put(R.id.rl_capturing_time_guide, 41);
        sViewsWithIds.put(R.id.set, 42);
        sViewsWithIds.put(R.id.stb_mode, 43);
        sViewsWithIds.put(R.id.stb_power, 44);
        sViewsWithIds.put(R.id.store, 45);
        sViewsWithIds.put(R.id.touch_camera_param_dialog_outside, 46);
        sViewsWithIds.put(R.id.tracking_guide_holder, 47);
        sViewsWithIds.put(R.id.tv_capturing_time_guide, 48);
        sViewsWithIds.put(R.id.tv_countdown, 49);
        sViewsWithIds.put(R.id.tv_lock, 50);
        sViewsWithIds.put(R.id.tv_tracking_guide, 51);
        sViewsWithIds.put(R.id.view_histogram_area, 52);
        sViewsWithIds.put(R.id.view_tracking_guide, 53);
        sViewsWithIds.put(R.id.zoom, 54);
    }

    /** One bit per variable in setter order, the full-rebind bit, then aboveMode1Live, aboveMode4Live,
     * the gimbal's battery and working mode, the phone's battery, the storage used, zoomRatioLive,
     * and the AF/AE lock's aeAfLocked, aeLockLive and afLockLive. */
    public long mDirtyFlags = -1;

    public FragmentCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up all 55 views and included bindings once, by id and include index, before the
        // main constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    public FragmentCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local field slots, one for each LiveData that executeBindings registers (slots 0 to
        // 9).
        super(bindingComponent, root, 10
            , (ImageButton) bindings[1]
            , (LottieAnimationView) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[6]
            , (RadioGroup) bindings[7]
            , (AuxiliaryLayout) bindings[8]
            , (CameraOssLayoutBinding) bindings[9]
            , (CameraParamBinding) bindings[10]
            , (SwitchTextView) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[13]
            , (ImageButton) bindings[14]
            , (ImageButton) bindings[15]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (Guideline) bindings[19]
            , (Guideline) bindings[20]
            , (Group) bindings[21]
            , (Group) bindings[22]
            , (Group) bindings[23]
            , (Group) bindings[24]
            , (View) bindings[25]
            , (View) bindings[26]
            , (HintLayout) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[31]
            , (ImageButton) bindings[32]
            , (ImageButton) bindings[33]
            , (View) bindings[34]
            , (ImageButton) bindings[35]
            , (TextView) bindings[36]
            , (ImageView) bindings[37]
            , (CameraView) bindings[38]
            , (ImageView) bindings[39]
            , (View) bindings[40]
            , (RelativeLayout) bindings[41]
            , (ImageButton) bindings[42]
            , (ImageView) bindings[43]
            , (ImageView) bindings[44]
            , (ImageView) bindings[45]
            , (View) bindings[46]
            , (View) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (View) bindings[52]
            , (View) bindings[53]
            , (TextView) bindings[54]
            );
        ((View) bindings[0]).setTag(null);
        // Marks each included binding as contained in this one, so their rebind requests are
        // routed through this binding rather than scheduled on their own.
        setContainedBinding(this.auxiliaryLayout);
        setContainedBinding(this.ossLayout);
        setContainedBinding(this.paramsLayout);
        setRootTag(root);
        // Sets the full-rebind bit and invalidates the includes, so the first pass runs every
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone is enough: every block's mask contains 0x20, so all of them run on the
            // next pass.
            mDirtyFlags = 0x20L;
        }
        auxiliaryLayout.invalidateAll();
        ossLayout.invalidateAll();
        paramsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or any included binding still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (auxiliaryLayout.hasPendingBindings()) {
            return true;
        }
        if (ossLayout.hasPendingBindings()) {
            return true;
        }
        if (paramsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here; each of the five variables is set only through its own
        // typed setter below.
        return false;
    }

    @Override
    public void setParams(@Nullable CameraViewModel params) {
        this.params = params;
        synchronized(this) {
            // Bit 0x1 reruns every block that depends on params: the include models, clean-screen
            // groups, clean button, storage, zoom and lock.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDeviceViewModel(@Nullable DeviceViewModel deviceViewModel) {
        this.deviceViewModel = deviceViewModel;
        synchronized(this) {
            // Bit 0x2 reruns only the phone battery icon.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable CameraFragment.MenuClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x4 rebinds every click listener and hands the handler to the parameter and OSS
            // includes.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setCameraState(@Nullable RemoteViewModel cameraState) {
        this.cameraState = cameraState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setBleViewModel(@Nullable CameraBleViewModel bleViewModel) {
        this.bleViewModel = bleViewModel;
        synchronized(this) {
            // Bit 0x10 reruns the gimbal battery and working-mode icons.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner; without an owner, the LiveData registrations made in
        // executeBindings observe nothing.
        super.setLifecycleOwner(lifecycleOwner);
        auxiliaryLayout.setLifecycleOwner(lifecycleOwner);
        ossLayout.setLifecycleOwner(lifecycleOwner);
        paramsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 aboveMode1Live, 1 aboveMode4Live,
        // 2 gimbal battery, 3 working mode, 4 phone battery, 5 storage used, 6 zoomRatioLive,
        // 7 aeAfLocked, 8 aeLockLive, 9 afLockLive.
        synchronized(this) {
            // Slot n sets bit 0x40 shifted left by n: aeLockLive in slot 8 gives 0x4000, which
            // lies only in the lock block's mask 0xe021, so that block alone reruns. Returning
            // true asks for a rebind.
            mDirtyFlags |= 0x40L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and cleared under the lock, so a change that arrives while the
            // views update sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the lambdas below keep this pass's handler even if setHandler
        // replaces the field later.
        CameraFragment.MenuClickHandler handler = this.handler;
        // The handler's clicks, and the handler and view model the included layouts bind.
        if ((dirtyFlags & 0x24L) != 0) {
            // A null handler clears each listener rather than leaving the previous one in place.
            albumButton.setOnClickListener(handler == null ? null : v -> handler.openAlbum());
            actionAnimation.setOnClickListener(handler == null ? null : handler::onBackClicked);
            auxiliaryLineButton.setOnClickListener(handler == null ? null : handler::onLineClicked);
            beautifyButton.setOnClickListener(handler == null ? null : handler::onBeautyClicked);
            bluetoothButton.setOnClickListener(handler == null ? null : v -> handler.requestBluetoothPermission());
            cleanButton.setOnClickListener(handler == null ? null : handler::onShutterClicked);
            frameEffectButton.setOnClickListener(handler == null ? null : handler::onFrameEffectClicked);
            lensButton.setOnClickListener(handler == null ? null : handler::onLensClicked);
            lightButton.setOnClickListener(handler == null ? null : handler::onBleReconnectClicked);
            lutButton.setOnClickListener(handler == null ? null : handler::onLutClicked);
            modeText.setOnClickListener(handler == null ? null : handler::onMfClicked);
            zoomText.setOnClickListener(handler == null ? null : handler::onWtClicked);
            settingsButton.setOnClickListener(handler == null ? null : handler::onSettingsClicked);
            trackingGuideView.setOnClickListener(handler == null ? null : v -> handler.hideVideoAnimation());
            // The includes receive the handler as their own variables and bind it when
            // executeBindingsOn runs them at the end.
            paramsLayout.setUiState(handler);
            ossLayout.setListener(handler);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Mask 0x21: a new params model or a full rebind passes the model to all three
            // includes.
            paramsLayout.setParamsState(params);
            ossLayout.setModel(params);
            auxiliaryLayout.setViewModel(params);
        }
        // From MODE_1 only Record and Clean screen stay; MODE_4 leaves Record alone.
        if ((dirtyFlags & 0x61L) != 0) {
            LiveData<Boolean> aboveMode1 = params == null ? null : params.cleanScreenModel.aboveMode1Live;
            // Moves slot 0 from the old LiveData to the new one, or clears it when params is null,
            // so later changes arrive as onFieldChange slot 0.
            updateLiveDataRegistration(0, aboveMode1);
            // Null when params or its value is missing; this one value drives three groups and the
            // tracking hint.
            Boolean hidden = aboveMode1 == null ? null : aboveMode1.getValue();
            BindingAdapters.setVisibility(cleanTopGroup, hidden);
            BindingAdapters.setVisibility(cleanBottomOtherGroup, hidden);
            BindingAdapters.setVisibility(ossAndParamsGroup, hidden);
            // The tracking hint, once dismissed, stays hidden.
            BindingAdapters.setVisibility(trackingGuideGroup, Boolean.TRUE.equals(hidden) || AppSettings.isCameraTrackingGuideShown());
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Read from the same clean-screen model as aboveMode1Live but kept in its own slot, so
            // each level reruns only the views it controls.
            LiveData<Boolean> aboveMode4 = params == null ? null : params.cleanScreenModel.aboveMode4Live;
            updateLiveDataRegistration(1, aboveMode4);
            // Slot 1, bit 0x80: only the clean button follows aboveMode4Live.
            BindingAdapters.setVisibility(cleanButton, aboveMode4 == null ? null : aboveMode4.getValue());
        }
        // The status icons: no value, no icon.
        if ((dirtyFlags & 0x130L) != 0) {
            LiveData<Pair<Boolean, Integer>> ptzBattery = bleViewModel == null ? null : bleViewModel.progress;
            // Mask 0x130 reruns this on a new bleViewModel (0x10) or a new gimbal battery value
            // (slot 2, 0x100).
            updateLiveDataRegistration(2, ptzBattery);
            standbyPowerImage.setImageDrawable(CameraUiHelper.getPtzBatteryDrawable(getRoot().getContext(), ptzBattery == null ? null : ptzBattery.getValue()));
        }
        if ((dirtyFlags & 0x230L) != 0) {
            LiveData<WorkingMode> workingMode = bleViewModel == null ? null : bleViewModel.workingMode;
            // Slot 3, bit 0x200, shares the bleViewModel bit with the battery icon above, so a new
            // model refreshes both icons.
            updateLiveDataRegistration(3, workingMode);
            standbyModeImage.setImageDrawable(CameraUiHelper.getWorkingModeDrawable(getRoot().getContext(), workingMode == null ? null : workingMode.getValue()));
        }
        if ((dirtyFlags & 0x422L) != 0) {
            LiveData<Pair<Boolean, Integer>> phoneBattery = deviceViewModel == null ? null : deviceViewModel.batteryLevel;
            // Mask 0x422: a new deviceViewModel (0x2) or a phone battery change (slot 4, 0x400).
            updateLiveDataRegistration(4, phoneBattery);
            phonePowerImage.setImageDrawable(CameraUiHelper.getPhoneBatteryDrawable(getRoot().getContext(), phoneBattery == null ? null : phoneBattery.getValue()));
        }
        if ((dirtyFlags & 0x821L) != 0) {
            LiveData<Integer> storageUsed = params == null ? null : params.recordModel.getProgressData();
            // The storage LiveData comes from the params record model, so a new params model (0x1)
            // swaps slot 5 as well.
            updateLiveDataRegistration(5, storageUsed);
            storeImage.setImageDrawable(CameraUiHelper.getStorageDrawable(getRoot().getContext(), storageUsed == null ? null : storageUsed.getValue()));
        }
        // Zoom shows the camera's zoom ratio ("1.0X"), its word while there is none.
        if ((dirtyFlags & 0x1021L) != 0) {
            LiveData<Double> zoomRatio = params == null ? null : params.zoomRatioLive;
            updateLiveDataRegistration(6, zoomRatio);
            Double ratio = zoomRatio == null ? null : zoomRatio.getValue();
            // A null ratio, as with no params, shows the camera_zoom string; otherwise the helper
            // formats the ratio.
            zoomText.setText(ratio == null ? zoomText.getResources().getString(R.string.camera_zoom) : CameraUiHelper.getZoomText(ratio));
        }
        // Lock tells which of AF and AE the camera holds locked ("AF/AE lock"), nothing while neither.
        if ((dirtyFlags & 0xe021L) != 0) {
            AfAeController lock = params == null ? null : params.afAeModel;
            // The three locks take slots 7, 8 and 9; a change to any one of them (0x2000, 0x4000
            // or 0x8000) rereads the current values of all three.
            updateLiveDataRegistration(7, lock == null ? null : lock.aeAfLocked);
            updateLiveDataRegistration(8, lock == null ? null : lock.aeLockLive);
            updateLiveDataRegistration(9, lock == null ? null : lock.afLockLive);
            // With no lock model the text is set to null.
            lockText.setText(lock == null ? null : CameraUiHelper.getAfAeLockText(lockText.getContext(),
                    lock.aeAfLocked.getValue(), lock.aeLockLive.getValue(), lock.afLockLive.getValue()));
        }
        // Runs last, after this pass has set the includes' handler and model, so they bind the
        // values of this same pass.
        executeBindingsOn(auxiliaryLayout);
        executeBindingsOn(ossLayout);
        executeBindingsOn(paramsLayout);
    }
}
