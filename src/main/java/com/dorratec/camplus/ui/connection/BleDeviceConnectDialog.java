/*
 * Lists the stabilizers reported by a BleDeviceViewModel through a BleDeviceAdapter, and connects
 * or disconnects them. The view model is scoped to this dialog. onStart starts connecting with a
 * 30-second timeout and onStop stops it. Its LiveData feeds onDeviceChanged, which adds rows, and
 * onConnectStatusChanged, which updates row states and shows dialogs. A row tap either connects an
 * unconnected device or asks to disconnect the current one. The stabilizer field remembers the
 * tapped device so its row can show CONNECTING. An activity-scoped CameraBleViewModel lets
 * onResume close the dialog while the camera side is busy.
 */
package com.dorratec.camplus.ui.connection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraScreenDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.Windows;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.TaskUtil;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.connection.BleDevice;
import com.dorratec.device.connection.BleDevice.State;
import com.dorratec.device.connection.BleDeviceViewModel;
import com.dorratec.device.connection.DeviceConnectionManager;

import model.DeviceInfo;

import app.databinding.DialogDeviceConnectBinding;

import account.UserManager;

public class BleDeviceConnectDialog extends BaseCameraScreenDialog {

    /**
     * Passed to the view model in onStart as the connect timeout, in milliseconds.
     */
    public static final int CONNECT_TIMEOUT_MS = 30000;

    public DialogDeviceConnectBinding binding;
    public BleDeviceViewModel deviceViewModel;
    public CameraBleViewModel cameraBleViewModel;

    public BleDeviceAdapter adapter;
    /**
     * Set only when the user taps an unconnected row, and read for CONNECT_STATUS_ING. Before the
     * first such tap it is null, and updateDeviceState ignores it.
     */
    public Stabilizer stabilizer;
    /**
     * Set by onResume just before it dismisses, so the onStop that follows skips stopConnect once
     * and then resets the flag.
     */
    public boolean dismissedOnResume;

    public static BleDeviceConnectDialog newInstance() {
        return new BleDeviceConnectDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_connect;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        super.bindView(dataBinding);
        // The device view model belongs to this dialog, while the camera BLE view model comes from
        // the activity, so its busy state is shared with other parts of that activity.
        deviceViewModel = new ViewModelProvider(this).get(BleDeviceViewModel.class);
        cameraBleViewModel = new ViewModelProvider(requireActivity()).get(CameraBleViewModel.class);

        binding = (DialogDeviceConnectBinding) dataBinding;
        binding.setHandler(new ActionHandler());
        binding.setViewModel(deviceViewModel);
        // Binding to the view lifecycle lets LiveData used in the layout update while the view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustDialogWidth();
        // initAdapter must run before observeViewModel, because addOrUpdateDevice uses the adapter
        // without a null check.
        initAdapter();
        observeViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        deviceViewModel.setUserId(UserManager.getUserId());
        deviceViewModel.setTimeoutMs(CONNECT_TIMEOUT_MS);
        // Runs each time the dialog becomes visible, so returning from the background restarts the
        // connect work that onStop stopped.
        deviceViewModel.startConnect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After a busy-dismiss from onResume, stopConnect is skipped this one time, since
        // setConnectable(false) was already applied.
        if (dismissedOnResume) {
            dismissedOnResume = false;
            return;
        }
        deviceViewModel.stopConnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before dismissing so that the onStop triggered by the dismissal sees it.
        if (cameraBleViewModel.isBusy()) {
            deviceViewModel.setConnectable(false);
            dismissedOnResume = true;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void handleKeyCommand(KeyCommand command) {
    }

    public final void initAdapter() {
        adapter = new BleDeviceAdapter();

        binding.rcvDevice.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.rcvDevice.setAdapter(adapter);

        // A device already connected through the shared manager is placed first and marked
        // current, so tapping its row offers disconnect.
        DeviceConnectionManager manager = DeviceConnectionManager.InstanceHolder.INSTANCE;
        if (manager.isDeviceConnected()) {
            DeviceInfo info = new DeviceInfo(manager.getStabilizer());
            info.current = true;
            adapter.addData(0, info);
        }
        adapter.setOnItemChildClickListener(this::onDeviceChildClick);
    }

    private void onDeviceChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the state area reacts; rows that are connecting, or connected but not current,
        // ignore the tap.
        if (view.getId() == R.id.cl_state) {
            DeviceInfo info = this.adapter.getItem(position);
            if (info.isCurrent()) {
                showDisconnectDialog(info);
            }
            else if (info.state == State.UNCONNECTED) {
                // Remembered so that later CONNECT_STATUS_ING updates can find this row.
                stabilizer = info.stabilizer;
                deviceViewModel.connect(stabilizer, null, null);
            }
        }
    }

    public final void observeViewModel() {
        // All three observers follow the view lifecycle and stop when the view is destroyed.
        deviceViewModel.getDeviceLiveData().observe(getViewLifecycleOwner(), this::onDeviceChanged);
        deviceViewModel.getConnectStatusLiveData().observe(getViewLifecycleOwner(), this::onConnectStatusChanged);
        deviceViewModel.getOperationStatusLiveData().observe(getViewLifecycleOwner(), BleDeviceConnectDialog::onOperationStatusChanged);
    }

    private void onDeviceChanged(BleDevice device) {
        if (device == null) { return; }
        com.dorratec.device.Stabilizer stabilizer = device.stabilizer;
        // Devices without a stabilizer or a name are not listed.
        if (stabilizer == null || stabilizer.name == null) {
            return;
        }
        addOrUpdateDevice(new DeviceInfo(stabilizer));
    }

    private void onConnectStatusChanged(BleDeviceViewModel.ConnectStatus status) {
        switch (status) {
            // Disconnect and failure both mark the view model's stabilizer as unconnected, which
            // also clears its current flag, and then show the failure dialog.
            case CONNECT_STATUS_DISCONNECT:
            case CONNECT_STATUS_FAIL:
                updateCurrentState(State.UNCONNECTED);
                showConnectFailDialog();
                break;
            case CONNECT_STATUS_INITIATIVE_CONNECTED:
                // A connection made from this dialog schedules its dismissal 1000 ms later. It
                // then falls through to mark the row connected at once.
                TaskUtil.runDelayed(1000L, this::dismissAllowingStateLoss);
                // falls through
            case CONNECT_STATUS_CONNECTED:
                updateCurrentState(BleDevice.State.CONNECTED);
                break;
            case CONNECT_STATUS_ING:
                // Uses the tapped stabilizer rather than the view model's, so before any tap this
                // does nothing.
                updateDeviceState(stabilizer, State.CONNECTING);
                break;
            default:
                break;
        }
    }

    public static void onOperationStatusChanged(BleDeviceViewModel.OperationStatus status) {
        if (status == null) { return; }
        status.ordinal();
    }

    public final void showConnectFailDialog() {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = getContext().getString(R.string.device_connected_fail);
        builder.content = getContext().getString(R.string.device_connected_fail_describe);
        // Shown on the child fragment manager, so it belongs to this dialog.
        builder.setPositiveButton(getContext().getString(R.string.confirm), true, null)
                .build()
                .show(getChildFragmentManager());
    }

    public void showDisconnectDialog(DeviceInfo info) {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = getContext().getString(R.string.device_disconnect_tip, info.stabilizer.name);

        builder.setNegativeButton(getContext().getString(R.string.cancel), true, null)
                .setPositiveButton(getContext().getString(R.string.device_disconnect), true, dialog -> disconnectDevice(info, dialog))
                .build()
                .show(getChildFragmentManager());
    }

    private void disconnectDevice(DeviceInfo info, DialogFragment dialog) {
        // Cancels through the shared manager singleton rather than the view model. It then marks
        // the row unconnected locally, which clears its current flag.
        DeviceConnectionManager.InstanceHolder.INSTANCE.cancelConnect();
        updateDeviceState(info.stabilizer, State.UNCONNECTED);
    }

    public final void addOrUpdateDevice(DeviceInfo info) {
        // indexOf relies on DeviceInfo equality to spot an existing row. On a match only the state
        // is copied, and the row is refreshed only if the state changed. Otherwise the device is
        // appended at the end.
        int position = adapter.getData().indexOf(info);
        if (position >= 0) {
            BleDevice old = adapter.getItem(position);
            if (old.state != info.state) {
                old.state = info.state;
                adapter.notifyItemChanged(position);
            }
        }
        else {
            adapter.addData(info);
        }
    }

    public final void updateCurrentState(State state) {
        // Nothing happens until initAdapter has created the adapter.
        if (adapter != null) {
            // Uses the view model's stabilizer, unlike CONNECT_STATUS_ING, which uses the tapped
            // one.
            updateDeviceState(deviceViewModel.getStabilizer(), state);
        }
    }

    public final void updateDeviceState(Stabilizer stabilizer, State state) {
        if (adapter != null && stabilizer != null) {
            adapter.updateState(stabilizer, state);
        }
    }

    public final void showFirmwareOutdatedDialog() {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        // The text is hard-coded rather than taken from string resources.
        builder.title = "稳定器异常";
        builder.content = "设备固件版本过低，无法正常使用，请先前往ZY Cami进行设备激活";
        builder.setNegativeButton("确定", true, null)
                .setPositiveButton("前往ZYCami", true, dialog -> {})
                .build()
                .show(getChildFragmentManager());
    }

    public final void showAbnormalDialog() {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = "稳定器异常";
        builder.content = "设备尚未激活，无法正常使用，请先前往ZY Cami进行设备激活";
        builder.setNegativeButton("确定", true, null)
                .setPositiveButton("前往ZYCami", true, dialog -> {})
                .build()
                .show(getChildFragmentManager());
    }

    public final void adjustDialogWidth() {
        // The width is set only on non-tablet devices, and it is taken from the screen height. For
        // example, a height of 1080 with dpToPx(40) returning 110 gives a description width of
        // 970.
        boolean phoneLandscape = !Windows.isTablet(requireContext());
        if (phoneLandscape) {
            Size size = Windows.getScreenSize(requireContext());
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvDescribe.getLayoutParams();
            params.width = size.getHeight() - DensityUtil.dpToPx(40.0F);
            binding.tvDescribe.setLayoutParams(params);
        }
    }

    /**
     * Bound into the layout through setHandler in bindView; each method serves one button.
     */
    public class ActionHandler {

        public void onCloseClick() {
            dismissAllowingStateLoss();
        }

        public void onHelpClick() {
            // Opens on the child fragment manager, on top of this dialog.
            ConnectionHelpDialog.newInstance().show(getChildFragmentManager());
        }

        public void onRetryClick() {
            // Refreshes the user id and restarts connecting; the timeout set in onStart is not set
            // again here.
            deviceViewModel.setUserId(UserManager.getUserId());
            deviceViewModel.startConnect();
        }
    }
}
