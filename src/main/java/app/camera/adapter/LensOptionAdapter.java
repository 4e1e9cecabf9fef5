/*
 * Binds lens options into the standard bottom item layout. Each row gets its option and
 * availability flag, the click listener, the focus-visibility LiveData and the selected-lens
 * LiveData. Ids are positions and there is one view type.
 */
package app.camera.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

import org.jetbrains.annotations.NotNull;
import app.databinding.CameraBottomItemBinding;

public class LensOptionAdapter extends LiveSelectionAdapter<CameraConfig.Lens> {
    public LensOptionAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setHasStableIds(true);
    }

    @Override
    public void bindItem(@NonNull @NotNull BindingViewHolder holder, int position) {
        CameraBottomItemBinding binding = (CameraBottomItemBinding) holder.getBinding();
        binding.setSetting(Pair.create((CameraConfig.CameraOption) getData().get(position).first, getData().get(position).second));
        binding.setItem(clickListener);
        binding.setVisible(getViewModel(binding).getShowFocusLive());
        binding.setLabel(selectedLiveData);
        // Row 0 is bound unchecked and every later row checked.
        binding.setChecked(position != 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.camera_bottom_item;
    }
}
