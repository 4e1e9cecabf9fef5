/*
 * Binds a list of plain strings into rows of item_camera_params, one row per string. The owning
 * dialog writes selectedPosition and showFocus, every row is bound to those same two observable
 * instances, and the row whose position equals selectedPosition also takes view focus and the
 * selected state.
 */
package com.dorratec.camplus.ui.camera.set.adapter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorratec.camplus.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.CameraParamsItemBinding;

public class CameraParamsAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<CameraParamsItemBinding>> {

    /**
     * Every row binding shares this one instance, so a change made through setSelectedPosition is
     * seen by each bound row, not only the row at that index.
     */
    public final ObservableInt selectedPosition = new ObservableInt();
    public final ObservableBoolean showFocus = new ObservableBoolean();

    public void setShowFocus(boolean showFocus) {
        this.showFocus.set(showFocus);
    }

    public CameraParamsAdapter(@Nullable List<String> data) {
        super(R.layout.item_camera_params, data);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<CameraParamsItemBinding> holder, String dataGray) {
        CameraParamsItemBinding dataBinding = holder.getDataBinding();
        dataBinding.setParamIndex(holder.getLayoutPosition());
        dataBinding.setParamIndexObservable(selectedPosition);
        dataBinding.setParamEnabled(showFocus);
        // Flushes the bindings now, so the text, focus and selected state set below act on an
        // up-to-date row.
        dataBinding.executePendingBindings();
        dataBinding.paramsText.setText(dataGray);
        if (holder.getLayoutPosition() == selectedPosition.get()) {
            dataBinding.itemLayout.requestFocus();
            dataBinding.itemLayout.setSelected(true);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition.set(selectedPosition);
    }
}
