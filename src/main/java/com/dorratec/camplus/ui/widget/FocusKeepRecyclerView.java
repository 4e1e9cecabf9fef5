/*
 * Moves an "activated" tag mark onto the focused item when the device enters touch mode, and
 * clears it when touch mode ends or the list loses focus. The touch mode listener is registered
 * while the view is attached to a window and removed on detach. The focus listener is set on
 * attach.
 */
package com.dorratec.camplus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

/**
 * 触摸模式切换或失去焦点时，维护列表中带 activated 标记的条目
 */
public class FocusKeepRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    //状态监听
    public final ViewTreeObserver.OnTouchModeChangeListener touchModeListener = this::onTouchModeChanged;

    private void onTouchModeChanged(boolean touchMode) {
        if (touchMode) { // 触屏模式：把选中标记移到当前焦点条目
            // findFocus returns the deepest focused descendant, which may be a view inside an item
            // rather than the item itself.
            View focusedChild = findFocus();
            if (focusedChild != null) {
                // findViewWithTag returns only the first matching view in this subtree, so each
                // call clears at most one marked view.
                View tagView = findViewWithTag("activated");
                if (tagView != null) {
                    BindingAdapters.clearActivated(tagView);
                }
                BindingAdapters.markActivated(focusedChild,true);
            }
        } else {//方向键(遥控器)模式，清除选中标记
            View tagView = findViewWithTag("activated");
            if (tagView != null) {
                BindingAdapters.clearActivated(tagView);
            }
        }
    }

    //列表失去焦点时清除选中标记
    private void onFocusChanged(View v, boolean hasFocus) {
        // Gaining focus changes nothing here; the mark comes back only on the next switch into
        // touch mode.
        if (!hasFocus) {
            View tagView = findViewWithTag("activated");
            if (tagView != null) {
                BindingAdapters.clearActivated(tagView);
            }
        }
    }

    public FocusKeepRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FocusKeepRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusKeepRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is kept in a field so that the removal on detach passes the same instance
        // that was added.
        getViewTreeObserver().addOnTouchModeChangeListener(touchModeListener);
        setOnFocusChangeListener(this::onFocusChanged);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnTouchModeChangeListener(touchModeListener);
    }

}
