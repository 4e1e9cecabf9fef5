/*
 * Does the same row binding as the plain parameter list, but for CameraParamsGrayDialog.GrayItem
 * entries. Each row shows the item's text, drawn gray when the item is flagged gray and white
 * otherwise. selectedPosition and showFocus are single observables handed to every row, and the
 * row at selectedPosition requests focus and is marked selected.
 */
package com.dorratec.camplus.ui.camera.set.adapter;

import android.graphics.Color;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.set.dialog.CameraParamsGrayDialog;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.ItemCameraParamsGrayBinding;

public class CameraParamsGrayAdapter extends BaseQuickAdapter<CameraParamsGrayDialog.GrayItem, BaseDataBindingHolder<ItemCameraParamsGrayBinding>> {

    public final ObservableInt selectedPosition = new ObservableInt();
    public final ObservableBoolean showFocus = new ObservableBoolean();

    public void setShowFocus(boolean showFocus) {
        this.showFocus.set(showFocus);
    }

    public CameraParamsGrayAdapter(@Nullable List<CameraParamsGrayDialog.GrayItem> data) {
        super(R.layout.item_camera_params_gray, data);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemCameraParamsGrayBinding> holder, CameraParamsGrayDialog.GrayItem dataGray) {
        ItemCameraParamsGrayBinding dataBinding = holder.getDataBinding();
        // These setters receive the row position, the shared selectedPosition and the shared
        // showFocus under the layout's own variable names.
        dataBinding.setTintColor(holder.getLayoutPosition());
        dataBinding.setDirection(selectedPosition);
        dataBinding.setSelected(showFocus);
        dataBinding.executePendingBindings();
        dataBinding.paramsText.setText(dataGray.getText());
        // The gray flag only changes the color here; the owning dialog is the one that ignores
        // taps on gray rows.
        dataBinding.paramsText.setTextColor(dataGray.isGray() ? Color.GRAY : Color.WHITE);
        if (holder.getLayoutPosition() == selectedPosition.get()) {
            dataBinding.itemLayout.requestFocus();
            dataBinding.itemLayout.setSelected(true);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition.set(selectedPosition);
    }
}
