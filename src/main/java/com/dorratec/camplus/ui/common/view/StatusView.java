/*
 * Status overlay for list screens: it inflates a data-bound layout and shows either a loading
 * spinner, an empty text or an error block with a retry button, inside a shared container. Each
 * show method first calls hideAll and then reveals the container and a single child, so at most
 * one status is visible at a time. The empty and error images live in ObservableFields handed to
 * the binding, so the setters change these fields and the binding updates the views. setStatus
 * maps the Status enum onto the same methods, and the enum has no value for the empty view.
 */
package com.dorratec.camplus.ui.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.dorratec.camplus.R;

import app.databinding.ViewStatusBinding;

/**
 * 公共的列表界面状态展示
 */
public class StatusView extends FrameLayout {
    public enum Status {
        STATUS_NONE, //隐藏
        STATUS_LOADING, //加载中
        STATUS_ERROR; //错误状态
        /**
         * Returns a new array on each call, in declaration order.
         */
        public static Status[] allStatuses() {
            return new Status[]{STATUS_NONE, STATUS_LOADING, STATUS_ERROR};
        }
    }

    public ViewStatusBinding binding;
    /**
     * Given to the binding in initBinding; setErrorImage writes here instead of touching the view.
     */
    public final ObservableField<Drawable> errorImage = new ObservableField<>();
    public final ObservableField<Drawable> emptyImage = new ObservableField<>();

    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public void setEmptyImage(int res) {
        //noinspection deprecation
        Drawable drawable = getResources().getDrawable(res, null);
        emptyImage.set(drawable);
    }

    public void setEmptyImage(Drawable drawable) {
        emptyImage.set(drawable);
    }

    public void setEmptyText(String text) {
        binding.tvEmpty.setText(text);
    }

    public void setEmptyText(int res) {
        binding.tvEmpty.setText(getContext().getString(res));
    }

    public void setErrorText(String text) {
        binding.tvError.setText(text);
    }

    public void setErrorText(int res) {
        binding.tvError.setText(getContext().getString(res));
    }

    public void setErrorImage(Drawable drawable) {
        errorImage.set(drawable);
    }

    public void setErrorImage(int res) {
        //noinspection deprecation
        Drawable drawable = getResources().getDrawable(res, null);
        errorImage.set(drawable);
    }

    public void hideAll() {
        // The container and each of its children are hidden, so a later show method only has to
        // reveal the two it needs.
        binding.flStatus.setVisibility(GONE);
        binding.llError.setVisibility(GONE);
        binding.tvEmpty.setVisibility(GONE);
        binding.pbLoading.setVisibility(GONE);
    }

    public final void initBinding() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_status, this, true);
        binding.setErrorDrawable(errorImage);
        binding.setEmptyDrawable(emptyImage);
        // Starts with nothing shown.
        hideAll();
    }

    public void showEmpty() {
        hideAll();
        binding.flStatus.setVisibility(VISIBLE);
        binding.tvEmpty.setVisibility(VISIBLE);
    }

    public void showError() {
        hideAll();
        binding.flStatus.setVisibility(VISIBLE);
        binding.llError.setVisibility(VISIBLE);
    }

    public void showLoading() {
        hideAll();
        binding.flStatus.setVisibility(VISIBLE);
        binding.pbLoading.setVisibility(VISIBLE);
    }

    public void setStatus(@Nullable Status status) {
        // Null is handled the same as STATUS_NONE.
        if (status == null) {
            hideAll();
        } else {
            switch (status) {
                case STATUS_NONE:
                    hideAll();
                    break;
                case STATUS_LOADING:
                    showLoading();
                    break;
                case STATUS_ERROR:
                    showError();
                    break;
            }
        }
    }

    public void setOnClickErrorListener(View.OnClickListener onClickListener) {
        // The click handler goes on the button inside the error block; BaseListFragment passes its
        // retry here.
        binding.btError.setOnClickListener(onClickListener);
    }

    public void setTextColor(int color) {
        binding.tvEmpty.setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inflated root instead of this FrameLayout.
        binding.getRoot().setBackgroundColor(color);
    }
}
