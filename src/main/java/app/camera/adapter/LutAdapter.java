/*
 * Binds LUT entries into one layout and shares three observable fields with every row: the
 * selected position, a prime flag and a focus-visibility flag. Rows receive the observables
 * themselves rather than their values. Calling setSelectedPosition, setPrime or setFocusVisible
 * therefore updates bound rows without notifying the adapter. Selection is by position, and each
 * row also loads its thumbnail with a default drawable.
 */
package app.camera.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;

import com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.image.Images;
import com.dorratec.stacam.R;

import org.jetbrains.annotations.NotNull;
import app.databinding.ItemLutParamsBinding;

public class LutAdapter extends BaseBindingAdapter<LutParam> {
    /**
     * Starts at 0, so the first row counts as selected until it is changed.
     */
    public final ObservableInt selectedPosition = new ObservableInt(0);
    public final ObservableBoolean primeEnabled = new ObservableBoolean();
    public final ObservableBoolean focusVisible = new ObservableBoolean();
    public LutDialog.LutItemClickHandler listener;

    public LutAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setHasStableIds(true);
    }

    @Override
    public void bindItem(@NonNull @NotNull BindingViewHolder holder, int position) {
        ItemLutParamsBinding binding = (ItemLutParamsBinding) holder.getBinding();
        LutParam lutParam = getData().get(position);
        binding.setProgress(selectedPosition);
        binding.setPosition(position);
        binding.setLutParam(lutParam);
        binding.setSelected(primeEnabled);
        binding.setDownloading(focusVisible);
        binding.setItemListener(listener);
        // Flushed here, before the thumbnail load; onBindViewHolder flushes again after bindItem
        // returns.
        binding.executePendingBindings();

        Images.load(binding.thumbnail,lutParam.getThumbPath(), R.drawable.image_lut_default);
    }

    @Override
    public boolean isSelected(@Nullable BindingViewHolder holder, int position) {
        // Selection is by index only, so the base first-focus logic focuses the row at
        // selectedPosition when it is bound.
        return data != null && selectedPosition.get() == position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lut_params;
    }

    public void setPrime(boolean isPrime) {
        this.primeEnabled.set(isPrime);
    }

    public void setSelectedPosition(int selectedPositionS) {
        // Setting the observable notifies every row bound to it, so the highlight moves without
        // rebinding.
        if (selectedPosition.get() != selectedPositionS) {
            this.selectedPosition.set(selectedPositionS);
        }
    }

    public void setFocusVisible(Boolean focusState) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        focusVisible.set(focusState);
    }
}
