/*
 * Binds frame-effect options and chooses each row's layout from the effect's code, so colour,
 * monochrome and other effects use different item layouts. bindItem dispatches on the generated
 * binding class. It feeds each row its option pair, the click listener, the focus-visibility
 * LiveData and the selected-value LiveData. Monochrome rows also get the LiveData passed to
 * setMonochromeParams. When no effect is selected yet, row 0 is asked to take first focus.
 */
package app.camera.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.MonochromeParams;
import com.dorratec.stacam.R;

import org.jetbrains.annotations.NotNull;
import app.databinding.CameraBottomItemBinding;
import app.databinding.CameraBottomItemBinding2;
import app.databinding.CameraItemMonochromeBinding;

public class FrameEffectAdapter extends LiveSelectionAdapter<CameraConfig.FrameEffect> {
    public LiveData<MonochromeParams> monochromeParams;

    public FrameEffectAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BindingViewHolder holder, int position) {
        // The base bind already focuses a selected row; the check below adds a fallback for when
        // nothing is selected.
        super.onBindViewHolder(holder, position);

        // A missing LiveData and an empty value both count as no selection. requestFirstFocus
        // still acts only once, so this does nothing if another row already took focus.
        if ((selectedLiveData == null || selectedLiveData.getValue() == null) && position == 0) {
            requestFirstFocus(holder);
        }
    }

    @Override
    public void bindItem(@NonNull @NotNull BindingViewHolder holder, int position) {
        ViewDataBinding holderBinding = holder.getBinding();

        // The branch follows whichever generated binding getLayoutId led to inflating; a binding
        // matching none of the three is left unbound.
        if (holderBinding instanceof CameraBottomItemBinding) {
            CameraBottomItemBinding binding = (CameraBottomItemBinding) holderBinding;
            binding.setSetting(Pair.create((CameraConfig.CameraOption) getData().get(position).first, getData().get(position).second));
            binding.setItem(clickListener);
            binding.setVisible(getViewModel(binding).getShowFocusLive());
            binding.setLabel(selectedLiveData);
            binding.setChecked(position != 0);
        } else if (holderBinding instanceof CameraBottomItemBinding2) {
            CameraBottomItemBinding2 binding = (CameraBottomItemBinding2) holderBinding;
            binding.setCameraSetting(Pair.create((CameraConfig.CameraOption) getData().get(position).first, getData().get(position).second));
            binding.setCameraOption(clickListener);
            binding.setEnabled(getViewModel(binding).getShowFocusLive());
            binding.setLiveTitle(selectedLiveData);
            binding.setSelected(position != 0);
        } else if (holderBinding instanceof CameraItemMonochromeBinding) {
            CameraItemMonochromeBinding binding = (CameraItemMonochromeBinding) holderBinding;
            binding.setModePair(Pair.create((CameraConfig.CameraOption) getData().get(position).first, getData().get(position).second));
            binding.setItem(clickListener);
            binding.setSelectedState(getViewModel(binding).getShowFocusLive());
            binding.setDataState(selectedLiveData);
            binding.setCameraState(monochromeParams);
            binding.setChecked(position != 0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (getData() != null) {
            // The effect's code doubles as the view type, so getLayoutId receives that code; e.g.
            // the COLOR item's code maps to the no-icon-tint layout.
            return getData().get(position).first.code;
        }
        // With no data, the default type from RecyclerView.Adapter is used.
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Codes other than COLOR's and MONOCHROME's fall through to the standard bottom item
        // layout.
        if (viewType == CameraConfig.FrameEffect.COLOR.code) {
            return R.layout.camera_bottom_item_no_icon_tint;
        } else if (viewType == CameraConfig.FrameEffect.MONOCHROME.code) {
            return R.layout.camera_item_monochrome;
        } else {
            return R.layout.camera_bottom_item;
        }
    }

    public void setMonochromeParams(LiveData<MonochromeParams> monochromeParamsLiveData) {
        this.monochromeParams = monochromeParamsLiveData;
    }
}
