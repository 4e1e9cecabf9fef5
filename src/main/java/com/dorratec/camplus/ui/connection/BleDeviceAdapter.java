/*
 * Renders the list of stabilizers for the connection dialog and updates one row's connection state
 * in place. convert paints each row from a DeviceInfo. updateState is called by the dialog when
 * the connection status changes. It finds the row by MAC address through isSameDevice, edits that
 * row's state and refreshes only that row. Taps on a row's state area reach the dialog as child
 * clicks.
 */
package com.dorratec.camplus.ui.connection;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.widget.BaseFocusKeepAdapter;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.connection.BleDevice.State;

import model.DeviceInfo;

import app.util.math.StringUtils;

import org.jetbrains.annotations.NotNull;

import app.databinding.ItemDeviceBinding;

import app.advert.StreamUtils;

public class BleDeviceAdapter extends BaseFocusKeepAdapter<DeviceInfo, BaseDataBindingHolder<ItemDeviceBinding>> {

    public BleDeviceAdapter() {
        super(R.layout.item_device);
        // Registers the state area so its taps arrive as child clicks; the dialog's listener
        // checks for this id.
        addChildClickViewIds(R.id.cl_state);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemDeviceBinding> holder, DeviceInfo info) {
        ItemDeviceBinding binding = holder.getDataBinding();
        // Without a data binding on the holder there is nothing to fill, so the row is left as it
        // is.
        if (binding == null) { return; }

        // Only a row that is both connected and the current device gets the muted tint; a
        // connected row that is not current keeps the blue press selector.
        binding.stateLayout.setBackgroundTintList(
                getContext().getColorStateList(info.state == State.CONNECTED && info.isCurrent() ?
                        R.color.com_color_white_15 : R.color.selector_color_blue_press));

        bindFocusListener(holder, info, binding.stateLayout);

        binding.setDeviceViewModel(info);
        binding.executePendingBindings();

        // Any state other than UNCONNECTED, including CONNECTING, shows the disconnect label.
        binding.stateText.setText(
                getContext().getString(info.state == State.UNCONNECTED ? R.string.device_connect : R.string.device_disconnect)
        );
    }

    public void updateState(Stabilizer stabilizer, State state) {
        if (stabilizer == null) { return; }

        // findAny means at most one row is updated, even if two rows share a MAC address.
        java.util.Optional<DeviceInfo> found = StreamUtils.toStream(getData()).filter(info -> isSameDevice(stabilizer, info)).findAny();
        found.ifPresent(info -> {
            // Dropping to UNCONNECTED also clears the current flag, so convert stops tinting the
            // row as active and the dialog stops offering disconnect for it.
            if (state == State.UNCONNECTED) {
                info.setCurrent(false);
            }
            info.state = state;
            notifyItemChanged(getData().indexOf(info));
        });
    }

    /**
     * Rows match by MAC address through StringUtils.equal, not by object identity.
     */
    public static boolean isSameDevice(Stabilizer stabilizer, DeviceInfo info) {
        return StringUtils.equal(info.stabilizer.getMacAddress(), stabilizer.getMacAddress());
    }

}
