/*
 * Base for adapters whose rows are (option, available) pairs. A row counts as selected when its
 * option is the same instance as the value in selectedLiveData. It is selectable only when its
 * flag equals true.
 */
package app.camera.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;
import util.EqualityUtils;
import app.camera.binding.CameraViewModel;

public abstract class LiveSelectionAdapter<T> extends BaseBindingAdapter<Pair<T, Boolean>> {
    public LiveData<T> selectedLiveData;

    public LiveSelectionAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public boolean isSelected(@Nullable BindingViewHolder holder, int position) {
        // Reference comparison; this is false until setSelectedLiveData is called and while the
        // LiveData holds no value.
        return selectedLiveData != null && data != null && selectedLiveData.getValue() == data.get(position).first;
    }

    @Override
    public boolean isSelectable(int position) {
        if (data != null) {
            Pair<T, Boolean> option = data.get(position);
            // Only a flag equal to true makes a row selectable, so indexOfFirstSelectable and
            // indexOfLastSelectable skip unavailable options.
            return EqualityUtils.areEqual(option.second, true);
        }
        return false;
    }

    @NotNull
    public CameraViewModel getViewModel(ViewBinding binding) {
        // Same lookup as in LineBoxAdapter: the row's context must be a ViewModelStoreOwner.
        return new ViewModelProvider((ViewModelStoreOwner) binding.getRoot().getContext()).get(CameraViewModel.class);
    }

    public void setSelectedLiveData(LiveData<T> curDataLiveData) {
        this.selectedLiveData = curDataLiveData;
    }
}
