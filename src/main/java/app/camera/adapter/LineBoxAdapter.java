/*
 * Binds a mixed list of guide-line, scale-box and safe-box values into one row layout, choosing
 * labels and icons by each item's runtime type. Each kind's row observes the current-value
 * LiveData for its kind. Switch-style line items observe the list of line values instead. Because
 * isSelected returns false, the base class's first-focus logic never fires here; isItemSelected
 * compares an item with the LiveData for its kind instead. The LiveData fields stay null until
 * their setters are called.
 */
package app.camera.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.stacam.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.camera.binding.CameraViewModel;

import app.databinding.CameraLineItemBinding;

/**
 * Extends the raw base type, so items come back as Object and are told apart with instanceof.
 */
public class LineBoxAdapter extends BaseBindingAdapter {
    public LiveData<CameraConfig.LineBox> lineBoxLiveData;
    public LiveData<CameraConfig.ScaleBox> scaleBoxLiveData;
    public LiveData<CameraConfig.SafeBox> safeBoxLiveData;
    public LiveData<List<Pair<CameraConfig.LineBox, Boolean>>> lineValuesLiveData;

    public LineBoxAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public void bindItem(@NonNull @NotNull BindingViewHolder holder, int position) {
        CameraLineItemBinding binding = (CameraLineItemBinding) holder.getBinding();
        // The list can hold values of several config types, hence Object.
        Object value = getData().get(position);
        binding.setItem(value);
        binding.setLineState(clickListener);
        binding.setEnabled(getViewModel(binding).getShowFocusLive());

        if (value instanceof CameraConfig.ScaleBox) {
            CameraConfig.ScaleBox box = (CameraConfig.ScaleBox) value;
            binding.switchIcon.setVisibility(View.GONE);
            binding.selectedIcon.setVisibility(View.VISIBLE);
            // NONE uses only the centred label; other scale boxes split their text over two
            // labels, with stringRes2 first.
            if (box == CameraConfig.ScaleBox.NONE) {
                binding.centerLabel.setText(box.stringRes2);
                // Every branch resets the labels it does not use, because a recycled row may still
                // hold text from another kind of item.
                binding.firstLabel.setText("");
                binding.secondLabel.setText("");
            } else {
                binding.centerLabel.setText("");
                binding.firstLabel.setText(box.stringRes2);
                binding.secondLabel.setText(box.stringRes);
            }
            binding.setTitleLive(scaleBoxLiveData);
            binding.setSelected(position != 0);

        } else if (value instanceof CameraConfig.LineBox) {
            CameraConfig.LineBox lineBox = (CameraConfig.LineBox) value;
            binding.firstLabel.setText("");
            binding.secondLabel.setText("");
            binding.centerLabel.setText(lineBox.stringRes);
            // Switch items show the switch icon and observe the whole list of line values; plain
            // line items show the selected icon and observe the current line.
            if (lineBox.isSwitch) {
                binding.switchIcon.setVisibility(View.VISIBLE);
                binding.selectedIcon.setVisibility(View.GONE);
                binding.setLineBoxes(lineValuesLiveData);
            } else {
                binding.switchIcon.setVisibility(View.GONE);
                binding.selectedIcon.setVisibility(View.VISIBLE);
                binding.setTitleLive(lineBoxLiveData);
            }
            binding.setSelected(position != 0);
        } else if (value instanceof CameraConfig.SafeBox) {
            CameraConfig.SafeBox box = (CameraConfig.SafeBox) value;
            binding.switchIcon.setVisibility(View.GONE);
            binding.selectedIcon.setVisibility(View.VISIBLE);
            binding.firstLabel.setText("");
            binding.secondLabel.setText("");
            if (box == CameraConfig.SafeBox.NONE) {
                // The NONE text comes from R.string.none rather than from the item's own
                // stringRes.
                binding.centerLabel.setText(ResourceUtil.getString(binding.getRoot().getResources(), R.string.none));
            } else {
                binding.centerLabel.setText(box.stringRes);
            }
            binding.setTitleLive(safeBoxLiveData);
            binding.setSelected(position != 0);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.camera_line_item;
    }

    @Override
    public boolean isSelected(@Nullable BindingViewHolder holder, int position) {
        // Returns false for every row, so applyFocus in the base class never requests focus and
        // getSelectedPosition returns 0 for this adapter.
        return false;
    }

    public boolean isItemSelected(int position) {
        // Picks the LiveData that matches the item's type; an item of any other type, or null
        // data, gives false.
        LiveData<?> items = null;
        if (data != null) {
            Object item = data.get(position);
            if (item instanceof CameraConfig.ScaleBox) {
                items = scaleBoxLiveData;
            } else if (item instanceof CameraConfig.LineBox) {
                items = lineBoxLiveData;
            } else if (item instanceof CameraConfig.SafeBox) {
                items = safeBoxLiveData;
            }
        }
        if (items != null) {
            return isLiveDataSelected(position, items);
        } else {
            return false;
        }
    }

    public boolean isLiveDataSelected(int position, LiveData<?> LiveData) {
        /* LiveData不为null，获取data中对应 */
        if (LiveData != null && data != null) {
            // Compares by reference, so the LiveData must hold the very instance stored in the
            // list for the row to match.
            if (LiveData.getValue() == data.get(position)) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    public final CameraViewModel getViewModel(ViewBinding binding) {
        // Resolves CameraViewModel from the row's context, which must be a ViewModelStoreOwner or
        // the cast throws ClassCastException. Rows sharing that owner get the same view model
        // instance.
        return new ViewModelProvider((ViewModelStoreOwner) binding.getRoot().getContext()).get(CameraViewModel.class);
    }

    public void setLineBoxLiveData(LiveData<CameraConfig.LineBox> curLineLiveData) {
        this.lineBoxLiveData = curLineLiveData;
    }

    public void setSafeBoxLiveData(LiveData<CameraConfig.SafeBox> currSafeLiveData) {
        this.safeBoxLiveData = currSafeLiveData;
    }

    public void setScaleBoxLiveData(LiveData<CameraConfig.ScaleBox> currScaleLiveData) {
        this.scaleBoxLiveData = currScaleLiveData;
    }

    public void setLineValuesLiveData(LiveData<List<Pair<CameraConfig.LineBox, Boolean>>> lineValuesLiveData) {
        this.lineValuesLiveData = lineValuesLiveData;
    }
}
