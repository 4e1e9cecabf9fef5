/*
 * Binds the beauty options list. Position 0 uses a switch layout and every other position uses the
 * normal item layout. Both kinds receive the shared click listener, the view model's
 * focus-visibility LiveData, the selected-value LiveData and the switch LiveData, so rows follow
 * that state without being rebound.
 */
package app.camera.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

import org.jetbrains.annotations.NotNull;
import app.databinding.CameraBottomItemBinding;
import app.databinding.CameraBottomItemSwitchBinding;

public class BeautyOptionAdapter extends LiveSelectionAdapter<CameraConfig.Beauty> {
    public static final int VIEW_TYPE_SWITCH = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    public LiveData<Boolean> switchLiveData;

    public BeautyOptionAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Stable ids here are simply positions, as getItemId shows.
        setHasStableIds(true);
    }

    @Override
    public void bindItem(@NonNull @NotNull BindingViewHolder holder, int position) {
        // The view type depends only on position, so position 0 is always the switch row.
        boolean isSwitch = isSwitchType(getItemViewType(position));
        if (isSwitch) {
            CameraBottomItemSwitchBinding binding = (CameraBottomItemSwitchBinding) holder.getBinding();
            // The pair's second value is fixed at true here rather than taken from the item's own
            // flag.
            binding.setSwitchPair(Pair.create((CameraConfig.CameraOption) getData().get(position).first, true));
            binding.setSwitchModel(clickListener);
            binding.setVisibleLive(getViewModel(binding).getShowFocusLive());
            binding.setStateLive(selectedLiveData);
            binding.setEnabledLive(switchLiveData);
            // Only position 0 reaches this branch, so this expression is false here.
            binding.setSwitchOn(position != 0);
        } else {
            CameraBottomItemBinding binding = (CameraBottomItemBinding) holder.getBinding();
            binding.setSetting(Pair.create((CameraConfig.CameraOption) getData().get(position).first, null));
            binding.setItem(clickListener);
            binding.setVisible(getViewModel(binding).getShowFocusLive());
            binding.setLabel(selectedLiveData);
            binding.setSelected(switchLiveData);
            // This branch never sees position 0, so the value passed here is true.
            binding.setChecked(position != 0);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay stable only while the order and length of the list do
        // not change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_SWITCH : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getLayoutId(int viewType) {
        return isSwitchType(viewType) ? R.layout.camera_bottom_item_switch : R.layout.camera_bottom_item;
    }

    public final boolean isSwitchType(int viewType) {
        return viewType == VIEW_TYPE_SWITCH;
    }

    public void setSwitchLiveData(LiveData<Boolean> switchLiveData) {
        this.switchLiveData = switchLiveData;
    }
}
