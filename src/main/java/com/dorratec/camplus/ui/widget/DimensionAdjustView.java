/*
 * Lets the user step through a list of string values with previous and next buttons, or pick one
 * from a CameraParamsDialog opened from the title. The list and the selected index live in
 * dataList and position. Every change goes through updateDisplay, which refreshes the buttons and
 * text and then tells the listener. ControlHandler is handed to the inflated binding and routes
 * its actions back to previous, next and the dialog. Call setDataAndPosition or setDataList before
 * stepping, because next, hasNext and updateDisplay read dataList directly.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentManager;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.set.dialog.CameraParamsDialog;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DimensionAdjustBinding;

public class DimensionAdjustView extends FrameLayout {

    public String title;
    public List<String> dataList;
    /**
     * Index into dataList of the shown value; setDataAndPosition accepts only 0 through size - 1.
     */
    public int position;
    public OnValueChangedListener listener;
    public DimensionAdjustBinding binding;
    /**
     * Bound to the layout as its visible variable; when true, each step also pulls focus onto
     * focusView.
     */
    public final ObservableBoolean showFocus = new ObservableBoolean();
    public FragmentManager fragmentManager;


    public DimensionAdjustView(@NonNull Context context) {
        this(context, null);
    }

    public DimensionAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DimensionAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public int getCurrentPosition() {
        return position;
    }


    /**
     * Returns the same list when it already is an ArrayList or is null, and a copy otherwise, so
     * the result can be passed where an ArrayList is needed, as in onTitleClick.
     */
    public ArrayList<String> getDataList() {
        if (dataList == null || dataList instanceof ArrayList) {
            return (ArrayList<String>) dataList;
        }
        return new ArrayList<>(dataList);
    }




    /**
     * Moves forward only while not on the last index, so repeated calls stop at size - 1 without
     * notifying the listener again.
     */
    public void next() {
        if (position < dataList.size() - 1) {
            position++;
            updateDisplay();
        }
    }


    public boolean hasNext() {
        return position < dataList.size() - 1;
    }


    public boolean hasPrevious() {
        return position > 0;
    }


    /**
     * Enables previous unless on the first value and next unless on the last, shows the value,
     * then reports the index and text to the listener. Example: three values at position 2 give
     * previous enabled and next disabled; a single value disables both.
     */
    public final void updateDisplay() {
        String value = dataList.get(position);
        boolean p = position != 0;
        boolean n = position != dataList.size() - 1;
        binding.previousButton.setEnabled(p);
        binding.nextButton.setEnabled(n);
        binding.valueText.setText(value);
        if (listener != null) {
            listener.onValueChanged(position, value);
        }
    }


    /**
     * Inflates the layout attached to this view and binds the handler and the focus flag. It runs
     * from the constructor while dataList is still null, so both buttons start disabled until data
     * is set.
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_adjust_dimension, this, true);
        binding.setAdjustValue(new ControlHandler());
        binding.setVisible(showFocus);
        if (dataList == null || dataList.isEmpty()) {
            binding.nextButton.setEnabled(false);
            binding.previousButton.setEnabled(false);
        }
    }


    public void previous() {
        if (position > 0) {
            position--;
            updateDisplay();
        }
    }


    /**
     * Ignores null or empty lists and out-of-range positions and keeps the old state; with a list
     * of 4, position 4 is rejected, while position 3 is shown and reported to the listener.
     */
    public void setDataAndPosition(List<String> dataList, int position) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (position < 0 || position > dataList.size() - 1) {
            return;
        }
        this.dataList = dataList;
        this.position = position;
        updateDisplay();
    }


    public void setDataList(List<String> dataList) {
        setDataAndPosition(dataList,0);
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    /**
     * Setting a listener does not re-send the current value. The white text colour is applied
     * later, when the UI thread reaches the task posted through the button's message queue.
     */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
        binding.nextButton.post(this::applyTextColor);
    }

    private void applyTextColor() {
        binding.valueText.setTextColor(Color.WHITE);
    }


    public void setShowFocus(boolean showFocus) {
        this.showFocus.set(showFocus);
    }


    public void setTitle( String title) {
        this.title = title;
    }

    private void setDisplayText(String text) {
        binding.valueText.setText(text);
    }

    /**
     * Changes only the shown text, posted to the UI thread; position, the buttons and the listener
     * stay as they are.
     */
    public void setValue(String value) {
        binding.nextButton.post(()-> setDisplayText(value));
    }


    public interface OnValueChangedListener {
        void onValueChanged(int position, String newValue);
    }

    /**
     * Handed to the binding in initView. After each step it moves focus to focusView when the
     * focus flag is set and focus is elsewhere.
     */
    public class ControlHandler {
        public void onPrevious() {
            DimensionAdjustView.this.previous();
            if (!binding.focusView.hasFocus() && showFocus.get()) {
                binding.focusView.requestFocus();
            }
        }


        public void onNext() {
            DimensionAdjustView.this.next();
            if (!binding.focusView.hasFocus() && showFocus.get()) {
                binding.focusView.requestFocus();
            }
        }


        /**
         * Does nothing without data or a listener. The dialog is built even when no fragment
         * manager is set, but it is shown only when one is.
         */
        public void onTitleClick() {
            if (dataList == null || dataList.isEmpty() || listener == null) return;
            CameraParamsDialog dialog = CameraParamsDialog.newInstance(title == null ? "" : title, getCurrentPosition(), getDataList());
            dialog.setListener(this::onPositionChanged);
            if (fragmentManager != null) {
                dialog.show(fragmentManager);
            }
        }

        /**
         * Applies the index picked in the dialog only while a listener is set, then refreshes
         * through updateDisplay, which reports the change back to the listener.
         */
        private void onPositionChanged(int position) {
            if (listener != null) {
                DimensionAdjustView.this.position = position;
                updateDisplay();
            }
        }

    }


}
