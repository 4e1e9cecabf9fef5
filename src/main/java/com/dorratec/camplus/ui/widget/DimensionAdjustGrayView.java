/*
 * Shows one value from a list of GrayItem options with previous and next buttons that skip gray
 * entries, plus a dialog for picking any entry. setData stores the list and position and calls
 * updateUi, which refreshes the buttons, text and color and reports non-gray values to the
 * listener. The layout binding gets a NavigationCallback for its buttons and the showFocus flag.
 * setData must come before any navigation, because the move methods read dataList directly.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentManager;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.set.dialog.CameraParamsGrayDialog;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AdjustDimensionGrayBinding;

/**
 * 参数调节组件
 */
public class DimensionAdjustGrayView extends FrameLayout {

    public AdjustDimensionGrayBinding binding;
    public final ObservableBoolean showFocus = new ObservableBoolean();
    /** 选项列表 */
    public List<CameraParamsGrayDialog.GrayItem> dataList;
    /** 参数列表标题 */
    public String title;
    public int currentPosition;
    public FragmentManager fragmentManager;
    /**
     * Receives each non-gray value shown; the dialog is neither offered nor applied without it.
     */
    public OnValueChangedListener valueListener;

    public interface OnValueChangedListener {
        void onValueChanged(int position, String value);
    }

    public class NavigationCallback {

        public void onNext() {
            moveNext();
            // Pulls focus back to rootLayout after a move while focus display is on.
            if (!binding.rootLayout.hasFocus() && showFocus.get()) {
                binding.rootLayout.requestFocus();
            }
        }

        public void onPrevious() {
            movePrevious();
            if (!binding.rootLayout.hasFocus() && showFocus.get()) {
                binding.rootLayout.requestFocus();
            }
        }

        public void showParamsDialog() {
            // Needs data and a listener; the dialog only appears once a FragmentManager is set,
            // and a null title becomes an empty string.
            if (dataList != null && !dataList.isEmpty() && valueListener != null) {
                CameraParamsGrayDialog dialog = CameraParamsGrayDialog
                        .newInstance(title == null ? "" : title, getCurrentPosition(), getDataList());
                dialog.setListener(this::setPositionFromDialog);
                if (fragmentManager != null) {
                    dialog.showDialog(fragmentManager);
                }
            }
        }

        private void setPositionFromDialog(int position) {
            // Applies the picked position and refreshes; a gray pick is shown in gray but not
            // reported.
            if (valueListener != null) {
                currentPosition = position;
                updateUi();
            }
        }
    }

    public DimensionAdjustGrayView(Context context) {
        this(context, null);
    }

    public DimensionAdjustGrayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DimensionAdjustGrayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<CameraParamsGrayDialog.GrayItem> getDataList() {
        // The cast requires the list given to setData to be an ArrayList; any other List type
        // throws ClassCastException here.
        return (ArrayList<CameraParamsGrayDialog.GrayItem>) dataList;
    }

    public void moveNext() {
        // Recurses past gray items: with [A, gray, C] at 0 it steps to 1, finds it gray, moves on
        // to 2 and refreshes there.
        if (currentPosition < dataList.size() - 1) {
            currentPosition++;
            if (dataList.get(currentPosition).isGray()) {
                moveNext();
            } else {
                updateUi();
            }
        }
    }

    public boolean hasNext() {
        // Checks only the index, not whether a later item is non-gray; updateUi's button states
        // account for gray items.
        return currentPosition < dataList.size() - 1;
    }

    public boolean hasPrevious() {
        return currentPosition > 0;
    }

    public void movePrevious() {
        if (currentPosition > 0) {
            currentPosition--;
            if (dataList.get(currentPosition).isGray()) {
                movePrevious();
            } else {
                updateUi();
            }
        }
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_adjust_dimension_gray, this, true);
        binding.setListener(new NavigationCallback());
        binding.setEnabled(showFocus);
        // During construction dataList is always still null, so both buttons start disabled until
        // setData runs updateUi.
        if (dataList == null || dataList.isEmpty()) {
            binding.addButton.setEnabled(false);
            binding.reduceButton.setEnabled(false);
        }
    }

    public final void updateUi() {
        CameraParamsGrayDialog.GrayItem item = dataList.get(currentPosition);
        String value = item.getText();
        boolean canAdd = false;
        // Looks for any non-gray item after, then before, the current one: [gray, A, B, gray] at
        // position 1 enables add because of B and disables reduce.
        for (int i = currentPosition + 1; i <= dataList.size() - 1; i++) {
            if (!dataList.get(i).isGray()) {
                // 存在未被置灰的选项，可以继续增加
                canAdd = true;
                break;
            }
        }
        boolean canSubtract = false;
        for (int i = currentPosition - 1; i >= 0; i--) {
            if (!dataList.get(i).isGray()) {
                canSubtract = true;
                break;
            }
        }
        binding.reduceButton.setEnabled(canSubtract);
        binding.addButton.setEnabled(canAdd);
        binding.valueText.setText(value);
        binding.valueText.setTextColor(item.isGray() ? Color.GRAY : Color.WHITE);
        // Gray values are shown but never reported.
        if (valueListener != null && !item.isGray()) {
            valueListener.onValueChanged(currentPosition, value);
        }
    }

    public void setData(List<CameraParamsGrayDialog.GrayItem> list, int position) {
        // Invalid input is ignored and the previous list and position are kept: a null or empty
        // list, or a position outside 0..size-1.
        if (list == null || list.isEmpty() || position < 0 || position > list.size() - 1) {
            return;
        }
        dataList = list;
        currentPosition = position;
        updateUi();
    }

    public void setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.valueListener = listener;
    }

    public void setShowFocus(boolean showFocus) {
        this.showFocus.set(showFocus);
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
