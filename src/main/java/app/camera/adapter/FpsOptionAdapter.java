/*
 * Binds frame-rate options into a single layout. Each row gets its option with its availability
 * flag, the click listener, the selected-value LiveData and the view model's focus-visibility
 * LiveData. The cast to CameraConfig.CameraOption holds because T is bounded by that type.
 */
package app.camera.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

import org.jetbrains.annotations.NotNull;
import app.databinding.CameraFpsItemBinding;

public class FpsOptionAdapter<T extends CameraConfig.CameraOption> extends LiveSelectionAdapter<T> {
    public FpsOptionAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public void bindItem(@NonNull @NotNull BindingViewHolder holder, int position) {
        CameraFpsItemBinding binding = (CameraFpsItemBinding) holder.getBinding();
        Pair<T, Boolean> pair = getData().get(position);
        // pair.second is the same flag that LiveSelectionAdapter.isSelectable reads.
        binding.setFpsSelection(Pair.create((CameraConfig.CameraOption) pair.first, pair.second));
        binding.setFpsOption(clickListener);
        binding.setTextLive(selectedLiveData);
        binding.setEnabledLive(getViewModel(binding).getShowFocusLive());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.camera_fps_item;
    }
}
